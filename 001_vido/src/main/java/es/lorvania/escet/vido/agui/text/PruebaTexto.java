package es.lorvania.escet.vido.agui.text;

import es.lorvania.escet.vido.agui.JInputFile;
import es.lorvania.escet.vido.agui.tabbed.JATabbedPane;
import es.lorvania.escet.vido.agui.tabbed.TabbedComponentEvent;
import es.lorvania.escet.vido.agui.tabbed.TabbedComponentListener;
import es.lorvania.escet.vido.agui.text.event.ContextPopupMenuEvent;
import es.lorvania.escet.vido.agui.text.event.ContextPopupMenuListener;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.text.Document;

/**
 * Example of the text controls: a program whose begin..end block collapses to "{...}" with the
 * button at its start, a context menu item on the node under the mouse, and a JATabbedPane whose
 * "Close" item tells a listener, with a JInputFile beside it.
 */
public class PruebaTexto extends JTextPaneHighlight {

	/**
	 * Lines start at offsets 0, 16, 22, 40 and 57; the text is 61 long.
	 */
	static final String TEXTO = "program prueba;\nbegin\n  writeln('uno');\n  writeln('dos')\nend.";

	public PruebaTexto() {
		setText(TEXTO);
		Fabrica fabrica = new Fabrica(getDocument());
		TextEntity programa = fabrica.createTextEntity("programa");
		TextEntity bloque = fabrica.createTextEntity("bloque");
		fabrica.createPartOfRelation(programa, fabrica.createTextEntity(0, 16, 0));
		fabrica.createPartOfRelation(programa, bloque);
		fabrica.createPartOfRelation(bloque, fabrica.createTextEntity(16, 22, 0));
		fabrica.createPartOfRelation(bloque, fabrica.createTextEntity(22, 40, 0));
		fabrica.createPartOfRelation(bloque, fabrica.createTextEntity(40, 57, 0));
		fabrica.createPartOfRelation(bloque, fabrica.createTextEntity(57, 61, 0));
		setRootNode((Node) programa);
		createPositions();
		createComponentsForInteractiveViews(fabrica);
	}

	/**
	 * Builds composite nodes named by their type and leaves over fixed offsets. The "bloque" node
	 * gets a view that collapses it to NodeContent.BLOCK.
	 */
	static class Fabrica implements TextEntityFactory {
		Document document;
		List views = new ArrayList();

		Fabrica(Document document) {
			this.document = document;
		}

		public TextEntity createTextEntity(Object type) {
			CompositeNode nodo = new CompositeNode(type, document);
			if ("bloque".equals(type)) {
				View vista = new NodeCollapsableView(nodo, NodeContent.BLOCK);
				nodo.setView(vista);
				views.add(vista);
			}
			return nodo;
		}

		public TextEntity createTextEntity(int startOffset, int endOffset, int type) {
			return new LeafNode(startOffset, endOffset);
		}

		public void createPartOfRelation(TextEntity whole, TextEntity part) {
			((Node) whole).add((Node) part);
		}

		public List getViews() {
			return views;
		}
	}

	public static void main(String[] args) {
		JFrame f = new JFrame("Sample frame");
		final PruebaTexto texto = new PruebaTexto();
		// The item names the node under the mouse and prints where that node starts.
		texto.addContextPopupMenuListener(new ContextPopupMenuListener() {
			public void contextPopupMenu(final ContextPopupMenuEvent e) {
				e.addMenuItem(new JMenuItem(new AbstractAction("Nodo " + e.getNode().getUserObject()) {
					public void actionPerformed(ActionEvent ev) {
						System.out.println("Nodo " + e.getNode().getUserObject() + " en "
								+ texto.getLineColumnPosition(e.getNode().getStartPosition().getOffset()));
					}
				}));
			}
		});
		JATabbedPane pestanas = new JATabbedPane();
		pestanas.addTab("Programa", new JScrollPane(texto));
		pestanas.addTab("Notas", new JScrollPane(new JTextArea("Right-click a tab and choose Close.")));
		pestanas.addTabbedComponentListener(new TabbedComponentListener() {
			public void componentClosed(TabbedComponentEvent e) {
				System.out.println("Cerrada la pestaña " + e.getTabIndex());
			}
		});
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(pestanas, BorderLayout.CENTER);
		panel.add(new JInputFile("Fichero", new File("."), f), BorderLayout.SOUTH);
		f.setContentPane(panel);
		f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		f.setSize(600, 600);
		f.setVisible(true);
	}

}
