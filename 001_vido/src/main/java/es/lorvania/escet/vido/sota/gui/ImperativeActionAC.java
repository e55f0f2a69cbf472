/*
 * Pairs a toolbar action with its AnimationControl, so that
 * AnimationEngine.executeImperativeAction can cast the action back and dispatch on
 * getAnimationControl instead of comparing action instances.
 */
package es.lorvania.escet.vido.sota.gui;

import es.lorvania.escet.vido.sota.gui.actions.ImperativeAction;

import javax.swing.Icon;

/**
 * Imperative Action AnimationControl. 
 */
public class ImperativeActionAC extends ImperativeAction{

	AnimationEngine.AnimationControl animationControl;
	
	/**
	 * Constructor.
	 */
	public ImperativeActionAC(String text, Icon icon, ExecutionMode executionMode,AnimationEngine.AnimationControl animationControl) {
		super(text, icon, executionMode);
		this.animationControl = animationControl;
	}

	public AnimationEngine.AnimationControl getAnimationControl(){
		return animationControl;
	}
}
