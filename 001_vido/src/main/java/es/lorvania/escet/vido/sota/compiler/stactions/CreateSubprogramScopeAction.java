package es.lorvania.escet.vido.sota.compiler.stactions;

import es.lorvania.escet.vido.sota.symboltable.SymbolTable;

/**
 * It inserts a new layer to the table of symbols and adds this subprogram as an item
 */
public class CreateSubprogramScopeAction extends SymbolTableAction {
    
    String identifier;
    String returnType;
    
    /**
     * 
     * @param identifier
     * @param returnType the return type or null if no return type (it's a procedure)
     */
    public CreateSubprogramScopeAction(String identifier, String returnType) {
        this.identifier = identifier;
        // A null return type marks a procedure and is stored as "void". This way the table never
        // receives a null type.
        this.returnType = returnType != null? returnType: "void";
    }
    
    @Override
    public void doAction(SymbolTable symbolTable) {
        symbolTable.createSubprogramScope(identifier, returnType);
    }

    @Override
    public void undoAction(SymbolTable symbolTable) {
        // No need of implementing this.
    }
    
}
