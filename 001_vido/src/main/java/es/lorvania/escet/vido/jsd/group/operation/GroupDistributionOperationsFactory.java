/*
 * Maps the labels Vertical and Horizontal to new distribution operations and builds a menu titled
 * Distribution with one item per label.
 */
package es.lorvania.escet.vido.jsd.group.operation;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class GroupDistributionOperationsFactory implements GroupOperationsFactory
{
    final String FACTORY_NAME = "Distribution";
    final String VERTICAL = "Vertical";
    final String HORIZONTAL = "Horizontal";

    public GroupDistributionOperationsFactory()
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
        // Here equals is called on the argument, so a null label throws NullPointerException;
        // unknown labels return null.
        if(tipo_operacion.equals(VERTICAL)) return new VerticalDistributionGroupOperation();
        if(tipo_operacion.equals(HORIZONTAL)) return new HorizontalDistributionGroupOperation();

        return null;
    }

    @Override
    public JMenu getOperationsMenu()
    {
        JMenu menu = new JMenu(FACTORY_NAME);
        menu.add(new JMenuItem(VERTICAL));
        menu.add(new JMenuItem(HORIZONTAL));

        return menu;
    }

}
