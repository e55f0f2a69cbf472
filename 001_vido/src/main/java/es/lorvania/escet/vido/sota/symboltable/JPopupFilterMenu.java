/*
 * A popup menu of four check boxes that show and edit the flags of one FilterManager. Each box
 * starts with the manager's current flag. Its action copies the box's selected state into the
 * matching setter, which notifies the manager's listeners.
 */
package es.lorvania.escet.vido.sota.symboltable;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPopupMenu;

public class JPopupFilterMenu extends JPopupMenu {
	
	
	FilterManager fm;
	JCheckBoxMenuItem add;
	
	JCheckBoxMenuItem create;
	JCheckBoxMenuItem exit;
	JCheckBoxMenuItem search;
	

	public JPopupFilterMenu(FilterManager fm) {
		
		this.fm=fm;
		add = new JCheckBoxMenuItem(new AbstractAction(Messages.getString("JPopupFilterMenu.ShowAddItem")) { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				// When the action runs, the check box has already toggled, so isSelected returns
				// the new state.
				JPopupFilterMenu.this.fm.setShowAddItem(JPopupFilterMenu.this.add.isSelected());
			}
		});
		add.setSelected(fm.isShowAddItem());
		
		create = new JCheckBoxMenuItem(new AbstractAction(Messages.getString("JPopupFilterMenu.ShowCreateScope")) { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				JPopupFilterMenu.this.fm.setShowCreateScope(JPopupFilterMenu.this.create.isSelected());
			}
		});
		create.setSelected(fm.isShowCreateScope());
		
		exit = new JCheckBoxMenuItem(new AbstractAction(Messages.getString("JPopupFilterMenu.ShowExitScope")) { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				JPopupFilterMenu.this.fm.setShowExitScope(JPopupFilterMenu.this.exit.isSelected());
			}
		});
		exit.setSelected(fm.isShowExitScope());
		
		search = new JCheckBoxMenuItem(new AbstractAction(Messages.getString("JPopupFilterMenu.ShowSearchItemOrSubprogram")) { //$NON-NLS-1$
			public void actionPerformed(ActionEvent e) {
				JPopupFilterMenu.this.fm.setShowSearchIdentifier(JPopupFilterMenu.this.search.isSelected());
			}
		});
		search.setSelected(fm.isShowSearchIdentifier());
		
		// This calls JPopupMenu.add(JMenuItem), which is separate from the field named add. The
		// items appear in the menu in this order.
		add(add);
		add(create);
		add(exit);
		add(search);
		
	}

}
