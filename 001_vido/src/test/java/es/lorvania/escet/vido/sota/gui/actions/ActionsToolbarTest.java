/*
 * Checks that a toolbar built from a ToolbarModel starts its slider at the numerical action's
 * initial value. It also checks that clicking an imperative action that runs off the event thread
 * leaves the action and its button disabled when the run disables the action itself. The anonymous
 * model records the thread that runs the action, so the test can wait for that run to end.
 */
package es.lorvania.escet.vido.sota.gui.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ActionsToolbarTest {

	NumericalChangeAction speed = new NumericalChangeAction("Velocidad", 0, 100, 80);
	ImperativeAction compile = new ImperativeAction("Compilar", null, ImperativeAction.ExecutionMode.NOT_EVENT_THREAD);
	Thread runner;

	/** The compile action turns itself off while it runs, as a finished job would. */
	ToolbarModel model = new ToolbarModel() {
		public List<ListenerAction> getActions() {
			return List.of(compile, speed);
		}

		public void executeImperativeAction(ImperativeAction imperativeAction) {
			// The thread is recorded so the test can join it; the action is disabled on this
			// thread, not on the event thread.
			runner = Thread.currentThread();
			imperativeAction.setEnabled(false);
		}

		public void executeNumericalChange(NumericalChangeAction numericalChangeAction, int newValue) {
		}
	};

	@Test
	void sliderStartsAtTheInitialValueAndABackgroundRunKeepsADisabledActionDisabled() throws Exception {
		ActionsToolbar toolbar = new ActionsToolbar(model);
		// These indexes follow the toolbar's component layout, and reordering getActions or the
		// panels breaks the casts below.
		JPanel panel = (JPanel) toolbar.getComponent(0);
		JButton button = (JButton) panel.getComponent(0);
		JSlider slider = (JSlider) ((JPanel) panel.getComponent(1)).getComponent(1);
		assertEquals(80, slider.getValue());

		SwingUtilities.invokeAndWait(() -> button.doClick(0));
		// Polls up to 100 times at 20 ms, about two seconds, for the run to start; if it never
		// starts, runner stays null and the join fails.
		for (int i = 0; i < 100 && runner == null; i++)
			Thread.sleep(20);
		runner.join();
		// The button is re-enabled, if at all, by an invokeLater posted before the run ended.
		SwingUtilities.invokeAndWait(() -> { });

		// Both the action and its button must still be off, because the run disabled the action
		// while the click was being handled.
		assertFalse(compile.isEnabled());
		assertFalse(button.isEnabled());
	}
}
