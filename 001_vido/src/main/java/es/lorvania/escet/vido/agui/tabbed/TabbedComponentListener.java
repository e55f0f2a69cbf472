package es.lorvania.escet.vido.agui.tabbed;

import java.util.EventListener;

/**
 * Receives notice whenever a tab of a JATabbedPane is closed.
 */
public interface TabbedComponentListener extends EventListener
{
	/**
	 * Invoked when a component is closed.
	 */
	public void componentClosed(TabbedComponentEvent e);
}
