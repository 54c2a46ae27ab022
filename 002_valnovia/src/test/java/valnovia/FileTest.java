/*
 * Exercises the File commands and window life cycle of the running editor: which canvas is active,
 * closing with the ask-save dialog, saving, opening, importing, reverting, generating Java and
 * printing, then exiting. Commands that raise a modal dialog are started with invokeLater or
 * menuLater so the event thread is free, and the test thread then answers through askSave, answer
 * and cancelChooser, which poll the open windows. Files are written into fresh temporary folders
 * from temp. Checks read the app's list of canvases, the need-save flag, the active canvas and the
 * lengths of written files.
 */
package valnovia;

import static org.junit.Assert.*;
import static valnovia.Program.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.tools.ToolProvider;

import org.junit.Test;

import valnovia.components.ComponentObject;
import valnovia.drawing.ImageObject;
import valnovia.drawing.RectangleObject;
import valnovia.drawing.TextObject;
import valnovia.valnovia.Canvas;
import valnovia.valnovia_ui.AskSaveDialog;
import valnovia.valnovia_ui.CanvasWindow;

public class FileTest {

	static valnovia.file.File file() { return app().getCommandsMenu().getFile(); }

	/**
	 * Each call makes a new temporary folder, so names from separate calls never share one; the
	 * returned file itself is not created.
	 */
	static File temp(String name) throws Exception {
		return new File(Files.createTempDirectory("valnovia").toFile(), name);
	}

	/** A canvas with a rectangle on it, so it needs saving. */
	static CanvasWindow changedCanvas() throws Exception {
		CanvasWindow cw = newCanvas();
		tool("Drawings", "Rectangle");
		drag(cw, 20, 20, 80, 60);
		assertTrue(cw.getNeedSave());
		return cw;
	}

	/** The ask-save dialog, once shown. */
	static JDialog askSave() throws InterruptedException {
		// Polls for up to about five seconds for a visible dialog carrying the ask-save question,
		// failing the test if none appears.
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows())
				if (w.isVisible() && w instanceof JDialog && find((JDialog) w, javax.swing.JLabel.class, "Do you want to Save Changes?") != null)
					return (JDialog) w;
			Thread.sleep(50);
		}
		throw new AssertionError("the ask-save dialog did not show");
	}

	/** Cancels the file chooser, once shown. */
	static void cancelChooser() throws Exception {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				// Any visible JDialog that contains a JFileChooser is taken; cancelSelection runs
				// on the event thread and settle follows before returning.
				JFileChooser chooser = w.isVisible() && w instanceof JDialog ? find((JDialog) w, JFileChooser.class, null) : null;
				if (chooser != null) {
					SwingUtilities.invokeAndWait(() -> chooser.cancelSelection());
					settle();
					return;
				}
			}
			Thread.sleep(50);
		}
		throw new AssertionError("no file chooser showed");
	}

	static void answer(String button) throws Exception {
		// Going through askSave makes answer wait until the dialog is up; invokeAndWait returns
		// only after the click's handlers have run.
		AbstractButton b = find(askSave(), AbstractButton.class, button);
		SwingUtilities.invokeAndWait(() -> b.doClick());
	}

	@Test
	public void commandsActOnTheWindowLastActivated() throws Exception {
		CanvasWindow first = newCanvas();
		CanvasWindow second = newCanvas();
		assertSame(second, active());
		// newCanvas leaves the newest window active; a WINDOW_ACTIVATED event on the first window
		// must make it active again.
		SwingUtilities.invokeAndWait(() -> first.getWindow().dispatchEvent(new WindowEvent(first.getWindow(), WindowEvent.WINDOW_ACTIVATED)));
		assertSame(first, active());
	}

	@Test
	public void closeBoxAsksYesOrNoAndClosesThatCanvas() throws Exception {
		CanvasWindow closing = changedCanvas();
		Canvas canvas = closing.getCanvas();
		CanvasWindow other = newCanvas();
		Window window = closing.getWindow();
		// Every ask-save dialog is made non-modal first, so the isModal check below shows the
		// close path itself makes the dialog modal.
		for (Window w : Window.getWindows()) if (w instanceof AskSaveDialog) ((JDialog) w).setModal(false); // as at start
		// invokeLater keeps the event thread free while the dialog is up; WINDOW_CLOSING stands
		// for the close box.
		SwingUtilities.invokeLater(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)));
		// On this path Cancel is disabled, leaving only Yes or No.
		assertFalse(find(askSave(), AbstractButton.class, "Cancel").isEnabled());
		assertTrue(askSave().isModal());
		// No discards the changes: the canvas leaves the list, its window is disposed and the
		// other canvas becomes active.
		answer("No");
		assertFalse(app().vecOfCanvas().contains(canvas));
		assertTrue(app().vecOfCanvas().contains(other.getCanvas()));
		assertFalse(window.isDisplayable());
		assertSame(other, active());
	}

	@Test
	public void closeWithCancelKeepsTheWindowAndYesSavesIt() throws Exception {
		CanvasWindow cw = changedCanvas();
		SwingUtilities.invokeLater(() -> file().fileClose());
		answer("Cancel");
		assertTrue(app().vecOfCanvas().contains(cw.getCanvas()));
		assertTrue(cw.getWindow().isVisible());
		File saved = temp("closed.ptj");
		// With a filename set, Yes saves without a file chooser, and a non-empty file shows it was
		// written.
		cw.getCanvas().setFilename(saved.getPath());
		SwingUtilities.invokeLater(() -> file().fileClose());
		answer("Yes");
		assertFalse(app().vecOfCanvas().contains(cw.getCanvas()));
		assertTrue(saved.length() > 0);
	}

	@Test
	public void aSaveThatFailsSaysSoAndYesKeepsTheCanvas() throws Exception {
		CanvasWindow cw = changedCanvas();
		// The target folder does not exist, so the save fails.
		cw.getCanvas().setFilename(new File(temp("no-such-folder"), "x.ptj").getPath());
		SwingUtilities.invokeLater(() -> file().fileClose());
		AbstractButton yes = find(askSave(), AbstractButton.class, "Yes");
		// Yes is clicked later because the failure message may block the event thread; after it is
		// dismissed the canvas must stay open and still need saving.
		SwingUtilities.invokeLater(() -> yes.doClick());
		Window message = shown("Message");
		assertNotNull(message);
		SwingUtilities.invokeAndWait(() -> message.dispose());
		settle();
		assertTrue(app().vecOfCanvas().contains(cw.getCanvas()));
		assertTrue(cw.getNeedSave());
	}

	@Test
	public void aTextOnAHiddenLayerLetsTheOpenedDrawingBeEdited() throws Exception {
		CanvasWindow cw = newCanvas();
		DrawingTest.text(cw, 100, 100, "Hidden");
		cw.getCanvas().addLayer("Top");
		// Hiding layer 0 hides the text; after saving and reopening, the new rectangle must be the
		// only entry getGraphics reports.
		cw.getCanvas().hideLayer(new int[] {0});
		File saved = temp("hidden.ptj");
		SwingUtilities.invokeAndWait(() -> file().fileSaveAs(saved.getPath()));
		SwingUtilities.invokeAndWait(() -> file().fileOpen(saved.getPath()));
		settle();
		CanvasWindow opened = active();
		assertEquals(saved.getPath(), opened.getCanvas().getFilename());
		DrawingTest.rectangle(opened, 10, 10, 50, 40);
		assertEquals(1, opened.getCanvas().getGraphics().size());
	}

	@Test
	public void closeAllStopsWhenCancelled() throws Exception {
		CanvasWindow cw = changedCanvas();
		int open = app().vecOfCanvas().size();
		// A one-element array lets the lambda on the event thread hand back closePrograms' result;
		// Cancel must make it false and close nothing.
		final Boolean[] result = {null};
		SwingUtilities.invokeLater(() -> result[0] = app().closePrograms());
		answer("Cancel");
		settle();
		assertEquals(Boolean.FALSE, result[0]);
		assertEquals(open, app().vecOfCanvas().size());
		assertTrue(cw.getWindow().isVisible());
	}

	@Test
	public void noFileNameChosenLeavesTheCanvasChangedAndOpen() throws Exception {
		CanvasWindow cw = changedCanvas();
		// With no filename Save opens a chooser; cancelling it keeps the need-save flag.
		menuLater("File", "Save");
		cancelChooser();
		assertTrue(cw.getNeedSave());
		final Boolean[] result = {null};
		SwingUtilities.invokeLater(() -> result[0] = app().closePrograms());
		AbstractButton yes = find(askSave(), AbstractButton.class, "Yes");
		SwingUtilities.invokeLater(() -> yes.doClick());
		// Cancelling the chooser raised by Yes during close-all must also stop it, so
		// closePrograms returns false and the canvas stays.
		cancelChooser();
		assertEquals(Boolean.FALSE, result[0]);
		assertTrue(app().vecOfCanvas().contains(cw.getCanvas()));
		assertTrue(cw.getWindow().isVisible());
	}

	@Test
	public void openOfAFileThatIsNoDrawingKeepsNoCanvasForIt() throws Exception {
		File png = temp("not-a-drawing.png");
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
		int open = app().vecOfCanvas().size();
		// A PNG is not a drawing, so opening it must add no canvas and leave none with its path as
		// filename.
		SwingUtilities.invokeAndWait(() -> file().fileOpen(png.getPath()));
		assertEquals(open, app().vecOfCanvas().size());
		for (Object c : app().vecOfCanvas()) assertNotEquals(png.getPath(), ((Canvas) c).getFilename());
	}

	@Test
	public void exitClosesEveryCanvasThenEndsTheProgram() throws Exception {
		// Clearing every flag first means exit asks only about the canvas changedCanvas adds,
		// which No then discards.
		for (Object c : app().vecOfCanvas()) ((Canvas) c).setNeedSave(false);
		changedCanvas();
		SecurityManager old = System.getSecurityManager();
		final int[] status = {-1};
		// checkPermission allows everything and checkExit records the status and throws, so
		// System.exit cannot end the JVM; the lambda swallows that exception.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) { }
			public void checkExit(int s) { status[0] = s; throw new SecurityException("exit"); }
		});
		try {
			SwingUtilities.invokeLater(() -> { try { file().fileExit(); } catch (SecurityException e) { } });
			answer("No");
			settle();
		} finally {
			// The old security manager is put back even if answering the dialog fails.
			System.setSecurityManager(old);
		}
		// Exit must use status 0 and close every canvas before it.
		assertEquals(0, status[0]);
		assertEquals(0, app().vecOfCanvas().size());
		newCanvas(); // the real program has ended; the other tests go on with a canvas
	}

	@Test
	public void saveAsThenOpenBringsTheCanvasBackWhole() throws Exception {
		CanvasWindow cw = changedCanvas();
		DrawingTest.text(cw, 100, 150, "Hi");
		File png = temp("picture.png");
		ImageIO.write(new BufferedImage(10, 10, BufferedImage.TYPE_INT_RGB), "png", png);
		file().fileImport(temp("missing.png").getPath()); // no image there: nothing is placed
		file().fileImport(png.getPath());
		// The missing path places nothing, so the rectangle, the text and the one image make three
		// graphics.
		assertEquals(3, cw.getCanvas().getGraphics().size());
		cw.getCanvas().addLayer("Top");
		tool("Drawings", "Ellipse");
		drag(cw, 200, 200, 260, 240);
		for (String kind : new String[] {"Button", "List", "Table"}) {
			tool("Components", kind);
			// Rows follow the name length: Button (6) spans y 410..450, List (4) 290..330 and
			// Table (5) 350..390.
			drag(cw, 300, 50 + 60 * kind.length(), 380, 90 + 60 * kind.length());
		}
		File saved = temp("whole");
		SwingUtilities.invokeAndWait(() -> file().fileSaveAs(saved.getPath()));
		assertFalse(cw.getNeedSave());
		// Saving under "whole" with no extension writes "whole.ptj".
		File ptj = new File(saved.getPath() + ".ptj");
		assertTrue(ptj.length() > 0);

		SwingUtilities.invokeAndWait(() -> file().fileOpen(ptj.getPath()));
		Canvas opened = app().getLastCanvas();
		// The reopened canvas must keep the layer list, the active layers and the bottom layer's
		// order of rectangle, text and image, plus the ellipse alone on the top layer.
		assertEquals(cw.getCanvas().getLayerList(), opened.getLayerList());
		assertEquals(cw.getCanvas().getActiveLayers(), opened.getActiveLayers());
		Vector bottom = opened.getLayerGraphics(0);
		assertEquals(3, bottom.size());
		assertTrue(bottom.get(0) instanceof RectangleObject);
		assertEquals('H', ((TextObject) bottom.get(1)).getChar(0));
		assertTrue(bottom.get(2) instanceof ImageObject);
		assertEquals(1, opened.getLayerGraphics(1).size());
		assertEquals(3, opened.getComponentObjects().size());
		for (Object item : opened.getComponentObjects()) {
			ComponentObject component = (ComponentObject) item;
			// Each component read back must sit in the opened canvas page and refer to the opened
			// canvas.
			assertSame(opened.getCanvasPage(), component.getContainer().getParent());
			assertSame(opened, component.canvas);
		}
		// a component read back can be selected again
		ComponentObject button = (ComponentObject) opened.getComponentObjects().get(0);
		// A left-button press at (5,5), click count 1, is sent straight to the component's
		// invisible button.
		java.awt.event.MouseEvent press = new java.awt.event.MouseEvent(button.getInvisibleButton(),
				java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false, java.awt.event.MouseEvent.BUTTON1);
		button.getInvisibleButton().dispatchEvent(press);
		assertTrue(opened.getSelectedComponentObjects().contains(button));
	}

	@Test
	public void saveAllSavesEveryChangedCanvas() throws Exception {
		for (Object c : app().vecOfCanvas()) ((Canvas) c).setNeedSave(false);
		CanvasWindow a = changedCanvas();
		CanvasWindow b = changedCanvas();
		File fa = temp("a.ptj"), fb = temp("b.ptj");
		a.getCanvas().setFilename(fa.getPath());
		b.getCanvas().setFilename(fb.getPath());
		// The active window is set by canvas ID; after Save All both files exist, both flags are
		// clear and a is still active.
		app().setActiveWindowIndex(a.getCanvas().getID());
		menu("File", "Save All");
		assertTrue(fa.length() > 0 && fb.length() > 0);
		assertFalse(a.getNeedSave() || b.getNeedSave());
		assertSame(a, active());
	}

	@Test
	public void importAddsOneImage() throws Exception {
		CanvasWindow cw = newCanvas();
		File png = temp("one.png");
		ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", png);
		// One import adds one graphic and selects it as index 0.
		file().fileImport(png.getPath());
		assertEquals(1, cw.getCanvas().getGraphics().size());
		assertEquals(Integer.valueOf(0), cw.getCanvas().getSelectedGraphics().get(0));
	}

	@Test
	public void revertBringsBackTheSavedFile() throws Exception {
		CanvasWindow cw = changedCanvas();
		File revert = temp("revert");
		SwingUtilities.invokeAndWait(() -> file().fileSaveAs(revert.getPath()));
		tool("Drawings", "Ellipse");
		drag(cw, 100, 100, 150, 150);
		assertEquals(2, cw.getCanvas().getGraphics().size());
		// Revert opens the saved file, holding only the rectangle, as a new canvas and removes the
		// changed one from the list.
		menu("File", "Revert");
		assertEquals(1, app().getLastCanvas().getGraphics().size());
		assertFalse(app().vecOfCanvas().contains(cw.getCanvas()));
	}

	@Test
	public void generateWritesJavaThatCompiles() throws Exception {
		CanvasWindow cw = newCanvas();
		for (String kind : new String[] {"Button", "TextBox", "Checkbox", "Combobox", "Slider", "Table"}) {
			tool("Components", kind);
			drag(cw, 20, 10 + 40 * kind.length(), 120, 40 + 40 * kind.length());
		}
		File saved = temp("Form.ptj");
		SwingUtilities.invokeAndWait(() -> file().fileSaveAs(saved.getPath()));
		menu("File", "Generate ...");
		// Generate writes Form.java into a "generate" folder beside the saved file; the system
		// compiler must compile it with output in the saved file's folder and return 0.
		File java = new File(new File(saved.getParentFile(), "generate"), "Form.java");
		assertTrue(java.exists());
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d",
				saved.getParent(), java.getPath()));
	}

	@Test
	public void printDrawsThePageOntoAnyGraphics() throws Exception {
		CanvasWindow cw = changedCanvas();
		BufferedImage page = new BufferedImage(600, 800, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = page.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 600, 800);
		// Page 0 with a default PageFormat must exist, and any pixel left non-white shows the
		// rectangle was drawn; the scan stops at the first one.
		assertEquals(Printable.PAGE_EXISTS, cw.getCanvasPage().print(g, new PageFormat(), 0));
		boolean drawn = false;
		for (int x = 0; x < 600 && !drawn; x++)
			for (int y = 0; y < 800 && !drawn; y++) drawn = page.getRGB(x, y) != Color.white.getRGB();
		assertTrue(drawn);
	}
}
