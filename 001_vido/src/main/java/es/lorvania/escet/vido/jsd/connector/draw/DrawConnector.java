/*
 * A connector drawer paints a connector's segment list, its control points, and the markers at
 * each end. AnchorSide says which end a port marker is for.
 */
package es.lorvania.escet.vido.jsd.connector.draw;

import es.lorvania.escet.vido.jsd.Connector;
import es.lorvania.escet.vido.jsd.Line;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.util.List;

public interface DrawConnector {
	public enum AnchorSide{ORIGIN,END};
	public void paintLines(Graphics2D g, List<Line> trazas);
	void paintControlPoints(Graphics2D g, List<Line> trazas);
	void paintPort(Graphics2D g, Point2D port, Connector c, AnchorSide side);
}
