package es.lorvania.escet.vido.sota.gui.filemanager;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.text.Document;

public class TextFileManager {
	private TextFile textFile;
	private JTextFile jTextFile;

	private List<Action> actions;

	private Action openAction;
	private Action saveAction;
	private Action saveAsAction;
	private Action newAction;

	private Component parentComponent;

	/**
	 * Enables Save exactly while the current file has unsaved changes.
	 */
	private ChangeListener saveStateListener = new ChangeListener() {
		@Override
		public void stateChanged(ChangeEvent e) {
			saveAction.setEnabled(textFile.isDirty());
		}
	};

	/**
	 * OK lets the caller proceed; CANCEL means the user chose to stay with the current file, or
	 * its changes could not be saved.
	 */
	static public enum Exit {
		OK, CANCEL
	};

	EventListenerList listenerList = new EventListenerList();
	/**
	 * One event instance, with this manager as source, is reused for every notification.
	 */
	ChangeEvent event = new ChangeEvent(this);


	public TextFileManager(Component parentComponent) {
		this.parentComponent = parentComponent;
		textFile = new TextFile();
		jTextFile = new JTextFile(textFile);
		openAction = new AbstractAction(Messages.getString("TextFileManager.Abrir")) { //$NON-NLS-1$
			@Override
			public void actionPerformed(ActionEvent e) {
				abrir();
			}
		};
		saveAction = new AbstractAction(Messages.getString("TextFileManager.Guardar")) { //$NON-NLS-1$
			@Override
			public void actionPerformed(ActionEvent e) {
				guardar();
			}
		};
		saveAsAction = new AbstractAction(Messages.getString("TextFileManager.GuardarComo")) { //$NON-NLS-1$
			@Override
			public void actionPerformed(ActionEvent e) {
				guardarComo();
			}
		};
		newAction = new AbstractAction(Messages.getString("TextFileManager.Nuevo")) { //$NON-NLS-1$
			@Override
			public void actionPerformed(ActionEvent e) {
				nuevo();
			}
		};
		// A new document has no file yet, so only Save As can store it.
		saveAction.setEnabled(false);
		this.actions = new ArrayList<Action>();
		// Insertion order fixes the order of getActions(): New, Open, Save, Save As.
		this.actions.add(newAction);
		this.actions.add(openAction);
		this.actions.add(saveAction);
		this.actions.add(saveAsAction);
	}

	public void addChangeListener(ChangeListener listener) {
		listenerList.add(ChangeListener.class, listener);
	}

	public void removeChangeListener(ChangeListener listener) {
		listenerList.remove(ChangeListener.class, listener);
	}

	protected void fireStateChanged() {
		Object[] listeners = listenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ChangeListener.class) {
				((ChangeListener) listeners[i + 1]).stateChanged(event);
			}
		}
	}

	protected void nuevo() {
		// Offers to save pending changes before discarding the current document; Cancel, or a
		// save that did not happen, keeps it.
		if (saveIfNecesary() == Exit.CANCEL)
			return;
		this.textFile = new TextFile();
		this.jTextFile.setTextFile(textFile);
		saveAction.setEnabled(false);
		fireStateChanged();
	}

	protected void guardarComo() {
		JFileChooser jfc = new JFileChooser();
		int option = jfc.showSaveDialog(parentComponent);
		if (option == JFileChooser.APPROVE_OPTION) {
			File selectedFile = jfc.getSelectedFile();
			if (selectedFile.exists()) {
				option = JOptionPane.showConfirmDialog(parentComponent,
						Messages.getString("TextFileManager.ElFichero") //$NON-NLS-1$
								+ selectedFile.getAbsolutePath()
								+ Messages.getString("TextFileManager.YaExisteSobreescribirlo")); //$NON-NLS-1$
				// Only Yes overwrites; No, Cancel and closing the dialog keep the file.
				if (option != JOptionPane.YES_OPTION)
					return;
			}
			// setFile must come first because save() writes to the TextFile's current file.
			textFile.setFile(jfc.getSelectedFile());
			guardar();
			// Listener is added after the save, so it only tracks later edits; it enables Save
			// exactly while there are unsaved changes. It is removed first so that repeated Save
			// As on the same file keep one.
			textFile.removeChangeListener(saveStateListener);
			textFile.addChangeListener(saveStateListener);
		}
		// A cancelled dialog or a failed save leaves Save enabled while changes remain unsaved.
		saveAction.setEnabled(textFile.getFile() != null && textFile.isDirty());
	}

	protected void guardar() {
		try {
			textFile.save();
		} catch (IOException e) {
			// Failures are reported in a dialog and not rethrown.
			JOptionPane.showMessageDialog(parentComponent, e.getMessage(),
					Messages.getString("TextFileManager.Error"), //$NON-NLS-1$
					JOptionPane.ERROR_MESSAGE);
		}
		// After a failed save the changes are still unsaved, so Save stays enabled.
		saveAction.setEnabled(textFile.isDirty());
	}

	protected void abrir() {
		JFileChooser jfc = new JFileChooser();
		int option = jfc.showOpenDialog(parentComponent);
		// Pending changes are offered to be saved before the chosen file replaces them.
		if (option == JFileChooser.APPROVE_OPTION && saveIfNecesary() == Exit.OK) {
			try {
				// The current file and view are replaced only after loading succeeds; on
				// IOException they stay as they were.
				this.textFile = new TextFile(jfc.getSelectedFile());
				this.jTextFile.setTextFile(textFile);
				// Keeps the Save action in step with the opened file's dirty flag.
				textFile.addChangeListener(saveStateListener);
			} catch (IOException e) {
				JOptionPane.showMessageDialog(parentComponent, e.getMessage(),
						Messages.getString("TextFileManager.Error"), //$NON-NLS-1$
						JOptionPane.ERROR_MESSAGE);
			}
		}
		// Listeners are notified whatever the outcome, including a cancelled dialog.
		fireStateChanged();
	}
	
	public TextFile getTextFile() {
		return textFile;
	}
	
	public void setTextFile(TextFile textFile) {
		this.textFile = textFile;
	}

	/**
	 * @return Actions to manage a text File.
	 */
	public List<Action> getActions() {
		return actions;
	}
	
	/**
	 * @return The @link JTextFile instance to edit the text file.
	 */
	public JTextFile getJTextFile() {
		return jTextFile;
	} 


	/**
	 * @return The document of the text file managed.
	 */
	public Document getDocument() {
		return this.textFile.getDocument();
	}
	
	private Exit saveIfNecesary() {
		if (textFile.isDirty()) {
			int selectedOption = JOptionPane
					.showConfirmDialog(
							parentComponent,
							Messages.getString("TextFileManager.FicheroCambiadoGuardar")); //$NON-NLS-1$
			if (selectedOption == JOptionPane.YES_OPTION) {
				// With no file assigned, Yes goes through Save As so the user can pick a
				// destination.
				if (textFile.getFile() == null) {
					guardarComo();
				} else {
					guardar();
				}
				// Changes still unsaved mean Save As was cancelled or saving failed.
				return textFile.isDirty() ? Exit.CANCEL : Exit.OK;
			}
			if (selectedOption == JOptionPane.NO_OPTION)
				return Exit.OK;
			// Any answer other than Yes or No, including closing the dialog, counts as CANCEL.
			return Exit.CANCEL;
		} else {
			return Exit.OK;
		}
	}

	/**
	 * Perform the necessary actions before exiting the program. If there is a
	 * file with changes, the user will be asked whether it can be saved .
	 */
	public Exit programExit() {
		return saveIfNecesary();
	}
}
