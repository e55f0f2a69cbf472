/*
 * Extends Swing's DefaultHighlighter to work on whole Highlight objects: adding copies a
 * highlight's offsets and painter, and removing matches by painter.
 */
package es.lorvania.escet.vido.agui.text;

import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Highlighter;

/**
 * Class that paints and simplifies interaction between an AnnotableTextArea
 * and the Highlight interface.
 */
public class TextHighlighter extends DefaultHighlighter{

	public void addTextHighlight(Highlighter.Highlight bh) {
		try {
			addHighlight(bh.getStartOffset(), bh.getEndOffset(), bh.getPainter());
		} catch (BadLocationException e) {
			e.printStackTrace();
		} 
	}

	public void removeTextHighlight(Highlighter.Highlight h) {
		Highlighter.Highlight[] hs =getHighlights();
		for (int i = 0; i < hs.length; i++) {
			// Painters are compared by reference, not offsets, so every highlight sharing h's
			// painter is removed, whatever its range.
			if(hs[i].getPainter() == h.getPainter())
				removeHighlight(hs[i]);
		}
	}

}
