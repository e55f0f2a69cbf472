/*
 * A button with an arrow icon to the right of its caption. A click on the arrow area opens a popup
 * listing every action, and a click elsewhere runs the action at index defaultAction. The action
 * array and default index can be replaced later through the setters, and both click paths read the
 * current values.
 */
package es.lorvania.escet.vido.agui;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

public class JDeployButton extends JButton {
	int defaultAction;
	Action[] actions;
	Icon icon;

	public JDeployButton(String caption, Action[] actions, int defaultAction) {
		super(caption);

		URL url=JDeployButton.class.getClassLoader().getResource("es/lorvania/escet/vido/agui/flecha.gif");
		icon=new ImageIcon(url);
		setIcon(icon);
		// Placing the text left puts the icon at the right edge, which is the area the click test
		// treats as the arrow.
		setHorizontalTextPosition(LEFT);

		this.defaultAction = defaultAction;
		this.actions = actions;
		addMouseListener(new MouseListener() {

			public void mouseClicked(MouseEvent e) {
				thisMouseClicked(e);
			}

			public void mousePressed(MouseEvent e) {
			}

			public void mouseReleased(MouseEvent e) {
			}

			public void mouseEntered(MouseEvent e) {
			}

			public void mouseExited(MouseEvent e) {
			}
		});
	}

	public JDeployButton(String caption, Action[] actions) {
		this(caption, actions, 0);
	}

	protected void thisMouseClicked(MouseEvent e) {
		if (isEnabled()) {
			// The text ends where the icon begins: for width 120, right margin 14, icon width 10
			// and gap 4, endTextX is 92, so clicks right of x = 92 open the popup.
			int endTextX = getWidth() - getMargin().right
					- icon.getIconWidth() - getIconTextGap();
			if (e.getX() > endTextX) { // display popup
				displayPopup();
			} else { // performs default action
				// Nothing runs when no actions are set; the event's source is this button.
				if (actions != null && actions.length > 0)
					actions[defaultAction].actionPerformed(new ActionEvent(
							this, ActionEvent.ACTION_PERFORMED, null));
			}
		}
	}

	protected void displayPopup() {
		JPopupMenu jp = new JPopupMenu();
		for (int i = 0; i < actions.length; i++) {
			jp.add(new JMenuItem(actions[i]));
		}
		// The popup opens just below the button's lower-left corner.
		jp.show(this, 0, getHeight());
	}
	
	public void setActions(Action[] actions)
	{
		this.actions=actions;	
	}
	
	public void setDefaultAction(int defaultAction)
	{
		this.defaultAction=defaultAction;
	}
}
