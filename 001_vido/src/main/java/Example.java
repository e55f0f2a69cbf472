import es.lorvania.escet.vido.jsd.GraphicPanel;
import es.lorvania.escet.vido.jsd.connector.draw.DrawConnectorsBasicFactory;
import es.lorvania.escet.vido.jsd.group.draw.DrawGroupsBasicFactory;
import es.lorvania.escet.vido.jsd.group.operation.GroupAligmentOperationsFactory;
import es.lorvania.escet.vido.jsd.group.operation.GroupDistributionOperationsFactory;
import es.lorvania.escet.vido.jsd.uml.components.UMLElement;
import es.lorvania.escet.vido.jsd.uml.connector.DrawConnectorsUMLFactory;
import es.lorvania.escet.vido.presentation.JBox;
import es.lorvania.escet.vido.presentation.JTextPoint;
import es.lorvania.escet.vido.presentation.JTitle;

import java.awt.Color;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * Permite lanzar la aplicación y la imagen del diagrama UML de la aplicación
 * crear mediante la aplicación
 * 
 * 
 */
public class Example {

	/**
	 * Número de la diapositiva actual
	 */
	private int numDiapositiva = 1;

	public static void main(String[] args) {

		/* Creamos un ventana */
		JFrame frame = new JFrame();
		GraphicPanel panel = new GraphicPanel();

		// Indicamos al panel que presente el fondo en blanco
		panel.setBackground(Color.WHITE);

		// Crea el panel con barras de desplazamiento
		JScrollPane jscroll = new JScrollPane(panel);
		// asigana la interfaz
		frame.setContentPane(jscroll);

		// Añadimos implementación a las diferentes funciones
		panel.insertGroupOperationFactoy(new GroupAligmentOperationsFactory());
		panel
				.insertGroupOperationFactoy(new GroupDistributionOperationsFactory());
		panel.insertConnectorsFactory(new DrawConnectorsBasicFactory());
		panel.insertConnectorsFactory(new DrawConnectorsUMLFactory());
		panel.insertGroupDrawerFactory(new DrawGroupsBasicFactory());
		// In static mode the panel menu, with "Design mode", shows only when enabled.
		panel.setPopupMenuEnabled(true);

		crearComponentes(panel);

		iniciarAplicacion(frame);
	}

	/**
	 * Adds a title and ten text points. Every text point is placed at (100, 300), so they lie on
	 * top of each other until moved.
	 */
	private static void crearComponentes(GraphicPanel panel) {
		JTitle jt=new JTitle("Diseño e implementación");
		jt.setLocation( 52, 27);
		jt.setSize(jt.getPreferredSize());
		panel.add( jt );
		
		
		// The one Vector is emptied before each refill, so every point is built from exactly one
		// line of text.
		Vector v = new Vector();
		v.removeAllElements();
		v.add("Mecanismo de pintado");	
		// Only this first point uses the sin_punto mode; the other nine use grande.
		insertarPuntoDeTexto(panel,v,"sin_punto");
		
		v.removeAllElements();
		v.add("Elemento 9");	
		insertarPuntoDeTexto(panel,v,"grande");
		
		v.removeAllElements();
		v.add("Elemento 8");	
		insertarPuntoDeTexto(panel,v,"grande");
		
		v.removeAllElements();
		v.add("Elemento 7");	
		insertarPuntoDeTexto(panel,v,"grande");
		
		v.removeAllElements();
		v.add("Elemento 6");	
		insertarPuntoDeTexto(panel,v,"grande");
		
		v.removeAllElements();
		v.add("Elemento 5");	
		insertarPuntoDeTexto(panel,v,"grande");
		
		v.removeAllElements();
		v.add("Elemento 4");	
		insertarPuntoDeTexto(panel,v,"grande");
		
		v.removeAllElements();
		v.add("Elemento 3");	
		insertarPuntoDeTexto(panel,v,"grande");
		
		v.removeAllElements();
		v.add("Elemento 2");	
		insertarPuntoDeTexto(panel,v,"grande");
		
		v.removeAllElements();
		v.add("Elemento 1");	
		insertarPuntoDeTexto(panel,v,"grande");		
	}
	
	/**
	 * The button and UML class helpers both place their element at (100, 400).
	 */
	public static void insertarBoton(GraphicPanel panel, String n){
		JBox b=new JBox (n);
		b.setLocation(100, 400);
		b.setSize(b.getPreferredSize());
		panel.add(b);
	}
	
	public static void insertarClaseUML(GraphicPanel panel, String n, String s){
		UMLElement umlc = new UMLElement(n,s);
		umlc.setLocation(100,400);
		umlc.setSize(umlc.getPreferredSize());
		panel.add ( umlc );
	}
	
	public static void insertarPuntoDeTexto(GraphicPanel panel, Vector v, String modo){
		JTextPoint jtp=new JTextPoint (v);
		jtp.setLocation(100, 300);
		// The size is taken from the preferred size before setModo runs.
		jtp.setSize(jtp.getPreferredSize());
		/* Según parle el modo se selecciona una forma
		 *  diferente de presentar el punto o el caracter */
		jtp.setModo( modo);		
		panel.add (jtp);
	}
	/**
	 * Muestra los parametros de la aplicación - Titulo - Tipo de operaciones
	 * al cerrar - Tamaño - Visibilidad
	 * 
	 * @param frame
	 */
	private static void iniciarAplicacion(JFrame frame) {
		frame.setTitle("Example");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(1024, 768);
		// Shown only after crearComponentes has filled the panel, at 1024 by 768 instead of the
		// 800 by 600 used in Aplicacion.
		frame.setVisible(true);
	}
}
