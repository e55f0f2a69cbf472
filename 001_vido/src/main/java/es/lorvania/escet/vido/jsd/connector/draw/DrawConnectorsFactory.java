/*
 * Lets callers name drawer families, list their entries, and build drawers by name.
 */
package es.lorvania.escet.vido.jsd.connector.draw;

import javax.swing.JMenu;

public interface DrawConnectorsFactory {

	public String getFactoryName();
	
	public DrawConnector getDrawConector(String tipo_conector);
	public JMenu getDrawersMenu();
}
