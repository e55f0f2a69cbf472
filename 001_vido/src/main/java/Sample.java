/*
 * Builds a window whose GraphicPanel holds two plain panels, the second containing a yellow child
 * panel, and joins the first panel to that nested child with an arrow connector.
 */
import es.lorvania.escet.vido.jsd.Connector;
import es.lorvania.escet.vido.jsd.GraphicPanel;
import es.lorvania.escet.vido.jsd.connector.draw.ArrowDrawConnector;

import java.awt.Color;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class Sample
{

	public static void main(String[] args) 
	{
		JFrame frame = new JFrame();
		frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		
		JPanel uno=new JPanel();
		uno.setLocation(10, 10);
		uno.setSize(100, 100);
		
		// With a null layout, dos keeps the location and size given to p below instead of laying
		// it out itself.
		JPanel dos=new JPanel(null);
		dos.setLocation (200, 200);
	

		JPanel p=new JPanel();
		p.setLocation (50,50);
		p.setSize (100, 100);
		p.setBackground(Color.YELLOW);
		dos.add (p);
		dos.setBackground (Color.RED);
		dos.setSize(200, 200);
		
		GraphicPanel panel=new GraphicPanel();
		panel.add( uno);
		panel.add (dos);
		
		Connector c = new Connector ( panel, new ArrowDrawConnector(true));
		c.setOriginComponent( uno);
		c.setEndComponent (p);
		// p is already 100 wide, so the anchor is x = 100/2 = 50, y = 30; called before setSize it
		// would read a width of 0.
		c.setEndAnchor (p.getWidth()/2, 30);
		
		panel.addConnector ( c);
		
		frame.add (panel);
		frame.pack();
		frame.setVisible (true);
	}
	
}
