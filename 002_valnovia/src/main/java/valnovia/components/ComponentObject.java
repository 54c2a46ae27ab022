package valnovia.components;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Observable;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

import valnovia.valnovia.Canvas;

/**
 * Base of every component placed on a canvas: a widget layered in a container with an
 * InvisibleButton that takes the mouse and a drawing panel that shows the selection border.
 * Subclasses hide the container field with their own, so members here reach it through
 * getContainer().
 */
public abstract class ComponentObject extends Observable implements Serializable {

	protected String name;
	protected Point beginPoint;
	protected Point endPoint;
	protected int width;
	protected int height;
	protected JPanel drawingPanel;
	protected InvisibleButton invisibleButton;
	protected JLayeredPane container;
	protected Rectangle boundingRectangle;
	protected Color foregroundColor = Color.black;
	protected Color backgroundColor = Color.white;
	protected boolean selected;
	/** The canvas the component stands on; not written with it, Open sets it again. */
	public transient Canvas canvas;

	public abstract void compose();

	public Point getBeginPoint() { return beginPoint; }

	public void setBeginPoint(Point beginPoint) { this.beginPoint = beginPoint; }

	public Point getEndPoint() { return endPoint; }

	public void setEndPoint(Point endPoint) { this.endPoint = endPoint; }

	public int getWidth() { return width; }

	public void setWidth(int width) { this.width = width; }

	public int getHeight() { return height; }

	public void setHeight(int height) { this.height = height; }

	public Color getForegroundColor() { return foregroundColor; }

	public void setForegroundColor(Color color) { foregroundColor = color; }

	public Color getBackgroundColor() { return backgroundColor; }

	public void setBackgroundColor(Color color) { backgroundColor = color; }

	public boolean isItemSelected() { return selected; }

	public void setSelected(boolean selected) { this.selected = selected; }

	public String getName() { return name; }

	public void setName(String name) { this.name = name; }

	/** The name the generated code gives this component, as field name and label. */
	public String getComponentName() { return getName(); }

	/** The Components tool that makes this kind of component: 1 select (the arrow), 3 button ... 12 table. */
	public int getComponentType() {
		// The index in this list plus 1 is the tool number. The null fills slot 2, so ButtonObject
		// (index 2) gives 3 and TableObject (index 11) gives 12. A class not in the list gives
		// indexOf -1, and so 0.
		return 1 + Arrays.asList(ArrowObject.class, null, ButtonObject.class, TextBoxObject.class,
				RadioButtonObject.class, CheckBoxObject.class, ComboBoxObject.class, ListObject.class,
				VerticalScrollbarObject.class, HorizontalScrollbarObject.class, SliderObject.class,
				TableObject.class).indexOf(getClass());
	}

	public JLayeredPane getContainer() { return container; }

	public InvisibleButton getInvisibleButton() { return invisibleButton; }

	/**
	 * Reapplies the begin point and the current size to the container and every layer in it; call
	 * it after they change.
	 */
	public void updateDimension() {
		// Read through getContainer(), because subclasses hide the container field with their own.
		JLayeredPane pane = getContainer();
		// Coordinates are truncated to int; the container is always placed at the begin point.
		pane.setBounds((int)beginPoint.getX(), (int)beginPoint.getY(), getWidth(), getHeight());
		// Each layer is placed at the container's origin with the container's full size, so all
		// layers cover the same area.
		for (Component layer : pane.getComponents())
			layer.setBounds(0, 0, getWidth(), getHeight());
		// Revalidate, then repaint, so the new bounds are laid out and then drawn.
		pane.revalidate();
		pane.repaint();
	}

	/** Puts a component read from a file back on its canvas. */
	public void setCanvas(Canvas canvas) {
		this.canvas = canvas;
		// invisibleButton must already be set; it is used here without a check.
		invisibleButton.canvas = canvas;
	}

	/** The widget this object shows. */
	public JComponent getComponent() { return getJComponentObject(); }

	/**
	 * Returns null here, so getComponent gives null for any subclass that does not override this.
	 */
	public JComponent getJComponentObject() { return null; }
}
