/*
 * Keeps two highlights in a text area in step with an animation. A grey highlight follows the
 * token of the current animation step, and a yellow one marks a token picked in the logger. The
 * constructor registers this object on the animation engine, installs its own highlighter and
 * creates both highlights as empty ranges. After that it only moves them by their tags.
 * Compilation events make the text read-only while an animation runs and clear both highlights
 * when it ends.
 */
package es.lorvania.escet.vido.sota.gui;

import es.lorvania.escet.vido.sota.compiler.DocumentUtilities;
import es.lorvania.escet.vido.sota.compiler.Token;

import java.awt.Color;
import java.util.EventObject;

import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;

public class TanimCodeManager implements AnimationListener {
	AnimationEngine animationEngine;
	DefaultHighlighter highlighter;
	Object highlightTag;
	Object loggerHighlightTag;
	JTextArea jTextArea;


	DefaultHighlighter.DefaultHighlightPainter painter =
		new DefaultHighlighter.DefaultHighlightPainter(new Color(200, 200, 200));
	DefaultHighlighter.DefaultHighlightPainter loggerPainter =
		new DefaultHighlighter.DefaultHighlightPainter(Color.YELLOW);

	public TanimCodeManager(JTextArea textArea, AnimationEngine animationEngine) {
		super();
		jTextArea = textArea;
		this.animationEngine = animationEngine;
		this.animationEngine.addAnimationListener(this);
		highlighter = new DefaultHighlighter();
		jTextArea.setHighlighter(highlighter);
		try {
			// Both highlights start as zero-length ranges at offset 0, so nothing is painted until
			// a token is set. The returned tags are the handles every later call moves.
			highlightTag = highlighter.addHighlight(0, 0, painter);
			loggerHighlightTag = highlighter.addHighlight(0, 0, loggerPainter);
		} catch (BadLocationException e) {
			// A failure here is rethrown as an Error rather than handled.
			throw new Error(e);
		}

		boolean prueba = true;
		if (prueba) {
			// Programa de ejemplo cargado al inicio
			jTextArea.setText(
			"program hello(output);\n" +
			"procedure WriteResponseHeader;\n" +
			"begin\n" +
				"    writeln('content-type: text/html');\n" +
			"end;\n" + 
			"var\n" +
			"hola: integer;\n" + 
			"adios: integer;\n" + 
			"begin\n" +
				"    WriteResponseHeader;\n" +
				"    writeln('<HTML>');\n" + 
				"    var\n" +
				"      zz: integer;\n" + 
				"      kk: boolean;\n" + 
				"    begin\n" + 
					"      adios := hola + 333;\n" +
				"    end;\n" + 
				"    adios := hola + 333;\n" + 
				"    writeln('<BIG> Hello world!!! </BIG>');\n" + 
				"    writeln('</BODY>');\n" + 
				"    writeln('</HTML>')\n" + 
			"end.\n");
			}
	}

	public void animationStepChanged(EventObject e) {
		// Moves the grey highlight to the token of the step the engine now shows.
		highLightToken(animationEngine.getActualAnimationStep().getToken(), highlightTag);
	}

	public void setLogToken(Token selectedToken) {
		highLightToken(selectedToken, loggerHighlightTag);
	}
	/**
	 * Turns the token into document offsets through DocumentUtilities and moves the given
	 * highlight there. A null token collapses the highlight to 0..0, which paints nothing.
	 */
	private void highLightToken(Token token, Object tag) {
		int beginOffset, endOffset;
		if (token != null) {
			beginOffset = DocumentUtilities.getBeginOffset(jTextArea.getDocument(), token);
			endOffset = DocumentUtilities.getEndOffset(jTextArea.getDocument(), token);
		} else {
			beginOffset = 0; endOffset = 0;
		}
		try {
			// Offsets outside the current document make changeHighlight throw
			// BadLocationException, which is turned into an Error.
			highlighter.changeHighlight(tag, beginOffset, endOffset);
		} catch (BadLocationException e1) {
			throw new Error(e1);
		}

	}

	public void compilationStarted(EventObject e) {
		// The text cannot be edited while the highlights point into it.
		jTextArea.setEditable(false);
	}

	public void compilationFinished(EventObject e) {
		jTextArea.setEditable(true);
		
		try {
			// Both highlights collapse to 0..0, so no token stays marked once editing resumes.
			highlighter.changeHighlight(highlightTag, 0, 0);
			highlighter.changeHighlight(loggerHighlightTag, 0, 0);
		} catch (BadLocationException e1) {
			throw new Error(e1);
		}
	}
}
