/*
 * Tests cover the View menu on the active canvas, plus drawing, selecting and rotating at zoom 2.
 * render paints the canvas page into an off-screen image on the event queue, and inked looks for
 * one exact colour in an area of that image, so visibility is judged by pixels and not by flags.
 * Shapes and text come from DrawingTest's helpers. Zoom, grid and toggle states are put back at
 * the end of a test, because later tests reuse the same program.
 */
package valnovia;

import static org.junit.Assert.*;
import static valnovia.DrawingTest.*;
import static valnovia.Program.*;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import valnovia.drawing.LineObject;
import valnovia.drawing.TextObject;
import valnovia.valnovia_ui.CanvasWindow;

/** The View menu on the active canvas, and drawing at other zooms. */
public class ViewTest {

	/** The canvas page as it paints now. */
	static BufferedImage render(CanvasWindow cw) throws Exception {
		// Every area that tests pass to inked has to fit inside these 600 by 600 pixels, or getRGB
		// throws.
		BufferedImage image = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> {
			Graphics2D g = image.createGraphics();
			// The page paints into the image rather than onto the screen, so the result does not
			// depend on the window being visible.
			cw.getCanvasPage().paint(g);
			g.dispose();
		});
		return image;
	}

	static boolean inked(BufferedImage image, Rectangle area, Color ink) {
		// Only an exact RGB match counts, so blended edge pixels never match; the scan stops at
		// the first hit, and an empty area gives false.
		for (int x = area.x; x < area.x + area.width; x++)
			for (int y = area.y; y < area.y + area.height; y++)
				if (image.getRGB(x, y) == ink.getRGB()) return true;
		return false;
	}

	@Test
	public void hideDrawingHidesEveryLayerThenShowsThem() throws Exception {
		CanvasWindow cw = newCanvas();
		rectangle(cw, 10, 10, 50, 40);
		canvas(cw).addLayer("Second");
		menu("View", "[Show]Hide Drawing");
		// While the drawing is hidden, layer 1 reads icon 4 and layer 0 reads icon 3; showing it
		// gives 0 and 1.
		assertEquals(4, canvas(cw).getListIcon(1));
		assertEquals(3, canvas(cw).getListIcon(0));
		// The rectangle from (10, 10) to (50, 40) lies inside the area from (5, 5) to (55, 45).
		assertFalse(inked(render(cw), new Rectangle(5, 5, 50, 40), Color.black));
		menu("View", "[Show]Hide Drawing");
		assertEquals(0, canvas(cw).getListIcon(1));
		assertEquals(1, canvas(cw).getListIcon(0));
		assertTrue(inked(render(cw), new Rectangle(5, 5, 50, 40), Color.black));
	}

	@Test
	public void layersSentToTheBackKeepTheCurrentOne() throws Exception {
		valnovia.valnovia.Canvas canvas = canvas(newCanvas());
		canvas.addLayer("Second");
		canvas.addLayer("Third");
		// "Second" is made the current layer; moving rows 1 and 2 to the back gives Second, Third,
		// Layer 0, and the current index becomes 0, so "Second" stays current.
		canvas.selectLayer(1);
		canvas.sendToBackLayer(new int[] {1, 2});
		assertEquals(List.of("Second", "Third", "Layer 0"), canvas.getLayerList());
		assertEquals(0, canvas.getCurrentLayer());
	}

	@Test
	public void hideTextHidesOnlyTheText() throws Exception {
		CanvasWindow cw = newCanvas();
		// inked looks for black, so the drawing colour is set to black before drawing.
		app().getDrawing().setCurrentColor(Color.black);
		rectangle(cw, 10, 10, 50, 40);
		text(cw, 100, 100, "WWW");
		// The box spans x 95 to 155 and y 85 to 125, where the text drawn at (100, 100) is
		// expected to leave ink.
		Rectangle text = new Rectangle(95, 85, 60, 40);
		assertTrue(inked(render(cw), text, Color.black));
		menu("View", "[Show]Hide Text");
		BufferedImage hidden = render(cw);
		assertFalse(inked(hidden, text, Color.black));
		assertTrue(inked(hidden, new Rectangle(5, 5, 50, 40), Color.black));
		menu("View", "[Show]Hide Text");
		assertTrue(inked(render(cw), text, Color.black));
	}

	@Test
	public void showGroupingTogglesTheGroupBoxes() throws Exception {
		CanvasWindow cw = newCanvas();
		rectangle(cw, 10, 10, 50, 40);
		rectangle(cw, 100, 100, 140, 140);
		canvas(cw).setSelectedGraphics(new Vector<>(List.of(0, 1)));
		menu("Structure", "Group");
		canvas(cw).setSelectedGraphics(new Vector<>());
		Color box = new Color(200, 200, 200);
		// The gap lies between the rectangle ending at x 50 and the one starting at x 100, just at
		// their shared top near y 10, so only the grey group box can ink it.
		Rectangle gap = new Rectangle(60, 9, 30, 3); // the box's top edge, between the shapes
		assertTrue(inked(render(cw), gap, box));
		menu("View", "Show Grouping");
		assertFalse(inked(render(cw), gap, box));
		menu("View", "Show Grouping");
		assertTrue(inked(render(cw), gap, box));
	}

	@Test
	public void centerPageScrollsThePageToTheMiddleAndHomeBack() throws Exception {
		CanvasWindow cw = newCanvas();
		menu("View", "Zoom In");
		menu("View", "Zoom In");
		settle();
		menu("View", "Center Page");
		JScrollPane pane = find(cw.getWindow(), JScrollPane.class, null);
		// Centering is expected to scroll to half the overflow, for example (1000 − 600) / 2 = 200
		// for a zoomed page 1000 pixels wide in a 600 pixel view; the check allows the scroll
		// bar's maximum and 1 pixel of rounding.
		int expected = (int) (cw.getPageObject().getWidth() * cw.getZoom() - pane.getViewport().getExtentSize().width) / 2;
		assertTrue(expected > 0);
		assertEquals(Math.min(expected, pane.getHorizontalScrollBar().getMaximum()), pane.getHorizontalScrollBar().getValue(), 1);
		menu("View", "Home");
		assertEquals(0, pane.getHorizontalScrollBar().getValue());
		menu("View", "Normal Size");
	}

	@Test
	public void windowsMenuListsTheCanvasesAndTogglesThem() throws Exception {
		CanvasWindow cw = newCanvas();
		JMenu windows = (JMenu) menuItem("View", "Windows");
		// Selecting the menu is what builds its items, with one check box per canvas; the newest
		// canvas is last.
		SwingUtilities.invokeAndWait(() -> windows.setSelected(true));
		assertEquals(app().vecOfCanvas().size(), windows.getItemCount());
		JCheckBoxMenuItem last = (JCheckBoxMenuItem) windows.getItem(windows.getItemCount() - 1);
		assertTrue(last.isSelected());
		SwingUtilities.invokeAndWait(() -> last.doClick());
		assertFalse(cw.getWindow().isVisible());
		// The menu is closed and opened again so its items are rebuilt, and the hidden canvas then
		// shows unchecked.
		SwingUtilities.invokeAndWait(() -> { windows.setSelected(false); windows.setSelected(true); });
		JCheckBoxMenuItem again = (JCheckBoxMenuItem) windows.getItem(windows.getItemCount() - 1);
		assertFalse(again.isSelected());
		SwingUtilities.invokeAndWait(() -> again.doClick());
		assertTrue(cw.getWindow().isVisible());
	}

	@Test
	public void atZoomTwoThePressesMeanTheShapesUnderThem() throws Exception {
		CanvasWindow plain = newCanvas();
		rectangle(plain, 100, 100, 160, 140);
		tool("Drawings", "Rotate");
		// The rotation on the plain canvas at zoom 1 is the reference for the zoomed canvas below.
		drag(plain, 160, 120, 100, 200); // from the right edge

		CanvasWindow cw = newCanvas();
		menu("View", "Zoom In");
		assertEquals(2f, cw.getZoom(), 0);
		// At zoom 2 the screen coordinates are twice those on the plain canvas, so both rectangles
		// occupy the same page area.
		rectangle(cw, 200, 200, 320, 280);
		// rotating by the same drag on the screen, twice as far, gives the same turn as at zoom 1
		tool("Drawings", "Rotate");
		drag(cw, 320, 240, 200, 400);
		Vector<Point> expected = points(graphic(plain, 0)), rotated = points(graphic(cw, 0));
		// This makes sure the drag really turned the shape, so the comparison below is not
		// trivially met.
		assertNotEquals(new Point(100, 100), expected.get(0));
		for (int i = 0; i < expected.size(); i++) assertTrue(expected.get(i).distance(rotated.get(i)) < 3);
	}

	@Test
	public void atZoomTwoAPressSelectsTheGroupUnderItAndTextLinesLineUp() throws Exception {
		CanvasWindow cw = newCanvas();
		menu("View", "Zoom In");
		rectangle(cw, 200, 200, 320, 280);
		rectangle(cw, 400, 200, 480, 280);
		canvas(cw).setSelectedGraphics(new Vector<>(List.of(0, 1)));
		menu("Structure", "Group");
		canvas(cw).setSelectedGraphics(new Vector<>());
		tool("Drawings", "Select");
		// At zoom 2, screen point (200, 240) falls on the edge at page point (100, 120), and the
		// press selects both members of the group.
		mouse(cw, java.awt.event.MouseEvent.MOUSE_PRESSED, 200, 240); // the first shape's left edge
		assertEquals(List.of(0, 1), canvas(cw).getSelectedGraphics());
		mouse(cw, java.awt.event.MouseEvent.MOUSE_RELEASED, 200, 240);
		// The newline gives two text objects, at graphic indices 2 and 3.
		text(cw, 200, 400, "a\nb");
		Vector<?> first = (Vector<?>) ((TextObject) graphic(cw, 2)).getSaveBundle().get(5);
		Vector<?> second = (Vector<?>) ((TextObject) graphic(cw, 3)).getSaveBundle().get(5);
		// The first entry of bundle element 5 is expected to be 100, which is screen x 200 divided
		// by zoom 2; both lines share it.
		assertEquals(100.0, (Double) first.get(0), 0.5);
		assertEquals(first.get(0), second.get(0));
		// the outline and the next line are in unzoomed units, as the text is one line high there
		TextObject line = (TextObject) graphic(cw, 2);
		int height = line.getTextSize(line.getFont(), new Point2D.Double()).height;
		assertEquals(height, line.getShape().getBounds().height, 1);
		assertEquals(height, (Double) second.get(1) - (Double) first.get(1), 1);
		menu("View", "Normal Size");
	}

	@Test
	public void arrowTipsAreZoomedOnceWithTheirLine() {
		LineObject line = new LineObject(new Point(10, 10), new Point(50, 10), Color.black, Color.white, null,
				new BasicStroke(1), 0, 1, 3);
		BufferedImage image = new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 300, 100);
		// At zoom 2 the line runs from x 20 to 100, so an arrow tip scaled once ends near x 100
		// and leaves no ink past x 110.
		line.draw(g, 2f);
		assertEquals(1, line.getBrushNumber());
		assertEquals(0, line.getPattern());
		assertTrue(inked(image, new Rectangle(90, 10, 12, 20), Color.black));
		assertFalse(inked(image, new Rectangle(110, 0, 190, 100), Color.black));
	}

	@Test
	public void griddingSnapsNewShapesAndGridLinesShow() throws Exception {
		CanvasWindow cw = newCanvas();
		menu("View", "Gridding On/Off");
		assertTrue(cw.getGridOn());
		cw.setGridSize(20, 20);
		// With a 20 grid, corners at 13 and 67 or 47 snap to multiples of 20, such as 20 and 60 or
		// 40.
		rectangle(cw, 13, 13, 67, 47);
		for (Point p : points(graphic(cw, 0))) assertTrue(p.toString(), p.x % 20 == 0 && p.y % 20 == 0);
		tool("Drawings", "Line");
		drag(cw, 33, 43, 87, 50);
		// y 43 lies 3 from 40 and 17 from 60, so the line's start snaps to 40.
		assertEquals(40, points(graphic(cw, 1)).get(0).y); // the nearer grid line
		menu("View", "Show/Hide Grid Lines");
		assertTrue(cw.getGridVis());
		// The second press and turning gridding off leave the canvas as the other tests expect.
		menu("View", "Show/Hide Grid Lines");
		menu("View", "Gridding On/Off");
		assertFalse(cw.getGridOn());
	}
}
