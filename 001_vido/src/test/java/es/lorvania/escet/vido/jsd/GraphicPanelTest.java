/*
 * Exercises GraphicPanel through its XML form: a saved panel read and written back unchanged, the
 * id given to a group made after loading, the slide files, group alignment and distribution, SVG
 * export, the UML connector drawers and dragging a connector port. The static helpers build XML
 * fragments, parse and write DOM documents, group boxes and run an operation on them, rasterise a
 * connector's drawing and send left-button mouse events.
 */
package es.lorvania.escet.vido.jsd;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.lorvania.escet.vido.jsd.connector.draw.DrawConnector;
import es.lorvania.escet.vido.jsd.connector.draw.SimpleDrawConnector;
import es.lorvania.escet.vido.jsd.group.draw.SimpleDrawGroup;
import es.lorvania.escet.vido.jsd.group.operation.GroupAligmentOperationsFactory;
import es.lorvania.escet.vido.jsd.group.operation.GroupDistributionOperationsFactory;
import es.lorvania.escet.vido.jsd.group.operation.GroupOperationsFactory;
import es.lorvania.escet.vido.jsd.uml.connector.DrawConnectorsUMLFactory;
import es.lorvania.escet.vido.presentation.JTextPoint;
import es.lorvania.escet.vido.presentation.JTitle;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class GraphicPanelTest {

	// A saved panel: three elements, a green filled group of two of them, and a label connector
	// with a control point and both ports.
	static final String SAVED = "<GRAPHIC_PANEL>"
			+ element(0, 10, 10) + element(1, 200, 150) + element(2, 20, 200)
			+ "<ELEMENT_GROUP id=\"3\"><DRAW>es.lorvania.escet.vido.jsd.group.draw.FillDrawGroup</DRAW>"
			+ "<EXTENDED_CONFIGURATION><PARAMETER COLOR=\"-16711936\"/></EXTENDED_CONFIGURATION>"
			+ "<ELEMENT>0</ELEMENT><ELEMENT>2</ELEMENT></ELEMENT_GROUP>"
			+ "<CONECTOR><DRAW>es.lorvania.escet.vido.jsd.connector.draw.LabelDrawConnector</DRAW>"
			+ "<EXTENDED_CONFIGURATION><PARAMETER LABEL=\"LABEL\" VALUE=\"usa\"/></EXTENDED_CONFIGURATION>"
			+ "<INITIAL_ELEMENT>0</INITIAL_ELEMENT><FINAL_ELEMENT>1</FINAL_ELEMENT>"
			+ "<CODO><X_POSITION>150.0</X_POSITION><Y_POSITION>40.0</Y_POSITION></CODO>"
			+ "<INITIAL_PORT><X_POSITION>100.0</X_POSITION><Y_POSITION>25.0</Y_POSITION></INITIAL_PORT>"
			+ "<FINAL_PORT><X_POSITION>50.0</X_POSITION><Y_POSITION>0.0</Y_POSITION></FINAL_PORT>"
			+ "</CONECTOR></GRAPHIC_PANEL>";

	/**
	 * Builds one saved element: an 80 by 40 JPanel at (x, y) under the given id.
	 */
	static String element(int id, int x, int y) {
		return "<GRAPHIC_ELEMENT id=\"" + id + "\"><TYPE>javax.swing.JPanel</TYPE><CONFIGURATION>"
				+ "<WIDTH>80</WIDTH><HEIGHT>40</HEIGHT><X_POSITION>" + x + "</X_POSITION><Y_POSITION>" + y
				+ "</Y_POSITION></CONFIGURATION></GRAPHIC_ELEMENT>";
	}

	static Document parse(InputStream in) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		// Turns off loading of any external DTD the parsed files declare, so parsing needs only
		// the bytes given.
		f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		return f.newDocumentBuilder().parse(in);
	}

	static Document write(GraphicPanel panel) throws Exception {
		Document d = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		// The panel writes into a new empty document, whose root element the tests then inspect or
		// compare.
		panel.writeXML(d, null);
		return d;
	}

	@Test
	void savedPanelComesBackTheSame() throws Exception {
		Document saved = parse(new ByteArrayInputStream(SAVED.getBytes(StandardCharsets.UTF_8)));
		GraphicPanel panel = new GraphicPanel();
		panel.readXML(saved);

		// Only the three elements are Swing children of the panel; the group and the connector do
		// not add components.
		assertEquals(3, panel.getComponentCount());
		// Element 1 keeps its saved position (200, 150) and size 80 by 40.
		assertEquals(new Rectangle(200, 150, 80, 40), panel.getComponent(1).getBounds());
		// isEqualNode compares the whole trees, so every attribute, child order and text,
		// including the connector's control point and both ports, must come back as read.
		assertTrue(saved.getDocumentElement().isEqualNode(write(panel).getDocumentElement()));
	}

	@Test
	void groupMadeAfterOpenGetsAnIdPastEveryIdRead() throws Exception {
		// Groups are saved by level, so the level-2 group 4 comes after the level-1 group 5.
		String saved = "<GRAPHIC_PANEL>" + element(0, 10, 10) + element(1, 200, 10) + element(2, 400, 10)
				+ group(3, 0) + group(5, 1, 2) + group(4, 3) + "</GRAPHIC_PANEL>";
		GraphicPanel panel = new GraphicPanel();
		panel.readXML(parse(new ByteArrayInputStream(saved.getBytes(StandardCharsets.UTF_8))));
		// Component 1 is box B, id 1, which belongs to group 5 together with box 2; box 0 sits in
		// group 3, itself inside group 4.
		JComponent b = (JComponent) panel.getComponent(1);

		// Ctrl+click on B puts its outermost group in the active group; then the popup's Group item.
		Field active = GraphicPanel.class.getDeclaredField("grupo_activo");
		// Reflection reaches the private active group so the test can fill it as a Ctrl+click on B
		// would, with B's outermost group 5, and then click the popup item held in the second
		// field.
		active.setAccessible(true);
		((GraphicElementsGroup) active.get(panel)).add(panel.getGraphicElement(b).getGroup());
		Field item = GraphicPanel.class.getDeclaredField("item_hacer_persistente");
		item.setAccessible(true);
		((JMenuItem) item.get(panel)).doClick();

		// Four distinct ids among groups 3, 4, 5 and the new one show the new id is none of those
		// read, even though 4 was read last.
		NodeList groups = write(panel).getElementsByTagName("ELEMENT_GROUP");
		Set<String> ids = new HashSet<String>();
		for (int i = 0; i < groups.getLength(); i++)
			ids.add(((Element) groups.item(i)).getAttribute("id"));
		assertEquals(4, ids.size());

		// Reading the written form back rebuilds the groups from XML: B's group holds B and box 2,
		// the new group holds only that group, and box 0's group 3 holds just box 0.
		panel.readXML(write(panel));
		GraphicElement bc = panel.getGraphicElement((JComponent) panel.getComponent(1)).getGroup();
		assertEquals(2, ((GraphicElementsGroup) bc).size());
		assertEquals(1, ((GraphicElementsGroup) bc.getGroup()).size());
		assertEquals(1, ((GraphicElementsGroup) panel.getGraphicElement((JComponent) panel.getComponent(0))
				.getGroup()).size());
	}

	/**
	 * Builds a saved group with the given id, drawn by SimpleDrawGroup, whose members are ids of
	 * elements or of other groups.
	 */
	static String group(int id, int... members) {
		String s = "<ELEMENT_GROUP id=\"" + id + "\"><DRAW>es.lorvania.escet.vido.jsd.group.draw.SimpleDrawGroup</DRAW>";
		for (int m : members)
			s += "<ELEMENT>" + m + "</ELEMENT>";
		return s + "</ELEMENT_GROUP>";
	}

	@Test
	void slidesLoadAsTheViewerLoadsThem() throws Exception {
		// Loads each of the 30 slides at 1024x768; each must open with a JTitle followed by one or
		// two JTextPoint items, all inside the 1024 by 768 page.
		for (int n = 1; n <= 30; n++) {
			InputStream in = getClass().getClassLoader()
					.getResourceAsStream("presentacion/diapositivas/1024x768/diapositiva" + n + ".xml");
			GraphicPanel panel = new GraphicPanel();
			panel.readXML(parse(in));

			Component[] c = panel.getComponents();
			assertInstanceOf(JTitle.class, c[0], "slide " + n);
			assertTrue(c.length == 2 || c.length == 3, "slide " + n);
			for (int i = 0; i < c.length; i++) {
				if (i > 0) assertInstanceOf(JTextPoint.class, c[i], "slide " + n);
				assertTrue(new Rectangle(0, 0, 1024, 768).contains(c[i].getBounds()), "slide " + n);
			}
		}
	}

	/** Boxes with the given bounds, put in one group on a panel, with the named operation run. */
	static JComponent[] operate(GroupOperationsFactory factory, String name, Rectangle... bounds) {
		// Each box is added to the panel before getGraphicElement is asked for its element, which
		// the group then holds.
		GraphicPanel panel = new GraphicPanel();
		GraphicElementsGroup g = new GraphicElementsGroup(panel, new SimpleDrawGroup());
		JComponent[] boxes = new JComponent[bounds.length];
		for (int i = 0; i < bounds.length; i++) {
			boxes[i] = new JPanel();
			boxes[i].setBounds(bounds[i]);
			panel.add(boxes[i]);
			g.add(panel.getGraphicElement(boxes[i]));
		}
		// The factory maps the name to an operation, which the group runs over its members; the
		// boxes' bounds show the result.
		g.executeOperation(factory.getOperation(name));
		return boxes;
	}

	/**
	 * Together the three boxes span x 0 to 240 and y 0 to 120: the rightmost ends at 200 + 40 and
	 * the lowest at 100 + 20.
	 */
	static final Rectangle[] THREE = { new Rectangle(0, 0, 40, 20), new Rectangle(50, 100, 40, 20),
			new Rectangle(200, 40, 40, 20) };

	@Test
	void alignmentsMoveEveryElementToTheGroupEdge() {
		GroupOperationsFactory f = new GroupAligmentOperationsFactory();
		for (JComponent b : operate(f, "left align", THREE)) assertEquals(0, b.getX());
		for (JComponent b : operate(f, "right align", THREE)) assertEquals(240, b.getX() + b.getWidth());
		for (JComponent b : operate(f, "top align", THREE)) assertEquals(0, b.getY());
		// Each bottom moves to the group's bottom edge at y 120, so y becomes 100 for every box.
		for (JComponent b : operate(f, "botton align", THREE)) assertEquals(120, b.getY() + b.getHeight());
	}

	@Test
	void distributionsLeaveEqualGapsAndSkipWhatDoesNotFit() {
		GroupOperationsFactory f = new GroupDistributionOperationsFactory();
		JComponent[] h = operate(f, "Horizontal", THREE);
		// The outer boxes stay at x 0 and 200 and the middle one moves to 100, leaving gaps of 100
		// - 40 = 60 and 200 - 140 = 60.
		assertEquals(Arrays.asList(0, 100, 200), Arrays.asList(h[0].getX(), h[1].getX(), h[2].getX()));
		JComponent[] v = operate(f, "Vertical", THREE);
		// Vertically the order follows y: box 0 stays at 0, box 2 moves to 50 and box 1 stays at
		// 100, leaving gaps of 50 - 20 = 30 and 100 - 70 = 30.
		assertEquals(Arrays.asList(0, 100, 50), Arrays.asList(v[0].getY(), v[1].getY(), v[2].getY()));

		// Widths 40 + 40 exceed the group's width of 50, so nothing moves.
		JComponent[] tight = operate(f, "Horizontal", new Rectangle(10, 0, 40, 20), new Rectangle(0, 30, 40, 20));
		// The box at x 10 is not pushed to the group's left edge at 0.
		assertEquals(10, tight[0].getX());
	}

	@Test
	void saveAsSVGWritesAnSVGDocument(@TempDir File dir) throws Exception {
		GraphicPanel panel = new GraphicPanel();
		panel.readXML(parse(new ByteArrayInputStream(SAVED.getBytes(StandardCharsets.UTF_8))));
		File f = new File(dir, "panel.svg");
		// The check only asks that the file parse as XML with an svg root and at least one rect,
		// not for an exact drawing.
		panel.saveAsSVG(f);

		Document svg = parse(new FileInputStream(f));
		assertEquals("svg", svg.getDocumentElement().getTagName());
		assertTrue(svg.getElementsByTagName("rect").getLength() > 0);
	}

	@Test
	void umlDrawersDrawMoreThanThePlainLine() {
		List<Line> line = Arrays.asList(new Line(new Point2D.Double(10, 50), new Point2D.Double(90, 50)));
		// Every drawer paints the same line from (10,50) to (90,50) on a 100 by 100 image; the
		// plain drawer's pixels are the baseline each UML drawer must differ from.
		String plain = drawn(new SimpleDrawConnector(), line);
		DrawConnectorsUMLFactory uml = new DrawConnectorsUMLFactory();
		for (String name : new String[] { "Generalize", "Agregation", "Composition" }) {
			assertFalse(plain.equals(drawn(uml.getDrawConector(name), line)), name);
		}
	}

	static String drawn(DrawConnector d, List<Line> lines) {
		BufferedImage img = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		d.paintLines(img.createGraphics(), lines);
		// Joins all 10000 pixel values into one string, so two drawings compare equal only when
		// every pixel matches.
		return Arrays.toString(img.getRGB(0, 0, 100, 100, null, 0, 100));
	}

	@Test
	void portDraggedOnThePanelStaysOnItsComponent() throws Exception {
		GraphicPanel panel = new GraphicPanel();
		JPanel a = new JPanel();
		a.setBounds(20, 10, 100, 50);
		panel.add(a);
		JPanel b = new JPanel();
		b.setBounds(300, 10, 100, 50);
		panel.add(b);
		Connector c = new Connector(panel, new SimpleDrawConnector());
		c.setOriginComponent(a);
		c.setEndComponent(b);
		// Box a spans x 20 to 120 and y 10 to 60, and b starts at x 300, so the origin end sits on
		// a's right border.
		panel.addConnector(c);

		// The origin end is on a's right border at (120,35); drag it to the middle of a's bottom.
		mouse(panel, MouseEvent.MOUSE_PRESSED, 120, 35);
		// The release at (70,60), the middle of a's bottom border, is where the origin port ends
		// up.
		mouse(panel, MouseEvent.MOUSE_DRAGGED, 70, 60);
		mouse(panel, MouseEvent.MOUSE_RELEASED, 70, 60);

		Document d = write(panel);
		Element port = (Element) d.getElementsByTagName("INITIAL_PORT").item(0);
		// The saved values fit percentages of a's size: x (70 - 20) / 100 = 50 and y (60 - 10) /
		// 50 = 100, the bottom border.
		assertEquals("50.0", port.getElementsByTagName("X_POSITION").item(0).getTextContent());
		assertEquals("100.0", port.getElementsByTagName("Y_POSITION").item(0).getTextContent());
	}

	static void mouse(JComponent target, int id, int x, int y) {
		// Every event carries the left-button down mask as well as BUTTON1, as a real press, drag
		// and release with that button would.
		target.dispatchEvent(new MouseEvent(target, id, 0, InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false,
				MouseEvent.BUTTON1));
	}
}
