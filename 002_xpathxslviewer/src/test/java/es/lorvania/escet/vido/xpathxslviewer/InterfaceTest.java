/*
 * Checks that the transform button and its menu item turn on only when the XML pane holds
 * well-formed XML. It drives the real Swing components, reached through private members by
 * reflection.
 */
package es.lorvania.escet.vido.xpathxslviewer;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class InterfaceTest {

	// The window itself cannot be built headless, so the test builds its content pane and menu bar.
	private static Object campo(Interface ventana, String nombre) throws Exception {
		// Looks up a private field by name, so a rename in Interface makes this test fail with
		// NoSuchFieldException.
		Field f = Interface.class.getDeclaredField(nombre);
		f.setAccessible(true);
		return f.get(ventana);
	}

	/**
	 * Calls a private no-argument builder by name, so the components and their listeners exist
	 * without the window being shown.
	 */
	private static void construir(Interface ventana, String getter) throws Exception {
		Method m = Interface.class.getDeclaredMethod(getter);
		m.setAccessible(true);
		m.invoke(ventana);
	}

	@Test
	void transformarSeActivaSoloConUnXmlBienFormado() throws Exception {
		Interface ventana = new Interface();
		construir(ventana, "getJContentPane");
		construir(ventana, "getJJMenuBar");
		JTextPane xml = (JTextPane) campo(ventana, "jTPaneXML");
		JTextPane xslt = (JTextPane) campo(ventana, "jTPaneXSLT");
		JButton boton = (JButton) campo(ventana, "jButtonTransformar");
		JMenuItem item = (JMenuItem) campo(ventana, "jMenuItemTransformar");
		String hoja = new Actions().abrirRecurso(Ejemplos.articulosxsl);

		// As when the user types broken XML and then loads an example XSL.
		SwingUtilities.invokeAndWait(() -> { xml.setText("<a><b></a>"); xslt.setText(hoja); });
		// Both text changes ran in one event-thread task, so these checks see the state after
		// both.
		assertFalse(boton.isEnabled());
		assertFalse(item.isEnabled());

		// The XML is now well formed, and moving the caret in the XSLT pane is part of the same
		// task; after it, both controls are on.
		SwingUtilities.invokeAndWait(() -> { xml.setText("<a><b/></a>"); xslt.setCaretPosition(0); });
		assertTrue(boton.isEnabled());
		assertTrue(item.isEnabled());
	}
}
