/*
 * Moves each element of a group of two or more so its bottom edge sits on the group's bottom edge,
 * keeping its x and size; fewer elements change nothing.
 */
package es.lorvania.escet.vido.jsd.group.operation;

import es.lorvania.escet.vido.jsd.GraphicElement;
import es.lorvania.escet.vido.jsd.GraphicElementsGroup;

import java.util.List;

public class BottomAlignGroupOperation implements GroupOperation
{

    public BottomAlignGroupOperation()
    {

    }

    @Override
    public void executeOperation(GraphicElementsGroup g, List<GraphicElement> elementos_graficos)
    {
        if(elementos_graficos.size()>1)
        {
            int y_abajo = g.getY() + g.getHeight();

            for(int i=0; i<elementos_graficos.size(); i++)
            {
                GraphicElement e = elementos_graficos.get(i);
                // Group y 10, height 100 gives a bottom of 110, so an element 30 tall gets y 80.
                int nueva_pos_y = y_abajo - e.getHeight();
                
                e.setBounds(e.getX(), nueva_pos_y, e.getWidth(), e.getHeight());
            }
        }
    }
}
