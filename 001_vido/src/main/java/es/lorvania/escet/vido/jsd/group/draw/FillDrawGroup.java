package es.lorvania.escet.vido.jsd.group.draw;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

public class FillDrawGroup implements DrawGroup {

	private Color fillColor;

	public FillDrawGroup(Color fillColor) {
		this.fillColor = fillColor;
	}

	/**
	 * While temporary, the group is only outlined, 1 pixel outside r, in the fill colour.
	 */
	public void paintTemporalGroup(Graphics2D g, Rectangle r) {
		g.setColor(fillColor);
		Rectangle rect = new Rectangle(r.x - 1, r.y - 1, r.width + 2,
				r.height + 1);
		g.draw(rect);
	}

	public void paintPersistentGroup(Graphics2D g, Rectangle r) {
		g.setColor(fillColor);
		g.fill(r);
	}
}
