/*
 * Maps a connector type name to one of four UML drawer classes, and builds a Swing menu whose item
 * labels are those same name strings. A menu item's text can therefore be passed straight to
 * getDrawConector.
 */
package es.lorvania.escet.vido.jsd.uml.connector;

import es.lorvania.escet.vido.jsd.connector.draw.DrawConnector;
import es.lorvania.escet.vido.jsd.connector.draw.DrawConnectorsFactory;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class DrawConnectorsUMLFactory implements DrawConnectorsFactory{
	final String FACTORY_NAME="UML";
	final String GENERALIZE="Generalize";
	final String AGREGATION="Agregation";
	final String COMPOSITION="Composition";
	final String USE="Use";
	
	
	public String getFactoryName(){
		return FACTORY_NAME;
	}
	/**
	 * The match is exact and case-sensitive through equals. A name that matches none of the four
	 * constants falls through to null.
	 */
	public DrawConnector getDrawConector(String tipo_conector){
		if( tipo_conector.equals(GENERALIZE)){
			return new DrawConnectorUMLGeneralize();
		}
		else if( tipo_conector.equals(AGREGATION)){
			return new DrawConnectorUMLAgregation();
		}
		else if( tipo_conector.equals(COMPOSITION)){
			return new DrawConnectorUMLComposition();
		}
		else if( tipo_conector.equals(USE)){
			return new DrawConnectorUMLUse();
		}
		return null;
	}
	/**
	 * Only the labels are set here; no action listeners are attached.
	 */
	public JMenu getDrawersMenu(){
		JMenu menu=new JMenu(FACTORY_NAME);
		menu.add( new JMenuItem(GENERALIZE) );
		menu.add( new JMenuItem(AGREGATION) );
		menu.add( new JMenuItem(COMPOSITION) );
		menu.add( new JMenuItem(USE) );
		return menu;
	}
}
