package es.lorvania.escet.vido.agui.text.event;

/**
 * Listener to be informed of any node inserted into the text structure.
 */
public interface NodeListener {
	/** Method to be informed that a node has been added. */
	public void nodeAction(NodeEvent e);
}
