/*
 * Holds a text file's content in a Swing PlainDocument, tracks whether it has unsaved edits, and
 * notifies change listeners when that dirty state or the file changes. The document listener
 * routes every edit to documentChanged, which sets dirty and fires only on the clean-to-dirty
 * transition. save writes the whole document and clears dirty. The static helpers read and write
 * entire files through FileReader and FileWriter, so the platform default charset applies.
 */
package es.lorvania.escet.vido.sota.gui.filemanager;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class TextFile {
	PlainDocument document;
	File file;
	boolean dirty = false;
	EventListenerList listenerList = new EventListenerList();
	/**
	 * One event instance, with this TextFile as its source, is reused for every notification.
	 */
	ChangeEvent event = new ChangeEvent(this);

	public TextFile(File file) throws IOException {
		this.file = file;
		setDocument(loadFileContent(file));
	}

	/**
	 * A new document with no file starts dirty, so it counts as unsaved until it is first written.
	 */
	public TextFile() {
		setDocument(new PlainDocument());
		dirty = true;
	}

	public void addChangeListener(ChangeListener listener) {
		listenerList.add(ChangeListener.class, listener);
	}

	public void removeChangeListener(ChangeListener listener) {
		listenerList.remove(ChangeListener.class, listener);
	}

	protected void fireStateChanged() {
		Object[] listeners = listenerList.getListenerList();
		// EventListenerList stores class and listener pairs side by side, so the loop steps by two
		// from the end and notifies listeners in reverse order of adding.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ChangeListener.class) {
				((ChangeListener) listeners[i + 1]).stateChanged(event);
			}
		}
	}

	private void setDocument(PlainDocument document) {
		this.document = document;
		this.document.addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				documentChanged();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				documentChanged();
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
				documentChanged();
			}
		});
	}

	protected void documentChanged() {
		// Firing only on the first edit means listeners are not called again for each further
		// keystroke.
		if (!dirty) {
			dirty = true;
			fireStateChanged();
		}
	}

	public void save() throws IOException {
		// If writing throws, dirty keeps its previous value and no event fires.
		saveFileContent(document, file);
		boolean oldDirty = dirty;
		dirty = false;
		if (oldDirty)
			fireStateChanged();
	}

	public boolean isDirty() {
		return dirty;
	}

	public static PlainDocument loadFileContent(File file) throws IOException {
		Reader reader = new FileReader(file);
		BufferedReader bReader = new BufferedReader(reader);
		StringBuffer sb = new StringBuffer();
		char[] buffer = new char[512];
		try {
			int leidos = bReader.read(buffer);
			while (leidos != -1) {
				sb.append(buffer, 0, leidos);
				leidos = bReader.read(buffer);
			}
		} finally {
			reader.close();
		}
		PlainDocument document = new PlainDocument();
		try {
			document.insertString(0, sb.toString(), null);
		} catch (BadLocationException e) {
			// If there were a BadLocationException it'd be a bug, after all we
			// are inserting in 0
			throw new Error(e);
		}
		return document;
	}

	public static void saveFileContent(PlainDocument document, File file)
			throws IOException {
		Writer writer = new FileWriter(file);
		BufferedWriter bWriter = new BufferedWriter(writer);
		try {
			bWriter.append(document.getText(0, document.getLength()));
		} catch (BadLocationException e) {
			// We know that document's length is enough
		} finally {
			bWriter.close();
		}
	}

	public PlainDocument getDocument() {
		return document;
	}

	public File getFile() {
		return this.file;
	}

	public void setFile(File file) {
		File oldFile = this.file;
		this.file = file;

		// Setting a file on a document that had none, or the same file again, leaves dirty
		// unchanged. Switching to a different file marks it dirty. Listeners are notified in every
		// case.
		if (oldFile != null && !oldFile.equals(file)) {
			// One file is being replaced by other
			// It is necessary that this file is saved
			dirty = true;
		}
		fireStateChanged();
	}
}
