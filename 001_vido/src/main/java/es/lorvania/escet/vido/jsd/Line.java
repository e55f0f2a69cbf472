package es.lorvania.escet.vido.jsd;

import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

/**
 * Esta clase define una línea enlazando dos puntos.
 * 
 *
 */

public class Line 
{
	/**
	 * Punto de inicio de la linea.
	 */
	private Point2D startPoint;
	
	/**
	 * Punto final de la línea.
	 */
	private Point2D endPoint;
	
	Line(Point2D inicio,Point2D fin)
	{
		startPoint=inicio;
		endPoint=fin;
	}
	
	/**
	 * Éste metodo obtiene la coordenada final de la línea.
	 * @return Punto final de la línea.
	 */
	public Point2D getEndPoint()
	{
		return endPoint;
	}
	
	/**
	 * Éste método obtiene la coordenada inicial de la línea.
	 * @return Punto inicial de la línea.
	 */
	public Point2D getStartPoint()
	{
		return startPoint;
	}
	
	/**
	 * Establece un nuevo punto inicial para la línea.
	 */
	public void setStartPoint(Point2D p)
	{
		startPoint=p;
	}
	
	/**
	 * Establece un nuevo punto final para la línea.
	 */
	public void setEndPoint(Point2D p)
	{
		endPoint=p;
	}
	
	/**
	 * Devuelve la Line2D de java asociada al objeto para poder
	 * ser procesada en futuras operaciones.
	 * @return Objeto Line2D encapsulado por el objeto.
	 */
	public Line2D getLine()
	{
		// A fresh Line2D is built from the current points on every call.
		return new Line2D.Double(startPoint,endPoint);
	}
	
	/**
	 * Indica si el punto especificado está sobre la línea.
	 * 
	 * @param x La coordenada X del punto.
	 * @param y La coordenada Y del punto.
	 * @return True si el punto especificado está sobre la línea.
	 */
	public boolean isPointOverLine(int x,int y)
	{
		// Hit test with a tolerance of 3 px. Short horizontal and vertical segments centred on the
		// point are tested, and crossing either counts as a hit. For example, (10,10) tests
		// (7,10)-(13,10) and (10,7)-(10,13).
		Line2D.Double prueba_x = new Line2D.Double(x-3,y,x+3,y);
		Line2D.Double prueba_y = new Line2D.Double(x,y-3,x,y+3);
		Line2D linea = getLine();
		if(linea.intersectsLine(prueba_x)) return true;
		if(linea.intersectsLine(prueba_y)) return true;
		return false;
	}
}
