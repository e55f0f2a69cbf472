/*
 * Moves each element of a group of two or more to the group's left x, keeping its y, width and
 * height; one or no elements leave everything as is.
 */
package es.lorvania.escet.vido.jsd.group.operation;

import es.lorvania.escet.vido.jsd.GraphicElement;
import es.lorvania.escet.vido.jsd.GraphicElementsGroup;

import java.util.List;

public class LeftAlignGroupOperation implements GroupOperation
{

    public LeftAlignGroupOperation()
    {

    }

    @Override
    public void executeOperation(GraphicElementsGroup g, List<GraphicElement> elementos_graficos)
    {
        if(elementos_graficos.size()>1)
        {
            int pos_x_grupo = g.getX();

            for(int i=0; i<elementos_graficos.size(); i++)
            {
                GraphicElement e = elementos_graficos.get(i);
                e.setBounds(pos_x_grupo, e.getY(), e.getWidth(), e.getHeight());
            }
        }
    }
}
