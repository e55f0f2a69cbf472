package es.lorvania.escet.vido.sota.symboltable;

import javax.swing.JComponent;
import javax.swing.JTextArea;

/**
 * A dummy symbol table. All operations are logged to a JTextArea
 * to test the symbol table module
 * @module Symbol Table Module
 */
public class DummySymbolTable extends AbstractSymbolTable {
	
	
	/**
	 * Starts at 1, and nextAnimationStep raises it before comparing, so a search finishes on every
	 * second call: 1 -> 2, then 2 -> 3 fires and resets to 1.
	 */
	private int animationStep=1;
	
	private static final int ANIMATION_STEPS = 3;

	/**
	 * Text area where to log all operations
	 */
	private JTextArea textArea ;
	/**
	 * Constructor. Creates the log text area
	 *
	 */
	public DummySymbolTable() {
		super();
		 textArea= new JTextArea();
	}
	
	
	
	
	/* (non-Javadoc)
	 * @see es.lorvania.escet.vido.sota.symboltable.SymbolTable#addItem(es.lorvania.escet.vido.sota.symboltable.Item)
	 */
	public AddReport addItem(Item item) {
		log("Add item: "+item); //$NON-NLS-1$
		
		// Always reports success, so no duplicate is ever signalled by this table.
		return AddReport.SUCCESFULY;
	}

	/* (non-Javadoc)
	 * @see es.lorvania.escet.vido.sota.symboltable.SymbolTable#initSearchItem(java.lang.String)
	 */
	public void initSearchItem(String identifier) {
		log("Init search item: "+identifier); //$NON-NLS-1$
		

	}

	/* (non-Javadoc)
	 * @see es.lorvania.escet.vido.sota.symboltable.SymbolTable#initSearchMethod(java.lang.String)
	 */
	public void initSearchMethod(String identifier) {
		log("Init search method: "+identifier); //$NON-NLS-1$
	

	}
	
	
	public void initSearchMethodOrItem(String identifier) {
		log("Init search method or item: "+identifier); //$NON-NLS-1$
		
		
	}
	
	public Item getItemFound() {
		log("get item found");		 //$NON-NLS-1$
		// Searches never find anything here, so callers always get null.
		return null;
	}
	
	public Subprogram getSubprogramFound() {
		log("get subprogram found"); //$NON-NLS-1$
		return null;
	}	
	public void createScope() {
		log("create scope"); //$NON-NLS-1$
		
	}

	public void exitScope() {
		log("exit scope"); //$NON-NLS-1$
		

	}
	/**
	 * Finishing does not depend on whether a search was started. The step counter alone decides
	 * when listeners are told.
	 */
	public void nextAnimationStep() {
		animationStep ++;
		// The step number is appended with no separator, for example "next animation step2".
		log("next animation step"+animationStep); //$NON-NLS-1$
		if (animationStep == ANIMATION_STEPS){
			fireSearchFinished();
			animationStep =1;
		}
		
		
	}
	
	private void log(String string) {
		textArea.append(string);
		textArea.append("\n"); //$NON-NLS-1$
		
	}


	

	

	public boolean isOverridingSubprogramAndVariable() {		
		return false;
	}


	public void setOverridingSubprogramAndVariable( boolean value) {
		
	}




	public SymbolTable.AddReport createSubprogramScope(String identifier, String returnType) {
		log("create subprogram scope: "+"identifier: "+identifier+" returnType: "+returnType); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		return SymbolTable.AddReport.SUCCESFULY;
	}




	public JComponent getJComponent() {
		return textArea;
	}




	public void init() {
		// Clears only the log text. animationStep keeps its current value.
		textArea.setText("");		 //$NON-NLS-1$
	}




	public void setFontSize(int size) {
		
		
	}




	public boolean isAllowNestedIdentifiers() {
		
		return false;
	}

	public void setAllowNestedIdentifiers(boolean allowNestedIdentifiers) {
	}

}
