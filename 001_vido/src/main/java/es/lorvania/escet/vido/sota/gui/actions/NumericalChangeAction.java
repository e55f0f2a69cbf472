package es.lorvania.escet.vido.sota.gui.actions;

/**
 * Numerical change actions allow to change the numerical state of the system. They can be
 * represented as slider,etc...
 */
public class NumericalChangeAction extends ListenerAction {

	private int max, min, initialValue;

	/**
	 * min and max become the slider bounds. Nothing checks that min <= max or that initialValue
	 * lies between them.
	 */
	public NumericalChangeAction(String text, int min, int max, int initialValue) {
		super(text);
		this.min = min;
		this.max = max;
		this.initialValue = initialValue;
	}

	public int getMax() {
		return max;
	}

	public int getMin() {
		return min;
	}

	public int getInitialValue() {
		return initialValue;
	}

}
