package es.lorvania.escet.vido.xpathxslviewer;

import java.util.HashMap;
import java.util.List;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

import org.dom4j.Document;

/**
 * Dom4jToTreeModelAdapter. Shows a dom4j document in a JTree. The root is the document's root
 * element; every node is an AdapterNode, created and cached through the shared map.
 */
public class Dom4jToTreeModelAdapter implements TreeModel {

	private AdapterNode raiz;

	/** Constructor. Takes the document, the map of created nodes and the list of highlighted nodes. */

	public Dom4jToTreeModelAdapter(Document documento, HashMap mapaNodos, List listanodos) {
		raiz = (AdapterNode) mapaNodos.get(documento.getRootElement());
		if (raiz == null) {
			raiz = new AdapterNode(documento.getRootElement(), documento, mapaNodos, listanodos);
			mapaNodos.put(documento.getRootElement(), raiz);
		}
	}

	public Object getRoot() {
		return raiz;
	}

	public boolean isLeaf(Object nodo) {
		return ((AdapterNode) nodo).childCount() == 0;
	}

	public int getChildCount(Object padre) {
		return ((AdapterNode) padre).childCount();
	}

	public Object getChild(Object padre, int indice) {
		return ((AdapterNode) padre).child(indice);
	}

	public int getIndexOfChild(Object padre, Object hijo) {
		return ((AdapterNode) padre).index((AdapterNode) hijo);
	}

	/** The tree is not edited from the view, so a new value changes nothing. */

	public void valueForPathChanged(TreePath path, Object nuevoValor) {
	}

	/** A model never changes once built (the viewer sets a new one), so listeners are not kept. */

	public void addTreeModelListener(TreeModelListener listener) {
	}

	public void removeTreeModelListener(TreeModelListener listener) {
	}
}
