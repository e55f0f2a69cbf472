package es.lorvania.escet.vido.sota.gui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 *
 * Menu to set the text size.
 * 
 * @see TextSizeManager
 */
public class JMenuTextSize extends JMenu{

	TextSizeManager tsm;
	
	/**
	 * Constructor. 
	 * @param tsm TextSizeManager to set the text size
	 */
	public JMenuTextSize(TextSizeManager tsm) {
		// This uses es.lorvania.escet.vido.sota.Messages, not this package's Messages class of the
		// same simple name.
		super(es.lorvania.escet.vido.sota.Messages.getString("JMenuTextSize.TextSize"));
		
		this.tsm = tsm;
		
		JMenuItem increment = new JMenuItem(new AbstractAction(es.lorvania.escet.vido.sota.Messages.getString("JMenuTextSize.IncTextSize")){
			public void actionPerformed(ActionEvent e) {
				// The qualified this reaches the menu's field from inside the anonymous
				// AbstractAction.
				JMenuTextSize.this.tsm.incrementTextSize();
			}} );
		
		JMenuItem decrement = new JMenuItem(new AbstractAction(es.lorvania.escet.vido.sota.Messages.getString("JMenuTextSize.DecTextSize")){
			
			public void actionPerformed(ActionEvent e) {
				JMenuTextSize.this.tsm.decrementTextSize();
			}});
		
		this.add(increment);
		this.add(decrement);
		
	}

}
