/*
 * Base connector drawer: paints each segment as a blue line, a dot at each bend, and a square at
 * each anchor. The arrow and label drawers extend it.
 */
package es.lorvania.escet.vido.jsd.connector.draw;

import es.lorvania.escet.vido.jsd.Connector;
import es.lorvania.escet.vido.jsd.Line;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.List;

public class SimpleDrawConnector implements DrawConnector {
	public void paintLines(Graphics2D g, List<Line> trazas) {
	
		g.setColor(Color.BLUE);
		
		for(int i=0;i<trazas.size();i++){
			Line t=trazas.get(i);
			Line2D.Double linea=new Line2D.Double(t.getStartPoint(),t.getEndPoint());
			g.draw(linea);
		}
	}

	/**
	 * Segment 0 is skipped because its start is the origin anchor. Each later segment's start is a
	 * bend, marked with a 10x10 dot centred on it.
	 */
	public void paintControlPoints(Graphics2D g, List<Line> trazas) {
		g.setColor(Color.BLUE);
		for(int i=0;i<trazas.size();i++){
			Line t=trazas.get(i);
			if(i>0)
				g.fillOval((int)t.getStartPoint().getX()-5, (int)t.getStartPoint().getY()-5, 10, 10);
		}
	}

	/**
	 * Both sides get the same 8x8 square, centred on the anchor point.
	 */
	public void paintPort(Graphics2D g, Point2D punto_anclaje, Connector c, DrawConnector.AnchorSide side) {
		g.setColor(Color.BLUE);
		g.fillRect((int)punto_anclaje.getX()-4,(int) punto_anclaje.getY()-4, 8, 8);

	}
}
