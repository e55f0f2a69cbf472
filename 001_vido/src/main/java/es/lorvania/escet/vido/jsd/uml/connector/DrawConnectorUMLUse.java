package es.lorvania.escet.vido.jsd.uml.connector;

import es.lorvania.escet.vido.jsd.Connector;
import es.lorvania.escet.vido.jsd.Line;
import es.lorvania.escet.vido.jsd.connector.draw.DrawConnector;
import es.lorvania.escet.vido.jsd.connector.draw.SimpleDrawConnector;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Point2D;
import java.util.List;

/**
 *Con esta clase se consigue que una línea sea discontinua.
 *Por un lado se crea una línea discontinua, guardando el stroke antes de crearla
 *y volviendolo a poner luego, y por otro lado, al estar el puerto al final
 *únicamente hay que revisar cuando la traza es la última de las que se dibujan
 *para saber que es el caso en el que hay que poner la flecha o no, cuando no es 
 *la traza final sólo hay que pintar la línea
 */
public class DrawConnectorUMLUse extends SimpleDrawConnector{
	
	@Override
	public void paintLines( Graphics2D g, List<Line> trazas){
		for( int i=0;i<trazas.size();i++){
				g.setColor(Color.BLUE);
				Line l= trazas.get(i);
	
				double x2=l.getEndPoint().getX();
				double y2=l.getEndPoint().getY();
				double x1=l.getStartPoint().getX();
				double y1=l.getStartPoint().getY();
				
				// Only the last segment gets the open arrowhead, 20 px back and 10 px to each side
				// of its end point. Its line runs all the way to the tip. A zero-length last
				// segment gives NaN, and all casts become 0.
				if(i==trazas.size()-1){
					double ux=(x2-x1)/Math.sqrt( Math.pow((x2-x1),2 ) + Math.pow( (y2-y1),2) );
					double uy=(y2-y1)/Math.sqrt( Math.pow((x2-x1),2 ) + Math.pow( (y2-y1),2) );
					// vector perpendicular
					double vx=-uy;
					double vy=ux;
					// parte mas alejada
					double atras_x=x2-20.0*ux;
					double atras_y=y2-20.0*uy;
		
					// parte mas alejada puerta a un lado
					double perpendicular_arriba_x=atras_x+10.0*vx;
					double perpendicular_arriba_y=atras_y+10.0*vy;
					// parte mas alejada puerta a otro lado
					double perpendicular_abajo_x=atras_x-10.0*vx;
					double perpendicular_abajo_y=atras_y-10.0*vy;
					//Patrón de la discontinuidad de la línea
					float dash1[] = {5};
					//Nuevo trazo de línea discontinua.
					BasicStroke dashed = new BasicStroke(1,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10,dash1,0);
					
					// The caller's stroke is saved and restored so later painting on g is not left
					// dashed.
					Stroke strk = g.getStroke();
					
					g.setStroke(dashed);

					g.drawLine((int)x1,(int)y1,(int)x2,(int)y2);
					
					g.drawLine( (int)perpendicular_arriba_x, (int)perpendicular_arriba_y, (int)x2, (int)y2);
					g.drawLine( (int)perpendicular_abajo_x, (int)perpendicular_abajo_y, (int)x2, (int)y2);
					
					g.setStroke(strk);
				}
				else{
					float dash1[] = {5};
					//Nuevo trazo de línea discontinua.
					BasicStroke dashed = new BasicStroke(1,BasicStroke.CAP_BUTT,BasicStroke.JOIN_MITER,10,dash1,0);
					
					Stroke strk = g.getStroke();
					
					g.setStroke(dashed);

					g.drawLine((int)x1,(int)y1,(int)x2,(int)y2);
					
					g.setStroke(strk);
					
				}
		}
	}
	/**
	 * Left empty so nothing is drawn at the anchor point. The arrowhead comes from paintLines.
	 */
	@Override
	public void paintPort(Graphics2D g, Point2D punto_anclaje, Connector c,
			DrawConnector.AnchorSide side) {
	}

}
