package es.lorvania.escet.vido.agui;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;

/**
 * Small helpers for windows.
 */
public class AToolkit {

	/**
	 * Places the window in the middle of the screen, keeping its current size.
	 */
	public static void centerInScreen(Window window) {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		window.setLocation((screen.width - window.getWidth()) / 2,
				(screen.height - window.getHeight()) / 2);
	}

}
