package es.lorvania.escet.vido.xpathxslviewer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.JFileChooser;
import javax.swing.JTree;
import javax.xml.transform.TransformerException;

import org.dom4j.Document;

/**
	Class with functions to the application (static methods and fields)
	
	*/

public class Actions {	 

	/** transformar. Convert the XML document based on the xsl document supplied. 
		<br><b> Post-condition </b> the transformed document is returned, or the error message
		if the transformation fails. */ 
	
	public static String transformar(String contenido, Document documentDOM4J){
		// An IOException prints its trace and, like a TransformerException, returns its message,
		// so the caller gets either the output or the error text.
		String texto=null;
		try {
			texto=Documento.styleDocument(documentDOM4J, contenido);
		} catch (IOException e) {e.printStackTrace(); texto=e.getMessage();} 
		catch (TransformerException e) {
			texto=e.getMessage();
        }
		return texto;
	}
	
	/** leerTexto. reads text from a file from a given route.
		<br> <b> Post-condition </b> the file content is returned. */
	
	public static String leerTexto(String archivo){
		// Starts empty, so a missing or unreadable file yields "" or whatever was read before the
		// error, since both exceptions are swallowed.
		String texto="";
		String linea;
		try{
			FileReader fr = new FileReader(archivo);
			BufferedReader entrada = new BufferedReader(fr);
			while((linea=entrada.readLine())!=null){
				// Only lines ending in '>' keep their newline; other lines are joined straight to
				// the next one, e.g. "<a>", "b", "</a>" gives "<a>\nb</a>\n".
				if (linea.endsWith(">"))
					texto=new StringBuffer(texto).append(linea).append('\n').toString();
				else
					texto=new StringBuffer(texto).append(linea).toString();

			}
			entrada.close();
		} catch (FileNotFoundException fe){}
		catch (IOException ioe){}
		return texto;
	}
	
	public static String quitarPrimeraHTML(String texto){
		/**<b>Pre-condition</b> it receives as an argument a XML String, whose first line may be at least one of an 
		HTML, TXT,or another format that is not XML. The first line must start with "<" and "?" and must end
		with ">" in order to work properly.<br>
		<b>Post-condition</b> the String corrected will be returned */
		StringBuffer textomod=new StringBuffer(texto);
		// Both charAt calls always run (non-short-circuit &), so the input must have at least two
		// characters.
		// Deletes from index 0 up to the first '>', e.g. "<?xml version='1.0'?><r/>" leaves
		// "><r/>".
		if (textomod.charAt(0)=='<' & textomod.charAt(1)=='?')
			while (textomod.charAt(0)!='>')
				textomod.deleteCharAt(0);			
		// Removes that '>'. This also runs when the text did not start with "<?" but starts with
		// '>'.
		if (textomod.charAt(0)=='>')
			textomod.deleteCharAt(0);
		return textomod.toString();
	}

	/** abrir. Given a route and the kind of file, shows a JFileChooser and returns the chose file  */
	
	public static File abrir(String tipo,String dir){
		/** <b>Pre-condition</b> it will receive as input String identifier of which kind of file we have to open.
		It must be "XML" or "XSLT" whereas this value will give us a filter.<br>
		<b>Post condition</b> it returns the file chosen, or null if none was chosen*/
		JFileChooser selectorficheros=new JFileChooser(dir);
		File fichero=null;
		// With accept-all disabled, only the filter chosen below is offered.
		selectorficheros.setAcceptAllFileFilterUsed(false);
		// Compared by reference, so only the literals "XML" or "XSLT" select a filter; any other
		// value leaves the chooser with no filter.
		if (tipo=="XML") 
			selectorficheros.setFileFilter(new FiltroXML());
		else if (tipo=="XSLT") 
			selectorficheros.setFileFilter(new FiltroXSLT());
		int returnVal=selectorficheros.showOpenDialog(Interface.jMenuItemAbrir);
		if(returnVal==JFileChooser.APPROVE_OPTION) {
			fichero=selectorficheros.getSelectedFile();
		}
		return fichero;
	}
	
	/** expandAll. opens all the nodes of the tree while this is done. */
	
	public static void expandAll(JTree tree) {

		int row=0;
		// getRowCount() is read on every pass because expanding a row adds its children as new
		// visible rows, so every descendant gets expanded.
		while (row< tree.getRowCount() ) {
			tree.expandRow(row);
			row++;
		}
	}
	public String abrirRecurso(String recurso){
		String contenido = "";
		String linea;
		// Paths starting with '/' resolve from the classpath root, as in Ejemplos. A missing
		// resource gives a null stream and the reader below fails.
		InputStream input = this.getClass().getResourceAsStream(recurso);
		BufferedReader r = new BufferedReader(new InputStreamReader(input));
		try {
			linea = r.readLine(); 
			while (linea != null){
				// Unlike leerTexto, every line keeps its newline.
				contenido = new StringBuffer(contenido).append(linea).append('\n').toString();
				linea = r.readLine();
			}
		} catch (IOException e1) {e1.printStackTrace();}
		try {
			input.close();
			r.close();
		} catch (IOException e2) {e2.printStackTrace();}
		return contenido;
	}
}
