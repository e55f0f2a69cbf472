package es.lorvania.escet.vido.agui.text;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * This class implements a feature that represents a resizable text
 * element. Implements default collapsing and uncollapsing of text.
 *
 */
public class NodeCollapsableView extends View implements InteractiveView, MouseListener{

	/**
	 * Defaults to the shared NodeContent.LIST instance.
	 */
	NodeContent alternativeContent;

	protected boolean collapsed = false;

	JComponent interactiveComponent;

	List actionListeners = new ArrayList();


	public NodeCollapsableView(Node n){
		this(n, NodeContent.LIST);
	}

	public NodeCollapsableView(Node n, NodeContent aContent){
		super(n);
		alternativeContent = aContent;
	}


	/**
     * This method reverses the state of this curled
     * feature, changing between the two states of
     * the associated node.
     */
	public void action()
	{

		if (getNode().isOriginalContent())
            getNode().replaceOriginalContent(alternativeContent);
		else
            getNode().resetOriginalContent();

		// Mirrors the node's state only as long as nothing else replaces or resets the node's
		// content.
		collapsed = !collapsed;

	}



	public Rectangle getInteractiveRegion(JTextComponent c){

		try {
			Rectangle rInicio = c.modelToView(getNode().getStartPosition().getOffset()); /* void exception */

			if(!getNode().isOriginalContent())
	            return(new Rectangle(rInicio.x - 14, rInicio.y+4, 10, 10));
	        Rectangle rFin = c.modelToView(getNode().getEndPosition().getOffset());
	        int menorX;
	        if(rInicio.x < rFin.x)
	            menorX = rInicio.x;
	        else menorX = rFin.x;

	        // Expanded: a strip 10 wide, left of the leftmost of start and end, from the start
	        // line to the bottom of the end line. For example, start (100,20) and end (40,60) with
	        // height 15 give x=26, y=24, height 55.
	        return new Rectangle(menorX-14, rInicio.y+4, 10, rFin.y-rInicio.y+rFin.height);

		} catch (BadLocationException e) {
			System.out.println("modelToView: " + toString());
			e.printStackTrace();
		}
		// Null only when an offset cannot be mapped.
		return null;

    }


	/**
     *
     * @return True if this feature is curled, false otherwise.
     */
	public boolean isCollapsed()
	{
		return collapsed;
	}

	public void mouseClicked(MouseEvent e)
	{
		action();
		fireActionPerformed(e);
	}

	public void mouseEntered(MouseEvent e) {}

	public void mouseExited(MouseEvent e) {}

	public void mousePressed(MouseEvent e) {}

	public void mouseReleased(MouseEvent e) {}



	public void setInteractiveComponent(JTextComponent text, JComponent c)
	{
		AttributeSet s = getNode().getAttributes();

		// Used when the node has no attributes. StyleConstants.getFontSize falls back to its own
		// default when the size is not set.
		int fontSize = 14;
		if(s != null){
			fontSize = StyleConstants.getFontSize(s.copyAttributes());
		}
		c.setFont(c.getFont().deriveFont((float) fontSize));
		int heightBoton = c.getFontMetrics(c.getFont()).getAscent();

		c.setAlignmentY(0.9F);
		c.setCursor(Cursor.getDefaultCursor());
		c.addMouseListener(this);
		c.setBorder(BorderFactory.createEmptyBorder());
		// The button is a square whose side is the font ascent.
		c.setPreferredSize(new Dimension(heightBoton, heightBoton));
		c.setMaximumSize(new Dimension(heightBoton, heightBoton));
		c.setMinimumSize(new Dimension(heightBoton, heightBoton));

		MutableAttributeSet att = new SimpleAttributeSet();
		StyleConstants.setComponent(att, c);
		interactiveComponent = c;
		insertComponent(att);
	}


	/**
     * Inserts a component
     *
     * @param att - attributes for the component to be inserted
     */
	protected void insertComponent(MutableAttributeSet att)
	{
		try {
			// A single space carries the component attribute. Inserting at the node's start pushes
			// the start position past it, so the space sits at start - 1, outside the node: collapsing
			// keeps the button. The previous leaf's end is pushed too, so that leaf covers the space.
			int inicio = getNode().getStartPosition().getOffset();
			getNode().document.insertString(inicio, " ", att); /* void exception */
			// A position at offset 0 is not pushed by an insert there: the node's first leaf starts past the space.
			if(inicio == 0)
				((LeafNode)getNode().getFirstLeaf()).setStartPosition(getNode().document.createPosition(1));
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}

	/**
     * Adds an ActionListener to the CurledFeature
     *
     * @param listener - the ActionListener
     */
	public void addActionListener(ActionListener listener){
		// A listener is never added twice.
		if(!actionListeners.contains(listener))
            actionListeners.add(listener);
	}


	public ActionListener[] getActionListeners(){
		return (ActionListener[]) actionListeners.toArray(new ActionListener[0]);
	}

	/**
     * Removes an ActionListener the CurledFeature
     *
     * @param listener - the ActionListener
     */
	public void removeActionListener(ActionListener listener){
		actionListeners.remove(listener);
	}

    public void fireActionPerformed(MouseEvent e){
        for(int i=0; i<actionListeners.size(); i++){
            ((ActionListener)actionListeners.get(i)).actionPerformed(new ActionEvent(e.getSource(),e.getID(), ""));
        }
    }

	public NodeContent getAlternativeContent(){
		return alternativeContent;
	}

	public void setAlternativeContent(NodeContent alternativeContent) {
		this.alternativeContent = alternativeContent;
	}




}
