/*
 * Holds the classpath paths of the bundled example XML documents and XSLT stylesheets as
 * package-visible static strings. The leading "/" makes getResourceAsStream, as used in
 * abrirRecurso, resolve each path from the classpath root instead of this package.
 */
package es.lorvania.escet.vido.xpathxslviewer;

public class Ejemplos {

	/** static resource paths of the examples */
	
	static String articulosxml = "/ejemplos/articulos.xml" ;
	static String articulosxsl = "/ejemplos/articulos.xsl" ;
	/**
	 * The movies, catalog and zvon documents have no matching stylesheet field.
	 */
	static String moviesxml = "/ejemplos/movies.xml";
	static String catalogxml = "/ejemplos/catalog.xml";
	static String attrToElemxml = "/ejemplos/AttrToElem.xml";
	static String attrToElemxsl = "/ejemplos/AttrToElem.xsl";
	static String cellphoneServicePlansxml = "/ejemplos/CellphoneServicePlans.xml";
	static String cellphoneServicePlansxsl = "/ejemplos/CellphoneServicePlans.xsl";
	static String portfolioxml = "/ejemplos/portfolio.xml";
	static String portfolioxsl = "/ejemplos/portfolio.xsl";
	static String zvonxml = "/ejemplos/zvon.xml";
	static String tiendaxml = "/ejemplos/tienda.xml";
	static String tiendaxsl = "/ejemplos/tienda.xsl";

}
