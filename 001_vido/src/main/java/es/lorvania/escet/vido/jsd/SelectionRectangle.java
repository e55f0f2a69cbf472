package es.lorvania.escet.vido.jsd;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

/**
 * Este objeto representa un objeto para agrupación de elementos con ratón.
 * 
 *
 */

public class SelectionRectangle 
{
	/**
	 * Este es el objeto rectangulo.
	 */
	private Rectangle rectangulo;
	/**
	 * Punto de inicio del rectangulo en eje X e Y.
	 */
	private int x_inicial,y_inicial;
	
	/**
	 * Crea un rectangulo a partir de su coordenada x,y en la esquina superior izquierda y su ancho y su alto.
	 * @param x0 Coordenada X en la esquina superior izquierda punto inicial.
	 * @param y0 Coordenada Y en la esquina superior izquierda punto inicial.
	 * @param w Ancho del rectángulo.
	 * @param h Alto del rectángulo.
	 */
	SelectionRectangle(int x0,int y0,int w,int h)
	{
		x_inicial=x0;
		y_inicial=y0;
		// The anchor is kept apart from the rectangle because finalPosition rewrites the
		// rectangle's origin.
		rectangulo=new Rectangle(x0,y0,w,h);
	}
	
	/**
	 * Establece las dimensiones del rectángulo usando como parámetros la posición final
	 * (x1,y1). La nueva posición será usada por el objeto siempre en conjunción 
	 * con el punto inicial establecido en el constructor.
	 * 
	 * @param x1 Nueva posición final en X.
	 * @param y1 Nueva posición final en Y.
	 */
	public void finalPosition(int x1,int y1)
	{
		int origen_x,ancho;
		// The rectangle is normalized so its width and height are non-negative in any drag
		// direction. For example, anchor (50,50) with pointer (20,80) gives origin (20,50) and
		// size 30x30.
		if(x_inicial<x1)
		{
			origen_x=x_inicial;
			ancho=x1-x_inicial;
		}
		else
		{
			origen_x=x1;
			ancho=x_inicial-x1;
		}
		int origen_y,alto;
		if(y_inicial<y1)
		{
			origen_y=y_inicial;
			alto=y1-y_inicial;
		}
		else
		{
			origen_y=y1;
			alto=y_inicial-y1;
		}
		rectangulo.setBounds(origen_x,origen_y,ancho,alto);
	}
	
	/**
	 * Dibuja el rectángulo en azul sobre el contexto gráfico g.
	 */
	public void paint(Graphics2D g){
		// This leaves g's colour set to blue.
		g.setColor(Color.BLUE);
		g.draw(rectangulo);
	}
	
	/**
	 * Devuelve un vector con los GraphicElement contenidos en el rectangulo.
	 * @param elements Lista de elementos gráficos para comprobar si están
	 * contenidos o no en el rectangulo.
	 * @return Lista de elementos gráficos contenidos en este objeto.
	 */
	public List<GraphicElement> containsElements(List<GraphicElement> elements)
	{
		List<GraphicElement> vector_contenidos = new ArrayList<GraphicElement>();
		for(int i=0;i<elements.size();i++)
		{
			GraphicElement e=elements.get(i);
			Rectangle rect_comp=new Rectangle(e.getX(),e.getY(),e.getWidth(),e.getHeight());
			// Only elements lying wholly inside are selected; partial overlaps are excluded.
			// Rectangle.contains returns false for negative sizes, so empty groups (-1) are never
			// selected.
			if(rectangulo.contains(rect_comp))
			{
				vector_contenidos.add(e);
			}
		}
		return vector_contenidos;
	}
}
