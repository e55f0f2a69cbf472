/*
 * Draws the connector's segments in blue, with a text label placed under the middle of the first
 * segment. The label is saved to XML and read back as a single PARAMETER child element.
 */
package es.lorvania.escet.vido.jsd.connector.draw;

import es.lorvania.escet.vido.jsd.Line;
import es.lorvania.escet.vido.jsd.XMLPersistent;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class LabelDrawConnector extends SimpleDrawConnector implements XMLPersistent{

	/**
	 * Starts empty, so a drawer that is neither configured nor loaded draws no text.
	 */
	private String etiqueta="";
	
	final String NAME="LABEL";
	
	final String VALUE="VALUE";
	final String PARAMETER="PARAMETER";
	final String LABEL="LABEL";
	
	public String getEtiqueta() {
		return etiqueta;
	}

	public void setEtiqueta(String etiqueta) {
		this.etiqueta = etiqueta;
	}
	
	
	/**
	 * The label is drawn once, 10 pixels below the midpoint of segment 0. Example: for (0,0) to
	 * (100,40), the text starts at (50,30).
	 */
	@Override
	public void paintLines(Graphics2D g, List<Line> trazas) {
		
		g.setColor(Color.BLUE);
		for(int i=0;i<trazas.size();i++){
			Line t=trazas.get(i);
			Line2D.Double linea=new Line2D.Double(t.getStartPoint(),t.getEndPoint());
			g.draw(linea);
			if(i==0)
				g.drawString(etiqueta, (int) (t.getStartPoint().getX()+t.getEndPoint().getX())/2, (int) ((t.getStartPoint().getY()+t.getEndPoint().getY())/2)+10);
		}
	}

	/**
	 * Non-element nodes are ignored. Only the first PARAMETER element is read, and its VALUE
	 * becomes the label only if its LABEL attribute equals "LABEL".
	 */
	public void readXML(Node nodo_xml) {
		if (nodo_xml.getNodeType() != Node.ELEMENT_NODE)
			return;

		Element elem = (Element) nodo_xml;
		
		Element parameter=(Element) elem.getElementsByTagName(PARAMETER).item(0);
		String parameter_name=parameter.getAttribute(NAME);
		if(parameter_name.equals(LABEL))
			etiqueta=parameter.getAttribute(VALUE);
		
	}
	/**
	 * Writes the same shape that readXML expects: a PARAMETER element with LABEL="LABEL" and VALUE
	 * set to the text.
	 */
	public void writeXML(Document d, Element e) {
		Element parameter=d.createElement(PARAMETER);
		e.appendChild(parameter);
		parameter.setAttribute(NAME, LABEL);
		parameter.setAttribute(VALUE, etiqueta);
	}
}
