/*
 * Looks up localized strings by key in a resource bundle loaded once at class initialization.
 */
package es.lorvania.escet.vido.sota.symboltable;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "es.lorvania.escet.vido.sota.symboltable.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key yields e.g. !Item.Type! instead of an exception.
			return '!' + key + '!';
		}
	}
}
