package es.lorvania.escet.vido.sota.symboltable;

import es.lorvania.escet.vido.sota.compiler.Token;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Represents actual animation to create a new scope 
 * @module Symbol Table Module
 */
public class CreateScopeLogEntry extends LogEntry {
	
	//icons to show
	private static final Icon okIcon = new ImageIcon(
			CreateScopeLogEntry.class.getResource("/es/lorvania/escet/vido/sota/gui/icons/new_scope_ok.png"));
	private static final Icon failIcon = new ImageIcon(
			CreateScopeLogEntry.class.getResource("/es/lorvania/escet/vido/sota/gui/icons/new_scope_fail.png"));

	
	/**Identifier of subprogram of this scope*/
	String identifier;
	/**Subprogram returnType*/
	String returnType;
	/**Add report. If the scope was succesfully created*/
	SymbolTable.AddReport report;
	
	
	
	/**Constructor
	 * To created an Empty scope
	 * @param actualToken
	 */
	public CreateScopeLogEntry(Token actualToken) {
		// This constructor sets no icon and leaves identifier, returnType and report null, so the
		// log cell shows only the message.
		super(actualToken);
		setMessage(Messages.getString("CreateScopeLogEntry.ScopeCreatedSuccesfully")); //$NON-NLS-1$
			
	}
	
	
	
	/**
	 * Constructor. To show that a new scope of a method was created
	 * @param identifier
	 * @param returnType
	 * @param report
	 * @param actualToken
	 */
	public CreateScopeLogEntry(String identifier, String returnType, SymbolTable.AddReport report,Token actualToken) {
			super(actualToken);
			this.report=report;
			this.identifier=identifier;
			this.returnType=returnType;
			// Only SUCCESFULY counts as success. Every other report is shown as a scope created
			// with errors, using the fail icon.
			if (report==SymbolTable.AddReport.SUCCESFULY){
				setMessage(Messages.getString("CreateScopeLogEntry.ScopeOfSubprogram")+identifier+Messages.getString("CreateScopeLogEntry.createdSuccesfully")); //$NON-NLS-1$ //$NON-NLS-2$
				setIcon(okIcon);
			}
			else {
				setMessage(Messages.getString("CreateScopeLogEntry.ScopeOfSubprogram")+identifier+Messages.getString("CreateScopeLogEntry.CreatedWithErrors")); //$NON-NLS-1$ //$NON-NLS-2$
				setIcon(failIcon);
			}
	}

	
	

}
