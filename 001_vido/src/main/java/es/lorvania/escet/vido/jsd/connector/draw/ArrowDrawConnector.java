/*
 * Draws each connector segment as a 1-pixel blue line and puts an arrowhead on the last segment,
 * at its end point. The arrowhead is either a filled triangle or two open strokes, depending on
 * the flag given to the constructor. Control points are painted by the inherited
 * SimpleDrawConnector code, and a port dot is drawn only on the origin side.
 */
package es.lorvania.escet.vido.jsd.connector.draw;

import es.lorvania.escet.vido.jsd.Connector;
import es.lorvania.escet.vido.jsd.Line;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Stroke;
import java.awt.geom.Point2D;
import java.util.List;

public class ArrowDrawConnector extends SimpleDrawConnector{
	/**
	 * When true, the arrowhead is a filled triangle; when false, it is two lines meeting at the
	 * tip.
	 */
	boolean fillArrow;
	public ArrowDrawConnector(boolean fillArrow){
		this.fillArrow=fillArrow;
	}
	@Override
	public void paintLines(Graphics2D g, List<Line> trazas) {
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		BasicStroke stroke=new BasicStroke(1);
		for(int i=0;i<trazas.size();i++){
			g.setColor(Color.BLUE);
			Line l=trazas.get(i);
			
			double x2=l.getEndPoint().getX();
			double y2=l.getEndPoint().getY();
			double x1=l.getStartPoint().getX();
			double y1=l.getStartPoint().getY();
			// Only the last segment gets the arrowhead, so an empty list draws nothing.
			if(i==trazas.size()-1){
				
				// (ux,uy) is the unit direction of the segment and (vx,vy) is that direction
				// turned 90 degrees. Example: for (0,0) to (20,0), u=(1,0) and v=(0,1); stepping
				// 10 back from the tip gives (10,0), and the wings sit at (10,5) and (10,-5).
				double ux=((x2-x1)/Math.sqrt(Math.pow((x2-x1),2)+Math.pow((y2-y1), 2)));
				double uy=((y2-y1)/Math.sqrt(Math.pow((x2-x1),2)+Math.pow((y2-y1), 2)));
				
				double vx=-uy;
				double vy=ux;
				
				double atras_x=x2-10*ux;
				double atras_y=y2-10*uy;
				
				double perpendicular_arriba_x=atras_x+5*vx;
				double perpendicular_arriba_y=atras_y+5*vy;
				
				
				double perpendicular_abajo_x=atras_x-5*vx;
				double perpendicular_abajo_y=atras_y-5*vy;
				
				// The caller's stroke is saved and put back after drawing, so the 1-pixel stroke
				// does not carry over into later painting.
				Stroke strk=g.getStroke();
				g.setStroke(stroke);
				g.drawLine((int)x1, (int)y1, (int)x2, (int)y2);
				
				if(fillArrow){
					Polygon p = new Polygon();
			        p.addPoint((int) perpendicular_arriba_x, (int)perpendicular_arriba_y);
			        p.addPoint((int) x2,(int) y2);
			        p.addPoint((int) perpendicular_abajo_x, (int) perpendicular_abajo_y);
			        g.fillPolygon(p);
				}
				else{
					g.drawLine((int) perpendicular_arriba_x, (int)perpendicular_arriba_y, (int) x2, (int) y2);
					g.drawLine((int) perpendicular_abajo_x, (int) perpendicular_abajo_y, (int) x2, (int) y2);
				}
				
				g.setStroke(strk);
			}
			else{
				Stroke strk=g.getStroke();
				g.setStroke(stroke);
				g.drawLine((int)x1, (int)y1, (int)x2, (int)y2);
				
				g.setStroke(strk);
			}
		}

	}
	@Override
	public void paintPort(Graphics2D g, Point2D port, Connector c, AnchorSide side) {
		// The end side draws nothing here, because the arrowhead already marks it.
		if(side==AnchorSide.ORIGIN){
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g.setColor(Color.BLUE);
			g.fillOval((int)port.getX()-2, (int)port.getY()-2, 6, 6);
		}
	}

}
