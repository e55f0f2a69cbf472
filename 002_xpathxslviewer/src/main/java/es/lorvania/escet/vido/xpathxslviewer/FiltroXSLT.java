package es.lorvania.escet.vido.xpathxslviewer;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Class that extends to FileFilter to XSLT pages recognition related to a JFileChooser
 * 
 */
public class FiltroXSLT extends FileFilter {
	
	private String ext = "Desconocida";
	private String ext2 = "xsl";
	private String ext3 = "xslt";

	/**	accords what kind of file modes the file chooser to be. */
	
	public boolean accept(File fich) {
	
		// Directories pass so navigation still works.
		if (fich.isDirectory()) {
			return true;
		}
	
		String nombrefich = fich.getName();
		int i = nombrefich.lastIndexOf('.');
	
		// The dot cannot be first or last. Matching ignores case, so "A.XSLT" is accepted.
		if (i > 0 &&  i < nombrefich.length() - 1) {
			String extension = 
				nombrefich.substring(i+1).toLowerCase();
			if (ext2.equals(extension) || ext3.equals(extension)) {
				// Keeps the last extension accepted, or "Desconocida" before any match.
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

		return new StringBuffer("Documentos (*.").append(ext2).append("; *.").append(ext3).append(")").toString();
	}
	
	public String getExtension (){
		
		return ext;
	}
	

}
