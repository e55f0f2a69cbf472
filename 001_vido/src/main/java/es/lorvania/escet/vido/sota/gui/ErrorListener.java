package es.lorvania.escet.vido.sota.gui;

import java.util.EventListener;

/**
 * Será llamado por el {@link AnimationEngine} cuando en este se produce un error.
 */
public interface ErrorListener extends EventListener {
	/**
	 * The event may be reused for later errors, so copy the message and type if they are needed
	 * afterwards.
	 */
	void errorProduced(ErrorEvent evt);
}
