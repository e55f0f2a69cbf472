/*
 * Scope of a subprogram that also records its name and return type. Every item added to it is
 * kept, in insertion order, as the parameter list read by index.
 */
package es.lorvania.escet.vido.sota.symboltable.simplest;

import es.lorvania.escet.vido.sota.symboltable.Item;
import es.lorvania.escet.vido.sota.symboltable.Subprogram;
import es.lorvania.escet.vido.sota.symboltable.SymbolTable;

import java.util.ArrayList;
import java.util.List;

public class SubprogramScope extends Scope implements Subprogram {
	private String identifier;
	private String returnType;
	List<Item> params = new ArrayList<Item>();
	
	public SubprogramScope (Scope parent, String identifier, String returnType) {
		super(parent);
		this.identifier = identifier;
		this.returnType = returnType;
	}

	@Override
	public SymbolTable.AddReport addItem(Item item) {
		// Only items added successfully become parameters, so a duplicate does not shift the later
		// parameter indices.
		if (super.addItem(item) == SymbolTable.AddReport.SUCCESFULY) {
			params.add(item);
			return SymbolTable.AddReport.SUCCESFULY;
		} else {
			return SymbolTable.AddReport.DUPLICATED_IDENTIFIER;
		}
	}

	public String getIdentifier() {
		return identifier;
	}

	public String getReturnType() {
		return returnType;
	}

	@Override
	public String getParameterType(int index) {
		// Only the upper bound is checked here; a negative index reaches List.get, which throws
		// IndexOutOfBoundsException.
		if (index < params.size()) {
			return params.get(index).getType();
		} else {
			throw new ArrayIndexOutOfBoundsException(index);
		}
	}

	@Override
	public int getNumOfParameters() {
		return params.size();
	}

}
