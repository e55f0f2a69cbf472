/*
 * A JTabbedPane whose tabs can be closed from a popup menu that holds a single Close item.
 * Choosing Close removes the component of the selected tab and notifies each registered
 * TabbedComponentListener with that component and its former index. Listeners are kept in a
 * listenerList field declared here, which hides the one inherited from JComponent.
 */
package es.lorvania.escet.vido.agui.tabbed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.event.EventListenerList;

public class JATabbedPane extends JTabbedPane
{
	JPopupMenu popup;
	EventListenerList listenerList = new EventListenerList();
	
	/**
	 * @see javax.swing.JTabbedPane#JTabbedPane()
	 */
	public JATabbedPane()
	{
		this(JTabbedPane.TOP, JTabbedPane.WRAP_TAB_LAYOUT);
	}

	/**
	 * @see javax.swing.JTabbedPane#JTabbedPane(int)
	 */
	public JATabbedPane(int tabPlacement)
	{
		this(tabPlacement,JTabbedPane.WRAP_TAB_LAYOUT);
	}
	
	/**
	 * @see javax.swing.JTabbedPane#JTabbedPane(int, int)
	 */
	public JATabbedPane(int tabPlacement, int tabLayoutPolicy)
	{
		super(tabPlacement, tabLayoutPolicy);

		// A single popup instance is built once and shown again for every trigger.
		popup = new JPopupMenu();

		JMenuItem closeButton = new JMenuItem("Close");
		popup.add(closeButton);
		closeButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				removeComponent();
			}
		});
		
			// The listener covers the whole pane, so Close acts on the selected tab, which is not
			// always the tab under the cursor.
			addMouseListener(new MouseListener(){
				public void mouseClicked(MouseEvent e)
				{
				}
				public void mouseEntered(MouseEvent e)
				{			
				}
				public void mouseExited(MouseEvent e)
				{
				}
				// Both press and release are checked because platforms differ on which of them
				// reports isPopupTrigger.
				public void mousePressed(MouseEvent e)
				{
					maybeShowPopup(e);
				}
				public void mouseReleased(MouseEvent e)
				{
					maybeShowPopup(e);
				}
			});	
	}

	protected void removeComponent()
	{
		JComponent component = (JComponent)getSelectedComponent();
		// The index is read before removal, since afterwards the selection moves to another tab or
		// to -1.
		int tabIndex = getSelectedIndex();
		remove(component);
		fireComponentRemoved(component, tabIndex);
		
	}

	public void addTabbedComponentListener(TabbedComponentListener l)
	{
		listenerList.add(TabbedComponentListener.class,l);	
	}
	
	public void removeTabbedComponentListener(TabbedComponentListener l)
	{
			listenerList.remove(TabbedComponentListener.class,l);	
	}
	
	protected void fireComponentRemoved(JComponent c, int tabIndex)
	{
		// The listener array alternates class and listener entries, so the loop steps by 2 from
		// the end and notifies the most recently added listener first.
		TabbedComponentEvent event = new TabbedComponentEvent(this, c, tabIndex);
	    // Guaranteed to return a non-null array
	    Object[] listeners = listenerList.getListenerList();
	    // Process the listeners last to first, notifying
	    // those that are interested in this event
		    for (int i = listeners.length-2; i>=0; i-=2) 
		    {
		      if (listeners[i]==TabbedComponentListener.class) 
		      {
		        ((TabbedComponentListener)listeners[i+1]).componentClosed(event);
		      }
		    }
	}

	private void maybeShowPopup(MouseEvent e)
	{
		if(e.isPopupTrigger())
		{
			// The menu appears at the click point, in the coordinates of the component that
			// received the event.
			popup.show((JComponent)e.getSource(), e.getX(), e.getY());
		}
	}
}
