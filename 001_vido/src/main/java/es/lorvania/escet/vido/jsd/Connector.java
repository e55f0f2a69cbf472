package es.lorvania.escet.vido.jsd;

import es.lorvania.escet.vido.jsd.connector.draw.DrawConnector;
import es.lorvania.escet.vido.jsd.connector.draw.SimpleDrawConnector;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/*******************************************************************************
 * A connector link graphic elements
 */
public class Connector implements XMLPersistent{

        /**
         * These values are the XML tag names. Renaming the constants is harmless, but changing a
         * value breaks reading files that were already saved.
         */
        final String DRAW = "DRAW";
        final String ORIGIN_ELEMENT = "INITIAL_ELEMENT";
        final String END_ELEMENT = "FINAL_ELEMENT";
        final String CODO = "CODO";
        final String X_POSITION = "X_POSITION";
        final String Y_POSITION = "Y_POSITION";
        final String CONECTOR = "CONECTOR";
        final String EXTENDED_CONFIGURATION = "EXTENDED_CONFIGURATION";
        final String INITIAL_PORT = "INITIAL_PORT";
        final String FINAL_PORT = "FINAL_PORT";
        
    	/**
    	 * Source component of the connector
    	 */
	    private JComponent originComponent;
	    
	    
    	/** 
    	 * Destination component of the connector
    	 */
	    private JComponent endComponent;
    	/**
    	 * Panel where the connector is placed
    	 */
	    private GraphicPanel panel;
	    
	    /**
	     * Inner connector lines
	     */
	    private List<Line> trazas;
	    
	    /**
	     * Connector selected
	     */
	    private boolean seleccionado=false;
	    
        private DrawConnector dibuja_trazos;
        
        private int codo_en_movimiento=-1;
        
        private boolean anclado_inicio=false;
        
        private boolean anclado_fin=false;
        
        private Point2D originAnchor;        
        
        private Point2D endAnchor;
	
	    /**
	     * Connector builder.
	     * 
	     * @param  originComponent  Source component of the connector
	     * @param  panel  Panel where the connector is placed
	     * @param  dibuja_trazos  Painter of the connector
	     */
	    protected Connector(JComponent originComponent, GraphicPanel panel, DrawConnector dibuja_trazos){

	    	trazas=new ArrayList<Line>();
	    	
	    	originAnchor=new Point2D.Double();
	    	
	    	endAnchor=new Point2D.Double();
	    	this.originComponent = originComponent;
	    	this.panel = panel;
	    	this.dibuja_trazos = dibuja_trazos;
	    }
	    
	    /**
	     * Connector builder.
	     * 
	     * @param  panel  Panel where the connector is placed
	     * @param  draw  Painter of the connector
	     */
	    public Connector(GraphicPanel panel,DrawConnector draw) {
	    	trazas=new ArrayList<Line>();
	    	originAnchor=new Point2D.Double();
	    	
	    	endAnchor=new Point2D.Double();
	    	this.panel = panel;
	    	this.dibuja_trazos = draw;
	    }	    
	    
	    /**
	     * Leaves the painter unset; readXML assigns one before the connector is painted.
	     */
	    Connector(GraphicPanel panel) {
	    	trazas=new ArrayList<Line>();
	    	originAnchor=new Point2D.Double();
	    	
	    	endAnchor=new Point2D.Double();
	    	this.panel = panel;
	    }	

	    /**
	     * Selected the connector?
	     * 
	     * @return boolean Selected?
	     */
	    protected boolean isSelected(){
	    	return seleccionado;
	    }

	    /**
	     * Selects the connector
	     * 
	     * @param boolean Selected?
	     */
	    protected void setSelected(boolean selected){
	    	// Repaints at once so the selection change is visible without another event.
	    	seleccionado=selected;
	    	panel.repaint();
	    }
	    
	    /**
	     * Re-calculate correct line positions. 
	     *  
	     */
	    private void realculateLines(){
	    	if(endComponent!=null){
		    	// Callers must keep at least one line here whenever the end component is set;
		    	// setEndComponent always leaves exactly one.
		    	int num_trazas = trazas.size();
		    	Line traza_inicial = trazas.get(0);
		    	Line traza_final = trazas.get(num_trazas-1);
		    	Point2D punto_inicial, punto_final;
		    	Rectangle originBounds = getAbsoluteComponentBounds(originComponent);
		    	Rectangle endBounds = getAbsoluteComponentBounds(endComponent);
		    	if(!anclado_inicio){
			    	int x_origen = (int)(originBounds.getWidth()/2 +originBounds.getX());
			    	int y_origen = (int)(originBounds.getHeight()/2 +originBounds.getY());
			    	// Clipping uses the line from the component centre toward the far end of the
			    	// first line, so the start sits on the border facing the next control point.
			    	Line2D.Double linea_temp1 = new Line2D.Double(x_origen,y_origen,traza_inicial.getEndPoint().getX(),traza_inicial.getEndPoint().getY());
			    	punto_inicial=calculateIntersectPoint(originComponent,linea_temp1);
			    	// Anchors are kept as percentages of the component size, so a port keeps its
			    	// relative place when the component is resized or moved. Example: a border
			    	// point at x 150 on a component at x 100 with width 200 gives 25.
			    	originAnchor.setLocation((((punto_inicial).getX()-(int)(originBounds).getX())*100)/(int)originBounds.getWidth(), (((punto_inicial).getY()-(int)(originBounds).getY())*100)/(int)originBounds.getHeight());
			    	traza_inicial.setStartPoint(punto_inicial);
		    	} else {
			    	// Turns the stored percentage back into panel coordinates: 25% of width 200 is
			    	// 50, plus the bounds x of 100, gives 150.
			    	double punto_pintado_x= originAnchor.getX()*originBounds.getWidth()/100; 
			    	double punto_pintado_y= originAnchor.getY()*originBounds.getHeight()/100;
			    	
			    	traza_inicial.setStartPoint(new Point2D.Double(punto_pintado_x+originBounds.getX(),punto_pintado_y+originBounds.getY()));		    	
		    	}
		    	if(!anclado_fin){
			    	int x_destino = (int)(endBounds.getWidth()/2 +(int)endBounds.getX());
			    	int y_destino= (int)(endBounds.getHeight()/2 +(int)endBounds.getY());
			    	// Same as the origin side, aimed from the end centre toward the start of the
			    	// last line.
			    	Line2D.Double linea_temp2 = new Line2D.Double(x_destino,y_destino,traza_final.getStartPoint().getX(),traza_final.getStartPoint().getY());
			    	punto_final=calculateIntersectPoint(endComponent,linea_temp2);
			    	endAnchor.setLocation((((punto_final).getX()-(int)(endBounds).getX())*100)/(int)endBounds.getWidth(), (((punto_final).getY()-(int)(endBounds).getY())*100)/(int)endBounds.getHeight());
			    	traza_final.setEndPoint(punto_final);
		    	} else {
			    	double punto_pintado_x= endAnchor.getX()*endBounds.getWidth()/100; 
			    	double punto_pintado_y= endAnchor.getY()*endBounds.getHeight()/100;
			    	
			    	traza_final.setEndPoint(new Point2D.Double(punto_pintado_x+endBounds.getX(),punto_pintado_y+endBounds.getY()));		    	
		    	}	
	    	}
	    }
	    	    
	    protected void paint(Graphics2D g){
	    	// Lines are recomputed on every paint so the ends follow components that have moved or
	    	// been resized.
	    	realculateLines();	   
	    	// Ports are painted before the lines and control points, so the lines are drawn over
	    	// them.
	    	if (anclado_fin){

		    	double punto_pintado_x= endAnchor.getX()*endComponent.getWidth()/100; 
		    	double punto_pintado_y= endAnchor.getY()*endComponent.getHeight()/100;
		    	dibuja_trazos.paintPort(g, new Point2D.Double(punto_pintado_x+getAbsoluteComponentBounds(endComponent).x,punto_pintado_y+getAbsoluteComponentBounds(endComponent).y),this,DrawConnector.AnchorSide.END);	    		
	    	}	    	
	    	if (anclado_inicio){

		    	double punto_pintado_x= originAnchor.getX()*originComponent.getWidth()/100; 
		    	double punto_pintado_y= originAnchor.getY()*originComponent.getHeight()/100;
		    	dibuja_trazos.paintPort(g, new Point2D.Double(punto_pintado_x+getAbsoluteComponentBounds(originComponent).x,punto_pintado_y+getAbsoluteComponentBounds(originComponent).y),this,DrawConnector.AnchorSide.ORIGIN);	    		
	    	}	
	    	dibuja_trazos.paintLines(g, trazas);
	    	dibuja_trazos.paintControlPoints(g, trazas);
	    }
	    
	    /**
	     * Reserve the control point to move
	     * 
	     * @param  int Control point to move
	     */
	    protected void initControlPointMovement(int codo){
	    	codo_en_movimiento = codo;
	    }
	    
	    /**
	     * Move a control point. 
	     * 
	     * @param  int x 
	     * @param  int y 
	     */
	    protected void moveControlPoint(int x, int y){
	    	// Control point i is shared by the end of line i-1 and the start of line i, so it must
	    	// be at least 1. The value -1 means no point is being dragged.
	    	if(codo_en_movimiento!=-1){
	    		Line t1=trazas.get(codo_en_movimiento-1);
	    		Line t2=trazas.get(codo_en_movimiento);
	    		t1.setEndPoint(new Point2D.Double(x,y));
	    		t2.setStartPoint(new Point2D.Double(x,y));
	    	}
	    }
	    
	    /**
	     * Move a control point. 
	     * 
	     * @param  int x 
	     * @param  int y 
	     * @param  int control point number
	     */
	    public void moveControlPoint(int x, int y, int control_point){
	    	// The index must lie between 1 and the segment count minus one. Only the upper bound
	    	// is checked here.
	    	if(getNumSegments()>control_point){
	    		Line t1=trazas.get(control_point-1);
	    		Line t2=trazas.get(control_point);
	    		t1.setEndPoint(new Point2D.Double(x,y));
	    		t2.setStartPoint(new Point2D.Double(x,y));
	    	}
	    }	    
	    
	    /**
	     * Clear the control point to move 
	     * 
	     * @see #initControlPointMovement
	     */
	    protected void finalizeControlPointMovement(){
	    	codo_en_movimiento=-1;
	    }
	    
	    /**
	     * Replaces the connector lines with a single temporary line from the
	     * source component to the given coordinates.
	     * 
	     * @param int x
	     * @param int y
	     */
	    protected void tempCoordinates(int x, int y){
	    	// Used while the end is still loose: the list is left with exactly one line, from the
	    	// origin border to the pointer.
	    	trazas.clear();
	    	Rectangle originBounds = getAbsoluteComponentBounds(originComponent);
	    	int x_origen = originBounds.width/2 +originBounds.x;
	    	int y_origen = originBounds.height/2 +originBounds.y;
	    	Line2D.Double linea_temp1 = new Line2D.Double(x_origen,y_origen,x,y);
	    	Point2D punto_inicial=calculateIntersectPoint(originComponent,linea_temp1);
	    	Point2D punto_final=new Point2D.Double(x,y);
	    	trazas.add(new Line(punto_inicial,punto_final) );
	    }
	    
	    /**
	     * Returns is the component is the source of the connector connector. 
	     * 
	     * @param JComponent
	     */
	    public boolean isOriginComponent(JComponent e){
	    	if(e==originComponent){
	    		return true;
	    	} else {
	    		return false;
	    	}
	    }
	    
	    /**
	     * Returns if the component is the destination of the connector. 
	     * 
	     * @param JComponent
	     */	    
	    public boolean isEndComponent(JComponent e){
	    	if(e==endComponent){
	    		return true;
	    	} else {
	    		return false;
	    	}		
	    }
	    
	    /**
	     * Sets the source of the connector. 
	     * @param JComponent
	     */	   	    
	    public void setOriginComponent(JComponent e){
	    	originComponent = e;
	    }
	    
	    /**
	     * Sets the destination of the connector and rebuilds it as a single line. 
	     * @param JComponent
	     */	  	    
	    public void setEndComponent(JComponent e){
	    	// Rebuilds the connector as one straight line between the two borders along the
	    	// centre-to-centre line, and drops any existing control points.
	    	endComponent = e;
	    	Point2D punto_inicial,punto_final;
	    	Rectangle originBounds = getAbsoluteComponentBounds(originComponent);
	    	Rectangle endBounds = getAbsoluteComponentBounds(endComponent);	    	
	    	int x_origen = (int)(originBounds.getWidth()/2 +originBounds.getX());
	    	int y_origen = (int)(originBounds.getHeight()/2 +originBounds.getY());
	    	int x_destino = (int)(endBounds.getWidth()/2 +endBounds.getX());
	    	int y_destino = (int)(endBounds.getHeight()/2 +endBounds.getY());    	
	    	Line2D.Double linea_temp1 = new Line2D.Double(x_origen,y_origen,x_destino,y_destino);
	    	Line2D.Double linea_temp2 = new Line2D.Double(x_destino,y_destino,x_origen,y_origen);
	    	punto_inicial=calculateIntersectPoint(originComponent,linea_temp1);
	    	punto_final=calculateIntersectPoint(endComponent,linea_temp2);
	    	trazas.clear();
	    	trazas.add(new Line(punto_inicial,punto_final) );
	    }
	    
	    /**
	     * Inserts a control point, splitting the given line in two. 
	     * 
	     * @param int x
	     * @param int y
	     * @param int number of line that desires to split
	     */	
	    public void setControlPoint(int x, int y, int num_line){
	    		// Splits line num_line at (x, y), so the list grows by one and every later control
	    		// point index shifts up by one.
	    		Line t = trazas.get(num_line);
	    		Line primera_traza= new Line(t.getStartPoint(),new Point2D.Double(x,y));
	    		Line segunda_traza= new Line(new Point2D.Double(x,y),t.getEndPoint());
	    		trazas.remove(t);
	    		trazas.add(num_line, primera_traza);
	    		trazas.add(num_line+1, segunda_traza);	    	
	    }

	    /**
	     * Removes the control point.
	     * 
	     * @param int number of control point that desires to delete
	     */	
	    public void removeControlPoint(int control_point){
    		// Merges lines control_point-1 and control_point into a single line that keeps the
    		// later end. The index must be at least 1.
    		Line t_anterior = trazas.get(control_point-1);
    		Line t_siguiente = trazas.get(control_point);
    		t_anterior.setEndPoint(t_siguiente.getEndPoint());
    		trazas.remove(t_siguiente);
	    }
	    
	    /**
	     * Returns the number of line segments.
	     * 
	     * @return number segments
	     */
	    public int getNumSegments(){
	    	return trazas.size();
	    }
	    
	    /**
	     * Detects if the the coordinates are over the start or end point of connector.
	     * 
	     * @int x	X coordinate
	     * @int y   Y coordinate
	     * @return  -1 Not over the start or end point,
	     * 			 1 If it is over the start point,
	     * 			 2 If it is over the end point.
	     */
	    protected int isOnAnchor(int x, int y){
	    	//Test de Inicio
	    	Line t = trazas.get(0);
	    	// Hit box is 10 by 10 pixels centred on the start point. The start is tested first, so
	    	// it wins when both ends overlap.
	    	Rectangle r= new Rectangle((int)t.getStartPoint().getX()-5,(int)t.getStartPoint().getY()-5,10,10);
	    	if(r.contains(x, y)){
	    		return 1;
	    	}
	    	t = trazas.get(trazas.size()-1);
	    	r= new Rectangle((int)t.getEndPoint().getX()-5,(int)t.getEndPoint().getY()-5,10,10);
	    	if(r.contains(x, y)){
	    		return 2;
	    	}
	    	return -1;		    	
	    }
	    	
	    /**
	     * Detects if the the coordinates are over a line segment of de connector. 
	     * @int x	X coordinate
	     * @int y   Y coordinate
	     * @return  -1 Not over a segment of the line,
	     * 			 i Index of the segment, starting by 0.
	     * 
	     */
	    protected int isOnSegment(int x, int y){
	    	int i = 0;
	    	boolean sobre_conector = false;
	    	Line t;
	    	//Testeará todos los trazos 
	    	while ( i < trazas.size() && !sobre_conector ){
	    		t = trazas.get(i);
	    		// Stops at the first segment hit, so with overlapping segments the lowest index is
	    		// returned.
	    		sobre_conector = t.isPointOverLine(x, y);
	    		i++;
	    	}
	    	if(sobre_conector){
	    		return (i-1);
	    	} else {
	    		return -1;
	    	}
	    }

	    /**
	     * 
	     * @param x	X coordinate
	     * @param y Y coordinate
	     * @return  -1 Not over a control point,
	     * 			int>-1 Control point number
	     */
	    protected int isOnControlPoint(int x, int y){
	    	for(int i=0; i<trazas.size(); i++){
	    		Line t = trazas.get(i);
	    		// The start of line 0 is the origin end, not a control point, so numbering starts
	    		// at 1, matching moveControlPoint and removeControlPoint.
	    		if(i>0) {
	    			Rectangle r= new Rectangle((int)t.getStartPoint().getX()-5,(int)t.getStartPoint().getY()-5,10,10);
	    			if(r.contains(x, y)){
	    				return i;
	    			}
	    		}
			}
	    	return -1;
	    }
	    
	    /**
	     * Returns the intersection point between the border of an object and a line.
	     * @param e	 Object
	     * @param l  Line
	     * @return   Intersection point
	     */
	    private Point2D calculateIntersectPoint(JComponent e,Line2D.Double l){
	    	
	    	Point2D interseccion_inferior,interseccion_derecha,interseccion_superior,interseccion_izquierda;
	    	
	    	double destino_x = l.x2;
	    	double destino_y = l.y2;
	    	
	    	Rectangle bounds = getAbsoluteComponentBounds(e);

	    	int centro_componente_x = bounds.width/2 + bounds.x;
	    	int centro_componente_y = bounds.height/2 + bounds.y;
	    	//Si la x de destino es mayor que la x del centro del componente 
	    	if(destino_x>=centro_componente_x && destino_y>=centro_componente_y){
	    		interseccion_inferior = downBorderIntersect(e, l);
	    		// A point whose coordinates sum to zero is taken as "no intersection", because the
	    		// border helpers return (0,0) when nothing is found.
	    		if(interseccion_inferior.getX()+interseccion_inferior.getY()!=0){
	    			return interseccion_inferior;
	    		} else {
	    			interseccion_derecha = rightBorderIntersect(e, l);
	    			if(interseccion_derecha.getX()+interseccion_derecha.getY()!=0){
	    				return interseccion_derecha;
	    			}
	    		}
	    	}
	    		
	    	if(destino_x>=centro_componente_x && destino_y<=centro_componente_y){
	    		interseccion_derecha = rightBorderIntersect(e, l);
	    		if(interseccion_derecha.getX()+interseccion_derecha.getY()!=0){
	    			return interseccion_derecha;
	    		} else  {
	    			interseccion_superior = topBorderIntersect(e, l);
	    			if(interseccion_superior.getX()+interseccion_superior.getY()!=0){
	    				return interseccion_superior;
	    			}
	    		}
	    	}
	    	
	    	if(destino_x<=centro_componente_x && destino_y<=centro_componente_y){
	    		interseccion_superior = topBorderIntersect(e, l);
	    		if(interseccion_superior.getX()+interseccion_superior.getY()!=0){
	    			return interseccion_superior;
	    		} else {
	    			interseccion_izquierda = leftBorderIntersect(e, l);
	    			if(interseccion_izquierda.getX()+interseccion_izquierda.getY()!=0){
	    				return interseccion_izquierda;
	    			}
	    		}
	    	}
	    	
	    	if(destino_x<=centro_componente_x && destino_y>=centro_componente_y){
	    		interseccion_izquierda = leftBorderIntersect(e, l);
	    		if(interseccion_izquierda.getX()+interseccion_izquierda.getY()!=0){
	    			return interseccion_izquierda;
	    		} else {
	    			interseccion_inferior = downBorderIntersect(e, l);
	    			if(interseccion_inferior.getX()+interseccion_inferior.getY()!=0){
	    				return interseccion_inferior;
	    			}
	    		}
	    	}

	    	// Returned when no border in the chosen quadrant matched.
	    	return new Point2D.Double(0,0);		
	    }
	    	    
    	/**
    	 * Converts the component's top-left corner into panel coordinates, so components inside
    	 * nested containers are measured in the same space as the lines.
    	 */
    	private Rectangle getAbsoluteComponentBounds(JComponent e){
    		int altura = e.getHeight();
    		int anchura = e.getWidth();
    		Point origin = new Point(0, 0);
    		origin = SwingUtilities.convertPoint(e, origin, panel);
    		int x = (int)origin.getX();
    		int y = (int)origin.getY();		
    		return new Rectangle(x,y,anchura,altura);    		
    	}
	    
	    /**
	     * Returns the intersection point between the border of an object and a line.
	     * @param e	 Object
	     * @param l  Line
	     * @return   Intersection point
	     */
	    private Point2D downBorderIntersect(JComponent e,Line2D.Double l){
	    	Rectangle bounds = getAbsoluteComponentBounds(e);
	    		    	
	    	// Walks the bottom edge one pixel at a time and returns the first pixel within half a
	    	// pixel of the line.
	    	for(int i=bounds.x;i<bounds.x+bounds.width;i++){
	    		double distancia = l.ptLineDist(i,bounds.y+bounds.height);
	    		if(distancia<0.5){
	    			return new Point2D.Double(i,(bounds.y+bounds.height));
	    		}
	    	}
	    	return new Point2D.Double(0,0);		
	    }
	    
	    /**
	     * Returns the intersection point between the border of an object and a line.
	     * @param e	 Object
	     * @param l  Line
	     * @return   Intersection point
	     */
	    private Point2D rightBorderIntersect(JComponent e,Line2D.Double l){
	    	Rectangle bounds = getAbsoluteComponentBounds(e);		    	

	    	// Walks the right edge one pixel at a time, and a pixel counts when it is within one
	    	// pixel of the line.
	    	for(int i=bounds.y;i<bounds.y+bounds.height;i++){
	    		double distancia = l.ptLineDist(bounds.x+bounds.width,i);
	    		if(distancia<1){
	    			return new Point2D.Double(bounds.x+bounds.width,i);
	    		}
	    	}
	    	return new Point2D.Double(0,0);		
	    }
	    
	    /**
	     * Returns the intersection point between the border of an object and a line.
	     * @param e	 Object
	     * @param l  Line
	     * @return   Intersection point
	     */
	    private Point2D topBorderIntersect(JComponent e,Line2D.Double l){
	    	Rectangle bounds = getAbsoluteComponentBounds(e);	    	
	    	
	    	// Walks the top edge and returns the first pixel within half a pixel of the line.
	    	for(int i=bounds.x;i<bounds.x+bounds.width;i++){
	    		double distancia = l.ptLineDist(i,bounds.y);
	    		if(distancia<0.5){
	    			return new Point2D.Double(i,(bounds.y));
	    		}
	    	}
	    	return new Point2D.Double(0,0);		
	    }
	    
	    /**
	     * Returns the intersection point between the border of an object and a line.
	     * @param e	 Object
	     * @param l  Line
	     * @return   Intersection point
	     */
	    private Point2D leftBorderIntersect(JComponent e,Line2D.Double l){
	    	Rectangle bounds = getAbsoluteComponentBounds(e);
	    	
	    	
	    	// Walks the left edge and returns the first pixel within half a pixel of the line.
	    	for(int i=bounds.y;i<bounds.y+bounds.height;i++){
	    		double distancia = l.ptLineDist(bounds.x,i);
	    		if(distancia<0.5){
	    			return new Point2D.Double((bounds.x),i);
	    		}
	    	}
	    	return new Point2D.Double(0,0);		
	    }

		/**
		 * Returns whether it has end anchor
		 * @return true if it has end anchor
		 */
		public boolean hasEndAnchor() {
			return anclado_fin;
		}

		/**
		 * Sets the end anchor
		 * @param  anclado_fin true if anchor must be added
		 */
		protected void setEndAnchor(boolean anclado_fin) {
			this.anclado_fin = anclado_fin;
		}
		
	    public void removeOriginAnchor(){
	    	anclado_inicio=false;
	    }
	    
	    public void removeEndAnchor(){
	    	anclado_fin=false;
	    }		    
		
	    public void setEndAnchor(int x,int y){
	    	// Integer division truncates the percentage: x 3 on width 7 gives 300/7 = 42. A zero
	    	// size is replaced by 1 to avoid dividing by zero.
	    	double porcentaje_pintado_x= (x*100/(endComponent.getWidth()==0?1:endComponent.getWidth()));
	    	double porcentaje_pintado_y= (y*100/(endComponent.getHeight()==0?1:endComponent.getHeight()));
	    	endAnchor= new Point2D.Double(porcentaje_pintado_x,porcentaje_pintado_y);
	    	setEndAnchor(true);
	    }
	    
	    public void setOriginAnchor(int x,int y){
	    	// Same percentage rule as setEndAnchor, applied to the origin component.
	    	double porcentaje_pintado_x= (x*100/(originComponent.getWidth()==0?1:originComponent.getWidth()));
	    	double porcentaje_pintado_y= (y*100/(originComponent.getHeight()==0?1:originComponent.getHeight()));
	    	originAnchor= new Point2D.Double(porcentaje_pintado_x,porcentaje_pintado_y);
	    	setOriginAnchor(true);
	    }	   
	    
	    
		public boolean hasOriginAnchor() {
			return anclado_inicio;
		}

		protected void setOriginAnchor(boolean anclado_inicio) {
			this.anclado_inicio = anclado_inicio;
		}
		@Override
		public void readXML(Node nodo_xml) {
		    if (nodo_xml.getNodeType() != Element.ELEMENT_NODE) {
		        return;
		      }

		      Element elem = (Element) nodo_xml;
		      Element draw = (Element)elem.getElementsByTagName(DRAW).item(0);
		      String d = draw.getChildNodes().item(0).getNodeValue();
		      try{
		    	  // The class is loaded without running its static initializers. It is
		    	  // instantiated only if it is a DrawConnector.
		    	  Class<?> drawClass = Class.forName(d, false, Connector.class.getClassLoader());
		    	  if (DrawConnector.class.isAssignableFrom(drawClass)) {
		    		  dibuja_trazos = (DrawConnector) drawClass.newInstance();
		    	  } else {
		    		  // Any class that cannot be used as a painter falls back to
		    		  // SimpleDrawConnector, so loading continues with a default look.
		    		  dibuja_trazos = new SimpleDrawConnector();
		    	  }
		      } catch (InstantiationException ex) {
		    	  dibuja_trazos = new SimpleDrawConnector();
		      } catch (IllegalAccessException ex) {
		    	  dibuja_trazos = new SimpleDrawConnector();
		      } catch (ClassNotFoundException ex) {
		    	  dibuja_trazos = new SimpleDrawConnector();
			  }
		      // The extended configuration is read only when the chosen painter persists itself,
		      // mirroring writeXML.
		      if (dibuja_trazos instanceof XMLPersistent){
				  Element draw_config = (Element)elem.getElementsByTagName(EXTENDED_CONFIGURATION).item(0);
				  ((XMLPersistent)dibuja_trazos).readXML(draw_config);
			  }
		      Element initial_element = (Element)elem.getElementsByTagName(ORIGIN_ELEMENT).item(0);
		      String id_elemento_inicial = initial_element.getChildNodes().item(0).getNodeValue();
		      GraphicElement ge = panel.getGraphicElement(Integer.parseInt(id_elemento_inicial));
		      originComponent = ge.getComponent();

		      Element final_element = (Element)elem.getElementsByTagName(END_ELEMENT).item(0);
		      String id_elemento_final = final_element.getChildNodes().item(0).getNodeValue();
		      ge = panel.getGraphicElement(Integer.parseInt(id_elemento_final));
		      // Must run before the control points are read, because setEndComponent clears the
		      // lines down to a single one.
		      setEndComponent(ge.getComponent());
		      
		      NodeList codos_list = elem.getElementsByTagName(CODO);
		      if (codos_list != null) {		      
			      for(int i=0;i<codos_list.getLength(); i++){
			    	  Element codo = (Element)codos_list.item(i);
			    	  Element x_position = (Element)codo.getElementsByTagName(X_POSITION).item(0);
			    	  String x_pos = x_position.getChildNodes().item(0).getNodeValue();
			    	  Element y_position = (Element)codo.getElementsByTagName(Y_POSITION).item(0);
			    	  String y_pos = y_position.getChildNodes().item(0).getNodeValue();
			    	  double dx = Double.parseDouble(x_pos);
			    	  double dy = Double.parseDouble(y_pos);
			    	  // Each control point splits line i, which is always the last line at that
			    	  // moment, so points are rebuilt in document order. Example: two points give
			    	  // lines 0, 1 and 2.
			    	  setControlPoint((int)dx, (int)dy, i);
			      }
		      }
		      NodeList initial = elem.getElementsByTagName(INITIAL_PORT);
		      // A port is restored only when exactly one such tag exists. Otherwise the connector
		      // stays unanchored at that end.
		      if (initial.getLength() == 1){ 
		    	  Element initial_port = (Element)elem.getElementsByTagName(INITIAL_PORT).item(0);
		    	  Element x_position = (Element)initial_port.getElementsByTagName(X_POSITION).item(0);
		    	  String x_pos = x_position.getChildNodes().item(0).getNodeValue();
		    	  Element y_position = (Element)initial_port.getElementsByTagName(Y_POSITION).item(0);
		    	  String y_pos = y_position.getChildNodes().item(0).getNodeValue();
		    	  setOriginAnchor(true);
		    	  
		    	  // The port was saved as percentages of the component size.
		    	  originAnchor.setLocation(Double.parseDouble(x_pos),Double.parseDouble(y_pos));
		      }
		      
		      NodeList final_p = elem.getElementsByTagName(FINAL_PORT);
		      if (final_p.getLength() == 1){ 
		    	  Element final_port = (Element)elem.getElementsByTagName(FINAL_PORT).item(0);
		    	  Element x_position = (Element)final_port.getElementsByTagName(X_POSITION).item(0);
		    	  String x_pos = x_position.getChildNodes().item(0).getNodeValue();
		    	  Element y_position = (Element)final_port.getElementsByTagName(Y_POSITION).item(0);
		    	  String y_pos = y_position.getChildNodes().item(0).getNodeValue();
		    	  setEndAnchor(true);
		    	  endAnchor.setLocation(Double.parseDouble(x_pos),Double.parseDouble(y_pos));
		      }
		      
		}
		@Override
		public void writeXML(Document d, Element e) {
		      // Nothing is written unless both components are registered in the panel, so a
		      // half-built connector leaves no element behind.
		      GraphicElement originElement = panel.getGraphicElement(originComponent);
		      GraphicElement endElement = panel.getGraphicElement(endComponent);
		      if (originElement!=null) {	    	  
				  int originId = originElement.getId();
				  if (endElement != null) {
					  int endId = endElement.getId();
					  Element conector = d.createElement(CONECTOR);
					  e.appendChild(conector);
					  
					  Element draw = d.createElement(DRAW);
					  draw.appendChild(d.createTextNode(dibuja_trazos.getClass().getName()));
					  conector.appendChild(draw);
					  
					  if (dibuja_trazos instanceof XMLPersistent){
						  XMLPersistent aux = (XMLPersistent)dibuja_trazos;
						  
						  Element draw_configuration = d.createElement(EXTENDED_CONFIGURATION);
						  aux.writeXML(d, draw_configuration);
						  conector.appendChild(draw_configuration);
					  }
					  
					  Element initial_element = d.createElement(ORIGIN_ELEMENT);
					  initial_element.appendChild(d.createTextNode(Integer.toString(originId)));
					  conector.appendChild(initial_element);
					  
					  Element final_element = d.createElement(END_ELEMENT);
					  final_element.appendChild(d.createTextNode(Integer.toString(endId)));
					  conector.appendChild(final_element);
					  
					  // Control points are saved as the start of lines 1 to n-1, in list order,
					  // which is the order readXML rebuilds them.
					  for(int i=0; i<trazas.size(); i++){
						  Line t = trazas.get(i);
						  if(i>0) {
							  String x_pos = Double.toString(t.getStartPoint().getX());
							  String y_pos = Double.toString(t.getStartPoint().getY());
							  Element codo = d.createElement(CODO);
							  Element x_position = d.createElement(X_POSITION);
							  Element y_position = d.createElement(Y_POSITION);
							  
							  x_position.appendChild(d.createTextNode(x_pos));
							  y_position.appendChild(d.createTextNode(y_pos));
							  
							  codo.appendChild(x_position);
							  codo.appendChild(y_position);
							  conector.appendChild(codo);
						  }
					  }
					  
					  // Ports are saved in their percentage form, not as panel coordinates.
					  if (hasOriginAnchor()) {
						  Element initial_port = d.createElement(INITIAL_PORT);
						  Element ip_x_position = d.createElement(X_POSITION);
						  ip_x_position.appendChild(d.createTextNode(Double.toString(originAnchor.getX())));
						  initial_port.appendChild(ip_x_position);
						  Element ip_y_position = d.createElement(Y_POSITION);
						  ip_y_position.appendChild(d.createTextNode(Double.toString(originAnchor.getY())));
						  initial_port.appendChild(ip_y_position);
						  conector.appendChild(initial_port);
					  }
					  if (hasEndAnchor()) {
						  Element final_port = d.createElement(FINAL_PORT);
						  Element ip_x_position = d.createElement(X_POSITION);
						  ip_x_position.appendChild(d.createTextNode(Double.toString(endAnchor.getX())));
						  final_port.appendChild(ip_x_position);
						  Element ip_y_position = d.createElement(Y_POSITION);
						  ip_y_position.appendChild(d.createTextNode(Double.toString(endAnchor.getY())));
						  final_port.appendChild(ip_y_position);
						  conector.appendChild(final_port);
					  }
				  }
		      }
		}
		/**
		 * Gets the end component
		 * @return the end component
		 */
		public JComponent getEndComponent() {
			return endComponent;
		}
		
		/**
		 * Gets the origin component
		 * @return the origin component
		 */

		public JComponent getOriginComponent() {
			return originComponent;
		}

	}
