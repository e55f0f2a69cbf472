package es.lorvania.escet.vido.jsd.uml.connector;

import es.lorvania.escet.vido.jsd.Line;
import es.lorvania.escet.vido.jsd.connector.draw.SimpleDrawConnector;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.util.List;

/**
 * Same geometry as the aggregation drawer, but the diamond on the last segment is filled.
 */
public class DrawConnectorUMLComposition extends SimpleDrawConnector{

	public void paintLines( Graphics2D g, List<Line> trazas){
		for( int i=0;i<trazas.size();i++){
			g.setColor(Color.BLUE);
			Line l= trazas.get(i);

			double x2=l.getEndPoint().getX();
			double y2=l.getEndPoint().getY();
			double x1=l.getStartPoint().getX();
			double y1=l.getStartPoint().getY();

			// en el último tramo se mete el rombo relleno
			if(i==trazas.size()-1){
				// The last segment needs a nonzero length: 0/0 gives NaN and the casts below give
				// 0.
				double ux=(x2-x1)/Math.sqrt( Math.pow((x2-x1),2 ) + Math.pow( (y2-y1),2) );
				double uy=(y2-y1)/Math.sqrt( Math.pow((x2-x1),2 ) + Math.pow( (y2-y1),2) );
				// vector perpendicular
				double vx=-uy;
				double vy=ux;
				// parte más alejada
				double atras_x=x2-15.0*ux;
				double atras_y=y2-15.0*uy;

				// parte más alejada puerta a un lado
				double perpendicular_arriba_x=atras_x+8.0*vx;
				double perpendicular_arriba_y=atras_y+8.0*vy;
				// parte más alejada puerta a otro lado
				double perpendicular_abajo_x=atras_x-8.0*vx;
				double perpendicular_abajo_y=atras_y-8.0*vy;

				// parte más alejada
				double atras_x2=atras_x-15.0*ux;
				double atras_y2=atras_y-15.0*uy;

				// pintar
				g.drawLine((int)x1,(int)y1,(int)atras_x2,(int)atras_y2);
				// fill polygon
				Polygon p= new Polygon();
				// Vertices go in perimeter order (side, rear, side, tip). Any other order makes
				// the polygon cross itself.
				p.addPoint( (int)perpendicular_arriba_x, (int)perpendicular_arriba_y);
				p.addPoint( (int)atras_x2, (int)atras_y2);
				p.addPoint( (int)perpendicular_abajo_x, (int)perpendicular_abajo_y);
				p.addPoint( (int)x2,(int)y2);
				g.fill(p);
			}
			else{
				g.drawLine((int)x1,(int)y1,(int)x2,(int)y2);
			}
		}
	}

}
