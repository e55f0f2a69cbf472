package es.lorvania.escet.vido.agui.text;

import java.util.List;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Position;
import javax.swing.text.StyledDocument;

/**
 * Class that represents a leaf node of the tree. This just represents a
 * segment of text, formed by two positions.
 *
 */
public class LeafNode extends Node{

	/** Initial offset */
	int initOffset;

	/** Final offset */
	int endOffset;

	/** Position created ? */
	boolean positionsCreated = false;

	/** Initial position */
	Position inicio;

	/** The end position */
	Position fin;


	/**
	 * Holds the text and the attributes of its first character, saved by hideOriginalContent so
	 * that showOriginalContent can put them back.
	 */
	NodeContent cache;

	public LeafNode(Document document){
		super(document);
	}

	/**
	 * Creates a new LeafNode
	 * @param inicio the start position
	 */

	public LeafNode(Position inicio, Document document) {
		this(document);
		this.inicio = inicio;
	}

	/**
	 * Creates a new LeafNode
	 * @param initOffset the initial offset
	 * @param endOffset the final offset
	 */

	public LeafNode(int initOffset, int endOffset){
		// The document is left null here, so setDocument must be called before createPositions.
		this(null);
		if(initOffset < 0 || initOffset > endOffset)
            throw new Error("Illegal argument: offset negative or initOffset > endOffset", new IllegalArgumentException());

		this.initOffset = initOffset;
		this.endOffset = endOffset;

	}

	/**
	 * Creates the start and end positions given the initOffset and
	 * the endOffset
	 */

	public void createPositions() {
		try {
			inicio = document.createPosition(initOffset);
			fin = document.createPosition(endOffset);
			// Only set when both positions were created; on BadLocationException it stays false
			// and the positions keep their old values.
			positionsCreated = true;
		} catch (BadLocationException e) {
			e.printStackTrace();
		}

	}

	/**
	 * @param p The start position
	 */

	public void setStartPosition(Position p){
		inicio = p;
	}


	/**
	 * @param p The end position
	 */

	public void setEndPosition(Position p) {
		fin = p;
	}


	/**
	 * @return The text in the span of this node
	 */

	protected String getText() {
		String texto = null;
				try {
					texto = document.getText(getStartPosition().getOffset(), getLength());
				} catch (BadLocationException e) {
					e.printStackTrace();
				}

		return texto;

	}

	/**
	 * @return The number of characters in this node
	 */

	public int getLength() {
		return getEndPosition().getOffset() - getStartPosition().getOffset();
	}

	public Object getUserObject(){

		if(super.getUserObject() != null)
			return super.getUserObject();

		// A leaf with no user object of its own takes its parent's, so such a leaf must already be
		// in a tree.
		return ((Node) getParent()).getUserObject();
	}

	/**
	 *
	 * @param posicion
	 * @return True if the posicion is between the start and end
	 * positions of this node, false otherwise
	 */

	public boolean contains(int posicion){
		// Both ends are inclusive, so an offset equal to this end also matches a sibling that
		// starts there.
		if(posicion >= getStartPosition().getOffset() && posicion <= getEndPosition().getOffset())
			return true;
		return false;
	}

	public List getLeafs() {
		throw new Error("Call to getHojas in a leaf");
	}

	public Node getNodeFor(Object cf) {
		// Compared by identity, not by equals.
		if(cf == getUserObject())
			return this;
		return null;
	}

	protected void hideOriginalContent(int offset){

		String content = getText();

		// Only the first character's attributes are kept, so the whole span is later reinserted
		// with that single style. The document must be a StyledDocument.
		AttributeSet attributes = ((StyledDocument)document).getCharacterElement(getStartPosition().getOffset()).getAttributes();

		cache = new NodeContent(content, attributes);

		cache.remove(getStartPosition().getOffset(), document);
	}

	protected void showOriginalContent(int offset) {
		try {
			// fin is created before the insert so it is pushed past the new text; inicio is
			// created after so it stays at its start.
			fin = document.createPosition(offset);
			cache.insert(offset, document);
			inicio = document.createPosition(offset);
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}

	protected Position getOriginalStartPosition(){
		return inicio;
	}

	protected Position getOriginalEndPosition(){
		return fin;
	}


	public void dump(){
		System.out.print("Soy una hoja y mi contenido es:<");
		System.out.print(getText());
		System.out.println(">\n");
	}

	public String toString(){
		return getText();
	}

}
