package es.lorvania.escet.vido.sota.compiler.stactions;

import es.lorvania.escet.vido.sota.symboltable.SymbolTable;

/**
 * It deletes a level from the table of symbols
 */

public class ExitScopeAction extends SymbolTableAction {
    /**
     * Shared instance of this action
     */
    public static final ExitScopeAction ACTION = new ExitScopeAction();

    /**
     * Holds no state, so the shared ACTION instance can serve every token that closes a scope.
     */
    @Override
    public void doAction(SymbolTable symbolTable) {
        symbolTable.exitScope();
    }

    @Override
    public void undoAction(SymbolTable symbolTable) {
        // No need of implementing this.
    }
    
}
