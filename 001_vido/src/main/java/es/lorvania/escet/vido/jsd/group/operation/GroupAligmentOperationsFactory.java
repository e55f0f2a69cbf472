/*
 * Maps four alignment labels to new operation instances and builds a Swing menu titled with the
 * factory name, one item per label; the same strings serve as menu text and as keys for
 * getOperation.
 */
package es.lorvania.escet.vido.jsd.group.operation;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class GroupAligmentOperationsFactory implements GroupOperationsFactory
{
    final String FACTORY_NAME = "Aligment";
    final String LEFT_ALIGN = "left align";
    final String RIGHT_ALIGN = "right align";
    final String TOP_ALIGN = "top align";
    final String BOTTON_ALIGN = "botton align";

    public GroupAligmentOperationsFactory()
    {
    }

    @Override
    public String getFactoryName()
    {
        return FACTORY_NAME;
    }

    @Override
    public GroupOperation getOperation(String tipo_operacion)
    {
        // Calling equals on the constant means a null label falls through to null instead of
        // throwing; matching is exact and case-sensitive.
        if(LEFT_ALIGN.equals(tipo_operacion)) return new LeftAlignGroupOperation();
        if(RIGHT_ALIGN.equals(tipo_operacion)) return new RightAlignGroupOperation();
        if(TOP_ALIGN.equals(tipo_operacion)) return new TopAlignGroupOperation();
        if(BOTTON_ALIGN.equals(tipo_operacion)) return new BottomAlignGroupOperation();

        return null;
    }

    @Override
    public JMenu getOperationsMenu()
    {
        JMenu menu = new JMenu(FACTORY_NAME);
        // Item text must stay equal to the constants tested in getOperation; no listeners are
        // attached here.
        menu.add(new JMenuItem(LEFT_ALIGN));
        menu.add(new JMenuItem(RIGHT_ALIGN));
        menu.add(new JMenuItem(TOP_ALIGN));
        menu.add(new JMenuItem(BOTTON_ALIGN));

        return menu;
    }

}
