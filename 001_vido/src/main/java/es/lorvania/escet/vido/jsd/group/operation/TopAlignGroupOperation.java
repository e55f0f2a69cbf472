/*
 * Moves each element of a group of two or more to the group's top y, keeping its x, width and
 * height; with fewer elements nothing changes.
 */
package es.lorvania.escet.vido.jsd.group.operation;

import es.lorvania.escet.vido.jsd.GraphicElement;
import es.lorvania.escet.vido.jsd.GraphicElementsGroup;

import java.util.List;

public class TopAlignGroupOperation implements GroupOperation
{

    public TopAlignGroupOperation()
    {

    }

    @Override
    public void executeOperation(GraphicElementsGroup g, List<GraphicElement> elementos_graficos)
    {
        if(elementos_graficos.size()>1)
        {
            int y_grupo = g.getY();

            for(int i=0; i<elementos_graficos.size(); i++)
            {
                GraphicElement e = elementos_graficos.get(i);
                e.setBounds(e.getX(), y_grupo, e.getWidth(), e.getHeight());
            }
        }
    }
}
