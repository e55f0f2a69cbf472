package es.lorvania.escet.vido.agui.text;

import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.text.JTextComponent;

/**
 * Classes implementing this interface can paint on a graphics context
 * 
 */
public interface Paintable {
	
	/**
	 * Paint the associated component
	 */
	public void paint(Graphics g, JTextComponent c); 
	
	/**
	 * @param c
	 * @return The zone in the text coordinates that is ocuppied by this that
	 * could need an extra paint.
	 */
	public Rectangle getZone(JTextComponent c);
	
}
