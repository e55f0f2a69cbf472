/*
 * A one-shot action that ActionsToolbar shows as a button; its ExecutionMode chooses whether the
 * model runs it on the Swing event thread or on a new thread, with the button disabled meanwhile.
 */
package es.lorvania.escet.vido.sota.gui.actions;

import javax.swing.Icon;

/**
 * Imperative actions cause immediate effects in the system
 */

public class ImperativeAction extends ListenerAction {

	public enum ExecutionMode {
		EVENT_THREAD, NOT_EVENT_THREAD
	};

	private ExecutionMode executionMode;

	public ImperativeAction(String text, Icon icon, ExecutionMode executionMode) {
		super(text, icon);
		this.executionMode = executionMode;
	}

	public ExecutionMode getExecutionMode() {
		return executionMode;
	}
	
}
