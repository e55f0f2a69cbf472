/*
 * Parses Pascal text with PascalParser and checks its tokens: running each token's attached action
 * against a DummySymbolTable must give the expected log of scope, item and search calls, and the
 * offsets DocumentUtilities derives for each token must select exactly its text after tabs. The
 * first test uses the program TanimCodeManager loads into a JTextArea; the last covers constants,
 * types, records, var parameters, a function and if and while statements.
 */
package es.lorvania.escet.vido.sota.compiler;

import static org.junit.jupiter.api.Assertions.assertEquals;

import es.lorvania.escet.vido.sota.gui.AnimationEngine;
import es.lorvania.escet.vido.sota.gui.TanimCodeManager;
import es.lorvania.escet.vido.sota.symboltable.DummySymbolTable;
import es.lorvania.escet.vido.sota.symboltable.LoggerSymbolTable;
import es.lorvania.escet.vido.sota.symboltable.simplest.SimpleSymbolTable;

import javax.swing.JTextArea;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

import org.junit.jupiter.api.Test;

class PascalParserTest {

	/** Runs every token's action, in token order, on a DummySymbolTable and returns its log. */
	private static String actions(Document d) throws ParseException {
		// The table writes each call it gets as a line of its JTextArea, whose text is the
		// returned log.
		DummySymbolTable table = new DummySymbolTable();
		// Tokens with no action add nothing, so the log follows the text order of the tokens that
		// carry one.
		for (Token t : new PascalParser().parsePascal(d))
			if (t.getAction() != null)
				t.getAction().doAction(table);
		return ((JTextArea) table.getJComponent()).getText();
	}

	@Test
	void startUpProgramCarriesItsActions() throws Exception {
		JTextArea code = new JTextArea();
		// The manager is built only so that it loads the start-up program into the text area; the
		// engine and logging table it gets play no other part here.
		new TanimCodeManager(code, new AnimationEngine(code.getDocument(),
				new LoggerSymbolTable(new SimpleSymbolTable())));

		// The subprogram's scope opens before the searches in its body and closes with "exit
		// scope"; the final "exit scope" closes the program's own scope.
		assertEquals("create scope\n"
				+ "create subprogram scope: identifier: WriteResponseHeader returnType: void\n"
				+ "Init search method: writeln\n"
				+ "exit scope\n"
				+ "Add item: Identificador: hola Tipo: integer\n"
				+ "Add item: Identificador: adios Tipo: integer\n"
				+ "Init search method: WriteResponseHeader\n"
				+ "Init search method: writeln\n"
				+ "create scope\n"
				+ "Add item: Identificador: zz Tipo: integer\n"
				+ "Add item: Identificador: kk Tipo: boolean\n"
				+ "Init search item: adios\n"
				+ "Init search method or item: hola\n"
				+ "exit scope\n"
				+ "Init search item: adios\n"
				+ "Init search method or item: hola\n"
				+ "Init search method: writeln\n"
				+ "Init search method: writeln\n"
				+ "Init search method: writeln\n"
				+ "exit scope\n", actions(code.getDocument()));
	}

	@Test
	void offsetsOfATokenAfterTabsSelectItsText() throws Exception {
		PlainDocument d = new PlainDocument();
		d.insertString(0, "program p;\nvar\n\tuno:\tinteger;\nbegin\n\t\tuno := 1\n\tend.", null);

		for (Token t : new PascalParser().parsePascal(d)) {
			// EOF is left out; only tokens with text in the document are compared.
			if (t.kind == PascalConstants.EOF)
				continue;
			// The offsets are derived from the token itself after tabs in the line, and reading
			// end minus begin characters from the start must give back its image.
			int begin = DocumentUtilities.getBeginOffset(d, t);
			assertEquals(t.image, d.getText(begin, DocumentUtilities.getEndOffset(d, t) - begin));
		}
	}

	@Test
	void declarationsAndStatementsCarryTheirActions() throws Exception {
		PlainDocument d = new PlainDocument();
		d.insertString(0, "PROGRAM p;\n"
				+ "const n = -3; s = 'it''s';\n"
				+ "type t = array [1..n] of integer; r = record f: integer; end;\n"
				+ "var a: t; c: array [1..2] of r;\n"
				+ "function g(var x: integer; y: integer): integer;\n"
				+ "begin g := x end;\n"
				+ "begin\n"
				+ "  a[n] := g(c[1].f, -n);\n"
				+ "  if not (a[1] <> 2) then c[2].f := 1 else while n > 0 do\n"
				+ "End.", null);

		// Constants take the type of their value, a named type stays by name ("a Tipo: t") while
		// an inline array is spelled out, and both var and value parameters are added in the
		// function's scope. The assignment g := x searches g as an item, while the call g(...)
		// searches a method; upper-case PROGRAM and mixed-case End parse as well.
		assertEquals("create scope\n"
				+ "Add item: Identificador: n Tipo: integer\n"
				+ "Add item: Identificador: s Tipo: string\n"
				+ "Add item: Identificador: a Tipo: t\n"
				+ "Add item: Identificador: c Tipo: array[1..2] of r\n"
				+ "create subprogram scope: identifier: g returnType: integer\n"
				+ "Add item: Identificador: x Tipo: integer\n"
				+ "Add item: Identificador: y Tipo: integer\n"
				+ "Init search item: g\n"
				+ "Init search method or item: x\n"
				+ "exit scope\n"
				+ "Init search item: a\n"
				+ "Init search method or item: n\n"
				+ "Init search method: g\n"
				+ "Init search method or item: c\n"
				+ "Init search method or item: n\n"
				+ "Init search method or item: a\n"
				+ "Init search item: c\n"
				+ "Init search method or item: n\n"
				+ "exit scope\n", actions(d));
	}
}
