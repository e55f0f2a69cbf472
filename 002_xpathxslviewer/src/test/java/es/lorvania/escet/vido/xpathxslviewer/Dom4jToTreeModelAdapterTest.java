/*
 * Builds the adapter over a small parsed document with no highlight list and walks it only through
 * the TreeModel methods.
 */
package es.lorvania.escet.vido.xpathxslviewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.junit.jupiter.api.Test;

class Dom4jToTreeModelAdapterTest {

	@Test
	void walksTheDocumentFromItsRootElement() throws Exception {
		Document document = DocumentHelper.parseText("<a><b/><c>text</c></a>");
		Dom4jToTreeModelAdapter model = new Dom4jToTreeModelAdapter(document, new HashMap(), null);

		AdapterNode root = (AdapterNode) model.getRoot();
		// The root wraps the document's root element a, not the Document itself.
		assertSame(document.getRootElement(), root.getDom4jNode());
		// b and c are the two children of a.
		assertEquals(2, model.getChildCount(root));
		assertFalse(model.isLeaf(root));

		AdapterNode c = (AdapterNode) model.getChild(root, 1);
		assertEquals("c", c.getDom4jNode().getName());
		// Asking twice returns the same AdapterNode, so children come from the shared node map and
		// are not rebuilt on each call.
		assertSame(c, model.getChild(root, 1));
		assertEquals(1, model.getIndexOfChild(root, c));

		Object text = model.getChild(c, 0);
		// The text node inside c has no children, so it is a leaf, and its toString is the bare
		// text.
		assertTrue(model.isLeaf(text));
		assertEquals("text", text.toString());
	}
}
