package es.lorvania.escet.vido.sota.symboltable;

import javax.swing.event.EventListenerList;

/**
 * Base of the symbol tables. Keeps the search listeners and tells them when the animation of a
 * search has finished.
 * 
 * @module Symbol Table Module
 */
public abstract class AbstractSymbolTable implements SymbolTable {

	private EventListenerList searchListeners = new EventListenerList();

	public void addSearchListener(SearchListener listener) {
		searchListeners.add(SearchListener.class, listener);
	}

	public void removeSearchListener(SearchListener listener) {
		searchListeners.remove(SearchListener.class, listener);
	}

	/**
	 * Tells every search listener, with a SearchEvent from this table, that the search has
	 * finished.
	 */
	protected void fireSearchFinished() {
		SearchEvent event = new SearchEvent(this);
		for (SearchListener listener : searchListeners.getListeners(SearchListener.class)) {
			listener.searchFinished(event);
		}
	}

}
