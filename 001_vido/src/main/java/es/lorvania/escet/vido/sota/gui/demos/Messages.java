/*
 * Looks up user-facing strings for the demos GUI in a resource bundle that is loaded once, for the
 * default locale.
 */
package es.lorvania.escet.vido.sota.gui.demos;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Lookups for internationalized strings
 * 
 */
public class Messages {
	private static final String BUNDLE_NAME = "es.lorvania.escet.vido.sota.gui.demos.messages"; //$NON-NLS-1$

	private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
			.getBundle(BUNDLE_NAME);

	private Messages() {
	}

	/**
	 * A missing key does not throw: the key comes back wrapped in exclamation marks, so
	 * JDemoDialog.Cancel yields !JDemoDialog.Cancel!.
	 */
	public static String getString(String key) {
		try {
			return RESOURCE_BUNDLE.getString(key);
		} catch (MissingResourceException e) {
			return '!' + key + '!';
		}
	}
}
