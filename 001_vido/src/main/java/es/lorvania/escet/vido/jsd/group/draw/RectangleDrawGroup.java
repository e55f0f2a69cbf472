/*
 * Outlines a group, in red while it is temporary and in black once it is persistent.
 */
package es.lorvania.escet.vido.jsd.group.draw;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class RectangleDrawGroup implements DrawGroup {

	/**
	 * The temporary outline is drawn 1 pixel outside r, while the persistent one follows r
	 * exactly.
	 */
	public void paintTemporalGroup(Graphics2D g, Rectangle r) {
		g.setColor(Color.RED);
		Rectangle rect = new Rectangle(r.x - 1, r.y - 1, r.width + 2,
				r.height + 2);
		g.draw(rect);
	}

	public void paintPersistentGroup(Graphics2D g, Rectangle r) {
		g.setColor(Color.BLACK);
		g.draw(r);
	}
}
