package es.lorvania.escet.vido.agui.text.event;

import es.lorvania.escet.vido.agui.text.Node;

import java.util.EventObject;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/**
 * Class representing the event that occurs when the nodes context menu has to be
 * launched.
 * <p />
 * It gives the possiblity to append items to the node context menu or to an
 * existing item context menu.
 */
public class ContextPopupMenuEvent extends EventObject {

	/** Element node. */
	Node element;
	
	/**
	 * Creates a new context popup menu event.
	 * @param menu context popup menu.
	 * @param n current node object.
	 */
	public ContextPopupMenuEvent(JPopupMenu menu, Node n) {
		// The menu becomes the event source, so EventObject rejects a null menu with
		// IllegalArgumentException.
		super(menu);
		element = n;
	}

	/**
	 * Returns pop up menu object.
	 * @return pop up menu object.
	 */
	public JPopupMenu getContextPopupMenu() {
		// The cast always succeeds because the only constructor stores a JPopupMenu as the source.
		return (JPopupMenu) getSource();
	}
	
	/**
	 * Returns a node
	 * @return node object.
	 */
	public Node getNode() {
		return element;
	}
	
	/**
	 * Adds a new item ro the menu.
	 * @param item new menu item.
	 */
	public void addMenuItem(JMenuItem item) {
		this.getContextPopupMenu().add(item);
	}
}
