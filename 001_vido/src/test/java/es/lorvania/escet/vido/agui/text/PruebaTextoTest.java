/*
 * Checks PruebaTexto's offsets, line and column positions and the node found at an offset, and how
 * collapsing and expanding the "bloque" view rewrites the text. It also builds the tree by hand
 * with the block first, and checks that a right-click adding no menu items leaves no highlight.
 */
package es.lorvania.escet.vido.agui.text;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import org.junit.jupiter.api.Test;

class PruebaTextoTest {

	// The collapse button's space sits before "begin", so the lines start at 0, 16, 23, 41 and 58.
	static final String EXPANDIDO = "program prueba;\n begin\n  writeln('uno');\n  writeln('dos')\nend.";

	@Test
	void offsetsLinesAndNodesOfTheText() {
		PruebaTexto texto = new PruebaTexto();
		assertEquals(EXPANDIDO, texto.getText());

		assertEquals(25, texto.getOffset(3, 3));
		assertThrows(Error.class, () -> texto.getOffset(7, 1));

		assertEquals("1:1", texto.getLineColumnPosition(0).toString());
		assertEquals("3:3", texto.getLineColumnPosition(25).toString());
		assertEquals("1:16", texto.getLineColumnPosition(15).toString());

		assertEquals("programa", texto.getNodeAt(5).getUserObject());
		// At offset 25 the node prints as the block's first writeln line, while its user object
		// reads "bloque".
		assertEquals("  writeln('uno');\n", texto.getNodeAt(25).toString());
		assertEquals("bloque", texto.getNodeAt(25).getUserObject());
	}

	@Test
	void collapseShowsTheBlockContentAndKeepsTheButtonExpandRestores() {
		PruebaTexto texto = new PruebaTexto();
		NodeCollapsableView vista = (NodeCollapsableView) texto.getViews().get(0);

		vista.action();
		assertEquals("program prueba;\n {...}", texto.getText());
		assertEquals(true, vista.isCollapsed());

		vista.action();
		assertEquals(EXPANDIDO, texto.getText());
		assertEquals(false, vista.isCollapsed());
		// The leaf before the block ends at the block's start again.
		assertEquals("bloque", texto.getNodeAt(25).getUserObject());
		assertEquals("program prueba;\n ", texto.getNodeAt(5).toString());
	}

	@Test
	void aBlockAtTheStartOfTheTextKeepsItsButtonOutsideWhenCollapsed() {
		JTextPaneHighlight texto = new JTextPaneHighlight();
		texto.setText(PruebaTexto.TEXTO);
		PruebaTexto.Fabrica fabrica = new PruebaTexto.Fabrica(texto.getDocument());
		TextEntity programa = fabrica.createTextEntity("programa");
		TextEntity bloque = fabrica.createTextEntity("bloque");
		fabrica.createPartOfRelation(programa, bloque);
		fabrica.createPartOfRelation(bloque, fabrica.createTextEntity(0, 16, 0));
		fabrica.createPartOfRelation(programa, fabrica.createTextEntity(16, 61, 0));
		texto.setRootNode((Node) programa);
		texto.createPositions();
		texto.createComponentsForInteractiveViews(fabrica);
		NodeCollapsableView vista = (NodeCollapsableView) texto.getViews().get(0);

		vista.action();
		// With the block first, the button's space still comes before "{...}"; after expanding,
		// the leading space stays but the first leaf's text does not take it in.
		assertEquals(" {...}" + PruebaTexto.TEXTO.substring(16), texto.getText());
		vista.action();
		assertEquals(" " + PruebaTexto.TEXTO, texto.getText());
		assertEquals("program prueba;\n", texto.getNodeAt(5).toString());
	}

	@Test
	void aContextClickWithNoMenuItemsLeavesNoHighlight() throws Exception {
		PruebaTexto texto = new PruebaTexto();
		texto.setSize(600, 600);
		Rectangle r = texto.modelToView(25);
		texto.processMouseEvent(new MouseEvent(texto, MouseEvent.MOUSE_PRESSED, 0, 0, r.x, r.y, 1, true, MouseEvent.BUTTON3));
		assertEquals(0, texto.getHighlighter().getHighlights().length);
	}
}
