/*
 * Lets callers name group drawer families and build drawers by name.
 */
package es.lorvania.escet.vido.jsd.group.draw;

import javax.swing.JMenu;

public interface DrawGroupsFactory {
	public String getFactoryName();

	public DrawGroup getDrawGroup(String tipo_grupo);
	public JMenu getDrawersMenu();
}
