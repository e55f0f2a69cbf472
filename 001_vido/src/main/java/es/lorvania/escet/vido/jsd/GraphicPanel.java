package es.lorvania.escet.vido.jsd;

import es.lorvania.escet.vido.jsd.connector.draw.DrawConnector;
import es.lorvania.escet.vido.jsd.connector.draw.DrawConnectorsFactory;
import es.lorvania.escet.vido.jsd.group.draw.DrawGroup;
import es.lorvania.escet.vido.jsd.group.draw.DrawGroupsFactory;
import es.lorvania.escet.vido.jsd.group.draw.SimpleDrawGroup;
import es.lorvania.escet.vido.jsd.group.operation.GroupOperation;
import es.lorvania.escet.vido.jsd.group.operation.GroupOperationsFactory;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.batik.dom.GenericDOMImplementation;
import org.apache.batik.svggen.SVGGraphics2D;
import org.apache.batik.svggen.SVGGraphics2DIOException;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class GraphicPanel extends JPanel implements ActionListener, XMLPersistent{

	// Mapa que asocia cada componente del panel grafico con su elemento grafico
	private HashMap<JComponent,GraphicElement> mapa_componentes = new HashMap<JComponent,GraphicElement>();

	// Mapa que asocia cada identificador con su elemento grafico
	private HashMap<Integer,GraphicElement> mapa_elementos = new HashMap<Integer,GraphicElement>();
	private int cont_id_elementos = 1;

	/**
	 * Maps each grouping level to the elements registered at it. Level 0 holds plain elements;
	 * persistent groups sit at their own level. The active group is never stored here.
	 */
	private HashMap<Integer,List<GraphicElement>> mapa_niveles_agrupacion = new HashMap<Integer, List<GraphicElement>>();
	//Nivel agrupacion maximo, siendo el 0 nivel por defecto, imms agrupado
	private int max_nivel_agrupacion = 0;

	// Variable que determina si la tecla Crtl esta presionada
	private boolean Crtl_presionado = false;

	/**
	 * True from choosing a connector type in the popup until the target component is clicked or
	 * the panel is left-clicked; conector_temporal is only painted and updated while this is set.
	 */
	private boolean dibujando_conector = false;

	private boolean dibujando_cuadro_seleccion = false;

	private Connector conector_en_movimiento = null;
	/**
	 * -1 means the drag moves a control point; 1 moves the origin port and 2 the end port.
	 */
	private int puerto_en_movimiento = -1;


	// Grupo dibujado por defecto (temporal) todos los elementos andaran en ese grupo
	private GraphicElementsGroup grupo_activo; 

	//Variables utilizadas para almacenar el ultimo componente que lanzo el Popup
	private JComponent ultimo_componente_lanzar_popup;
	/**
	 * The outermost element the component popup was opened on; the Remove, Ungroup, group
	 * operation and connector menu actions all act on it.
	 */
	private GraphicElement ultimo_elemento_lanzar_popup;

	private Connector conector_temporal;

	private SelectionRectangle cuadro_seleccion = null;

	// Vector con todos los connectores que aparecen en el panel
	private List<Connector> vector_conectores = new ArrayList<Connector>();

	// Datos del conector sobre el que se lanzo el menu del conector
	private Connector conector_actual;
	private int traza_conector_actual;
	private int x_sobre_conector_actual;
	private int y_sobre_conector_actual;
	private int codo_conector_actual;
	/**
	 * 1 selects the origin end of conector_actual; any other value is treated as the end anchor by
	 * the port menu actions.
	 */
	private int zona_anclaje_actual;
	private GraphicPanel panel;

	/**
	 * Only consulted in static mode; while false, right-clicking the panel there shows no menu.
	 */
	private boolean popupMenuEnabled;


	// Menus y opciones
	private JPopupMenu menu_popup = new JPopupMenu();
	private JMenuItem item_remove = new JMenuItem("Remove");
	private JMenuItem item_hacer_persistente = new JMenuItem("Group");
	private JMenuItem item_deshacer_persistente = new JMenuItem("Ungroup");

	//Menu panel y opciones
	private JPopupMenu menu_popup_panel = new JPopupMenu("Opciones del panel");
	private JMenuItem item_activar = new JMenuItem("Design mode");
	private JMenuItem item_desactivar = new JMenuItem("Static mode");
	private JMenuItem item_grabar_svg = new JMenuItem("Export to SVG");
	private JMenuItem item_grabar_xml = new JMenuItem("Save file");
	private JMenuItem item_abrir_xml = new JMenuItem("Open file");

	// Por defecto comienza en modo diseño
	private boolean designMode = true;

	// Menu del conector
	private JPopupMenu menu_popup_conector = new JPopupMenu();
	private JMenuItem item_borrar_conector = new JMenuItem("Remove conector");
	private JMenuItem item_crear_codo = new JMenuItem("New control point");
	private JMenuItem item_borrar_codo = new JMenuItem("Remove control point");
	private JMenuItem item_anclar = new JMenuItem("Create port");
	private JMenuItem item_quitar_anclaje = new JMenuItem("Remove port");


	//Menu dibujadores
	private JMenu menu_grupos = new JMenu("Group type");
	private HashMap<String,DrawGroupsFactory> factorias_grupos = new HashMap<String, DrawGroupsFactory>();
	private DrawGroup dg_actual;

	// Menu conectores
	private JMenu menu_conectores = new JMenu("Conectors");
	private HashMap<String,DrawConnectorsFactory> factorias_conectores = new HashMap<String, DrawConnectorsFactory>();

	// Menu operaciones grupo
	private JMenu menu_operaciones_grupo = new JMenu("Group operations");
	private HashMap<String,GroupOperationsFactory> factorias_operaciones_grupo = new HashMap<String, GroupOperationsFactory>();

	// Nombres de las etiquetas XML
	final String GRAPHIC_PANEL = "GRAPHIC_PANEL";
	final String GRAPHIC_ELEMENT = "GRAPHIC_ELEMENT";
	final String TYPE = "TYPE";
	final String ELEMENT_GROUP = "ELEMENT_GROUP";
	final String CONECTOR = "CONECTOR";

	/* Constructor */
	public GraphicPanel()
	{

		// A null layout keeps every child at the bounds it was given, which paint and refreshSize
		// rely on to compute the panel size.
		super(null); // Gestor de presentacion a null
		// Ponemos el fondo blanco
		this.setBackground(Color.WHITE);

		// Menu emergente cuando pulsan sobre un componente
		menu_popup.add(menu_conectores);
		menu_popup.add(item_remove);
		menu_popup.add(item_hacer_persistente);
		menu_popup.add(item_deshacer_persistente);
		menu_popup.add(menu_operaciones_grupo);

		//gestion popup panel
		menu_popup_panel.add(item_activar);
		menu_popup_panel.add(item_desactivar);
		menu_popup_panel.add(item_grabar_svg);
		menu_popup_panel.add(item_grabar_xml);
		menu_popup_panel.add(item_abrir_xml);
		menu_popup_panel.add(menu_grupos);


		//Popup del conector
		menu_popup_conector.add(item_borrar_conector);
		menu_popup_conector.add(item_crear_codo);
		menu_popup_conector.add(item_borrar_codo);
		menu_popup_conector.add(item_anclar);
		menu_popup_conector.add(item_quitar_anclaje);

		// Activamos el control desde el teclado
		ControlTeclado();

		//Control del menu Popup
		ControlPopup();

		// Control del raton sobre el panel
		ControlMousePanel();
		// Must be set before removeAll below, which builds the active group with this field.
		panel = this;

		// The level map is still empty here, so this disables nothing; components added later are
		// disabled in add while in design mode.
		activateDesignMode();

		//Inicializar grupo dibujador por defecto
		dg_actual = new SimpleDrawGroup();

		grupo_activo = new GraphicElementsGroup(this,dg_actual);

		// Relies on panel and dg_actual already being set, since it rebuilds the active group from
		// them. It also resets the id counter to 0, so the first added component gets id 0.
		removeAll();

	}

	public void add(JComponent c)
	{
		GraphicElement elemento = new GraphicElement(c,this);
		elemento.setId(cont_id_elementos);
		cont_id_elementos++;
		add(elemento);
		refreshSize();
		validate();
		repaint();
		scrollRectToVisible(c.getBounds());
	}

	/**
	 * Only plain elements get listeners and become Swing children. Groups are drawn by the panel
	 * and are only registered and marked persistent.
	 */
	private void add (GraphicElement ge)
	{
		// Si no es un grupo elementos tenemos que hace todo el trabajo
		if(!(ge instanceof GraphicElementsGroup)){
			ControlMouseComponentes(ge.getComponent());
			ControlMovimientoComponentes(ge.getComponent());
			if(designMode)
			{
				ge.getComponent().setEnabled(false);
			}
			super.add(ge.getComponent());
			mapa_componentes.put(ge.getComponent(), ge);
		}
		else{ // Si es un grupo
			((GraphicElementsGroup)ge).setPersistent(true); //hay que pasarla a peresistente.
		}

		//Añadir al mapa de elementos
		mapa_elementos.put(new Integer(ge.getId()), ge);

		// Stays past every id added, so after loading a file the next new id is one past the
		// highest id read, whatever order the elements were read in.
		cont_id_elementos = Math.max(cont_id_elementos, ge.getId() +1);	

		// Gestionar el vector de niveles de agrupacion

		int nivel_agrupacion =  ge.getAgrupationLevel();

		// Level lists are created on first use; max_nivel_agrupacion records the highest level so
		// paint knows where to start.
		List<GraphicElement> v = mapa_niveles_agrupacion.get(new Integer(nivel_agrupacion));
		if(v == null)
		{
			List<GraphicElement> v_aux = new ArrayList<GraphicElement>();
			mapa_niveles_agrupacion.put(new Integer(nivel_agrupacion), v_aux);
			v = v_aux;
			// Actualizamos el nivel mas agrupado
			if(nivel_agrupacion > max_nivel_agrupacion){
				max_nivel_agrupacion = nivel_agrupacion;
			}
		}
		v.add(ge);

		validate();

	}

	public void remove (JComponent c)
	{
		GraphicElement ge = getGraphicElement(c);
		remove(ge);

		refreshSize();


	}


	public void remove (GraphicElement e)
	{
		// The active group is not in the level map, so it has no list entry and no connectors to
		// drop.
		if(e != grupo_activo) // si no es el grupo activo
		{
			List<GraphicElement> v = mapa_niveles_agrupacion.get(new Integer(e.getAgrupationLevel()));
			v.remove(e);

			// Borramos sus conectores
			borrarConectores(e);
		}


		// A non-zero level is only reached by groups, which the cast relies on; their members are
		// removed recursively.
		if(e.getAgrupationLevel() != 0) // Si no es un elemento simple, borramos todos sus hijos recursivamente
		{
			for(int i = 0; i < ((GraphicElementsGroup)e).size(); i++)
			{
				// Borro sus conectores
				borrarConectores(e);
				remove(((GraphicElementsGroup)e).getElement(i));
			}
		}
		else
		{ // Si es de agrupacion cero lo borramos de este objeto contenedor
			// Only level-0 components were added as Swing children.
			super.remove(e.getComponent());
		}

		// The active group itself is kept and reused; it is only emptied.
		if(e == grupo_activo) // al final borro todos los elementos del grupo activo
		{
			grupo_activo.removeAllElements();
		}

		repaint();
	}


	public void addConnector(Connector c)
	{
		vector_conectores.add(c);
		repaint();
	}

	public void removeConnector(Connector c)
	{
		vector_conectores.remove(c);
		repaint();
	}

	public GraphicElement getGraphicElement(JComponent c)
	{

		// Buscamos el elemento en el mapa que lo contiene
		return mapa_componentes.get(c);
	}

	public void insertGroupOperationFactoy(GroupOperationsFactory gof)
	{

		factorias_operaciones_grupo.put(gof.getFactoryName(), gof);

		JMenu menu_factoria = gof.getOperationsMenu();

		//Anadir el menu de la factoria al menu principal
		menu_operaciones_grupo.add(menu_factoria);

		// Añadir el ActionListener a todos los submenus
		for(int i = 0; i < menu_factoria.getItemCount();i++)
		{
			menu_factoria.getItem(i).addActionListener(this);
		}


	}

	public void removeGroupOperationsFactory(GroupOperationsFactory gof){

		factorias_operaciones_grupo.remove(gof.getFactoryName());
		removeFactoryMenu(menu_operaciones_grupo, gof.getFactoryName());

	}


	/** actionPerformed finds a factory by its menu's text, so a removed factory's menu goes too. */
	private void removeFactoryMenu(JMenu menu, String factoryName)
	{
		for(Component c : menu.getMenuComponents())
			if(c instanceof JMenu && ((JMenu) c).getText().equals(factoryName)) menu.remove(c);
	}

	public void insertGroupDrawerFactory(DrawGroupsFactory dgf)
	{
		factorias_grupos.put(dgf.getFactoryName(), dgf);

		JMenu menu_factoria = dgf.getDrawersMenu();

		//Anadir el menu de la factoria al menu principal
		menu_grupos.add(menu_factoria);

		// Añadir el ActionListener a todos los submenus
		for(int i = 0; i < menu_factoria.getItemCount();i++)
		{
			menu_factoria.getItem(i).addActionListener(this);
		}
	}

	public void removeGroupDrawerFactory(DrawGroupsFactory dgf)
	{
		factorias_grupos.remove(dgf.getFactoryName());
		removeFactoryMenu(menu_grupos, dgf.getFactoryName());
	}

	public void insertConnectorsFactory(DrawConnectorsFactory dcf)
	{

		factorias_conectores.put(dcf.getFactoryName(), dcf);

		JMenu menu_factoria = dcf.getDrawersMenu();

		//Anadir el menu de la factoria al menu principal
		menu_conectores.add(menu_factoria);


		// Añadir el ActionListener a todos los submenus
		for(int i = 0; i < menu_factoria.getItemCount();i++)
		{
			menu_factoria.getItem(i).addActionListener(this);
		}

	}

	public void removeConnectorsFactory(DrawConnectorsFactory dcf){

		factorias_conectores.remove(dcf.getFactoryName());
		removeFactoryMenu(menu_conectores, dcf.getFactoryName());

	}

	protected GraphicElement getGraphicElement(int id)
	{
		return mapa_elementos.get(new Integer(id));
	}


	/**
	 * Sobrecarga del metodo paint para que pint los graphic elements
	 *
	 */
	@Override
	public void paint(Graphics g)
	{
		// Swing children are painted first, so group outlines, connectors and the selection
		// rectangle are drawn over them.
		super.paint(g);

		// Si sale algo por la derecha tendremos el scroll en x
		// Si sale algo por la parte inferior tendremos el scorll en y
		List<GraphicElement> v_nivel0 = mapa_niveles_agrupacion.get(new Integer(0));

		// The size only grows to cover the farthest level-0 element, so an enclosing scroll pane
		// can reach it. Example: a 400x300 panel with an element at x=350, width 100 becomes 450
		// wide.
		Dimension d = this.getSize();
		int max_x = d.width;
		int max_y = d.height;

		if(v_nivel0 != null)
		{ 
			for(int i = 0; i < v_nivel0.size(); i++)
			{
				GraphicElement e = v_nivel0.get(i);
				if(e.getX()+ e.getWidth() > max_x){
					max_x = e.getX()+e.getWidth();
				}
				if(e.getY()+e.getHeight() > max_y){	
					max_y = e.getY()+e.getHeight();
				}
			}
		}

		Dimension d_final = new Dimension(max_x, max_y);
		this.setPreferredSize(d_final);
		this.setSize(d_final);

		// Painted before the persistent groups, which go from the highest level down to 1, so
		// lower-level groups end up on top.
		grupo_activo.paint((Graphics2D)g);

		// Dibujamos los grupos del nivel mas agrupado al menos agrupado
		for(int i = max_nivel_agrupacion; i > 0; i--)
		{
			List<GraphicElement> v_aux = mapa_niveles_agrupacion.get(new Integer(i));
			if(v_aux!= null)
			{
				// Every level above 0 holds only groups.
				for(int j = 0; j < v_aux.size(); j++)
				{
					((GraphicElementsGroup)v_aux.get(j)).paint((Graphics2D)g);
				}
			}
		}


		//Dibujar los conectores
		for(int i = 0; i < vector_conectores.size(); i++)
		{

			// Connectors go after all groups, so they are never hidden by a group outline.
			Connector c = vector_conectores.get(i);
			c.paint((Graphics2D)g);
		}

		//Dibujando uno temporal
		if(dibujando_conector)
		{
			conector_temporal.paint((Graphics2D)g);
		}

		//Dibujando el cuadro de seleccion
		if(cuadro_seleccion != null)
		{
			cuadro_seleccion.paint((Graphics2D)g);
		}
	}

	private void activateDesignMode()
	{
		// Deshabilitamos todos los componentes de nivel cero
		List<GraphicElement> v_nivel0 = mapa_niveles_agrupacion.get(new Integer(0));
		if(v_nivel0!= null)
		{
			for(int i = 0; i < v_nivel0.size(); i++)
			{
				GraphicElement e = v_nivel0.get(i);

				e.setEnabled(false);

			}
		}
	}

	private void activateStaticMode()
	{
		// Habilitamos todos los componentes de nivel cero
		List<GraphicElement> v_nivel0 = mapa_niveles_agrupacion.get(new Integer(0));
		if(v_nivel0!= null)
		{
			for(int i = 0; i < v_nivel0.size(); i++)
			{
				GraphicElement e = v_nivel0.get(i);

				e.setEnabled(true);
			}
		}
	}


	private void ControlTeclado()
	{

		// A global dispatcher tracks Ctrl no matter which child has focus. Returning false lets
		// the key event continue to normal dispatch.
		KeyboardFocusManager.getCurrentKeyboardFocusManager()
		.addKeyEventDispatcher(new KeyEventDispatcher() 
		{
			public boolean dispatchKeyEvent(KeyEvent e) 
			{
				if(designMode)
				{
					if (e.getID() == KeyEvent.KEY_PRESSED) 
					{
						if(e.getKeyCode()==KeyEvent.VK_CONTROL)
						{
							Crtl_presionado = true;
						}

					} 
					else 
					{
						if (e.getID() == KeyEvent.KEY_RELEASED) 
						{
							// Si liberan la tecla Control dejaremos de agrupar
							if(e.getKeyCode()==KeyEvent.VK_CONTROL)
							{
								Crtl_presionado = false;
							}
						}
					}
				}
				return false;
			}
		}
		);
	}

		private void ControlPopup()
		{

		// Eventos recogidos por cada una de las opciones del menu emergente

		// Opcion de convertir a modo estatico
		item_desactivar.addActionListener(new ActionListener(){


			public void actionPerformed(ActionEvent e)
			{
				// Hacer a todos los elementos con nivel de agrupacion 0, que
				// sea componentes normales del panel........
				setDesignMode(false);
			}
		});

		// Opcion de convertir a modo diseño
		item_activar.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				setDesignMode(true);
			}

		});



		// Opcion de convertir el componente no persistente a persistente
		item_hacer_persistente.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{

				//Con el grupo ya puede tener su propio id
				grupo_activo.setPersistent(true);
				// The counter is advanced, so a group saved inside another is found by its own id.
				grupo_activo.setId(cont_id_elementos++);

				// Gestionar el vector de niveles de agrupacion
				int nivel_agrupacion =  grupo_activo.getAgrupationLevel();

				List<GraphicElement> v = mapa_niveles_agrupacion.get(new Integer(nivel_agrupacion));
				if(v == null)
				{
					List<GraphicElement> v_aux = new ArrayList<GraphicElement>();
					mapa_niveles_agrupacion.put(new Integer(nivel_agrupacion), v_aux);
					v = v_aux;
					// Actualizamos el nivel mas agrupado
					if(nivel_agrupacion > max_nivel_agrupacion){
						max_nivel_agrupacion = nivel_agrupacion;
					}
				}
				// After promotion the group is kept only through the level map, and a fresh empty
				// active group with the current drawer takes its place.
				v.add(grupo_activo);

				grupo_activo = new GraphicElementsGroup(GraphicPanel.this,dg_actual);

				repaint();
			}
		}
		);

		// Opcion de destruir el grupo persistente 
		item_deshacer_persistente.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				if(ultimo_elemento_lanzar_popup instanceof GraphicElementsGroup)
				{
					deshacerPersistencia((GraphicElementsGroup)ultimo_elemento_lanzar_popup);
				}

				repaint();
			}
		}
		);

		// Opcion de borrar un elemento_grafico
		item_remove.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e)
			{
				// Removing the active group only empties it, because remove keeps that instance.
				remove(ultimo_elemento_lanzar_popup);
				repaint();
			}
		}
		);


		//Borrar conector
		item_borrar_conector.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{
				for(int i = 0; i < vector_conectores.size();i++)
				{
					Connector c = vector_conectores.get(i);
					if(c == conector_actual)
					{
						vector_conectores.remove(conector_actual);
					}
				}
				repaint();
			}
		}
		);

		//Crear codo
		item_crear_codo.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{
				conector_actual.setControlPoint(x_sobre_conector_actual, y_sobre_conector_actual,traza_conector_actual);
				repaint();
			}
		}
		);

		//Borrar codo
		item_borrar_codo.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{
				conector_actual.removeControlPoint(codo_conector_actual);
				repaint();
			}
		}
		);

		//Anclar
		item_anclar.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{
				System.out.println(zona_anclaje_actual);
				// The port items are enabled only when the popup was opened on an anchor zone, so
				// -1 does not reach these handlers through the menu.
				if(zona_anclaje_actual == 1)
				{
					conector_actual.setOriginAnchor(true);
				}
				else
				{
					conector_actual.setEndAnchor(true);
				}
				repaint();
			}
		}
		);

		//Quitar anclaje
		item_quitar_anclaje.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{
				if(zona_anclaje_actual == 1)
				{
					conector_actual.setOriginAnchor(false);
				}
				else
				{
					conector_actual.setEndAnchor(false);
				}
				repaint();
			}
		}
		);

		//Guardar como svg
		item_grabar_svg.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{

				File f = null;

				JFileChooser fc = new JFileChooser(".");
				int choice = fc.showSaveDialog(panel);


				if(choice == JFileChooser.APPROVE_OPTION)
				{
					f = fc.getSelectedFile();
				}
				else
				{
					return;
				}

				try {
					saveAsSVG(f);
				} catch (FileNotFoundException e1) {
					e1.printStackTrace();
				} catch (SVGGraphics2DIOException e1) {
					e1.printStackTrace();
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}

			}
		}

		);



		//grabar en XML
		item_grabar_xml.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{

				File f = null;

				JFileChooser fc = new JFileChooser(".");
				int choice = fc.showSaveDialog(panel);


				if(choice == JFileChooser.APPROVE_OPTION)
				{
					f = fc.getSelectedFile();
				}
				else
				{
					return;
				}


				// Create a factory
			      DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			      
			      try {
		    	  // Use the factory to create a document builer 
			      DocumentBuilder builder = factory.newDocumentBuilder();
			      Document document = builder.newDocument();
				  
			      // writeXML creates and appends the root element itself, so the document must
			      // still be empty here.
			      panel.writeXML(document,null);

				    Source source = new DOMSource(document);
				    Result result = new StreamResult(f);
				    Transformer xformer = TransformerFactory.newInstance().newTransformer();
				    xformer.transform(source, result);



			      }catch (TransformerException e1){
			    	  e1.printStackTrace();
			      }catch (ParserConfigurationException pce) 
			      {
			        pce.printStackTrace();
			      }	
			}}

		);

		//Leer desde archivo
		item_abrir_xml.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e) 
			{

				// Abrir dialogo de seleccion

				File f = null;

				JFileChooser fc = new JFileChooser(".");
				int choice = fc.showOpenDialog(panel);

				if(choice == JFileChooser.APPROVE_OPTION)
				{
					f = fc.getSelectedFile();
				}
				else
				{
					return;
				}



				// Vamos a parsear un archivo desde fichero xml

				DocumentBuilderFactory factoria = DocumentBuilderFactory.newInstance();
				// A document containing a DOCTYPE fails with SAXException because of the feature
				// set below.
				factoria.setNamespaceAware(true);
				factoria.setValidating(false);

				DocumentBuilder builder=null;
				Document document = null;
				try {
					// No se admiten declaraciones DOCTYPE ni entidades externas
					factoria.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
					builder = factoria.newDocumentBuilder();
					document = builder.parse(f);
				} catch (ParserConfigurationException e1) {
					e1.printStackTrace();
				} catch (IOException e1) {
					e1.printStackTrace();
				} catch (SAXException e1) {
					e1.printStackTrace();
				}

				// A file that could not be read leaves the current diagram as it was.
				if(document != null)
				{
					panel.readXML(document);

					panel.repaint();
				}
			}}

		);
	}

	private void ControlMousePanel()
	{
		// Controlar el movimiento de los elementos en el panell
		this.addMouseMotionListener(new MouseMotionAdapter()
		{
			public void mouseMoved(MouseEvent e)
			{
				if(designMode)
				{
					if(dibujando_conector)
					{

						// The temporary connector follows the cursor until a target component is
						// clicked.
						conector_temporal.tempCoordinates(e.getX(), e.getY());
						repaint();

					}
				}
			}


			public void mouseDragged(MouseEvent e)
			{
				// The selection rectangle takes precedence over a connector drag; mousePressed
				// starts at most one of them.
				if(dibujando_cuadro_seleccion)
				{
					cuadro_seleccion.finalPosition(e.getX(), e.getY());
					repaint();
				}
				else if(conector_en_movimiento != null)
				{
					
					if(puerto_en_movimiento != -1)
					{
						// The anchor setters take coordinates relative to the component.
						if(puerto_en_movimiento == 1)
						{
							Point p = SwingUtilities.convertPoint(GraphicPanel.this, e.getPoint(), conector_en_movimiento.getOriginComponent());
							conector_en_movimiento.setOriginAnchor(p.x,p.y);
						}
						else if(puerto_en_movimiento == 2)
						{
							Point p = SwingUtilities.convertPoint(GraphicPanel.this, e.getPoint(), conector_en_movimiento.getEndComponent());
							conector_en_movimiento.setEndAnchor(p.x,p.y);
						}
					}
					else
					{
						conector_en_movimiento.moveControlPoint(e.getX(), e.getY());
					}
					repaint();
				}
			}

		});

		// Controlar los eventos del Panel
		this.addMouseListener(new MouseAdapter()
		{
			// Adaptador para poder seleccionar elementos en el panel
			public void mouseClicked(MouseEvent e)
			{
				// Any click on the empty panel clears the current selection before anything else.
				eliminarGrupoActivo();
				if(e.getButton() == MouseEvent.BUTTON1 && designMode){
					if(dibujando_conector){
						dibujando_conector = false;
						repaint();
					}
				}
				else if(e.getButton() == MouseEvent.BUTTON3){
					// Hay que comprobar si el pulsamos en un conector
					if(designMode)
					{
						int traza_conector = -1;
						int i = 0;
						Connector c = null;
						// The loop stops at the first connector whose segment is hit, leaving c
						// pointing at it.
						for(;i < vector_conectores.size() && traza_conector == -1; i++)
						{
							c = vector_conectores.get(i);	
							traza_conector = c.isOnSegment(e.getX(), e.getY());
						}
						if(traza_conector == -1)
						{
							item_activar.setEnabled(false);
							item_desactivar.setEnabled(true);

							menu_popup_panel.show((JComponent)e.getSource(),e.getX(),e.getY());
						}
						else{
							// Both port items start disabled. At most one is re-enabled, depending
							// on whether the end under the cursor already has an anchor.
							item_anclar.setEnabled(false);
							item_quitar_anclaje.setEnabled(false);

							int zona_anclaje = c.isOnAnchor(e.getX(), e.getY());

							if(zona_anclaje != -1)
							{
								if(zona_anclaje == 1)
								{
									if(c.hasOriginAnchor())
									{
										item_quitar_anclaje.setEnabled(true);
									}
									else
									{
										item_anclar.setEnabled(true);
									}
								}
								else
								{
									if(c.hasEndAnchor())
									{
										item_quitar_anclaje.setEnabled(true);
									}
									else
									{
										item_anclar.setEnabled(true);
									}
								}
							}

							zona_anclaje_actual = zona_anclaje;
							conector_actual = c;
							traza_conector_actual = traza_conector;
							x_sobre_conector_actual = e.getX();
							y_sobre_conector_actual = e.getY();

							codo_conector_actual = c.isOnControlPoint(e.getX(), e.getY());


							menu_popup_conector.show((JComponent)e.getSource(),e.getX(),e.getY());
						}

					}
					else 
					{
						if(popupMenuEnabled)
						{
							item_activar.setEnabled(true);
							item_desactivar.setEnabled(false);

							menu_popup_panel.show((JComponent)e.getSource(),e.getX(),e.getY());
						}
					}
				}
			}   

			public void mousePressed(MouseEvent e)
			{
				if(designMode)
				{
					boolean estado_conector_modificado = false;
					// Every connector is checked without stopping, so when several are hit the
					// last one in the list wins.
					for(int i = 0; i < vector_conectores.size(); ++i)
					{
						Connector c = vector_conectores.get(i);
						int codo_seleccionado = c.isOnControlPoint(e.getX(), e.getY());
						
						if(codo_seleccionado != -1)
						{
							conector_en_movimiento = c;
							c.initControlPointMovement(codo_seleccionado);
							estado_conector_modificado  = true;
						}
						
						//Comprobar si se ha seleccionado uno de los anclajes
						
						int port = c.isOnAnchor(e.getX(), e.getY());
						
						if(port != -1)
						{
							conector_en_movimiento = c;
							puerto_en_movimiento = port; 
							estado_conector_modificado  = true;
						}
							
					}
					
					// A press that hits no control point or anchor starts a zero-size selection
					// rectangle at the cursor.
					if(!estado_conector_modificado)
					{
						
						cuadro_seleccion = new SelectionRectangle(e.getX(), e.getY(),0,0);
						dibujando_cuadro_seleccion = true;
					}	
				}
			}

			public void mouseReleased(MouseEvent e)
			{
				if(dibujando_cuadro_seleccion) // Acaba de dibujar el cuadro de seleccion
				{

					eliminarGrupoActivo();

					//Solo los libres pueden seleccionarse a nivel cero
					List<GraphicElement> elementos_libres = new ArrayList<GraphicElement>();
					// Me dan todos los elementos (elementos de mas alto nivel)
					boolean quedan_niveles = true;
					// Levels are scanned from 0 upward and the scan stops at the first level with
					// no list. Only elements without a group can be selected, so members of a
					// group come in through their outermost group.
					int cont_niveles = 0;
					while(quedan_niveles)
					{
						List<GraphicElement> v_aux = mapa_niveles_agrupacion.get(new Integer(cont_niveles));
						if(v_aux != null){
							for(int i = 0; i < v_aux.size(); i++){
								if(v_aux.get(i).getGroup() == null)
								{
									elementos_libres.add(v_aux.get(i));
								}	
							}
						}
						else{
							quedan_niveles = false;
						}
						cont_niveles++;
					}

					List<GraphicElement> elementos_contenidos = cuadro_seleccion.containsElements(elementos_libres);
					for(int i = 0; i < elementos_contenidos.size(); i++)
					{
						GraphicElement elem = elementos_contenidos.get(i);

						grupo_activo.add(elem);
					}
					dibujando_cuadro_seleccion = false;
					cuadro_seleccion = null;
					repaint();
				}
				else if(conector_en_movimiento != null)
				{
					// puerto_en_movimiento goes back to -1 so the next drag defaults to moving a
					// control point.
					conector_en_movimiento.finalizeControlPointMovement();
					conector_en_movimiento = null;
					puerto_en_movimiento = -1;
				}
				

			}

		});
	}

	/**
	 * Metodo que controla los eventos de raton de los componentes del Graphic
	 */

	private void ControlMouseComponentes(JComponent c)
	{

		c.addMouseListener(new MouseAdapter (){

			public void mousePressed (MouseEvent e)
			{
				if(!dibujando_conector && designMode){

					int x=e.getX();
					int y=e.getY();

					JComponent comp=(JComponent)e.getSource();
					// Mouse events go to the outermost group containing the component, so dragging
					// a member moves the whole group. Coordinates are converted from component
					// space by that element.
					GraphicElement elemento = elementoSeleccionado(comp);
					elemento.mousePressOverElement(elemento.trasnformXCoordinate(comp,x), elemento.transformYCoordinate(comp, y));
				}
			}

			public void mouseReleased(MouseEvent e)
			{
				if(!dibujando_conector && designMode){	
					JComponent comp = (JComponent) e.getSource();
					GraphicElement elemento = elementoSeleccionado(comp);
					elemento.mouseReleasedOverElement();
				}
			}

			public void mouseExited(MouseEvent e)
			{
				setCursor(Cursor.getDefaultCursor());
			}


			public void mouseClicked(MouseEvent e)
			{
				if(designMode)
				{
					JComponent comp = (JComponent) e.getSource();
					GraphicElement elemento = elementoSeleccionado(comp);

					if(!dibujando_conector)
					{
						// Ctrl+left-click toggles membership in the active group. When the clicked
						// component already belongs to it, the direct child of the active group on
						// that path is removed instead.
						if(Crtl_presionado && e.getButton() == MouseEvent.BUTTON1 ){
							// Si es un grupo activo quitamos el elemento de segundo nivel pulsado,
							// si no, lo añadimos al grupo activo
							if(elemento == grupo_activo)
							{
								GraphicElement elem = elementoSeleccionadoSegundoNivel(comp);
								grupo_activo.remove(elem);
							}
							else
							{
								grupo_activo.add(elemento);
							}
						}
						else if(e.getButton() == MouseEvent.BUTTON3){

							//Vamos a deshabilitar el menu de opcioones grupo si hay menos de dos elementos en el grupo
							GraphicElementsGroup grupo = null;
							if(elemento instanceof GraphicElementsGroup)
							{
								grupo = (GraphicElementsGroup)elemento;
							}
							if (grupo != null)
							{
								// Group operations need at least two members.
								if(grupo.size() < 2){
									menu_operaciones_grupo.setEnabled(false);
								}
								else{
									menu_operaciones_grupo.setEnabled(true);
								}

								if(grupo == grupo_activo){ // Grupo actual, por defecto
									item_hacer_persistente.setEnabled(true);
									item_deshacer_persistente.setEnabled(false);
								}else{ // Si es otro grupo con el que trabajar
									item_hacer_persistente.setEnabled(false);
									item_deshacer_persistente.setEnabled(true);	
								}
							}
							else{
								// En caso de que no se trate de un emlemento agrupador se deshabilitan todas las opciones
								menu_operaciones_grupo.setEnabled(false);
								item_hacer_persistente.setEnabled(false);
								item_deshacer_persistente.setEnabled(false);	
							}


							menu_popup.show(comp,e.getX(),e.getY());
							ultimo_componente_lanzar_popup = comp;
							ultimo_elemento_lanzar_popup = elemento;
							repaint();
						}
					}

					else if(!conector_temporal.isOriginComponent(elemento.getComponent())){
						conector_temporal.setEndComponent(elemento.getComponent());
						vector_conectores.add(conector_temporal);
						dibujando_conector = false;
						repaint();
					}
				}
			}

		});


		// Añadimos el oyente de eventos de raton para realizar el movimientoo
		c.addMouseMotionListener(new MouseMotionAdapter(){

			@Override
			public void mouseDragged (MouseEvent e)
			{
				if(!dibujando_conector && designMode)
				{
					int x=e.getX();
					int y=e.getY();
					JComponent comp=(JComponent) e.getSource();
					GraphicElement elemento = elementoSeleccionado(comp);

					elemento.mouseDraggedOverElement(elemento.trasnformXCoordinate(comp,x), elemento.transformYCoordinate(comp, y));
				}
			}


			public void mouseMoved(MouseEvent e)
			{
				if(!dibujando_conector && designMode)
				{
					int x=e.getX();
					int y=e.getY();
					JComponent comp=(JComponent) e.getSource();

					GraphicElement elemento = elementoSeleccionado(comp);

					elemento.mouseMoveOverElement(elemento.trasnformXCoordinate(comp,x), elemento.transformYCoordinate(comp, y));
				}
			}
		});
	}


	//	 Método para que el Panel controle el movimiento de sus hijos. 
	//	 Queremos que cuando muevan los hijos del componente se repinte y se repasen
	//	 por si acaso alguno de los componentes hijos ha sobrepasado el limite del panel

	private void ControlMovimientoComponentes(JComponent c)
	{
		// Moving or resizing a child triggers a repaint, so paint recomputes the panel size and
		// redraws the outlines and connectors drawn by the panel.
		c.addComponentListener(new ComponentListener(){

			public void componentHidden(ComponentEvent arg0) {
				repaint();

			}

			public void componentMoved(ComponentEvent arg0) {
				repaint();
			}


			public void componentResized(ComponentEvent arg0) {
				repaint();
			}

			public void componentShown(ComponentEvent arg0) {
				repaint();
			}
		});

	}

	/**
	 * Método que elimina todos los componentes del Panel
	 */
	@Override
	public void removeAll()
	{
		// Eliminamos todos los elementos de todas las estructuras de datos de la imagen....
		cont_id_elementos = 0;
		// Elements are dropped from these structures, and the active group is rebuilt with the
		// current drawer.
		mapa_componentes = new HashMap<JComponent, GraphicElement>();
		vector_conectores.clear();
		mapa_niveles_agrupacion = new HashMap<Integer, List<GraphicElement>>();
		grupo_activo = new GraphicElementsGroup(panel,dg_actual);

		super.removeAll();
		// Redimension
		refreshSize();

	}

	private void refreshSize() {
		// Preferred size becomes the bounding box of the Swing children measured from the origin.
		// Example: one child at (50,20) of size 100x40 gives 150x60; with no children it is 0x0.
		Component[] components = this.getComponents();
		int x=0,y=0;
		for(Component c : components) {
			if(c.getX()+c.getWidth()>x) 
				x=c.getX()+c.getWidth();
			if(c.getY()+c.getHeight()>y) 
				y=c.getY()+c.getHeight();
		}
		this.setPreferredSize(new Dimension(x,y));
	}

	/**
	 * Dado un elemento obtiene el grupo de mas alto nivel que lo contiene
	 */

	private GraphicElement elementoSeleccionado(JComponent c)
	{
		// Precondition: c was registered through add. The loop climbs getGroup links to the
		// outermost group.
		GraphicElement e = mapa_componentes.get(c);

		GraphicElement g = e.getGroup();
		while(g!=null){
			e = g;
			g = e.getGroup();
		}
		return e;
	}

	/**
	 * Metodo que dado un componentes y buscando en su padre 
	 * devuelve el elemento de segundo nivel en el caso de estar 
	 * pulsando sobre una elemento que es miembro de un grupo 
	 * de agrupación
	 */

	private GraphicElement elementoSeleccionadoSegundoNivel(JComponent c)
	{
		// Returns the direct child of the outermost group on the path from c. It returns null when
		// c belongs to no group.
		GraphicElement anterior = null;
		GraphicElement e = null;
		e = mapa_componentes.get(c);

		GraphicElement g = e.getGroup();
		while(g!=null){
			anterior = e;
			e = g;
			g = e.getGroup();
		}
		return anterior;
	}

	private void eliminarGrupoActivo()
	{
		grupo_activo.removeAllElements();
	}

	/** METODO QUE BORRA LOS CONECTORES A LOS QUE ESTA CONECTADO UN ELEMENTO CONCRETO **/
	private void borrarConectores(GraphicElement e)
	{
		// Matches are collected first and removed afterwards, so the list is not changed while it
		// is being indexed.
		List<Connector> conectores_borrar = new ArrayList<Connector>();

		for(int i = 0; i < vector_conectores.size(); i++)
		{

			Connector c = vector_conectores.get(i);
			if( c.isEndComponent(e.getComponent()) || c.isOriginComponent(e.getComponent()))
			{
				conectores_borrar.add(c);
			}

		}

		for(int i = 0; i < conectores_borrar.size(); i++)
		{
			vector_conectores.remove(conectores_borrar.get(i));
		}
	}

	/**
	 * Drops the connectors attached to the group, takes it out of its level list and empties it.
	 * Its members stay in the panel.
	 */
	private void deshacerPersistencia(GraphicElementsGroup g)
	{

		// Buscar los conectores asociados al grupo
		List<Connector> conectores_borrar = new ArrayList<Connector>();

		for(int i = 0; i < vector_conectores.size(); i++)
		{

			Connector c = vector_conectores.get(i);
			if( c.isEndComponent(g.getComponent()) || c.isOriginComponent(g.getComponent()))
			{
				conectores_borrar.add(c);
			}

		}

		for(int i = 0; i < conectores_borrar.size(); i++)
		{
			vector_conectores.remove(conectores_borrar.get(i));
		}

		int nivel_agrupacion =  g.getAgrupationLevel();
		List<GraphicElement> v = mapa_niveles_agrupacion.get(new Integer(nivel_agrupacion));

		v.remove(g);
		g.removeAllElements();
	}


	/**
	 * Método que controla los eventos de todos los submenus del menu principal cuando 
	 * se seleccionan las diferentes factorias
	 */
	public void actionPerformed(ActionEvent e)
	{

		JMenuItem item = (JMenuItem) e.getSource();
		String action = e.getActionCommand();

		// El invocador es el menu de la factoria
		JMenu aux = (JMenu) ((JPopupMenu) item.getParent()).getInvoker();

		String factory_name = aux.getText(); 
		String menu_name = ((JMenu) ((JPopupMenu) aux.getParent()).getInvoker()).getText();


		if(menu_name == menu_operaciones_grupo.getText()) // Es un submenu de operaciones de grupo
		{
			GraphicElementsGroup g = (GraphicElementsGroup) ultimo_elemento_lanzar_popup;

			GroupOperationsFactory gof = factorias_operaciones_grupo.get(factory_name);
			GroupOperation op = gof.getOperation(action);

			g.executeOperation(op);
			repaint();
		}	

		if(menu_name == menu_conectores.getText()) // Es un submenu de conectores
		{

			DrawConnectorsFactory dcf = factorias_conectores.get(factory_name);

			DrawConnector p = dcf.getDrawConector(action);

			if(p!=null)
			{
				// Starts a temporary connector from the element the popup was opened on; a null
				// drawer leaves the panel unchanged.
				conector_temporal = new Connector(ultimo_elemento_lanzar_popup.getComponent(),panel,p);
				dibujando_conector = true;
			}
		}


		if(menu_name == menu_grupos.getText()) // Son submenus para cambiar el tipo de serigrafiado
		{
			DrawGroupsFactory dgf = factorias_grupos.get(factory_name);

			dg_actual = dgf.getDrawGroup(action); // Vamos a guardarlo en un atributo de la clase para que lo utilice el grupo activo

			// Replacing the active group discards the current selection; only groups created from
			// now on use the new drawer.
			grupo_activo = new GraphicElementsGroup(this,dg_actual);

		}	

	}

	// Metodo que comprueba si un item pertenece a un determinado menu (operaciones de grupo o conector)
	private boolean pertenece(JMenu menu, JMenuItem item)
	{
		boolean pertenece = false;

		for(int i = 0; i < menu.getItemCount(); i++)
		{
			if(menu.getItem(i) == item)
			{
				pertenece = true;
			}
		}
		return pertenece;

	}

	/*** Metodo implementacion de la interfaz XMLPersistent ***/

	/**
	 * Metodo para leer un GraphicPanel desde un documento XML

	 */
	public void readXML(Node nodo_xml) {

		// Borrar todos elementos actuales
		removeAll();
		// The panel has already been cleared, so a non-document node leaves it empty.
		if (nodo_xml.getNodeType()!=  Node.DOCUMENT_NODE) {
			return;
		}

		//Iniciamos la lectura XML desde el nodo padre! de tipo documento
		Document document =(Document) nodo_xml;

		//Buscamos GRAPHIC_ELEMENT y nos traemos sus atributos!
		NodeList graphic_element=document.getElementsByTagName(GRAPHIC_ELEMENT);

		if (graphic_element!=null) {

			// getElementsByTagName returns matches anywhere in the tree in document order, nested
			// ones included.
			for (int i=0;i<graphic_element.getLength();++i)
			{
				//Obtenemos el atributo
				Element graphic_elem=(Element)graphic_element.item(i);

				GraphicElement ge = new GraphicElement(this);

				ge.readXML(graphic_elem);

				add(ge);
			}
		}
		//Buscamos ELEMENT_GROUP y llamamos readXML


		NodeList element_group = document.getElementsByTagName(ELEMENT_GROUP);

		// All plain elements are added before any group or connector is read, so mapa_elementos
		// already holds them by then.
		if (element_group != null) {

			for (int i=0;i<element_group.getLength();++i)
			{
				//Obtenemos el atributo
				Element elem_group =(Element)element_group.item(i);

				GraphicElementsGroup gc = new GraphicElementsGroup(this);

				gc.readXML(elem_group);
				add(gc);
			}
		}

		// Buscamos los conectores

		NodeList conector_list = document.getElementsByTagName(CONECTOR);

		if (conector_list != null) {

			for (int i=0;i<conector_list.getLength();++i)
			{

				//Obtenemos el atributo
				Element conector=(Element)conector_list.item(i);

				Connector c = new Connector(this);
				c.readXML(conector);
				vector_conectores.add(c);
			}
		}

	}

	/**
	 * Metodo para escribir un GraphicPanel en un documento XML

	 */
	public void writeXML(Document d,Element e) {

		// The root is appended to d directly and the parameter e is not used.
		Element root = d.createElement(GRAPHIC_PANEL);
		d.appendChild(root);

		// Grabar todos los elementos del niveles superior haciendo lamada recursiva de los hijos

		boolean quedan_niveles = true;
		int cont_niveles = 0;
		// Levels are written from 0 upward, so plain elements come before the groups built on
		// them. Writing stops at the first missing level.
		while(quedan_niveles)
		{
			List<GraphicElement> v_aux = mapa_niveles_agrupacion.get(new Integer(cont_niveles));
			if(v_aux!= null)
			{
				for(int i = 0; i < v_aux.size(); i++)
				{

					v_aux.get(i).writeXML(d,root);

				}
			}
			else{
				quedan_niveles = false;
			}
			cont_niveles++;
		}


		// Grabar todos los conectores

		for(int i = 0; i < vector_conectores.size(); i++)
		{

			vector_conectores.get(i).writeXML(d, root);
		}

	}

	//Metododo para generar una imagen SVG directamente desde el objeto
	public void saveAsSVG(File f) throws FileNotFoundException, SVGGraphics2DIOException, UnsupportedEncodingException
	{

		// Get a DOMImplementation
		DOMImplementation domImpl =
				GenericDOMImplementation.getDOMImplementation();

		// Create an instance of org.w3c.dom.Document
		Document document = domImpl.createDocument(null, "svg", null);

		// Create an instance of the SVG Generator
		SVGGraphics2D svgGenerator = new SVGGraphics2D(document);

		// Render into the SVG Graphics2D implementation
		paint (svgGenerator);

		// Finally, stream out SVG to a file using UTF-8 character to
		// byte encoding
		FileOutputStream file = new FileOutputStream(f);
		boolean useCSS = true; // we want to use CSS style attributes
		Writer out = new OutputStreamWriter(file,"UTF-8");
		// Everything paint draws ends up in the file, including the panel's overlays; the SVG uses
		// CSS style attributes.
		try {
			svgGenerator.stream(out, useCSS);
		} finally {
			try {
				out.close();
			} catch (IOException e) {
				throw new SVGGraphics2DIOException(e);
			}
		}

	}

	public boolean isPopupMenuEnabled() {
		return popupMenuEnabled;
	}

	public void setPopupMenuEnabled(boolean popupMenuEnabled) {
		this.popupMenuEnabled = popupMenuEnabled;
	}

	public boolean isDesignMode() {
		return designMode;
	}

	public void setDesignMode(boolean modo_diseño) {
		this.designMode = modo_diseño;
		// Design mode disables level-0 components so mouse events drive selection and moving;
		// static mode enables them again.
		if(modo_diseño)
		{
			activateDesignMode();
		}
		else
		{
			activateStaticMode();
		}
	}


}
