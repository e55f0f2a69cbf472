/*
 * Aligns each element of a group of two or more so its right edge meets the group's right edge,
 * keeping its y and size.
 */
package es.lorvania.escet.vido.jsd.group.operation;

import es.lorvania.escet.vido.jsd.GraphicElement;
import es.lorvania.escet.vido.jsd.GraphicElementsGroup;

import java.util.List;

public class RightAlignGroupOperation implements GroupOperation
{

    public RightAlignGroupOperation()
    {

    }

    @Override
    public void executeOperation(GraphicElementsGroup g, List<GraphicElement> elementos_graficos)
    {
        if(elementos_graficos.size()>1)
        {
            int x_derecha = g.getX() + g.getWidth();

            for(int i=0; i<elementos_graficos.size(); i++)
            {
                GraphicElement e = elementos_graficos.get(i);
                // Group x 20, width 200 gives a right edge of 220, so an element 50 wide goes to x
                // 170.
                int nueva_pos_x = x_derecha - e.getWidth();
                
                e.setBounds(nueva_pos_x, e.getY(), e.getWidth(), e.getHeight());
            }
        }
    }
}
