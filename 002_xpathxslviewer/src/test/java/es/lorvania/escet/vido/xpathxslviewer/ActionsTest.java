/*
 * Checks two static helpers of Actions: one strips a leading XML declaration, and the other reads
 * a file into a string.
 */
package es.lorvania.escet.vido.xpathxslviewer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ActionsTest {

	@Test
	void quitaSoloLaDeclaracionInicial() {
		assertEquals("\n<html><p>a</p></html>", Actions.quitarPrimeraHTML("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<html><p>a</p></html>"));
		// Text with no declaration comes back unchanged.
		assertEquals("<html/>", Actions.quitarPrimeraHTML("<html/>"));
	}

	@Test
	void leeUnArchivoUniendoLasLineasQueNoAcabanEnMayorQue(@TempDir Path dir) throws Exception {
		Path archivo = dir.resolve("a.xml");
		Files.writeString(archivo, "<a>\nuno\ndos\n</a>\n");
		// Lines ending in ">" keep their newline, while "uno" and "dos" lose theirs and join as
		// "unodos". A missing file gives an empty string, not an exception.
		assertEquals("<a>\nunodos</a>\n", Actions.leerTexto(archivo.toString()));
		assertEquals("", Actions.leerTexto(dir.resolve("no-existe.xml").toString()));
	}
}
