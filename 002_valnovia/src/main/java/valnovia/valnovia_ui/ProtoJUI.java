/*
 * Builds and holds the main editing views for one ValnoVia model: a commands menu view, a drawing
 * view, a components view and a growing list of CanvasWindow views. All of them share one
 * ValnoViaKeyListener. The constructor creates the views and the first canvas window, and compose
 * composes and shows each one. toolbarPressed switches between the drawing and components
 * toolbars, clearing the active tool of the one being left.
 */
package valnovia.valnovia_ui;

import valnovia.components.Components;
import valnovia.components_ui.ComponentsUI;
import valnovia.drawing.Drawing;
import valnovia.drawing.DrawingConstants;
import valnovia.drawing_ui.DrawingUI;
import valnovia.valnovia.ValnoVia;

/**
 * The ProtoJUI view represents the majority of the "canvas" or "whiteboard" as
 * well as roots the commandsMenu.
 **/

public class ProtoJUI extends mvp.View implements java.util.Observer {

    public ProtoJUI(mvp.Screen screen, ValnoVia valnovia) {
	super(screen, valnovia);

	this.screen = screen;
	this.valnovia = valnovia;

	// The key listener is created first because the commands menu, the drawing view and every
	// canvas window take it in their constructors.
	keyListener = new ValnoViaKeyListener(valnovia);

	commandsMenuUI = new CommandsMenuUI(screen, valnovia.getCommandsMenu(),
		keyListener, this);

	drawingUI = new DrawingUI(screen, valnovia.getDrawing(), keyListener,
		this);
	canvasWindow = new java.util.Vector<CanvasWindow>();
	// The vector is still empty here, so this creates the canvas window for canvas 0.
	newCanvasWindow(canvasWindow.size());

	componentsUI = new ComponentsUI(screen, valnovia.getComponents(), this);

	java.awt.BasicStroke tempPencilStroke = new java.awt.BasicStroke(1,
		java.awt.BasicStroke.CAP_ROUND, java.awt.BasicStroke.JOIN_ROUND);

	// The components toolbar starts as the active one.
	currentActiveToolbar = COMP_TOOL;
    }

    @Override
    public java.awt.Component compose() {

	commandsMenuUI.compose();
	commandsMenuUI.show();

	// Only the last window in the list is composed; straight after construction, that is index 0.
	composeCanvas(canvasWindow.size() - 1);

	drawingUI.compose();
	drawingUI.show();

	componentsUI.compose();
	componentsUI.show();

	return widget;
    }

    public CommandsMenuUI getCommandsMenuUI() {
	System.out.println("getCommandsMenuUI() called");
	return commandsMenuUI;
    }

    /**
     * The new window is always appended at the end. The index therefore needs to equal the current
     * size for composeCanvas(index) and getIndexOf to refer to the same window. The drawing and
     * components fields are refreshed from the model on every call.
     */
    public void newCanvasWindow(int index) {
	CanvasWindow canWindow = new CanvasWindow(screen, valnovia
		.getCanvas(index), valnovia.getDrawing(),
		valnovia.getComponents(), keyListener, this);
	drawing = valnovia.getDrawing();
	components = valnovia.getComponents();
	canWindow.setValnoVia(valnovia);
	canvasWindow.addElement(canWindow);
    }

    /**
     * The window is closed before it is removed. Every later window moves down one place, so
     * killing 0 in [A, B] leaves B at index 0.
     */
    public void killCanvasWindow(int index) {

	CanvasWindow temp = (CanvasWindow) canvasWindow.elementAt(index);

	temp.closeWindow();
	canvasWindow.removeElementAt(index);
    }

    public void composeCanvas(int index) {

	CanvasWindow temp = (CanvasWindow) canvasWindow.elementAt(index);

	temp.compose();
	// The window is told its own list position after it is composed and before it is shown.
	temp.setWindow(index);
	temp.show();
    }

    public void setTitle(java.lang.String title) {

	// Only the newest window gets the title.
	CanvasWindow temp = (CanvasWindow) canvasWindow.lastElement();
	temp.setWindowTitle(title);

    }

    /**
     * Switching toolbars clears the old toolbar's active tool. Pressing COMP_TOOL while drawing is
     * active resets the drawing button and sets the drawing tool to noObject. Pressing the same
     * toolbar again only toggles its own current tool button.
     */
    public void toolbarPressed(int whichToolbar) {

	if (whichToolbar != currentActiveToolbar) {
	    currentActiveToolbar = whichToolbar;
	    if (whichToolbar == COMP_TOOL) {
		drawingUI.switchButtonPressedState(drawing.getActiveTool());
		drawing.setActiveTool(DrawingConstants.noObject);
	    } else {
		componentsUI.switchButtonPressedState(components
			.getActiveTool());
		components.setActiveTool(-1);
	    }
	} else {
	    if (whichToolbar == COMP_TOOL)
		componentsUI.switchButtonPressedState(components
			.getActiveTool());
	    else
		drawingUI.switchButtonPressedState(drawing.getActiveTool());
	}
    }

    public CanvasWindow getCanvasWindow(int index) {
	// An index at or past the end returns null. A negative index makes elementAt throw
	// ArrayIndexOutOfBoundsException.
	if (index < canvasWindow.size()) {
	    return (CanvasWindow) canvasWindow.elementAt(index);
	} else {
	    return null;
	}
    }

    public int getIndexOf(CanvasWindow c) {
	return canvasWindow.indexOf(c);
    }

    public DrawingUI getDrawingUI() {
	return drawingUI;
    }

    public ComponentsUI getComponentsUI() {
	return componentsUI;
    }

    public ValnoVia getValnoVia() {
	return valnovia;
    }

    public int getActiveToolbar() {
	return currentActiveToolbar;
    }

    protected ValnoVia valnovia;

    protected mvp.Screen screen;

    protected CommandsMenuUI commandsMenuUI;

    protected Drawing drawing;
    protected DrawingUI drawingUI;

    protected Components components;
    protected ComponentsUI componentsUI;

    protected java.util.Vector canvasWindow;

    protected ValnoViaKeyListener keyListener;

    protected int currentActiveToolbar;

    /**
     * Any value other than COMP_TOOL takes the drawing branch in toolbarPressed.
     */
    public final int DRAWING_TOOL = 1;
    public final int COMP_TOOL = 0;
}
