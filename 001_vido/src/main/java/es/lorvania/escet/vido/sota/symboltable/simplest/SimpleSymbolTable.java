package es.lorvania.escet.vido.sota.symboltable.simplest;

import es.lorvania.escet.vido.jsd.Connector;
import es.lorvania.escet.vido.jsd.GraphicElement;
import es.lorvania.escet.vido.jsd.GraphicPanel;
import es.lorvania.escet.vido.jsd.connector.draw.ArrowDrawConnector;
import es.lorvania.escet.vido.sota.graphics.JScope;
import es.lorvania.escet.vido.sota.symboltable.AbstractSymbolTable;
import es.lorvania.escet.vido.sota.symboltable.Item;
import es.lorvania.escet.vido.sota.symboltable.Subprogram;
import es.lorvania.escet.vido.sota.symboltable.SymbolTable;

import java.awt.Color;
import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.border.Border;

/**
 * Symbol table as a tree of Scope nodes, each drawn as a JScope on one GraphicPanel. A search is
 * animated one scope per nextAnimationStep call.
 */
public class SimpleSymbolTable extends AbstractSymbolTable {
	
	private static enum WhatSearched {
		ITEM,
		SUBPROGRAM,
		BOTH,
	}
	
	Scope rootNode;
	/**
	 * Current scope. It is null before the first scope is created and after the root is exited.
	 */
	Scope actualNode;
	/**
	 * Scopes visited by the running search, in order. The last one is where the search stands.
	 */
	List<Scope> searchNodes;
	String identifierSearched;
	WhatSearched what;
	boolean allowOverrideSubprogramAndVariable = false;
	boolean allowNestedIdentifiers = false;
	GraphicPanel visualization;
	/**
	 * Drawing of actualNode, or null when there is no scope yet.
	 */
	JScope jscope;
	Map<Scope, JScope> visualScopes;
	/**
	 * Subprogram opened for each subprogram entry, kept after its scope is exited.
	 */
	Map<Item, Subprogram> subprograms;
	
	/**
	 * Set by found(). The next nextAnimationStep then only clears highlights and notifies
	 * listeners.
	 */
	boolean cleanSearch = false;
	
	static Logger logger = Logger.getLogger("Sota");
	

	private static final int HORIZONTAL_SCOPE_SPACE = 50;
	private static final int VERTICAL_SCOPE_SPACE = 20;
	private static final Point INITIAL_POSITION = new Point(10,10);  		// Initial position of the start scope in the panel.
	private Color lastItemInsertedColor = Color.BLUE;
	private Color defaultItemColor = Color.BLACK;
	private JLabel lastItemInserted;		// Last item that was inserted into the scope
	private Color lastScopeCreatedColor = Color.BLUE;
	private Color defaultScopeColor = Color.BLACK;
	private int fontSize=12;
	public SimpleSymbolTable () {
		visualization = new GraphicPanel();
		init();
		// The "Sota" logger is one shared instance, so this silences it for every user of that
		// name.
		logger.setLevel(Level.OFF);
		logger.info("Symbol table has been created succesfully");
	}
	
	/**
	 * The two option flags, fontSize and the last inserted label are left as they are.
	 */
	public void init () {
		rootNode = null;
		actualNode = null;
		jscope = null;
		searchNodes = new ArrayList<Scope>();
		identifierSearched = null;
		what = null;
		cleanSearch = false;
		visualScopes = new HashMap<Scope, JScope>();
		subprograms = new HashMap<Item, Subprogram>();
		visualization.removeAll();
		visualization.setDesignMode(false);
		visualization.setPopupMenuEnabled(false);
		visualization.setLocation(0, 0);
		visualization.setSize(visualization.getPreferredSize());
		visualization.validate();
	}
	
	public SymbolTable.AddReport addItem(Item item) {
		SymbolTable.AddReport report;
		
		// Every ancestor is checked. A match makes the name a duplicate unless that entry is a
		// subprogram and overriding is allowed. Requires a scope to exist, since actualNode is
		// used below.
		if (!allowNestedIdentifiers) {
			// Look for the identifier in the actual scope and all its ancestors
			Scope actual = actualNode;
			report = SymbolTable.AddReport.SUCCESFULY;
			while (actual != null) {
				if (actual.items.containsKey(item.getIdentifier())) {
					Item i = actual.items.get(item.getIdentifier());
					if (i.getNature() != Item.Nature.SUBPROGRAM || !allowOverrideSubprogramAndVariable) {
						report = SymbolTable.AddReport.DUPLICATED_IDENTIFIER;
					}
				}
				actual = actual.getParent();
			}
		
			if (report == SymbolTable.AddReport.SUCCESFULY) {
				actualNode.addItem(item);
			}
		} else {
			report = actualNode.addItem(item);
		}
		
		
		// Only the newest label keeps lastItemInsertedColor. The previously newest one is reset to
		// the default colour.
		if (report == SymbolTable.AddReport.SUCCESFULY) {
			jscope.addItem(item, fontSize);
			JLabel label = jscope.getLabel(item);
			if (label == null) { throw new Error("El item no se encuentra en el componente"); }
			label.setForeground(lastItemInsertedColor);	// New items is blue
			if(lastItemInserted != null) {
				lastItemInserted.setForeground(defaultItemColor);	// Old items is black
			}
			lastItemInserted = label;
			// A new label can make the scope taller, so every scope is placed again.
			updateLayoutIfNecessary();
			logger.info("Item '" + item.getIdentifier() + "' added succesfully");
		} else {
			logger.info("Item '" + item.getIdentifier() + "' duplicated");
		}
		
		return report;
	}
	
	// Add the scope to the panel and update the necessary information
	private void addScope(JScope newScope, String identifier) {
		int x = getXLocation(newScope);
		int y = getYLocation(newScope);
		newScope.setLocation(x,y);
		newScope.setBorder(BorderFactory.createLineBorder(lastScopeCreatedColor, 2));  // Blue border to show that it is the last created
		updateOldScopeIfNecessary(BorderFactory.createLineBorder(defaultScopeColor, 1));
		visualScopes.put(actualNode, newScope);
		visualization.add(newScope);
		createConnectorIfNecessary(identifier, newScope);
		jscope = newScope;		
	}
	
	public void createScope() {	
		// actualNode must change before addScope, which keys the drawing by it.
		actualNode = new Scope(actualNode);
		JScope newScope = new JScope();
		addScope(newScope, null);
		logger.info("Scope created");
	}
		
	/**
	 * The check below or addItem can return DUPLICATED_IDENTIFIER; the scope is then still opened,
	 * so the ExitScope at the subprogram's end closes it, but no entry is added. The scope is created
	 * whatever addItem reports. At top level (actualNode null) no entry is added.
	 */
	public SymbolTable.AddReport createSubprogramScope(String identifier, String returnType) {
		SymbolTable.AddReport report = SymbolTable.AddReport.SUCCESFULY;
		Item item = new Item (identifier, returnType, Item.Nature.SUBPROGRAM);
		if (actualNode != null) {
			if (actualNode.items.containsKey(identifier) && !allowOverrideSubprogramAndVariable) {
				logger.info("Subprogram '" + identifier + "' can't be added: Duplicated identifier");
				report = SymbolTable.AddReport.DUPLICATED_IDENTIFIER;
			} else {
				// The name goes into the enclosing scope, where the connector arrow to the new
				// scope starts. With nested identifiers disallowed, a name in an outer scope makes
				// it a duplicate.
				report = addItem(item);
			}
		}
		
		actualNode = new SubprogramScope (actualNode, identifier, returnType);
		subprograms.put(item, (Subprogram) actualNode);
		JScope jsubp = new JScope(JScope.ScopeType.SUBPROGRAM);
		// A duplicate's arrow starts at the enclosing scope, not at the other entry of that name.
		addScope(jsubp, report == SymbolTable.AddReport.SUCCESFULY ? identifier : null);
		
		logger.info("Subprogram '" + identifier + "' created");
		
		return report;
	}
	
	// If jscope != null create a connector between jscope and the last jscope created
	private void createConnectorIfNecessary(String startPointItem, JScope endPoint) {
		if (jscope != null) {
			Connector c = new Connector(visualization, new ArrowDrawConnector(true));
			if (startPointItem != null) {
				JLabel label = jscope.getLabel(actualNode.getParent().items.get(startPointItem));
				c.setOriginComponent(label);
				//TODO - Solucionar cosas feas:
				//para meter el caso del tamanno y el hueco entre el scope y cuando estoy dentro
				int x = label.getFontMetrics(label.getFont()).stringWidth(" )");
				c.setOriginAnchor(label.getWidth()-x, label.getHeight()/2+2);
			} else {
				c.setOriginComponent(jscope);
			}
			c.setEndComponent(endPoint);
			c.setEndAnchor(0, 0);
			visualization.addConnector(c);
		}
	}
	
	/**
	 * Requires a current scope with a drawing. Variables and subprograms are dropped from the
	 * model. The scope and its drawing are removed only when no entries of other kinds remain.
	 * Drawings of the direct children are always removed.
	 */
	public void exitScope() {
		//	Remove graphics related with the scope and its children:
		JScope actualScope = visualScopes.get(actualNode);
		actualScope.removeVariables();  	// Remove all local variables from scope
			
		Scope parent = actualNode.getParent();
		
		// Names are collected first because removing them while iterating items.values() would
		// fail.
		List<Item> itemsToDelete = new ArrayList<Item>();
		
		for (Item i : actualNode.items.values())
		{
			Item.Nature nature = i.getNature();
			if(nature == Item.Nature.VARIABLE || nature == Item.Nature.SUBPROGRAM)
				itemsToDelete.add(i);
		}
		
		for (Item i : itemsToDelete)
		{
			actualNode.removeItem(i.getIdentifier());
		}
			
		if(actualNode.items.isEmpty() )
		{
			GraphicElement ge = visualization.getGraphicElement(actualScope);
			visualization.remove(ge);					
			if(parent != null)
				parent.removeChild(actualNode);
			visualScopes.remove(actualNode);
		}
			
		for (Scope s : actualNode.children) {
			JScope visualScope = visualScopes.get(s);
			GraphicElement ge = visualization.getGraphicElement(visualScope);
			visualization.remove(ge);
		}
		actualNode.children.clear();
		// jscope is still the exited scope's drawing at this point.
		jscope.setBorder(BorderFactory.createLineBorder(defaultScopeColor, 1));  // The actual scope has to be black
		actualNode = parent;
		jscope = visualScopes.get(actualNode);
		
		// Marks the parent as the active scope. Does nothing after the root is exited.
		updateOldScopeIfNecessary(BorderFactory.createLineBorder(lastScopeCreatedColor, 2));  // If there is an active scope, it has to be blue
		logger.info("Scope exited");
	}
	
	/**
	 * Requires a started search. Each call crosses out the scope where the search stands and moves
	 * to its parent. After a hit, the following call only cleans up.
	 */
	public void nextAnimationStep() {
		if (cleanSearch) {
			clean();
			return;
		}
		
		Scope lastScope = searchNodes.get(searchNodes.size()-1);
		JScope js = visualScopes.get(lastScope);
		js.setTachado(true);
		
		logger.info("Computing next animation step");
		
		js.setHighlighted(false);
		lastScope = lastScope.getParent(); 

		// Going past the root ends the search unfound. found() still schedules the clean-up, and
		// clearing searchNodes makes both getters return null.
		if(lastScope == null) {
			logger.info("Not found. Search finished");
			found();
			searchNodes.clear();	
			return;
		}
	
		searchNodes.add(lastScope);
		
		JScope actualScope = visualScopes.get(lastScope);
		actualScope.setHighlighted(true);
		
		// In outer scopes all three kinds match on the name alone, without checking the entry's
		// nature.
		if (what == WhatSearched.ITEM) {
			if (lastScope.items.containsKey(identifierSearched)) {
				logger.info("Search finished");
				actualScope.highlightItem(lastScope.items.get(identifierSearched));
				found();
			}
		} else if (what == WhatSearched.SUBPROGRAM) {
			if (lastScope.items.containsKey(identifierSearched)) {
				logger.info("Search finished");
				actualScope.highlightItem(lastScope.items.get(identifierSearched));
				found();
			}
		} else if (what == WhatSearched.BOTH) {
			if (lastScope.items.containsKey(identifierSearched)) {
				logger.info("Search finished");
				actualScope.highlightItem(lastScope.items.get(identifierSearched));
				found();			}
			}
		}

	
	/**
	 * Only the current scope is checked here, and a subprogram with that name does not count.
	 * Further scopes are searched by nextAnimationStep.
	 */
	public void initSearchItem(String identifier) {
		searchNodes.clear();
		logger.info("init search item: '" + identifier + "'");
		identifierSearched = identifier;
		what = WhatSearched.ITEM;
		searchNodes.add(actualNode);
		
		JScope actualScope = visualScopes.get(actualNode);
		actualScope.setHighlighted(true);
				
		if (actualNode.items.containsKey(identifier) 
				&& actualNode.items.get(identifier).getNature() != Item.Nature.SUBPROGRAM ) {
			actualScope.highlightItem(actualNode.items.get(identifier));
			logger.info("Item found");
			found();
		}
		
	
	}
	
	/**
	 * Only a subprogram entry in the current scope counts here.
	 */
	public void initSearchMethod(String identifier) {
		searchNodes.clear();
		logger.info("init search method '" + identifier + "'");
		identifierSearched = identifier;
		what = WhatSearched.SUBPROGRAM;
		searchNodes.add(actualNode); 
		JScope actualScope = visualScopes.get(actualNode);
		actualScope.setHighlighted(true);
		if (actualNode.items.containsKey(identifier)
				&&  actualNode.items.get(identifier).getNature() == Item.Nature.SUBPROGRAM ) {
			actualScope.highlightItem(actualNode.items.get(identifier));
			logger.info("Method found");
			found();
		}
	}
	
	/**
	 * Looks the name up in the last scope visited. Returns null when the search went past the root
	 * or that scope lacks the name.
	 */
	public Item getItemFound() {
		if (searchNodes.isEmpty()) {
			return null;
		} else {
			return searchNodes.get(searchNodes.size()-1).items.get(identifierSearched);
		}
	}
	
	/**
	 * Returns the subprogram whose entry the search found, or null when the entry found is not a
	 * subprogram's or nothing was found.
	 */
	public Subprogram getSubprogramFound () {
		return subprograms.get(getItemFound());
	}

	public void initSearchMethodOrItem(String identifier) {
		searchNodes.clear();
		logger.info("init search item or method '" + identifier + "'");
		identifierSearched = identifier;
		what= WhatSearched.BOTH;
		searchNodes.add(actualNode);
		
		JScope actualScope = visualScopes.get(actualNode);
		actualScope.setHighlighted(true);
		
		// Any entry with this name counts, whatever its nature.
		if (actualNode.items.containsKey(identifier)) {
			actualScope.highlightItem(actualNode.items.get(identifier));
			logger.info("Method or item found");
			found();
		}
		
	}
	
	/**
	 * Clean-up is deferred to the next animation step, so the hit stays highlighted until then.
	 */
	private void found () {
		cleanSearch = true;
	}
	
	/**
	 * Listeners are notified before the highlights are cleared.
	 */
	private void clean() {
		
		super.fireSearchFinished();
		
		for(JScope visualScope : visualScopes.values()) {
			visualScope.clean();
		}
		cleanSearch = false;
	}
	
	public boolean isOverridingSubprogramAndVariable() {
		return allowOverrideSubprogramAndVariable;
	}

	public void setOverridingSubprogramAndVariable(boolean value) {
		this.allowOverrideSubprogramAndVariable = value;
	}
	
	public JComponent getJComponent () {
		return visualization;
	}

	public boolean isAllowNestedIdentifiers() {
		return allowNestedIdentifiers;
	}

	public void setAllowNestedIdentifiers(boolean allowNestedIdentifiers) {
		this.allowNestedIdentifiers = allowNestedIdentifiers;
	}

	// Return the y that the new scope has to have.
	private int getYLocation(JScope newScope) {		
		if (jscope == null)
			return INITIAL_POSITION.y; // The new scope is aligned with the first scope
		else {
			if (actualNode instanceof Subprogram) {
				if (actualNode.getParent() == null) {
					return INITIAL_POSITION.y;
				}
				int maxY = INITIAL_POSITION.y; // Start aligned with the first scope in the y axis
				for (Scope scope : actualNode.getParent().children)
				{
					if (scope != actualNode) {
						JScope visualScope = visualScopes.get(scope);
						int y = visualScope.getY() + visualScope.getHeight() + VERTICAL_SCOPE_SPACE;
						if (y > maxY) {
							maxY = y;
						}
					}
				}
				return maxY;
			} else {
				return jscope.getY() + jscope.getHeight() + VERTICAL_SCOPE_SPACE;
			}
		}
	}
	
	// Return the x that the new scope has to have.
	private int getXLocation(JScope newScope)
	{
		if(jscope == null)
			return INITIAL_POSITION.x; // The new scope is aligned with the first scope
		else
		{
			if (actualNode instanceof Subprogram) { // If it's a subprogram scope move it a distance on the x axis
				return jscope.getX() + jscope.getWidth() + HORIZONTAL_SCOPE_SPACE;
			} else {
				return jscope.getX(); 			// The new nested scope must be aligned with the parent self on the x axis
			}
		}
	}

	public Color getLastItemInsertedColor() {
		return lastItemInsertedColor;
	}

	public void setLastItemInsertedColor(Color lastItemInsertedColor) {
		this.lastItemInsertedColor = lastItemInsertedColor;
	}

	public Color getDefaultItemColor() {
		return defaultItemColor;
	}

	public void setDefaultItemColor(Color defaultItemColor) {
		this.defaultItemColor = defaultItemColor;
	}
	
	/**
	 * Border widths differ between the two styles, so the size is read again from the preferred
	 * size.
	 */
	private void updateOldScopeIfNecessary(Border border){
		if(jscope != null) {
			jscope.setBorder(border);
			jscope.setSize(jscope.getPreferredSize());	
		}
	}

	public void setFontSize(int size) {
		this.fontSize = size;
		updateLayoutIfNecessary();
	}
	
	
	// Relocates every visual scope starting from the root scope
	private void updateLayoutIfNecessary() {
		if (actualNode == null) return;
		
		Scope scope = actualNode;
		
		while (scope.getParent() != null) {
			scope = scope.getParent();
		}
		
		Stack<LocationScope> stack = new Stack<SimpleSymbolTable.LocationScope>();
		stack.push(new LocationScope(scope, INITIAL_POSITION.x, INITIAL_POSITION.y));

		while (!stack.isEmpty()) {
			LocationScope ls = stack.pop();
			JScope js = visualScopes.get(ls.scope);
			
			js.setLocation(ls.x,ls.y);
			if(js != null) js.setFontSize(this.fontSize);
			
			int y = ls.y;
			
			for (Scope child : ls.scope.children) {
				if (child instanceof Subprogram) {
					stack.push(new LocationScope(child, ls.x + js.getWidth() + HORIZONTAL_SCOPE_SPACE, y));
					y += visualScopes.get(child).getHeight() + VERTICAL_SCOPE_SPACE;
				} else {
					stack.push(new LocationScope(child, ls.x, ls.y + js.getHeight() + VERTICAL_SCOPE_SPACE));
				}
			}
		}
	}
	
	 /**
	  * Scope waiting on the stack with the position it is to get.
	  */
	 class LocationScope {
		Scope scope;
		int x,y;
		
		public LocationScope(Scope scope, int x, int y) {
			this.scope = scope;
			this.x = x;
			this.y = y;
		}
	}

}
