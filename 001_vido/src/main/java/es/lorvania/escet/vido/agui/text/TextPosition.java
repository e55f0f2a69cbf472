package es.lorvania.escet.vido.agui.text;

/**
 * A place in a text: its line and column, and the offset they stand for.
 */
public class TextPosition {

	private int line;
	private int column;
	private int offset;

	public TextPosition(int line, int column, int offset) {
		this.line = line;
		this.column = column;
		this.offset = offset;
	}

	public int getLine() {
		return line;
	}

	public int getColumn() {
		return column;
	}

	public int getOffset() {
		return offset;
	}

	public String toString() {
		return line + ":" + column;
	}

}
