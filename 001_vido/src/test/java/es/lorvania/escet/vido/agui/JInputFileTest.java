package es.lorvania.escet.vido.agui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;

import org.junit.jupiter.api.Test;

class JInputFileTest {

	@Test
	void setFileShowsItsPathAndGetFileReadsTheField() {
		JInputFile entrada = new JInputFile("Fichero", new File("."), null);
		File fichero = new File("datos/prueba.txt");

		entrada.setFile(fichero);
		assertEquals(fichero.getAbsolutePath(), entrada.getValue());
		assertEquals(fichero.getAbsoluteFile(), entrada.getFile());
		assertEquals(fichero, entrada.getJFileChooser().getSelectedFile());

		entrada.textField.setText("otro.txt");
		assertEquals(new File("otro.txt"), entrada.getFile());
	}

	@Test
	void theButtonTakesTheChosenFileButACancelLeavesTheField() {
		JInputFile entrada = new JInputFile("Fichero", new File("."), null);
		// Stands in for the dialog: it answers with the option set here and shows nothing.
		final int[] respuesta = { JFileChooser.APPROVE_OPTION };
		entrada.jFileChooser = new JFileChooser() {
			public int showDialog(Component parent, String approveButtonText) {
				return respuesta[0];
			}
		};
		File elegido = new File("elegido.txt");
		entrada.jFileChooser.setSelectedFile(elegido);

		entrada.button.doClick();
		assertEquals(elegido.getAbsolutePath(), entrada.getValue());

		// The chooser still holds the earlier file when the user edits the field and cancels.
		entrada.textField.setText("manual.txt");
		respuesta[0] = JFileChooser.CANCEL_OPTION;
		entrada.button.doClick();
		assertEquals("manual.txt", entrada.getValue());
	}
}
