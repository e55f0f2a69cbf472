package es.lorvania.escet.vido.sota.symboltable;

import es.lorvania.escet.vido.sota.compiler.Token;

import java.awt.Color;

import javax.swing.Icon;

/**
 * Represents a log entry. An animation step done by the model of the symbol
 * table
 * @module Symbol Table Module
 */
public abstract class LogEntry {
	
	/**Log message to be shown in the log area*/
	String message;
	/**Color to colorize message*/
	Color color;
	/**Icon we can show before the message*/
	Icon icon;
	/**Current token working*/
	Token token;
	
	/**
	 * Constructor
	 * @param token Current token when entry was done
	 */	
	public LogEntry(Token token) {	
		// Message, colour and icon start null. The subclasses set message and icon in their
		// constructors but never a colour.
		this.token = token;
	}


	public Color getColor() {
		return color;
	}



	public Icon getIcon() {
		return icon;
	}



	public String getMessage() {
		return message;
	}



	public Token getToken() {
		return token;
	}



	public void setColor(Color color) {
		this.color = color;
	}



	public void setIcon(Icon icon) {
		this.icon = icon;
	}



	public void setMessage(String message) {
		this.message = message;
	}



	public void setToken(Token token) {
		this.token = token;
	}
	
	@Override
	public String toString() {
		// DefaultListCellRenderer uses this text as the cell label, so the message is what the log
		// list displays.
		return message;		
	}

}
