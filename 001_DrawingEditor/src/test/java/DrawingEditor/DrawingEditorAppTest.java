/*
 * Starts the drawing editor once through DrawingEditorApp.main and takes its menu frame and tool
 * bar frame from the open frames, so every test shares those two windows. The tests check that
 * both frames and the floating tool bar show, that Help > About opens a dialog titled About, and
 * that the floating tool bar neither docks nor closes. They also check that File > Exit and the
 * menu frame's close box both ask to exit with status 0. exitStatusOf catches those exits with a
 * temporary SecurityManager, so the JVM keeps running for the other tests.
 */
package DrawingEditor;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.security.Permission;

import javax.swing.JDialog;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

public class DrawingEditorAppTest {

	static DrawingEditorMenuBar menuBar;
	static DrawingEditorToolBar toolBarFrame;

	@BeforeClass
	public static void start() {
		DrawingEditorApp.main(new String[0]);
		// Frame.getFrames lists the frames the application has made; if either kind is not among
		// them its field stays null and the tests that use it fail.
		for (Frame f : Frame.getFrames()) {
			if (f instanceof DrawingEditorMenuBar) menuBar = (DrawingEditorMenuBar) f;
			if (f instanceof DrawingEditorToolBar) toolBarFrame = (DrawingEditorToolBar) f;
		}
	}

	@Test
	public void startOpensBothFramesAndTheFloatingToolBar() {
		assertTrue(menuBar.isVisible());
		assertEquals("File", menuBar.getJMenuBar().getMenu(0).getText());
		assertEquals("Help", menuBar.getJMenuBar().getMenu(1).getText());
		assertTrue(toolBarFrame.isVisible());
		assertEquals("Drawing Canvas", toolBarFrame.getTitle());
		JToolBar toolBar = toolBarFrame.toolBar;
		assertTrue(((DrawingEditorToolBar.NonDockingToolBarUI) toolBar.getUI()).isFloating());
		assertSame(toolBar, toolBarFrame.jButton1.getParent());
		assertNotNull(toolBarFrame.jButton1.getIcon());
		assertTrue(toolBarFrame.jButton1.getWidth() >= 16 && toolBarFrame.jButton1.getHeight() >= 16);
		assertTrue(SwingUtilities.getWindowAncestor(toolBar).isVisible());
	}

	@Test
	public void helpAboutShowsTheAboutBox() throws Exception {
		// invokeLater is used rather than invokeAndWait because the About box is modal, so the
		// click does not return until the box is closed.
		SwingUtilities.invokeLater(() -> menuBar.menuHelpAbout.doClick());
		JDialog about = null;
		// Polls up to 100 times, 50 ms apart, which is about five seconds, for a visible dialog
		// with the title About.
		for (int i = 0; i < 100 && about == null; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isVisible() && "About".equals(((JDialog) w).getTitle())) about = (JDialog) w;
		}
		assertNotNull(about);
		final JDialog shown = about;
		// Disposing of it on the event thread ends the modal box, so the queued click can finish.
		SwingUtilities.invokeAndWait(() -> shown.dispose());
	}

	@Test
	public void floatingToolBarRefusesToCloseAndToDock() throws Exception {
		JToolBar toolBar = toolBarFrame.toolBar;
		DrawingEditorToolBar.NonDockingToolBarUI ui = (DrawingEditorToolBar.NonDockingToolBarUI) toolBar.getUI();
		// A point inside the frame's content pane must still be refused as a place to dock.
		assertFalse(ui.canDock(toolBarFrame.getContentPane(), new java.awt.Point(1, 1)));
		Window floating = SwingUtilities.getWindowAncestor(toolBar);
		// The closing event is sent on the event thread; afterwards the tool bar window must stay
		// visible and the tool bar still floating.
		SwingUtilities.invokeAndWait(() -> floating.dispatchEvent(new WindowEvent(floating, WindowEvent.WINDOW_CLOSING)));
		assertTrue(floating.isVisible());
		assertTrue(ui.isFloating());
	}

	/**
	 * Extending SecurityException lets the exception leave checkExit and unwind System.exit back
	 * to exitStatusOf with the status attached.
	 */
	static class ExitCaught extends SecurityException {
		final int status;
		ExitCaught(int status) { this.status = status; }
	}

	/** Runs the action with System.exit turned into an ExitCaught; returns the exit status, or null. */
	static Integer exitStatusOf(Runnable action) {
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			// Every other permission is allowed, so only exit is stopped while the action runs.
			public void checkPermission(Permission perm) { }
			public void checkExit(int status) { throw new ExitCaught(status); }
		});
		try {
			action.run();
			return null;
		} catch (ExitCaught e) {
			return e.status;
		} finally {
			// The earlier manager is put back in every case, including when the action throws
			// something other than ExitCaught.
			System.setSecurityManager(old);
		}
	}

	@Test
	public void fileExitAndClosingTheMenuFrameEndTheProgram() {
		// The menu item and the close box must each request exit status 0.
		assertEquals(Integer.valueOf(0), exitStatusOf(() -> menuBar.menuFileExit.doClick()));
		assertEquals(Integer.valueOf(0), exitStatusOf(() -> menuBar.dispatchEvent(new WindowEvent(menuBar, WindowEvent.WINDOW_CLOSING))));
		menuBar.setVisible(true); // the close box hid it; the real program has ended by then
	}
}
