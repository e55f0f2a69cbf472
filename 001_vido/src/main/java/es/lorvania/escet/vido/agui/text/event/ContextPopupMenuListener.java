package es.lorvania.escet.vido.agui.text.event;

/**
* Listener for the nodes context menu launch event.
*/
public interface ContextPopupMenuListener {
	/** Method called by the node event of context menu. */
	public void contextPopupMenu(ContextPopupMenuEvent e);
}
