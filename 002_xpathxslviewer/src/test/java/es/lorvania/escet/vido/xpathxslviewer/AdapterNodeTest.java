/*
 * Builds a tree model over the movies example, with the nodes matched by an XPath union as the
 * highlight list. It then checks how each node's toString marks a match in blue bold HTML.
 */
package es.lorvania.escet.vido.xpathxslviewer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;

import org.dom4j.Document;
import org.junit.jupiter.api.Test;

class AdapterNodeTest {

	@Test
	void marcaLosNodosEncontradosEnElArbol() throws Exception {
		Document movies = Documento.parsearDocumento(new Actions().abrirRecurso(Ejemplos.moviesxml));
		String cadena = "//movie[@type=\"mystery\"] | //movie[1]/@type | //movie[@type=\"sci-fi\"]/actor[1]/text()";
		Dom4jToTreeModelAdapter modelo = new Dom4jToTreeModelAdapter(movies, new HashMap(), Documento.buscar(movies, cadena));
		AdapterNode raiz = (AdapterNode) modelo.getRoot();

		// A matched element has its name highlighted; child 3 is the mystery movie.
		assertEquals("<html>&#60;<FONT COLOR=blue><B>movie</B></FONT> type=&#34;mystery&#34;&#62;", raiz.child(3).toString());
		// A matched attribute highlights only that attribute inside the start tag of child 1.
		assertEquals("<html>&#60;movie <FONT COLOR=blue><B>type=&#34;comedy&#34; </B></FONT>&#62;", raiz.child(1).toString());
		assertEquals("<html>&#60;movie type=&#34;sci-fi&#34;&#62;", raiz.child(2).toString());
		// The matched text of the sci-fi movie's first actor is highlighted, while the next
		// actor's text is not matched and stays plain, without HTML.
		assertEquals("<html><FONT COLOR=blue><B>Andrés Vidal</B></FONT COLOR=blue>", raiz.child(2).child(1).child(0).toString());
		assertEquals("Elena Robles", raiz.child(2).child(2).child(0).toString());
	}
}
