/*
 * Exercises SimpleSymbolTable scope by scope. It checks that search listeners hear only a finished
 * step-wise search, and that duplicate checks reach outer scopes until setAllowNestedIdentifiers
 * relaxes them. It also covers subprogram scopes that open even on a name clash, and searches that
 * climb outward and end with nothing found.
 */
package es.lorvania.escet.vido.sota.symboltable.simplest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import es.lorvania.escet.vido.sota.symboltable.Item;
import es.lorvania.escet.vido.sota.symboltable.SearchEvent;
import es.lorvania.escet.vido.sota.symboltable.SearchListener;
import es.lorvania.escet.vido.sota.symboltable.SymbolTable.AddReport;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class SimpleSymbolTableTest {

	@Test
	void finishedSearchTellsItsListener() {
		SimpleSymbolTable table = new SimpleSymbolTable();
		List<SearchEvent> events = new ArrayList<SearchEvent>();
		table.addSearchListener(new SearchListener() {
			public void searchFinished(SearchEvent e) {
				events.add(e);
			}
		});
		table.createScope();
		table.addItem(new Item("x", "integer", Item.Nature.VARIABLE));

		table.initSearchItem("x");
		// initSearchItem alone notifies no one; the listener fires once nextAnimationStep ends the
		// search.
		assertEquals(0, events.size());
		table.nextAnimationStep();

		assertEquals(1, events.size());
		assertSame(table, events.get(0).getSource());
	}

	@Test
	void duplicatesAreCheckedInOuterScopesUnlessNestingIsAllowed() {
		SimpleSymbolTable table = new SimpleSymbolTable();
		table.createScope();
		assertEquals(AddReport.SUCCESFULY, table.addItem(new Item("x", "integer", Item.Nature.VARIABLE)));
		assertEquals(AddReport.DUPLICATED_IDENTIFIER, table.addItem(new Item("x", "char", Item.Nature.VARIABLE)));
		table.createScope();
		// With nesting not allowed, a name already declared in an outer scope counts as a
		// duplicate in an inner one.
		assertEquals(AddReport.DUPLICATED_IDENTIFIER, table.addItem(new Item("x", "char", Item.Nature.VARIABLE)));

		table.setAllowNestedIdentifiers(true);
		// Once nesting is allowed, shadowing the outer x succeeds, but a second x in the same
		// inner scope is still a duplicate.
		assertEquals(AddReport.SUCCESFULY, table.addItem(new Item("x", "char", Item.Nature.VARIABLE)));
		assertEquals(AddReport.DUPLICATED_IDENTIFIER, table.addItem(new Item("x", "real", Item.Nature.VARIABLE)));
	}

	@Test
	void subprogramNamedLikeAnOuterVariableIsADuplicateAndStillOpensItsScope() {
		SimpleSymbolTable table = new SimpleSymbolTable();
		table.createScope();
		table.addItem(new Item("x", "integer", Item.Nature.VARIABLE));
		table.createSubprogramScope("f", "void");

		// The name x clashes with the outer variable, yet the scope still opens: y goes into it,
		// and three exitScope calls are needed to leave the outer scope, the scope of f and the
		// scope of x.
		assertEquals(AddReport.DUPLICATED_IDENTIFIER, table.createSubprogramScope("x", "void"));
		assertEquals(AddReport.SUCCESFULY, table.addItem(new Item("y", "integer", Item.Nature.VARIABLE)));
		table.exitScope();
		table.exitScope();
		table.exitScope();
	}

	@Test
	void searchGoesUpToOuterScopesAndEndsNotFoundPastTheRoot() {
		SimpleSymbolTable table = new SimpleSymbolTable();
		table.createScope();
		Item x = new Item("x", "integer", Item.Nature.VARIABLE);
		table.addItem(x);
		table.createSubprogramScope("f", "void");

		table.initSearchItem("x");
		// Before any step nothing is found, since x is not declared in the scope of f where the
		// search starts; after one step, getItemFound returns that same Item object.
		assertNull(table.getItemFound());
		table.nextAnimationStep();
		assertSame(x, table.getItemFound());
		table.nextAnimationStep();

		table.initSearchItem("y");
		table.nextAnimationStep();
		// y is declared nowhere, so after these steps the search has passed the outermost scope
		// and reports nothing found.
		table.nextAnimationStep();
		assertNull(table.getItemFound());
	}
}
