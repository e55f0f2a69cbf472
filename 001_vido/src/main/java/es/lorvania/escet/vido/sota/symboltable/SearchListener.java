package es.lorvania.escet.vido.sota.symboltable;

import java.util.EventListener;

/**
 * Search Listener deffinition. It will be notified when the animation of
 * a search identifier has finished
 * 
 * @module Symbol Table Module
 */
public interface SearchListener extends EventListener{	
	
	/**
	 * Listener called when the animation of a search identifier 
	 * has finished
	 * @param e Search event
	 */
	public void searchFinished(SearchEvent e);

}
