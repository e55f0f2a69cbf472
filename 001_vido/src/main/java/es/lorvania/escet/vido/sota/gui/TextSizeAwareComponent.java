package es.lorvania.escet.vido.sota.gui;

/**
 * Un componente que puede cambiar el tamaño de sus etiquetas.
 */
public interface TextSizeAwareComponent {
	/**
	 * Applies a new font size; called on registration and on every change.
	 */
	void setFontSize(int fontSize);
}
