/*
 * Drives the running program's canvas window through the Components tool bar, the Property Editor,
 * the Script Editor, the Edit > Mode menu and the Menu Bar Editor, then checks the component
 * objects and the Swing widgets they hold. The helpers here place components by dragging, send
 * mouse events straight to a component, open the Property Editor on a single component, and read
 * items and text fields out of property panels. Drawing and menu helpers come in through the
 * static imports. Every test starts with newCanvas. Most widget changes are made inside
 * invokeAndWait, so they finish on the event thread before the asserts read the result.
 */
package valnovia;

import static org.junit.Assert.*;
import static valnovia.DrawingTest.*;
import static valnovia.Program.*;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import valnovia.components.ComponentObject;
import valnovia.valnovia_ui.CanvasWindow;

/** Components on the canvas, the Property Editor, scripts, modes and the menu bar editor. */
public class ComponentsTest {

	/**
	 * The Components tool bar labels the tests place, in placing order; ten kinds spread five to a
	 * row fill two rows.
	 */
	static final String[] KINDS = {"Button", "TextBox", "Radio Button", "Checkbox", "Combobox", "List", "VScroll", "HScroll", "Slider", "Table"};

	/** Draws one component of the kind with the Components tool bar, from (x, y) to 100 by 60 further. */
	static ComponentObject place(CanvasWindow cw, String kind, int x, int y) throws Exception {
		tool("Components", kind);
		int before = canvas(cw).getComponentObjects().size();
		drag(cw, x, y, x + 100, y + 60);
		// Counting before and after the drag proves that exactly one component was added, which
		// makes lastElement the new one.
		assertEquals(before + 1, canvas(cw).getComponentObjects().size());
		return (ComponentObject) canvas(cw).getComponentObjects().lastElement();
	}

	static void press(Component target, int id, int x, int y) {
		// The event goes straight to the target with button 1 down, bypassing the window's mouse
		// routing, and x and y are relative to the target.
		target.dispatchEvent(new MouseEvent(target, id, System.currentTimeMillis(), InputEvent.BUTTON1_DOWN_MASK, x, y, 1, false, MouseEvent.BUTTON1));
	}

	@Test
	public void eachComponentToolDrawsAComponentWhereItWasDragged() throws Exception {
		CanvasWindow cw = newCanvas();
		for (int i = 0; i < KINDS.length; i++) {
			// Column i % 5 steps 110 across and row i / 5 steps 120 down, so the sixth kind, List,
			// starts at (10, 130).
			ComponentObject component = place(cw, KINDS[i], 10 + 110 * (i % 5), 10 + 120 * (i / 5));
			// Each new component's layered container must sit on the canvas page at the begin
			// point and hold the visible widget.
			assertSame(cw.getCanvasPage(), component.getContainer().getParent());
			assertEquals(component.getBeginPoint(), component.getContainer().getLocation());
			assertTrue(KINDS[i], component.getContainer().isAncestorOf(component.getComponent()));
			assertTrue(KINDS[i], component.getComponent().isShowing());
		}
		tool("Components", "Table");
		click(cw, 300, 400); // a plain click: no height to share among the rows
		// The plain click gives the newest table a row height of 1.
		assertEquals(1, ((JTable) ((ComponentObject) canvas(cw).getComponentObjects().lastElement()).getComponent()).getRowHeight());
	}

	@Test
	public void boxPlacesNothing() throws Exception {
		CanvasWindow cw = newCanvas();
		place(cw, "Button", 10, 10);
		// The Box tool adds no component object, so the count stays at the one button.
		tool("Components", "Box");
		drag(cw, 200, 200, 300, 260);
		assertEquals(1, canvas(cw).getComponentObjects().size());
	}

	@Test
	public void componentsAreSelectedByClickOrBandAndMovedByDragging() throws Exception {
		CanvasWindow cw = newCanvas();
		ComponentObject first = place(cw, "Button", 20, 20);
		ComponentObject second = place(cw, "Slider", 20, 120);
		Component handle = first.getInvisibleButton();
		// Clearing the flag first shows that the move itself marks the canvas as needing a save.
		canvas(cw).setNeedSave(false);
		// A press on the invisible button that lies over the widget selects only this component.
		press(handle, MouseEvent.MOUSE_PRESSED, 10, 10);
		assertEquals(List.of(first), canvas(cw).getSelectedComponentObjects());
		press(handle, MouseEvent.MOUSE_DRAGGED, 40, 30); // the button follows: (20, 20) + (30, 20)
		press(handle, MouseEvent.MOUSE_RELEASED, 15, 13); // let go a little further on
		// The drag and the release each move the button by their offset from the press point, and
		// the two add up: (20, 20) + (30, 20) + (5, 3) gives (55, 43).
		assertEquals(new java.awt.Point(55, 43), first.getContainer().getLocation());
		assertEquals(first.getContainer().getLocation(), first.getBeginPoint());
		assertTrue(canvas(cw).getNeedSave());
		tool("Components", "Select");
		// A band from (5, 5) to (400, 300) covers both the button at (20, 20) and the slider at
		// (20, 120).
		drag(cw, 5, 5, 400, 300);
		assertTrue(canvas(cw).getSelectedComponentObjects().containsAll(List.of(first, second)));
	}

	@Test
	public void propertyEditorShowsATabForEachSelectedComponentAndUpdatesIt() throws Exception {
		CanvasWindow cw = newCanvas();
		List<ComponentObject> placed = new ArrayList<>();
		for (int i = 0; i < KINDS.length; i++) placed.add(place(cw, KINDS[i], 10 + 110 * (i % 5), 10 + 120 * (i / 5)));
		tool("Components", "Select");
		menu("Edit", "Select All");
		JCheckBoxMenuItem item = (JCheckBoxMenuItem) menuItem("Tools", "Property Editor");
		// With everything selected, the Property Editor opens one tab per component, in placing
		// order.
		SwingUtilities.invokeAndWait(() -> item.doClick());
		JFrame editor = (JFrame) shown("Property Editor");
		JTabbedPane tabs = find(editor, JTabbedPane.class, null);
		assertEquals(KINDS.length, tabs.getTabCount());
		for (int i = 0; i < KINDS.length; i++) {
			ComponentObject component = placed.get(i);
			JPanel panel = (JPanel) tabs.getComponentAt(i);
			List<JTextField> fields = new ArrayList<>();
			// Fields 1 to 4 then take x 300, y 310, height 44 and width 90, as the bounds asserted
			// below show.
			collectFields(panel, fields);
			assertEquals(component.getName(), fields.get(0).getText());
			SwingUtilities.invokeAndWait(() -> {
				fields.get(0).setText("Renamed");
				fields.get(1).setText("300");
				fields.get(2).setText("310");
				fields.get(3).setText("44");
				fields.get(4).setText("90");
				find(panel, AbstractButton.class, "Update").doClick();
			});
			String kind = KINDS[i];
			assertEquals(kind, "Renamed", component.getName());
			// the sizes the panels keep whatever is typed: 26 a row, combo 30, slider 22, scroll bars 20 and 22
			int height = kind.equals("Radio Button") || kind.equals("Checkbox") ? 52 : kind.equals("Combobox") ? 30
					: kind.equals("Slider") ? 22 : kind.equals("HScroll") ? 20 : 44;
			// x and y are taken as typed for every kind, and the width is the typed 90 for every
			// kind except VScroll.
			assertEquals(kind, new Rectangle(300, 310, kind.equals("VScroll") ? 22 : 90, height), component.getContainer().getBounds());
			assertSame(kind, cw.getCanvasPage(), component.getContainer().getParent());
			assertTrue(kind, component.getContainer().isAncestorOf(component.getComponent()));
		}
		// A second click on the check box item closes the editor.
		SwingUtilities.invokeAndWait(() -> item.doClick());
		assertFalse(editor.isVisible());
	}

	@Test
	public void updateWithALocationThatIsNoNumberSaysSoAndChangesNothing() throws Exception {
		CanvasWindow cw = newCanvas();
		ComponentObject button = place(cw, "Button", 10, 10);
		String name = button.getName();
		JPanel panel = editorPanel(cw, button);
		List<JTextField> fields = new ArrayList<>();
		collectFields(panel, fields);
		// The text "left" is not a number, so Update must refuse the whole panel, including the
		// new name.
		SwingUtilities.invokeAndWait(() -> { fields.get(0).setText("Renamed"); fields.get(1).setText("left"); });
		// invokeLater is used because the message box is modal and would block an invokeAndWait.
		SwingUtilities.invokeLater(() -> find(panel, AbstractButton.class, "Update").doClick());
		java.awt.Window message = shown("Message");
		assertNotNull(message);
		SwingUtilities.invokeAndWait(() -> message.dispose());
		// The unchanged name shows that nothing from the panel was applied.
		assertEquals(name, button.getName());
	}

	@Test
	public void propertyEditorSetsTheItemsOfListsCombosAndTables() throws Exception {
		CanvasWindow cw = newCanvas();
		ComponentObject list = place(cw, "List", 10, 10);
		JList<?> widget = (JList<?>) list.getComponent();
		// The list's property panel is built directly rather than through the editor, and compose
		// returns the panel to search.
		valnovia.components_ui.ListPropertyPanel listPanel = new valnovia.components_ui.ListPropertyPanel((valnovia.components.ListObject) list);
		JPanel panel = (JPanel) listPanel.compose();
		List<JTextField> fields = new ArrayList<>();
		collectFields(panel, fields);
		SwingUtilities.invokeAndWait(() -> {
			// The sixth text field is filled and added; Update must then give the same JList six
			// items instead of replacing it.
			fields.get(5).setText("six");
			find(panel, AbstractButton.class, "Add").doClick();
			find(panel, AbstractButton.class, "Update").doClick();
		});
		assertSame(widget, list.getComponent());
		assertEquals(6, widget.getModel().getSize());

		ComponentObject combo = place(cw, "Combobox", 10, 100);
		JPanel comboPanel = (JPanel) new valnovia.components_ui.ComboBoxPropertyPanel((valnovia.components.ComboBoxObject) combo).compose();
		// One Remove followed by Update leaves the combo box with 2 items.
		SwingUtilities.invokeAndWait(() -> find(comboPanel, AbstractButton.class, "Remove").doClick());
		SwingUtilities.invokeAndWait(() -> find(comboPanel, AbstractButton.class, "Update").doClick());
		assertEquals(2, ((JComboBox<?>) combo.getComponent()).getItemCount());

		ComponentObject table = place(cw, "Table", 10, 200);
		JPanel tablePanel = (JPanel) new valnovia.components_ui.TablePropertyPanel((valnovia.components.TableObject) table).compose();
		List<JTextField> tableFields = new ArrayList<>();
		collectFields(tablePanel, tableFields);
		SwingUtilities.invokeAndWait(() -> {
			for (JTextField field : tableFields) {
				// Each field that shows 3 becomes 4, and Update must give a 4 by 4 table.
				if (field.getText().equals("3")) field.setText("4");
			}
			find(tablePanel, AbstractButton.class, "Update").doClick();
		});
		assertEquals(4, ((JTable) table.getComponent()).getRowCount());
		assertEquals(4, ((JTable) table.getComponent()).getColumnCount());
	}

	/** Opens the Property Editor on the one component, as Tools > Property Editor does, and returns its panel; closes it again. */
	static JPanel editorPanel(CanvasWindow cw, ComponentObject component) throws Exception {
		// Emptying the selection first leaves only this component selected, so the editor shows a
		// single tab and tab 0 is its panel.
		canvas(cw).emptySelectedComponentObjects();
		canvas(cw).addSelectedComponentObject(component);
		JCheckBoxMenuItem item = (JCheckBoxMenuItem) menuItem("Tools", "Property Editor");
		SwingUtilities.invokeAndWait(() -> item.doClick());
		JTabbedPane tabs = find(shown("Property Editor"), JTabbedPane.class, null);
		// The second click closes the editor, yet the tests keep pressing buttons on the returned
		// panel.
		SwingUtilities.invokeAndWait(() -> item.doClick());
		return (JPanel) tabs.getComponentAt(0);
	}

	/** The items a list, combo box or check box or radio group shows. */
	static List<String> items(ComponentObject component) {
		List<String> items = new ArrayList<>();
		Component widget = component.getComponent();
		// Anything other than a list or a combo box is taken to be a panel whose children are all
		// buttons, and their texts are the items.
		if (widget instanceof JList)
			for (int i = 0; i < ((JList<?>) widget).getModel().getSize(); i++) items.add((String) ((JList<?>) widget).getModel().getElementAt(i));
		else if (widget instanceof JComboBox)
			for (int i = 0; i < ((JComboBox<?>) widget).getItemCount(); i++) items.add((String) ((JComboBox<?>) widget).getItemAt(i));
		else
			for (Component button : ((JPanel) widget).getComponents()) items.add(((AbstractButton) button).getText());
		return items;
	}

	/**
	 * Reads the panel's own JList, which can differ from the widget until Update is pressed.
	 */
	static List<String> listed(JPanel panel) {
		javax.swing.ListModel<?> model = find(panel, JList.class, null).getModel();
		List<String> items = new ArrayList<>();
		for (int i = 0; i < model.getSize(); i++) items.add((String) model.getElementAt(i));
		return items;
	}

	static void press(JPanel panel, String button) throws Exception {
		SwingUtilities.invokeAndWait(() -> find(panel, AbstractButton.class, button).doClick());
	}

	static void add(JPanel panel, String item) throws Exception {
		AbstractButton add = find(panel, AbstractButton.class, "Add");
		// The text field next to Add is its entry; it is filled on the event thread before Add is
		// pressed, so the two happen in order.
		SwingUtilities.invokeAndWait(() -> find(add.getParent(), JTextField.class, null).setText(item));
		press(panel, "Add");
	}

	@Test
	public void itemEditorsKeepEveryItemThroughReopeningUpdateAndReset() throws Exception {
		CanvasWindow cw = newCanvas();
		String[] kinds = {"List", "Combobox", "Checkbox", "Radio Button"};
		for (int k = 0; k < kinds.length; k++) {
			ComponentObject component = place(cw, kinds[k], 10 + 120 * k, 10);
			// The kind's starting item count, so the two additions can be checked as start + 2.
			int start = items(component).size();
			JPanel panel = editorPanel(cw, component);
			add(panel, "six");
			add(panel, "seven");
			press(panel, "Update");
			List<String> more = items(component);
			assertEquals(kinds[k], start + 2, more.size());
			panel = editorPanel(cw, component);
			assertEquals(kinds[k], more, listed(panel));
			press(panel, "Remove");
			// Remove then Reset must bring back the items the component now holds, not an empty
			// list.
			press(panel, "Reset");
			assertEquals(kinds[k], more, listed(panel));
			press(panel, "Update");
			assertEquals(kinds[k], more, items(component));
			while (listed(panel).size() > 1) press(panel, "Remove");
			// After removing down to a single item, Update must shrink the widget too, and
			// reopening must list the same one item.
			press(panel, "Update");
			List<String> fewer = items(component);
			assertEquals(kinds[k], 1, fewer.size());
			assertEquals(kinds[k], fewer, listed(editorPanel(cw, component)));
		}
	}

	@Test
	public void aButtonTakesTheIconChosenInItsPanel() throws Exception {
		CanvasWindow cw = newCanvas();
		ComponentObject button = place(cw, "Button", 10, 10);
		// An 8 by 8 PNG in a temp file gives an icon whose width can be checked after Update.
		java.io.File png = java.io.File.createTempFile("icon", ".png");
		javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
		JPanel panel = (JPanel) new valnovia.components_ui.ButtonPropertyPanel((valnovia.components.ButtonObject) button).compose();
		// invokeLater because the file chooser opens as a modal dialog titled Open.
		SwingUtilities.invokeLater(() -> find(panel, AbstractButton.class, "Choose...").doClick());
		javax.swing.JDialog open = (javax.swing.JDialog) shown("Open");
		javax.swing.JFileChooser chooser = find(open, javax.swing.JFileChooser.class, null);
		SwingUtilities.invokeAndWait(() -> { chooser.setSelectedFile(png); chooser.approveSelection(); });
		// Lets the closing chooser finish before Update reads the chosen file.
		settle();
		SwingUtilities.invokeAndWait(() -> find(panel, AbstractButton.class, "Update").doClick());
		assertEquals(8, ((JButton) button.getComponent()).getIcon().getIconWidth());
	}

	static void collectFields(java.awt.Container c, List<JTextField> fields) {
		for (Component child : c.getComponents()) {
			if (child instanceof JTextField) fields.add((JTextField) child);
			else if (child instanceof java.awt.Container) collectFields((java.awt.Container) child, fields);
		}
	}

	@Test
	public void aButtonScriptRunsInRunModeAndModesMoveTheHandles() throws Exception {
		CanvasWindow cw = newCanvas();
		ComponentObject button = place(cw, "Button", 20, 20);
		// Pressing the invisible button selects the button, so the Script Editor item opens an
		// editor titled for it.
		button.getInvisibleButton().dispatchEvent(new MouseEvent(button.getInvisibleButton(), MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
		JCheckBoxMenuItem item = (JCheckBoxMenuItem) menuItem("Tools", "Script Editor");
		SwingUtilities.invokeAndWait(() -> item.doClick());
		JFrame editor = (JFrame) shown("Script Editor for 'TESTING' button");
		SwingUtilities.invokeAndWait(() -> find(editor, JComboBox.class, null).setSelectedItem("no such event"));
		SwingUtilities.invokeAndWait(() -> {
			find(editor, JTextArea.class, null).setText("File.New();");
			find(editor, AbstractButton.class, "OK").doClick();
		});
		menu("Edit", "Mode", "Run");
		JButton widget = (JButton) button.getComponent();
		// In Swing a higher z-order index is painted further back, so in Run mode the widget lies
		// in front of the invisible button and gets the mouse.
		assertTrue(button.getContainer().getComponentZOrder(button.getInvisibleButton()) > button.getContainer().getComponentZOrder(widget));
		int canvases = app().vecOfCanvas().size();
		press(widget, MouseEvent.MOUSE_PRESSED, 5, 5);
		press(widget, MouseEvent.MOUSE_RELEASED, 5, 5);
		// The script File.New(); runs on the press and release and adds one canvas.
		assertEquals(canvases + 1, app().vecOfCanvas().size());
		settle();
		// The new canvas is now the active one, so the test's canvas is made active again before
		// switching back to Edit mode.
		app().setActiveWindowIndex(cw.getCanvas().getID());
		menu("Edit", "Mode", "Edit");
		// Back in Edit mode the invisible button is in front again and takes the mouse.
		assertTrue(button.getContainer().getComponentZOrder(button.getInvisibleButton()) < button.getContainer().getComponentZOrder(widget));
	}

	@Test
	public void toolbarsHideAndShowAndTheComponentToolbarKeepsEditMode() throws Exception {
		newCanvas();
		JCheckBoxMenuItem drawings = (JCheckBoxMenuItem) menuItem("Tools", "Drawing Toolbar");
		java.awt.Window drawingsWindow = shown("Drawings");
		SwingUtilities.invokeAndWait(() -> drawings.doClick());
		assertFalse(drawingsWindow.isVisible());
		SwingUtilities.invokeAndWait(() -> drawings.doClick());
		assertTrue(drawingsWindow.isVisible());
		JCheckBoxMenuItem toolbar = (JCheckBoxMenuItem) menuItem("Tools", "Component Toolbar");
		SwingUtilities.invokeAndWait(() -> toolbar.doClick()); // hide
		SwingUtilities.invokeAndWait(() -> toolbar.doClick()); // show again
		// Hiding and showing the Components tool bar must leave Edit mode selected.
		assertTrue(menuItem("Edit", "Mode", "Edit").isSelected());
		assertTrue(shown("Components").isVisible());
	}

	@Test
	public void menuBarEditorBuildsTheMenusOnTheActiveWindow() throws Exception {
		CanvasWindow cw = newCanvas();
		tool("Components", "Menu Bar");
		JFrame editor = (JFrame) shown("Menu Bar Editor");
		valnovia.components_ui.MenuBarEditorTextArea area = find(editor, valnovia.components_ui.MenuBarEditorTextArea.class, null);
		SwingUtilities.invokeAndWait(() -> {
			area.setText("File\n\tOpen\nHelp");
			area.setCaretPosition(10); // the end of "\tOpen", where a key is pressed
			area.processKeyEvent(new java.awt.event.KeyEvent(area, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0, java.awt.event.KeyEvent.VK_N, 'n'));
			area.setCaretPosition(area.getText().length()); // clicked on to the end of "Help"
			area.processKeyEvent(new java.awt.event.KeyEvent(area, java.awt.event.KeyEvent.KEY_PRESSED, 0, 0, java.awt.event.KeyEvent.VK_ENTER, '\n'));
		});
		// The KEY_PRESSED n inserts nothing, and Enter after the top-level line Help adds a
		// newline with no tab.
		assertEquals("File\n\tOpen\nHelp\n", area.getText());
		SwingUtilities.invokeAndWait(() -> {
			find(editor, JTextArea.class, null).setText("File\n\tOpen\n\tClose\nHelp\n\tAbout");
			find(editor, AbstractButton.class, "OK").doClick();
		});
		// OK builds the bar on the canvas window; the two lines without a tab become menus named
		// and labelled after their line, and each tab-indented line becomes an item of the menu
		// above it.
		JMenuBar bar = cw.getWindow().getJMenuBar();
		assertEquals(2, bar.getMenuCount());
		assertEquals("File", bar.getMenu(0).getName());
		assertEquals("File", bar.getMenu(0).getText());
		assertEquals("Close", bar.getMenu(0).getItem(1).getText());
		assertEquals("About", bar.getMenu(1).getItem(0).getText());
		assertFalse(editor.isVisible());
	}
}
