/*
 * Draws a group as a coloured outline while it is temporary and as a solid fill once it is
 * persistent. The colour is stored in XML as an integer in one PARAMETER element.
 */
package es.lorvania.escet.vido.jsd.group.draw;

import es.lorvania.escet.vido.jsd.XMLPersistent;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class FillDrawGroup implements DrawGroup, XMLPersistent {

	final String PARAMETER = "PARAMETER";
	final String COLOR = "COLOR";

	private Color fillColor;

	/**
	 * Used when a saved group is loaded; readXML then sets the colour.
	 */
	public FillDrawGroup() {
	}

	public FillDrawGroup(Color fillColor) {
		this.fillColor = fillColor;
	}

	/**
	 * The outline sits 1 pixel outside r on every side, so it is not hidden under the group's own
	 * content.
	 */
	public void paintTemporalGroup(Graphics2D g, Rectangle r) {
		g.setColor(fillColor);
		Rectangle rect = new Rectangle(r.x - 1, r.y - 1, r.width + 2,
				r.height + 2);
		g.draw(rect);
	}

	public void paintPersistentGroup(Graphics2D g, Rectangle r) {
		g.setColor(fillColor);
		g.fill(r);
	}

	/**
	 * Reads back the value written by writeXML. The Color(int) constructor ignores the alpha bits,
	 * so an opaque colour such as red, saved as -65536, loads as the same red.
	 */
	public void readXML(Node nodo_xml) {
		Element p = (Element) ((Element) nodo_xml).getElementsByTagName(PARAMETER).item(0);
		fillColor = new Color(Integer.parseInt(p.getAttribute(COLOR)));
	}

	public void writeXML(Document d, Element e) {
		Element p = d.createElement(PARAMETER);
		e.appendChild(p);
		p.setAttribute(COLOR, Integer.toString(fillColor.getRGB()));
	}
}
