/*
 * Static lookup of GUI strings from a single resource bundle that is loaded once, when the class
 * is initialized.
 */
package es.lorvania.escet.vido.sota;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class Messages {

    private static final String BUNDLE_NAME = "es.lorvania.escet.vido.sota.gui.messages"; 
 
    private static final ResourceBundle RESOURCE_BUNDLE = ResourceBundle
            .getBundle(BUNDLE_NAME);

    private Messages() { }

    public static String getString(String key) {
        try {
            return RESOURCE_BUNDLE.getString(key);
        } catch (MissingResourceException e) {
            // A missing key comes back wrapped in exclamation marks instead of throwing, so
            // "title" becomes "!title!".
            return '!' + key + '!';
        }
    }
}
