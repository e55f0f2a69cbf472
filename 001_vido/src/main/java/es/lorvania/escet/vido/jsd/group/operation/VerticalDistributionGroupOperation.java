package es.lorvania.escet.vido.jsd.group.operation;

import es.lorvania.escet.vido.jsd.GraphicElement;
import es.lorvania.escet.vido.jsd.GraphicElementsGroup;

import java.util.List;
import java.util.Vector;

/**
 * Stacks elements top to bottom from the group's y, in order of their current y, with equal gaps.
 * Nothing changes if the heights exceed the group's height or there are fewer than two elements.
 * The size check comes before the division by size-1.
 */
public class VerticalDistributionGroupOperation implements GroupOperation
{

    public VerticalDistributionGroupOperation()
    {

    }

    @Override
    public void executeOperation(GraphicElementsGroup g_graphic_element_group, List<GraphicElement> elementos_graficos)
    {
        // calcular alto total de los elementos graficos
        int total_height = 0;
        
        // Example: group height 240 with heights 40, 40, 40 leaves 120 free, so the gap is 120/2 =
        // 60. Integer division drops any remainder.
        for(int i=0; i<elementos_graficos.size(); i++)
        {
            GraphicElement e = elementos_graficos.get(i);
            total_height = total_height + e.getHeight();
        }

        // calcular espacio vertical libre
        int espacio_vertical_libre = g_graphic_element_group.getHeight() - total_height;

        // si los componentes no caben con una distribucion vertical se retorna sin cambiar nada
        if(espacio_vertical_libre < 0) return;

        // con menos de dos elementos no hay nada que distribuir
        if(elementos_graficos.size() < 2) return;

        // calcular el espacio entre componentes
        int espacio_entre_componentes = espacio_vertical_libre / (elementos_graficos.size()-1);

        // crear un auxiliar
        Vector aux = new Vector();
        // The copy is searched and shrunk, so the caller's list keeps its contents and order.
        aux.addAll(elementos_graficos);

        // posicion y inicial
        int nueva_y = g_graphic_element_group.getY();

        // buscar el elemento de la lista que tenga menor posicion en y
        for(int i=0; i<(elementos_graficos.size()-1); i++)
        {
            // Reset on every pass. For equal y, the earlier list entry is picked first.
            int min_y = Integer.MAX_VALUE;
            GraphicElement elemento_mas_alto = null;

            for(int j=0; j<aux.size(); j++)
            {
                GraphicElement e = (GraphicElement)aux.get(j);
                int y = e.getY();

                if(y < min_y)
                {
                    min_y = y;
                    elemento_mas_alto = e;
                }
            }

            // quitarlo de la lista
            aux.remove(elemento_mas_alto);

            // colocarlo en su posicion
            elemento_mas_alto.setBounds(elemento_mas_alto.getX(), nueva_y, elemento_mas_alto.getWidth(), elemento_mas_alto.getHeight());

            // actualizar posicion en y
            nueva_y = nueva_y + elemento_mas_alto.getHeight() + espacio_entre_componentes;
        }
    }
}
