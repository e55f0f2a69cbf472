/*
 * Holds four on/off filters, one per kind of log entry, all starting on, and uses them in
 * mustBeShowed to decide whether an entry is displayed. Each setter stores its flag and notifies
 * the registered change listeners only when the value actually changes.
 */
package es.lorvania.escet.vido.sota.symboltable;

import es.lorvania.escet.vido.sota.symboltable.simplest.SearchIdentifierLogEntry;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

public class FilterManager {

	boolean showAddItem=true;
	boolean showCreateScope=true;
	boolean showExitScope=true;
	boolean showSearchIdentifier=true;
	
	EventListenerList listenerList = new EventListenerList();
	/**
	 * One event object, with this manager as its source, is reused for every notification.
	 */
	ChangeEvent event = new ChangeEvent(this);

	
	public boolean mustBeShowed(LogEntry entry){
		// An entry passes only when its class matches a kind whose flag is on. An entry of any
		// other LogEntry subclass, or null, is never shown, because instanceof is false for null.
		if (entry instanceof AddItemLogEntry && showAddItem ||
			entry instanceof CreateScopeLogEntry && showCreateScope ||
			entry instanceof ExitScopeLogEntry && showExitScope ||
			entry instanceof SearchIdentifierLogEntry && showSearchIdentifier)
			return true;
		return false;
	}
	
	/**********************************
	 * Change listener
	 **********************************/
	
	/**
	 * Adds a ChangeListener. The listener will be notified
	 * each time a filter setting changes
	 * @param l
	 */
	public void addChangeListener(ChangeListener l) {
		listenerList.add(ChangeListener.class, l);
		
	}
	public void removeChangeListener(ChangeListener l) {
		listenerList.remove(ChangeListener.class, l);
	}
	
	protected void fireStateChanged() {
		 // The array alternates listener class and listener. The loop therefore steps by two from
		 // the last pair, so the most recently added listener is notified first.
		 Object[] listeners = listenerList.getListenerList();
		 
     // Process the listeners last to first, notifying
     // those that are interested in this event
     for (int i = listeners.length-2; i>=0; i-=2) {
         if (listeners[i]==ChangeListener.class) {
             ((ChangeListener)listeners[i+1]).stateChanged(event);
         }
     }
		
	}



	public boolean isShowAddItem() {
		return showAddItem;
	}

	public void setShowAddItem(boolean showAddItem) {
		// Returning early skips notification when nothing changes, e.g. setShowAddItem(true) while
		// the flag is already true.
		if (this.showAddItem==showAddItem)
			return;
		this.showAddItem = showAddItem;
		fireStateChanged();
	}

	public boolean isShowCreateScope() {
		return showCreateScope;
	}

	public void setShowCreateScope(boolean showCreateScope) {
		if (this.showCreateScope==showCreateScope)
			return;
		this.showCreateScope = showCreateScope;
		fireStateChanged();
	}

	public boolean isShowExitScope() {
		return showExitScope;
	}

	public void setShowExitScope(boolean showExitScope) {
		if (this.showExitScope==showExitScope)
			return;
		this.showExitScope = showExitScope;
		fireStateChanged();
	}

	public boolean isShowSearchIdentifier() {
		return showSearchIdentifier;
	}

	public void setShowSearchIdentifier(boolean showSearchIdentifier) {
		if (this.showSearchIdentifier==showSearchIdentifier)
			return;
		this.showSearchIdentifier = showSearchIdentifier;
		fireStateChanged();
	}

	
	
}
