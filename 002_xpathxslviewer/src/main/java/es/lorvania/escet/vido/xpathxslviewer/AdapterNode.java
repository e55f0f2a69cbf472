package es.lorvania.escet.vido.xpathxslviewer;

import java.util.HashMap;
import java.util.List;

import org.dom4j.Attribute;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Node;

/**
 * AdapterNode. Class that adapts a node to be included in the tree.
 * 
 * 
 *
 * */
	
public class AdapterNode {
		
    private Node dom4jNode;
    private Document DOM4J;
    private HashMap mapa;
    private List lista;
       
    /** Constructor. Take a node and defines it as a node of dom4j.
     *  It also keeps the document DOM4J, the map of created nodes and the list of highlighted nodes. */
	
    public AdapterNode(Node node, Document DOM4JDoc, HashMap mapaNodos, List listanodos) {
    	// Se crea un AdapterNode pasándole el Node de dom4j, el Document de dom4j
    	// y los contenidos especiales
    	dom4jNode = node;
    	// mapa is shared by all adapters of one tree, so each dom4j node maps to one AdapterNode.
    	// lista holds the nodes to highlight and may be null.
    	DOM4J=DOM4JDoc;
    	mapa=mapaNodos;
    	lista=listanodos;
    }
       
    /** toString. Returns the HTML label of the node, highlighting the nodes contained in the list. */
	
    public String toString() {
    	String s="";
       	boolean esta=false;
    	
    	// Emprendemos las siguientes acciones según sea el tipo de nodo que estamos tratando
    	String nodeName=dom4jNode.getName();
        StringBuilder sb=new StringBuilder();
        
        // Elements render as an HTML label. The angle brackets and quotes are written as entities
        // so the node's markup shows as text, e.g. element a with id="1" gives "<html>&#60;a
        // id=&#34;1&#34;&#62;".
        if (dom4jNode instanceof Element) { 
        	// Para obtener las diferentes versiones de los nodos de tipo Element es mejor
        	// convertir el Node a dom4j.Element
        	Element elemento = (Element) dom4jNode;            	
        	List atributos=elemento.attributes();
        	for (int i=0;i<atributos.size();i++){
        		esta=false;
        		Attribute n = (Attribute) atributos.get(i);
        		// The value is escaped, so it shows as text.
        		String valor = Documento.escapar(n.getText());
        		// indexOf uses equals, so an attribute is highlighted only if the XPath result
        		// holds that same node.
        		if (lista!=null)
        			esta=lista.indexOf(n)!=-1;
        		if (esta == true) {
            		sb.append(new StringBuffer("<FONT COLOR=blue><B>")
            		.append(n.getName()).append("=&#34;")
            		.append(valor).append("&#34; ")
            		.append("</B></FONT>").toString());
            	}
            	else {
            		sb.append(new StringBuffer(n.getName())
                	.append("=&#34;")
                	.append(valor).append("&#34; ").toString());
            	}
        	}
        		
        	// With no attributes, no space is put between the name and the closing bracket.
        	if (sb.length()==0) {
        		esta=false;
        		if (lista!=null)
        			esta=lista.indexOf(dom4jNode)!=-1;
        		if (esta) {
        			s+=new StringBuffer("&#60;<FONT COLOR=blue><B>")
            		.append(nodeName).append("</B></FONT>")
            		.append(sb.toString().trim()).append("&#62;").toString();
        		}
        		else {
        			s+=new StringBuffer("&#60;").
        			append(nodeName).
        			append(sb.toString().trim()).append("&#62;").toString();
        		}
        	}
        	else {    
        		esta=false;
        		if (lista!=null)
        			esta=lista.indexOf(dom4jNode)!=-1;
        		if (esta) {
            		s+=new StringBuffer("&#60;<FONT COLOR=blue><B>")
            		.append(nodeName).append("</B></FONT>")
            		.append(" ").append(sb.toString().trim()).append("&#62;").toString();
        		}
        		else {
        			s+=new StringBuffer("&#60;").
            		append(nodeName).append(" ").
            		append(sb.toString().trim()).append("&#62;").toString();       			
        		}
        	}
	    	return new StringBuffer("<html>").append(s).toString();
    	}
        else { 
        	// Nodes that are not elements return plain text unless highlighted; only highlighted
        	// ones become HTML labels.
        	esta=false;
        	if (lista!=null)
    			esta=lista.indexOf(dom4jNode)!=-1;
        	if (esta)
        		return new StringBuffer("<html><FONT COLOR=blue><B>")
				.append(Documento.escapar(dom4jNode.getText()))
				.append("</B></FONT COLOR=blue>").toString();
        	return dom4jNode.getText();
        }      
    }
	
    /** index. Obtains the index of a child node through its AdapterNode, or -1 if it is not a child. */
	
    public int index(AdapterNode child) {
    	// Matches on the wrapped dom4j node by identity. Each scanned child is created and cached
    	// through child().
    	int count = childCount();
    	for (int i=0; i<count; i++) {
    		AdapterNode n = this.child(i);
    		if (child.dom4jNode == n.dom4jNode) 
    			return i;
    	}
    	return -1;
    }

    /** child. Takes a node's children */
	
    public AdapterNode child(int searchIndex) {
        // Non-element nodes have no children and return null. searchIndex must be between 0 and
        // childCount()-1.
        if (dom4jNode instanceof Element) {
        	Element elemento = (Element) dom4jNode;
        	Node node = elemento.node(searchIndex);
        	AdapterNode nodo = (AdapterNode) mapa.get(node);
        	if (nodo == null) {
        		nodo=new AdapterNode(node, DOM4J,mapa,lista);    		
        		// Caching keeps the same AdapterNode for a node across tree queries, which index()
        		// and the tree's path lookups depend on.
        		mapa.put( node, nodo );
        	}
        	return nodo;
        }
    	else {
    		return null;
    	}
    }

    /** childCount. Counts the number of child nodes */
	
    public int childCount() {
        if (dom4jNode instanceof Element) {
        	Element elemento = (Element) dom4jNode;
            // Counts every content node, including text, comments and processing instructions, not
            // just elements.
            return elemento.nodeCount();
        }
    	else {
    		return 0;
    	}
    }
    
    /** getdom4jNode. Returns the original Node */
    
    public Node getDom4jNode() {
    	return dom4jNode;
    }   
}
