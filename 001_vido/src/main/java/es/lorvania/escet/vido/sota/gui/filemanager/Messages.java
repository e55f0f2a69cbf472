/*
 * Looks up display strings by key in one resource bundle loaded at class initialization; a key
 * missing from the bundle comes back wrapped in exclamation marks.
 */
package es.lorvania.escet.vido.sota.gui.filemanager;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "es.lorvania.escet.vido.sota.gui.filemanager.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key "A.B" is returned as "!A.B!".
			return '!' + key + '!';
		}
	}
}
