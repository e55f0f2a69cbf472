/*
 * Holds one node of a scope tree: its parent, the child scopes it contains, and the items it
 * declares, keyed by identifier. Passing a parent to the constructor registers the new node as
 * that parent's child.
 */
package es.lorvania.escet.vido.sota.symboltable.simplest;

import es.lorvania.escet.vido.sota.symboltable.Item;
import es.lorvania.escet.vido.sota.symboltable.SymbolTable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Scope {
	
	
	Scope parent;
	
	List<Scope> children = new ArrayList<Scope>();
	
	Map<String, Item> items = new HashMap<String, Item>();
	
	
	public Scope (Scope parentNode) {
		parent = parentNode;
		if (parent != null) {
			parentNode.addChild(this);
		}
	}

	private void addChild(Scope node) {
		children.add(node);
	}

	/**
	 * Builds a parentless root scope; the children list is replaced by a fresh empty one, just as
	 * its initializer does.
	 */
	public Scope() {
		this.parent = null;
		this.children = new ArrayList<Scope>();
	}

	public Scope getParent() {
		return parent;
	}

	public void removeChild(Scope actualNode) {
		children.remove(actualNode);
	}

	/**
	 * Duplicates are checked only inside this scope, not its ancestors; on a duplicate the stored
	 * item is kept and the new one is dropped.
	 */
	public SymbolTable.AddReport addItem(Item item) {
		if (items.containsKey(item.getIdentifier())) {
			//duplicated identifier
			return SymbolTable.AddReport.DUPLICATED_IDENTIFIER;
		}
		items.put(item.getIdentifier(), item);
		return SymbolTable.AddReport.SUCCESFULY;
	}

	// Remove an id from this scope
	public void removeItem(String identifier) {
		// Removing an identifier that is not present does nothing.
		if (!items.containsKey(identifier)) return;
		items.remove(identifier);
	}
	
}
