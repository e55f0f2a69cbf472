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
 * Box showing a class name and its <<stereotype>>, drawn in a 30-point bold font and saved as two
 * PARAMETER children.
 */
public class UMLClassElement extends JComponent implements XMLPersistent
{
    String class_name;
    String stereotype;

    final String NAME = "NAME";
    final String VALUE = "VALUE";
    final String PARAMETER = "PARAMETER";
    final String CLASS_NAME = "class_name";
    final String STEREOTYPE = "stereotype";

    /**
     * Sets no font or preferred size. These are only set once readXML calls init.
     */
    public UMLClassElement()
    {
        class_name = "";
        stereotype = "";
    }

    public UMLClassElement (String nombre_clase, String stereotype)
    {
        class_name = nombre_clase;
        this.stereotype = stereotype;
        init();
    }

    private void init()
    {
        Font f = new Font("TimesNewRoman", Font.BOLD, 30);
        FontMetrics fm = this.getFontMetrics(f);
        this.setFont(f);

        // For a font height of 36: 72 + 12 = 84. espacio_linea is then 84 - 28 = 56, so the
        // preferred height is 140.
        int alto = (fm.getHeight()*2) + (fm.getHeight()/3);
        int ancho_nombre = fm.stringWidth(class_name);
        int ancho_stereotype = fm.stringWidth("<<" + stereotype + ">>");
        int ancho;

        // The width is the wider of the two texts, with no padding.
        if(ancho_nombre>ancho_stereotype) ancho = ancho_nombre;
        else ancho = ancho_stereotype;

        int espacio_linea = alto - (alto/3);

        this.setPreferredSize(new Dimension(ancho, alto+espacio_linea));
        this.setMinimumSize(new Dimension(ancho, alto+espacio_linea));
    }

    @Override
    public void paintComponent(Graphics g)
    {
        // pintamos de amarillo pastel
        Color c = new Color(255, 255, 204);
        g.setColor(c);
        g.fillRect(0, 0, this.getWidth()-1, this.getHeight()-1);

        // calculamos donde se encuentra la linea
        int altura_linea = this.getHeight() - (this.getHeight()/3);

        // pintamos el recuadro que nos define el area del componente y las lineas que separan el nombre de la clase del stereotype
        c = new Color(153, 0, 51);
        g.setColor(c);
        // drawRect covers width+1 pixels, so subtracting 1 keeps the outline inside the component.
        g.drawRect(0, 0, this.getWidth()-1, this.getHeight()-1);
        // The first line sits two thirds of the way down. The second line is 5 pixels lower.
        g.drawLine(0, altura_linea, this.getWidth(), altura_linea);
        g.drawLine(0, altura_linea+5, this.getWidth(), altura_linea+5);

        // obtenemos la fuente que se va a usar
        FontMetrics fm = this.getFontMetrics(this.getFont());

        // calculamos las posiciones eje x
        int x_nombre = (this.getSize().width-fm.stringWidth(class_name))/2;
        // When the text is wider than the component, x goes negative and the text is clipped at
        // both sides.
        int x_stereotype = (this.getSize().width-fm.stringWidth("<<"+stereotype+">>"))/2;

        // calculamos las posiciones eje y
        int alto = altura_linea-5-(fm.getHeight()*2) + (fm.getHeight()/3);
        alto = alto/2;

        // The name's baseline ends up getHeight + getHeight/3 above the stereotype's baseline. A
        // font height of 36 gives 48 pixels.
        int y_nombre = alto-fm.getHeight()-(fm.getHeight()/3);
        int y_stereotype = alto;

        // colocamos los textos
        g.drawString(class_name, x_nombre, y_nombre + (fm.getHeight()*2) + (fm.getHeight()/3));
        g.drawString("<<"+stereotype+">>", x_stereotype, y_stereotype + (fm.getHeight()*2) + (fm.getHeight()/3));
    }







    /** metodos de la interfaz XMLPersistent */
    
    public void readXML(Node nodo_xml)
    {
        // A non-element node is ignored, and the size is not recomputed.
        if(nodo_xml.getNodeType()!=Node.ELEMENT_NODE)
        {
            return;
        }
        // casteamos a elemento, aunque sepamos que es un elemento ya lo hemos comprobado antes y no hace falta comprobarlo de nuevo
        Element elem = (Element)nodo_xml;
        // obtencion lista de elementos
        NodeList lista_parametros = elem.getElementsByTagName(PARAMETER);

        // obtencion mediante recorrido "manual"
        Element parametro_clase = (Element)lista_parametros.item(0);
        // obtencion mediante getAttribute
        if(parametro_clase.getAttribute(NAME).equals(CLASS_NAME))
        {
            // PARAMETER descendants are read by position: class name first, then stereotype, as
            // writeXML writes them. With fewer than two, item returns null and getAttribute
            // throws.
            class_name = parametro_clase.getAttribute(VALUE);
        }

        // obtencion mediante recorrido "manual"
        Element parametro_stereotype = (Element)lista_parametros.item(1);
        // obtencion mediante getAttribute
        if(parametro_stereotype.getAttribute(NAME).equals(STEREOTYPE))
        {
            // A field changes only when NAME matches. Otherwise the previous value stays.
            stereotype = parametro_stereotype.getAttribute(VALUE);
        }

        // actualizamos el tamanho del elemento dibujable
        init();
    }

    /**
     * Appends the class name PARAMETER before the stereotype one. readXML depends on this order.
     */
    public void writeXML(Document d, Element e)
    {
        // nombre clase
        Element parametro_clase = d.createElement(PARAMETER);
        e.appendChild(parametro_clase);
        parametro_clase.setAttribute(NAME, CLASS_NAME);
        parametro_clase.setAttribute(VALUE, class_name);

        // stereotype
        Element parametro_stereotype = d.createElement(PARAMETER);
        e.appendChild(parametro_stereotype);
        parametro_stereotype.setAttribute(NAME, STEREOTYPE);
        parametro_stereotype.setAttribute(VALUE, stereotype);
    }
}
