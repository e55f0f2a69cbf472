package es.lorvania.escet.vido.xpathxslviewer;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.List;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

import org.dom4j.Attribute;
import org.dom4j.Comment;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.Text;
import org.dom4j.XPath;
import org.dom4j.io.DOMWriter;
import org.dom4j.io.DocumentResult;
import org.dom4j.io.DocumentSource;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.SAXReader;
import org.dom4j.io.XMLWriter;
import org.jaxen.JaxenException;
import org.jaxen.dom4j.Dom4jXPath;

/**
	Class Documento represents a XML document through a DOM4J Document.
	
	*/

public class Documento {

	public static Document parsearDocumento(String contenido) throws Exception {
		/** <b>Pre-condition</b> the XML String. If it is not a right XML there will be not optimal behavior 
			<br><b>Post-condition</b> it will return a Document XML by DOM4J */

		StringReader sr=new StringReader(contenido);	
		SAXReader saxReader=new SAXReader();
		// No se resuelven entidades externas
		saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document document;
		document=saxReader.read(sr);
		saxReader.getDocumentFactory();
		// Blank text nodes are removed before the tree is built, so indentation does not show up
		// as nodes.
		modifyElement(document.getRootElement());
		// The no-argument XMLWriter prints the parsed document to standard output.
		XMLWriter writer = new XMLWriter();
		writer.write(document);
		writer.flush();
		return document;
	}

	public static void modifyElement(Element element) {
		/** <b>Pre-condition</b> a dom4j.Element. <br><b>Post-condition</b> dom4j.Element will be modificate
		in order to remove all the empty text nodes of the XML. */
		List children = element.content();
        // content() is the element's live list, so a removal here changes the document itself.
        for (int i = 0; i < children.size(); i++) {
            final Node child = (Node)children.get(i);
            if (child.getNodeType() == Node.TEXT_NODE) {
                String texte = child.getText().trim();
                if (texte.length() == 0) {
                	// The i-- keeps the index on the node that shifted into slot i. For example,
                	// with [blank, <b>, blank], <b> is still checked after index 0 is removed.
                	children.remove(i--);
                }

            }
            else if (child.getNodeType() == Node.ELEMENT_NODE) {
            	modifyElement((Element)child);
            }
        }
    }
	
	public static org.w3c.dom.Document transformtoDOM(Document doc) throws DocumentException {
		DOMWriter writer=new DOMWriter();	
		return writer.write(doc);
	}
	
	public static List buscar(Document documento, String cadena) {
		//Usamos DOM4j para realizar una búsqueda con el XPath que nos introducen
		XPath xpathSelector=DocumentHelper.createXPath(cadena);			
		// The list may mix elements, attributes, text and comments. An invalid expression throws
		// at createXPath.
		return xpathSelector.selectNodes(documento);
	}
	
	public  static String expandedXpath(String cadena) throws JaxenException {
		/**receives a XPath and returns a long XPath
		<br><b>pre-condition</b> a XPath String
		<br><b>post-condition</b> a long XPath will be returned*/
		// The text of jaxen's parsed expression is its expanded form, e.g. "//a" gives
		// "/descendant-or-self::node()/child::a"; an invalid expression throws.
		return new Dom4jXPath(cadena).getRootExpr().getText();
	}
	
	/** Escapes '&' (first), '<' and '>' so that a value shows as text in the HTML panes. */
	static String escapar(String texto) {
		return texto.replaceAll("\\&","&#38;").replaceAll("\\<", "&#60;").replaceAll("\\>", "&#62;");
	}

	public static String formatearResultado (List results, String cadena) {
		/**format the result of the search with XPath*/
		Iterator elementIterator = results.iterator();
		// The heading is built before the loop, so reusing cadena below does not change it.
		String resultado=new StringBuffer("El resultado para <B>").append(cadena).append("</B>").append(" es:").toString();
		while (elementIterator.hasNext()) {
			Object o = elementIterator.next();
			if (o instanceof Attribute) {
		        Attribute attribute = (Attribute) o;
		        resultado= new StringBuffer(resultado).append("<hr><pre>")
                .append(attribute.getName()).append("=\"")
                .append(escapar(attribute.getValue())).append("\"")
                .append("</pre>").toString();
	        }      
			else if (o instanceof Text) {
		        Text texto = (Text) o;
		        resultado= new StringBuffer(resultado).append("<hr><pre>")
		        .append(escapar(texto.getText()))
                .append("</pre>").toString();
	        }
			else if (o instanceof Comment) {
		        Comment comentario = (Comment) o;
		        resultado= new StringBuffer(resultado).append("<hr><pre>")
                .append("&#60;!--").append(escapar(comentario.getText()))
                .append("--&#62;").append("</pre>").toString();
	        }
			else if (o instanceof Element){
				Element element = (Element) o;
				StringWriter sw = new StringWriter();
		        try {
		            // Indents with four spaces and puts elements on new lines.
		            final OutputFormat of = new OutputFormat("    ", true);
		            final XMLWriter escritor = new XMLWriter(sw,of);
		            escritor.write(element);
		        }
		        catch (IOException ex) {
		        }
		        cadena = sw.toString();
		        // '&' must be escaped first; otherwise the '&' of entities added by the next
		        // replacements would be escaped again.
		        cadena = cadena.replaceAll("\\&","&#38;");
		        cadena = cadena.replaceAll("\\<", "&#60;");
		        cadena = cadena.replaceAll("\\>", "&#62;");
		        cadena = cadena.replaceAll("\\\"", "&#34;");
		        cadena = cadena.replaceAll("\\'", "&#39;");
		        resultado= new StringBuffer(resultado).append("<hr><pre>")
		        .append(cadena)
                .append("</pre>").toString();				
			}
		}
		return resultado;
		
	}
	
	public static String styleDocument(Document document, String stylesheet ) 
	/** styleDocument. Convert the XML document based on the xsl document supplied.
	  * <br><b>Pre-condition</b> the document must be parsed previously.
	  * <br><b>Post-condition</b> the transformed document is returned.
	  */
	throws TransformerException, IOException {
		StringReader sr=new StringReader (stylesheet);
		TransformerFactory factory=TransformerFactory.newInstance();
		// A malformed stylesheet throws TransformerException here, before the document is touched.
		Transformer transformer = factory.newTransformer ( new StreamSource(sr));
		// processing
		DocumentSource source = new DocumentSource( document );
		DocumentResult result = new DocumentResult();
		transformer.transform( source, result );
		// return the transformed document
		Document transformedDoc = result.getDocument();	
		// The result is built as a dom4j Document and serialized with asXML.
		return transformedDoc.asXML();
	}
}
