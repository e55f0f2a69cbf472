package es.lorvania.escet.vido.jsd.group.operation;

import es.lorvania.escet.vido.jsd.GraphicElement;
import es.lorvania.escet.vido.jsd.GraphicElementsGroup;

import java.util.List;

public interface GroupOperation
{
    /**
     * The implementations in this package keep each element's size and move it relative to the group's
     * bounds.
     */
    public void executeOperation(GraphicElementsGroup g_graphic_element_group, List<GraphicElement> elementos_graficos);
}
