/*
 * Loads the demo list from an XML file at a path relative to the working directory. It then checks
 * the entry count and the name, description and URL of the second entry.
 */
package es.lorvania.escet.vido.sota.gui.demos;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.util.List;

import org.junit.jupiter.api.Test;

class DemosParserTest {

	@Test
	void readsTheStandInList() throws Exception {
		List<Demo> demos = DemosParser.loadDemosFile(new File("../stubs/demos/demos.xml").toURI().toURL());

		assertEquals(3, demos.size());
		assertEquals("Subprogramas", demos.get(1).getName());
		assertEquals("Procedimiento y función con parámetros", demos.get(1).getDescription());
		assertEquals("http://127.0.0.1:8000/subprogramas.pas", demos.get(1).getURL().toString());
	}
}
