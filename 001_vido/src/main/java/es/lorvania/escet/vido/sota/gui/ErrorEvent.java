package es.lorvania.escet.vido.sota.gui;

import java.util.EventObject;

/**
 * Evento que se lanza cuando hay un error sintáctico o léxico.
 * 
 */
public class ErrorEvent extends EventObject {

	/**
	 * Tipos de errores que pueden lanzar el evento.
	 *
	 */
	public static enum ErrorType {
		/**
		 * The text is looked up once, when the enum is first used. A missing key gives "!key!".
		 */
		SINTACTICAL(Messages.getString("ErrorEvent.Sintactico")), //$NON-NLS-1$
		LEXICAL(Messages.getString("ErrorEvent.Lexico")); //$NON-NLS-1$
		
		
		String text;
		ErrorType(String text){
			this.text = text;
		}
		@Override
		public String toString() {
			return this.text;
		}
	}
	String message;
	ErrorType errorType;
	
	/**
	 * Constructor para hacer el evento.
	 * @param source generador del evento
	 * @param message mensaje del error
	 * @param errorType tipo de error que se ha producido
	 */
	public ErrorEvent(Object source, String message, ErrorType errorType) {
		super(source);
		setError(message, errorType);
	}
	
	/**
	 * Package-private so the engine can overwrite one reused event. A listener holding it will see
	 * later errors.
	 */
	void setError(String message, ErrorType errorType){
		this.message = message;
		this.errorType = errorType;
	}

	/**
	 * Devuelve el mensaje del error.
	 * @return el mensaje del error
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Devuelve el tipo de error.
	 * @return tipo de error
	 */
	public ErrorType getErrorType() {
		return errorType;
	}

}
