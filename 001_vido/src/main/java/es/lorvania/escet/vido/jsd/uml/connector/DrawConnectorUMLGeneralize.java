package es.lorvania.escet.vido.jsd.uml.connector;

import es.lorvania.escet.vido.jsd.Line;
import es.lorvania.escet.vido.jsd.connector.draw.SimpleDrawConnector;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.List;

/**
 * Puts a hollow triangular arrowhead only on the last segment, with its tip at that segment's end
 * point.
 */
public class DrawConnectorUMLGeneralize extends SimpleDrawConnector{
/**
	 * contruye cada una de las líneas con la flecha pertinente entre (x1,y1) y (x2,y2) 
	 */

	public void paintLines( Graphics2D g, List<Line> trazas){
		for( int i=0;i<trazas.size();i++){
			g.setColor(Color.BLUE);
			Line l= trazas.get(i);

			double x2=l.getEndPoint().getX();
			double y2=l.getEndPoint().getY();
			double x1=l.getStartPoint().getX();
			double y1=l.getStartPoint().getY();

			// en el último tramo se mete la flecha
			if(i==trazas.size()-1){
				double ux=(x2-x1)/Math.sqrt( Math.pow((x2-x1),2 ) + Math.pow( (y2-y1),2) );
				double uy=(y2-y1)/Math.sqrt( Math.pow((x2-x1),2 ) + Math.pow( (y2-y1),2) );
				// vector perpendicular
				double vx=-uy;
				double vy=ux;
				// parte más alejada
				double atras_x=x2-20.0*ux;
				double atras_y=y2-20.0*uy;

				// parte más alejada puerta a un lado
				double perpendicular_arriba_x=atras_x+10.0*vx;
				double perpendicular_arriba_y=atras_y+10.0*vy;
				// parte más alejada puerta a otro lado
				double perpendicular_abajo_x=atras_x-10.0*vx;
				double perpendicular_abajo_y=atras_y-10.0*vy;

				// pintar
				g.drawLine((int)x1,(int)y1,(int)atras_x,(int)atras_y);

				g.drawLine( (int)perpendicular_abajo_x, (int)perpendicular_abajo_y, (int)perpendicular_arriba_x, (int)perpendicular_arriba_y);
				g.drawLine( (int)perpendicular_arriba_x, (int)perpendicular_arriba_y, (int)x2,(int) y2);
				g.drawLine( (int)perpendicular_abajo_x, (int)perpendicular_abajo_y, (int)x2, (int)y2);
			}
			else{
				g.drawLine((int)x1,(int)y1,(int)x2,(int)y2);
			}
		}
	}
}
