/**
 * Muestra la presentación general de la aplicación
 * 
 * 
 */
public class Presentacion {

	public static void main(String[] args) {
		// Thirty slides: the viewer steps from diapositiva1.xml to diapositiva30.xml.
		new VisorDiapositivas(30);
	}

}
