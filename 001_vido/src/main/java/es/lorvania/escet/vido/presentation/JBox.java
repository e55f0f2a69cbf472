/*
 * A button whose label is saved and restored through XML. The label is stored as one PARAMETER
 * element with NAME set to TITLE and VALUE set to the label text.
 */
package es.lorvania.escet.vido.presentation;

import es.lorvania.escet.vido.jsd.XMLPersistent;

import javax.swing.JButton;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class JBox extends JButton implements XMLPersistent{

	final String NAME = "NAME";
	final String VALUE = "VALUE";
	final String PARAMETER = "PARAMETER";

	final String TITLE = "TITLE";
	
	public JBox( String title){
		super(title);
	}

	public JBox(){
		
	}
	
	/**
	 * Nodes that are not elements are ignored. Otherwise only the first PARAMETER descendant is
	 * read, so at least one must exist, and the label changes only if its NAME is TITLE.
	 */
	public void readXML(Node nodo_xml) {
		if (nodo_xml.getNodeType() != org.w3c.dom.Node.ELEMENT_NODE) {
			return;
		}

		Element elem = (Element) nodo_xml;
		NodeList listaParametros = elem.getElementsByTagName(PARAMETER);
		
		// Leer título
		Element p1 = (Element) listaParametros.item(0);
		if (p1.getAttribute(NAME).equals(TITLE)) {
			setText(p1.getAttribute(VALUE));
		}
	}
	public void writeXML(Document d, Element e) {
		// título
		Element p1 = d.createElement(PARAMETER);
		e.appendChild(p1);
		p1.setAttribute(NAME, TITLE);
		p1.setAttribute(VALUE, getText());

	}
}
