/*
 * Wraps a SimpleSymbolTable in LoggerSymbolTable and checks that each operation adds one log
 * entry. It also checks that hiding add-item entries filters what getLog returns, and that entries
 * keep the token set before them.
 */
package es.lorvania.escet.vido.sota.symboltable;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import es.lorvania.escet.vido.sota.compiler.Token;
import es.lorvania.escet.vido.sota.symboltable.simplest.SimpleSymbolTable;

import java.lang.reflect.Field;

import org.junit.jupiter.api.Test;

class LoggerSymbolTableTest {

	@Test
	void logsEachOperationAndFiltersTheShownList() throws Exception {
		LoggerSymbolTable table = new LoggerSymbolTable(new SimpleSymbolTable());
		Token token = new Token();
		table.setActualToken(token);
		table.createScope();
		table.addItem(new Item("x", "integer", Item.Nature.VARIABLE));
		table.addItem(new Item("x", "char", Item.Nature.VARIABLE));

		// The filter popup writes to this FilterManager; it cannot be shown headless.
		Field field = LoggerSymbolTable.class.getDeclaredField("fm");
		// Reads the private field by reflection, so renaming fm breaks this test.
		field.setAccessible(true);
		FilterManager fm = (FilterManager) field.get(table);
		fm.setShowAddItem(false);
		// With add entries hidden, the duplicate report is filtered out as well, leaving only the
		// scope creation.
		assertEquals("[Ámbito creado]", table.getLog().toString());

		table.addItem(new Item("y", "integer", Item.Nature.VARIABLE));
		table.initSearchItem("x");
		// One step finishes the search for x, which is declared in the current scope, and the log
		// records it as found.
		table.nextAnimationStep();
		table.exitScope();
		fm.setShowAddItem(true);

		assertEquals("[Ámbito creado, Elemento \"x\" añadido, Elemento \"x\" duplicado, Elemento \"y\" añadido, "
				+ "Búsqueda de variable \"x\": encontrado, Salida del ámbito]", table.getLog().toString());
		// Entry 5 is the scope exit; it carries the very Token object passed to setActualToken.
		assertSame(token, ((LogEntry) table.getLog().get(5)).getToken());
	}
}
