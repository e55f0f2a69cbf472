package es.lorvania.escet.vido.sota.gui;

import es.lorvania.escet.vido.sota.compiler.Token;

/**
 * Se corresponde al estado de la table de símbolos dentro del proceso de
 * animación del programa que se está editando. Principalmente guarda
 * el token que se termina de generar.
 * 
 * <p>El objetivo es generar una secuencia de {@link AnimationStep}
 * para crear una timeline para poder adelantar o atrasar en la animación del
 * compilador.
 * 
 * @see LoggerSymbolTable
 */
public class AnimationStep {
	
	Token token;
	/**
	 * 0 si el paso corresponde al procesado del token; en otro caso, número del paso
	 * dentro de la búsqueda realizada en la tabla de símbolos.
	 */
	int numberOfSearchTimes; 
	
	/**
	 * Constructor que genera el paso con el token que se genera.
	 * @param token token generado
	 * @param numberOfSearchTimes número del paso dentro de la búsqueda, 0 si no es de búsqueda
	 */
	public AnimationStep(Token token, int numberOfSearchTimes) {
		this.token = token;
		this.numberOfSearchTimes = numberOfSearchTimes;
	}
	
	public AnimationStep(Token token) {
		// A token step, not a search step; the engine runs the token's action for it.
		this(token, 0);
	}
	
	/**
	 * It will be 0 if no searching actions have been done. This number will be in that case referred
	 * to the destiny animation step reached in the searching. If the searching has been done twice, the first will
	 * be also 1, the second will be 2, so as... 
	 */
	public int getNumberOfSearchTimes(){
		return numberOfSearchTimes;
	}
	
	/**
	 * Token que se acaba de generar y que por tanto necesita que se haga sobre
	 * él la evaluación semántica en la {@link LoggerSymbolTable}
	 * @return Token que se acaba de generar
	 */
	public Token getToken() {
		return token;
	}
	
	public String toString() {
		// Gives the token's text, a colon and the search number, for example the token followed by
		// ":2".
		return new StringBuilder().append(token.toString()).append(":").append(numberOfSearchTimes).toString();
	}
}
