package es.lorvania.escet.vido.agui.text;

import java.awt.Rectangle;
import java.util.Enumeration;

import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/**
 * 
 * A view, when implementing the MVC architecture associated with a text area, 
 * represents a particular view of the states of the model: in our case, a View
 * could represent a paint of a nodes tree, the node itself as a text region, 
 * etc.
 * 
 * This class is a generic view in this sense. 
 * 
 */
public class View {
	
	private Node nodo;
	
	public View(Node n) {
		nodo = n;
	}
	
	public Node getNode() {
		return nodo;
	}
	
	public Rectangle getZone(JTextComponent c) {
		Node n = getNode();
		Rectangle total = null;
		// depthFirstEnumeration is postorder: the deepest first leaf comes first and the node
		// itself comes last. Every element must be a Node.
		Enumeration e = n.depthFirstEnumeration();
		try {
			total = c.modelToView(((Node)e.nextElement()).getStartPosition().getOffset());
			while (e.hasMoreElements()) {
				Node aux = (Node) e.nextElement();
				// Only start offsets are united, so the area reaching past the last start is not
				// counted.
				Rectangle r = c.modelToView(aux.getStartPosition().getOffset());
				total = total.union(r);
			}
			return total;
		} catch (BadLocationException ex) {
			ex.printStackTrace();
		}
		// After a BadLocationException, returns the union built so far, or null.
		return total;
	
	}


}
