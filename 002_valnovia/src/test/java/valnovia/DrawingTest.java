/*
 * Drives the canvas with the Drawings tool bar and checks the graphic objects it makes. The tests
 * cover the shape tools, placing and turning an image, adding to the selection, text, fill, the
 * colour labels, undo and redo of shape and style changes, the history limit, saving and reopening
 * curves, the page dialog margins and showing layers. Its static helpers, which ComponentsTest
 * also imports, read the canvas and its graphics, draw rectangles and text, send right clicks and
 * copy control points. undoRedo is the shared check: a change must differ from the state before,
 * Undo must restore that state and Redo must bring the change back.
 */
package valnovia;

import static org.junit.Assert.*;
import static valnovia.Program.*;

import java.awt.Color;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import valnovia.drawing.GraphicObject;
import valnovia.drawing.TextObject;
import valnovia.valnovia.Canvas;
import valnovia.valnovia_ui.CanvasWindow;

public class DrawingTest {

	static Canvas canvas(CanvasWindow cw) { return cw.getCanvas(); }

	static GraphicObject graphic(CanvasWindow cw, int i) { return canvas(cw).getGraphic(i); }

	static void rectangle(CanvasWindow cw, int x1, int y1, int x2, int y2) throws Exception {
		tool("Drawings", "Rectangle");
		drag(cw, x1, y1, x2, y2);
	}

	/** Types a text with the Text tool and ends it with a press of the Select tool far away. */
	static void text(CanvasWindow cw, int x, int y, String keys) throws Exception {
		tool("Drawings", "Text");
		click(cw, x, y);
		// The keys go to the canvas's window, which passes them to the text being typed.
		type(cw.getWindow(), keys);
		tool("Drawings", "Select");
		click(cw, 1000, 1000);
	}

	/** Bands everything with the Select tool. */
	static void selectAll(CanvasWindow cw) throws Exception {
		tool("Drawings", "Select");
		// A band from (1, 1) to (590, 590) covers everything these tests draw.
		drag(cw, 1, 1, 590, 590);
	}

	static void rightClick(CanvasWindow cw, int x, int y) {
		// Button 3 ends the polygon, multi-line, curve and shape drawn in the tests below.
		cw.getCanvasPage().dispatchEvent(new MouseEvent(cw.getCanvasPage(), MouseEvent.MOUSE_PRESSED,
				System.currentTimeMillis(), InputEvent.BUTTON3_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON3));
	}

	static Vector<Point> points(GraphicObject g) {
		Vector<Point> copy = new Vector<>();
		// Copying each point makes the result independent of later changes to the graphic, so
		// undoRedo compares real before and after states.
		for (Object p : g.getControlPoints()) copy.add(new Point((Point) p));
		return copy;
	}

	@Test
	public void drawingToolsDrawTheirShapes() throws Exception {
		CanvasWindow cw = newCanvas();
		rectangle(cw, 10, 10, 60, 40);
		tool("Drawings", "Line");
		drag(cw, 70, 10, 120, 40);
		tool("Drawings", "Ellipse");
		drag(cw, 130, 10, 180, 40);
		String[] multi = {"Polygon", "Multi-Line", "Curve", "Shape"};
		for (int i = 0; i < multi.length; i++) {
			tool("Drawings", multi[i]);
			// Each multi-click shape gets its own band 50 high, at y = 60, 110, 160 and 210.
			int y = 60 + 50 * i;
			click(cw, 10, y);
			click(cw, 60, y + 30);
			click(cw, 110, y);
			rightClick(cw, 150, y + 20);
		}
		text(cw, 300, 300, "Hello");
		int[] types = {1, 2, 3, 5, 6, 7, 8, 4};
		assertEquals(types.length, canvas(cw).getGraphics().size());
		for (int i = 0; i < types.length; i++) assertEquals(types[i], graphic(cw, i).getGraphicType());
		assertEquals('H', ((TextObject) graphic(cw, 7)).getChar(0));
	}

	@Test
	public void imageToolPlacesTheChosenImage() throws Exception {
		CanvasWindow cw = newCanvas();
		File png = File.createTempFile("tool", ".png");
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(20, 10, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
		tool("Drawings", "Image");
		// invokeLater because the drag opens a modal file chooser titled Open.
		SwingUtilities.invokeLater(() -> drag(cw, 40, 40, 40, 40));
		JDialog open = (JDialog) shown("Open");
		javax.swing.JFileChooser chooser = find(open, javax.swing.JFileChooser.class, null);
		SwingUtilities.invokeAndWait(() -> { chooser.setSelectedFile(png); chooser.approveSelection(); });
		settle();
		assertEquals(1, canvas(cw).getGraphics().size());
		assertEquals(15, graphic(cw, 0).getGraphicType());
		// turned a quarter, it is drawn where its outline is, and drawing again turns it no further
		canvas(cw).setSelectedGraphics(new Vector<>(java.util.List.of(0)));
		// The image is selected and turned a quarter clockwise through the structure commands.
		EditStructureTest.structure().structureRotate90Clockwise();
		ViewTest.render(cw);
		java.awt.Rectangle turned = graphic(cw, 0).getShape().getBounds();
		java.awt.image.BufferedImage drawn = ViewTest.render(cw);
		assertEquals(turned, graphic(cw, 0).getShape().getBounds());
		// The 20 by 10 image, turned a quarter, is 10 wide within 1.
		assertEquals(10, turned.width, 1);
		// A 6 by 14 area inset by 2 and 3 inside the turned outline must be black, the colour of a
		// new TYPE_INT_RGB image.
		assertTrue(ViewTest.inked(drawn, new java.awt.Rectangle(turned.x + 2, turned.y + 3, 6, 14), Color.black));
		menu("Edit", "Undo");
		assertEquals(0, canvas(cw).getGraphics().size());
	}

	@Test
	public void shiftAddsTouchedShapesAndBandsToTheSelection() throws Exception {
		CanvasWindow cw = EditStructureTest.threeShapes();
		tool("Drawings", "Select");
		// With the control flag held, later clicks and bands add to the selection in the order
		// touched: the click adds 2, then the band adds 1 after it.
		click(cw, 10, 25);
		app().setControlDown(true);
		try {
			click(cw, 200, 25);
			assertEquals(java.util.List.of(0, 2), canvas(cw).getSelectedGraphics());
			drag(cw, 90, 5, 150, 45);
			assertEquals(java.util.List.of(0, 2, 1), canvas(cw).getSelectedGraphics());
		} finally {
			app().setControlDown(false);
		}
	}

	@Test
	public void textEndedByEnterLeavesNoEmptyTextBehind() throws Exception {
		CanvasWindow cw = newCanvas();
		tool("Drawings", "Text");
		type(cw.getWindow(), "a"); // before any click: no text to type into
		text(cw, 100, 100, "ab\n");
		// Only the text typed after the click counts; the key typed before it leaves no graphic
		// behind, and neither does the Enter.
		assertEquals(1, canvas(cw).getGraphics().size());
	}

	@Test
	public void fillToolFillsWhatItBands() throws Exception {
		CanvasWindow cw = newCanvas();
		rectangle(cw, 10, 10, 60, 40);
		rectangle(cw, 200, 200, 260, 240);
		int first = graphic(cw, 0).getPattern();
		tool("Drawings", "Select");
		click(cw, 10, 10); // select the first
		tool("Drawings", "Fill");
		// The band covers only the second rectangle, which gets pattern 6, while the selected
		// first keeps its own pattern.
		drag(cw, 190, 190, 280, 280);
		assertEquals(6, graphic(cw, 1).getPattern());
		assertEquals(first, graphic(cw, 0).getPattern());
	}

	@Test
	public void colourLabelsSetTheDrawingAndComponentColours() throws Exception {
		// Label 0 of Drawings sets the drawing colour, label 1 the background colour and label 0
		// of Components the component foreground; Cancel must leave the earlier colour.
		pickColour("Drawings", 0, Color.red, "OK");
		assertEquals(Color.red, app().getDrawing().getCurrentColor());
		pickColour("Drawings", 0, Color.yellow, "Cancel");
		assertEquals(Color.red, app().getDrawing().getCurrentColor());
		pickColour("Drawings", 1, Color.blue, "OK");
		assertEquals(Color.blue, app().getDrawing().getCurrentBackgroundColor());
		pickColour("Components", 0, Color.green, "OK");
		assertEquals(Color.green, app().getComponents().getForegroundColor());
		pickColour("Components", 0, Color.yellow, "Cancel");
		assertEquals(Color.green, app().getComponents().getForegroundColor());
		// The defaults are restored, black on white, so later tests draw as usual.
		app().getDrawing().setCurrentColor(Color.black);
		app().getDrawing().setCurrentBackgroundColor(Color.white);
		app().getComponents().setForegroundColor(Color.black);
	}

	/** Clicks the n-th colour label of a tool bar, picks the colour in its chooser and closes it with the button. */
	static void pickColour(String toolBar, int n, Color colour, String button) throws Exception {
		java.util.List<JLabel> labels = new java.util.ArrayList<>();
		collect(shown(toolBar), labels);
		JLabel label = labels.get(n);
		Color before = label.getBackground();
		// invokeLater because the colour chooser dialog is modal.
		SwingUtilities.invokeLater(() -> label.dispatchEvent(new MouseEvent(label, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false, MouseEvent.BUTTON1)));
		JDialog chooser = (JDialog) shown("Select a Color");
		SwingUtilities.invokeAndWait(() -> {
			find(chooser, JColorChooser.class, null).setColor(colour);
			find(chooser, AbstractButton.class, button).doClick();
		});
		// OK gives the label the chosen colour; Cancel leaves the colour it had before.
		assertEquals(button.equals("OK") ? colour : before, label.getBackground());
	}

	static void collect(java.awt.Container c, java.util.List<JLabel> labels) {
		for (java.awt.Component child : c.getComponents()) {
			// Only labels with mouse listeners are counted, so n indexes the clickable colour
			// labels in depth-first order.
			if (child instanceof JLabel && ((JLabel) child).getMouseListeners().length > 0) labels.add((JLabel) child);
			if (child instanceof java.awt.Container) collect((java.awt.Container) child, labels);
		}
	}

	static valnovia.style.Style style() { return app().getCommandsMenu().getStyle(); }

	/** Undo brings back what state read before the change, Redo what it read after. */
	static void undoRedo(CanvasWindow cw, java.util.function.Supplier<Object> state, Object before) throws Exception {
		Object after = state.get();
		// Guards against a change that did nothing, which would make Undo and Redo pass trivially.
		assertNotEquals(before, after);
		menu("Edit", "Undo");
		assertEquals(before, state.get());
		menu("Edit", "Redo");
		assertEquals(after, state.get());
	}

	@Test
	public void undoAndRedoStepThroughShapeChanges() throws Exception {
		CanvasWindow cw = newCanvas();
		rectangle(cw, 100, 100, 160, 140);
		java.util.function.Supplier<Object> shape = () -> points(graphic(cw, 0));

		// draw
		undoRedo(cw, () -> canvas(cw).getGraphics().size(), 0);
		// move
		Object before = shape.get();
		tool("Drawings", "Select");
		// The move drags the rectangle by (20, 20) from a point on its top edge.
		drag(cw, 130, 100, 150, 120);
		undoRedo(cw, shape, before);
		// stretch: the right edge of the selection dragged out
		canvas(cw).setSelectedGraphics(new Vector<>(java.util.List.of(0)));
		// The rectangle is selected outright so the stretch acts on it whatever undo and redo left
		// selected.
		java.awt.Rectangle box = canvas(cw).getSelectedBoundingRectangle();
		before = shape.get();
		tool("Drawings", "Stretch");
		// The right edge is pulled out by 40 at mid-height.
		drag(cw, box.x + box.width, box.y + box.height / 2, box.x + box.width + 40, box.y + box.height / 2);
		undoRedo(cw, shape, before);
		// reshape: a corner dragged out
		canvas(cw).setSelectedGraphics(new Vector<>(java.util.List.of(0)));
		Point corner = points(graphic(cw, 0)).get(0);
		before = shape.get();
		tool("Drawings", "Reshape");
		// The first control point is dragged by (-30, -20).
		drag(cw, corner.x, corner.y, corner.x - 30, corner.y - 20);
		undoRedo(cw, shape, before);
		// rotate
		before = shape.get();
		tool("Drawings", "Rotate");
		drag(cw, 200, 130, 150, 200);
		undoRedo(cw, shape, before);
	}

	@Test
	public void scaleToolGrowsTheSelectionEvenlyAboutItsCentre() throws Exception {
		CanvasWindow cw = newCanvas();
		rectangle(cw, 100, 100, 160, 140);
		canvas(cw).setSelectedGraphics(new Vector<>(java.util.List.of(0)));
		tool("Drawings", "Scale");
		drag(cw, 100, 120, 80, 120); // the left edge pulled out by 20: the box is 40 wider
		GraphicObject g = graphic(cw, 0);
		// The stretch is even: width 60 to 100 is a factor of 5/3, so a height of 40 becomes about
		// 67 and the centre x stays at (100 + 160) / 2 = 130.
		assertEquals(100, g.getMaxX() - g.getMinX(), 2);
		assertEquals(67, g.getMaxY() - g.getMinY(), 2);
		assertEquals(130, (g.getMaxX() + g.getMinX()) / 2, 1);
	}

	@Test
	public void stretchPinsEachShapeOfTheSelectionToItsOwnCorner() throws Exception {
		CanvasWindow cw = newCanvas();
		rectangle(cw, 100, 100, 160, 140);
		rectangle(cw, 200, 100, 240, 160);
		canvas(cw).setSelectedGraphics(new Vector<>(java.util.List.of(0, 1)));
		tool("Drawings", "Stretch");
		drag(cw, 240, 130, 275, 130); // the right edge pulled out: 35 on a box 140 wide
		// Each left edge stays where it was, at 100 and at 200.
		for (int i = 0; i < 2; i++) assertEquals(100 + 100 * i, graphic(cw, i).getMinX(), 1);
	}

	@Test
	public void undoAndRedoStepThroughStyleChanges() throws Exception {
		CanvasWindow cw = newCanvas();
		rectangle(cw, 100, 100, 160, 140);
		text(cw, 300, 300, "Size");
		// Both the rectangle and the text are selected, so each style change reaches one of them.
		canvas(cw).setSelectedGraphics(new Vector<>(java.util.List.of(0, 1)));
		GraphicObject rect = graphic(cw, 0);
		TextObject text = (TextObject) graphic(cw, 1);

		Object before = rect.getColor();
		style().selectForegroundColor(Color.red);
		undoRedo(cw, () -> rect.getColor(), before);

		before = rect.getPattern();
		style().styleFill(3);
		undoRedo(cw, () -> rect.getPattern(), before);

		before = rect.getStroke();
		style().styleBrush(5);
		undoRedo(cw, () -> rect.getStroke(), before);

		valnovia.style.FontGroup serif = new valnovia.style.FontGroup();
		serif.plain = new java.awt.Font("Serif", java.awt.Font.PLAIN, 12);
		before = text.getFont();
		style().styleFont(serif);
		undoRedo(cw, () -> text.getFont(), before);

		before = java.util.List.of(text.getFontSize(), text.getFontSizeID());
		// The font size and its id are set together and must return together on undo.
		style().styleFontSize(24, 6);
		undoRedo(cw, () -> java.util.List.of(text.getFontSize(), text.getFontSizeID()), before);
	}

	@Test
	public void undoRemovesEachShapeOnceWhateverItsClicks() throws Exception {
		CanvasWindow cw = newCanvas();
		rectangle(cw, 10, 10, 60, 40);
		rectangle(cw, 80, 80, 80, 80); // a click: nothing drawn, nothing to undo
		tool("Drawings", "Polygon");
		click(cw, 100, 100);
		click(cw, 150, 130);
		click(cw, 200, 100);
		rightClick(cw, 220, 160);
		// The click drew nothing, so there are two graphics, and one Undo removes the whole
		// polygon despite its four clicks, leaving the rectangle of type 1.
		assertEquals(2, canvas(cw).getGraphics().size());
		menu("Edit", "Undo");
		assertEquals(1, canvas(cw).getGraphics().size());
		assertEquals(1, graphic(cw, 0).getGraphicType());
		menu("Edit", "Undo");
		assertEquals(0, canvas(cw).getGraphics().size());
	}

	@Test
	public void undoGoesBackNoFurtherThanTheHistoryLimit() throws Exception {
		CanvasWindow cw = newCanvas();
		// The history keeps only two steps.
		canvas(cw).getCommandList().setMaxNodeCount(2);
		for (int i = 0; i < 3; i++) rectangle(cw, 10 + 50 * i, 10, 50 + 50 * i, 40);
		for (int i = 0; i < 3; i++) menu("Edit", "Undo");
		// Three undos take back only the last two rectangles, leaving the first.
		assertEquals(1, canvas(cw).getGraphics().size());
	}

	@Test
	public void curveArrowsComeBackWhenOpened() throws Exception {
		CanvasWindow cw = newCanvas();
		style().styleBrush(4); // both arrows
		tool("Drawings", "Curve");
		click(cw, 10, 100);
		click(cw, 60, 130);
		click(cw, 110, 100);
		rightClick(cw, 150, 120);
		// The brush goes back to 1 so later drawing has no arrows; the curve keeps arrows 3.
		style().styleBrush(1);
		assertEquals(3, graphic(cw, 0).getArrows());
		File saved = File.createTempFile("curve", ".ptj");
		// Save As and then Open run on the event thread, and the reopened file is the last canvas.
		SwingUtilities.invokeAndWait(() -> app().getCommandsMenu().getFile().fileSaveAs(saved.getPath()));
		SwingUtilities.invokeAndWait(() -> app().getCommandsMenu().getFile().fileOpen(saved.getPath()));
		assertEquals(3, app().getLastCanvas().getGraphic(0).getArrows());
	}

	@Test
	public void pageDialogKeepsLeftAndRightMargins() throws Exception {
		CanvasWindow cw = newCanvas();
		cw.getPageSetup().setMargins(10, 50, 20, 30);
		valnovia.view_ui.PagesDialog dialog = new valnovia.view_ui.PagesDialog(app().getCommandsMenu().getValnoViaView(), ui());
		find(dialog, javax.swing.JTextField.class, null).setText(""); // the page width, left empty
		dialog.updatePageFields();
		// An empty page width comes out as 612, while the left and right margins set earlier stay
		// 10 and 50.
		assertEquals(612, cw.getPageSetup().getPageWidth());
		assertEquals(10, cw.getPageSetup().getLeftMargin());
		assertEquals(50, cw.getPageSetup().getRightMargin());
		dialog.dispose();
	}

	@Test
	public void showingALayerKeepsItsStyleUnlessItWasOutlined() throws Exception {
		CanvasWindow cw = newCanvas();
		rectangle(cw, 10, 10, 50, 40);
		canvas(cw).setSelectedGraphics(new Vector<>(java.util.List.of(0)));
		style().selectForegroundColor(Color.red);
		// The current colour is set to black so that showing the layer is seen to keep the shape's
		// red rather than apply black.
		app().getDrawing().setCurrentColor(Color.black);
		valnovia.view.View view = app().getCommandsMenu().getValnoViaView();
		view.showLayer(new int[] {0});
		assertEquals(Color.red, graphic(cw, 0).getColor());
		view.outlineLayer(new int[] {0});
		// Outlining greys the layer, and showing it again must bring back red.
		assertEquals(Color.lightGray, graphic(cw, 0).getColor());
		view.showLayer(new int[] {0});
		assertEquals(Color.red, graphic(cw, 0).getColor());
	}
}
