package es.lorvania.escet.vido.sota.symboltable;

import java.util.EventObject;

/**
 * Represents the event produced by Search Listener, when the animation of
 * a search identifier has been finished.
 * 
 * @module Symbol Table Module
 */
public class SearchEvent extends EventObject {

	/**
	 * Creates a new Search Event
	 * @param source Source SymbolTable that produces the event
	 */
	public SearchEvent(Object source) {		
		// Source is the table that finished. LoggerSymbolTable ignores the event and reads results
		// from its wrapped table.
		super(source);
	}

}
