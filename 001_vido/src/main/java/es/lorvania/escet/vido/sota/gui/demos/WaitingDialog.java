/*
 * Builds a modal dialog, centred on the screen, with a message label over an indeterminate
 * progress bar. The constructor does not show it; callers start their work first and then call
 * setVisible(true), which blocks until their queued dispose runs.
 */
package es.lorvania.escet.vido.sota.gui.demos;

import es.lorvania.escet.vido.agui.AToolkit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * Blocking dialogs used for showing the processing while a time-consuming task is going on
 * 
 */
public class WaitingDialog extends JDialog {

	public WaitingDialog(Component parentComponent, String text) {
		setTitle(Messages.getString("WaitingDialog.Wating")); //$NON-NLS-1$
		setModal(true);
		JPanel panel = new JPanel(new BorderLayout(5, 5));
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		panel.add(new JLabel(text), BorderLayout.NORTH);
		JProgressBar jpb = new JProgressBar();
		// Fixes the bar's width at 300 pixels while keeping its preferred height.
		jpb.setPreferredSize(new Dimension(300, (int) jpb.getPreferredSize().getHeight()));
		jpb.setIndeterminate(true);
		panel.add(jpb, BorderLayout.CENTER);
		setContentPane(panel);
		pack();
		AToolkit.centerInScreen(WaitingDialog.this);
	}

}
