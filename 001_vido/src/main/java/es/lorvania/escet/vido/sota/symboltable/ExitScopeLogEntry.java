package es.lorvania.escet.vido.sota.symboltable;

import es.lorvania.escet.vido.sota.compiler.Token;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Represents actual animation to exit to a scope
 * @module Symbol Table Module
 */
public class ExitScopeLogEntry extends LogEntry {

	//icon to show
	private static final Icon icon = new ImageIcon(
			ExitScopeLogEntry.class.getResource("/es/lorvania/escet/vido/sota/gui/icons/scope_exit.png"));

	
	/**
	 * Constructor
	 * @param actualToken
	 */
	public ExitScopeLogEntry(Token actualToken) {
		super(actualToken);
		// Unlike the create and add entries, this does not depend on any report: every exit is
		// shown with the same message and icon.
		setMessage(Messages.getString("ExitScopeLogEntry.ExitScope")); //$NON-NLS-1$
		setIcon(icon);
		
	}

}
