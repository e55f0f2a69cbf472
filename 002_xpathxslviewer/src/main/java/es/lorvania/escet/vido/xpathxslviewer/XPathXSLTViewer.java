package es.lorvania.escet.vido.xpathxslviewer;

/** XPathXSLTViewer. The base interface with an XML tree showing and search functionality based on XPath. */
public class XPathXSLTViewer
{
	/**  void main. creates a JFrame with the application's components set. */

	public static void main(String[] args) {
		// Runs on the main thread, which creates and shows the window.
		Interface window=new Interface();
		window.getJFrameVentana();
		window.HacerVisible();
	}
	
	
}
