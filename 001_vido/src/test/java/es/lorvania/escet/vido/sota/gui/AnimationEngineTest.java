/*
 * Drives an AnimationEngine over the code in a JTextArea and, through the log of a
 * LoggerSymbolTable wrapping a SimpleSymbolTable, checks what each search found; that stepping
 * back, jumping and stopping lead to the same log as a straight run; that timed animation stops on
 * the last step; and that lexical and syntax errors reach error listeners. Each test gets fresh
 * fields, with the start-up program loaded and nested identifiers allowed.
 */
package es.lorvania.escet.vido.sota.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.lorvania.escet.vido.sota.symboltable.LoggerSymbolTable;
import es.lorvania.escet.vido.sota.symboltable.simplest.SimpleSymbolTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class AnimationEngineTest {

	/**
	 * The logger keeps one entry per table call; the string form of getLog is what the tests
	 * compare.
	 */
	LoggerSymbolTable table = new LoggerSymbolTable(new SimpleSymbolTable());
	JTextArea code = new JTextArea();
	AnimationEngine engine = new AnimationEngine(code.getDocument(), table);
	// Loads the start-up program into the text area, as the frame does.
	TanimCodeManager tcm = new TanimCodeManager(code, engine);
	{
		// As the frame sets it.
		table.setAllowNestedIdentifiers(true);
	}

	/**
	 * Declares a variable and a procedure and calls escribir, declared nowhere, so searches that
	 * find and fail to find both show up.
	 */
	static final String CALLS = "program p;\n"
			+ "var temporal: integer;\n"
			+ "procedure acumular(n: integer);\n"
			+ "begin temporal := n end;\n"
			+ "begin\n"
			+ "  temporal := 1;\n"
			+ "  acumular(2);\n"
			+ "  escribir\n"
			+ "end.";

	/** Starts the program in the text area and steps to its end; returns the log. */
	String runToTheEnd() {
		// START sets up the steps for the current text; the jump then runs every step up to the
		// last index, the count minus one.
		engine.animationControl(AnimationEngine.AnimationControl.START);
		engine.goToAnimationStep(engine.getNumberOfAnimationSteps() - 1);
		return table.getLog().toString();
	}

	@Test
	void subprogramFoundWhereItIsDeclaredIsLoggedFound() {
		code.setText(CALLS);
		String log = runToTheEnd();

		assertTrue(log.contains("Búsqueda de variable \"temporal\": encontrado"), log);
		assertTrue(log.contains("Búsqueda de subprograma \"acumular\": encontrado"), log);
		assertTrue(log.contains("Búsqueda de subprograma \"escribir\": no encontrado"), log);
	}

	@Test
	void searchCutShortByGoingBackOrStopLeavesNoKindBehind() {
		code.setText(CALLS);
		String forward = runToTheEnd();

		engine.animationControl(AnimationEngine.AnimationControl.START);
		// Steps on until the current token is escribir, then goes back one, cutting that search
		// short.
		while (!engine.getActualAnimationStep().getToken().image.equals("escribir"))
			engine.animationControl(AnimationEngine.AnimationControl.NEXT_STEP);
		engine.animationControl(AnimationEngine.AnimationControl.PREVIOUS_STEP);
		engine.goToAnimationStep(engine.getNumberOfAnimationSteps() - 1);
		// Going back and then to the end must rebuild the straight run's log exactly.
		assertEquals(forward, table.getLog().toString());

		// The steps end (escribir,1), (escribir,2), end, ".", EOF: the search of escribir is running.
		engine.goToAnimationStep(engine.getNumberOfAnimationSteps() - 5);
		// Five back from the step count is the first escribir step, with its search under way when
		// STOP comes; a fresh full run must still log what the first one did.
		engine.animationControl(AnimationEngine.AnimationControl.STOP);
		assertEquals(forward, runToTheEnd());
	}

	@Test
	void subprogramNamedLikeAVariableOpensItsScopeAndStepsToTheEnd() {
		// The procedure x clashes with the variable x, yet its scope still opens, logged as made
		// with errors, and the run reaches the last step.
		code.setText("program p; var x: integer; procedure x; begin end; begin x := 1 end.");
		String log = runToTheEnd();

		assertTrue(log.contains("Ámbito del subprograma \"x\" creado con errores"), log);
		// The closing entries show x := 1 in the main body finding the variable, between leaving
		// the procedure's scope and leaving the program's.
		assertTrue(log.endsWith("Salida del ámbito, Búsqueda de variable \"x\": encontrado, Salida del ámbito]"), log);
	}

	@Test
	void steppingForwardThenBackGivesTheSameTable() {
		engine.animationControl(AnimationEngine.AnimationControl.START);
		// Step 0 (program) has already opened the first scope.
		assertEquals("[Ámbito creado]", table.getLog().toString());

		// Forty single steps from step 0 leave the engine on step 40 with the log of that path.
		for (int i = 0; i < 40; i++)
			engine.animationControl(AnimationEngine.AnimationControl.NEXT_STEP);
		String forward = table.getLog().toString();
		// Jumping to the last step and back to 30, then taking ten single steps, must reach step
		// 40 with the same log as going straight there.
		engine.goToAnimationStep(engine.getNumberOfAnimationSteps() - 1);
		engine.goToAnimationStep(30);
		engine.animationControl(AnimationEngine.AnimationControl.NEXT_STEP);
		for (int i = 0; i < 9; i++)
			engine.animationControl(AnimationEngine.AnimationControl.NEXT_STEP);

		assertEquals(forward, table.getLog().toString());
		assertEquals(40, engine.getIndexOfActualAnimationStep());
	}

	@Test
	void animationPausesOnTheLastStep() throws Exception {
		engine.animationControl(AnimationEngine.AnimationControl.START);
		// The loop waits up to 100 times 50 ms for the animation control to be enabled again,
		// which marks the end of the timed run.
		engine.setAnimationSpeed(100);
		// ANIMATION is started on the event thread, as a button press would start it.
		SwingUtilities.invokeAndWait(() -> engine.animationControl(AnimationEngine.AnimationControl.ANIMATION));
		for (int i = 0; i < 100 && !engine.animation.isEnabled(); i++)
			Thread.sleep(50);
		// An empty task on the event thread lets the events already queued there run before the
		// checks.
		SwingUtilities.invokeAndWait(() -> { });

		assertTrue(engine.animation.isEnabled());
		assertEquals(engine.getNumberOfAnimationSteps() - 1, engine.getIndexOfActualAnimationStep());
		// On the last step only going back is possible: previousStep is enabled and nextStep is
		// not.
		assertTrue(engine.previousStep.isEnabled() && !engine.nextStep.isEnabled());
	}

	@Test
	void lexicalAndSyntaxErrorsReachTheErrorListener() {
		List<ErrorEvent.ErrorType> types = new ArrayList<ErrorEvent.ErrorType>();
		engine.addErrorListener(e -> types.add(e.getErrorType()));

		// The "#" is not a Pascal token, a lexical error; the second text has no expression after
		// ":=", a syntax error. Each START parses the current text, and the listener must get
		// exactly those two errors in that order.
		code.setText("program p; begin x := 3 # 4 end.");
		engine.animationControl(AnimationEngine.AnimationControl.START);
		code.setText("program p; begin x := ; end.");
		engine.animationControl(AnimationEngine.AnimationControl.START);

		assertEquals(Arrays.asList(ErrorEvent.ErrorType.LEXICAL, ErrorEvent.ErrorType.SINTACTICAL), types);
		// The start control is still enabled after both failed starts.
		assertTrue(engine.start.isEnabled());
	}
}
