package es.lorvania.escet.vido.agui.text;

import java.util.List;

/**
 * This interface provides methods to create text entities that will be handled
 * by a AnnotableTextArea
 */
public interface TextEntityFactory {

	/**
	 * Creates a TextEntity that has no specific position on the text
	 * @param type The type of object
	 * @return The created TextEntity
	 */
	public TextEntity createTextEntity(Object type);

	/**
	 * Creates a TextEntity that has a fixed position on the text
	 * @param startOffset The start offset of the text entity
	 * @param endOffset the end offset of the text entity
	 * @param type The type of the text entity
	 * @return The created TextEntity
	 */
	public TextEntity createTextEntity(int startOffset, int endOffset, int type);

	/**
	 * Creates a part-of relation between a whole text entity and a part
	 * @param whole The whole text entity
	 * @param part The part text entity
	 */
	public void createPartOfRelation(TextEntity whole, TextEntity part);


	/**
	 * @return The list of views created by this factory
	 */
	public List getViews();
}
