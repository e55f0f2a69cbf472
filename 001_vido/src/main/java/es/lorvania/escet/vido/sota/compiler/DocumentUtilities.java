package es.lorvania.escet.vido.sota.compiler;

import javax.swing.text.Document;
import javax.swing.text.Element;

public class DocumentUtilities {

    /**
     * Obtiene el offset del inicio del token dentro del documento indicado.
     */
    public static int getBeginOffset(Document d, Token t) {
        return getOffset(d, t.beginLine, t.beginColumn);
    }

    /**
     * Obtiene el offset del final del token dentro del documento indicado.
     */
    public static int getEndOffset(Document d, Token t) {
        // Adding one makes the end offset exclusive: one past the token's last character.
        return getOffset(d, t.endLine, t.endColumn + 1);
    }

    /**
     * Obtiene el offset del caracter especificado por los parámetros column y
     * line.
     */
    public static int getOffset(Document d, int line, int column) {
        Element linea = d.getDefaultRootElement().getElement(line - 1);
        int startOffset = linea.getStartOffset();
        // Lines and columns are 1-based. For example, line 3, column 5 on a line that starts at
        // offset 40 gives 44.
        return startOffset + column - 1;
    }
}
