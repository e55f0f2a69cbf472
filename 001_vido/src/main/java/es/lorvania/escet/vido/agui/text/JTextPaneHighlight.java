package es.lorvania.escet.vido.agui.text;

import es.lorvania.escet.vido.agui.text.event.ContextPopupMenuEvent;
import es.lorvania.escet.vido.agui.text.event.ContextPopupMenuListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextPane;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;
import javax.swing.text.Element;
import javax.swing.text.Highlighter;

/**
 * Text pane over a tree of nodes whose leaves map to text ranges. It paints a gray left gutter, a
 * shaded block and Paintable views, and builds a context menu for the leaf under the mouse.
 */
public class JTextPaneHighlight extends JTextPane
{	
		Node documentRoot;
		private boolean responsibleForContextMenu;

		List views = new Vector();
		List contextPopupMenuListenersList = new Vector();
		
		/**
		 * Offsets of the range shaded across the full width while somethingToPaint is true.
		 */
		int blockStart;
		int blockEnd;
		boolean somethingToPaint;
		
		//Constructor.
		public JTextPaneHighlight()
		{
			super();
			
			setSelectedTextColor(Color.BLACK);
			// Non-opaque so super.paintComponent does not fill over the gutter and shading already
			// drawn in paintComponent.
			setOpaque(false);
			
			setFont(new Font("Courier",Font.PLAIN,14));		
			// The 15-pixel left margin leaves room for the gutter painted in paintComponent.
			setMargin(new Insets(0,15,0,0));

			blockEnd = 0;
			blockStart = 0;
			somethingToPaint = false;
			responsibleForContextMenu = true;
			setHighlighter(new TextHighlighter());
		}
		
		/**
		 * Processes the mouse events from the user.
		 * It is used to show the context popup menu.
		 * param MouseEvent e
		 * 								the mouse event.
		 */
		protected void processMouseEvent(MouseEvent e)
		{
			// Popup triggers are handled here and not passed to super. All other mouse events go
			// to the default handling.
			if(e.isPopupTrigger())
			{
				int offset = viewToModel(e.getPoint());
				firePopupTrigger(offset, e);
				
				
			}else
			{
					super.processMouseEvent(e);	
			}
		}
		
		/**
		 * Pulsation event.
		 * @param offset
		 * @param e
		 */
		private void firePopupTrigger(int offset, MouseEvent e)
		{
			// A fresh menu is built for each trigger and filled only by the registered listeners.
			// If none adds an item, nothing is shown.
			JPopupMenu popupMenu = new JPopupMenu();
			popupMenu.setLabel("Set breakpoint");
			LeafNode leaf = getNodeAt(offset);

			// Any offset not covered by some leaf raises an Error.
			if(leaf == null)
				throw new Error("That position is not owned by a node");

			//Create the highlight and destroy it when the popup menu closes, or at once when there is no menu to show.
			final Object hightLighterKey = highlightTreeNode(leaf, new DefaultHighlighter.DefaultHighlightPainter(Color.YELLOW));

			processContextPopupMenuEvent(offset, leaf, popupMenu);
			
			if(popupMenu.getComponentCount() > 0)
			{
				// Only top-level JMenuItem entries get the listener that removes the highlight.
				// Items nested inside a submenu do not, but closing the menu removes it too.
				for(int i=0; i < popupMenu.getComponentCount();i++)
		 		{
					if(popupMenu.getComponent(i) instanceof JMenuItem)
					{
							JMenuItem c = (JMenuItem)popupMenu.getComponent(i);			      		
				      		c.addActionListener(new ActionListener() 
				      		{
				      			public void actionPerformed(ActionEvent e)
				      			{
				      				 getHighlighter().removeHighlight(hightLighterKey);
				      			}
				      		});
			      	}
			  	}
				popupMenu.addPopupMenuListener(new PopupMenuListener()
				{
					public void popupMenuWillBecomeVisible(PopupMenuEvent e) {}
					public void popupMenuWillBecomeInvisible(PopupMenuEvent e)
					{
						getHighlighter().removeHighlight(hightLighterKey);
					}
					public void popupMenuCanceled(PopupMenuEvent e) {}
				});
				popupMenu.show(this,e.getX(),e.getY());
			}
			else
				getHighlighter().removeHighlight(hightLighterKey);
		}

		protected void processContextPopupMenuEvent(int offset,  LeafNode leaf, JPopupMenu popupMenu)
		{
			// Every listener receives the same event in registration order, and each may add items
			// to the shared menu.
			if(contextPopupMenuListenersList.size() > 0)
			{
				ContextPopupMenuEvent evnt = new ContextPopupMenuEvent(popupMenu, leaf);
				for(int i=0; i < contextPopupMenuListenersList.size(); i++)
				{
					((ContextPopupMenuListener)contextPopupMenuListenersList.get(i)).contextPopupMenu(evnt);
				}
			}
		}
		
	/**
	 * Highlight a tree node.
	 * When the node is not visible, the collapsed views of the node and its parents are expanded before highlighting it.
	 * @param nodo
	 * 						the node to highlight.
	 * @param dh
	 * 						the HighlightPainter to highlight the node.
	 * @return Object
	 * 						the tag of the highlight in case you want to remove it manually.
	 */
	public Object highlightTreeNode(Node nodo, Highlighter.HighlightPainter dh)
	{
		// Gathers the node's view and those of all its ancestors up to the root, then expands each
		// collapsed one so the range is displayed.
		if(!nodo.isVisible())
		{
			List views = new ArrayList();
			views.add(nodo.getView());
			
			Node ancestor = nodo;
			while(ancestor.getParent() != null)
			{
				ancestor = (Node)ancestor.getParent();
				views.add(ancestor.getView());
			}

			for(int i = 0;i< views.size();i++)
			{
				if(views.get(i) != null && views.get(i) instanceof NodeCollapsableView)
				{
					NodeCollapsableView v = (NodeCollapsableView)views.get(i);
					if(v.isCollapsed())
					{
						v.action();
					}			
				}
			}
		}		
		int nodeInitOffset = nodo.getStartPosition().getOffset();         
		int nodeEndOffset = nodo.getEndPosition().getOffset();

		try
		{
			return getHighlighter().addHighlight(nodeInitOffset, nodeEndOffset, dh);
		}catch (BadLocationException e)
		{
			// Wraps the checked exception so callers need not handle it.
			throw new Error(e);
		}
	}		
		
	/**
	 * Collapsing all possible nodes
	 */
	public void colapseAllNodes()
	{
		for(int i = 0; i< views.size();i++)
		{
			View v = (View)views.get(i);
			// action() toggles the view, so it is called only on expanded views and each one ends
			// collapsed.
			if(v instanceof InteractiveView && !((NodeCollapsableView)v).isCollapsed())
				((NodeCollapsableView)v).action();
		}
	}
	
	/**
	 * Expanding all possible nodes
	 */
	public void expandAllNodes()
	{
		for(int i = 0; i< views.size();i++)
		{
			View v = (View)views.get(i);
			// Toggles only collapsed views, so each one ends expanded.
			if(v instanceof InteractiveView && ((NodeCollapsableView)v).isCollapsed())
				((NodeCollapsableView)v).action();
		}
	}

	/**
	 * Gets the node in the text when the user clicks in a corresponding position of the text.
	 * @param posicion
	 * @return LeafNode
	 */
	public LeafNode getNodeAt(int posicion)
	{
		// Linear scan over every leaf on each call. The first leaf containing the offset wins, and
		// null is returned when none does.
		List hojas = documentRoot.getLeafs();
		ListIterator it = hojas.listIterator();
		while(it.hasNext())
		{
			LeafNode hoja = (LeafNode)it.next();
			if(hoja.contains(posicion))
				return hoja;
		}
		return null;
	}

	public LeafNode getNodeAt(Point p)
	{
		return getNodeAt(viewToModel(p));
	}

	protected void paintComponent(Graphics g)
	{
		g.setColor(Color.LIGHT_GRAY);
		// Fills the gutter up to insets.left - 2. The column at insets.left - 1 is left unpainted,
		// which shows as a thin line before the white text area.
		g.fillRect(0,0,getInsets().left -1,getHeight());
		g.setColor(Color.WHITE);
		g.fillRect(getInsets().left,0,getWidth() - getInsets().left,getHeight());
		
		if(somethingToPaint)
		{
			try
			{
				Rectangle r1 = modelToView(blockStart);
				// The band's height spans from the start offset's line to the end offset's line.
				// It is drawn before super so the text lies on top of it.
				Rectangle r2 = r1.union(modelToView(blockEnd));
				Insets insets= getInsets();
				Rectangle total = new Rectangle(insets.left,r2.y,getWidth() - insets.left,r2.height);
				g.setColor(new Color(225,225,225));
				g.fillRect(total.x,total.y,total.width, total.height);
			}catch(BadLocationException e)
			{
				e.printStackTrace();
			}			
		}
		
		super.paintComponent(g);
		// Paintable views are drawn after the text, on top of it.
		for(int i =0; i < views.size();i++)
		{
			if(views.get(i) instanceof Paintable)
			{
				Paintable p = (Paintable)views.get(i);
				p.paint(g,this);
			}
		}
	}
	
	/**
	 * Gets the offset of the first non-blank character of the line containing the given position.
	 * @param posInicioBloque
	 * @return int
	 */
	public int getLineNonBlankStart(int posInicioBloque)
        {
                Element e = getDocument().getDefaultRootElement();
                // Descends until a leaf element, which reports -1. Its parent is then the line
                // element holding the offset.
                while (e.getElementIndex(posInicioBloque) != -1)
                {
                	e = e.getElement(e.getElementIndex(posInicioBloque));
                }
                e = e.getParentElement();
				
				try
				{
				
					String s= getText(e.getStartOffset(),e.getEndOffset()-e.getStartOffset());
					
					int i=0;
					// Skips spaces and tabs only. Example: line "  \tfoo" starting at 100 gives
					// 103. A blank line gives the offset of its newline.
					while(i < s.length() && (s.charAt(i) == ' ' || s.charAt(i) == '\t'))
							i++;
					
					return e.getStartOffset() + i;
            	}catch (BadLocationException ex)
            	{
            		ex.printStackTrace();
            	}
            // Reached only after a BadLocationException.
            throw new Error("No existe la posicion");
        }

	/**
	 * Gets the offset of the position at <code>linea</code> and <code>columna</code>, both counted from 1.
	 * @param linea
	 * @param columna
	 * @return
	 */
	public int getOffset(int linea, int columna)
       	{
       		  // Example: line 3, column 5 gives the third line's start + 4. The column is not
       		  // checked against the line length, and a line past the last one raises an Error.
       		  Element elem = getDocument().getDefaultRootElement().getElement(linea-1);
              if (elem != null)
                      return elem.getStartOffset() + columna -1;
              throw new Error("Posición incorrecta en el componente");
        }
        
	/**
	 * For a position <code>pos</code> within a document, this function returns the line in which this position is within the document.
	 * @param posicion
	 * @return
	 */
	public TextPosition getLineColumnPosition(int posicion)
	{
		// The offset is shifted by one, making the column 1-based. Example: offset 0 gives line 1,
		// column 1, and a line's newline gives column equal to its length + 1. TextPosition
		// receives the shifted offset.
		posicion++;
		Element e = getDocument().getDefaultRootElement();
		int linea=1;
		Element actual = e.getElement(0);
		while(actual.getStartOffset() > posicion || actual.getEndOffset() < posicion)
		{
			actual = e.getElement(linea);
			linea++;		
		}
		
		int col=posicion - actual.getStartOffset();
		
		return new TextPosition(linea,col, posicion);
	}

	/**
	 * Gets the highlight from the Textpane.
	 * @param painter
	 * 			painter used to highlight.
	 * @return Highlighter.Highlight
	 * 			the highlight requested.
	 */
	protected Highlighter.Highlight getHighlight(Highlighter.HighlightPainter painter)
	{
	   Highlighter.Highlight[] highlights = getHighlighter().getHighlights();
	   for(int i = 0; i < highlights.length; i++)
	   {
		// Painters are compared by identity, and the first matching highlight is returned.
		if(highlights[i].getPainter() == painter)
			return highlights[i]; 
	   }
	   return null;
	}
	
	/**
	 * Gets the node root to be painted
	 * @return Object
	 * 			the node root to be painted
	 */
	public Object getRepresentingObject()
	{
		// Returns the same object as getRootNode.
		return documentRoot;
	}
		
	public Node getRootNode()
	{
		return documentRoot;
	}
	
	public void setRootNode(Node root)
	{
		documentRoot = root;
	}
	
	/**
	 * Requires setRootNode first. Every node gets the document before any leaf creates its
	 * positions.
	 */
	protected void createPositions()
	{
		Enumeration e = documentRoot.depthFirstEnumeration();
		while(e.hasMoreElements())
		{
			Node n = (Node)e.nextElement();
			n.setDocument(getDocument());
			if(n instanceof LeafNode)
				((LeafNode)n).createPositions();
		}
	}
	
	protected void createComponentsForInteractiveViews(TextEntityFactory factory)
	{
		// Icons are looked up relative to this class's package.
		final Icon notColapsedIcon = new ImageIcon(getClass().getResource("menos.png"));
		final Icon colapsedIcon = new ImageIcon(getClass().getResource("mas.png"));
		
		List vistas = factory.getViews();
		
		for(int i = 0; i< vistas.size();i++)
		{
			final View view = (View)vistas.get(i);
			// Only collapsable views get a button. Its listener swaps the icon to match the
			// collapsed state after each toggle.
			if(view instanceof NodeCollapsableView)
			{
				final NodeCollapsableView colapsableView = (NodeCollapsableView)view;
				final JButton boton = new JButton();
				boton.setIcon(notColapsedIcon);
                                
				colapsableView.addActionListener(new ActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						//Shows the icon matching the current collapsed state.
						boton.setIcon(colapsableView.isCollapsed()?colapsedIcon:notColapsedIcon);
					}
		        	});
					
					colapsableView.setInteractiveComponent(this,boton);
			}
		}
		// All the factory's views replace the current list, collapsable or not.
		setViews(vistas);
	}
	
	public void addContextPopupMenuListener(ContextPopupMenuListener cpml)
	{
		contextPopupMenuListenersList.add(cpml);
	}

	public void removeContextPopupMenuListener(ContextPopupMenuListener cpml)
	{
		contextPopupMenuListenersList.remove(cpml);
	}
	
		
	/**
	 * Returns the live list, not a copy.
	 */
	public List getViews()
	{
		return views;
	}
	
	/**
	 * Stores the given list itself. Later changes to it affect painting and collapse/expand.
	 */
	public void setViews(List list)
	{
		views = list;
	}
	
	public TextHighlighter getCodeHighlighter()
	{
		return (TextHighlighter)getHighlighter();
	}
	
	public boolean isResponsibleForContextMenu()
	{
		return responsibleForContextMenu;
	}
	
	public void setResponsibleForContextMenu(boolean b)
	{
		responsibleForContextMenu = b;
	}

	/*
	 * @see java.awt.Container#getComponent(int)
	 */
	public Component getComponent(int index)
	{
		return super.getComponent(index);
	}

}
