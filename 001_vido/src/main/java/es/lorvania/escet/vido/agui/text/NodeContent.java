package es.lorvania.escet.vido.agui.text;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * Content of a CurledFeature. It is a String with a style. This can be for
 * example the string "{...}" with a bold style.
 *
 */

public class NodeContent{

	/** The most common curled features **/
	public static NodeContent BLOCK = new NodeContent("{...}", null);

	/**
	 * Shared by every user. The fields are private and have no setters.
	 */
	public static NodeContent LIST = new NodeContent("...", null);


	private String content;

	private AttributeSet attributes;

	public NodeContent(String c, AttributeSet a)
	{
		content = c;
		attributes = a;
	}


	public void insert(int offset, Document doc){
		try {
			// null attributes insert the text with no attributes.
			doc.insertString(offset, content, attributes);		/*void exception*/
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}

	public void remove(int offset, Document doc){
		try {
			// Assumes the text at offset is exactly this content and removes content.length()
			// characters.
			doc.remove(offset,content.length());
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}
}
