/*
 * Builds a log entry for one identifier search. The constructor picks a localized word for what
 * was sought, then sets either a found or a not-found message with the matching icon. It also
 * keeps the search flags, identifier and results in fields. The message text is built as the "El"
 * string, the nature word, a quoted identifier and the found or not-found suffix.
 */
package es.lorvania.escet.vido.sota.symboltable.simplest;

import es.lorvania.escet.vido.sota.compiler.Token;
import es.lorvania.escet.vido.sota.symboltable.Item;
import es.lorvania.escet.vido.sota.symboltable.LogEntry;
import es.lorvania.escet.vido.sota.symboltable.Subprogram;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class SearchIdentifierLogEntry extends LogEntry {
	private Item item;
	private Subprogram subprogram;
	private boolean searchingItem;
	private boolean searchingMethod;
	private String identifier;
	
	/**
	 * Both icons are loaded from the classpath once per class and shared by every entry.
	 */
	static final private Icon okIcon = new ImageIcon(SearchIdentifierLogEntry.class.getResource("/es/lorvania/escet/vido/sota/gui/icons/search_ok.png"));
	static final private Icon failIcon = new ImageIcon(SearchIdentifierLogEntry.class.getResource("/es/lorvania/escet/vido/sota/gui/icons/search_fail.png"));
	
	public SearchIdentifierLogEntry(boolean searchingItem, 
			boolean searchingMethod, String identifier, 
			Item itemFound, Subprogram subprogramFound, Token actualToken) {
		super(actualToken);
		this.identifier = identifier;
		this.searchingItem = searchingItem;
		this.searchingMethod = searchingMethod;
		this.item = itemFound;
		this.subprogram = subprogramFound;
		
		String nature;
		
		// When both flags are set, the combined wording is used; otherwise searchingItem decides,
		// so with both flags false the subprogram wording is chosen.
		if (searchingItem && searchingMethod) {
			nature = Messages.getString("SearchIdentifierLogEntry.ItemAndSubprogram"); //$NON-NLS-1$
		} else if (searchingItem) {
			nature = Messages.getString("SearchIdentifierLogEntry.Item"); //$NON-NLS-1$
		} else {
			nature = Messages.getString("SearchIdentifierLogEntry.Subprogram"); //$NON-NLS-1$
		}
		
		
		// A search counts as found only if a result exists for a kind that was searched. For
		// example, searching only items with a null item but a non-null subprogram is reported as
		// not found.
		if ( (searchingItem && itemFound != null) || (searchingMethod && subprogramFound != null) ) {
			//found
			setMessage(Messages.getString("SearchIdentifierLogEntry.El") + nature + " \"" + identifier + Messages.getString("SearchIdentifierLogEntry.Found")); //$NON-NLS-1$ //$NON-NLS-2$
			setIcon(okIcon);
		} else {
			setMessage(Messages.getString("SearchIdentifierLogEntry.El") + nature + " \"" + identifier + Messages.getString("SearchIdentifierLogEntry.notFound")); //$NON-NLS-1$ //$NON-NLS-2$
			setIcon(failIcon);
		}
	}
}
