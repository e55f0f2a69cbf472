package es.lorvania.escet.vido.agui.text;

import java.awt.Rectangle;

import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * Includes methods for the views so they are considered "interactive".
 */
public interface InteractiveView
{
	/**
	 * Gets the real region to interact.
	 * @return Rectangle
	 */
	public Rectangle getInteractiveRegion(JTextComponent text);
	
	/**
	 * Performs the action
	 */
	public void action();
	
	/**
	 * Attaches the Swing component, such as a collapse button, that this view shows inside the
	 * given text component.
	 */
	public void setInteractiveComponent(JTextComponent text, JComponent component);
}
