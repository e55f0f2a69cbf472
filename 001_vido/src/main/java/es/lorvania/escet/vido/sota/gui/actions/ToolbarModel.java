/*
 * Supplies, once at construction, the actions an ActionsToolbar shows, and receives its button
 * presses and slider value changes.
 */
package es.lorvania.escet.vido.sota.gui.actions;

import java.util.List;

/**
 * Toolbars model
 */
public interface ToolbarModel {

	public List<ListenerAction> getActions();

	public void executeImperativeAction(ImperativeAction imperativeAction);

	public void executeNumericalChange(NumericalChangeAction numericalChangeAction, int newValue);
}
