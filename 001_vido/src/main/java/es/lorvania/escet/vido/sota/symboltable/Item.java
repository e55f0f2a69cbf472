package es.lorvania.escet.vido.sota.symboltable;

/**
 * Represents an item in the Symbol Table
 * 
 * @module Symbol Table Module
 */
public class Item {

	/**
	 * Item nature. An item can be a PARAMETER, a VARIABLE or
	 * a SUBPROGRAM
	 */
	public enum Nature { PARAMETER, VARIABLE, SUBPROGRAM };
	
	
	/**
	 * Identifier of this item
	 */
	String identifier;
			
	/**
	 * Item Type
	 */
	String type;
	
	/**
	 * Item nature of this item
	 */
	Nature nature;
	
	/**
	 * Constructor
	 * @param identifier
	 * @param type
	 * @param nature
	 */
	public Item(String identifier, String type, Nature nature) {
		super();
		this.identifier = identifier;
		this.type = type;		
		this.nature = nature;
	}
	
	/**
	 * Getter
	 * @return the type
	 */
	public String getType() {
		return type;
	}
	
	/**
	 * Getter
	 * @return the nature
	 */
	public Nature getNature() {
		return nature;
	}

		
	/**
	 * Getter
	 * @return identifier
	 */
	public String getIdentifier() {
		return identifier;
	}
	
	
	/**
	 * Includes the localized labels with identifier and type only; nature is left out.
	 * DummySymbolTable logs items through this text.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer(); 
		sb.append(Messages.getString("Item.Identifier") + identifier); //$NON-NLS-1$ 
		sb.append(Messages.getString("Item.Type") + type); //$NON-NLS-1$
		return sb.toString();
	}
	
	
}
