package es.lorvania.escet.vido.sota.symboltable;

/**
 * Represent a Subprogram in Symbol Table
 * 
 * @module Symbol Table Module
 */
public interface Subprogram {
	/**
	 * Return the subprogram identifier
	 * @return Return the subprogram identifier
	 */
	public String getIdentifier();

	/**
	 * Return the type of the returns subprogram
	 * @return Return the type of the returns subprogram
	 */
	public String getReturnType();
	
	/**
	 * Returns the type of the parameter at index position
	 * @param index position of the parameter
	 * @return Return the type of the parameter at index position
	 */
	public String getParameterType(int index);
	
	
	/**
	 * Returns the number of parameters the subprogram has
	 * @return Returns the number of parameters the subprogram has
	 */
	public int getNumOfParameters(); 
	
}
