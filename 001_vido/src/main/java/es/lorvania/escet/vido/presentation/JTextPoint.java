package es.lorvania.escet.vido.presentation;

import es.lorvania.escet.vido.jsd.XMLPersistent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.Vector;

import javax.swing.JComponent;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * f is set only in init. So init must run, through readXML, setModo or the Vector constructor,
 * before painting.
 */
public class JTextPoint extends JComponent implements XMLPersistent{
	private Vector lines=new Vector(); // líneas de texto
	private final int separacion=10; // separación entre lineas en píxeles
	private Font f; // fuente en la que se pinta
	
	final String NAME = "NAME";
	final String VALUE = "VALUE";
	final String PARAMETER = "PARAMETER";

	final String LINE = "LINE";
	
	final String MODO = "MODO";
	final String NEGRITA = "NEGRITA";
	
	private String modo=""; // modo de pintar
	private boolean negrita=false; // en negrita o no
	
	// las líneas se rellenan después leyendo el XML con el método readXML
	public JTextPoint(){
		this.modo="grande";
	}
	
	/**
	 * Picks the font from modo and negrita, then sizes the component. An unrecognized modo leaves
	 * f unchanged.
	 */
	public void init(){
		// inicialización de la fuente
		if( modo.equals("pequeño")){
			if( negrita )
				f=new Font("Verdana",Font.BOLD,20);
			else
				f=new Font("Verdana",Font.PLAIN,20);
		}
		else if( modo.equals("grande")){
			if( negrita )
				f=new Font("Verdana",Font.BOLD,24);
			else
				f=new Font("Verdana",Font.PLAIN,24);
		}
		else if(modo.equals("sin_punto") ){
			if( negrita )
				f=new Font("Verdana",Font.BOLD,24);
			else
				f=new Font("Verdana",Font.PLAIN,24);
		}
		else if( modo.equals("codigo")){
			if( negrita )
				f=new Font("Courier",Font.BOLD,18);
			else
				f=new Font("Courier",Font.PLAIN,18);
		}
		FontMetrics fm = getFontMetrics(f);
		// The height is lines × (font height + 10), so three lines with a 29 px font give 117.
		// With no lines, anchoMayor stays 0 and the width is 20. The extra 20 px matches the text's
		// x offset.
		int totalAlto=(lines.size()*(fm.getHeight()+separacion));
		int anchoMayor=0;
		for( int i=0;i<lines.size();i++){
			if(fm.stringWidth((String)lines.get(i)) > anchoMayor){
				anchoMayor=fm.stringWidth((String)lines.get(i));
			}
		}
		setPreferredSize( new Dimension(anchoMayor+20,totalAlto) );
		setMinimumSize(getPreferredSize());
		setMaximumSize(getPreferredSize());
	}
	
	public JTextPoint(Vector lines){
		// Cloned, so later changes to the caller's Vector do not alter this component.
		this.lines=(Vector)lines.clone();
		modo="grande";
		init();
	}


	/**
	 * Dibuja las líneas de comentario en forma de punto.
	 */ 
	@Override
	public void paintComponent(Graphics g) {
		((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
		
		// salvar la fuente
		Font auxf=g.getFont();
		
		// pintar el punto
		if(modo.equals("pequeño")){
			g.setColor(Color.RED);
			g.fillRect(0, 20, 10, 10);
		}
		else if( modo.equals("grande")){
			g.setColor(Color.blue);
			g.fillRect(0, 20, 10, 10);			
		}
		
		//Cambiar la fuente
		g.setFont(f);
		
		// cálculos
		FontMetrics fm = getFontMetrics(f);

		
		
		// PINTAR TEXTO
		int comienzoX=20;
		// The first baseline is at y=30, the bottom of the marker square. Each following line
		// moves down by font height plus 10. "sin_punto" and "codigo" draw no square but keep the
		// same offset.
		int comienzoY=30;
		g.setColor(Color.BLACK);
		for( int i=0;i<lines.size();i++){
			String line=(String)lines.get(i);
			g.drawString(line,comienzoX,comienzoY);
			comienzoY+=fm.getHeight()+separacion;
		}
		// dejar la fuente como estaba
		g.setFont(auxf);
	}

	/**
	 * Añade una línea al comentario.
	 */
	public void addLine(String line){
		lines.add(line);
	}

	public void readXML(Node nodo_xml) {
		if (nodo_xml.getNodeType() != org.w3c.dom.Node.ELEMENT_NODE) {
			return;
		}

		Element elem = (Element) nodo_xml;
		NodeList listaParametros = elem.getElementsByTagName(PARAMETER);
		
		// Lines are appended to those already held, and negrita can only be turned on here.
		// Parameters may come in any order, since init runs again after all are read.
		for( int i=0;i<listaParametros.getLength();i++){
			Element p = (Element) listaParametros.item(i);
			if (p.getAttribute(NAME).equals(LINE)) {
				lines.add(p.getAttribute(VALUE));
			}
			else if( p.getAttribute(NAME).equals(MODO)){
				setModo( p.getAttribute(VALUE) );
			}
			else if( p.getAttribute(NAME).equals(NEGRITA)){
				if( p.getAttribute(VALUE).equals("true")){
					negrita=true;
				}
			}
		}
		init();
	}
	
	/**
	 * Writes MODO, then NEGRITA, then one LINE per text line in order.
	 */
	public void writeXML(Document d, Element e) {
		// el modo de escribir el texto
		Element p=d.createElement(PARAMETER);
		e.appendChild(p);
		p.setAttribute(NAME,MODO);
		p.setAttribute(VALUE, modo);

		// si va en negrita o no
		Element p2=d.createElement(PARAMETER);
		e.appendChild(p2);
		p2.setAttribute(NAME, NEGRITA);
		if( negrita){
			p2.setAttribute(VALUE,"true");
		}
		else p2.setAttribute(VALUE,"false");
		
		// las líneas
		for( int i=0;i<lines.size();i++){
			Element p1 = d.createElement(PARAMETER);
			e.appendChild(p1);
			p1.setAttribute(NAME, LINE);
			p1.setAttribute(VALUE, (String)lines.get(i));
		}
	}
	/**
	 * Devuelve el modo de pintar el texto.
	 * @return el modo de pintar
	 */
	public String getModo() {
		return modo;
	}
	/**
	 * Establece el modo de dibujo y recalcula la fuente y el tamaño.
	 * @param modo el nuevo modo de pintar
	 */
	public void setModo(String modo) {
		this.modo = modo;
		init();
		
	}
	
}
