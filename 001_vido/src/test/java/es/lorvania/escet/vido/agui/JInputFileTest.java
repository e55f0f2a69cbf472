package es.lorvania.escet.vido.agui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;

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
}
