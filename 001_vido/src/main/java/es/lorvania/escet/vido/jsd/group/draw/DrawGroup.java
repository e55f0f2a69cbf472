/*
 * Paints a group's bounds, in one style while it is temporary and another once persistent.
 */
package es.lorvania.escet.vido.jsd.group.draw;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public interface DrawGroup {
	public void paintTemporalGroup(Graphics2D g, Rectangle r);

	public void paintPersistentGroup(Graphics2D g, Rectangle r);
}
