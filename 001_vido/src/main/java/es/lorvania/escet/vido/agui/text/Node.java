package es.lorvania.escet.vido.agui.text;

import es.lorvania.escet.vido.agui.text.event.NodeEvent;
import es.lorvania.escet.vido.agui.text.event.NodeListener;

import java.util.List;
import java.util.Vector;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.Position;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Class that represents a resizable node of the tree. It is the parent
 * of LeafNode and it is composed by leafs and/or other nodes.
 *
 * Note that a Node is always counted in the text
 * position: it is also part of the text
 */

public abstract class Node extends DefaultMutableTreeNode implements TextEntity {

	/**
	 * May be null until setDocument is called.
	 */
	Document document;

	boolean originalContent = true;
	NodeContent insertedContent;

	/**
	 * While originalContent is false, getStartPosition and getEndPosition return these instead of
	 * the subclass positions.
	 */
	Position initCachedPosition;
	Position endCachedPosition;

	boolean visible = true;

	View view;

	private List nodeListeners = new Vector();

	protected Node(Document document)
	{
		this.document = document;
	}

	public abstract List getLeafs();

	/**
	 * Given a Diagram.ComponentFeature, returns the node representing this
	 * feature.
	 */
	public abstract Node getNodeFor(Object cf);

	public void replaceOriginalContent(NodeContent newContent)
	{
		if(!isOriginalContent())
            throw new Error("Content already replaced");


		/* Obtain the current state */
		int posicionInicio = getStartPosition().getOffset();

		/* Remove the original content */
		hide(posicionInicio);

		// hide leaves the node invisible, but the replacement text is what is now shown.
		visible = true;

		/* Insert new content */
		newContent.insert(getStartPosition().getOffset(), document);

		/* Adjust initPosition and start positions */
		try {


			// Created after the insert, so it stays at the start of the new content.
			initCachedPosition = document.createPosition(posicionInicio);

			/* Cut last node */

			/* If it is a leaf node */

			Node nodo = (Node) getPreviousSibling();

			if(nodo != null){
				// Moves the previous leaf's end to the new start, so that leaf does not also cover
				// the inserted text.
				if(nodo instanceof LeafNode)
					((LeafNode)nodo).setEndPosition(initCachedPosition);

				else {
					LeafNode hoja = (LeafNode) nodo.getLastLeaf();
					hoja.setEndPosition(initCachedPosition);
				}
			}

			// originalContent is still true here, so this is the original start position, which
			// the insert has pushed to the end of the new content.
			endCachedPosition = getStartPosition();
		} catch (BadLocationException e) {
			e.printStackTrace();
		}

		/* Change state */
		insertedContent = newContent;
		originalContent = false;

	}


	public void resetOriginalContent(){

		if(isOriginalContent())
			throw new Error("Is original content");

		/* Delete the actual content */
		insertedContent.remove(getStartPosition().getOffset(), document);


		/* Obtain the current state */
		int posicionInicio = getStartPosition().getOffset();

		// Flipped before show so that show reinserts the original content. visible must be false
		// because show refuses a visible node.
		originalContent = true;

		visible = false;

		/* Insert the old content */
		show(posicionInicio);

		// The insert pushed the previous leaf's end past the old content: cut it at the start again.
		Node nodo = (Node) getPreviousSibling();
		if(nodo != null)
			try {
				((LeafNode)nodo.getLastLeaf()).setEndPosition(document.createPosition(posicionInicio));
			} catch (BadLocationException e) {
				e.printStackTrace();
			}
	}

	protected final void hide(int offsetInicio){

		if(!isVisible())
			throw new Error("This node is not visible");

		if(isOriginalContent())
			hideOriginalContent(offsetInicio);

		else {
			insertedContent.remove(getStartPosition().getOffset(), document);
		}

		// Listeners see the event before the visible flag changes: true means hidden, false means
		// shown.
		fireNodeEvent(true);

		visible = false;
	}

	protected final void show(int offset){

		if(isVisible())
			throw new Error("This node is already visible");

		if(isOriginalContent())
			showOriginalContent(offset);

		else {

			try {
				// Same ordering as LeafNode.showOriginalContent: the end is created before the
				// insert and the start after it.
				endCachedPosition = document.createPosition(offset);
				insertedContent.insert(offset, document);
				initCachedPosition = document.createPosition(offset);
			} catch (BadLocationException ex) {
				ex.printStackTrace();
			}
		}
		fireNodeEvent(false);
		visible = true;

	}


	protected abstract void hideOriginalContent(int offset);

	protected abstract void showOriginalContent(int offset);

	public final Position getStartPosition(){

		if(!isOriginalContent())
			return initCachedPosition;
		else
			return getOriginalStartPosition();
	}

	public final Position getEndPosition(){
		if(!isOriginalContent())
			return endCachedPosition;
		else
			return getOriginalEndPosition();
	}

	protected abstract Position getOriginalStartPosition();

	protected abstract Position getOriginalEndPosition();

	public boolean isOriginalContent(){
		return originalContent;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setDocument(Document document) {
		this.document = document;
	}

	public void addNodeListener(NodeListener listener)
    {
        nodeListeners.add(listener);
    }

    public void removeNodeListener(NodeListener listener)
    {
        nodeListeners.remove(listener);
    }

    private void fireNodeEvent(boolean replaced)
    {
        NodeEvent e = new NodeEvent(this, replaced);
        for(int i=0; i<nodeListeners.size(); i++){
            ((NodeListener)nodeListeners.get(i)).nodeAction(e);
        }

    }



	public void setView(View view) {
		this.view = view;
	}

	public View getView() {
		return view;
	}


	public AttributeSet getAttributes() {

		Element e = document.getDefaultRootElement();
		// Descends until it reaches a leaf element, for which getElementIndex returns -1.
		while(e.getElementIndex(getStartPosition().getOffset()) != -1)
			e = e.getElement(e.getElementIndex(getStartPosition().getOffset()));

		return e.getAttributes();
	}

	public Document getDocument(){
		return document;
	}

}
