/*
 * Marks a group with short corner brackets instead of a full outline. The same bracket shape is
 * drawn in red while the group is temporary and in black once it is persistent.
 */
package es.lorvania.escet.vido.jsd.group.draw;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;

public class SimpleDrawGroup implements DrawGroup {

	public void paintTemporalGroup(Graphics2D g, Rectangle r) {
		g.setColor(Color.RED);
		paintGroup(g, r);
	}

	public void paintPersistentGroup(Graphics2D g, Rectangle r) {
		g.setColor(Color.BLACK);
		paintGroup(g, r);
	}

	/**
	 * Each corner sits 1 pixel outside r, and two 10-pixel strokes run inward from it along the
	 * edges. Example: for r=(10,20,30,40), the top-left corner is at (9,19), with strokes to
	 * (19,19) and (9,29); the bottom-right corner is at (41,61), with strokes to (31,61) and
	 * (41,51).
	 */
	void paintGroup(Graphics2D g, Rectangle r) {
		Line2D.Double linea1, linea2;

		linea1 = new Line2D.Double(r.getX() - 1, r.getY() - 1, r.getX() - 1
				+ 10, r.getY() - 1);
		linea2 = new Line2D.Double(r.getX() - 1, r.getY() - 1, r.getX() - 1,
				r.getY() - 1 + 10);
		g.draw(linea1);
		g.draw(linea2);

		linea1 = new Line2D.Double(r.getMaxX() + 1, r.getY() - 1,
				r.getMaxX() + 1 - 10, r.getY() - 1);
		linea2 = new Line2D.Double(r.getMaxX() + 1, r.getY() - 1,
				r.getMaxX() + 1, r.getY() - 1 + 10);
		g.draw(linea1);
		g.draw(linea2);

		linea1 = new Line2D.Double(r.getX() - 1, r.getMaxY() + 1,
				r.getX() - 1 + 10, r.getMaxY() + 1);
		linea2 = new Line2D.Double(r.getX() - 1, r.getMaxY() + 1,
				r.getX() - 1, r.getMaxY() + 1 - 10);
		g.draw(linea1);
		g.draw(linea2);

		linea1 = new Line2D.Double(r.getMaxX() + 1, r.getMaxY() + 1,
				r.getMaxX() + 1 - 10, r.getMaxY() + 1);
		linea2 = new Line2D.Double(r.getMaxX() + 1, r.getMaxY() + 1,
				r.getMaxX() + 1, r.getMaxY() + 1 - 10);
		g.draw(linea1);
		g.draw(linea2);
	}
}
