/*
 * Tests start the one shared program through Program's helpers, so every test works on the same
 * running application and its canvases accumulate from test to test. Tests that touch a canvas
 * first call newCanvas, which waits until the new canvas is the active one. They cover the
 * start-up windows and menu bar, the About box, the layers and pages dialogs, the grid spacing
 * error, hiding components, and keys sent to a tool bar.
 */
package valnovia;

import static org.junit.Assert.*;
import static valnovia.Program.*;

import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JTextField;

import org.junit.Test;

import valnovia.components.ComponentObject;
import valnovia.valnovia_ui.CanvasWindow;
import valnovia.view.View;
import valnovia.view_ui.LayersDialog;
import valnovia.view_ui.PagesDialog;

public class StartTest {

	@Test
	public void startOpensTheFourWindows() throws Exception {
		app();
		// shown polls for up to about five seconds, and the cast expects the main window to be a
		// frame; the menus are then checked by position, so the order of the menu bar matters.
		JMenuBar bar = ((JFrame) shown("ValnoVia")).getJMenuBar();
		String[] menus = {"File", "Edit", "Tools", "Structure", "Style", "View", "Help"};
		for (int i = 0; i < menus.length; i++) assertEquals(menus[i], bar.getMenu(i).getText());
		assertNotNull(shown("untitled"));
		assertNotNull(shown("Drawings"));
		assertNotNull(shown("Components"));
	}

	@Test
	public void helpAboutShowsTheAboutBox() throws Exception {
		// Plain menu is used here, and it waits on invokeAndWait, so the About command has to
		// return while its box is still showing.
		menu("Help", "About");
		Window about = shown("About");
		assertNotNull(about);
		find((JDialog) about, AbstractButton.class, "OK").doClick();
		assertFalse(about.isVisible());
	}

	@Test
	public void layersDialogActsOnTheActiveCanvas() throws Exception {
		// Because newCanvas waits for this canvas to become active, the View and the dialog built
		// below act on cw.
		CanvasWindow cw = newCanvas();
		View view = app().getCommandsMenu().getValnoViaView();
		// The dialog is only constructed and never shown, yet its buttons, field and list are
		// reachable through find and can be clicked.
		LayersDialog dialog = new LayersDialog(view, ui());
		find(dialog, JTextField.class, null).setText("Second");
		find(dialog, AbstractButton.class, "Add").doClick();
		assertEquals(2, cw.getCanvas().getLayerList().size());
		assertEquals("Second", cw.getCanvas().getLayerList().get(1));
		view.hideLayer(new int[] {0});
		// Row 0 hidden reads icon 3 and shown again reads icon 1; these are the codes the canvas
		// reports.
		assertEquals(3, cw.getCanvas().getListIcon(0));
		view.showLayer(new int[] {0});
		assertEquals(1, cw.getCanvas().getListIcon(0));
		// A null row array stands for no rows picked.
		view.deleteLayer(null); // no row picked: nothing changes
		assertEquals(2, cw.getCanvas().getLayerList().size());
		javax.swing.JList<?> rows = find(dialog, javax.swing.JList.class, null);
		rows.setSelectedIndex(0);
		rows.clearSelection(); // a row picked and let go: none picked
		find(dialog, AbstractButton.class, "Select").doClick();
		// The button text includes its trailing space, and find compares texts exactly.
		find(dialog, AbstractButton.class, "Rename ").doClick();
		assertEquals(java.util.List.of("Layer 0", "Second"), cw.getCanvas().getLayerList());
		dialog.dispose();
	}

	@Test
	public void pageDialogSetsThePageOfTheActiveCanvas() throws Exception {
		CanvasWindow cw = newCanvas();
		PagesDialog dialog = new PagesDialog(app().getCommandsMenu().getValnoViaView(), ui());
		int width = cw.getPageObject().getWidth();
		// Two pages across and one down; updateCanvasPage is then expected to double the page
		// width, for example 600 to 1200.
		cw.getPageSetup().setDrawDim(2, 1);
		dialog.updateCanvasPage();
		assertEquals(2 * width, cw.getPageObject().getWidth());
		dialog.dispose();
	}

	@Test
	public void gridSpacingOfZeroShowsTheErrorDialog() throws Exception {
		newCanvas();
		// menuLater posts the click, because the spacing dialog blocks while it shows and
		// invokeAndWait would never return; the dialog is looked up by an empty title.
		menuLater("View", "Grid Spacing ...");
		JDialog spacing = (JDialog) shown("");
		assertEquals("0", find(spacing, JTextField.class, null).getText());
		// The field holds "0", and OK on zero opens a blocking Error box, so this click is also
		// posted rather than waited on.
		javax.swing.SwingUtilities.invokeLater(() -> find(spacing, AbstractButton.class, "OK").doClick());
		Window error = shown("Error");
		assertNotNull(error);
		javax.swing.SwingUtilities.invokeAndWait(() -> find((JDialog) error, AbstractButton.class, "OK").doClick());
		assertFalse(error.isVisible());
		// The spacing dialog stays open after the error and is hidden here.
		javax.swing.SwingUtilities.invokeAndWait(() -> spacing.setVisible(false));
	}

	@Test
	public void hideComponentsHidesAndShowsTheComponentsOfEachCanvas() throws Exception {
		// Each pass opens its own canvas, and the first canvas is left with its components hidden;
		// the second pass still expects its first toggle to hide, then to show.
		for (int i = 0; i < 2; i++) {
			CanvasWindow cw = newCanvas();
			find(shown("Components"), AbstractButton.class, "Button").doClick();
			// With the Button tool chosen, this drag places a component whose container sits on
			// the canvas page.
			drag(cw, 50, 50, 150, 90);
			ComponentObject button = (ComponentObject) cw.getCanvas().getComponentObjects().lastElement();
			assertSame(cw.getCanvasPage(), button.getContainer().getParent());
			assertTrue(button.getContainer().isVisible());
			menu("View", "[Show]Hide Components");
			assertFalse(button.getContainer().isVisible());
			if (i == 1) {
				menu("View", "[Show]Hide Components");
				assertTrue(button.getContainer().isVisible());
			}
		}
	}

	@Test
	public void keysOnAnyWindowReachTheActiveCanvas() throws Exception {
		CanvasWindow cw = newCanvas();
		DrawingTest.rectangle(cw, 10, 10, 60, 40);
		cw.getCanvas().setSelectedGraphics(new java.util.Vector<>(java.util.List.of(0)));
		java.awt.Window toolBar = shown("Drawings");
		// A Shift press on the Drawings tool bar, not on the canvas, is expected to set what
		// getControlDown reports, and releasing it clears that flag.
		toolBar.dispatchEvent(new java.awt.event.KeyEvent(toolBar, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0, java.awt.event.KeyEvent.VK_SHIFT, java.awt.event.KeyEvent.CHAR_UNDEFINED));
		assertTrue(app().getControlDown());
		toolBar.dispatchEvent(new java.awt.event.KeyEvent(toolBar, java.awt.event.KeyEvent.KEY_RELEASED, 0, 0, java.awt.event.KeyEvent.VK_SHIFT, java.awt.event.KeyEvent.CHAR_UNDEFINED));
		assertFalse(app().getControlDown());
		// Delete with graphic 0 selected removes it from the active canvas, leaving none.
		toolBar.dispatchEvent(new java.awt.event.KeyEvent(toolBar, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0, java.awt.event.KeyEvent.VK_DELETE, java.awt.event.KeyEvent.CHAR_UNDEFINED));
		assertEquals(0, cw.getCanvas().getGraphics().size());
	}
}
