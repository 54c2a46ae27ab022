/*
 * Holds the designer's palette state: which component tool is active, coded as an int, plus the
 * current background and foreground colors. The constructor records itself in a static field, and
 * the capitalised static methods forward to that latest instance. This lets toolbar code switch
 * tools without holding a reference, but an instance must be built before any of them is called.
 * Drawing is also static, taken from the ValnoVia model, because select is the one tool that also
 * changes the drawing's tool.
 */
package valnovia.components;

import java.awt.Color;

import mvp.Model;
import mvp.View;

import valnovia.drawing.Drawing;
import valnovia.drawing.DrawingConstants;
import valnovia.valnovia.ValnoVia;

public class Components extends Model {

	protected ValnoVia valnovia;
	/**
	 * Tool codes: 0 means none, and 1 to 13 mean select, menubar, button, textbox, radio,
	 * checkbox, combo, list, vertical scrollbar, horizontal scrollbar, slider, table and box.
	 */
	protected int activeTool; 				// select, menubar, button, textbox, etc.
	protected Color backgroundColor;
	protected Color foregroundColor;

	protected static Components components;
	protected static Drawing drawing;


	/**
	 * valnovia must be non-null, since its drawing is read here. Building a second instance
	 * replaces the static instance and the shared drawing.
	 */
	public Components(View view, ValnoVia valnovia) {	

		super(view);

		this.valnovia = valnovia;
		activeTool = 0;
		backgroundColor = Color.white;
		foregroundColor = Color.black;
		drawing = valnovia.getDrawing();

		components = this;
	}

	/**
	 * Besides setting code 1, this puts the drawing into object-move mode. The other tool setters
	 * change only the code.
	 */
	public void select() {activeTool = 1; drawing.setActiveTool(DrawingConstants.moveObject); }
	public void menubar() {activeTool = 2; }
	public void button() {activeTool = 3; }
	public void textbox() {activeTool = 4; }
	public void radio() {activeTool = 5; }
	public void checkbox() {activeTool = 6; }
	public void combo() {activeTool = 7; }
	public void list() {activeTool = 8; }
	public void verticalScrollbar() {activeTool = 9; }
	public void horizontalScrollbar() {activeTool = 10; }
	public void slider() {activeTool = 11; }
	public void table() {activeTool = 12; }
	/**
	 * Leaves the active tool unchanged.
	 */
	public void more() {}

	public void box() {activeTool = 13; }
	


	public int getActiveTool() {return activeTool; }

	public void setActiveTool(int activeTool) {this.activeTool = activeTool;}

	public Color getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(Color color) {
		backgroundColor = color;
	}

	public Color getForegroundColor() {
		return foregroundColor;
	}

	public void setForegroundColor(Color color) {
		foregroundColor = color;
	}

	// Static Methods
	public static void Select() {Components.components.select();}
	public static void Menubar() {Components.components.menubar();}	
	public static void Button() {Components.components.button();}
	public static void Textbox() {Components.components.textbox();}
	public static void Radio() {Components.components.radio();}
	public static void Checkbox() {Components.components.checkbox();}
	public static void Combo() {Components.components.combo();}
	public static void List() {Components.components.list();}
	public static void VerticalScrollbar() {Components.components.verticalScrollbar();}
	public static void HorizontalScrollbar() {Components.components.horizontalScrollbar();}
	public static void Slider() {Components.components.slider();}
	public static void Table() {Components.components.table();}
	public static void More() {Components.components.more();}

}
