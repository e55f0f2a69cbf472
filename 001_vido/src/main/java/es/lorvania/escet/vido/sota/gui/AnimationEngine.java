package es.lorvania.escet.vido.sota.gui;

import es.lorvania.escet.vido.sota.compiler.ParseException;
import es.lorvania.escet.vido.sota.compiler.PascalParser;
import es.lorvania.escet.vido.sota.compiler.Token;
import es.lorvania.escet.vido.sota.compiler.TokenMgrError;
import es.lorvania.escet.vido.sota.compiler.stactions.SearchIdentifierAction;
import es.lorvania.escet.vido.sota.compiler.stactions.SymbolTableAction;
import es.lorvania.escet.vido.sota.gui.actions.ImperativeAction;
import es.lorvania.escet.vido.sota.gui.actions.ListenerAction;
import es.lorvania.escet.vido.sota.gui.actions.NumericalChangeAction;
import es.lorvania.escet.vido.sota.gui.actions.ToolbarModel;
import es.lorvania.escet.vido.sota.symboltable.LoggerSymbolTable;
import es.lorvania.escet.vido.sota.symboltable.SearchEvent;
import es.lorvania.escet.vido.sota.symboltable.SearchListener;
import es.lorvania.escet.vido.sota.symboltable.SymbolTable;
import es.lorvania.escet.vido.sota.symboltable.simplest.SimpleSymbolTable;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.Timer;
import javax.swing.event.EventListenerList;
import javax.swing.text.Document;

/**
 * Motor que permite animar el funcionamiento de la aplicacion.
 * 
 * Ofrece sus acciones implementando {@link ToolbarModel} y usa un {@link PascalParser} para crear
 * la secuencia de {@link AnimationStep}'s usada durante la animacion.
 * 
 * <p>
 * Cuando se produce un error de compilacion se avisa a los {@link ErrorListener} suscritos.
 * 
 * <p>Cuando se pasa por un {@link AnimationStep} se avisa con un {@link EventObject} a todos los {@link AnimationListener}'s añadidos
 * @see LoggerSymbolTable
 */
public class AnimationEngine implements ToolbarModel, SearchListener{
	
	/**
	 * Identificador de los botones de la barra de herramientas referidos
	 * a este motor
	 */
	public enum AnimationControl {
		START, //iniciar la animación
		PAUSE, //pausar la animación
		STOP, //detener la animación
		NEXT_STEP, //ejecutar el siguiente paso de la animación
		PREVIOUS_STEP, //ejecutar el paso anterior de la animación
		ANIMATION; //ejecutar la animación
	}
	
	/** 0 - nada de animacion, 100 - animacion maxima */
	int animationSpeed = 50;
	
	List<ListenerAction> actions = new ArrayList<ListenerAction>();
	Document d;
	LoggerSymbolTable st;
	
	/** indice del paso de animacion actual */
	int actualAnimationStep = -1;
	
	PascalParser pascalParser = new PascalParser();
	EventListenerList listenerList = new EventListenerList();
	EventObject animationEvent;
	
	private boolean tokenProcessing = true;
	private ErrorEvent errorEvent;
	private Timer timer;
	
	/** animation steps containing the timeline */
	private List<AnimationStep> animationSteps;

	/**
	 * 
	 * @param d document containing the source code
	 * @param st table used to store all the context results in each animation step
	 */
	public AnimationEngine(Document d, LoggerSymbolTable st) {
		super();
		// Registers as a search listener so that when a search finishes on the shown table,
		// searchFinished re-enables the previous-step button unless the animation timer runs.
		st.addSearchListener(this);
		this.d = d;
		this.st = st;
		Icon startIcon = new ImageIcon(getClass().getResource("icons/button_ok.png"));
		Icon stopIcon = new ImageIcon(getClass().getResource("icons/cancel.png"));
		Icon nextStepIcon = new ImageIcon(getClass().getResource("icons/1rightarrow.png"));
		Icon previousStepIcon = new ImageIcon(getClass().getResource("icons/1leftarrow.png"));
		Icon pauseIcon = new ImageIcon(getClass().getResource("icons/pause.png"));
		Icon animationIcon = new ImageIcon(getClass().getResource("icons/play.png"));

		start = new ImperativeActionAC(Messages.getString("AnimationEngine.StartCompilation"), startIcon, ImperativeAction.ExecutionMode.EVENT_THREAD,AnimationControl.START); //$NON-NLS-1$
		stop = new ImperativeActionAC(Messages.getString("AnimationEngine.StopCompilation"), stopIcon, ImperativeAction.ExecutionMode.EVENT_THREAD, AnimationControl.STOP); //$NON-NLS-1$
		nextStep = new ImperativeActionAC(Messages.getString("AnimationEngine.NextStep"), nextStepIcon, ImperativeAction.ExecutionMode.EVENT_THREAD, AnimationControl.NEXT_STEP); //$NON-NLS-1$
		previousStep = new ImperativeActionAC(Messages.getString("AnimationEngine.PreviousStep"), previousStepIcon, ImperativeAction.ExecutionMode.EVENT_THREAD, AnimationControl.PREVIOUS_STEP); //$NON-NLS-1$
		animation = new ImperativeActionAC(Messages.getString("AnimationEngine.StartAnimation"), animationIcon, ImperativeAction.ExecutionMode.EVENT_THREAD, AnimationControl.ANIMATION); //$NON-NLS-1$
		pause = new ImperativeActionAC(Messages.getString("AnimationEngine.PauseAnimation"), pauseIcon, ImperativeAction.ExecutionMode.EVENT_THREAD, AnimationControl.PAUSE); //$NON-NLS-1$
		speed = new NumericalChangeAction(Messages.getString("AnimationEngine.AnimationSpeed"), 0, 100, animationSpeed); //$NON-NLS-1$
		actions.add(start);
		actions.add(stop);
		actions.add(previousStep);
		actions.add(nextStep);
		actions.add(pause);
		actions.add(animation);
		actions.add(speed);
		start.setEnabled(true);
		pause.setEnabled(false);
		stop.setEnabled(false);
		previousStep.setEnabled(false);
		nextStep.setEnabled(false);
		animation.setEnabled(false);
		speed.setEnabled(true);
		// The delay is set from animationSpeed before each run in animation(); each tick advances
		// exactly one step, and a tick on the last step pauses the animation.
		timer = new Timer(0, new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				if (actualAnimationStep == animationSteps.size()-1)
					pause();
				else nextStep();
			}
		});
	}

	ImperativeAction start;
	ImperativeAction pause;
	ImperativeAction stop;
	ImperativeAction nextStep;
	ImperativeAction previousStep;
	ImperativeAction animation;
	
	NumericalChangeAction speed;

	public List<ListenerAction> getActions() {
		return actions;
	}

	public void executeImperativeAction(ImperativeAction ea) {
		// Every imperative action this engine creates is an ImperativeActionAC, so the cast holds;
		// any other ImperativeAction passed in throws ClassCastException.
		ImperativeActionAC ac = (ImperativeActionAC) ea;
		animationControl(ac.getAnimationControl());
	}

	public void executeNumericalChange(NumericalChangeAction ea, int value) {
		// Only the speed action is handled; any other NumericalChangeAction throws Error.
		if (ea == speed)
			setAnimationSpeed(value);
		else throw new Error();
	}

	public void addAnimationListener(AnimationListener listener){
		listenerList.add(AnimationListener.class, listener);
	}
	
	public void removeAnimationListener(AnimationListener listener){
		listenerList.remove(AnimationListener.class, listener);
	}
	
	public void addErrorListener(ErrorListener listener){
		listenerList.add(ErrorListener.class, listener);
	}
	
	public void removeErrorListener(ErrorListener listener){
		listenerList.remove(ErrorListener.class, listener);
	}
	
	public void animationControl(AnimationControl animationControl) {
		switch(animationControl){
		case START: start();
			break;
		case PAUSE: pause();
			break;
		case STOP: stop();
			break;
		case NEXT_STEP: nextStep();
			break;
		case PREVIOUS_STEP: previousStep();
			break;
		case ANIMATION: animation();
		};
	}

	/** 
	 * Parses the source code, makes steps animation, inits the symbol table and highlights first step. 
	 * Enables actions.
	 *<BR><BR> 
	 * If errors occur, notifies {@link ErrorListener#errorProduced(ErrorEvent)}
	 */
	private void start() {
		try {
			// If parsing fails, nothing below runs, so the step index, steps and buttons keep
			// their previous values.
			List<Token> tokens = pascalParser.parsePascal(d);
			actualAnimationStep = 0;
			
			animationSteps = createAnimationSteps(tokens);
			
			// Resets the shown table and runs step 0's action (the program token opens the first
			// scope) before step 0 is highlighted; later actions are replayed step by step.
			goToPreviousAnimationStep(0);
			highLightActualToken();
			start.setEnabled(false);
			stop.setEnabled(true);
			nextStep.setEnabled(true);
			previousStep.setEnabled(false);
			animation.setEnabled(true);
			fireAnimationStarted();
		} catch (ParseException e) {
			fireErrorProduced(e.getMessage(), ErrorEvent.ErrorType.SINTACTICAL);
		} catch (TokenMgrError e){
			fireErrorProduced(e.getMessage(), ErrorEvent.ErrorType.LEXICAL);
		}
	}

	/**
	 * Builds the animation steps running the token actions on an auxiliary symbol table.
	 * Each identifier search adds one extra step for every step of the search.
	 */
	private List<AnimationStep> createAnimationSteps(List<Token> tokens) {
		// A separate table is used so that building the timeline leaves the shown table untouched.
		SymbolTable symbolTable = new SimpleSymbolTable();
		symbolTable.setAllowNestedIdentifiers(true);
		symbolTable.getJComponent();
		List<AnimationStep> animationSteps = new ArrayList<AnimationStep>();
		class CounterSearchListener implements SearchListener{
			public boolean finished = false;
			public void searchFinished(SearchEvent e) {
				finished = true;
			}
		} 
		CounterSearchListener csl = new CounterSearchListener();
		symbolTable.addSearchListener(csl);
		for (Token t: tokens){
			animationSteps.add(new AnimationStep(t));
			
			SymbolTableAction sta = t.getAction();
			boolean waitForSearch = false;
			if (sta instanceof SearchIdentifierAction){
					waitForSearch = true;
					// Cleared before doAction, so the loop below waits for this search's own
					// finish.
					csl.finished = false;
				}

			if (sta != null){
				sta.doAction(symbolTable);
			}
			if (waitForSearch){
				int i = 1;
				// The loop ends only when the table reports searchFinished. A step is added after
				// each call, so a search that finishes on the third call gives (t,0), (t,1),
				// (t,2), (t,3). A search that finishes inside doAction adds no extra steps.
				while (!csl.finished){
					symbolTable.nextAnimationStep();
					animationSteps.add(new AnimationStep(t, i));
					i++;
				}
			}
		}
		return animationSteps;
	}

	/**
	 * Disables the animation action, enables pause action, and starts the {@link Timer}
	 */
	private void animation() {
		animation.setEnabled(false);
		pause.setEnabled(true);
		nextStep.setEnabled(false);
		previousStep.setEnabled(false);
		// Speed may have changed since the last run, so it is applied before the timer starts.
		setAnimationSpeedInTimer();
		timer.setInitialDelay(0);
		timer.start();
	}

	private void setAnimationSpeedInTimer() {
		// The delay is in milliseconds. Speed 50 gives 500 ms, 100 gives 0 ms and 0 gives 1000 ms.
		timer.setDelay((100-animationSpeed)*10);
	}

	/**
	 * Stops the animation and mades enable and disable operations.
	 */
	private void stop() {
		start.setEnabled(true);
		nextStep.setEnabled(false);
		previousStep.setEnabled(false);
		pause.setEnabled(false);
		stop.setEnabled(false);
		animation.setEnabled(false);
		// The step index is not reset here; start() parses again and sets it back to 0.
		if (timer.isRunning())
			timer.stop();
		fireAnimationFinished();
	}
	
	/**
	 * Stops the animation, and updates buttons.
	 */
	private void pause() {
		animation.setEnabled(true);
		pause.setEnabled(false);
		timer.stop();
		// This must come after timer.stop(), because checkNextAndPreviousButtons does nothing
		// while the timer runs.
		checkNextAndPreviousButtons();
	}

	public void searchFinished(SearchEvent e) {
		// While the timer runs, previous stays disabled as set in animation().
		if (!timer.isRunning())
			previousStep.setEnabled(true);
		tokenProcessing = true;
	}
	
	/**
	 * Goes to the previous animation step.
	 */
	private void previousStep() {
		goToAnimationStep(actualAnimationStep-1);
	}
	
	/**
	 * Index must lie in 0..getNumberOfAnimationSteps()-1, otherwise animationSteps.get throws. An
	 * equal index only re-highlights the step. Also called by the timeline slider.
	 */
	public void goToAnimationStep(int indexOfAnimationStep) {
		
		if (actualAnimationStep > indexOfAnimationStep)
			goToPreviousAnimationStep(indexOfAnimationStep);
		else if (actualAnimationStep < indexOfAnimationStep)
			goToBeyondAnimationStep(indexOfAnimationStep);

		highLightActualToken();

		checkNextAndPreviousButtons();
	}

	private void goToBeyondAnimationStep(int animationStep) {
		// Token steps run the token's action on the shown table after setting it as the actual
		// token. Search steps only advance the pending search by one.
		for (int i=actualAnimationStep+1; i<=animationStep; i++){
			AnimationStep as = animationSteps.get(i);
			if (as.getNumberOfSearchTimes() == 0){
				Token t = as.getToken();
				SymbolTableAction sta = t.getAction();
				if (sta != null){
					st.setActualToken(t);
					sta.doAction(st);
				}
			} else
				st.nextAnimationStep();
		}
		actualAnimationStep = animationStep;
	}

	/**
	 * Inits the symbol table and, from the first animation step until the destiny
	 * animation step, reapplies the symbol table actions. Steps of a searching
	 * only pass to the next animation step of the searching.
	 */
	private void goToPreviousAnimationStep(int animationStep) {
		// Actions cannot be undone, so going back resets the table and replays every step from 0.
		// The cost grows with the target index.
		st.init();
		for (int i=0; i<=animationStep; i++){
			AnimationStep as = animationSteps.get(i);
			if (as.getNumberOfSearchTimes() == 0){
				Token t = as.getToken();
				SymbolTableAction sta = t.getAction();
				if (sta != null){
					st.setActualToken(t);
					sta.doAction(st);
				}
			} else
				st.nextAnimationStep();
		}
		actualAnimationStep = animationStep;
	}

	/**
	 * Goes to the next animation step.
	 */
	private void nextStep() {
		goToAnimationStep(actualAnimationStep+1);
		
	}
	
	public AnimationStep getActualAnimationStep(){
		// Valid only after a successful start(); before that animationSteps is null.
		return animationSteps.get(actualAnimationStep);
	}

	/**
	 * Checks the next and previous buttons when the timer is not running. If the actual
	 * animation step is the first the previous button is disabled, and if it's the last
	 * the next button is disabled.
	 */
	private void checkNextAndPreviousButtons() {
		// While the timer runs, both buttons stay disabled as set in animation().
		if (!timer.isRunning()){
			if (actualAnimationStep == 0)
				previousStep.setEnabled(false);
			else previousStep.setEnabled(true);
			
			if (actualAnimationStep == animationSteps.size()-1)
				nextStep.setEnabled(false);
			else nextStep.setEnabled(true);
		}
			
	}

	
	/**
	 * Calls the method that fire an event to highlight the actual token.
	 */
	private void highLightActualToken(){
		fireTokenHighLight(getActualAnimationStep());
	}

	private void fireTokenHighLight(AnimationStep ae) {
		Object listeners[] = listenerList.getListenerList();
		// EventListenerList stores pairs of class and listener. Walking backwards two at a time
		// notifies the last added listener first.
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == AnimationListener.class) {
				// One EventObject, created lazily, is shared by all animation events; its source
				// is always this engine. Listeners query the engine for the current step.
				if (animationEvent == null)
					animationEvent = new EventObject(this);
				((AnimationListener) listeners[i + 1]).animationStepChanged(animationEvent);
			}
		}

	}
	
	private void fireAnimationStarted() {
		Object listeners[] = listenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == AnimationListener.class) {
				if (animationEvent == null)
					animationEvent = new EventObject(this);
				((AnimationListener) listeners[i + 1]).compilationStarted(animationEvent);
			}
		}

	}
	
	private void fireAnimationFinished() {
		Object listeners[] = listenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == AnimationListener.class) {
				if (animationEvent == null)
					animationEvent = new EventObject(this);
				((AnimationListener) listeners[i + 1]).compilationFinished(animationEvent);
			}
		}

	}
	
	/** ErrorEvent will be reused */
	private void fireErrorProduced(String message, ErrorEvent.ErrorType errorType) {
		Object listeners[] = listenerList.getListenerList();
		for (int i = listeners.length - 2; i >= 0; i -= 2) {
			if (listeners[i] == ErrorListener.class) {
				// One ErrorEvent is reused and overwritten on each error, so listeners must not
				// keep it. It is only created once an ErrorListener exists.
				if (errorEvent == null)
					errorEvent = new ErrorEvent(this, message, errorType);
				else errorEvent.setError(message, errorType);
				((ErrorListener) listeners[i + 1]).errorProduced(errorEvent);
			}
		}
	}
	
	/**
	 * Devuelve la velocidad de animación donde 0 es nada de animación y 100 la animación máxima
	 * @return la velocidad de animación
	 */
	public int getAnimationSpeed() {
		return animationSpeed;
	}

	/**
	 * Establece la velocidad de animación donde 0 es nada de animación y 100 la animación máxima
	 * @param animationSpeed
	 */
	public void setAnimationSpeed(int animationSpeed) {
		// Speed is not clamped here; the speed action limits it to 0..100. Above 100 the delay
		// turns negative, and Timer.setDelay rejects that with IllegalArgumentException.
		this.animationSpeed = animationSpeed;
		setAnimationSpeedInTimer();
	}

	/**
	 * Sets the document that should compile.
	 */
	public void setDocument(Document document) {
		// The new document is used only at the next start(); the current steps are kept.
		this.d = document;
	}
	
	public int getNumberOfAnimationSteps(){
		// Valid only after a successful start(); before that animationSteps is null.
		return animationSteps.size();
	}
	
	public int getIndexOfActualAnimationStep(){
		return actualAnimationStep;
	}
}
