package es.lorvania.escet.vido.sota.symboltable;

import es.lorvania.escet.vido.sota.gui.TextSizeAwareComponent;

import javax.swing.JComponent;

/**
 * 
 * This interface defines the set of required operations of a symbol table.
 * 
 *
 */
public interface SymbolTable extends TextSizeAwareComponent {
	
	/**
	 * Outcome of adding a name, returned by addItem and createSubprogramScope.
	 */
	public enum AddReport {
		SUCCESFULY,
		DUPLICATED_IDENTIFIER
	}
	
	/**
	 * Register a listener notified about searches.
	 * @param listener Listener to add
	 */
	public void addSearchListener(SearchListener listener);
	
	/**
	 * Unregister a previously added search listener.
	 * @param listener Listener to remove
	 */
	public void removeSearchListener(SearchListener listener);
	
	/**
	 * Add an identifier and corresponding data in actual scope
	 * @param id Identifier associated data
	 * @return SUCCESFULY if identifier is added, DUPLICATED_IDENTIFIER if other identifier with same name exists
	 */
	public AddReport addItem(Item id);
	
	/**
	 * Init search of item in actual scope. Creates the necessary graphics to 
	 * simulate search.
	 * @param identifier Identifier to search.
	 */
	public void initSearchItem (String identifier);

	/**
	 * Init search of method in actual scope. Creates the necessary graphics to 
	 * simulate search.
	 * @param identifier Identifier to search.
	 */
	public void initSearchMethod (String identifier);
	
	/**
	 * Init search of method or item in actual scope. Creates the necessary graphics to 
	 * simulate search.
	 * @param identifier Identifier to search.
	 */
	public void initSearchMethodOrItem (String identifier);

	/**
	 * Get associated data of last identifier found.
	 * Use getSubprogramFound or getItemFound to get
	 * the result depending of what has been desired.
	 */
	public Item getItemFound();

	/**
	 * @see getItemFound
	 */
	public Subprogram getSubprogramFound();

	/**
	 * Creates new scope in actual scope.
	 */
	public void createScope();
	
	/**
	 * Creates new subprogram scope in actual scope.
	 */
	public AddReport createSubprogramScope(String subprogramName, String returnType);
	
	/**
	 * Exits actual scope and all data inside.
	 */
	public void exitScope();
	
	/**
	 * Continue currently search animation (if necessary)
	 */
	public void nextAnimationStep();
	
	/**
	 * When true, a name already held by a subprogram entry is not treated as a duplicate when a
	 * variable or another subprogram of the same name is added.
	 */
	public boolean isOverridingSubprogramAndVariable();
	public void setOverridingSubprogramAndVariable(boolean value);
	
	/**
	 * When false, addItem rejects a name declared in the current scope or any enclosing one. When
	 * true, only the current scope is checked, so inner scopes may shadow outer names.
	 */
	public boolean isAllowNestedIdentifiers();
	public void setAllowNestedIdentifiers(boolean allowNestedIdentifiers);
	
	/**
	 * Panel on which the scopes are drawn.
	 */
	public JComponent getJComponent();
	
	/**
	 * Empties the table and its drawing, ready for a new program.
	 */
	public void init();

}
