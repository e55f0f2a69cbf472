/*
 * Checks, on the movies example, Documento's XPath search and the way it formats results, and
 * checks that abbreviated XPath is expanded. It also checks Actions.transformar on the shop
 * example and on a stylesheet that is not well formed.
 */
package es.lorvania.escet.vido.xpathxslviewer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.dom4j.Document;
import org.junit.jupiter.api.Test;

class DocumentoTest {

	/**
	 * Opens a bundled example by its resource name and parses it into a dom4j Document.
	 */
	private static Document ejemplo(String recurso) throws Exception {
		return Documento.parsearDocumento(new Actions().abrirRecurso(recurso));
	}

	@Test
	void buscaEnUnEjemploYFormateaCadaTipoDeNodo() throws Exception {
		String cadena = "//comment() | //movie[@type=\"mystery\"]/comments | //movie[@type=\"sci-fi\"]/@type"
				+ " | //movie[@type=\"sci-fi\"]/actor[1]/text()";
		List nodos = Documento.buscar(ejemplo(Ejemplos.moviesxml), cadena);
		// One node comes back per branch of the union.
		assertEquals(4, nodos.size());
		// Nodes come in document order, not in the order of the union's branches. Each follows a
		// rule inside a pre, an attribute prints as name="value", and an element prints as escaped
		// XML on a new line.
		assertEquals("El resultado para <B>" + cadena + "</B> es:"
				+ "<hr><pre>&#60;!-- Películas inventadas para probar XPath; type indica el género --&#62;</pre>"
				+ "<hr><pre>type=\"sci-fi\"</pre>"
				+ "<hr><pre>Andrés Vidal</pre>"
				+ "<hr><pre>\n&#60;comments&#62;Un clásico de detectives con final inesperado.&#60;/comments&#62;</pre>",
				Documento.formatearResultado(nodos, cadena));
	}

	@Test
	void expandeLasAbreviaturasYRechazaUnaCadenaInvalida() throws Exception {
		// Each abbreviation becomes its full axis: "//" becomes /descendant-or-self::node()/, a
		// bare step gains child::, and "@" becomes attribute::.
		assertEquals("/descendant-or-self::node()/child::movie/attribute::type", Documento.expandedXpath("//movie/@type"));
		// An unclosed predicate makes the expansion throw.
		assertThrows(Exception.class, () -> Documento.expandedXpath("//movie["));
	}

	@Test
	void transformaUnEjemploConSuHojaYDevuelveElErrorDeUnaHojaRota() throws Exception {
		Document tienda = ejemplo(Ejemplos.tiendaxml);
		String html = Actions.transformar(new Actions().abrirRecurso(Ejemplos.tiendaxsl), tienda);
		// The transformed output starts with an XML declaration.
		assertTrue(html.startsWith("<?xml"), html);
		assertTrue(html.contains("<h1>Todo Informática</h1>"), html);
		assertTrue(html.contains("<td>Agotado</td>"), html);

		String rota = "<xsl:stylesheet version=\"1.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\"><xsl:template match=\"/\"><p></xsl:template></xsl:stylesheet>";
		// A stylesheet that is not well formed does not throw; transformar returns the parser's
		// message as its result.
		assertTrue(Actions.transformar(rota, tienda).contains("\"p\" must be terminated by the matching end-tag"));
	}
}
