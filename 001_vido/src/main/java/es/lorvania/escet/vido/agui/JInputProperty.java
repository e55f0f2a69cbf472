/*
 * A panel with a property label on the first row, a text field below it, and optionally a "..."
 * button to the field's right. Every change to the field's document is relayed as one shared
 * ChangeEvent to the registered ChangeListeners, so typing and setValue both notify them.
 * Subclasses react to the button through addButtonActionListener.
 */
package es.lorvania.escet.vido.agui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;

public class JInputProperty extends JPanel {
	EventListenerList listenerList = new EventListenerList();
	JTextField textField;
	JButton button;
	JLabel label;
	ChangeEvent event;

	public JInputProperty(String propertyName) {
		this(propertyName, false, "");
	}

	public JInputProperty(String propertyName, boolean presentButton,
			String value) {
		setLayout(new GridBagLayout());
		GridBagConstraints info = new GridBagConstraints();
		info.gridx = 0;
		info.gridy = 0;
		// Spanning two columns lets the label sit over both the field and the optional button.
		info.gridwidth = 2;
		info.anchor=GridBagConstraints.WEST;
		info.insets=new Insets(3, 3, 3, 3);
		label = new JLabel(propertyName);
		add(label, info);

		info.gridy = 1;
		info.gridwidth = 1;
		// Weight 1 here and 0 for the button gives all extra width to the text field.
		info.weightx = 1;
		info.fill=GridBagConstraints.HORIZONTAL;
		textField = new JTextField(50);
		textField.setText(value);
		add(textField, info);
		textField.getDocument().addDocumentListener(new DocumentListener() {

			public void changedUpdate(DocumentEvent e) {
				fireStateChanged();
			}

			public void insertUpdate(DocumentEvent e) {
				fireStateChanged();
			}

			public void removeUpdate(DocumentEvent e) {
				fireStateChanged();
			}
		});

		if (presentButton) {
			button = new JButton("...");
			info.gridx= 1;
			info.weightx=0;
			add(button, info);
		}
	}

	// Listener implementation ------------------------
	public void addChangeListener(ChangeListener l) {
		listenerList.add(ChangeListener.class, l);
	}

	public void removeChangeListener(ChangeListener l) {
		listenerList.remove(ChangeListener.class, l);
	}

	protected void fireStateChanged() {
		// One event is created on first use and reused for every notification; its source is this
		// panel.
		if (event == null)
			event = new ChangeEvent(this);
		Object[] listeners = listenerList.getListenerList();
		// The list stores (class, listener) pairs, so stepping by 2 from the last pair notifies in
		// reverse order of registration; two listeners give length 4 and i = 2, then 0.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ChangeListener.class) {
				((ChangeListener) listeners[i + 1]).stateChanged(event);
			}
		}
	}

	public void addButtonActionListener(ActionListener l) {
		// The button exists only when the panel was built with presentButton true; otherwise this
		// does nothing.
		if (button!=null) button.addActionListener(l);
	}

	public void removeButtonActionListener(ActionListener l) {
		if (button!=null) button.removeActionListener(l);
	}

	public String getValue() {
		return textField.getText();
	}

	/**
	 * Replacing the text raises document events, so change listeners may be notified more than
	 * once per call.
	 */
	protected void setValue(String value) {
		textField.setText(value);
	}
}
