package es.lorvania.escet.vido.sota.gui;

import es.lorvania.escet.vido.agui.AToolkit;
import es.lorvania.escet.vido.agui.explorer.JExplorer;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Clase que genera un dialogo que carga una pagina HTML pasado como URL.
 * 
 * Se lanza en una ventana diferente a la principal y se puede usar para lanzar
 * la ayuda empotrado dentro de la interfaz.
 */
public class InfoDialog extends JDialog{

	/**
	 * Constructor. Crea un dialogo con JExplorer que hace de navegador HTML
	 * para mostrar la pagina HTML pasado por parámetro.
	 * 
	 * 
	 * @param parentComponent componente padre (puede ser null)
	 * @param page pagina HTML a mostrar
	 * @param title titulo del dialogo
	 */
	public InfoDialog(Component parentComponent, URL page, String title){
		// The owner is the nearest Frame ancestor, or null when there is none, which JDialog
		// accepts.
		super(getFrameOfComponent(parentComponent));
		setTitle(title);
		setResizable(true);
		JPanel contentPane = new JPanel(new BorderLayout(5,5));
		contentPane.setBorder(BorderFactory.createEmptyBorder(5,5,5,5));
		setContentPane(contentPane);
		contentPane.add(new JExplorer(page));
		
		setSize(600,600);
		// Centering comes after setSize so it uses the final 600x600 size.
		AToolkit.centerInScreen(this);
		// The constructor shows the dialog itself. JDialog(Frame) is modeless, so the constructor
		// returns at once.
		setVisible(true);		
	}
	
	private static Frame getFrameOfComponent(Component parentComponent) {
		Component c = parentComponent;
		while (c != null && !(c instanceof Frame))
			c = c.getParent();
		return (Frame) c;
	}
}
