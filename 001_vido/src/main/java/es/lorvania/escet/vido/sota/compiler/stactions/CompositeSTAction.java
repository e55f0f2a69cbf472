package es.lorvania.escet.vido.sota.compiler.stactions;

import es.lorvania.escet.vido.sota.symboltable.SymbolTable;

import java.util.List;

/** 
 * Executes a list of actions on the table of symbols, in order
 */

public class CompositeSTAction  extends SymbolTableAction {

    List<SymbolTableAction> actions;

    public CompositeSTAction(List<SymbolTableAction> actions) {
        this.actions = actions;
    }
    
    @Override
    public void doAction(SymbolTable symbolTable) {
        // Children run in list order, and an empty list does nothing. Undo below does not reach
        // the children.
        for (SymbolTableAction sta : actions) {
            sta.doAction(symbolTable);
        }
    }

    @Override
    public void undoAction(SymbolTable symbolTable) {
        // No need of implementing this.
    }

}
