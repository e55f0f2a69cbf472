/*
 * Parses a demos XML file with SAX into a list of Demo objects. DemosHandler collects the text of
 * each element, and when a name, description or url element ends it stores that text. When a demo
 * element ends, it builds a Demo from the values stored last.
 */
package es.lorvania.escet.vido.sota.gui.demos;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class DemosParser {

	public final static String DEMO = "demo";
	public final static String NAME = "name";
	public final static String DESCRIPTION = "description";
	public final static String URL = "url";

	private static class DemosHandler extends DefaultHandler {
		private List<Demo> demos = new ArrayList<Demo>();
		private String name, description, url, data;

		public DemosHandler() {
			super();
		}

		/**
		 * SAX may deliver one element's text in several chunks, so the chunks are appended until
		 * the element ends.
		 */
		public void characters(char[] ch, int start, int length) throws SAXException {
			if (data == null) {
				data = new String(ch, start, length);
			} else {
				data += new String(ch, start, length);
			}
		}

		public void endElement(String uri, String localName, String qName)
				throws SAXException {
			// Elements without text content leave data unset
			if (data != null) {
				// Collapses whitespace: newlines and tabs become spaces, then any run of spaces
				// shrinks to one, so a, newline, tab, space, b becomes "a b"; leading and trailing
				// spaces are not trimmed.
				data = data.replace('\n', ' ');
				data = data.replace('\t', ' ');
				data = data.replaceAll("(\\n|\\t| )+", " ");
			}

			if (qName.equals(DEMO)) {
				try {
					demos.add(new Demo(name, description, new java.net.URL(url)));
				} catch (MalformedURLException e) {
					// Wrapping the error in SAXException lets a malformed url stop the parse and
					// reach the caller of loadDemosFile.
					throw new SAXException(e);
				}
			} else if (qName.equals(NAME)) {
				name = data;
			} else if (qName.equals(DESCRIPTION)) {
				description = data;
			} else if (qName.equals(URL)) {
				url = data;
			}

			// Cleared after every element so its text is not carried into the next element's
			// value.
			data = null;
		}

		public List<Demo> getDemos() {
			return demos;
		}

	}

	public static List<Demo> loadDemosFile(URL demosURL) throws SAXException, IOException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		SAXParser saxParser;
		try {
			// Do not resolve external entities or DTDs
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			saxParser = factory.newSAXParser();
			DemosHandler dh = new DemosHandler();
			saxParser.parse(demosURL.toExternalForm(), dh);
			return dh.getDemos();
		} catch (ParserConfigurationException e) {
			// A factory that cannot be configured with these features yields an empty list, which
			// JDemoDialog reports as having no demos.
			return new ArrayList<Demo>();
		}

	}

}
