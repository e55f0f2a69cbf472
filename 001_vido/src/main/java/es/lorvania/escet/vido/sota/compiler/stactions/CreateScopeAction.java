package es.lorvania.escet.vido.sota.compiler.stactions;

import es.lorvania.escet.vido.sota.symboltable.SymbolTable;

/**
 * It inserts a new layer to the table of symbols
 */

public class CreateScopeAction extends SymbolTableAction {
    /**
     * Shared instance of this action
     */
    public static final CreateScopeAction ACTION = new CreateScopeAction();

    /**
     * Holds no state, so the shared ACTION instance can serve every token that opens a scope.
     */
    @Override
    public void doAction(SymbolTable symbolTable) {
        symbolTable.createScope();
    }

    @Override
    public void undoAction(SymbolTable symbolTable) {
        // No need of implementing this.
    }
    
}
