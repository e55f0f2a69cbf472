/*
 * Runs the Pascal grammar over a Swing document's full text and returns, in request order, the
 * tokens the parser pulled from the scanner.
 */
package es.lorvania.escet.vido.sota.compiler;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

public class PascalParser {

    /**
     * Realiza el análisis sintáctico.
     */
    public List<Token> parsePascal(Document d) throws ParseException,
            TokenMgrError {
        String text;
        try {
            text = d.getText(0, d.getLength());
        } catch (BadLocationException e) {
            // The range 0 to getLength() lies within the document, so a BadLocationException is
            // treated as an internal error.
            throw new Error(e);
        }
        final List<Token> tokens = new ArrayList<Token>();
        SimpleCharStream stream = new SimpleCharStream(new StringReader(text));
        // DocumentUtilities takes a column as a character count, so a tab is one column.
        stream.setTabSize(1);
        // This anonymous subclass appends each token the parser requests to the shared list.
        PascalTokenManager ptm = new PascalTokenManager(stream) {

            @Override
            public Token getNextToken() {
                Token t = super.getNextToken();
                tokens.add(t);
                return t;
            }
        };

        Pascal pascal = new Pascal(ptm);
        // Tokens are collected as a side effect of this call; if it throws, the partial list is
        // never returned.
        pascal.programa();
        return tokens;
    }

}
