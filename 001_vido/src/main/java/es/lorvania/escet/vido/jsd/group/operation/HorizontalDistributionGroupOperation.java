package es.lorvania.escet.vido.jsd.group.operation;

import es.lorvania.escet.vido.jsd.GraphicElement;
import es.lorvania.escet.vido.jsd.GraphicElementsGroup;

import java.util.List;
import java.util.Vector;

public class HorizontalDistributionGroupOperation implements GroupOperation
{
    public HorizontalDistributionGroupOperation()
    {

    }

    /**
     * Places elements left to right from the group's x, in order of their current x, with equal
     * gaps. Nothing changes if the widths exceed the group's width or there are fewer than two
     * elements. The size check comes before the division by size-1.
     */
    @Override
    public void executeOperation(GraphicElementsGroup g_graphic_element_group, List<GraphicElement> elementos_graficos)
    {
        // calcular ancho total de los elementos graficos
        int total_width = 0;

        // Example: group width 300 with widths 50, 50, 50 leaves 150 free, so the gap is 150/2 =
        // 75. Integer division drops any remainder.
        for(int i=0; i<elementos_graficos.size(); i++)
        {
            GraphicElement e = elementos_graficos.get(i);
            total_width = total_width + e.getWidth();
        }

        // calcular espacio horizontal libre
        int espacio_horizontal_libre = g_graphic_element_group.getWidth() - total_width;

        // si los componentes no caben con una distribucion horizontal se retorna sin cambiar nada
        if(espacio_horizontal_libre < 0) return;

        // con menos de dos elementos no hay nada que distribuir
        if(elementos_graficos.size() < 2) return;

        // calcular el espacio entre componentes
        int espacio_entre_componentes = espacio_horizontal_libre / (elementos_graficos.size()-1);

        // crear un auxiliar
        Vector aux = new Vector();
        // The copy is searched and shrunk, so the caller's list keeps its contents and order.
        aux.addAll(elementos_graficos);

        // posicion x inicial
        int nueva_x = g_graphic_element_group.getX();

        // buscar el elemento de la lista que tenga menor posicion en x
        for(int i=0; i<(elementos_graficos.size()-1); i++)
        {
            // Reset on every pass. The strict comparison below means that, for equal x, the
            // earlier list entry is picked first.
            int min_x = Integer.MAX_VALUE;
            GraphicElement elemento_mas_a_la_izquierda = null;

            for(int j=0; j<aux.size(); j++)
            {
                GraphicElement e = (GraphicElement)aux.get(j);
                int x = e.getX();

                if(x < min_x)
                {
                    min_x = x;
                    elemento_mas_a_la_izquierda = e;
                }
            }

            // quitarlo de la lista
            aux.remove(elemento_mas_a_la_izquierda);

            // colocarlo en su posicion
            elemento_mas_a_la_izquierda.setBounds(nueva_x, elemento_mas_a_la_izquierda.getY(), elemento_mas_a_la_izquierda.getWidth(), elemento_mas_a_la_izquierda.getHeight());

            // actualizar posicion en x
            nueva_x = nueva_x + elemento_mas_a_la_izquierda.getWidth() + espacio_entre_componentes;
        }
    }
}
