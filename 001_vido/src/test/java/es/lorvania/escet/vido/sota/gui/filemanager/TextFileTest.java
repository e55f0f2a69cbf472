/*
 * Takes a TextFile through load, edits, save and a switch to another file, checking the dirty flag
 * and the change events at each step.
 */
package es.lorvania.escet.vido.sota.gui.filemanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TextFileTest {

	@Test
	void loadEditSaveAndMoveToAnotherFile(@TempDir Path dir) throws Exception {
		assertTrue(new TextFile().isDirty());
		Path file = dir.resolve("a.pas");
		Files.writeString(file, "program a;");
		TextFile textFile = new TextFile(file.toFile());
		// A one-element array lets the lambda count events, because a captured local must be
		// effectively final.
		int[] events = { 0 };
		textFile.addChangeListener(e -> events[0]++);
		assertFalse(textFile.isDirty());

		textFile.getDocument().insertString(10, " begin end.", null);
		textFile.getDocument().remove(0, 1);
		assertTrue(textFile.isDirty());
		// Two edits give a single event, so the listener does not hear one event per edit.
		assertEquals(1, events[0]);

		textFile.save();
		assertFalse(textFile.isDirty());
		// The insert at offset 10 appends after the 10 characters of "program a;", then removing
		// one character at 0 drops the leading "p".
		assertEquals("rogram a; begin end.", Files.readString(file));

		textFile.setFile(dir.resolve("b.pas").toFile());
		// Pointing at a new file makes the text dirty again, though its content is unchanged.
		assertTrue(textFile.isDirty());
	}
}
