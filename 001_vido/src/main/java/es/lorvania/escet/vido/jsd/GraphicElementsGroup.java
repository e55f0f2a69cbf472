package es.lorvania.escet.vido.jsd;

import es.lorvania.escet.vido.jsd.group.draw.DrawGroup;
import es.lorvania.escet.vido.jsd.group.draw.SimpleDrawGroup;
import es.lorvania.escet.vido.jsd.group.operation.GroupOperation;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Esta clase es el soporte para la agrupación de los elementos gráficos JComponent.
 * A este grupo de elementos se les aplicará una operación de agrupación definida por el
 * usuario a través de la interfaz {@link GroupOperation GroupOperation}, determinando 
 * finalmente también el usuario cómo se dibuja dicho conjunto a través de la interfaz
 * {@link DrawGroup DrawGroup}.
 *
 */

public class GraphicElementsGroup extends GraphicElement
{

	/**
	 * These names must match the ones readXML looks up. ATTR_ID and EXTENDED_CONFIGURATION hide
	 * the fields of the same name in GraphicElement and hold the same values.
	 */
	final String DRAW="DRAW";
	final String ELEMENT="ELEMENT";
	final String ELEMENT_GROUP="ELEMENT_GROUP";
	final String ATTR_ID="id";
	final String EXTENDED_CONFIGURATION="EXTENDED_CONFIGURATION";
	/**
	 * Vector que almacena los elementos pertenecientes al grupo.
	 */
	private List<GraphicElement> vector_elementos=new ArrayList<GraphicElement>();
	
	/**
	 * Número del grupo.
	 */
	private int numero_grupo;
	
	/**
	 * Indica cómo se debe dibujar el conjunto de elementos.
	 */
	private DrawGroup dibuja_grupo;
	
	//Indica si el grupo es persistente.
	private boolean persistent;
	
	/**
	 * Devuelve null ya que un grupo no tiene un JComponent
	 * propio asociado.
	 * @return null.
	 */
	protected JComponent getComponent()
	{
		// Every inherited method that touches a component (sizes, position, move, setBounds,
		// setEnabled, XML) is overridden in this class.
		return null;
	}
	
	/**
	 * Indica si el grupo de elementos es persistente o no lo es.
	 * 
	 * @return Indica si el grupo es persistente o no.
	 */
	public boolean isPersistent() {
		return persistent;
	}
	
	/**
	 * Establece si el grupo de elementos gráfico será persistente
	 * o no lo será. 
	 * 
	 * @param persistent establece si será persistente o no.
	 */
	public void setPersistent(boolean persistent) {
		this.persistent = persistent;
	}
	
	/**
	 * This constructor leaves dibuja_grupo unset until readXML assigns it.
	 */
	GraphicElementsGroup(GraphicPanel p)
	{
		super(p);
	}
	
	/**
	 * Constructor del objeto GraphicElementsGroup.
	 * @param p Panel gráfico al que pertenece el grupo.
	 * @param d Objeto que dibuja el grupo.
	 */
	public GraphicElementsGroup(GraphicPanel p,DrawGroup d)
	{
		super(p);
		dibuja_grupo=d;
		// Groups built in code start out as temporary; readXML marks loaded groups persistent, and
		// paint chooses the drawing call by this flag.
		this.setPersistent(false);
	}
		
	/**
	 * Este método obtiene el número de elementos que conforman el grupo.
	 * @return Número de elementos que conforman el grupo.
	 */
	public int size()
	{
		return vector_elementos.size();
	}
	
	/**
	 * Indica si el grupo está vacío, es decir, no contiene elementos.
	 * @return True en el caso de que el grupo esté vacío.
	 */
	public boolean isEmpty()
	{
		return vector_elementos.isEmpty();
	}
	
	/**
	 * Añade un nuevo elemento al grupo de componentes JComponent.
	 * @param e GraphicElement a incluir en el grupo.
	 */
	public void add(GraphicElement e)
	{
		// No duplicate or previous-group check is made; the element's group is simply overwritten.
		vector_elementos.add(e);
		e.setGroup(this);
		panel.repaint();
	}
	
	/**
	 * Quita un elemento del grupo.
	 * @param e GraphicElement a ser extraído del grupo.
	 */
	public void remove(GraphicElement e)
	{
		// setGroup(null) runs whether or not e was in the list.
		vector_elementos.remove(e);
		e.setGroup(null);
		panel.repaint();
	}
	
	/**
	 * Quita todos los elementos que conforman el grupo.
	 * 
	 */
	public void removeAllElements()
	{
		// Group links are cleared before the list is emptied. Unlike add and remove, this does not
		// repaint.
		for(int i=0;i<vector_elementos.size();i++)
		{
			GraphicElement elem=vector_elementos.get(i);
			elem.setGroup(null);
		}
		vector_elementos.clear();
	}
	
	/**
	 * Obtiene el elemento situado en la posición indicada por el parámetro en el grupo.
	 * @param i Posición que ocupa el elemento en el grupo.
	 * @return GraphicElement situado en la posición i del grupo.
	 */
	public GraphicElement getElement(int i)
	{
		return vector_elementos.get(i);
	}
	
	/**
	 * Dice si un elemento está incluído en el objeto.
	 * @param e GraphicElement a buscar.
	 * @return True en caso de que el elemento esté incluido en el objeto.
	 */
	public boolean isInGroup(GraphicElement e)
	{
		return vector_elementos.contains(e);
	}
	
	/**
	 * Ejecuta una operación sobre este grupo de elementos. 
	 * @param op Operación a realizar sobre el grupo de elementos.
	 */
	public void executeOperation(GroupOperation op)
	{	
		op.executeOperation(this,vector_elementos);
	}

	/**
	 * Método que devuelve el alto del grupo de elementos.
	 * @return Alto del grupo de elementos.
	 */
	public int getHeight()
	{
		// Returns the bounding box height measured from the group's top, or -1 for an empty group.
		// For example, members at y=10 with h=20 and at y=40 with h=5 give a bottom of 45 and a
		// height of 45-10=35.
		if(isEmpty()) return -1;
		//Se toma el primer elemento como base de todos.
		GraphicElement e=vector_elementos.get(0);
		int y_mayor=e.getY()+e.getHeight();
		//Se inicia la comparación con el resto de elementos.
		for(int i=1;i<vector_elementos.size();i++)
		{
			GraphicElement elem=vector_elementos.get(i);
			int y=elem.getY()+elem.getHeight();
			if(y>y_mayor)y_mayor=y;
		}
		return y_mayor-getY();
	}
	
	/**
	 * Método que devuelve el ancho del grupo de elementos.
	 * @return Ancho del grupo de elementos.
	 */
	public int getWidth()
	{
		// Returns -1 when empty; otherwise the rightmost edge minus the leftmost x.
		if(isEmpty()) return -1;
		GraphicElement e=vector_elementos.get(0);
		int x_mayor=e.getX()+e.getWidth();
		//Se inicia la comparación con el resto de elementos.
		for(int i=1;i<vector_elementos.size();i++)
		{
			GraphicElement elem=vector_elementos.get(i);
			int x=elem.getX()+elem.getWidth();
			if(x>x_mayor)
				x_mayor=x;
		}
		return x_mayor-getX();
	}
	
	/**
	 * Método que devuelve la posición de la esquina superior izquierda del elemento
	 * en coordenada X.
	 * 
	 * @return Posición de la esquina superior izquierda del elemento en coordenada X.
	 */
	public int getX()
	{
		// Returns -1 when empty; otherwise the smallest member x.
		if(isEmpty()) return -1;
		//Se busca el punto más a la izquierda del grupo.
		int x_menor=vector_elementos.get(0).getX();
		for(int i=1;i<vector_elementos.size();i++)
		{
			int x=vector_elementos.get(i).getX();
			if(x<x_menor)x_menor=x;
		}
		return x_menor;
	}
	
	/**
	 * Método que devuelve la posición de la esquina superior izquierda del elemento
	 * en coordenada Y.
	 * 
	 * @return Posición de la esquina superior izquierda del elemento en coordenada Y.
	 */
	public int getY()
	{
		// Returns -1 when empty; otherwise the smallest member y.
		if(isEmpty()) return -1;
		//Se busca el punto más arriba del grupo.
		int y_menor=vector_elementos.get(0).getY();
		for(int i=1;i<vector_elementos.size();i++)
		{
			int y=vector_elementos.get(i).getY();
			if(y<y_menor)y_menor=y;
		}
		return y_menor;
	}
	
	public void move(int desp_x,int desp_y,int desp_ancho,int desp_alto)
	{
		//Se calcula el ancho y alto del grupo.
		int ancho_grupo=this.getWidth();
		int alto_grupo=this.getHeight();
		for(int i=0;i<vector_elementos.size();i++)
		{
			GraphicElement e=vector_elementos.get(i);
			int nuevo_ancho=e.getWidth()*desp_ancho/ancho_grupo;
			int nuevo_alto=e.getHeight()*desp_alto/alto_grupo;
			e.move(desp_x,desp_y,nuevo_ancho,nuevo_alto);
		}
	}
	
	/**
	 * Dibuja el conjunto de elementos incluidos en el grupo.
	 */
	public void paint(Graphics2D g)
	{
		//Sólo pintamos si no está vacío.
		if(!isEmpty())
		{
			//Creo un rectángulo con los datos obtenidos.
			Rectangle r= new Rectangle(this.getX(),this.getY(),this.getWidth(),this.getHeight());
			//Llamo a la instancia DrawGroup para dibujarlo.
			if(this.isPersistent())
				dibuja_grupo.paintPersistentGroup(g,r);
			else dibuja_grupo.paintTemporalGroup(g,r);
		}
	}
	
	public void setBounds(int x, int y,int ancho, int alto)
	{
		//Se calcula el ancho y alto del grupo.
		int ancho_grupo=this.getWidth();
		int alto_grupo=this.getHeight();
		//Se calculan los desplazamientos.
		int desp_x=x-this.getX();
		int desp_y=y-this.getY();
		int desp_ancho=ancho-this.getWidth();
		int desp_alto=alto-this.getHeight();
		for(int i=0;i<vector_elementos.size();i++)
		{
			GraphicElement e=vector_elementos.get(i);
			int nuevo_origen_x=e.getX()+desp_x;
			int nuevo_origen_y=e.getY()+desp_y;
			int nuevo_ancho=e.getWidth()+e.getWidth()*desp_ancho/ancho_grupo;
			int nuevo_alto=e.getHeight()+e.getHeight()*desp_alto/alto_grupo;
			e.setBounds(nuevo_origen_x,nuevo_origen_y,nuevo_ancho,nuevo_alto);
		}
	}
	
	public void setEnabled(boolean b)
	{
		// The call is forwarded to each member; nested groups forward it in turn.
		for(int i=0;i<vector_elementos.size();i++)
		{
			vector_elementos.get(i).setEnabled(b);
		}
	}
	
	public void mousePressOverElement(int x,int y)
	{
		// A press anywhere over a group starts a move; groups are never resized by dragging.
		estado="movimiento";
		pos_mov_x=x;
		pos_mov_y=y;
	}
	
	public void writeXML(Document d, Element e) 
	{
		//Se crea el elemento y se le aplica el atributo id con el
		//identificador del grupo.
		Element element_group=d.createElement(ELEMENT_GROUP);
		// Members are stored only by id, so they must be saved separately and be findable in the
		// panel when the group is read.
		element_group.setAttribute(ATTR_ID,Integer.toString(id));
		e.appendChild(element_group);
		//Ahora dentro del bloque del GROUP se procede a especificar el método de dibujado
		//del grupo de elementos.
		Element draw=d.createElement(DRAW);
		draw.appendChild(d.createTextNode(dibuja_grupo.getClass().getName()));
		element_group.appendChild(draw);
		//Si el objeto dibuja el grupo es XMLPersistent, procedemos a salvar
		//también dicha configuración.
		if(dibuja_grupo instanceof XMLPersistent)
		{
			XMLPersistent aux=(XMLPersistent)dibuja_grupo;
			Element draw_configuration=d.createElement(EXTENDED_CONFIGURATION);
			aux.writeXML(d,draw_configuration);
			element_group.appendChild(draw_configuration);
		}
		//Ahora se procede a salvar los identificadores de los elementos
		//que conforman el grupo de componentes.
		for(int i=0;i<vector_elementos.size();i++)
		{
			Element aux=d.createElement(ELEMENT);
			// A nested group member is likewise stored by its own id.
			String id_elemento=Integer.toString(this.vector_elementos.get(i).getId());
			//Salvando la id de cada elemento.
			aux.appendChild(d.createTextNode(id_elemento));
			element_group.appendChild(aux);
		}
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
		// A non-numeric id throws NumberFormatException.
		this.setId(Integer.parseInt(id_graphic_elem));
		
		//Creando el gestor que dibuja el grupo. Para ello se extrae
		//cuál es la clase que debe ser instanciada para cumplir este fin.
		
		Element draw=(Element)elem.getElementsByTagName(DRAW).item(0);
		String d=draw.getChildNodes().item(0).getNodeValue();
		try 
		{
			//Esta línea puede producir una excepción 
			//InstantiationException, IllegalAccessException, ClassNotFoundException
			Class<?> clase=Class.forName(d,false,GraphicElementsGroup.class.getClassLoader());
			// A class that is not a DrawGroup, or that fails to load or instantiate, is replaced
			// by SimpleDrawGroup.
			if(DrawGroup.class.isAssignableFrom(clase))
			{
				this.dibuja_grupo=(DrawGroup)clase.newInstance();
			}
			else
			{
				this.dibuja_grupo=new SimpleDrawGroup();
			}
		} 
		catch (InstantiationException e) 
		{
			this.dibuja_grupo=new SimpleDrawGroup();
		}
		catch (IllegalAccessException e) 
		{
			this.dibuja_grupo=new SimpleDrawGroup();
		}
		catch (ClassNotFoundException e) 
		{
			this.dibuja_grupo=new SimpleDrawGroup();
		}
		
		//Comprobando si la clase responsable de dibujar el grupo
		//implementa el interfaz XMLPersistent, si es así, extraemos
		//la configuración del mismo.
		if(this.dibuja_grupo instanceof XMLPersistent)
		{
			//Ahora debemos extraer la configuración del objeto.
			Element draw_config=(Element)elem.getElementsByTagName(
					EXTENDED_CONFIGURATION).item(0);
			// This takes the first EXTENDED_CONFIGURATION descendant. writeXML puts it before the
			// ELEMENT entries.
			XMLPersistent aux=(XMLPersistent)this.dibuja_grupo;
			aux.readXML(draw_config);
		}
		
		//A continuación agrupamos los elementos.
		
		//Primero limpiamos el vector de elementos (por si se llama nuevamente al método).
		this.vector_elementos.clear();
		//Ahora vamos con los elementos.
		NodeList element_list=elem.getElementsByTagName(ELEMENT);		
		//Ahora debemos iterar sobre los diferentes elementos.
		if (element_list != null) 
		{
			// Each ELEMENT text must be an int id that panel.getGraphicElement resolves, so the
			// members have to be loaded before the group is.
			for (int i = 0 ; i < element_list.getLength() ; i++) 
			{
				
				//Recogemos el elemento de la lista.
				Element element = (Element)element_list.item(i);
				//Extraemos el identificador de la id del elemento.
				String id_elem=element.getChildNodes().item(0).getNodeValue();
				//Ahora buscamos en el panel gráfico el elemento
				//con identificador id_elem.
				GraphicElement g=panel.getGraphicElement(Integer.parseInt(id_elem));
				//Asignando el grupo al elemento gráfico.
				g.setGroup(this);
				this.vector_elementos.add(g);
			}
		}
		
		// A loaded group is always persistent.
		this.setPersistent(true);
	}

	/**
	 * Devuelve el nivel de agrupación de grupos. En este caso
	 * se calcula a partir de los grupos de elementos incluidos
	 * en el grupo de elementos.
	 */
	public int getAgrupationLevel()
	{
		// Level is one more than the highest member level. Plain elements start at 0, so a group
		// of them gives 1 and a group containing that group gives 2. An empty group gives 1.
		int max_agrupation_level=0;
		for(int i=0;i<vector_elementos.size();i++)
		{
			if(vector_elementos.get(i).getAgrupationLevel()>max_agrupation_level)
			{
				max_agrupation_level=vector_elementos.get(i).getAgrupationLevel();
			}
		}
		return max_agrupation_level+1;
	}
}
