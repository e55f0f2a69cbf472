/*
 * Symbol-table action that adds one item when executed. Undoing it does nothing, so the item stays
 * in the table.
 */
package es.lorvania.escet.vido.sota.compiler.stactions;

import es.lorvania.escet.vido.sota.symboltable.Item;
import es.lorvania.escet.vido.sota.symboltable.SymbolTable;

public class AddItemAction extends SymbolTableAction {
    Item item;

    public AddItemAction(Item item) {
        this.item = item;
    }
    @Override
    public void doAction(SymbolTable symbolTable) {
        symbolTable.addItem(item);
    }
    @Override
    public void undoAction(SymbolTable symbolTable) {
        //No need to implement this
    }
}
