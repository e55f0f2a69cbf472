package es.lorvania.escet.vido.agui.text.event;

import es.lorvania.escet.vido.agui.text.Node;

import java.util.EventObject;

/**
 * Class representing the event produced when one node has been added.
 */
public class NodeEvent extends EventObject {
	
	/** Whether the node has been replaced. */
	private boolean replaced;
	
	/**
	 * Creates a new node event.
	 * @param o node with the event.
	 * @param replacement is replaced.
	 */
	public NodeEvent(Object o, boolean replacement) {
		super(o);
		this.replaced = replacement;
	}

	/**
	 * Returns node with the event.
	 */
	public Node getNodo() {
		// The constructor accepts any Object, so this cast throws ClassCastException unless a Node
		// was passed as the source.
		return (Node) getSource();
	}
	
	/** 
	 * Check is the node is replaced.
	 * @return if node is replaced.
	 */
	public boolean isReplaced() {
		return replaced;
	}
}
