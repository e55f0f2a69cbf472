/*
 * Resolves localized UI text for this package from a resource bundle that is loaded once, when the
 * class is initialized.
 */
package es.lorvania.escet.vido.sota.gui;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {
	private static final String BUNDLE_NAME = "es.lorvania.escet.vido.sota.gui.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			// A missing key is shown as !key! instead of throwing.
			return '!' + key + '!';
		}
	}
}
