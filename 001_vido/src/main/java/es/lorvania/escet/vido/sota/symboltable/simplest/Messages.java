/*
 * Looks up localized strings in this package's messages resource bundle, which is loaded once when
 * the class initializes.
 */
package es.lorvania.escet.vido.sota.symboltable.simplest;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "es.lorvania.escet.vido.sota.symboltable.simplest.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key returns the key wrapped in exclamation marks, so "X" becomes "!X!".
			return '!' + key + '!';
		}
	}
}
