/*
 * Drives a JExplorer's back and forward history through its own buttons and through hyperlink
 * events, and reads the page shown from its address field. The fields pick the toolbar, the two
 * history buttons and the field out of the component tree by position, so they depend on that
 * layout.
 */
package es.lorvania.escet.vido.agui.explorer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.net.URL;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.HyperlinkEvent;

import org.junit.jupiter.api.Test;

class JExplorerTest {

	URL uno = getClass().getResource("uno.html");
	JExplorer explorer = new JExplorer(uno);
	JPanel botonera = (JPanel) explorer.getComponent(0);
	JButton anterior = (JButton) botonera.getComponent(0);
	JButton siguiente = (JButton) botonera.getComponent(1);
	JTextField url = (JTextField) botonera.getComponent(2);

	/** Follows a link the way a click on it does. */
	void follow(String page) {
		JEditorPane pane = (JEditorPane) ((JScrollPane) explorer.getComponent(1)).getViewport().getView();
		pane.fireHyperlinkUpdate(new HyperlinkEvent(pane, HyperlinkEvent.EventType.ACTIVATED, getClass().getResource(page)));
	}

	/** The page shown, then whether "<" and ">" are enabled. */
	String state() {
		String shown = url.getText();
		// Keeps only the file name after the last slash, since the field holds the whole URL.
		return shown.substring(shown.lastIndexOf('/') + 1) + " " + anterior.isEnabled() + " " + siguiente.isEnabled();
	}

	@Test
	void historyGoesBackAndForwardAndFollowingALinkDropsThePagesAhead() {
		assertEquals("uno.html false false", state());
		follow("dos.html");
		assertEquals("dos.html true false", state());
		anterior.doClick();
		assertEquals("uno.html false true", state());
		siguiente.doClick();
		assertEquals("dos.html true false", state());

		// Going back to uno and then following tres drops dos from the forward history, so ">"
		// ends disabled and going forward from uno reaches tres, not dos.
		anterior.doClick();
		follow("tres.html");
		assertEquals("tres.html true false", state());
		anterior.doClick();
		assertEquals("uno.html false true", state());
		siguiente.doClick();
		assertEquals("tres.html true false", state());
	}
}
