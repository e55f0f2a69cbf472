package es.lorvania.escet.vido.sota.gui.filemanager;

import es.lorvania.escet.vido.sota.gui.TextSizeAwareComponent;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 
 * JTextFile is a swing component that displays the file name and content of
 * a @link TextFile.
 * 
 *
 */
public class JTextFile extends JPanel{
	
	private JTextArea textArea;
	private JLabel fileName;
	private TextFile textFile;
	
	/**
	 * Constructs a JTextFile with a TextFile.
	 * @param textFile TextFile shown by component.
	 */
	public JTextFile(TextFile textFile) {
		super(new BorderLayout());
		textArea = new JTextArea();
		textArea.setFont(new Font("Monospaced", Font.PLAIN, 15));
		fileName = new JLabel();
		fileName.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		add(fileName, BorderLayout.NORTH);
		add(new JScrollPane(textArea), BorderLayout.CENTER);
		setMinimumSize(new Dimension(50,50));
		setTextFile(textFile);
	}
	
	/**
	 * Set the TextFile shown by the component.
	 * @param textFile TextFile shown by component.
	 */
	public void setTextFile(TextFile textFile) {
		this.textFile = textFile;
		// Every TextFile change (dirty flag or file) rebuilds the label through refresh().
		this.textFile.addChangeListener(new ChangeListener() {
			@Override
			public void stateChanged(ChangeEvent e) {
				refresh();
			}
		});
		// The text area edits this document directly, so typing marks the TextFile dirty and fires
		// its change events.
		this.textArea.setDocument(textFile.getDocument());
		refresh();
	}
	
	protected void refresh() {
		// Label reads "* ", then the prefix, then the path or the no-file text; the star appears
		// only while there are unsaved changes.
		String text = textFile.isDirty() ? "* " : "";
		text += Messages.getString("JTextFile.Programa");
		File f = textFile.getFile();
		// A file is null for a new document that has never been saved.
		if (f == null) {
			text += Messages.getString("JTextFile.NoAssignedFile");
		} else {
			text += f.getAbsolutePath();
		}
		fileName.setText(text);
	}
	
	/**
	 * 
	 * Get the swing's JTextArea component used. 
	 * 
	 * @return The JTextFile's JTextArea component.
	 */
	public JTextArea getJTextArea() {
		return textArea;
	}
	
	/**
	 * 
	 * Get a @link TextSizeAwareComponent that changes the font size of this
	 * JTextFile's text area.
	 * 
	 * @return The associated @link TextSizeAwareComponent instance.
	 */
	public TextSizeAwareComponent getTextSizeAwareComponent() {
		// Each call returns a new instance; only the size varies, and the family and style stay
		// plain Monospaced.
		return new TextSizeAwareComponent() {
			@Override
			public void setFontSize(int fontSize) {
				textArea.setFont(new Font("Monospaced", Font.PLAIN, fontSize));
			}
		};
	}
}
