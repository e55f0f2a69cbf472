/*
 * Loads the demo list from an XML file at a URL once, in the constructor, so parse and I/O errors
 * surface there; getDemos afterwards just returns the stored list.
 */
package es.lorvania.escet.vido.sota.gui.demos;

import java.io.IOException;
import java.net.URL;
import java.util.List;

import org.xml.sax.SAXException;

/**
 * Serve as demos provider for the GUI
 * 
 */
public class DemosManager {

	URL demosURL;

	List<Demo> demos;

	public DemosManager(URL demosURL) throws SAXException, IOException
	{
		this.demosURL = demosURL;
		demos = DemosParser.loadDemosFile(demosURL);
	}
	public List<Demo> getDemos() {
		return demos;
	}
	public URL getDemosURL() {
		return demosURL;
	}

	
}
