package es.lorvania.escet.vido.jsd;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Esta interfaz debe ser implementada por los componentes swing que
 * deseen ser persistentes a través de XML.
 * 
 *
 */
public interface XMLPersistent 
{
	/**
	 * Procesa un nodo XML con la información necesaria para
	 * volver a obtener el estado del componente. Es importante
	 * saber que la posición y tamaño del componente ya es gestionado
	 * desde la clase {@link GraphicElement GraphicElement} y por tanto
	 * no está dentro del ámbito de este método.
	 * 
	 * @param nodo_xml Nodo con la configuración del componente.
	 */
	public void readXML(Node nodo_xml);
	
	/**
	 * Método encargado de salvar el estado lógico + GUI del objeto
	 * en las clases deseables.
	 * 
	 * @param document Elemento raíz del documento XML DOM
	 * que será usado para crear el nuevos nodos.
	 * @param e Elemento padre al que se le desea incluir los nodos propios del
	 * componente.
	 */
	public void writeXML(Document document, Element e);
}
