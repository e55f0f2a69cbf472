package es.lorvania.escet.vido.xpathxslviewer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.JTree;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import es.lorvania.escet.vido.agui.explorer.JExplorer;

import org.dom4j.Document;
import org.dom4j.Node;

/**
 * Main window of the viewer. Every component is built lazily by its getter, and the getters depend
 * on each other's order; see getJContentPane and getJFrameVentana. The tree, the XSLT scroll pane
 * and the open-XML item are static, so only one instance of this class should be built.
 */
public class Interface {
	
	//COMPONENTES DE LA INTERFAZ GRÁFICA.
	private JPanel jContentPane = null;
	
	private JFrame jFrameVentana = null;
	
	private JTextPane jTPanePlain = null;
	
	private JTextField jTFXpath = null;
	
	private JLabel jLCadena = null;
	
	private static JScrollPane jScrollPaneList = null;
	
	private JMenuBar jJMenuBar = null;
	
	private JMenu jMenuArchivo = null;
	
	protected static JMenuItem jMenuItemAbrir = null;
	
	private JMenuItem jMenuItemSalir = null;
	
	/**
	 * Static, so every instance shares this tree. A second Interface would reuse the tree, and the
	 * listener wired to the first instance's fields.
	 */
	private static JTree jArbol = null;
	
	private JScrollPane jScrollPaneArbol = null;
	
	private JTextPane jTPaneXSLT = null;
	
	private JMenu jMenuXSLT = null;
	
	private JMenuItem jMenuItemAbrirXSLT = null;
	
	private static JScrollPane jScrollPaneXSLT = null;
	
	private JButton jButtonTransformar = null;
	
	private JTabbedPane jTabbedPaneIn = null;
	
	private JScrollPane jScrollPanePlain = null;
	
	private JTextPane jTPaneHTML = null;
	
	private JScrollPane jScrollPaneHTML = null;
	
	private JTabbedPane jTabbedPaneOut = null;
	
	private JMenuItem jMenuItemTransformar = null;
	
	private JMenu jMenuXML = null;
	
	private JScrollPane jScrollPaneXpath = null;
	
	private JTextPane jTPaneXpath = null;
	
	private JScrollPane jScrollPaneXML = null;
	
	private JTextPane jTPaneXML = null;
	
	private XMLTreeCellRenderer xmlTreeCellRenderer = null;
	
	private JPanel jPanelXpath = null;
	
	private JPanel jPanelBarraEstado = null;
	
	private JLabel jStatusBar1 = null;
	
	private JMenu jMenuEjemplos = null;
	
	private JMenu jMenuAyuda = null;
	
	private JMenuItem jMenuItemAcerca = null;
	
	private JMenu jMenuArticulos = null;
	
	private JMenuItem articulosxml = null;
	
	private JMenuItem articulosxsl = null;
	
	private JMenu jMenuMovies = null;
	
	private JMenuItem articulocadena1 = null;
	
	private JMenuItem articulocadena2 = null;
	
	private JMenuItem articulocadena3 = null;
	
	private JMenuItem moviescadena1 = null;
	
	private JMenuItem moviescadena2 = null;
	
	private JMenuItem moviescadena3 = null;
	
	private JMenuItem moviescadena4 = null;
	
	private JMenuItem moviesxml = null;
	
	private JMenu jMenuCatalog = null;
	
	private JMenuItem catalogxml = null;
	
	private JMenuItem catalogcadena1 = null;
	
	private JMenuItem catalogcadena2 = null;
	
	private JMenu jMenuAttrToElem = null;
	
	private JMenuItem attrToElemxml = null;
	
	private JMenuItem attrToElemxsl = null;
	
	private JMenuItem attrToElemcadena1 = null;
	
	private JMenuItem attrToElemcadena2 = null;
	
	private JMenu jMenuCellphoneServicePlans = null;
	
	private JMenuItem cellphoneServicePlansxml = null;
	
	private JMenuItem cellphoneServicePlansxsl = null;
	
	private JMenu jMenuPortfolio = null;
	
	private JMenuItem jMenuItemportfolioxml = null;
	
	private JMenuItem jMenuItemportfolioxsl = null;
	
	private JMenuItem moviescadena5 = null;
	
	private JMenu jMenuZvon = null;
	
	private JMenuItem jMenuItemzvonxml = null;
	
	private JMenuItem zvoncadena1 = null;
	
	private JMenuItem zvoncadena2 = null;
	
	private JMenuItem zvoncadena3 = null;
	
	private JMenuItem zvoncadena4 = null;
	
	private JMenuItem zvoncadena5 = null;
	
	private JMenuItem zvoncadena6 = null;
	
	private JMenuItem zvoncadena7 = null;
	
	private JMenuItem zvoncadena8 = null;
	
	private JMenuItem zvoncadena9 = null;
	
	private JMenuItem zvoncadena10 = null;

	private JMenuItem zvoncadena11 = null;
	
	private JMenuItem jMenuItemLimpiarXSLT = null;
	
	private JMenuItem jMenuItemLimpiar = null;
	
	private JMenu jMenuTienda = null;
	
	private JMenuItem jMenuItemtiendaxml = null;
	
	private JMenuItem jMenuItemtiendaxsl = null;
	
	private JMenuItem moviescadena6 = null;
	
	private JPanel jPanelExpanded = null;
	
	private JLabel jLExpanded = null;
	
	private JTextField jTFExpanded = null;
	
	private JMenuItem jMenuItemUso = null;
	
	private JMenuItem jMenuItemXPath = null;
	
	private JMenuItem jMenuItemXSLT = null;
	
	//ATRIBUTOS..
	//Indica si es necesario volver a pintar el arbol de nodos..
	private boolean rePintarArbol = true;
	
	//Indica si el documento está bien formado..
	private boolean bienformado = false;
	
	//Nos indica la ruta del archivo abierto..
	private String nombrearchivo = "";
	
	//Nos indica el directorio con el que abrir un xml o xslt...
	private String dir = "";
	
	//Documento XML en formato DOM4J..
	private Document documentDOM4J;
	
	//Mapa de PathNodosCompletados..
	private HashMap mapaNodos = new HashMap();
	
	//Lista de nodos encontrados de una búsqueda..
	private List listanodos = null;

	//CREA EL CONTENIDO DE LA INTERFAZ.
	private JPanel getJContentPane() {
		// Builds the panel once; later calls return the same panel.
		if (jContentPane == null) {
			GridBagConstraints gridBagConstraints18 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints17 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints16 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints15 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints44 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints14 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints51 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints43 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints33 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints25 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints42 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints12 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints32 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints23 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints13 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints21 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints11 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints31 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints22 = new GridBagConstraints();
			GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
			// Created here, not in getJPanelXpath, because that getter adds this label directly
			// and would otherwise add null.
			jLCadena = new JLabel();
			GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
			jContentPane = new JPanel();
			jContentPane.setLayout(new GridBagLayout());
			gridBagConstraints5.gridx = 0;
			gridBagConstraints5.gridy = 1;
			gridBagConstraints5.anchor = GridBagConstraints.WEST;
			gridBagConstraints5.insets = new Insets(10, 20, 0, 0);
			jLCadena.setText("Cadena XPath");
			gridBagConstraints1.gridx = 0;
			gridBagConstraints1.gridy = 2;
			gridBagConstraints1.weightx = 1.0;
			gridBagConstraints1.weighty = 1.0;
			gridBagConstraints1.fill = GridBagConstraints.BOTH;
			gridBagConstraints1.insets = new Insets(10, 10, 10, 310);
			gridBagConstraints22.gridx = 0;
			gridBagConstraints22.gridy = 2;
			gridBagConstraints22.weighty = 1.0;
			gridBagConstraints22.fill = GridBagConstraints.NONE;
			gridBagConstraints31.gridx = 0;
			gridBagConstraints31.gridy = 2;
			gridBagConstraints31.weightx = 1.0;
			gridBagConstraints31.weighty = 1.0;
			gridBagConstraints31.fill = GridBagConstraints.NONE;
			gridBagConstraints31.anchor = GridBagConstraints.WEST;
			gridBagConstraints31.insets = new Insets(10, 20, 10, 10);
			gridBagConstraints11.gridx = 0;
			gridBagConstraints11.gridy = 2;
			gridBagConstraints11.weightx = 1.0;
			gridBagConstraints11.weighty = 1.0;
			gridBagConstraints11.fill = GridBagConstraints.BOTH;
			gridBagConstraints11.anchor = GridBagConstraints.WEST;
			gridBagConstraints11.insets = new Insets(10, 20, 10, 10);
			gridBagConstraints21.gridx = 0;
			gridBagConstraints21.gridy = 2;
			gridBagConstraints21.weightx = 1.0;
			gridBagConstraints21.weighty = 1.0;
			gridBagConstraints21.fill = GridBagConstraints.NONE;
			gridBagConstraints21.insets = new Insets(10, 20, 10, 10);
			gridBagConstraints41.weightx = 1.0;
			gridBagConstraints41.weighty = 1.0;
			gridBagConstraints41.fill = GridBagConstraints.NONE;
			gridBagConstraints41.gridx = 0;
			gridBagConstraints41.gridy = 2;
			gridBagConstraints41.insets = new Insets(10, 20, 10, 10);
			gridBagConstraints13.weightx = 1.0;
			gridBagConstraints13.weighty = 1.0;
			gridBagConstraints13.fill = GridBagConstraints.NONE;
			gridBagConstraints13.gridx = 0;
			gridBagConstraints13.gridy = 6;
			gridBagConstraints13.anchor = GridBagConstraints.WEST;
			gridBagConstraints13.insets = new Insets(0, 20, 0, 0);
			gridBagConstraints23.gridx = 1;
			gridBagConstraints23.gridy = 3;
			gridBagConstraints32.gridx = 0;
			gridBagConstraints32.gridy = 4;
			gridBagConstraints32.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints32.anchor = GridBagConstraints.CENTER;
			gridBagConstraints12.gridx = 0;
			gridBagConstraints12.gridy = 3;
			gridBagConstraints12.weightx = 1.0;
			gridBagConstraints12.weighty = 1.0;
			gridBagConstraints12.fill = GridBagConstraints.BOTH;
			gridBagConstraints12.anchor = GridBagConstraints.WEST;
			gridBagConstraints12.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints42.gridx = 0;
			gridBagConstraints42.gridy = 5;
			gridBagConstraints25.gridx = 0;
			gridBagConstraints25.gridy = 5;
			gridBagConstraints25.weightx = 1.0;
			gridBagConstraints25.weighty = 1.0;
			gridBagConstraints25.fill = GridBagConstraints.BOTH;
			gridBagConstraints33.gridx = 0;
			gridBagConstraints33.gridy = 4;
			gridBagConstraints33.weightx = 1.0;
			gridBagConstraints33.weighty = 1.0;
			gridBagConstraints33.fill = GridBagConstraints.BOTH;
			gridBagConstraints43.weightx = 1.0;
			gridBagConstraints43.weighty = 1.0;
			gridBagConstraints43.fill = GridBagConstraints.BOTH;
			gridBagConstraints43.gridx = 0;
			gridBagConstraints43.gridy = 8;
			gridBagConstraints51.gridx = 0;
			gridBagConstraints51.gridy = 6;
			gridBagConstraints51.weightx = 1.0;
			gridBagConstraints51.weighty = 1.0;
			gridBagConstraints51.fill = GridBagConstraints.BOTH;
			gridBagConstraints51.anchor = GridBagConstraints.WEST;
			gridBagConstraints51.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints14.weightx = 1.0;
			gridBagConstraints14.weighty = 1.0;
			gridBagConstraints14.fill = GridBagConstraints.BOTH;
			gridBagConstraints44.weightx = 1.0;
			gridBagConstraints44.weighty = 1.0;
			gridBagConstraints44.fill = GridBagConstraints.BOTH;
			gridBagConstraints15.weightx = 1.0;
			gridBagConstraints15.weighty = 1.0;
			gridBagConstraints15.fill = GridBagConstraints.BOTH;
			gridBagConstraints16.gridx = 0;
			gridBagConstraints16.gridy = 1;
			gridBagConstraints16.fill = GridBagConstraints.BOTH;
			gridBagConstraints16.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints17.gridx = 0;
			gridBagConstraints17.gridy = 7;
			gridBagConstraints17.fill = GridBagConstraints.BOTH;
			gridBagConstraints17.anchor = GridBagConstraints.SOUTH;
			gridBagConstraints17.insets = new Insets(5, 5, 5, 5);
			gridBagConstraints18.gridx = 0;
			gridBagConstraints18.gridy = 2;
			gridBagConstraints18.fill = GridBagConstraints.BOTH;
			gridBagConstraints18.insets = new Insets(5, 5, 5, 5);
			// The six scroll panes added here are moved into the tab panes a few lines below,
			// because a Swing component has only one parent. Their constraints here have no
			// lasting effect. What stays in this grid, top to bottom: XPath field (row 1),
			// expanded field (row 2), input tabs (row 3), Transform button (row 4), output tabs
			// (row 6) and status bar (row 7). Only the two tab panes have weighty 1, so they share
			// all extra height.
			jContentPane.add(getJScrollPaneXML(), gridBagConstraints15);
			jContentPane.add(getJScrollPaneXpath(), gridBagConstraints44);
			jContentPane.add(getJPanelExpanded(), gridBagConstraints18);
			jContentPane.add(getJPanelXpath(), gridBagConstraints16);
			jContentPane.add(getJScrollPanePlain(), gridBagConstraints25);
			jContentPane.add(getJButtonTransformar(), gridBagConstraints32);
			jContentPane.add(getJScrollPaneXSLT(), gridBagConstraints13);
			jContentPane.add(getJScrollPaneArbol(), gridBagConstraints41);
			// The input tab pane adds jScrollPaneXML, jScrollPaneArbol and jScrollPaneXSLT through
			// the fields, not the getters. Those three must already be built by the adds above.
			jContentPane.add(getJTabbedPaneIn(), gridBagConstraints12);
			jContentPane.add(getJScrollPaneHTML(), gridBagConstraints43);
			// Same rule for the output tabs: jScrollPaneXpath, jScrollPanePlain and
			// jScrollPaneHTML must exist before this call.
			jContentPane.add(getJTabbedPaneOut(), gridBagConstraints51);
			// jStatusBar1 exists only after this call. exploreXml writes to it, so no XML text may
			// be set before this point.
			jContentPane.add(getJPanelBarraEstado(), gridBagConstraints17);
		}
		return jContentPane;
	}
	
	//CREA LA VENTANA PRINCIPAL.
	public JFrame getJFrameVentana(){
		// Must be called before HacerVisible, which uses the field directly.
		if (jFrameVentana == null) {
			jFrameVentana = new JFrame();
			jFrameVentana.setContentPane(getJContentPane());
			jFrameVentana.setSize(775, 580);
			jFrameVentana.setTitle("Xpath/XSLT Viewer");
			// Closing the main window ends the program. The help windows use DISPOSE_ON_CLOSE
			// instead, so closing them does not.
			jFrameVentana.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			// The menu bar is built after the content pane. jMenuItemTransformar only comes into
			// existence here, and exploreXml enables or disables it, so XML must not be loaded
			// before this returns.
			jFrameVentana.setJMenuBar(getJJMenuBar());
			jFrameVentana.setResizable(true);
		}
		return jFrameVentana;
	}
	
	//FUNCIONALIDAD: Crear un JTextPane para mostrar en texto plano el resultado de la transformación.
	//COMPONENTE EN EL QUE ESTÁ SITUADO: Se coloca en getJScrollPanePlain().
	private JTextPane getJTPanePlain(){
		if (jTPanePlain == null) {
			jTPanePlain = new JTextPane();
			jTPanePlain.setPreferredSize(new Dimension(275, 200));
			jTPanePlain.setEditable(false);
			jTPanePlain.setContentType("text/plain");
		}		
		return jTPanePlain;
	}
	
	//Realiza las operaciones necesarias una vez que se ha abierto el XML...
	public void exploreXml(){
		//Ponemos el estado del parseador.
		String estado = "Estado XML: ";
		// Runs from the XML pane's document listener on every edit, so the whole text is parsed
		// again on each keystroke. The status label always starts from this prefix, then gets the
		// result or the parser message.
		jStatusBar1.setText(estado);
		
		//Obtenemos el contenido y lo manipulamos para devolver el DOM4J...
		String contenido = jTPaneXML .getText();
		
		// On success the tree is rebuilt from the new document with the current mapaNodos and
		// listanodos, fully expanded, and the XML tab is brought to the front.
		try {
			//Indicamos el documento a parsear..
			//Generamos el documento DOM4J...
			documentDOM4J = Documento.parsearDocumento(contenido);
			//Hacemos visible el arbol de los nodos del documento XML...
			getJArbol().setModel(new Dom4jToTreeModelAdapter(documentDOM4J, mapaNodos, listanodos));
			//Expandimos el arbol con todos los nodos... 
			Actions.expandAll(getJArbol());
			//Seleccionmos un TabbedPane concreto...
			jTabbedPaneIn.setSelectedComponent(jScrollPaneXML);
			//Actualizamos la información de la barra de estado...
			estado += "Documento bien formado";
			jStatusBar1.setText(estado);
			// Only while this is true do the XPath field's listener and the Transform enable rule
			// treat documentDOM4J as usable.
			bienformado=true;
		
		}catch (Exception e1){
			//Mostramos el error en la barra de estado...
			estado += e1.getMessage();
			jStatusBar1.setText(estado);
			
			//Generamos el modelo del árbol en vacio...
			jArbol.setModel(new DefaultTreeModel(null));
			
			// Set to false before clearing the XPath field. Clearing it fires that field's
			// listener, which then skips exploreXpath instead of searching the failed document.
			bienformado=false;
			
			// Writing to this field and to the other panes is allowed here. Writing to jTPaneXML
			// would not be, because this method runs inside that pane's own change notification,
			// and Swing throws IllegalStateException on that.
			jTFXpath.setText("");
			jTFExpanded.setText("");
			jTPaneXpath.setText("");
		}
	
		//Se activa el botón transformar si se
		//cumplen las condiciones...
		boolean vacioxslt = jTPaneXSLT.getText().equals(""); 
		boolean vacioxml = jTPaneXML.getText().equals(""); 
		// Transform is enabled only when both the XML and XSLT texts are non-empty and the last
		// parse succeeded. Example: valid XML with an empty XSLT pane leaves both the button and
		// the menu item disabled.
		if (vacioxml||vacioxslt||!bienformado){ 
			jButtonTransformar.setEnabled(false);
			jMenuItemTransformar.setEnabled(false);
		}else if (!vacioxml && !vacioxslt && bienformado){ 
			jButtonTransformar.setEnabled(true);
			jMenuItemTransformar.setEnabled(true);
		}
		
	}
	
	//Modifica el contenido del TextPane del panel XPath en función de lo que se escriba en la caja de la cadena XPath.
	public void exploreXpath(){
		// Runs the XPath typed in jTFXpath against documentDOM4J and shows the HTML result in the
		// XPath output tab. With a non-empty expression it also rebuilds the tree with mapaNodos
		// cleared, so marking follows only this search. With an empty expression the tree is left
		// as it was.
		String contenido = jTPaneXML.getText();
		// Reset first, so a failing expression or an empty one never leaves the previous search's
		// nodes for the tree adapter.
		listanodos = null;		
		// Without XML text only a prompt is shown. No search runs and the tree is untouched.
		if(contenido.equals("")){
			jTPaneXpath.setText("Debe abrir un archivo XML para poder usar Xpath");	
		}else {
			String resultado = null;
			//Obtenemos el contenido del XPath..
			String cadena = jTFXpath.getText();
			//Si la cadena es vacía, informamos.
			if (cadena.length() == 0){
				// An empty expression is not searched. The prompt is shown instead.
				resultado = "Introduzca una cadena XPath para buscar en el documento";
			}else{
	
				try {
					// A syntax error or an evaluation error lands in the catch below, and
					// listanodos stays null. The expanded field then keeps its previous text.
					listanodos = Documento.buscar(documentDOM4J,cadena);
					//Formateamos el resultado obtenido en un html..
					resultado = Documento.formatearResultado(listanodos, cadena);
					//Obtenemos la cadena expandida..
					jTFExpanded.setText(Documento.expandedXpath(cadena));
					
				} catch (Exception e1) {
					//Damos la informacion de error al usuario..
					resultado = "<FONT COLOR=red>"+e1.getMessage()+"</FONT>";
				}
			}
			// The XPath tab is brought to the front on every call, including when only the prompt
			// or an error is shown.
			jTabbedPaneOut.setSelectedComponent(jScrollPaneXpath);
			// Error text is wrapped in a red FONT tag because this pane renders its content as
			// HTML.
			jTPaneXpath.setText(resultado);
			
			//sólo en caso de que la cadena no sea vacia,
			//marcamos el arbol.
			if (!cadena.equals("")){
				//Limpiamos el mapaNodos.
				mapaNodos.clear();
				
				//Hacemos visible el arbol de los nodos del documento XML...
				getJArbol().setModel(new Dom4jToTreeModelAdapter(documentDOM4J, mapaNodos, listanodos));
				//Expandimos el arbol con todos los nodos...
				Actions.expandAll(getJArbol());
			}
		}
	}

	//FUNCIONALIDAD: Crear un JTextField para mostrar escribir el filtro XPath.
	//COMPONENTE EN EL QUE ESTÁ SITUADO: Se coloca en getJPanelXpath().
	//EVENTOS QUE GENERA: Se utiliza para escribir el filtro de las búsquedas nodales y textuales.
	//VALORES POSIBLES DE LAS PROPIEDADES DEL COMPONENTE: Cualquier expresión XPath.
	private JTextField getJTFXpath(){
		// The XPath input field. Every change triggers a full search through its document
		// listener.
		if (jTFXpath==null){
			jTFXpath=new JTextField();
			jTFXpath.setPreferredSize(new Dimension(400,20));
			// Any change, whether typed, set by a tree click or set by an example menu item, runs
			// exploreXpath. setText replaces the text by a removal and then an insertion, so one
			// programmatic change can run the search twice: first on the emptied text, then on the
			// new text. Nothing called from here may write back into this field.
			jTFXpath.getDocument().addDocumentListener(new DocumentListener() {
            	
				public void insertUpdate(DocumentEvent e) {
					// No search while the XML is not well formed, since documentDOM4J is then not
					// the current text.
					if(bienformado){
						exploreXpath();	
						}
				}
			    public void removeUpdate(DocumentEvent e){
			    	if(bienformado){
						exploreXpath();	
						}
			    }
			    public void changedUpdate(DocumentEvent e){
			    	if(bienformado){
						exploreXpath();	
						}
			    }
			  		
			});
			
		}
		return jTFXpath;
	}
	
	//HACER VISIBLE LA INTERFAZ DEL USUARIO.
	public void HacerVisible(){
		// Requires getJFrameVentana to have been called first; until then jFrameVentana is null.
		jFrameVentana.setVisible(true);
 	}
	
	//CREAR UNA BARRA DE MENUS.
	private JMenuBar getJJMenuBar() {
		if (jJMenuBar == null) {
			jJMenuBar = new JMenuBar();
			jJMenuBar.add(getJMenuArchivo());
			jJMenuBar.add(getJMenuXML());
			jJMenuBar.add(getJMenuXSLT());
			jJMenuBar.add(getJMenuEjemplos());
			jJMenuBar.add(getJMenuAyuda());
		}
		return jJMenuBar;
	}
	
	//CREAR UNA OPCIÓN DE MENÚ.
	private JMenu getJMenuArchivo(){
		if (jMenuArchivo == null){
			jMenuArchivo = new JMenu();
			jMenuArchivo.setText("Archivo");
			jMenuArchivo.add(getJMenuItemSalir());
		}
		return jMenuArchivo;
	}
	
	//FUNCIONALIDAD: Crear un nuevo menú para abrir archivos XML.
	//COMPONENTE EN EL QUE ESTÁ SITUADO: Se coloca en getJMenuXML().
	//EVENTOS QUE GENERA: Este ítem abre un explorador de ficheros para seleccionar una fichero XML a cargar en la aplicación.
	public JMenuItem getJMenuItemAbrir(){
		// Static field, so the item built by the first instance is the one every later call
		// returns.
		if (jMenuItemAbrir == null){
			jMenuItemAbrir = new JMenuItem();
			jMenuItemAbrir.setPreferredSize(new Dimension(145, 21));
			jMenuItemAbrir.setText("Abrir XML/HTML...");
			jMenuItemAbrir.setActionCommand("Abrir XML/HTML");
			// getResource returns null if the image is missing from the classpath, and the icon
			// constructor then fails. The images must be packaged with the classes.
			jMenuItemAbrir.setIcon(new ImageIcon(getClass().getResource("/images/open.gif")));
			jMenuItemAbrir.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					//Colocamos el texto del TpaneXpath..
					jTPaneXpath.setText("Introduzca una cadena XPath para buscar en el documento");
					//Vaciamos la cadena XPath..
					jTFXpath.setText("");
					//Actualizamos la vista expandida..
					jTFExpanded.setText("");
					
					//Abrimos un archivo..
					File archivo = Actions.abrir("XML",dir);
					// Cancelling the dialog gives null, and then no file is read.
					if (archivo==null) return;
					// The field keeps the path of the last XML opened here. The XSLT handler uses
					// a local variable of the same name, so it never changes this field.
					nombrearchivo=archivo.getPath();
					// dir is shared by the XML and XSLT dialogs, so each one starts in the folder
					// of the last file opened by either.
					dir = archivo.getParent();
					String texto = Actions.leerTexto(nombrearchivo);
					// Setting this text fires the pane's listener, which parses it, rebuilds the
					// tree and updates the Transform state.
					jTPaneXML.setText(texto);
				
				}
			});
		}			
		return jMenuItemAbrir;
	}
	
	private JMenuItem getJMenuItemSalir(){
		if (jMenuItemSalir == null){
			jMenuItemSalir = new JMenuItem();
			jMenuItemSalir.setText("Salir");
			jMenuItemSalir.setIcon(new ImageIcon(this.getClass().getResource("/images/exit.jpg")));
			jMenuItemSalir.setPressedIcon(new ImageIcon(this.getClass().getResource("/images/exit.jpg")));
			jMenuItemSalir.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e){  
					// Ends the JVM directly, the same as closing the main window.
					System.exit(0);
				}
			});
		}
		return jMenuItemSalir;
	}
	
	//FUNCIONALIDAD: Crear un nuevo panel en el JTabbedPane de entrada que nos muestre el árbol de nodos del XML el cuál podremos usar como base para las expresiones XPath.
	//COMPONENTE EN EL QUE ESTÁ SITUADO: Se coloca en getJScrollPaneArbol().
	//EVENTOS QUE GENERA: Se mueve dando los pliegues y despliegues y permite al usario pulsar sobre cualquier nodo para obtener su expresión XPath.
	private JTree getJArbol(){
		// Node tree of the parsed XML. Clicking a node puts that node's XPath into the XPath
		// field.
		if (jArbol==null){
			jArbol=new JTree();
			jArbol.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			jArbol.setCellRenderer(getXMLTreeCellRenderer());
			jArbol.addTreeSelectionListener(new TreeSelectionListener(){
	            
				public void valueChanged(TreeSelectionEvent e){
	                            	
					//Va a hacer referencia al path generado al pulsar en un nodo..
	            	TreePath cadenita; 
	            	// The path is null when the selection is cleared. That happens right after a
	            	// click: writing the path into the XPath field runs the search, the search
	            	// replaces the tree model, and replacing the model clears the selection, which
	            	// calls this listener again.
	            	cadenita=jArbol.getSelectionPath();
	            	if (cadenita!=null){
	            		//La paso a un objeto de Adapter...
	            		AdapterNode s= (AdapterNode)cadenita.getLastPathComponent();
	            		//De aquí obtengo el nodo en Dom4J..
	            		Node devuelto = s.getDom4jNode();
	            		//Obtengo el unique path del nodo.
	            		String resultado =devuelto.getUniquePath();
	            		
	            		//Para que no repinte el arbol entero..
	            		rePintarArbol = false;
	            		// Writing here runs exploreXpath through the field's listener, which
	            		// searches the path and redraws the tree with the matching node marked.
	            		jTFXpath.setText(resultado);
	            		rePintarArbol = true;
	            		
	            	}
	
	            }
	                
			});
			// Starts empty, so nothing can be selected until an XML has been parsed.
			jArbol.setModel(new DefaultTreeModel(null));
			// Single selection, so getSelectionPath names exactly the node clicked.
			jArbol.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		}
		return jArbol;
	}
	
	private JScrollPane getJScrollPaneArbol(){
		if (jScrollPaneArbol==null){
			jScrollPaneArbol = new JScrollPane(getJArbol());
			jScrollPaneArbol.setPreferredSize(new Dimension(275, 200));
			jScrollPaneArbol.setAutoscrolls(true);
			jScrollPaneArbol.setViewportView(getJArbol());
		}
		
		return jScrollPaneArbol;
	}
	
	//FUNCIONALIDAD: Crear un JTextPane para mostrar el código XSLT en el JTabbedPane de entrada.
	//COMPONENTE EN EL QUE ESTÁ SITUADO: Se coloca en getJScrollPaneXSLT().
	//EVENTOS QUE GENERA: Se utiliza para escribir el código XSLT que se le aplicará al documento XML.
	//VALORES POSIBLES DE LAS PROPIEDADES DEL COMPONENTE: Código XSLT.
	private JTextPane getJTPaneXSLT(){
		if (jTPaneXSLT==null){
			jTPaneXSLT = new JTextPane();
			jTPaneXSLT.setCursor(new Cursor(Cursor.TEXT_CURSOR));
			jTPaneXSLT.setPreferredSize(new Dimension(275, 200));
			jTPaneXSLT.setEditable(true);
			jTPaneXSLT.setContentType("text/plain");
			// Re-evaluated on caret moves in the XSLT pane, not on text changes as such. Same rule
			// as in exploreXml: both panes non-empty and the last parse of the XML succeeded.
			jTPaneXSLT.addCaretListener(new CaretListener(){
	             public void caretUpdate(CaretEvent e){
	             	//Se activa el botón transformar si se
		    		//cumplen las condiciones...
	             	boolean vacioxslt = jTPaneXSLT.getText().equals(""); 
			    	boolean vacioxml = jTPaneXML.getText().equals(""); 
			    	if (vacioxml||vacioxslt||!bienformado){ 
			    		jButtonTransformar.setEnabled(false);
			    		jMenuItemTransformar.setEnabled(false);
			    	}else if (!vacioxml && !vacioxslt && bienformado){ 
			    		jButtonTransformar.setEnabled(true);
			    		jMenuItemTransformar.setEnabled(true);
			    	}
	            }
			});
		}
		
		return jTPaneXSLT;
	}
	
	//CREAR UN MENU PARA XSLT.
	private JMenu getJMenuXSLT() {
		if (jMenuXSLT == null){
			jMenuXSLT = new JMenu();
			jMenuXSLT.setText("XSLT");
			jMenuXSLT.add(this.getJMenuItemAbrirXSLT());
			jMenuXSLT.add(this.getJMenuItemLimpiarXSLT());
			jMenuXSLT.addSeparator();
			jMenuXSLT.add(this.getJMenuItemTransformar());
		}
		return jMenuXSLT;
	}
	
	//FUNCIONALIDAD: Nos permite abrir un archivo XSLT a partir del menú XSLT.
	//COMPONENTE EN EL QUE ESTÁ SITUADO: Se coloca en getJMenuXSLT().
	//EVENTOS QUE GENERA: Este ítem abre un explorador de ficheros para seleccionar un fichero XSLT a cargar en la aplicación.
	//VALORES POSIBLES DE LAS PROPIEDADES DEL COMPONENTE: Escribe el texto plano del XSLT en el TextPane.
	private JMenuItem getJMenuItemAbrirXSLT() {
		if (jMenuItemAbrirXSLT == null){
			jMenuItemAbrirXSLT = new JMenuItem();
			jMenuItemAbrirXSLT.setText("Abrir XSL...");
			jMenuItemAbrirXSLT.setActionCommand("Abrir XSLT");
			jMenuItemAbrirXSLT.setIcon(new ImageIcon(getClass().getResource("/images/open.gif")));
			jMenuItemAbrirXSLT.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) {    
					//Abrimos un archivo..
					File archivo = Actions.abrir("XSLT",dir);
					// Cancelling the dialog gives null, and then no file is read.
					if (archivo==null) return;
					// Local variable, so the field nombrearchivo keeps the last XML path.
					String nombrearchivo=archivo.getPath();
					dir = archivo.getParent();
					String texto = Actions.leerTexto(nombrearchivo);
					// The XSLT tab must belong to jTabbedPaneIn, otherwise setSelectedComponent
					// throws IllegalArgumentException.
					jTabbedPaneIn.setSelectedComponent(jScrollPaneXSLT);
					jTPaneXSLT.setText(texto);
				
				}
			});
		}			
		return jMenuItemAbrirXSLT;
	}
	
	private JScrollPane getJScrollPaneXSLT() {
		if (jScrollPaneXSLT == null){
			jScrollPaneXSLT = new JScrollPane();
			jScrollPaneXSLT.setViewportView(getJTPaneXSLT());
			jScrollPaneXSLT.setVisible(true);
			jScrollPaneXSLT.setPreferredSize(new Dimension(275, 200));
		}
		return jScrollPaneXSLT;
	}
	
	//FUNCIONALIDAD: Crear un JButton con la imagen de transformar el documento.
	//COMPONENTE EN EL QUE ESTÁ SITUADO: Se coloca en getJContentPane().
	//EVENTOS QUE GENERA: Se utiliza para efectuar la transformación sobre el documento XML, con el XSL cargado en el JTextPane correspondiente.
	private JButton getJButtonTransformar() {
		if (jButtonTransformar == null) {
			jButtonTransformar = new JButton();
			jButtonTransformar.setText("Transformar");
			jButtonTransformar.setIcon(new ImageIcon(getClass().getResource("/images/style.gif")));
			// Starts disabled. Only exploreXml and the XSLT pane's caret listener turn it on.
			jButtonTransformar.setEnabled(false);
			jButtonTransformar.addActionListener(new java.awt.event.ActionListener(){
			
				public void actionPerformed(java.awt.event.ActionEvent e){
					try {
						//Obtenemos el contenido del XSLT..
						String contenido = jTPaneXSLT.getText();
						//Realizamos la transformación...
						String texto=null;
						// Applies the XSLT text to the last parsed document, not to the current
						// text of the XML pane. The menu item in getJMenuItemTransformar repeats
						// this logic, so any change here must be made there too.
						texto = Actions.transformar(contenido,documentDOM4J);
						//Elegimos este tabbedPane..
						jTabbedPaneOut .setSelectedComponent(jScrollPaneHTML);
						// The plain view gets the output unchanged. Only the HTML view gets the
						// text returned by quitarPrimeraHTML.
						jTPanePlain.setText(texto);
						//Le quitamos la primera línea..
						texto = Actions.quitarPrimeraHTML(texto);
						//Lo ponemos en el scrollpane del HTML..
						jTPaneHTML.setText(texto);
						
					}catch (Exception e1){
						
						//En caso de que no haya sido posible transformar..
						jTPanePlain.setText(e1.getMessage());
						// On failure the HTML view is emptied and the plain view shows the error,
						// so no earlier transformation result stays visible as if it were current.
						jTPaneHTML.setText("");
						jTabbedPaneOut.setSelectedComponent(jScrollPanePlain);
					}
				}
			});
		}			
		return jButtonTransformar;
	}
	
	//FUNCIONALIDAD: Crear un TabbedPane para seleccionar distintas vistas de entrada.
 	//COMPONENTE EN EL QUE ESTÁ SITUADO: Se coloca en getJContentPane().
	//EVENTOS QUE GENERA: Se utiliza para intercambiar entre el código XML, el árbol de nodos y el código XSL.
	//VALORES POSIBLES DE LAS PROPIEDADES DEL COMPONENTE: Permite seleccionar -haciendo pulsar sobre la pestaña- la vista deseada.
	private JTabbedPane getJTabbedPaneIn() {
		if (jTabbedPaneIn == null) {
			jTabbedPaneIn = new JTabbedPane();
			jTabbedPaneIn.setPreferredSize(new Dimension(550, 200));
			// Titles are set by index, so they must follow the order of the adds: 0 XML, 1 tree, 2
			// XSL.
			jTabbedPaneIn.add(jScrollPaneXML);
			jTabbedPaneIn.setTitleAt(0,"Código XML");
			jTabbedPaneIn.add(jScrollPaneArbol);
			jTabbedPaneIn.setTitleAt(1,"Árbol de Nodos");
			jTabbedPaneIn.add(jScrollPaneXSLT);
			jTabbedPaneIn.setTitleAt(2,"Código XSL");
		}
		return jTabbedPaneIn;
	}
	
	//FUNCIONALIDAD: Crear un panel de desplazamiento para la vista de texto plano.
	//COMPONENTE EN EL QUE ESTÁ SITUADO: Se coloca en getJTabbedPaneOut().
	private JScrollPane getJScrollPanePlain(){
		if (jScrollPanePlain == null){
			jScrollPanePlain = new JScrollPane();
			jScrollPanePlain.setViewportView(getJTPanePlain());		
		}
		return jScrollPanePlain;
	}
	
	//FUNCIONALIDAD: Crear un JTextPane para visualizar como HTML el resultado de la transformación.
	//COMPONENTE EN EL QUE ESTÁ SITUADO: Se coloca en getJScrollPaneHTML().
	private JTextPane getJTPaneHTML() {
		if (jTPaneHTML == null){
			jTPaneHTML = new JTextPane();
			jTPaneHTML.setContentType("text/html");
			jTPaneHTML.setEditable(false);
			jTPaneHTML.setEnabled(true);
		}		
		return jTPaneHTML;
	}
	
	private JScrollPane getJScrollPaneHTML(){
		if (jScrollPaneHTML == null){
			jScrollPaneHTML = new JScrollPane();
			jScrollPaneHTML.setViewportView(getJTPaneHTML());	
		}
		return jScrollPaneHTML;
	}
	
	//FUNCIONALIDAD: Crear un TabbedPane para seleccionar distintas vistas de salida.
 	//COMPONENTE EN EL QUE ESTÁ SITUADO: Se coloca en getJContentPane().
	//EVENTOS QUE GENERA: Se utiliza para intercambiar entre las distintas vistas del documento XML desde los resultados de la búsqueda XPath hasta el código HTML resultante.
	private JTabbedPane getJTabbedPaneOut(){
		if (jTabbedPaneOut == null){
			jTabbedPaneOut = new JTabbedPane();
			jTabbedPaneOut.setPreferredSize(new Dimension(550, 200));
			// Same index rule: 0 XPath results, 1 plain text, 2 HTML.
			jTabbedPaneOut.add(jScrollPaneXpath);
			jTabbedPaneOut.setTitleAt(0,"XPath");
			jTabbedPaneOut.add(jScrollPanePlain);
			jTabbedPaneOut.setTitleAt(1,"Vista Texto Plano");
			jTabbedPaneOut.add(jScrollPaneHTML);
			jTabbedPaneOut.setTitleAt(2,"Vista HTML");
		}
		return jTabbedPaneOut;
	}
	
	//FUNCIONALIDAD: Crear un nuevo ítem en el menú del programa para realizar la transformación con el XSLT.	
	//COMPONENTE EN EL QUE ESTÁ SITUADO: Se coloca en getJMenuXSLT().
	//EVENTOS QUE GENERA: Este ítem realiza la transformación del documento XML con el XSLT cargado en la aplicación.
	//VALORES POSIBLES DE LAS PROPIEDADES DEL COMPONENTE: Pulsación del botón, o clic sobre el ítem en el menú y obtención del código HTML.
	private JMenuItem getJMenuItemTransformar(){
		if (jMenuItemTransformar == null){
			jMenuItemTransformar = new JMenuItem();
			jMenuItemTransformar.setText("Transformar");
			// Starts disabled, like the button. Both are always enabled and disabled together.
			jMenuItemTransformar.setEnabled(false);
			jMenuItemTransformar.setIcon(new ImageIcon(getClass().getResource("/images/style.gif")));
			jMenuItemTransformar.addActionListener(new java.awt.event.ActionListener() { 
				public void actionPerformed(java.awt.event.ActionEvent e) { 
					try {
						//Obtenemos el contenido del XSLT..
						String contenido = jTPaneXSLT.getText();
						//Realizamos la transformación...
						String texto=null;
						// Same steps as the Transform button's handler. Keep the two in step.
						texto = Actions.transformar(contenido,documentDOM4J);
						//Elegimos este tabbedPane..
						jTabbedPaneOut .setSelectedComponent(jScrollPaneHTML);
						jTPanePlain.setText(texto);
						//Le quitamos la primera línea..
						texto = Actions.quitarPrimeraHTML(texto);
						//Lo ponemos en el scrollpane del HTML..
						jTPaneHTML.setText(texto);
						
					}catch (Exception e1){
						
						//En caso de que no haya sido posible transformar..
						jTPanePlain.setText(e1.getMessage());
						jTPaneHTML.setText("");
						jTabbedPaneOut.setSelectedComponent(jScrollPanePlain);
					}
				
				}
			});
		}			
		return jMenuItemTransformar;
	}
	
	//CREAR UN MENU PARA XML.
	private JMenu getJMenuXML(){
		if (jMenuXML == null){
			jMenuXML = new JMenu();
			jMenuXML.setText("XML");
			jMenuXML.add(getJMenuItemAbrir());
			jMenuXML.add(getJMenuItemLimpiar());
		}
		return jMenuXML;
	}

	//FUNCIONALIDAD: Crear un panel de desplazamiento para los resultados de las búsquedas XPath.
	//COMPONENTE EN EL QUE ESTÁ SITUADO: Se coloca en getJTabbedPaneOut().
	private JScrollPane getJScrollPaneXpath(){
		if (jScrollPaneXpath == null){
			jScrollPaneXpath = new JScrollPane();
			jScrollPaneXpath.setViewportView(getJTPaneXpath());
		}
		return jScrollPaneXpath;
	}
	
	//FUNCIONALIDAD: Crear un JTextPane para mostrar en HTML los resultados de las búsquedas XPath.
	//COMPONENTE EN EL QUE ESTÁ SITUADO: Se coloca en getJScrollPaneXpath().
	private JTextPane getJTPaneXpath(){
		if (jTPaneXpath==null){
			jTPaneXpath= new JTextPane();
			jTPaneXpath.setEnabled(true);
			jTPaneXpath.setCaretColor(new Color(51,51,51));
			jTPaneXpath.setDisabledTextColor(Color.black);
			jTPaneXpath.setEditable(false);
			// HTML content type, so exploreXpath can format results and errors with markup.
			jTPaneXpath.setContentType("text/html");
		}
		return jTPaneXpath;
	}
	
	//FUNCIONALIDAD: Crear un panel de desplazamiento para el código XML.
	//COMPONENTE EN EL QUE ESTÁ SITUADO: Se coloca en getJTabbedPaneIn().
	//EVENTOS QUE GENERA: Se utiliza para cargar y mostrar el código XML en el programa editable.
	private JScrollPane getJScrollPaneXML(){
		if (jScrollPaneXML == null){
			jScrollPaneXML = new JScrollPane();
			jScrollPaneXML.setViewportView(getJTPaneXML());
			jScrollPaneXML.setPreferredSize(new Dimension(275, 200));
		}
		return jScrollPaneXML;
	}
	/**
	 * Editable XML source. Every change re-parses it through exploreXml.
	 */
	private JTextPane getJTPaneXML(){
		if (jTPaneXML == null){
			jTPaneXML = new JTextPane();
			jTPaneXML.setEditable(true);
			jTPaneXML.setContentType("text/plain");
			// All three change kinds go to exploreXml. A setText on this pane can fire a removal
			// and then an insertion, so exploreXml may run first on the emptied text; only the
			// last run decides bienformado and the tree.
			jTPaneXML.getDocument().addDocumentListener(new DocumentListener() {
            	
				public void insertUpdate(DocumentEvent e) {
					exploreXml ();	
					}
			    public void removeUpdate(DocumentEvent e){
			    	exploreXml ();		
			    }
			    public void changedUpdate(DocumentEvent e){
			    	exploreXml ();		
			    }
			  		
			});
			
		}
		return jTPaneXML;
	}

	
	private XMLTreeCellRenderer getXMLTreeCellRenderer(){
		
		if (xmlTreeCellRenderer == null) {
		
			xmlTreeCellRenderer = new XMLTreeCellRenderer();
		
		}
		
		return xmlTreeCellRenderer;
	}
	
	
	private JPanel getJPanelXpath(){
		if (jPanelXpath == null){
			BorderLayout borderLayout2 = new BorderLayout();
			jPanelXpath = new JPanel();
			jPanelXpath.setLayout(borderLayout2);
			borderLayout2.setHgap(10);
			borderLayout2.setVgap(10);
			jPanelXpath.add(jLCadena, BorderLayout.WEST);
			jPanelXpath.add(getJTFXpath(),BorderLayout.CENTER);
		}
		return jPanelXpath;
	}
	//FUNCIONALIDAD: Crear un barra de estado en la parte inferior de la pantalla para informar del estado del parseador.
	//COMPONENTE EN EL QUE ESTÁ SITUADO: En getJContentPane().
	//EVENTOS QUE GENERA: Informar acerca del estado del parseador del programa sobre el documento cargado (correcto/incorrecto). 
	private JPanel getJPanelBarraEstado() {
		// jStatusBar1 is created here, not in its own getter, so it exists only once this panel
		// has been built.
		if (jPanelBarraEstado == null){
			jStatusBar1 = new JLabel();
			BorderLayout borderLayout3 = new BorderLayout();
			jPanelBarraEstado = new JPanel();
			jPanelBarraEstado.setLayout(borderLayout3);
			jPanelBarraEstado.setComponentOrientation(ComponentOrientation.UNKNOWN);
			jStatusBar1.setText("Estado XML:");
			// Small 9-point font, so long parser messages fit on the status line.
			jStatusBar1.setFont(new Font("Arial", Font.PLAIN, 9));
			jPanelBarraEstado.add(jStatusBar1, BorderLayout.NORTH);
		}
		return jPanelBarraEstado;
	}
	
	//FUNCIONALIDAD: Crear el menú de ejemplos con documentos XML, hojas XSL y expresiones XPath de muestra.
	//EVENTOS QUE GENERA: Permite elegir entre diferentes ejemplos que ahorran trabajo de tecleo.
	private JMenu getJMenuEjemplos(){
		if (jMenuEjemplos == null){
			jMenuEjemplos = new JMenu();
			jMenuEjemplos.setText("Ejemplos");
			jMenuEjemplos.setIcon(new ImageIcon(getClass().getResource("/images/examples.gif")));
			jMenuEjemplos.add(getJMenuArticulos());
			jMenuEjemplos.add(getJMenuAttrToElem());
			jMenuEjemplos.add(getJMenuCatalog());
			jMenuEjemplos.add(getJMenuCellphoneServicePlans());
			jMenuEjemplos.add(getJMenuMovies());
			jMenuEjemplos.add(getJMenuPortfolio());
			jMenuEjemplos.add(getJMenuTienda());
			jMenuEjemplos.add(getJMenuZvon());
		}
		return jMenuEjemplos;
	}
	
	//FUNCIONALIDAD: Crear el menú Ayuda con el uso del programa, los tutoriales de XPath y XSLT y la ventana Acerca de.
	private JMenu getJMenuAyuda(){
		if (jMenuAyuda == null){
			jMenuAyuda = new JMenu();
			jMenuAyuda.setText("Ayuda");
			jMenuAyuda.setIcon(new ImageIcon(getClass().getResource("/images/help.gif")));
			jMenuAyuda.add(this.getJMenuItemUso());
			jMenuAyuda.add(this.getJMenuItemXPath());
			jMenuAyuda.add(this.getJMenuItemXSLT());
			jMenuAyuda.addSeparator();
			jMenuAyuda.add(getJMenuItemAcerca());
		}
		return jMenuAyuda;
	}
	
	//FUNCIONALIDAD: Crear una ventana que proporcione información acerca de los autores del programa.
	//COMPONENTE EN EL QUE ESTÁ SITUADO: Se coloca en getJMenuAyuda().
	private JMenuItem getJMenuItemAcerca(){
		if (jMenuItemAcerca == null){
			jMenuItemAcerca = new JMenuItem();
			jMenuItemAcerca.setText("Acerca de...");
			jMenuItemAcerca.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					
					ImageIcon iconInfo=new ImageIcon(getClass().getResource("/images/info.gif"));
					// The custom icon replaces the default one for the information message.
					JOptionPane.showMessageDialog(jContentPane,"Ana Pérez Gómez\nLuis Martín Ruiz\nCarmen López Sanz\nJorge Díaz Moreno\n2005","Acerca de...",JOptionPane.INFORMATION_MESSAGE,iconInfo);
					
				}
	
			});
		}
		return jMenuItemAcerca;
	}
	
	//FUNCIONALIDAD: Crear el menú de ejemplo Artículos con su XML, su XSL y expresiones XPath de muestra.
	//COMPONENTE EN EL QUE ESTÁ SITUADO: Se coloca en getJMenuEjemplos().
	private JMenu getJMenuArticulos() {
		if (jMenuArticulos == null) {
			jMenuArticulos = new JMenu();
			jMenuArticulos.setText("Artículos");
			jMenuArticulos.add(getArticulosxml());
			jMenuArticulos.add(getArticulosxsl());
			jMenuArticulos.addSeparator();
			jMenuArticulos.add(getArticulocadena1());
			jMenuArticulos.add(getArticulocadena2());
			jMenuArticulos.add(getArticulocadena3());
		}
		return jMenuArticulos;
	}
	
	private JMenuItem getArticulosxml() {
		if (articulosxml == null) {
			articulosxml = new JMenuItem();
			articulosxml.setText("articulos.xml");
			articulosxml.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					// Loads an example bundled as a resource through a fresh Actions object. The
					// same pattern repeats in every example XML loader below.
					String contenido=new Actions().abrirRecurso(Ejemplos.articulosxml);
					// Set before the XPath field is cleared, so the document is already parsed.
					// That way, if clearing the field runs a search, it runs on the new document.
					jTPaneXML.setText(contenido);
					
					//Vaciamos la cadena XPath..
					jTFXpath.setText("");
					//Actualizamos la vista expandida..
					jTFExpanded.setText("");
					
					//Colocamos el texto del TpaneXpath..
					jTPaneXpath.setText("Introduzca una cadena XPath para buscar en el documento");
					// jScrollPaneXML must be a tab of jTabbedPaneIn, otherwise this throws
					// IllegalArgumentException.
					jTabbedPaneIn.setSelectedComponent(jScrollPaneXML);
				
				}

			});
		}
		return articulosxml;
	}
	
	private JMenuItem getArticulosxsl() {
		if (articulosxsl == null) {
			articulosxsl = new JMenuItem();
			articulosxsl.setText("articulos.xsl");
			articulosxsl.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					String contenido=new Actions().abrirRecurso(Ejemplos.articulosxsl);
					// Setting the XSLT text does not touch the XML, the tree or the XPath field.
					// The Transform state follows the XSLT pane's caret listener.
					jTPaneXSLT.setText(contenido);
					jTabbedPaneIn.setSelectedComponent(jScrollPaneXSLT);

				}

			});
		}
		return articulosxsl;
	}
	
	private JMenu getJMenuMovies() {
		if (jMenuMovies == null) {
			jMenuMovies = new JMenu();
			jMenuMovies.setText("Movies");
			jMenuMovies.add(getMoviesxml());
			jMenuMovies.addSeparator();
			jMenuMovies.add(getMoviecadena1());
			jMenuMovies.add(getMoviecadena2());
			jMenuMovies.add(getMoviecadena3());
			jMenuMovies.add(getMoviecadena4());
			jMenuMovies.add(getMoviescadena5());
			jMenuMovies.add(getMoviescadena6());
		}
		return jMenuMovies;
	}
	
	private JMenuItem getArticulocadena1() {
		if (articulocadena1 == null) {
			articulocadena1 = new JMenuItem();
			articulocadena1.setText("/article/section[1]/p/url");
			articulocadena1.setToolTipText("Selecciona el elemento url del elemento p de los elementos section que están en primer lugar de los elementos article");
			articulocadena1.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					// Only fills the XPath field. The search runs through that field's listener,
					// and only if the current XML is well formed; otherwise the expression just
					// waits in the field. Every example expression item below works the same way.
					jTFXpath.setText(articulocadena1.getText());	

				}

			});
		}
		return articulocadena1;
	}
	
	private JMenuItem getArticulocadena2() {
		if (articulocadena2 == null) {
			articulocadena2 = new JMenuItem();
			articulocadena2.setText("/article/section[4]/title");
			articulocadena2.setToolTipText("Selecciona el elemento title de los elementos section que están en cuarto lugar de los elementos article"); 
			articulocadena2.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					jTFXpath.setText(articulocadena2.getText());	

				}

			});
		}
		return articulocadena2;
	}
	
	private JMenuItem getArticulocadena3() {
		if (articulocadena3 == null) {
			articulocadena3 = new JMenuItem();
			articulocadena3.setText("/article/section[3]/p[2]");
			articulocadena3.setToolTipText("Selecciona el elemento p en segundo lugar de los elementos section que están en tercer lugar de los elementos article"); 
			articulocadena3.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					jTFXpath.setText(articulocadena3.getText());	

				}

			});
		}
		return articulocadena3;
	}

	private JMenuItem getMoviesxml() {
		if (moviesxml == null) {
			moviesxml = new JMenuItem();
			moviesxml.setText("movies.xml");
			moviesxml.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					String contenido=new Actions().abrirRecurso(Ejemplos.moviesxml);
					jTPaneXML.setText(contenido);
					
					//Vaciamos la cadena XPath..
					jTFXpath.setText("");
					//Actualizamos la vista expandida..
					jTFExpanded.setText("");
					
					//Colocamos el texto del TpaneXpath..
					jTPaneXpath.setText("Introduzca una cadena XPath para buscar en el documento");
					jTabbedPaneIn.setSelectedComponent(jScrollPaneXML);

				}

			});
		}
		return moviesxml;
	}

	private JMenuItem getMoviecadena1() {
		if (moviescadena1 == null) {
			moviescadena1 = new JMenuItem();
			moviescadena1.setText("//movie[@type=\"comedy\"]/actor[3]"); 
			moviescadena1.setToolTipText("Selecciona los elementos actor que están en tercer lugar de los elementos movie con atributo type=Comedy");
			moviescadena1.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					jTFXpath.setText(moviescadena1.getText());	

				}
			});
		}
		return moviescadena1;
	}

	private JMenuItem getMoviecadena2() {
		if (moviescadena2 == null) {
			moviescadena2 = new JMenuItem();
			moviescadena2.setText("//descendant-or-self::node()/movie[attribute::type=\"comedy\"]/child::actor[3]"); 
			moviescadena2.setToolTipText("Selecciona los elementos actor que están en tercer lugar de los elementos movie con atributo type=Comedy");
			moviescadena2.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					jTFXpath.setText(moviescadena2.getText());	

				}

			});
		}
		return moviescadena2;
	}

	private JMenuItem getMoviecadena3() {
		if (moviescadena3 == null) {
			moviescadena3 = new JMenuItem();
			moviescadena3.setText("//movie[@type=\"sci-fi\"]/actor");
			moviescadena3.setToolTipText("Selecciona los elementos actor de los elementos movie con atributo type=sci-fi");
			moviescadena3.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					jTFXpath.setText(moviescadena3.getText());	

				}

			});
		}
		return moviescadena3;
	}

	private JMenuItem getMoviecadena4() {
		if (moviescadena4 == null) {
			moviescadena4 = new JMenuItem();
			moviescadena4.setText("//movie[@type=\"mystery\"]/comments");
			moviescadena4.setToolTipText("Selecciona los elementos comments de los elementos movie con atributo type=mystery"); 
			moviescadena4.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					jTFXpath.setText(moviescadena4.getText());	

				}

			});
		}
		return moviescadena4;
	}

	private JMenu getJMenuCatalog() {
		if (jMenuCatalog == null) {
			jMenuCatalog = new JMenu();
			jMenuCatalog.setText("Catalog");
			jMenuCatalog.add(getCatalogxml());
			jMenuCatalog.addSeparator();
			jMenuCatalog.add(getCatalogcadena1());
			jMenuCatalog.add(getCatalogcadena2());
		}
		return jMenuCatalog;
	}
	
	private JMenuItem getCatalogxml() {
		if (catalogxml == null) {
			catalogxml = new JMenuItem();
			catalogxml.setText("catalog.xml");
			catalogxml.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					String contenido=new Actions().abrirRecurso(Ejemplos.catalogxml);
					jTPaneXML.setText(contenido);
					
					//Vaciamos la cadena XPath..
					jTFXpath.setText("");
					//Actualizamos la vista expandida..
					jTFExpanded.setText("");
					
					//Colocamos el texto del TpaneXpath..
					jTPaneXpath.setText("Introduzca una cadena XPath para buscar en el documento");
					jTabbedPaneIn.setSelectedComponent(jScrollPaneXML);
					
				}

			});
		}
		return catalogxml;
	}
	
	private JMenuItem getCatalogcadena1() {
		if (catalogcadena1 == null) {
			catalogcadena1 = new JMenuItem();
			catalogcadena1.setText("//article/@level");
			catalogcadena1.setToolTipText("Selecciona los atributos level de los elementos article"); 
			catalogcadena1.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					jTFXpath.setText(catalogcadena1.getText());	

				}

			});
		}
		return catalogcadena1;
	}
	
	private JMenuItem getCatalogcadena2() {
		if (catalogcadena2 == null) {
			catalogcadena2 = new JMenuItem();
			catalogcadena2.setText("//journal/@title");
			catalogcadena2.setToolTipText("Selecciona los atributos title de los elementos journal"); 
			catalogcadena2.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					jTFXpath.setText(catalogcadena2.getText());	

				}

			});
		}
		return catalogcadena2;
	}

	private JMenu getJMenuAttrToElem() {
		if (jMenuAttrToElem == null) {
			jMenuAttrToElem = new JMenu();
			jMenuAttrToElem.setText("AttrToElem");
			jMenuAttrToElem.add(getAttrToElemxml());
			jMenuAttrToElem.add(getAttrToElemxsl());
			jMenuAttrToElem.addSeparator();
			jMenuAttrToElem.add(getAttrToElemcadena1());
			jMenuAttrToElem.add(getAttrToElemcadena2());
		}
		return jMenuAttrToElem;
	}
	
	private JMenuItem getAttrToElemxml() {
		if (attrToElemxml == null) {
			attrToElemxml = new JMenuItem();
			attrToElemxml.setText("AttrToElem.xml");
			attrToElemxml.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					String contenido=new Actions().abrirRecurso(Ejemplos.attrToElemxml);
					jTPaneXML.setText(contenido);
					
					//Vaciamos la cadena XPath..
					jTFXpath.setText("");
					//Actualizamos la vista expandida..
					jTFExpanded.setText("");
					
					//Colocamos el texto del TpaneXpath..
					jTPaneXpath.setText("Introduzca una cadena XPath para buscar en el documento");
					jTabbedPaneIn.setSelectedComponent(jScrollPaneXML);

				}

			});
		}
		return attrToElemxml;
	}
	
	private JMenuItem getAttrToElemxsl() {
		if (attrToElemxsl == null) {
			attrToElemxsl = new JMenuItem();
			attrToElemxsl.setText("AttrToElem.xsl");
			attrToElemxsl.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {   
					String contenido=new Actions().abrirRecurso(Ejemplos.attrToElemxsl);
					jTPaneXSLT.setText(contenido);
					jTabbedPaneIn.setSelectedComponent(jScrollPaneXSLT);

				}

			});
		}
		return attrToElemxsl;
	}

	private JMenuItem getAttrToElemcadena1() {
		if (attrToElemcadena1 == null) {
			attrToElemcadena1 = new JMenuItem();
			attrToElemcadena1.setText("//customer[@Country=\"Spain\"]");
			attrToElemcadena1.setToolTipText("Selecciona los elementos customer con atributo country=Spain");
			attrToElemcadena1.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					jTFXpath.setText(attrToElemcadena1.getText());	

				}

			});
		}
		return attrToElemcadena1;
	}
	
	private JMenuItem getAttrToElemcadena2() {
		if (attrToElemcadena2 == null) {
			attrToElemcadena2 = new JMenuItem();
			attrToElemcadena2.setText("//customer[@Country=\"Spain\"][@City=\"Madrid\"]");
			attrToElemcadena2.setToolTipText("Selecciona los elementos customer con atributo country=Spain y con atributo city=Madrid"); 
			attrToElemcadena2.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					jTFXpath.setText(attrToElemcadena2.getText());	

				}

			});
		}
		return attrToElemcadena2;
	}
	
	private JMenu getJMenuCellphoneServicePlans() {
		if (jMenuCellphoneServicePlans == null) {
			jMenuCellphoneServicePlans = new JMenu();
			jMenuCellphoneServicePlans.setText("CellphoneServicePlans");
			jMenuCellphoneServicePlans.add(getCellphoneServicePlansxml());
			jMenuCellphoneServicePlans.add(getCellphoneServicePlansxsl());
		}
		return jMenuCellphoneServicePlans;
	}
	
	private JMenuItem getCellphoneServicePlansxml() {
		if (cellphoneServicePlansxml == null) {
			cellphoneServicePlansxml = new JMenuItem();
			cellphoneServicePlansxml.setText("CellphoneServicePlans.xml");
			cellphoneServicePlansxml.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					String contenido=new Actions().abrirRecurso(Ejemplos.cellphoneServicePlansxml);
					jTPaneXML.setText(contenido);
					
					//Vaciamos la cadena XPath..
					jTFXpath.setText("");
					//Actualizamos la vista expandida..
					jTFExpanded.setText("");
					
					//Colocamos el texto del TpaneXpath..
					jTPaneXpath.setText("Introduzca una cadena XPath para buscar en el documento");
					jTabbedPaneIn.setSelectedComponent(jScrollPaneXML);

				}

			});
		}
		return cellphoneServicePlansxml;
	}
	
	private JMenuItem getCellphoneServicePlansxsl() {
		if (cellphoneServicePlansxsl == null) {
			cellphoneServicePlansxsl = new JMenuItem();
			cellphoneServicePlansxsl.setText("CellphoneServicePlans.xsl");
			cellphoneServicePlansxsl.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					String contenido=new Actions().abrirRecurso(Ejemplos.cellphoneServicePlansxsl);
					jTPaneXSLT.setText(contenido);
					jTabbedPaneIn.setSelectedComponent(jScrollPaneXSLT);

				}

			});
		}
		return cellphoneServicePlansxsl;
	}
	
	private JMenu getJMenuPortfolio() {
		if (jMenuPortfolio == null) {
			jMenuPortfolio = new JMenu();
			jMenuPortfolio.setText("Portfolio");
			jMenuPortfolio.add(getJMenuItemportfolioxml());
			jMenuPortfolio.add(getJMenuItemportfolioxsl());
		}
		return jMenuPortfolio;
	}
	
	private JMenuItem getJMenuItemportfolioxml() {
		if (jMenuItemportfolioxml == null) {
			jMenuItemportfolioxml = new JMenuItem();
			jMenuItemportfolioxml.setText("portfolio.xml");
			jMenuItemportfolioxml.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					String contenido=new Actions().abrirRecurso(Ejemplos.portfolioxml);
					jTPaneXML.setText(contenido);
					
					//Vaciamos la cadena XPath..
					jTFXpath.setText("");
					//Actualizamos la vista expandida..
					jTFExpanded.setText("");
					
					//Colocamos el texto del TpaneXpath..
					jTPaneXpath.setText("Introduzca una cadena XPath para buscar en el documento");
					jTabbedPaneIn.setSelectedComponent(jScrollPaneXML);
				
				}

			});
		}
		return jMenuItemportfolioxml;
	}
	
	private JMenuItem getJMenuItemportfolioxsl() {
		if (jMenuItemportfolioxsl == null) {
			jMenuItemportfolioxsl = new JMenuItem();
			jMenuItemportfolioxsl.setText("portfolio.xsl");
			jMenuItemportfolioxsl.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					String contenido=new Actions().abrirRecurso(Ejemplos.portfolioxsl);
					jTPaneXSLT.setText(contenido);
					jTabbedPaneIn.setSelectedComponent(jScrollPaneXSLT);

				}

			});
		}
		return jMenuItemportfolioxsl;
	}

	private JMenuItem getMoviescadena5() {
		if (moviescadena5 == null) {
			moviescadena5 = new JMenuItem();
			moviescadena5.setText("//movie[@type=\"comedy\"]/actor[3]/text()"); 
			moviescadena5.setToolTipText("Selecciona el texto de los elementos actor que están en tercer lugar de los elementos movie con atributo type=Comedy");
			moviescadena5.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					jTFXpath.setText(moviescadena5.getText());	

				}
			});
		}
		return moviescadena5;
	}

	private JMenu getJMenuZvon() {
		if (jMenuZvon == null) {
			jMenuZvon = new JMenu();
			jMenuZvon.setText("Zvon");
			jMenuZvon.add(getJMenuItemzvonxml());
			jMenuZvon.addSeparator();
			jMenuZvon.add(getZvoncadena1());
			jMenuZvon.add(getZvoncadena2());
			jMenuZvon.add(getZvoncadena3());
			jMenuZvon.add(getZvoncadena4());
			jMenuZvon.add(getZvoncadena5());
			jMenuZvon.add(getZvoncadena6());
			jMenuZvon.add(getZvoncadena7());
			jMenuZvon.add(getZvoncadena8());
			jMenuZvon.add(getZvoncadena9());
			jMenuZvon.add(getZvoncadena10());
			jMenuZvon.add(getZvoncadena11());
		}
		return jMenuZvon;
	}
	
	private JMenuItem getJMenuItemzvonxml() {
		if (jMenuItemzvonxml == null) {
			jMenuItemzvonxml = new JMenuItem();
			jMenuItemzvonxml.setText("zvon.xml");
			jMenuItemzvonxml.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					String contenido=new Actions().abrirRecurso(Ejemplos.zvonxml);
					jTPaneXML.setText(contenido);
					
					//Vaciamos la cadena XPath..
					jTFXpath.setText("");
					//Actualizamos la vista expandida..
					jTFExpanded.setText("");
					
					//Colocamos el texto del TpaneXpath..
					jTPaneXpath.setText("Introduzca una cadena XPath para buscar en el documento");
					jTabbedPaneIn.setSelectedComponent(jScrollPaneXML);

				}

			});
		}
		return jMenuItemzvonxml;
	}

	private JMenuItem getZvoncadena1() {
		if (zvoncadena1 == null) {
			zvoncadena1 = new JMenuItem();
			zvoncadena1.setText("/AAA/XXX/DDD/*");
			zvoncadena1.setToolTipText("Selecciona todos los elementos hijos de /AAA/XXX/DDD");
			zvoncadena1.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					jTFXpath.setText(zvoncadena1.getText());	

				}
			});
		}
		return zvoncadena1;
	}

	private JMenuItem getZvoncadena2() {
		if (zvoncadena2 == null) {
			zvoncadena2 = new JMenuItem();
			zvoncadena2.setText("/AAA/CCC[last()]");
			zvoncadena2.setToolTipText("Selecciona el último hijo CCC del elemento AAA ");
			zvoncadena2.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					jTFXpath.setText(zvoncadena2.getText());	

				}

			});
		}
		return zvoncadena2;
	}

	private JMenuItem getZvoncadena3() {
		if (zvoncadena3 == null) {
			zvoncadena3 = new JMenuItem();
			zvoncadena3.setText("//@id");
			zvoncadena3.setToolTipText("Selecciona los atributos id");
			zvoncadena3.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					jTFXpath.setText(zvoncadena3.getText());	

				}

			});
		}
		return zvoncadena3;
	}

	private JMenuItem getZvoncadena4() {
		if (zvoncadena4 == null) {
			zvoncadena4 = new JMenuItem();
			zvoncadena4.setText("//DDD[@id]");
			zvoncadena4.setToolTipText("Selecciona los elementos DDD que tienen atributo id");
			zvoncadena4.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					jTFXpath.setText(zvoncadena4.getText());	

				}

			});
		}
		return zvoncadena4;
	}

	private JMenuItem getZvoncadena5() {
		if (zvoncadena5 == null) {
			zvoncadena5 = new JMenuItem();
			zvoncadena5.setText("//DDD[@name]");
			zvoncadena5.setToolTipText("Selecciona los elementos DDD que tienen atributo name");  
			zvoncadena5.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					jTFXpath.setText(zvoncadena5.getText());	

				}

			});
		}
		return zvoncadena5;
	}

	private JMenuItem getZvoncadena6() {
		if (zvoncadena6 == null) {
			zvoncadena6 = new JMenuItem();
			zvoncadena6.setText("//DDD[@*]");
			zvoncadena6.setToolTipText("Selecciona los elementos DDD que tienen atributos");  
			zvoncadena6.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					jTFXpath.setText(zvoncadena6.getText());	

				}

			});
		}
		return zvoncadena6;
	}

	private JMenuItem getZvoncadena7() {
		if (zvoncadena7 == null) {
			zvoncadena7 = new JMenuItem();
			zvoncadena7.setText("//DDD[not(@*)]");
			zvoncadena7.setToolTipText("Selecciona los elementos DDD que no tienen atributos"); 
			zvoncadena7.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					jTFXpath.setText(zvoncadena7.getText());	

				}

			});
		}
		return zvoncadena7;
	}

	private JMenuItem getZvoncadena8() {
		if (zvoncadena8 == null) {
			zvoncadena8 = new JMenuItem();
			zvoncadena8.setText("//*[count(*)=2]");
			zvoncadena8.setToolTipText("Selecciona los elementos que tienen 2 hijos"); 
			zvoncadena8.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					jTFXpath.setText(zvoncadena8.getText());	

				}

			});
		}
		return zvoncadena8;
	}

	private JMenuItem getZvoncadena9() {
		if (zvoncadena9 == null) {
			zvoncadena9 = new JMenuItem();
			zvoncadena9.setText("//CCC | //BBB");
			zvoncadena9.setToolTipText("Selecciona todos los elementos CCC y BBB"); 
			zvoncadena9.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					jTFXpath.setText(zvoncadena9.getText());	

				}

			});
		}
		return zvoncadena9;
	}

	private JMenuItem getZvoncadena10() {
		if (zvoncadena10 == null) {
			zvoncadena10 = new JMenuItem();
			zvoncadena10.setText("//DDD/parent::*");
			zvoncadena10.setToolTipText("Selecciona todos los padres de los elementos DDD"); 
			zvoncadena10.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					jTFXpath.setText(zvoncadena10.getText());	

				}

			});
		}
		return zvoncadena10;
	}

	private JMenuItem getZvoncadena11() {
		if (zvoncadena11 == null) {
			zvoncadena11 = new JMenuItem();
			// The position predicate keeps the even positions among each parent's DDD children.
			// For example, with four DDD children, it keeps the 2nd and the 4th.
			zvoncadena11.setText("//DDD[position() mod 2 = 0 ]");
			zvoncadena11.setToolTipText("Selecciona los elementos DDD que se encuentran en posición par"); 
			zvoncadena11.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					jTFXpath.setText(zvoncadena11.getText());	

				}

			});
		}
		return zvoncadena11;
	}
	
	private JMenuItem getJMenuItemLimpiarXSLT() {
		if (jMenuItemLimpiarXSLT == null) {
			jMenuItemLimpiarXSLT = new JMenuItem();
			jMenuItemLimpiarXSLT.setText("Limpiar XSL");
			jMenuItemLimpiarXSLT.setIcon(new ImageIcon(getClass().getResource("/images/clean.gif")));
			jMenuItemLimpiarXSLT.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					//Borramos los TextPanel de XSL...
					jTPaneXSLT.setText("");
					// Both transformation views are emptied together with the XSLT, so no output
					// from a stylesheet that is gone stays on screen.
					jTPanePlain.setText("");
					jTPaneHTML.setText("");
						
				
				}

			});
		}
		return jMenuItemLimpiarXSLT;
	}
	
	private JMenuItem getJMenuItemLimpiar() {
		if (jMenuItemLimpiar == null) {
			jMenuItemLimpiar = new JMenuItem();
			jMenuItemLimpiar.setText("Limpiar XML/XPath");
			jMenuItemLimpiar.setIcon(new ImageIcon(getClass().getResource("/images/clean.gif")));
			jMenuItemLimpiar.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {
					//Borramos las ventanas (arbol).
					jTPaneXML.setText("");
					// Clearing the XML pane above runs exploreXml on the empty text. These lines
					// then empty the XPath fields and the tree directly.
					jTFXpath.setText("");
					jTFExpanded.setText("");
					// A model with a null root leaves the tree showing nothing.
					jArbol.setModel(new DefaultTreeModel(null));
					
				
				}

			});
		}
		return jMenuItemLimpiar;
	}
	
	private JMenu getJMenuTienda() {
		if (jMenuTienda == null) {
			jMenuTienda = new JMenu();
			jMenuTienda.setText("Tienda");
			jMenuTienda.add(getJMenuItemtiendaxml());
			jMenuTienda.add(getJMenuItemtiendaxsl());
		}
		return jMenuTienda;
	}
	
	private JMenuItem getJMenuItemtiendaxml() {
		if (jMenuItemtiendaxml == null) {
			jMenuItemtiendaxml = new JMenuItem();
			jMenuItemtiendaxml.setText("tienda.xml");
			jMenuItemtiendaxml.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					String contenido=new Actions().abrirRecurso(Ejemplos.tiendaxml);
					jTPaneXML.setText(contenido);
					
					//Vaciamos la cadena XPath..
					jTFXpath.setText("");
					//Actualizamos la vista expandida..
					jTFExpanded.setText("");
					
					//Colocamos el texto del TpaneXpath..
					jTPaneXpath.setText("Introduzca una cadena XPath para buscar en el documento");
					jTabbedPaneIn.setSelectedComponent(jScrollPaneXML);
				
				}

			});
		}
		return jMenuItemtiendaxml;
	}
	
	private JMenuItem getJMenuItemtiendaxsl() {
		if (jMenuItemtiendaxsl == null) {
			jMenuItemtiendaxsl = new JMenuItem();
			jMenuItemtiendaxsl.setText("tienda.xsl");
			jMenuItemtiendaxsl.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					String contenido=new Actions().abrirRecurso(Ejemplos.tiendaxsl);
					jTPaneXSLT.setText(contenido);
					jTabbedPaneIn.setSelectedComponent(jScrollPaneXSLT);

				}

			});
		}
		return jMenuItemtiendaxsl;
	}
	
	private JMenuItem getMoviescadena6() {
		if (moviescadena6 == null) {
			moviescadena6 = new JMenuItem();
			moviescadena6.setText("//@type");
			moviescadena6.setToolTipText("Selecciona el atributo type de todos los elementos movie");  
			moviescadena6.addActionListener(new ActionListener() {

				public void actionPerformed(ActionEvent e) {  
					jTFXpath.setText(moviescadena6.getText());	

				}

			});
		}
		return moviescadena6;
	}
	
	private JPanel getJPanelExpanded(){
		if (jPanelExpanded == null){
			jLExpanded = new JLabel();
			BorderLayout borderLayout3 = new BorderLayout();
			jPanelExpanded = new JPanel();
			jPanelExpanded.setLayout(borderLayout3);
			borderLayout3.setHgap(10);
			borderLayout3.setVgap(10);
			jLExpanded.setText("Cadena XPath Expandida");
			jPanelExpanded.add(jLExpanded, BorderLayout.WEST);
			jPanelExpanded.add(getJTFExpanded(),BorderLayout.CENTER);
		}
		return jPanelExpanded;
	}
	
	private JTextField getJTFExpanded(){
		if (jTFExpanded==null){
			jTFExpanded=new JTextField();
			// Read-only. Only exploreXpath writes to it, from Documento.expandedXpath.
			jTFExpanded.setEditable(false);
		}
		return jTFExpanded;
	}
	
	private JMenuItem getJMenuItemUso(){
		if (jMenuItemUso == null){
			jMenuItemUso = new JMenuItem();
			jMenuItemUso.setText("Uso del programa...");
			
			jMenuItemUso.addActionListener(new ActionListener(){
		 
				public void actionPerformed(ActionEvent e) {
					
					//Creamos un frame para el explorador.
					JFrame usoprograma=new JFrame();
					// Each click opens a new help window showing a page bundled as a classpath
					// resource.
					URL url=getClass().getResource("/tutorial/uso_programa.htm");
					usoprograma.setContentPane(new JExplorer(url));
					// Disposing, rather than exiting, leaves the main window running when a help
					// window is closed.
					usoprograma.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
					usoprograma.setSize(600,600);
					usoprograma.setVisible(true);
		
				}
	
			});
			
		}
		
		return jMenuItemUso;
	}
	
	private JMenuItem getJMenuItemXPath(){
		if (jMenuItemXPath == null){
			jMenuItemXPath = new JMenuItem();
			jMenuItemXPath.setText("Tutorial XPath...");
			
			jMenuItemXPath.addActionListener(new ActionListener(){
		 
				public void actionPerformed(ActionEvent e) {
					
					//Creamos un frame para el explorador.
					JFrame usoxpath=new JFrame();
					// Same pattern as the usage help: a new window per click, closed with
					// DISPOSE_ON_CLOSE.
					URL url=getClass().getResource("/tutorial/xpath.htm");
					usoxpath.setContentPane(new JExplorer(url));
					usoxpath.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
					usoxpath.setSize(600,600);
					usoxpath.setVisible(true);
		
				}
	
			});
			
		}
		
		return jMenuItemXPath;
	}
	
	private JMenuItem getJMenuItemXSLT(){
		if (jMenuItemXSLT == null){
			jMenuItemXSLT = new JMenuItem();
			jMenuItemXSLT.setText("Tutorial XSLT...");
			
			jMenuItemXSLT.addActionListener(new ActionListener(){
		 
				public void actionPerformed(ActionEvent e) {
					
					//Creamos un frame para el explorador.
					JFrame usoxslt=new JFrame();
					// Same pattern as the other help items.
					URL url=getClass().getResource("/tutorial/xslt.htm");
					usoxslt.setContentPane(new JExplorer(url));
					usoxslt.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
					usoxslt.setSize(600,600);
					usoxslt.setVisible(true);
		
				}
	
			});
			
		}
		
		return jMenuItemXSLT;
	}


}
