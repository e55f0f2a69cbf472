/*
 * Builds group drawers from menu labels. The accepted names match the menu item text, so a chosen
 * item's label can be passed back to getDrawGroup.
 */
package es.lorvania.escet.vido.jsd.group.draw;

import java.awt.Color;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class DrawGroupsBasicFactory implements DrawGroupsFactory {

	final String FACTORY_NAME = "Basic";

	final String SIMPLE_GROUP = "simple group";
	final String RECTANGLE_GROUP = "rectangle group";
	final String VERDE = "VERDE";
	final String ROJO = "ROJO";
	final String GRIS = "GRIS";

	public String getFactoryName() {
		return FACTORY_NAME;
	}

	/**
	 * The colour names map to FillDrawGroup with red, gray or green, and any unknown name returns
	 * null. The order of the checks differs from the menu order, but each name maps to exactly one
	 * drawer.
	 */
	public DrawGroup getDrawGroup(String tipo_grupo) {
		if (tipo_grupo.equals(SIMPLE_GROUP)) {
			return new SimpleDrawGroup();
		} else if (tipo_grupo.equals(RECTANGLE_GROUP)) {
			return new RectangleDrawGroup();
		} else if (tipo_grupo.equals(ROJO)) {
			return new FillDrawGroup(Color.RED);
		} else if (tipo_grupo.equals(GRIS)) {
			return new FillDrawGroup(Color.GRAY);
		} else if (tipo_grupo.equals(VERDE)) {
			return new FillDrawGroup(Color.GREEN);
		} else
			return null;
	}

	public JMenu getDrawersMenu() {
		JMenu menu = new JMenu(FACTORY_NAME);

		menu.add(new JMenuItem(SIMPLE_GROUP));
		menu.add(new JMenuItem(RECTANGLE_GROUP));
		menu.add(new JMenuItem(ROJO));
		menu.add(new JMenuItem(VERDE));
		menu.add(new JMenuItem(GRIS));

		return menu;
	}

}
