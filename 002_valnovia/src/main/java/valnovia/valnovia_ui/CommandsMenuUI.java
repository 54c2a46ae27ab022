package valnovia.valnovia_ui;

import java.awt.Component;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

import mvp.Screen;
import mvp.View;
import mvp.Window;

import valnovia.edit_ui.EditUI;
import valnovia.file_ui.FileUI;
import valnovia.help_ui.HelpUI;
import valnovia.valnovia.CommandsMenu;
import valnovia.structure_ui.StructureUI;
import valnovia.style_ui.StyleUI;
import valnovia.tools_ui.ToolsUI;
import valnovia.view_ui.ViewUI;

/** The CommandsMenuUI class is the view for all the command menus
 *  found in ValnoVia. Commands menus include File, Help, etc.
 *  Menus contain submenus and menu items, allowing the user to
 *  view the options available when composing the overall application.
 */
public class CommandsMenuUI extends View {

	protected JMenuBar menuBar;

	protected FileUI fileUI;
	protected EditUI editUI;
	protected ToolsUI toolsUI;
	protected StructureUI structureUI;
	protected StyleUI styleUI;
	protected ViewUI viewUI;
	protected HelpUI helpUI;

	protected CommandsMenu commandsMenu;
	protected ValnoViaKeyListener keyListener;

	/** Constructs the commands menus view and its subviews.
	 *  @param screen The screen the view belongs to.
	 *  @param commandsMenu The commands menu model.
	 *  @param keyListener The key listener attached to the application window.
	 *  @param valnoviaUI The application window object passed to the view menu.
	 */
	public CommandsMenuUI (Screen screen, CommandsMenu commandsMenu, ValnoViaKeyListener keyListener, ProtoJUI valnoviaUI) {

		// The model is passed to the superclass before constructSubviews runs, because
		// constructSubviews reads it back through the inherited model field.
		super (screen, commandsMenu);
		this.commandsMenu = commandsMenu;
		this.keyListener = keyListener;
		// Subviews are built here but not composed; compose must run later to put their menus into
		// the bar.
		constructSubviews (valnoviaUI);
	}

	/** Constructs the view.
	 *  @return The composed widget.
	 */
	public Component compose () {

		menuBar = new JMenuBar ();

		// set up window
		window = new Window ();
		// The key listener sits on this window, so keys typed while the menu bar window has focus
		// still reach the shortcuts and the active canvas.
		window.addKeyListener (keyListener);
		window.addWindowListener (new WindowAdapter () {
			public void windowClosing (WindowEvent evt) {
				// Closing this window ends the whole application.
				System.exit (0);
			}
		});

		// The menu bar must exist before this call, because composeMenuBar adds every submenu to
		// it.
		composeMenuBar();
		
		window.setJMenuBar (menuBar);

		window.setTitle ("ValnoVia");
		// A zero width and height only place the window; pack then sizes it to fit the menu bar.
		window.setBounds (150,50,0,0);
		window.pack();

		return widget;
	}

	/** Constructs all of the subviews contained in the CommandsMenuUI view.
	 *  The view menu takes the ProtoJUI object as a parameter in its constructor.
	 *  @param valnoviaUI The ProtoJUI application window object to be
	 *         passed to the view menu at creation.
	 */
	protected void constructSubviews (ProtoJUI valnoviaUI) {

		CommandsMenu commandsMenu = (CommandsMenu) model;

		// set up the sub-menus
		fileUI = new FileUI (screen, commandsMenu.getFile());
		editUI = new EditUI (screen, commandsMenu.getEdit());
		toolsUI = new ToolsUI (screen, commandsMenu.getTools());
		structureUI = new StructureUI (screen, commandsMenu.getStructure());
		styleUI = new StyleUI (screen, commandsMenu.getStyle());
		// Only the view menu also gets the application window object.
		viewUI = new ViewUI (screen, commandsMenu.getValnoViaView(),valnoviaUI);
		helpUI = new HelpUI(screen, commandsMenu.getHelp());

	}

	/** Composes the menu bar to contain all of the required submenus. */
	protected void composeMenuBar() {

		// Each subview's compose is cast to JMenu, so it must return a JMenu or a
		// ClassCastException follows. The add order sets the left-to-right order of the menus.
		menuBar.add((JMenu)fileUI.compose());
		menuBar.add((JMenu)editUI.compose());
		menuBar.add((JMenu)toolsUI.compose());
		menuBar.add((JMenu)structureUI.compose());
		menuBar.add((JMenu)styleUI.compose());
		menuBar.add((JMenu)viewUI.compose());
		menuBar.add((JMenu)helpUI.compose());
	}

	public EditUI getEditUI () {
		System.out.println ("getEditUI() called");
		return editUI;
	}

	public FileUI getFileUI () {
		return fileUI;
	}
}
