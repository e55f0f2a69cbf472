package es.lorvania.escet.vido.jsd.group.operation;

import javax.swing.JMenu;

public interface GroupOperationsFactory
{
    public String getFactoryName();
    /**
     * The factories in this package return null for names they do not know.
     */
    public GroupOperation getOperation(String tipo_operacion);
    public JMenu getOperationsMenu();
}
