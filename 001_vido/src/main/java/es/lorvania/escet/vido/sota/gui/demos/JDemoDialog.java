/*
 * Lets the user pick a demo and loads its text into a Swing Document, in two steps that each run
 * slow work on a background thread behind a modal WaitingDialog. selectDemo loads the demo list,
 * then on the event thread shows either an error or this dialog. The table lists each demo's name
 * and description in list order, so a selected row index is also the index into getDemos.
 * loadSelectedDemo closes this dialog, fetches the chosen demo's content and replaces the whole
 * Document with it, using the manager, document and parent component kept by the constructor.
 */
package es.lorvania.escet.vido.sota.gui.demos;

import es.lorvania.escet.vido.agui.AToolkit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import org.xml.sax.SAXException;

/**
 * A dialog for allows browse and select one of the system demos.
 * 
 */
public class JDemoDialog extends JDialog {

	/**
	 * Single-selection model of the table, read by loadSelectedDemo to find the chosen row.
	 */
	ListSelectionModel selectionModel;

	DemosManager demosManager;

	Document document;

	Component parentComponent;

	private static Frame getFrameOrDialog(Component parentComponent) {
		return null;
	}
	
	private static Window getWindow() {
		return null;
	}

	/**
	 * Builds and shows the dialog; because it is modal and setVisible is called last, the
	 * constructor does not return until the dialog is closed.
	 */
	public JDemoDialog(Component parentComponent, DemosManager demosManager, Document d) {
		super(getFrameOrDialog(parentComponent));

		setTitle(Messages.getString("JDemoDialog.TituloDialogoDemos")); //$NON-NLS-1$
		setModal(true);
		this.parentComponent = parentComponent;
		this.demosManager = demosManager;
		this.document = d;

		JPanel panel = new JPanel(new BorderLayout(10, 10));
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		panel.add(new JLabel(Messages.getString("JDemoDialog.AvailableDemos")), BorderLayout.NORTH); //$NON-NLS-1$

		Vector tableData = new Vector();
		for (Demo demo : demosManager.getDemos()) {
			Vector rowData = new Vector();
			rowData.add(demo.getName());
			rowData.add(demo.getDescription());
			tableData.add(rowData);
		}

		Vector columns = new Vector();
		columns.add(Messages.getString("JDemoDialog.DemoName")); //$NON-NLS-1$
		columns.add(Messages.getString("JDemoDialog.DemoDescription")); //$NON-NLS-1$

		JTable table = new JTable(tableData, columns);
		// With auto-resize off, columns keep their widths and the scroll pane scrolls
		// horizontally; the description column starts at 400 pixels.
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		table.getColumnModel().getColumn(1).setPreferredWidth(400);

		panel.add(new JScrollPane(table), BorderLayout.CENTER);

		JPanel buttons = new JPanel();
		final JButton loadDemoButton = new JButton(new AbstractAction(Messages
				.getString("JDemoDialog.LoadDemo")) { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				loadSelectedDemo();
			}
		});
		// Stays disabled until a row is selected; the listener below enables it only while
		// getMinSelectionIndex is not -1, that is, while some row is selected.
		loadDemoButton.setEnabled(false);

		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		selectionModel = table.getSelectionModel();
		selectionModel.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				loadDemoButton.setEnabled(selectionModel.getMinSelectionIndex() != -1);
			}
		});

		JButton cancelButton = new JButton(new AbstractAction(Messages
				.getString("JDemoDialog.Cancel")) { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				cancel();
			}
		});

		buttons.add(loadDemoButton);
		buttons.add(cancelButton);

		panel.add(buttons, BorderLayout.SOUTH);

		setContentPane(panel);
		pack();
		AToolkit.centerInScreen(JDemoDialog.this);

		setVisible(true);
	}

	protected void loadSelectedDemo() {
		int index = selectionModel.getMinSelectionIndex();
		// The Load button is only enabled while a row is selected, and rows follow the getDemos
		// order, so the index is in range.
		final Demo demo = demosManager.getDemos().get(index);
		// Closed before loading, so only the waiting dialog is shown while the content is fetched.
		this.dispose();

		final WaitingDialog wd = new WaitingDialog(parentComponent, Messages
				.getString("JDemoDialog.LoadingDemos")); //$NON-NLS-1$
		new Thread() {
			@Override
			public void run() {
				try {
					// Fetched off the event thread; the Document and the dialogs are only touched
					// inside the invokeLater runnables.
					final String demoContent = demo.getDemoContent();
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							wd.dispose();
							try {
								// Removes all existing text, then inserts the demo at offset 0, so
								// the document ends up holding exactly the demo content.
								document.remove(0, document.getLength());
								document.insertString(0, demoContent, null);
							} catch (BadLocationException e) {
							}
						}
					});
				} catch (final IOException e) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							wd.dispose();
							JOptionPane.showMessageDialog(parentComponent, Messages
									.getString("JDemoDialog.ErrorLoadingDemos") //$NON-NLS-1$
									+ e.getMessage(), Messages
									.getString("JDemoDialog.Error"), JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
						}
					});
				}
			}
		}.start();
		// Shown last because a modal setVisible blocks; this method runs on the event thread from
		// the Load button, so the dispose queued by the loader thread cannot run until the modal
		// loop is pumping events.
		wd.setVisible(true);
	}

	protected void cancel() {
		this.dispose();
	}

	/**
	 * Entry point: loads the demo list at demosURL behind a waiting dialog, then shows either an
	 * error or the selection dialog that writes the chosen demo into d.
	 */
	public static void selectDemo(final Component parentComponent, final URL demosURL,
			final Document d) {
		final WaitingDialog wd = new WaitingDialog(parentComponent, Messages
				.getString("JDemoDialog.LoadingDemos")); //$NON-NLS-1$
		new Thread() {
			@Override
			public void run() {
				try {
					final DemosManager dm = new DemosManager(demosURL);
					SwingUtilities.invokeLater(new Runnable() {

						public void run() {
							wd.dispose();
							// An empty list, including the one returned when the parser cannot be
							// configured, gets a message instead of an empty table.
							if (dm.getDemos().isEmpty()) {
								JOptionPane.showMessageDialog(parentComponent, Messages
										.getString("JDemoDialog.ThereArentDemos"), //$NON-NLS-1$
										Messages.getString("JDemoDialog.Error"), //$NON-NLS-1$
										JOptionPane.ERROR_MESSAGE);
							} else {
								new JDemoDialog(parentComponent, dm, d);
							}
						}
					});
				} catch (final SAXException e) {
					// XML errors, including a malformed demo url, and read errors get different
					// messages, each followed by the exception text.
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							wd.dispose();
							JOptionPane.showMessageDialog(parentComponent, Messages
									.getString("JDemoDialog.ErrorDemosXML") + //$NON-NLS-1$
									e.getMessage(), Messages.getString("JDemoDialog.Error"), //$NON-NLS-1$
									JOptionPane.ERROR_MESSAGE);
						}
					});
				} catch (final IOException e) {
					SwingUtilities.invokeLater(new Runnable() {
						public void run() {
							wd.dispose();
							JOptionPane.showMessageDialog(parentComponent, Messages
									.getString("JDemoDialog.ErrorLoadingDemosFile") + //$NON-NLS-1$
									e.getMessage(), Messages.getString("JDemoDialog.Error"), //$NON-NLS-1$
									JOptionPane.ERROR_MESSAGE);
						}
					});
				}
			}
		}.start();
		// Blocks until one of the queued runnables disposes the waiting dialog.
		wd.setVisible(true);
	}
}
