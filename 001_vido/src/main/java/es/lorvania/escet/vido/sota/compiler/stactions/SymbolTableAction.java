package es.lorvania.escet.vido.sota.compiler.stactions;

import es.lorvania.escet.vido.sota.symboltable.SymbolTable;

/**
 * Base class of the actions that can be stored in the tokens and represent
 * changes in the symbol table
 */
public abstract class SymbolTableAction {
    
    /**
     * Executes the action in the symbolTable
     */
    public abstract void doAction (SymbolTable symbolTable);

    /**
     * Undoes the action in the symbolTable
     */
    public abstract void undoAction (SymbolTable symbolTable);

}
