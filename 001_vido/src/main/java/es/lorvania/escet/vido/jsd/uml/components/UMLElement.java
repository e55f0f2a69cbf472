package es.lorvania.escet.vido.jsd.uml.components;

import es.lorvania.escet.vido.jsd.XMLPersistent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JComponent;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Box showing a class name and its <<stereotype>>, in a 14-point bold font. It saves its two
 * fields as PARAMETER children of the element passed to writeXML.
 */
public class UMLElement extends JComponent implements XMLPersistent
{
    // Nombre de la clase UML.
    String className;
    // Stereotipo UML.
    String stereotype;

    // CONSTANTES PARA LA PERSISTENCIA EN XML
    /** Constante para el almacenamiento del nombre de atributo en el XML. */
    static final String NAME = "NAME";
    /** Constante para el almacenamiento del valor de atributo en el XML. */
    static final String VALUE = "VALUE";
    /** Constante para el almacenamiento del parámetro de conf en el XML. */
    static final String PARAMETER = "PARAMETER";
    /** Constante para el almacenamiento del atributo className en el XML. */
    static final String CLASS_NAME = "class_name";
    /** Constante para el almacenamiento del atributo stereotype en el XML. */
    static final String STEREOTYPE = "stereotype";



    /**
     * Sets no font or preferred size. These are only set once readXML calls init, so the component
     * has no size of its own until then.
     */
    public UMLElement()
    {
        className = "";
        stereotype = "";
    }

    public UMLElement (String nombre_clase, String stereotype)
    {
        className = nombre_clase;
        this.stereotype = stereotype;
        init();
    }

    /** método privado para la inicializacion del tamaño del elemento */
    private void init()
    {
        Font f = new Font("TimesNewRoman", Font.BOLD, 14);
        FontMetrics fm = this.getFontMetrics(f);
        this.setFont(f);

        // For a font height of 17: 34 + 5 = 39. espacioLinea is then 39 - 13 = 26, so the
        // preferred height is 65.
        int alto = (fm.getHeight()*2) + (fm.getHeight()/3);
        int anchoNombre = fm.stringWidth(className);
        int anchoStereotype = fm.stringWidth("<<" + stereotype + ">>");
        int ancho;

        // The width is the wider of the two texts, with no padding.
        if(anchoNombre>anchoStereotype) ancho = anchoNombre;
        else ancho = anchoStereotype;

        int espacioLinea = alto - (alto/3);

        this.setPreferredSize(new Dimension(ancho, alto+espacioLinea));
        this.setMinimumSize(new Dimension(ancho, alto+espacioLinea));
    }

    /** método sobrescrito de la clase JComponent para el pintado de este componente dibujable */
    @Override
    public void paintComponent(Graphics g)
    {
        // pintamos de amarillo pastel
        Color c = new Color(255, 255, 204);
        g.setColor(c);
        g.fillRect(0, 0, this.getWidth()-1, this.getHeight()-1);

        // calculamos donde se encuentra la linea
        int alturaLinea = this.getHeight() - (this.getHeight()/3);

        // pintamos el recuadro que nos define el area del componente y las lineas que separan el nombre de la clase del stereotype
        c = new Color(153, 0, 51);
        g.setColor(c);
        // drawRect covers width+1 pixels, so subtracting 1 keeps the outline inside the component.
        g.drawRect(0, 0, this.getWidth()-1, this.getHeight()-1);
        // The first line sits two thirds of the way down. The second line is 5 pixels lower.
        g.drawLine(0, alturaLinea, this.getWidth(), alturaLinea);
        g.drawLine(0, alturaLinea+5, this.getWidth(), alturaLinea+5);

        // obtenemos la fuente que se va a usar
        FontMetrics fm = this.getFontMetrics(this.getFont());

        // calculamos las posiciones eje x
        int xNombre = (this.getSize().width-fm.stringWidth(className))/2;
        // When the text is wider than the component, x goes negative and the text is clipped at
        // both sides.
        int xStereotype = (this.getSize().width-fm.stringWidth("<<"+stereotype+">>"))/2;

        // calculamos las posiciones eje y
        int alto = alturaLinea-5-(fm.getHeight()*2) + (fm.getHeight()/3);
        alto = alto/2;

        // The name's baseline ends up getHeight + getHeight/3 above the stereotype's baseline. A
        // font height of 17 gives 22 pixels.
        int yNombre = alto-fm.getHeight()-(fm.getHeight()/3);
        int yStereotype = alto;

        // colocamos los textos
        g.drawString(className, xNombre, yNombre + (fm.getHeight()*2) + (fm.getHeight()/3));
        g.drawString("<<"+stereotype+">>", xStereotype, yStereotype + (fm.getHeight()*2) + (fm.getHeight()/3));
    }




    /**
     *
     * Implementacion de los metodos definidos en la interfaz "es.lorvania.escet.vido.jsd.XMLPersistent"
     *
     */

    /** método de la interfaz XMLPersistent para la lectura de datos a traves de XML */
    public void readXML(Node nodo_xml)
    {
        // comprobacion del tipo de nodo
        if(nodo_xml.getNodeType()!=Node.ELEMENT_NODE)
        {
            // A non-element node is ignored, and the size is not recomputed.
            return;
        }
        // casteamos a elemento, aunque sepamos que es un elemento ya lo hemos comprobado antes y no hace falta comprobarlo de nuevo
        Element elem = (Element)nodo_xml;
        // obtencion lista de elementos
        NodeList listaParametros = elem.getElementsByTagName(PARAMETER);

        // obtencion mediante recorrido "manual"
        Element parametroClase = (Element)listaParametros.item(0);
        // obtencion mediante getAttribute
        if(parametroClase.getAttribute(NAME).equals(CLASS_NAME))
        {
            // getElementsByTagName lists every descendant PARAMETER in document order. The first
            // two are taken by position, so nested PARAMETER elements would shift them. With fewer
            // than two, item returns null and getAttribute throws.
            className = parametroClase.getAttribute(VALUE);
        }

        // obtencion mediante recorrido "manual"
        Element parametroStereotype = (Element)listaParametros.item(1);
        // obtencion mediante getAttribute
        if(parametroStereotype.getAttribute(NAME).equals(STEREOTYPE))
        {
            // A field changes only when NAME matches. Otherwise the previous value stays.
            stereotype = parametroStereotype.getAttribute(VALUE);
        }

        // actualizamos el tamaño del elemento dibujable
        init();
    }

    /** método de la interfaz XMLPersistent para el guardado de datos a traves de XML */
    public void writeXML(Document d, Element e)
    {
        // nombre clase
        Element parametroClase = d.createElement(PARAMETER);
        // The class name PARAMETER must be appended before the stereotype one, because readXML
        // reads them by index.
        e.appendChild(parametroClase);
        parametroClase.setAttribute(NAME, CLASS_NAME);
        parametroClase.setAttribute(VALUE, className);

        // stereotype
        Element parametroStereotype = d.createElement(PARAMETER);
        e.appendChild(parametroStereotype);
        parametroStereotype.setAttribute(NAME, STEREOTYPE);
        parametroStereotype.setAttribute(VALUE, stereotype);
    }
}
