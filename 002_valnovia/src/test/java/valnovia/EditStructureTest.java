/*
 * Drives the running editor through its Edit and Structure commands and checks the order,
 * selection, grouping and geometry of the shapes on a canvas. Each test opens its own canvas,
 * usually through threeShapes, sets the selection directly with select, then issues menu paths or
 * calls Structure methods and compares graphics lists, selected indexes, groups and bounds.
 * Selections and groups are lists of indexes into the canvas graphics list, so any command that
 * inserts, removes or reorders shapes changes what later indexes mean. The drawing, menu and mouse
 * helpers come statically from DrawingTest and Program.
 */
package valnovia;

import static org.junit.Assert.*;
import static valnovia.DrawingTest.*;
import static valnovia.Program.*;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;
import java.util.Vector;

import javax.swing.SwingUtilities;

import org.junit.Test;

import valnovia.drawing.GraphicObject;
import valnovia.drawing.TextObject;
import valnovia.structure.Structure;
import valnovia.valnovia_ui.CanvasWindow;

/** Edit and Structure commands on the selected shapes. */
public class EditStructureTest {

	/**
	 * The tests that call Structure directly do so right after creating their canvas, relying on
	 * it being the canvas these commands act on.
	 */
	static Structure structure() { return app().getCommandsMenu().getStructure(); }

	/** A new canvas with three rectangles side by side. */
	static CanvasWindow threeShapes() throws Exception {
		// Corners run (10,10)-(50,40), (100,10)-(140,40) and (200,10)-(240,40), so indexes 0, 1
		// and 2 go left to right with gaps between them and a click at one x hits one shape.
		CanvasWindow cw = newCanvas();
		rectangle(cw, 10, 10, 50, 40);
		rectangle(cw, 100, 10, 140, 40);
		rectangle(cw, 200, 10, 240, 40);
		return cw;
	}

	/**
	 * Replaces the selection with exactly these indexes without any clicks; with no arguments the
	 * drawing selection becomes empty, and List.of rejects a null index.
	 */
	static void select(CanvasWindow cw, Integer... indexes) {
		canvas(cw).setSelectedGraphics(new Vector<>(List.of(indexes)));
	}

	@Test
	public void editCommandsActOnExactlyTheSelection() throws Exception {
		CanvasWindow cw = threeShapes();
		// References to the originals let the test check after Cut that these objects, not copies,
		// left the canvas.
		GraphicObject first = graphic(cw, 0), last = graphic(cw, 2);
		select(cw, 0, 2);
		menu("Edit", "Copy");
		// Paste appends the two copies after the three originals, so the count is 5 and the
		// selection moves to the new indexes 3 and 4.
		menu("Edit", "Paste");
		assertEquals(5, canvas(cw).getGraphics().size());
		assertEquals(List.of(3, 4), canvas(cw).getSelectedGraphics());
		// Duplicate acts on the pasted pair and adds two more, 7 in all; Delete then removes the
		// two shapes left selected, back to 5.
		menu("Edit", "Duplicate");
		assertEquals(7, canvas(cw).getGraphics().size());
		menu("Edit", "Delete");
		assertEquals(5, canvas(cw).getGraphics().size());
		select(cw, 0, 2);
		// Cutting indexes 0 and 2 removes the original first and last shapes, 5 down to 3; the
		// following Paste brings two back.
		menu("Edit", "Cut");
		assertEquals(3, canvas(cw).getGraphics().size());
		assertFalse(canvas(cw).getGraphics().contains(first) || canvas(cw).getGraphics().contains(last));
		menu("Edit", "Paste");
		assertEquals(5, canvas(cw).getGraphics().size());
		tool("Drawings", "Select");
		menu("Edit", "Select All");
		assertEquals(List.of(0, 1, 2, 3, 4), canvas(cw).getSelectedGraphics());
	}

	@Test
	public void deleteRemovesExactlyTheSelectionOutOfAGroup() throws Exception {
		// Shapes 0 and 1 are grouped, then only 0 is selected; Delete must remove just that
		// member, not the whole group.
		CanvasWindow cw = threeShapes();
		GraphicObject c = graphic(cw, 2);
		select(cw, 0, 1);
		menu("Structure", "Group");
		select(cw, 0);
		menu("Edit", "Delete");
		tool("Drawings", "Select");
		// After the first delete the middle rectangle, x 100 to 140, has moved to index 0; the
		// click at its left edge picks it so the second Delete leaves only c.
		click(cw, 100, 25); // the second shape, now first
		menu("Edit", "Delete");
		assertEquals(List.of(c), canvas(cw).getGraphics());
	}

	@Test
	public void alignCentersLineUpTheCentresOnTheirAxis() throws Exception {
		CanvasWindow cw = newCanvas();
		rectangle(cw, 10, 10, 50, 40);
		rectangle(cw, 100, 60, 160, 140);
		GraphicObject a = graphic(cw, 0), b = graphic(cw, 1);
		select(cw, 0, 1);
		menu("Structure", "Align", "Vertical Centers");
		// Sums of min and max are twice the centre, compared within 2 for rounding: a spans x
		// 10..50 (sum 60) and b 100..160 (sum 260), and Vertical Centers must make these sums
		// equal.
		assertEquals(a.getMinX() + a.getMaxX(), b.getMinX() + b.getMaxX(), 2);
		menu("Structure", "Align", "Horizontal Centers");
		assertEquals(a.getMinY() + a.getMaxY(), b.getMinY() + b.getMaxY(), 2);
		rectangle(cw, 300, 300, 340, 320);
		GraphicObject c = graphic(cw, 2);
		select(cw, 1, 2);
		// The box of shapes 1 and 2 is taken before the command; Centers must put c's centre on
		// that box's centre, hence doubling the box centre to compare with c's min plus max.
		Rectangle box = canvas(cw).getSelectedBoundingRectangle();
		menu("Structure", "Align", "Centers");
		assertEquals(2 * box.getCenterX(), c.getMinX() + c.getMaxX(), 2);
		assertEquals(2 * box.getCenterY(), c.getMinY() + c.getMaxY(), 2);
	}

	@Test
	public void pastedTextAndImagesAreCopiesOfTheirOwn() throws Exception {
		CanvasWindow cw = newCanvas();
		text(cw, 100, 100, "Copy me");
		// A 9 by 9 RGB PNG gives fileImport an image to place at index 1, after the text at index
		// 0.
		java.io.File png = java.io.File.createTempFile("paste", ".png");
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(9, 9, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
		app().getCommandsMenu().getFile().fileImport(png.getPath());
		settle();
		select(cw, 0, 1);
		menu("Edit", "Copy");
		menu("Edit", "Paste");
		assertEquals(4, canvas(cw).getGraphics().size());
		// Paste adds the copies at 2 (text) and 3 (image); the text copy keeps its characters.
		assertEquals('C', ((TextObject) graphic(cw, 2)).getChar(0));
		Point image = new Point(graphic(cw, 1).getMinX(), graphic(cw, 1).getMinY());
		// Moving the pasted image copy by 30,30 must leave the original's corner where it was, so
		// the two do not share position data.
		graphic(cw, 3).translate(30, 30);
		assertEquals(image, new Point(graphic(cw, 1).getMinX(), graphic(cw, 1).getMinY()));
	}

	@Test
	public void reshapeEnterSplitsTextInAWindowThatNeverUsedTheTextTool() throws Exception {
		CanvasWindow source = newCanvas();
		text(source, 100, 100, "Hello");
		select(source, 0);
		menu("Edit", "Copy");
		// The text is pasted into a second canvas where the Text tool was never active, so Reshape
		// there has to work without anything that tool would set up.
		CanvasWindow cw = newCanvas();
		menu("Edit", "Paste");
		settle(); // drawn once, so the text knows its place
		Rectangle text = ((TextObject) graphic(cw, 0)).getBoundary();
		tool("Drawings", "Reshape");
		// Clicking the middle of the boundary places the caret inside "Hello"; Enter then splits
		// it into two text objects plus a caret line, three graphics.
		click(cw, text.x + text.width / 2, text.y + text.height / 2);
		type(cw.getWindow(), "\n");
		assertEquals(3, canvas(cw).getGraphics().size()); // the two halves and the caret line
	}

	@Test
	public void reshapeBackspaceDeletesTheBandedCharactersOnce() throws Exception {
		CanvasWindow cw = newCanvas();
		text(cw, 100, 100, "abcdefghij");
		settle();
		Rectangle text = ((TextObject) graphic(cw, 0)).getBoundary();
		select(cw, 0);
		tool("Drawings", "Reshape");
		// The band runs from 30% to 60% of the text width, each end one pixel further right; the
		// assertion expects exactly "efg" to go, once.
		drag(cw, text.x + text.width * 3 / 10 + 1, text.y + text.height / 2, text.x + text.width * 6 / 10 + 1, text.y + text.height / 2);
		type(cw.getWindow(), "\b");
		Object left = null; // the text, beside the caret line that Backspace leaves
		// The loop skips the caret line, which is not a TextObject, and reads element 9 of the
		// save bundle as the remaining text.
		for (Object g : canvas(cw).getGraphics()) if (g instanceof TextObject) left = ((TextObject) g).getSaveBundle().get(9);
		assertEquals("abcdhij", left); // "efg" lay in the band
	}

	@Test
	public void groupsStayWholeThroughUngroupAndReorder() throws Exception {
		CanvasWindow cw = threeShapes();
		rectangle(cw, 300, 10, 340, 40);
		// Shapes 0 and 1 become groups of one each and shapes 2 and 3 one group of two; ungrouping
		// 0 leaves the groups [1] and [2,3], and ReGroup must bring the third group back.
		select(cw, 0);
		menu("Structure", "Group");
		select(cw, 1);
		menu("Structure", "Group");
		select(cw, 2, 3);
		menu("Structure", "Group");
		select(cw, 0);
		menu("Structure", "UnGroup");
		assertEquals(List.of(List.of(1), List.of(2, 3)), canvas(cw).getGroups());
		menu("Structure", "ReGroup");
		assertEquals(3, canvas(cw).getGroups().size());

	}

	@Test
	public void aNewGroupMovesWholeToTheFrontAndBack() throws Exception {
		CanvasWindow cw = threeShapes();
		GraphicObject a = graphic(cw, 0), b = graphic(cw, 1);
		select(cw, 0, 1);
		menu("Structure", "Group");
		// Bring To Front moves both grouped shapes on top in their old order, to indexes 1 and 2,
		// and the group's indexes follow them to [1,2]; Send To Back must put both in the first
		// two slots, in either order.
		menu("Structure", "Arrange", "Bring To Front");
		assertEquals(List.of(a, b), canvas(cw).getGraphics().subList(1, 3));
		assertEquals(List.of(List.of(1, 2)), canvas(cw).getGroups());
		menu("Structure", "Arrange", "Send To Back");
		assertTrue(canvas(cw).getGraphics().subList(0, 2).containsAll(List.of(a, b)));
	}

	@Test
	public void bringForwardAndSendBackMoveOneStep() throws Exception {
		CanvasWindow cw = threeShapes();
		GraphicObject a = graphic(cw, 0), b = graphic(cw, 1), c = graphic(cw, 2);
		select(cw, 0);
		// Bring Forward swaps the single selected shape with the one above it, giving b a c, and
		// the selected index follows to 1; Send Back undoes both.
		menu("Structure", "Arrange", "Bring Forward");
		assertEquals(List.of(b, a, c), canvas(cw).getGraphics());
		assertEquals(List.of(1), canvas(cw).getSelectedGraphics());
		menu("Structure", "Arrange", "Send Back");
		assertEquals(List.of(a, b, c), canvas(cw).getGraphics());
		assertEquals(List.of(0), canvas(cw).getSelectedGraphics());
	}

	@Test
	public void flipRotateMoveScaleAndAlignTheSelection() throws Exception {
		CanvasWindow cw = threeShapes();
		GraphicObject left = graphic(cw, 0), right = graphic(cw, 2), middle = graphic(cw, 1);
		select(cw, 0, 2);
		// The selection box spans x 10..240, so mirroring puts left's min at 10+240-50 = 200 and
		// right's at 10+240-240 = 10.
		structure().structureFlipHorizontal();
		assertEquals(200, left.getMinX());
		assertEquals(10, right.getMinX());
		// Both shapes cover y 10..40, the whole box height, so a vertical flip leaves their top at
		// 10.
		structure().structureFlipVertical();
		assertEquals(10, left.getMinY());
		// The move adds 5 to x and 7 to y: right goes from (10,10) to (15,17).
		structure().structureTransformMove(5, 7);
		assertEquals(15, right.getMinX());
		assertEquals(17, right.getMinY());
		int width = right.getMaxX() - right.getMinX();
		structure().structureTransformScale(2, 1);
		assertEquals(2 * width, right.getMaxX() - right.getMinX(), 1);
		int height = right.getMaxY() - right.getMinY();
		// A quarter turn makes the width equal to the height measured before it, within 2 for
		// rounding; each later turn in the other direction restores the doubled width.
		structure().structureRotate90Clockwise();
		assertEquals(height, right.getMaxX() - right.getMinX(), 2);
		structure().structureRotate90CounterClockwise();
		assertEquals(2 * width, right.getMaxX() - right.getMinX(), 2);
		structure().structureTransformRotate(90);
		assertEquals(height, right.getMaxX() - right.getMinX(), 2);
		structure().structureTransformRotate(-90);
		assertEquals(2 * width, right.getMaxX() - right.getMinX(), 2);
		select(cw, 0, 1, 2);
		structure().structureAlignTops();
		assertEquals(left.getMinY(), middle.getMinY());
		assertEquals(right.getMinY(), middle.getMinY());
		structure().structureAlignLeftSides();
		assertEquals(left.getMinX(), right.getMinX());
	}

	@Test
	public void structureStretchAndReshapeChooseTheirTools() throws Exception {
		newCanvas();
		// Each menu item must switch the drawing module to its own tool number and show the
		// drawing toolbar.
		menu("Structure", "Transform", "Stretch ...");
		assertEquals(11, app().getDrawing().getActiveTool());
		assertEquals(ui().DRAWING_TOOL, ui().getActiveToolbar());
		menu("Structure", "Transform", "Reshape ...");
		assertEquals(10, app().getDrawing().getActiveTool());
	}

	@Test
	public void reshapeAfterStretchMovesNoOtherShape() throws Exception {
		CanvasWindow cw = threeShapes();
		select(cw, 0);
		Rectangle box = canvas(cw).getSelectedBoundingRectangle();
		tool("Drawings", "Stretch");
		// Stretching drags the middle of shape 0's right edge 20 pixels right; the Reshape drag
		// that follows is in empty space, so shape 1's points must come through unchanged.
		drag(cw, box.x + box.width, box.y + box.height / 2, box.x + box.width + 20, box.y + box.height / 2);
		Vector<Point> before = points(graphic(cw, 1));
		tool("Drawings", "Reshape");
		drag(cw, 400, 300, 420, 320);
		assertEquals(before, points(graphic(cw, 1)));
	}

	@Test
	public void selectAllComponentsSelectsTheComponents() throws Exception {
		CanvasWindow cw = newCanvas();
		tool("Components", "Button");
		// Two components are placed by dragging their tools; Select All under the components
		// Select tool must select the whole component list and mark each item selected.
		drag(cw, 20, 20, 120, 60);
		tool("Components", "Slider");
		drag(cw, 20, 100, 200, 140);
		tool("Components", "Select");
		menu("Edit", "Select All");
		Vector<?> selected = canvas(cw).getSelectedComponentObjects();
		assertEquals(canvas(cw).getComponentObjects(), selected);
		assertTrue(((valnovia.components.ComponentObject) selected.get(0)).isItemSelected());
		click(cw, 400, 400); // the next press clears the selection
		// The assertion accepts either the captured vector being emptied in place or the canvas's
		// current selection being empty.
		assertTrue(selected.isEmpty() || canvas(cw).getSelectedComponentObjects().isEmpty());
	}

	@Test
	public void numberOfDrawingsAndComponentsCountTheCanvas() throws Exception {
		CanvasWindow cw = threeShapes();
		tool("Components", "Button");
		drag(cw, 300, 300, 380, 340);
		// Emptying the drawing selection first makes the count cover the canvas; the three
		// rectangles give the plural message and the one button the singular one.
		select(cw);
		menu("Structure", "Number Of Drawings");
		javax.swing.JDialog drawings = (javax.swing.JDialog) shownWith("There are 3 graphics.");
		SwingUtilities.invokeAndWait(() -> find(drawings, javax.swing.AbstractButton.class, "Close").doClick());
		canvas(cw).emptySelectedComponentObjects();
		menu("Structure", "Number Of Components");
		javax.swing.JDialog components = (javax.swing.JDialog) shownWith("There is 1 component.");
		SwingUtilities.invokeAndWait(() -> find(components, javax.swing.AbstractButton.class, "Close").doClick());
	}

	/**
	 * Polls every window up to 100 times at 50 ms, about five seconds, for a visible JDialog
	 * holding that label, and fails with an AssertionError instead of waiting forever.
	 */
	static java.awt.Window shownWith(String label) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			for (java.awt.Window w : java.awt.Window.getWindows())
				if (w.isVisible() && w instanceof javax.swing.JDialog && find((javax.swing.JDialog) w, javax.swing.JLabel.class, label) != null) return w;
			Thread.sleep(50);
		}
		throw new AssertionError("no dialog says " + label);
	}
}
