package es.lorvania.escet.vido.sota.gui.actions;

import javax.swing.Icon;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;

/**
 * An action shown by an {@link ActionsToolbar}: a text, an optional icon and an enabled state.
 * Change listeners are told whenever the enabled state changes.
 */
public class ListenerAction {

	private String text;
	private Icon icon;
	private boolean enabled = true;
	private EventListenerList listenerList = new EventListenerList();
	private ChangeEvent event = new ChangeEvent(this);

	public ListenerAction(String text) {
		this(text, null);
	}

	public ListenerAction(String text, Icon icon) {
		this.text = text;
		this.icon = icon;
	}

	public String getText() {
		return text;
	}

	public Icon getIcon() {
		return icon;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		if (this.enabled != enabled) {
			this.enabled = enabled;
			for (ChangeListener listener : listenerList.getListeners(ChangeListener.class)) {
				listener.stateChanged(event);
			}
		}
	}

	public void addChangeListener(ChangeListener listener) {
		listenerList.add(ChangeListener.class, listener);
	}

}
