/*
 * Mirrors the engine's current step on a slider and lets the user drag it to jump to any step.
 * Engine events set the slider's range when compilation starts, move its value on each step
 * change, and reset it to 0 when compilation finishes. The localChange flag is raised around those
 * programmatic updates so the change listener does not send them back into goToAnimationStep.
 */
package es.lorvania.escet.vido.sota.gui;

import java.awt.BorderLayout;
import java.util.EventObject;

import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Swing Component for controlling an animation by a time line.  
 */
public class AnimationEngineTimeLine extends JPanel{

	JSlider js = new JSlider();
	AnimationEngine ae;
	/**
	 * Constructor.
	 */
	public AnimationEngineTimeLine(final AnimationEngine ae) {
		super(new BorderLayout());
		js.setValue(0);
		js.setEnabled(false);
		add(js);

		ae.addAnimationListener(new AnimationListener() {

			public void animationStepChanged(EventObject e) {
				localChange = true;
				js.setValue(ae.getIndexOfActualAnimationStep());
				localChange = false;
			}

			public void compilationStarted(EventObject e) {
				// The maximum is the last valid step index; for example, 12 steps give a range of
				// 0 to 11.
				js.setMaximum(ae.getNumberOfAnimationSteps()-1);
				js.setEnabled(true);
			}

			public void compilationFinished(EventObject e) {
				localChange = true;
				js.setValue(0);
				localChange = false;
				js.setEnabled(false);
			}
		});

		js.addChangeListener(new ChangeListener(){
			public void stateChanged(ChangeEvent e) {
				if (!localChange)
					ae.goToAnimationStep(js.getValue());
			}
		});

	}
	
	protected boolean localChange;

	

}
