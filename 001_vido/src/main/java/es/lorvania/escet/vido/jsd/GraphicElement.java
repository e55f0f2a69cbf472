package es.lorvania.escet.vido.jsd;

import java.awt.Cursor;

import javax.swing.JButton;
import javax.swing.JComponent;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Esta es una clase básica mediante la cual se puede añadir un nuevo componente
 * swing al panel gráfico {@link GraphicPanel GraphicPanel}.
 * <br>
 * <p>El usuario podrá posicionar el
 * componente a placer, cambiar su tamaño y seleccionarlo para agruparlo con otros
 * elementos de tipo {@link GraphicElement GraphicElement}, o bien interactuar con el
 * componente a través de la interfaz que este ofrezca. El tipo, la posición y el
 * tamaño del componente se pueden guardar y cargar en XML.
 */

public class GraphicElement implements XMLPersistent
{
	/**
	 * Tag and attribute names shared by writeXML and readXML; changing any of them stops documents
	 * saved with the old name from loading.
	 */
	final String GRAPHIC_ELEMENT="GRAPHIC_ELEMENT";
	final String TYPE="TYPE";
	final String CONFIGURATION="CONFIGURATION";
	final String EXTENDED_CONFIGURATION="EXTENDED_CONFIGURATION";
	final String ATTR_ID="id";
	final String WIDTH="WIDTH";
	final String HEIGHT="HEIGHT";
	final String X_POSITION="X_POSITION";
	final String Y_POSITION="Y_POSITION";
	/**
	 * Componente swing asociado al elemento.
	 */
	private JComponent comp;
	/**
	 * Estados en los que se puede encontrar el elemento.
	 */
	protected String estado="inactivo";
	
	/**
	 * Almacena la posición en la que ocurrió el último evento de ratón.
	 */
	protected int pos_mov_x,pos_mov_y;
	/**
	 * Panel gráfico en el que se encuentra el componente. 
	 */
	protected GraphicPanel panel;
	/**
	 * Grupo al que pertenece el elemento.
	 */
	protected GraphicElement grupo;
	/**
	 * Identificador del elemento.
	 */
	protected int id;
	/**
	 * Nivel de agrupación en el que se encuentra el elemento.
	 */
	protected int agrupation_level;
	
	/**
	 * Este método devuelve el componente swing asociado al elemento.
	 * @return El componente swing asociado al elemento.
	 */
	protected JComponent getComponent()
	{
		// The group subclass overrides this and returns null, so code reaching the component
		// through this getter must allow for that.
		return comp;
	}
	
	/**
	 * Usado por GraphicElementsGroup.
	 * @param p
	 */
	protected GraphicElement(GraphicPanel p)
	{
		panel=p;
		grupo=null;
		agrupation_level=0;
	}
	
	/**
	 * Contructor del objeto {@link GraphicElement GraphicElement}. Recibe
	 * un componente JComponent sobre el que se encapsulará la 
	 * funcionalidad que facilita el objeto.
	 * @param c JComponent sobre el que se aplicará la funcionalidad del objeto
	 * GraphicElement.
	 * @param p Panel gráfico donde se encuentra inscrito el componente.
	 * 
	 */
	GraphicElement(JComponent c,GraphicPanel p)
	{
		comp=c;
		panel=p;
		grupo=null;
		agrupation_level=0;
	}
	
	/**
	 * Método que devuelve el GraphicElement al que pertenece el elemento. En
	 * caso de no pertenecer a ninguno, devolverá un null.
	 * 
	 * @return GraphicElement al que pertenece el elemento.
	 */
	public GraphicElement getGroup()
	{
		return grupo;
	}
	
	/**
	 * Establece el GraphicElement al que pertenece el elemento.
	 */
	protected void setGroup(GraphicElement g)
	{
		grupo=g;
	}
	
	/**
	 * Este método es el encargado de habilitar/deshabilitar el componente
	 * swing al que se le asocia este objeto {@link GraphicElement GraphicElement}. Habilitar
	 * o deshabilitar el objeto GraphicElement implicará a su vez habilitar/
	 * deshabilitar la interfaz gráfica del JComponent asociado.
	 * @param b Con este parámetro se establece si se habilita true o deshabilita false
	 * el componente grafico swing que se le pasó en la creación.
	 */
	protected void setEnabled(boolean b)
	{
		comp.setEnabled(b);
	}
	
	/**
	 * Mueve el objeto con respecto a como está posicionado actualmente en el panel
	 * gráfico. Para cada argumento habrá que indicar el desplazamiento a aplicar,
	 * como es lógico, en cada dimensión y según el vector eje de coordenadas del
	 * lenguaje java.
	 * @param desp_x El desplazamiento en la dirección x
	 * @param desp_y El desplazamiento en la dirección y
	 * @param dif_widht Cuánto se desplaza el ancho del componente.
	 * @param dif_height Cuánto se desplaza la altura del componente.
	 * 
	 */
	public void move(int desp_x,int desp_y,int dif_widht,int dif_height)
	{
		// Offsets are relative to the current bounds. The whole change, position included, is
		// dropped if the resulting width or height would fall below the component's minimum size.
		// For example, width 40, minimum 30 and dif_widht -15 give 25, so nothing moves.
		int min_ancho=comp.getMinimumSize().width;
		int min_alto=comp.getMinimumSize().height;
		// The comparison is strict, so a result exactly equal to the minimum is accepted.
		if((comp.getWidth()+dif_widht)<min_ancho) return;
		if((comp.getHeight()+dif_height)<min_alto) return;
		comp.setBounds(comp.getX()+desp_x,comp.getY()+desp_y,
				comp.getWidth()+dif_widht,comp.getHeight()+dif_height);
	}
	
	/**
	 * Este método establecen las dimensiones del componente swing
	 * asociado a este objeto GraphicElement.
	 * 
	 * @param x Posición horizontal en la que situar la esquina superior izquierda
	 * de este elemento en coordenadas relativas al panel gráfico usado por la
	 * API de jsd.
	 * @param y Posición vertical en la que situar la esquina superior izquierda
	 * de este elemento en coordenadas relativas al panel gráfico usado por la
	 * API de jsd.
	 * @param width Ancho final que tendrá el elemento. 
	 * @param height Alto final que tendrá elemento.
	 */
	public void setBounds(int x,int y,int width,int height)
	{
		// These are absolute bounds. The call is ignored entirely when either dimension is under
		// the minimum; position is never checked, so negative coordinates are accepted.
		int min_ancho=comp.getMinimumSize().width;
		int min_alto=comp.getMinimumSize().height;
		if(width<min_ancho) return;
		if(height<min_alto) return;
		comp.setBounds(x,y,width,height);
	}
	
	/**
	 * Devuelve el ancho del elemento gráfico.
	 * 
	 * @return ancho del elemento gráfico
	 */
	public int getWidth()
	{
		return comp.getWidth();
	}
	
	/**
	 * Devuelve el alto del elemento gráfico.
	 * 
	 * @return alto del elemento gráfico.
	 */
	public int getHeight()
	{
		return comp.getHeight();
	}
	
	/**
	 * Devuelve la posición de la esquina superior del elemento gráfico
	 * según la coordenada X en relación al panel gráfico.
	 * 
	 * @return Posición de la esquina superior izquierda del elemento gráfico
	 * según la coordenada X en relación al panel gráfico.
	 */
	public int getX()
	{
		return comp.getX();
	}
	
	/**
	 * Devuelve la posición de la esquina superior del elemento gráfico
	 * según la coordenada Y en relación al panel gráfico.
	 * 
	 * @return Posición de la esquina superior izquierda del elemento gráfico
	 * según la coordenada Y en relación al panel gráfico.
	 */
	public int getY()
	{
		return comp.getY();
	}
	
	/**
	 * Transforma una nueva coordenada X en coordenada centrada en
	 * su componente, JComponent.
	 * @param c Componente dentro de GraphicPanel
	 * @param x Coordenada X en coordenadas del panel gráfico.
	 * @return Coordenada X transformada a coordenada del componente.
	 */
	protected int trasnformXCoordinate(JComponent c,int x)
	{
		//Primero se encuentra el desplazamiento.
		int desplazamiento=c.getX()-getX();
		//Ahora se aplica dicho desplazamiento para obtener la coordenada
		//dentro del componente.
		return x+desplazamiento;
	}
	
	/**
	 * Transforma una nueva coordenada Y en coordenada centrada en
	 * su componente, JComponent.
	 * @param c Componente dentro de GraphicPanel
	 * @param y Coordenada Y en coordenadas del panel gráfico.
	 * @return Coordenada Y transformada a coordenada del componente.
	 */
	protected int transformYCoordinate(JComponent c,int y)
	{
		//Primero se encuentra el desplazamiento.
		int desplazamiento=c.getY()-getY();
		//Ahora se aplica dicho desplazamiento para obtener la coordenada
		//dentro del componente.
		return y+desplazamiento;
	}
	
	/**
	 * Este método debe ser invocado cuando el ratón se encuentre encima
	 * del componente sin pulsar ninguna tecla del ratón.
	 * @param x Posición en x del ratón en el componente.
	 * @param y Posición en y del ratón en el componente.
	 */
	protected void mouseMoveOverElement(int x,int y)
	{
		//Comprobación para ver qué punto ha sido seleccionado y agilizar la
		//comprobación de estados más adelante.
		
		/*Si estoy en el punto inferior derecho.*/
			if(getWidth()-x<5&&getHeight()-y<5)
			{
				// Within 5 px of a side counts as a border. Corners are tested before edges, so a
				// point near two sides gets a diagonal cursor. For example, with width 100 and
				// height 50, (97,48) is the bottom-right corner. The order of these tests must
				// stay the same as in mousePressOverElement so that the cursor shown matches the
				// resize the press starts.
				panel.setCursor(new Cursor(Cursor.SE_RESIZE_CURSOR));
			}
			/*Si estoy en el punto superior derecho.*/
			else 
				if(getWidth()-x<5&&y<5)
				{
					panel.setCursor(new Cursor(Cursor.SW_RESIZE_CURSOR));
				}
			/*Si estoy en el punto superior izquierdo.*/
			else 
				if(x<5&&y<5)
				{
					panel.setCursor(new Cursor(Cursor.SE_RESIZE_CURSOR));
				}
			/*Si estoy en el punto inferior izquierdo.*/
			else 
				if(x<5&&getHeight()-y<5)
				{
					panel.setCursor(new Cursor(Cursor.SW_RESIZE_CURSOR));
				}
			/*Si estoy en el borde izquierdo*/
			else 
				if(x<5)
				{
					panel.setCursor(new Cursor(Cursor.E_RESIZE_CURSOR));
				}
				/*Si estoy en el borde derecho*/
			else 
				if(getWidth()-x<5)
				{
					panel.setCursor(new Cursor(Cursor.E_RESIZE_CURSOR));
				}
				/*Si estoy en el borde superior*/
			else 
				if(y<5)
				{
					panel.setCursor(new Cursor(Cursor.N_RESIZE_CURSOR));
				}
				/*Si estoy en el borde inferior*/
			else 
				if(getHeight()-y<5)
				{
					panel.setCursor(new Cursor(Cursor.N_RESIZE_CURSOR));
				}
				else panel.setCursor(new Cursor(Cursor.MOVE_CURSOR));
	}

	/**
	 * Este método debe ser invocado cuando el ratón se encuentre encima
	 * del componente y se produzca un evento de ratón.
	 * @param x Posición en x del ratón en el componente.
	 * @param y Posición en y del ratón en el componente
	 */
	protected void mousePressOverElement(int x,int y)
	{
		//Comprobación para ver qué punto ha sido seleccionado y agilizar la
		//comprobación de estados más adelante.
		
		/*Si estoy en el punto inferior derecho.*/
		if(getWidth()-x<5&&getHeight()-y<5)
		{
			// Same tests and order as mouseMoveOverElement. The string stored here selects the
			// branch mouseDraggedOverElement takes.
			estado="redimension_inf_dch";
		}
		/*Si estoy en el punto superior derecho.*/
		else
			if(getWidth()-x<5&&y<5)
			{
				estado="redimension_sup_dch";
			}
		/*Si estoy en el punto superior izquierdo.*/
		else
			if(x<5&&y<5)
			{
				estado="redimension_sup_izqd";
			}
		/*Si estoy en el punto inferior izquierdo.*/
		else
			if(x<5&&getHeight()-y<5)
			{
				estado="redimension_inf_izqd";
			}
		/*Si estoy en el borde izquierdo*/
		else
			if(x<5)
			{
				estado="redimension_borde_izqd";
			}
			/*Si estoy en el borde derecho*/
		else
			if(getWidth()-x<5)
			{
				estado="redimension_borde_dch";
			}
			/*Si estoy en el borde superior*/
		else
			if(y<5)
			{
				estado="redimension_borde_sup";
			}
			/*Si estoy en el borde inferior*/
		else
			if(getHeight()-y<5)
			{
				estado="redimension_borde_inf";
			}
			else
			{
				// A press farther than 5 px from every side starts a move.
				estado="movimiento";
			}
		// The press point is the reference from which drag deltas are measured.
		pos_mov_x=x;
		pos_mov_y=y;
	}
	
	/**
	 * Este método debe ser invocado cuando el ratón se encuentre encima
	 * del componente y se produzca un evento de ratón.
	 * @param x Posición en x del ratón en el componente.
	 * @param y Posición en y del ratón en el componente
	 */
	protected void mouseDraggedOverElement(int x,int y)
	{
		//Si mi estado es de movimiento.
		if(estado=="movimiento")
		{
			// estado is compared by reference; this works only because every value assigned to it
			// is a string literal. In a move, the reference point is left unchanged: the
			// coordinates are relative to the component, and the component follows the pointer.
			int desp_x=x-pos_mov_x;
			int desp_y=y-pos_mov_y;
			/*Se mueven los componentes*/
			move(desp_x,desp_y,0,0);
		}
		/*Si mi estado es de redimensión del borde inferior derecho.*/
		else
			/*La redimensión también lo conllevará el movimiento*/
				if(estado=="redimension_inf_dch")
				{
					// The origin stays fixed here, so the component-relative pointer keeps
					// advancing. The reference is therefore reset on each event. For example, a
					// press at (98,48) followed by a drag to (108,48) widens the component by 10,
					// and the new reference is 108.
					int desp_x=x-pos_mov_x;
					int desp_y=y-pos_mov_y;
					pos_mov_x=x;
					pos_mov_y=y;
					/*Se mueven los componentes*/
					move(0,0,desp_x,desp_y);
				}
				else
					/*Si mi estado es de redimensión del borde superior derecho.*/
				if(estado=="redimension_sup_dch")
				{
					// The top edge moves by desp_y while the height shrinks by the same amount,
					// which keeps the bottom edge fixed. Only the x reference advances, because
					// the y coordinate travels with the moving top edge.
					int desp_x=x-pos_mov_x;
					int desp_y=y-pos_mov_y;
					pos_mov_x=x;
					/*Se mueven los componentes*/
					move(0,desp_y,desp_x,-desp_y);
				}
				else
					/*Si mi estado es de redimensión del borde superior izquierdo.*/
				if(estado=="redimension_sup_izqd")
				{
					// The origin follows the pointer and the size shrinks by the same amount,
					// keeping the bottom-right corner in place. Neither reference is updated.
					int desp_x=x-pos_mov_x;
					int desp_y=y-pos_mov_y;
					/*Se mueven los componentes*/
					move(desp_x,desp_y,-desp_x,-desp_y);
				}
				else
					/*Si mi estado es de redimensión del borde inferior izquierdo.*/
				if(estado=="redimension_inf_izqd")
				{
					// The left edge moves with the pointer, so only the y reference advances.
					int desp_x=x-pos_mov_x;
					int desp_y=y-pos_mov_y;
					pos_mov_y=y;
					/*Se mueven los componentes*/
					move(desp_x,0,-desp_x,desp_y);
				}
				else
					/*Si mi estado es de redimensión del borde izquierdo.*/
				if(estado=="redimension_borde_izqd")
				{
					// Only the left edge moves. The width compensates for the shift in x; desp_y
					// plays no part.
					int desp_x=x-pos_mov_x;
					int desp_y=y-pos_mov_y;
					/*Se mueven los componentes*/
					move(desp_x,0,-desp_x,0);
				}
				else
					/*Si mi estado es de redimensión del borde derecho.*/
				if(estado=="redimension_borde_dch")
				{
					// The origin stays fixed, so the x reference advances on each event.
					int despX=x-pos_mov_x;
					int despY=y-pos_mov_y;
					pos_mov_x=x;
					/*Se mueven los componentes*/
					move(0,0,despX,0);
				}
				else
					/*Si mi estado es de redimensión del borde superior.*/
				if(estado=="redimension_borde_sup")
				{
					// The top edge moves and the height compensates, so the bottom stays put.
					int despX=x-pos_mov_x;
					int despY=y-pos_mov_y;
					/*Se mueven los componentes*/
					move(0,despY,0,-despY);
				}
				else
					/*Si mi estado es de redimensión del borde inferior.*/
				if(estado=="redimension_borde_inf")
				{
					// Only the height changes, so the y reference advances on each event.
					int despX=x-pos_mov_x;
					int despY=y-pos_mov_y;
					pos_mov_y=y;
					/*Se mueven los componentes*/
					move(0,0,0,despY);
				}	
	}
	
	/**
	 * Este método debe ser invocado cuando se suelte el botón del ratón
	 * sobre el componente. Devuelve el elemento al estado inactivo.
	 */
	protected void mouseReleasedOverElement()
	{
		// No drag branch matches "inactivo", so drags do nothing until the next press.
		estado="inactivo";
	}

	public void readXML(Node nodo_xml) 
	{
		//El primer paso es comprobar que el nodo es realmente un
		//Elemento.
		if(nodo_xml.getNodeType()!=Node.ELEMENT_NODE) return;
		//Se convierte el nodo a un elemento DOM para usar 
		//en un futuro métodos de este interfaz.
		Element elem=(Element)nodo_xml;
		//Se extrae el número de id del elemento.
		String id_graphic_elem=elem.getAttribute(ATTR_ID);
		// A non-numeric id attribute throws NumberFormatException.
		setId(Integer.parseInt(id_graphic_elem));
		// The current component is replaced by one built from the node, with its position and size
		// taken from the XML.
		this.comp=createComponent(elem);
	}
	
	/**
	 * Método que crea creando un JComponent a partir de un nodo DOM
	 * @param e Elemento DOM que contiene las características del 
	 * componente.
	 * @return Componente swing creado
	 */
	private JComponent createComponent(Element e)
	{
		// The TYPE text names the class. It is loaded without initialization through
		// GraphicElement's class loader. It is instantiated through its no-arg constructor only if
		// it is a JComponent; otherwise, and on the three caught exceptions, a JButton is used.
		// Other exceptions propagate.
		JComponent c=null;
		//Obteniendo el TYPE
		Element type=(Element)e.getElementsByTagName(TYPE).item(0);
		// A missing TYPE element, or one without a child node, fails with NullPointerException.
		String tipo=type.getChildNodes().item(0).getNodeValue();
		try 
		{
			//Esta línea puede producir una excepción 
			//InstantiationException, IllegalAccessException, ClassNotFoundException
			Class<?> clase=Class.forName(tipo,false,GraphicElement.class.getClassLoader());
			if(JComponent.class.isAssignableFrom(clase))
			{
				c=(JComponent)clase.newInstance();
			}
			else
			{
				c=new JButton();
			}
		} 
		catch (InstantiationException e1) 
		{
			c=new JButton();
		}
		catch (IllegalAccessException e1) 
		{
			c=new JButton();
		}
		catch (ClassNotFoundException e1) 
		{
			c=new JButton();
		}
		//Se comprueba ahora si dicho componente es persistente.
		if(c instanceof XMLPersistent)
		{
			//Extrayendo la configuración del componente del elemento
			//padre.
			Element comp_config=
				(Element)e.getElementsByTagName(EXTENDED_CONFIGURATION).item(0);
			//Cargando la configuración del componente.
			XMLPersistent aux=(XMLPersistent)c;
			// This reads the first EXTENDED_CONFIGURATION descendant of e; if there is none,
			// readXML receives null.
			aux.readXML(comp_config);
		}
		//Ahora se cargan las características de su posición y tamaño.
		//Obteniendo la configuración de tamaño y posición.
		Element config=(Element)e.getElementsByTagName(
				CONFIGURATION).item(0);
		// Each of WIDTH, HEIGHT, X_POSITION and Y_POSITION needs a text child holding an int.
		Element widht=(Element)config.getElementsByTagName
			(WIDTH).item(0);
		String ancho=widht.getChildNodes().item(0).getNodeValue();
		Element height=(Element)config.getElementsByTagName
			(HEIGHT).item(0);
		String alto=height.getChildNodes().item(0).getNodeValue();
		Element x_position=(Element)config.getElementsByTagName
			(X_POSITION).item(0);
		String x_pos=x_position.getChildNodes().item(0).getNodeValue();
		Element y_position=(Element)config.getElementsByTagName
			(Y_POSITION).item(0);
		String y_pos=y_position.getChildNodes().item(0).getNodeValue();
		//El tamaño no puede ser menor que el mínimo del componente.
		int ancho_final;
		// The minimum is read after the extended configuration has been loaded, so it reflects
		// that configuration. A saved size below the minimum is raised to it: WIDTH 10 with a
		// minimum of 25 gives 25.
		if(c.getMinimumSize().getWidth()>Integer.parseInt(ancho))
		{
			ancho_final=(int)c.getMinimumSize().getWidth();
		}
		else
		{
			ancho_final=Integer.parseInt(ancho);
		}
		int alto_final;
		if(c.getMinimumSize().getHeight()>Integer.parseInt(alto))
		{
			alto_final=(int)c.getMinimumSize().getHeight();
		}
		else
		{
			alto_final=Integer.parseInt(alto);
		}
		//Cargando en el nuevo componente.
		c.setSize(ancho_final,alto_final);
		// The position is not clamped.
		c.setLocation(Integer.parseInt(x_pos),Integer.parseInt(y_pos));
		return c;
	}

	protected int getId()
	{
		return id;
	}
	
	protected void setId(int id)
	{
		this.id=id;
	}
	
	/**
	 * Devuelve el nivel de agrupación del elemento.
	 * 
	 * @return nivel de agrupación del elemento.
	 */
	public int getAgrupationLevel()
	{
		return agrupation_level;
	}
	
	public void writeXML(Document d, Element e) 
	{
		//Se crea el elemento de nombre graphic element y se le aplica el atributo id.
		Element graphic_element=d.createElement(GRAPHIC_ELEMENT);
		// GRAPHIC_ELEMENT is appended to e first and filled afterwards.
		graphic_element.setAttribute(ATTR_ID,Integer.toString(id));
		e.appendChild(graphic_element);
		//Ahora dentro del bloque del GRAPHIC_ELEMENT se procede a especificar el tipo
		//de componente que es éste.
		Element type_element=d.createElement(TYPE);
		//El tipo de componente es la clase del componente swing.
		type_element.appendChild(d.createTextNode(getComponent().getClass().getName()));
		// TYPE is the component's runtime class name, which readXML passes to Class.forName. TYPE
		// and CONFIGURATION are written before EXTENDED_CONFIGURATION, so the first-match lookups
		// in createComponent find this element's own tags even when the extended configuration
		// contains tags with the same names.
		graphic_element.appendChild(type_element);
		//A continuación creamos los datos del elemento situado en 
		//CONFIGURATION. Serán luego cargados con readXML.
		Element configuration_element=d.createElement(CONFIGURATION);
		Element widht_node=d.createElement(WIDTH);
		// Values come from the overridable getters, not directly from the component.
		widht_node.appendChild(d.createTextNode(Integer.toString(this.getWidth())));
		configuration_element.appendChild(widht_node);
		Element height_node=d.createElement(HEIGHT);
		height_node.appendChild(d.createTextNode(Integer.toString(this.getHeight())));
		configuration_element.appendChild(height_node);
		Element x_node=d.createElement(X_POSITION);
		x_node.appendChild(d.createTextNode(Integer.toString(this.getX())));
		configuration_element.appendChild(x_node);
		Element y_node=d.createElement(Y_POSITION);
		y_node.appendChild(d.createTextNode(Integer.toString(this.getY())));
		configuration_element.appendChild(y_node);
		graphic_element.appendChild(configuration_element);
		//Ahora debemos pasar al siguiente nivel y crear un nuevo elemento cuyo nombre viene 
		//dado por la constante EXTENDED_CONFIGURATION donde se almacenarán los datos del 
		//componente siempre y cuando éste sea XMLPersistent.
		if(this.getComponent() instanceof XMLPersistent)
		{
			// This section is written only for XMLPersistent components; readXML reads it under
			// the same test on the reloaded class.
			Element comp_config=d.createElement(EXTENDED_CONFIGURATION);
			XMLPersistent aux=(XMLPersistent)this.getComponent();
			aux.writeXML(d,comp_config);
			graphic_element.appendChild(comp_config);
		}
	}
}
