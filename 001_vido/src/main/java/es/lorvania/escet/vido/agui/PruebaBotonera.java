/*
 * Opens a test window with a JDeployButton holding three actions that each print their name. With
 * the default index 0, clicking the caption runs the first action and clicking the arrow lists all
 * three.
 */
package es.lorvania.escet.vido.agui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class PruebaBotonera {
	public static void main(String[] args) {
		JFrame f = new JFrame("Sample frame");
		JPanel panel = new JPanel();
		f.setContentPane(panel);
		Action[] actions = { new AbstractAction("Accion 1") {
			public void actionPerformed(ActionEvent e) {
				System.out.println("Accion1");
			}
		}, new AbstractAction("Accion 2") {
			public void actionPerformed(ActionEvent e) {
				System.out.println("Accion2");
			}
		}, new AbstractAction("Accion 3") {
			public void actionPerformed(ActionEvent e) {
				System.out.println("Accion3");
			}
		} };
		JDeployButton boton = new JDeployButton("Prueba", actions);
		// The null layout makes the explicit size and location below take effect instead of being
		// overridden by a layout manager.
		panel.setLayout(null);
		panel.add(boton);
		// The preferred size includes the arrow icon.
		boton.setSize(boton.getPreferredSize());
		boton.setLocation(100, 100);
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.setSize(600, 600);
		f.setVisible(true);
	}

}
