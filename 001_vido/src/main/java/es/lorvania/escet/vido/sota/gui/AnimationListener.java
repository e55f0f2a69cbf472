package es.lorvania.escet.vido.sota.gui;

import java.util.EventListener;
import java.util.EventObject;

/**
 * Listener to listen modifications in the animation process
 */
public interface AnimationListener extends EventListener {

	/** 
	 * Será llamado por el {@link AnimationEngine} cuando pase por un
	 * {@link AnimationStep}, lo que significa que ha cambiado el contexto de
	 * la animación.
	 * @param e evento
	 */
	void animationStepChanged(EventObject e);

	/** 
	 * Will be invoked when animation starts.
	 */
	void compilationStarted(EventObject e);
	
	/** 
	 * Will be invoked when animation finishes.
	 */
	void compilationFinished(EventObject e);
}
