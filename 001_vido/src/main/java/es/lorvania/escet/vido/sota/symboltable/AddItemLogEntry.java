/*
 * A log entry for one attempt to add an item to the symbol table. The constructor picks the
 * message and icon from the add report: a SUCCESFULY report gets the ok icon and the added text,
 * and any other report gets the Duplicated text with the fail icon.
 */
package es.lorvania.escet.vido.sota.symboltable;

import es.lorvania.escet.vido.sota.compiler.Token;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class AddItemLogEntry extends LogEntry {


	private Item item;
	private SymbolTable.AddReport addReport;
	
	/**
	 * Both icons are loaded once per class from the classpath and shared by every entry.
	 */
	private static final Icon okIcon = new ImageIcon(
			AddItemLogEntry.class.getResource("/es/lorvania/escet/vido/sota/gui/icons/new_item_ok.png"));
	private static final Icon failIcon = new ImageIcon(
				AddItemLogEntry.class.getResource("/es/lorvania/escet/vido/sota/gui/icons/new_item_fail.png"));
	
	
	public AddItemLogEntry(Item item, SymbolTable.AddReport report,Token actualToken ) {
		super(actualToken);
		this.item = item;
		this.addReport = report;
		
		
		if (addReport==SymbolTable.AddReport.SUCCESFULY){
			setMessage(Messages.getString("AddItemLogEntry.Item")+item.getIdentifier()+Messages.getString("AddItemLogEntry.AddedSuccesfully"));
			setIcon(okIcon);
		} else {
			setMessage(Messages.getString("AddItemLogEntry.Item")+item.getIdentifier()+Messages.getString("AddItemLogEntry.Duplicated"));
			setIcon(failIcon);
		}
	}

	public SymbolTable.AddReport getAddReport() {
		return addReport;
	}

	public Item getItem() {
		return item;
	}

}
