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

	LoggerSymbolTable table = new LoggerSymbolTable(new SimpleSymbolTable());
	JTextArea code = new JTextArea();
	AnimationEngine engine = new AnimationEngine(code.getDocument(), table);
	// Loads the start-up program into the text area, as the frame does.
	TanimCodeManager tcm = new TanimCodeManager(code, engine);

	@Test
	void steppingForwardThenBackGivesTheSameTable() {
		engine.animationControl(AnimationEngine.AnimationControl.START);
		// Step 0 (program) has already opened the first scope.
		assertEquals("[Ámbito creado]", table.getLog().toString());

		for (int i = 0; i < 40; i++)
			engine.animationControl(AnimationEngine.AnimationControl.NEXT_STEP);
		String forward = table.getLog().toString();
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
		engine.setAnimationSpeed(100);
		SwingUtilities.invokeAndWait(() -> engine.animationControl(AnimationEngine.AnimationControl.ANIMATION));
		for (int i = 0; i < 100 && !engine.animation.isEnabled(); i++)
			Thread.sleep(50);
		SwingUtilities.invokeAndWait(() -> { });

		assertTrue(engine.animation.isEnabled());
		assertEquals(engine.getNumberOfAnimationSteps() - 1, engine.getIndexOfActualAnimationStep());
		assertTrue(engine.previousStep.isEnabled() && !engine.nextStep.isEnabled());
	}

	@Test
	void lexicalAndSyntaxErrorsReachTheErrorListener() {
		List<ErrorEvent.ErrorType> types = new ArrayList<ErrorEvent.ErrorType>();
		engine.addErrorListener(e -> types.add(e.getErrorType()));

		code.setText("program p; begin x := 3 # 4 end.");
		engine.animationControl(AnimationEngine.AnimationControl.START);
		code.setText("program p; begin x := ; end.");
		engine.animationControl(AnimationEngine.AnimationControl.START);

		assertEquals(Arrays.asList(ErrorEvent.ErrorType.LEXICAL, ErrorEvent.ErrorType.SINTACTICAL), types);
		assertTrue(engine.start.isEnabled());
	}
}
