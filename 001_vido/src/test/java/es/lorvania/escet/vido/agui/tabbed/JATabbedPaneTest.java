/*
 * Checks that the first item of a JATabbedPane's popup closes the selected tab and sends listeners
 * one event with the index and component that tab had.
 */
package es.lorvania.escet.vido.agui.tabbed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

class JATabbedPaneTest {

	@Test
	void closeRemovesTheSelectedTabAndTellsItsIndex() {
		JATabbedPane pestanas = new JATabbedPane();
		JLabel uno = new JLabel("uno");
		JLabel dos = new JLabel("dos");
		JLabel tres = new JLabel("tres");
		pestanas.addTab("uno", uno);
		pestanas.addTab("dos", dos);
		pestanas.addTab("tres", tres);
		List<TabbedComponentEvent> events = new ArrayList<TabbedComponentEvent>();
		pestanas.addTabbedComponentListener(new TabbedComponentListener() {
			public void componentClosed(TabbedComponentEvent e) {
				events.add(e);
			}
		});
		pestanas.setSelectedIndex(1);

		((JMenuItem) pestanas.popup.getComponent(0)).doClick();

		assertEquals(2, pestanas.getTabCount());
		// Closing index 1 shifts "tres" from index 2 down to 1, while the event still reports
		// index 1 and the removed "dos" label.
		assertSame(tres, pestanas.getComponentAt(1));
		assertEquals(1, events.size());
		assertEquals(1, events.get(0).getTabIndex());
		assertSame(dos, events.get(0).getJComponent());
	}
}
