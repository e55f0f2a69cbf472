package es.lorvania.escet.vido.sota.symboltable.simplest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import es.lorvania.escet.vido.sota.symboltable.Item;
import es.lorvania.escet.vido.sota.symboltable.SearchEvent;
import es.lorvania.escet.vido.sota.symboltable.SearchListener;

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
		assertEquals(0, events.size());
		table.nextAnimationStep();

		assertEquals(1, events.size());
		assertSame(table, events.get(0).getSource());
	}
}
