/*
 * Builds a one-row Swing panel of controls from the actions a ToolbarModel supplies: each
 * ImperativeAction becomes a button and each NumericalChangeAction becomes a labelled slider. User
 * input on a control goes back to the model through executeImperativeAction or
 * executeNumericalChange. A change listener makes each control's enabled state follow its action.
 * The model's action list is read only once, in the constructor, so actions added to it later get
 * no control.
 */
package es.lorvania.escet.vido.sota.gui.actions;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Provides an abstract way for showing and handling action to which accesibility is needed, like
 * another toolbar, etc...
 * 
 */
public class ActionsToolbar extends JPanel {

	/**
	 * Kept so the control listeners can call back into the model after construction.
	 */
	ToolbarModel model;

	public ActionsToolbar(ToolbarModel model) {
		super(new GridBagLayout());
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints gbcAux = new GridBagConstraints();
		gbcAux.anchor = GridBagConstraints.WEST;
		gbcAux.weightx = 1;
		// The inner panel's cell takes all extra width of the outer panel, and the panel is
		// anchored west, so the row of controls stays left-aligned as the toolbar widens.
		add(panel, gbcAux);

		this.model = model;
		List<ListenerAction> acciones = model.getActions();
		GridBagConstraints gbc = new GridBagConstraints();
		// Row 0 with RELATIVE columns places each control to the right of the previous one;
		// weightx 1 shares any spare width evenly, and the insets keep 5 pixels around every
		// control.
		gbc.gridy = 0;
		gbc.gridx = GridBagConstraints.RELATIVE;
		gbc.weightx = 1;
		gbc.insets = new Insets(5, 5, 5, 5);

		for (final ListenerAction ea : acciones) {
			final JComponent component;
			if (ea instanceof ImperativeAction) {
				component = createImperativeAction((ImperativeAction) ea);
			} else if (ea instanceof NumericalChangeAction) {
				component = createNumericalChangeAction((NumericalChangeAction) ea);
			} else {
				// Any other ListenerAction subclass aborts construction, since no control exists
				// for it.
				throw new Error();
			}

			panel.add(component, gbc);
			component.setEnabled(ea.isEnabled());
			// Whenever the action fires a change, the control's enabled flag is copied from it;
			// setEnabled is skipped if the two already match.
			ea.addChangeListener(new ChangeListener() {
				public void stateChanged(ChangeEvent e) {
					if (ea.isEnabled() != component.isEnabled()) {
						component.setEnabled(ea.isEnabled());
					}
				}
			});
		}

	}

	private JComponent createNumericalChangeAction(final NumericalChangeAction ea) {
		// JPanel.setEnabled does not reach child components, so this override passes the flag on
		// to the label and the slider; the toolbar's enable listener calls it on this panel.
		JPanel panel = new JPanel() {
			@Override
			public void setEnabled(boolean enabled) {
				super.setEnabled(enabled);
				for (Component c : getComponents()) {
					c.setEnabled(enabled);
				}
			}
		};
		panel.setLayout(new BorderLayout());
		panel.add(new JLabel(ea.getText(), SwingConstants.CENTER), BorderLayout.NORTH);

		final JSlider slider = new JSlider();
		slider.setMinimum(ea.getMin());
		slider.setMaximum(ea.getMax());
		// Set before the listener is added, so the model is not called for the initial value.
		slider.setValue(ea.getInitialValue());
		// A width floor of 100 pixels keeps the slider usable when GridBagLayout falls back to
		// minimum sizes; the height stays at the preferred height.
		slider.setMinimumSize(new Dimension(100, (int) slider.getPreferredSize().getHeight()));
		panel.add(slider, BorderLayout.CENTER);

		slider.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// Fires on every value change, including intermediate values while the knob is
				// dragged, so the model may receive many calls per gesture.
				model.executeNumericalChange(ea, slider.getValue());
			}

		});

		return panel;
	}

	private JComponent createImperativeAction(final ImperativeAction ea) {
		final JButton boton = new JButton(ea.getText(), ea.getIcon());
		boton.setMargin(new Insets(5, 5, 5, 5));
		boton.setVerticalTextPosition(SwingConstants.BOTTOM);
		boton.setHorizontalTextPosition(SwingConstants.CENTER);
		boton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {

				// EVENT_THREAD runs the action directly on the Swing event thread, which blocks
				// the UI until the action returns; the other mode moves it to a new thread.
				if (ea.getExecutionMode() == ImperativeAction.ExecutionMode.EVENT_THREAD) {
					model.executeImperativeAction(ea);
				} else {
					// Disabling first stops a repeated click from starting a second run while one
					// is in progress; the flag is restored on the event thread once the action
					// returns.
					boton.setEnabled(false);
					new Thread() {
						@Override
						public void run() {
							model.executeImperativeAction(ea);
							SwingUtilities.invokeLater(new Runnable() {
								public void run() {
									// An action disabled during the run stays disabled.
									boton.setEnabled(ea.isEnabled());
								}

							});
						}
					}.start();
				}
			}

		});

		return boton;
	}
}
