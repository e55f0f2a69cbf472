package es.lorvania.escet.vido.agui.text;

import java.util.Enumeration;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Position;

/**
 * Inner node whose text span runs from its first child's start to its last child's end.
 */
public class CompositeNode extends Node
{		
	public CompositeNode(Object element, Document document)
	{
		super(document);
		setUserObject(element);
	}
	
	/**
	 * Calculate the real starting position of the children node.
	 */
	protected Position getOriginalStartPosition()
	{
		
		// The message is only diagnostic. The method still requires at least one child.
		if(getChildCount() == 0)
			System.out.println("No tengo hijos:"+getUserObject());
		return ((Node)getFirstChild()).getStartPosition();
	}
	
	/**
	 * Calculate the real end position of the children node.
	 */
	protected Position getOriginalEndPosition()
	{
		return ((Node)getLastChild()).getEndPosition();
	}
	
	/**
	 * Gets the leafs of the node.
	 * @return List
	 */
	public List getLeafs()
	{
		// Leaves are collected in depth-first order, which matches their document order when
		// children are ordered by position.
		List hojas = new Vector();
		Enumeration e= depthFirstEnumeration();
		while(e.hasMoreElements())
		{
			Node n = (Node)e.nextElement();
			if(n.isLeaf())
			{
				hojas.add(n);
			}		
		}
		return hojas;
	}
	
	/**
	 * Returns the node that contains the receipted contained argument or null if it the node doesn't exists.
	 * @return Node
	 */
	public Node getNodeFor(Object cf)
	{
	  // Matches by identity (==), not equals. Children are searched in order, and the first match
	  // found wins.
	  if(cf == getUserObject())
		return this;

	  Node n = (Node)getFirstChild();
	  while(n!= null)
	  {
		Node aux = n.getNodeFor(cf);
		if(aux != null)
			return aux;
		n=(Node)n.getNextSibling();
	  }
	  return null;
	}
		
	/**
	 * Outputs in the standar output the real positions of the node.
	 */
	public void dump()
	{
		List hojas = getLeafs();
		ListIterator it = hojas.listIterator();
		System.out.print("<");
		while(it.hasNext())
		{
			LeafNode hoja = (LeafNode)it.next();
			System.out.print(hoja.getStartPosition().getOffset()+"[");
			try
			{
				int longitud = hoja.getLength();
				String texto = document.getText(hoja.getStartPosition().getOffset(),longitud);
				System.out.print(texto +"]");
			}catch (BadLocationException e)
			{
				e.printStackTrace();
			}
		}
		System.out.println(">");

	}
	
	protected void hideOriginalContent(int parentOffset)
	{		
		// Every child receives the same parentOffset, with the last child visited first.
		for(int i = getChildCount()-1;i>=0;i--)
		{
			Node child = (Node)getChildAt(i);
			child.hide(parentOffset);
		}
	}

	protected void showOriginalContent(int offset)
	{
		for(int i = getChildCount()-1;i>=0;i--)
		{
			Node child = (Node)getChildAt(i);
			child.show(offset);
		}
	}		
}
