/*
 * Builds connector drawers from menu labels. The same strings serve as menu item text and as the
 * names accepted by getDrawConector, so the text of a chosen item can be passed straight back.
 */
package es.lorvania.escet.vido.jsd.connector.draw;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

public class DrawConnectorsBasicFactory implements DrawConnectorsFactory {

	final String FACTORY_NAME="Basic";
	
	final String SIMPLE_CONECTOR="simple conector";
	final String LABEL_CONECTOR="label conector";
	public String getFactoryName() {
		return FACTORY_NAME;
	}

	/**
	 * An unknown name returns null. For the label connector, a modal dialog asks for the text;
	 * cancelling returns null, while confirming an empty string still creates the drawer.
	 */
	public DrawConnector getDrawConector(String tipo_conector) {
		if(tipo_conector.equals(SIMPLE_CONECTOR))
			return new SimpleDrawConnector();
		else if(tipo_conector.equals(LABEL_CONECTOR)){
			LabelDrawConnector l=new LabelDrawConnector();
			String s=(String) JOptionPane.showInputDialog(null, "etiqueta: ", "insertar valor de la etiqueta", JOptionPane.DEFAULT_OPTION, null, null,"");
			if(s!=null)
			{	
				l.setEtiqueta(s);
				return l;
			}
			else 
				return null;
		}
		else 
			return null;
	}

	/**
	 * Each call builds a new menu titled with the factory name.
	 */
	public JMenu getDrawersMenu() {
		JMenu menu=new JMenu(FACTORY_NAME);
		menu.add(new JMenuItem(SIMPLE_CONECTOR));
		menu.add(new JMenuItem(LABEL_CONECTOR));
		return menu;
	}

}
