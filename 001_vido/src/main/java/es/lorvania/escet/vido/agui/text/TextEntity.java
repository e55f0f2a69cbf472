package es.lorvania.escet.vido.agui.text;

/**
 * This interface represents an entity in a text. Obviouly a TextEntity is
 * always part of the text. We use the composite pattern to deal with the
 * different formed parts of a text.
 *
 */
public interface TextEntity {
}
