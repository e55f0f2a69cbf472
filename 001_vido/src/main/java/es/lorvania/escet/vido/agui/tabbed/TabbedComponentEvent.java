package es.lorvania.escet.vido.agui.tabbed;

import java.util.EventObject;

import javax.swing.JComponent;

/**
 * Fired after a tab has been removed. tabIndex is its position before removal, so that index may
 * now hold another tab or lie past the end.
 */
public class TabbedComponentEvent extends EventObject
{
	JComponent component;
	int tabIndex;
	
	/**
	 * Constructor of <code>TabbedComponentEvent</code> class
	 * param source the tabbed pane the component was closed in
	 * param component the component closed
	 * param tabIndex the position of the closed component
	 */
	public TabbedComponentEvent(JATabbedPane source, JComponent component, int tabIndex)
	{
		super(source);
		this.component = component;
		this.tabIndex = tabIndex;
	}
	
	/*
	 * gets the component closed
	 * @return JComponent
	 */
	public JComponent getJComponent()
	{
		return component;
	}
	
	/*
	 * gets the tab index
	 * @return int
	 */
	public int getTabIndex()
	{
		return tabIndex;
	}
}
