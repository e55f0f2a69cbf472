/*
 * Paints a title string over a background image loaded from the classpath. The title comes from
 * the constructor or from readXML, and both then call init, which loads the image and fixes the
 * size to 900 px wide by the image's height. writeXML saves the title as a single PARAMETER
 * element.
 */
package es.lorvania.escet.vido.presentation;

import es.lorvania.escet.vido.jsd.XMLPersistent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.JComponent;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Pinta el título
 */
public class JTitle extends JComponent implements XMLPersistent{
	private BufferedImage bi; // la imagen donde va el texto
	private String titulo;

	final String NAME = "NAME";
	final String VALUE = "VALUE";
	final String PARAMETER = "PARAMETER";
	final String TITLE = "TITLE";
	
	/**
	 * Leaves bi and titulo unset, so paintComponent draws nothing until readXML runs init.
	 */
	public JTitle() {
	}

	/**
	 * The height comes from the image just loaded, so loadImage has to run before the size is set.
	 */
	private void init() {
		loadImage();
		// poner el tamaño preferido
		setPreferredSize(new Dimension( 900, bi.getHeight()));
		setMinimumSize(getPreferredSize());
		setMaximumSize(getPreferredSize());
	}

	/**
	 * Constructor de un título con el texto dado.
	 * @param titulo
	 */
	public JTitle(String titulo) {
		this.titulo = titulo;
		init();
	}

	/**
	 * Dibuja la imagen de fondo y el título
	 */
	@Override
	public void paintComponent(Graphics g) {
		// Skips all drawing, title included, while no image is loaded.
		if (bi != null) {
			((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
	                RenderingHints.VALUE_ANTIALIAS_ON);
			// The image is stretched to the component's current size, which equals the preferred
			// size only if the layout honours it.
			g.drawImage(bi, 0, 0, getWidth(), getHeight(), this);
			
			// Escribir el título
			Font f= new Font("Tahoma", Font.PLAIN,50);
			getFontMetrics(f);
			g.setFont(f);
			g.setColor(Color.blue);
			g.drawString( titulo, 155,100);
		}
	}

	/**
	 * Carga la imagen de fondo del título.
	 */
	private void loadImage() {
		try {
			// The path is resolved from the classpath root, and try-with-resources closes the
			// stream. A missing resource makes ImageIO.read throw; the catch below handles that,
			// and bi keeps its previous value.
			try (InputStream in = getClass().getClassLoader().getResourceAsStream("presentacion/imagenes/titulo2.jpg")) {
				bi = ImageIO.read(in);
			}
		} catch (Exception e) {
			System.err.println("No se pudo cargar la imagen");
			e.printStackTrace();
		}
	}

	/**
	 * As in the other title readers, only the first PARAMETER descendant is examined. init reloads
	 * the image on every call.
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
			titulo= p1.getAttribute(VALUE);
		}
		init();
	}

	public void writeXML(Document d, Element e) {
		// título
		Element p1 = d.createElement(PARAMETER);
		e.appendChild(p1);
		p1.setAttribute(NAME, TITLE);
		p1.setAttribute(VALUE, titulo);
	}
}
