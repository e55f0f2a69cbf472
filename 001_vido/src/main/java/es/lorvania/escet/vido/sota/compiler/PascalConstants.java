/*
 * Token kind numbers shared by the Pascal scanner and parser, with tokenImage giving a printable
 * image for each kind, indexed by kind number.
 */
package es.lorvania.escet.vido.sota.compiler;

public interface PascalConstants {
    // Identificadores para "especiales"
    int EOF = 0;
    // Palabras clave
    int AND = 5;
    int CONST = 6;
    int ELSE = 7;
    int MOD = 8;
    int OR = 9;
    int RECORD = 10;
    int VAR = 11;
    int ARRAY = 12;
    int DIV = 13;
    int END = 14;
    int NOT = 15;
    int PROCEDURE = 16;
    int FUNCTION = 17;
    int THEN = 18;
    int WHILE = 19;
    int BEGIN = 20;
    int DO = 21;
    int IF = 22;
    int OF = 23;
    int PROGRAM = 24;
    int TYPE = 25;
    // Elementos léxicos
    int ID = 26;
    int NUMERO = 27;
    int CADENA = 28;
    // Estado léxico por defecto
    int DEFAULT = 0;
    /**
     * Entries are indexed by kind, so entry 5 is "AND" to match AND = 5. Entries 1 to 4 are the
     * blank, tab, newline and carriage-return kinds, and entries from 29 on are punctuation and
     * operators; none of these has a named constant.
     */
    String[] tokenImage = { "<EOF>", "\" \"", "\"\\t\"", "\"\\n\"",
            "\"\\r\"", "\"AND\"", "\"CONST\"", "\"ELSE\"", "\"MOD\"",
            "\"OR\"", "\"RECORD\"", "\"VAR\"", "\"ARRAY\"", "\"DIV\"",
            "\"END\"", "\"NOT\"", "\"PROCEDURE\"", "\"FUNCTION\"",
            "\"THEN\"", "\"WHILE\"", "\"BEGIN\"", "\"DO\"", "\"IF\"",
            "\"OF\"", "\"PROGRAM\"", "\"TYPE\"", "<ID>", "<NUMERO>",
            "<CADENA>", "\"(\"", "\")\"", "\";\"", "\".\"", "\"=\"",
            "\"[\"", "\"..\"", "\"]\"", "\":\"", "\",\"", "\":=\"",
            "\"<\"", "\">\"", "\"<=\"", "\">=\"", "\"<>\"", "\"*\"",
            "\"+\"", "\"-\"" };
}
