/*
 * Checks that a click on a JDeployButton away from its arrow runs the action whose index the
 * constructor got, and that a disabled button runs none.
 */
package es.lorvania.escet.vido.agui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.junit.jupiter.api.Test;

class JDeployButtonTest {

	@Test
	void clickLeftOfTheArrowRunsTheDefaultAction() {
		List<String> hechas = new ArrayList<String>();
		Action[] actions = { new Accion("uno", hechas), new Accion("dos", hechas) };
		JDeployButton boton = new JDeployButton("Prueba", actions, 1);
		boton.setSize(100, 26);

		// The click at (10,10) on the 100-wide button falls left of the arrow, so the default
		// index 1 runs "dos"; each action logs its own name in the shared list.
		boton.dispatchEvent(new MouseEvent(boton, MouseEvent.MOUSE_CLICKED, 0, 0, 10, 10, 1, false, MouseEvent.BUTTON1));
		assertEquals(List.of("dos"), hechas);

		boton.setEnabled(false);
		boton.dispatchEvent(new MouseEvent(boton, MouseEvent.MOUSE_CLICKED, 0, 0, 10, 10, 1, false, MouseEvent.BUTTON1));
		assertEquals(List.of("dos"), hechas);
	}

	static class Accion extends AbstractAction {
		List<String> hechas;

		Accion(String nombre, List<String> hechas) {
			super(nombre);
			this.hechas = hechas;
		}

		public void actionPerformed(ActionEvent e) {
			hechas.add((String) getValue(NAME));
		}
	}
}
