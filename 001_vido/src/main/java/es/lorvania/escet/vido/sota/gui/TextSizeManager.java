/*
 * Holds one shared text size and pushes it to every registered component, giving each newcomer the
 * current size as it is added. The size moves in steps of 3 and never drops below 1. For example,
 * from 2 a decrement gives -1, which is raised to 1.
 */
package es.lorvania.escet.vido.sota.gui;

import java.util.ArrayList;
import java.util.List;

public class TextSizeManager {
	int textSize;
	List<TextSizeAwareComponent> components = new ArrayList<TextSizeAwareComponent>();
	private static final int INCREMENT = 3;
	
	public TextSizeManager(int textSize) {
		this.textSize = textSize;
	}
	
	public void addComponent(TextSizeAwareComponent component) {
		component.setFontSize(textSize);
		components.add(component);
	}
	
	public void removeComponent(TextSizeAwareComponent component) {
		components.remove(component);
	}

	public void clearComponents() {
		components.clear();
	}

	public void incrementTextSize() {
		textSize += INCREMENT;
		refreshComponents();
	}

	public void decrementTextSize() {
		textSize -= INCREMENT;
		if (textSize < 1)
			textSize = 1;
		refreshComponents();
	}
	
	private void refreshComponents() {
		for (TextSizeAwareComponent component : components)
			component.setFontSize(textSize);
	}

}
