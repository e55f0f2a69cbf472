import es.lorvania.escet.vido.jsd.GraphicPanel;
import es.lorvania.escet.vido.jsd.connector.draw.DrawConnectorsBasicFactory;
import es.lorvania.escet.vido.jsd.group.draw.DrawGroupsBasicFactory;
import es.lorvania.escet.vido.jsd.group.operation.GroupAligmentOperationsFactory;
import es.lorvania.escet.vido.jsd.group.operation.GroupDistributionOperationsFactory;
import es.lorvania.escet.vido.jsd.uml.connector.DrawConnectorsUMLFactory;

import java.awt.Color;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

/**
 * Muestra la presentación general de la aplicación
 * 
 * 
 */
public class VisorDiapositivas {

	/**
	 * Panel gráfico donde se pintan las diapositivas
	 */
	private GraphicPanel panel;

	/**
	 * Número de la diapositiva actual
	 */
	private int numDiapositiva = 1;

	/**
	 * Número total de diapositivas
	 */
	private int totalDiapositivas;

	/**
	 * Interfaz de usuario
	 */
	private JFrame frame;

	/**
	 * total_diapositivas should be at least 1. siguiente compares with !=, so a smaller value
	 * never stops it from advancing.
	 */
	public VisorDiapositivas(int total_diapositivas) {

		totalDiapositivas = total_diapositivas;

		/* Creamos un ventana */
		frame = new JFrame();
		panel = new GraphicPanel();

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

		// Añadir control de teclado
		controlTeclado();

		// Must run before cargarDiapositiva; otherwise its "Visor Diapositivas" title would
		// replace the slide-number title.
		iniciarAplicacion(frame);

		cargarDiapositiva();

	}

	/**
	 * Muestra los parametros de la aplicación - Titulo - Tipo de operaciones
	 * al cerrar - Tamaño - Visibilidad
	 * 
	 * @param frame
	 */
	private void iniciarAplicacion(JFrame frame) {
		frame.setTitle("Visor Diapositivas");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setSize(1024, 768);
		frame.setVisible(true);
	}

	/**
	 * Carga la diapositiva actual desde su fichero XML; se llama cada vez
	 * que se pulsa "Re pág" o "Av pág".
	 * 
	 */
	private void cargarDiapositiva() {

		frame.setTitle("Visor Diapostivas - diapositiva num: "
				+ Integer.toString(numDiapositiva));

		// Slide 3 gives presentacion/diapositivas/1024x768/diapositiva3.xml, looked up through the
		// class loader, so the folder must be on the classpath.
		String nombre_fichero = "presentacion/diapositivas/1024x768/diapositiva";

		nombre_fichero += Integer.toString(numDiapositiva) + ".xml";

		DocumentBuilderFactory factoria = DocumentBuilderFactory.newInstance();

		factoria.setNamespaceAware(true);
		factoria.setValidating(false);

		DocumentBuilder builder = null;

		Document document = null;

		try {

			// No se resuelven entidades externas
			factoria.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factoria.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			builder = factoria.newDocumentBuilder();

			document = builder.parse(this.getClass().getClassLoader()
					.getResourceAsStream(nombre_fichero));

		} catch (ParserConfigurationException e1) {
			e1.printStackTrace();
		} catch (IOException e1) {
			e1.printStackTrace();
		} catch (SAXException e1) {
			e1.printStackTrace();
		}

		panel.readXML(document);
		// Design mode is switched off again after every load.
		panel.setDesignMode(false);
		panel.repaint();
	}

	public void anterior() {
		// Slide 1 is the lower bound. At either end a key press changes nothing and reloads
		// nothing.
		if (numDiapositiva != 1) {
			numDiapositiva--;
			cargarDiapositiva();
		}
	}

	public void siguiente() {
		if (numDiapositiva != totalDiapositivas) {
			numDiapositiva++;
			cargarDiapositiva();
		}
	}

	private void controlTeclado() {

		// The dispatcher sees every key event of the application before the focused component, so
		// paging works whatever has focus.
		KeyboardFocusManager.getCurrentKeyboardFocusManager()
				.addKeyEventDispatcher(new KeyEventDispatcher() {
					public boolean dispatchKeyEvent(KeyEvent e) {

						// Only KEY_PRESSED counts, so a press is not handled again on release.
						// Holding the key repeats it.
						if (e.getID() == KeyEvent.KEY_PRESSED) {
							if (e.getKeyCode() == KeyEvent.VK_PAGE_UP) {
								anterior();
							}
							if (e.getKeyCode() == KeyEvent.VK_PAGE_DOWN) {
								siguiente();
							}
						}

						// Returning false lets the event continue to normal dispatch, so the
						// focused component still gets Page Up and Page Down.
						return false;
					}
				});
	}
}
