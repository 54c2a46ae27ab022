/*
 * Tests apply the Style menu's brush, fill, colour and font items to the selected graphics of the
 * active canvas. rectangleAndText builds the usual fixture. dialog opens a blocking dialog through
 * menuLater and waits for its window, and answer clicks a button on the event queue and then
 * settles. The application is shared across tests, so each test sets the drawing's current colour,
 * brush or font size back at the end.
 */
package valnovia;

import static org.junit.Assert.*;
import static valnovia.DrawingTest.*;
import static valnovia.Program.*;

import java.awt.Color;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import valnovia.drawing.GraphicObject;
import valnovia.drawing.TextObject;
import valnovia.valnovia_ui.CanvasWindow;

/** The Style menu on the selected shapes and text. */
public class StyleTest {

	/** A canvas holding a selected rectangle (0) and a selected text (1). */
	static CanvasWindow rectangleAndText() throws Exception {
		CanvasWindow cw = newCanvas();
		rectangle(cw, 100, 100, 160, 140);
		text(cw, 300, 300, "Styled");
		// The selection holds graphic indices: 0 is the rectangle and 1 is the text, so items can
		// reach either kind.
		canvas(cw).setSelectedGraphics(new Vector<>(List.of(0, 1)));
		return cw;
	}

	/** Opens a dialog from a menu item and answers it with the button. */
	static JDialog dialog(String title, String... menuPath) throws Exception {
		// The item is posted, not waited on, because these dialogs block the event queue until
		// they are answered.
		menuLater(menuPath);
		JDialog dialog = (JDialog) shown(title);
		// The title is the failure message if no window with it shows up.
		assertNotNull(title, dialog);
		return dialog;
	}

	static void answer(JDialog dialog, String button) throws Exception {
		SwingUtilities.invokeAndWait(() -> find(dialog, AbstractButton.class, button).doClick());
		// settle lets the dialog close and its command finish before the caller checks the
		// graphics.
		settle();
	}

	@Test
	public void brushAndFillItemsStyleTheSelection() throws Exception {
		CanvasWindow cw = rectangleAndText();
		GraphicObject rect = graphic(cw, 0);
		// Brush numbers follow this menu order from 0 to 7, so reordering the menu changes the
		// numbers a graphic stores.
		String[] brushes = {"None", "Solid", "Left Arrow", "Right Arrow", "Left Right Arrow", "Dashed Line", "Dotted Line", "Thick Line"};
		for (int i = 0; i < brushes.length; i++) {
			menu("Style", "Brush", brushes[i]);
			assertEquals(brushes[i], i, rect.getBrushNumber());
		}
		// After the last pass, "Thick Line" (number 7) leaves the stroke 3 wide.
		assertEquals(3f, rect.getStroke().getLineWidth(), 0);
		// The fill texts must match the menu spelling exactly, "Diagnal" included.
		String[] fills = {"None", "Empty", "Horizontal Lines", "Vertical Lines", "Right Diagnal", "Left Diagnal", "Full"};
		for (int i = 0; i < fills.length; i++) {
			menu("Style", "Fill", fills[i]);
			assertEquals(fills[i], i, rect.getPattern());
		}
		JDialog colour = dialog("Graphics Color Selection", "Style", "Brush", "Color ...");
		SwingUtilities.invokeAndWait(() -> find(colour, JColorChooser.class, null).setColor(Color.magenta));
		answer(colour, "OK");
		assertEquals(Color.magenta, rect.getColor());
		answer(dialog("Customize Your Brush", "Style", "Brush", "Edit ..."), "Cancel");
		canvas(cw).setSelectedGraphics(new Vector<>(List.of(0)));
		// With only the rectangle selected, OK on the unchanged dialog keeps the width at 3.
		answer(dialog("Customize Your Brush", "Style", "Brush", "Edit ..."), "OK"); // its width field reads "3.0"
		assertEquals(3f, rect.getStroke().getLineWidth(), 0);
		answer(dialog("Customize Your Paint", "Style", "Fill", "Edit ..."), "Cancel");
		menu("Style", "Brush", "Solid");
		menu("Style", "Fill", "None");
		// "None" fill leaves the rectangle with no paint at all.
		assertNull(rect.getPaint());
		app().getDrawing().setCurrentColor(Color.black);
	}

	@Test
	public void brushFillAndColourWithNoCanvasOpenSetTheDrawing() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Runs on the event queue: each pass makes canvas 0 active and calls noButton,
			// repeating until the canvas list is empty.
			while (app().vecOfCanvas().size() > 0) { app().setActiveWindowIndex(0); app().noButton(); }
		});
		// With no canvas left, the active index is -1.
		assertEquals(-1, app().getActiveWindowIndex());
		// With nothing to style, each call sets the drawing's current brush, pattern or colour
		// instead.
		SwingUtilities.invokeAndWait(() -> { style().styleBrush(3); style().styleFill(2); style().selectForegroundColor(Color.red); });
		assertEquals(3, app().getDrawing().getCurrentBrush());
		assertEquals(2, app().getDrawing().getCurrentPattern());
		assertEquals(Color.red, app().getDrawing().getCurrentColor());
		// These put back the values later tests start from: Solid (1), no fill (0) and black.
		style().styleBrush(1);
		style().styleFill(0);
		app().getDrawing().setCurrentColor(Color.black);
	}

	@Test
	public void theFirstBrushKeepsTheColour() throws Exception {
		CanvasWindow cw = rectangleAndText();
		DrawingTest.style().selectForegroundColor(Color.red);
		// A fresh Style made with a null first argument must not reset the red colour set just
		// before when it applies brush 1.
		new valnovia.style.Style(null, app()).styleBrush(1); // the Style model as the program starts it
		assertEquals(Color.red, graphic(cw, 0).getColor());
		app().getDrawing().setCurrentColor(Color.black);
	}

	@Test
	public void fontItemsStyleTheSelectedText() throws Exception {
		CanvasWindow cw = rectangleAndText();
		TextObject text = (TextObject) graphic(cw, 1);
		menu("Style", "Font Size", "24");
		assertEquals(24, text.getFontSize());
		// The "More ..." size dialog also has an empty title; its text field takes the size.
		JDialog more = dialog("", "Style", "Font Size", "More ...");
		SwingUtilities.invokeAndWait(() -> find(more, JTextField.class, null).setText("30"));
		answer(more, "OK");
		assertEquals(30, text.getFontSize());
		menu("Style", "Font Style", "Bold");
		// Bold is style 1, the value of java.awt.Font.BOLD.
		assertEquals(1, text.getFontStyle());
		menu("Style", "Font Style", "Plain");
		JDialog fonts = dialog("", "Style", "Font ...");
		JList<?> names = find(fonts, JList.class, null);
		// The last family in the list is picked, so the test does not depend on which fonts are
		// installed.
		SwingUtilities.invokeAndWait(() -> names.setSelectedIndex(names.getModel().getSize() - 1));
		String chosen = String.valueOf(names.getSelectedValue());
		answer(fonts, "OK");
		assertEquals(chosen, text.getFont().getFamily());
		menu("Style", "Font Size", "12");
	}
}
