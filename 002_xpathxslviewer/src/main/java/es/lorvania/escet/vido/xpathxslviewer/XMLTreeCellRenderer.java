package es.lorvania.escet.vido.xpathxslviewer;

import javax.swing.tree.DefaultTreeCellRenderer;

/** Tree cell renderer that shows the nodes without icons. */
public class XMLTreeCellRenderer extends DefaultTreeCellRenderer 
{
	
	public XMLTreeCellRenderer() 
	{
		// With null icons, rows show only the HTML label.
		setOpenIcon (null);
		setClosedIcon (null);
		setLeafIcon(null) ;
	}
}
