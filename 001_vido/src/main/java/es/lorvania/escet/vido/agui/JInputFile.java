/*
 * A labelled path field whose "..." button opens a file chooser. The field's text is the only
 * stored value, so getFile builds a new File from whatever the text currently holds.
 */
package es.lorvania.escet.vido.agui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JFileChooser;

public class JInputFile extends JInputProperty {

	JFileChooser jFileChooser = new JFileChooser();
	Component parentComponent;

	public JInputFile(String propertyName, File defaultFile,
			Component parentComponent) {
		// defaultFile must be non-null because its absolute path is read here; passing true
		// creates the button the listener below is attached to.
		super(propertyName, true, defaultFile.getAbsolutePath());
		this.parentComponent = parentComponent;
		addButtonActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				buttonActionPerformed();
			}
		});
	}

	protected void buttonActionPerformed() {
		int opcion = jFileChooser.showDialog(parentComponent, null);
		File selectedFile = jFileChooser.getSelectedFile();
		// Nothing changes when the chooser is cancelled or returns no file.
		if (opcion == JFileChooser.APPROVE_OPTION && selectedFile != null)
			setValue(selectedFile.getAbsolutePath());
	}

	public File getFile() {
		return new File(getValue());
	}

	public void setFile(File file) {
		setValue(file.getAbsolutePath());
		// Also preselects the file so the next dialog opens on it.
		jFileChooser.setSelectedFile(file);
	}

	public JFileChooser getJFileChooser() {
		return jFileChooser;
	}
}
