package valnovia;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.MenuElement;
import javax.swing.SwingUtilities;

import valnovia.valnovia.ValnoVia;
import valnovia.valnovia_ui.CanvasWindow;
import valnovia.valnovia_ui.ProtoJUI;

/** Starts the program once, as Main does, and drives it as a user would. */
public final class Program {

	/**
	 * Main.main runs only while Main.valnovia is null, so every test shares one program. State one
	 * test leaves behind, such as the active canvas or the current colour, is what the next test
	 * starts with.
	 */
	public static ValnoVia app() {
		if (Main.valnovia == null) Main.main(new String[0]);
		return Main.valnovia;
	}

	public static ProtoJUI ui() { app(); return Main.valnoviaUI; }

	public static CanvasWindow active() { return ui().getCanvasWindow(app().getActiveWindowIndex()); }

	/** Opens a new canvas, as File > New does; it is the active one once its window is shown. */
	public static CanvasWindow newCanvas() throws Exception {
		settle(); // windows that earlier steps hid or showed are done activating first
		app().newCanvas();
		settle();
		// Waits up to ten more settles for the newest canvas, the last in vecOfCanvas, to become
		// active. After that it returns whichever canvas is active, even if that is not the new
		// one yet.
		for (int i = 0; i < 10 && app().getActiveWindowIndex() != app().vecOfCanvas().size() - 1; i++) settle();
		return active();
	}

	/** Lets the window system deliver what it has pending (shown, activated, closed windows). */
	public static void settle() throws Exception {
		for (int i = 0; i < 3; i++) {
			java.awt.Toolkit.getDefaultToolkit().sync();
			// An empty task passed to invokeAndWait returns only after every event queued before
			// it has run.
			SwingUtilities.invokeAndWait(() -> { });
			Thread.sleep(100);
		}
	}

	/** The visible window with this title, waited for while the event queue shows it. */
	public static Window shown(String title) throws InterruptedException {
		app();
		// Polls 100 times at 50 ms, about 5 s in all, then returns null. Callers that cast or
		// dereference the result fail there.
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows())
				if (w.isVisible() && title.equals(titleOf(w))) return w;
			Thread.sleep(50);
		}
		return null;
	}

	static String titleOf(Window w) {
		if (w instanceof java.awt.Frame) return ((java.awt.Frame) w).getTitle();
		if (w instanceof java.awt.Dialog) return ((java.awt.Dialog) w).getTitle();
		return null;
	}

	/** The menu item at this path in the "ValnoVia" window's menu bar, e.g. "View", "Grid Spacing ...". */
	public static JMenuItem menuItem(String... path) throws InterruptedException {
		JMenuBar bar = ((JFrame) shown("ValnoVia")).getJMenuBar();
		MenuElement at = bar;
		for (String name : path) {
			MenuElement next = null;
			for (MenuElement e : children(at))
				if (e instanceof JMenuItem && name.equals(((JMenuItem) e).getText())) next = e;
			if (next == null) throw new AssertionError("no menu item " + name);
			at = next;
		}
		return (JMenuItem) at;
	}

	static MenuElement[] children(MenuElement e) {
		// A JMenu's items sit in its popup menu, so the walk steps into the popup rather than the
		// menu itself.
		return e instanceof JMenu ? ((JMenu) e).getPopupMenu().getSubElements() : e.getSubElements();
	}

	/** Clicks a menu item on the event queue, as a user does, and waits for its command to end. */
	public static void menu(String... path) throws Exception {
		JMenuItem item = menuItem(path);
		// invokeAndWait blocks until doClick returns. An item that opens a modal dialog would hang
		// here, which is why menuLater exists.
		SwingUtilities.invokeAndWait(() -> item.doClick());
	}

	/** Clicks a menu item from the event queue, for items that open a modal dialog. */
	public static void menuLater(String... path) throws InterruptedException {
		JMenuItem item = menuItem(path);
		SwingUtilities.invokeLater(() -> item.doClick());
	}

	/** The first component of the type under c whose text (a button's or label's) is text, or any when text is null. */
	public static <T extends Component> T find(Container c, Class<T> type, String text) {
		for (Component child : c.getComponents()) {
			// The search is depth-first in component order: each child is tested itself before its
			// own children are searched.
			if (type.isInstance(child) && (text == null || text.equals(textOf(child)))) return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null) return found;
			}
		}
		return null;
	}

	static String textOf(Component c) {
		if (c instanceof AbstractButton) return ((AbstractButton) c).getText();
		if (c instanceof javax.swing.JLabel) return ((javax.swing.JLabel) c).getText();
		return null;
	}

	/** Presses a button of a tool bar window: "Drawings" or "Components". */
	public static void tool(String toolBar, String button) throws InterruptedException {
		find(shown(toolBar), AbstractButton.class, button).doClick();
	}

	/** Types the keys into the window, as the key listener gets them; '\n' is Enter. */
	public static void type(Window window, String keys) {
		for (char c : keys.toCharArray())
			window.dispatchEvent(new KeyEvent(window, KeyEvent.KEY_PRESSED, System.currentTimeMillis(), 0,
					c == '\n' ? KeyEvent.VK_ENTER : KeyEvent.getExtendedKeyCodeForChar(c), c));
	}

	/** A left-button press, drag and release on the canvas page, in screen pixels of the page. */
	public static void drag(CanvasWindow cw, int x1, int y1, int x2, int y2) {
		mouse(cw, MouseEvent.MOUSE_PRESSED, x1, y1);
		// The midpoint gives listeners one drag step before the final point.
		mouse(cw, MouseEvent.MOUSE_DRAGGED, (x1 + x2) / 2, (y1 + y2) / 2);
		mouse(cw, MouseEvent.MOUSE_DRAGGED, x2, y2);
		mouse(cw, MouseEvent.MOUSE_RELEASED, x2, y2);
	}

	public static void click(CanvasWindow cw, int x, int y) {
		mouse(cw, MouseEvent.MOUSE_PRESSED, x, y);
		mouse(cw, MouseEvent.MOUSE_RELEASED, x, y);
	}

	public static void mouse(CanvasWindow cw, int id, int x, int y) {
		Component page = cw.getCanvasPage();
		// Coordinates are relative to the page component, with button 1 held and a click count of
		// 1.
		page.dispatchEvent(new MouseEvent(page, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK,
				x, y, 1, false, MouseEvent.BUTTON1));
	}
}
