/*
 * Symbol-table action that starts a lookup of one identifier among items, subprograms or both,
 * chosen by its search mode. Undoing it does nothing.
 */
package es.lorvania.escet.vido.sota.compiler.stactions;

import es.lorvania.escet.vido.sota.symboltable.SymbolTable;

public class SearchIdentifierAction extends SymbolTableAction {

    String identifier;
    SearchMode searchMode;
    
    public enum SearchMode {
        ITEM, SUBPROGRAM, ITEM_AND_SUBPROGRAM
    }
    public SearchIdentifierAction (String identifier, SearchMode searchMode) {
        this.identifier = identifier;
        this.searchMode = searchMode;
    }
    @Override
    public void doAction(SymbolTable symbolTable) {
        switch (searchMode) {
            case ITEM:
                symbolTable.initSearchItem(identifier);
                break;
            case SUBPROGRAM:
                symbolTable.initSearchMethod(identifier);
                break;
            case ITEM_AND_SUBPROGRAM:
                symbolTable.initSearchMethodOrItem(identifier);
                break;
            // This is reached only if a SearchMode constant has no case here; a null mode throws
            // NullPointerException at the switch instead.
            default : 
                //Should never happen
                throw new Error();
        }
    }
    @Override
    public void undoAction(SymbolTable symbolTable) {
    }

}
