package es.lorvania.escet.vido.agui.text;

/**
 * This interface isolates the way a text is decorated, i.e. a new set of
 * elements is calculated and painted/highlighted/etc.
 *
 */
public interface TextDecorator {

	/**
	 * Computes the set of decorating elements and applies them to the text.
	 */
	public void decorate();
	
}
