package es.lorvania.escet.vido.xpathxslviewer;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Class that extends to FileFilter to web pages recognition related to a JFileChooser
 * 
 */
public class FiltroXML extends FileFilter {
	
	private String ext = "Desconocida";
	private String ext2 = "xml";
	private String ext3 = "htm";
	private String ext4 = "html";

	/**	accords what kind of file modes the file chooser to be. */
	
	public boolean accept(File fich) {
	
		// Directories are always accepted so the user can move between folders.
		if (fich.isDirectory()) {
			return true;
		}
	
		String nombrefich = fich.getName();
		int i = nombrefich.lastIndexOf('.');
	
		// Needs a dot that is neither first nor last, so ".xml" and "a." are rejected. The
		// comparison is case-insensitive.
		if (i > 0 &&  i < nombrefich.length() - 1) {
			String extension = 
				nombrefich.substring(i+1).toLowerCase();
			if (ext2.equals(extension) || ext3.equals(extension) || ext4.equals(extension)) {
				// Holds the last accepted extension; until then it stays "Desconocida".
				ext = extension;
				return true;
			} else {
				return false;
			}
		}
	
		return false;
	}
	

	/**	returns the descriptor for the file. */
	
	public String getDescription() {

		return new StringBuffer("Documentos (*.").append(ext2).append("; *.").append(ext3).append("; *.").append(ext4).append(")").toString();
	}
	
	public String getExtension (){
		
		return ext;
	}
	

}
