import es.lorvania.escet.vido.jsd.GraphicPanel;
import es.lorvania.escet.vido.jsd.connector.draw.DrawConnectorsBasicFactory;
import es.lorvania.escet.vido.jsd.group.draw.DrawGroupsBasicFactory;
import es.lorvania.escet.vido.jsd.group.operation.GroupAligmentOperationsFactory;
import es.lorvania.escet.vido.jsd.group.operation.GroupDistributionOperationsFactory;
import es.lorvania.escet.vido.jsd.uml.components.UMLClassElement;
import es.lorvania.escet.vido.jsd.uml.connector.DrawConnectorsUMLFactory;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JScrollPane;

/**
 * Permite lanzar la aplicación y la imagen del diagrama UML de la aplicación crear
 * mediante la aplicación
 * 
 * 
 */
public class Aplicacion {

	public static void main(String[] args) {

		/* Creamos un ventana */
		JFrame frame = new JFrame();
		GraphicPanel panel = new GraphicPanel();
		
		//Indicamos al panel que presente el fondo en blanco
		panel.setBackground(Color.WHITE);
		
		//Crea el panel con barras de desplazamiento
		JScrollPane jscroll = new JScrollPane(panel);
		//asigana la interfaz
		frame.setContentPane(jscroll);

		
		//Añadimos implementación a las diferentes funciones
		panel.insertGroupOperationFactoy(new GroupAligmentOperationsFactory());
		panel.insertGroupOperationFactoy(new GroupDistributionOperationsFactory());
		panel.insertConnectorsFactory(new DrawConnectorsBasicFactory());
		panel.insertConnectorsFactory(new DrawConnectorsUMLFactory());
		panel.insertGroupDrawerFactory ( new DrawGroupsBasicFactory() );
		// In static mode the panel menu, with "Design mode", shows only when enabled.
		panel.setPopupMenuEnabled(true);
		
		
		
		// Components are added before the frame is shown, so the first paint already contains
		// them.
		crearComponentes(panel);

		iniciarAplicacion(frame);		
	}

	
	/**
	 * Adds two class boxes at (100, 100) and (100, 200), 100 pixels apart vertically.
	 */
	private static void crearComponentes(GraphicPanel panel) {
		UMLClassElement umlc = new UMLClassElement("GraphicPanel", "class");
		umlc.setLocation(100,100);
		// A new Swing component is 0 by 0, so each box is given its preferred size along with its
		// location.
		umlc.setSize(umlc.getPreferredSize());
		panel.add ( umlc );
		UMLClassElement umlc2= new UMLClassElement("Conector", "class");
		umlc2.setLocation(100,200);
		umlc2.setSize(umlc2.getPreferredSize());
		panel.add ( umlc2 );
	}

	/**
	 * Muestra los parametros de la aplicación - Titulo - Tipo de
	 * operaciones al cerrar - Tamaño - Visibilidad
	 * 
	 * @param frame
	 */
	private static void iniciarAplicacion(JFrame frame) {
		frame.setTitle("Prueba Serialización e interfaz de usuario");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(800, 600);
		// Shown last, so the title, close behaviour and 800 by 600 size are all in place on first
		// display. EXIT_ON_CLOSE ends the whole program.
		frame.setVisible(true);
	}
}
