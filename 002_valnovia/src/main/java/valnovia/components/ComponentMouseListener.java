package valnovia.components;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.event.MouseInputAdapter;

import valnovia.valnovia_ui.CanvasPage;

/**
 * 
 * Listens to all mouse related actions on a component
 *
 */
public class ComponentMouseListener extends MouseInputAdapter {
	Component movingComponent;
	Component actualComponent;
	
	protected int normalizeX;
	protected int normalizeY;
	
	protected CanvasPage canvasPage;
	protected int componentType;
	protected ComponentObject componentObject;
	
	/**
	 * Constructor method, initializes instance variables
	 * @param canvasPage the canvas page
	 * @param componentObject the object of the component
	 */
	public ComponentMouseListener(CanvasPage canvasPage, ComponentObject componentObject) {
		this.canvasPage = canvasPage;
		this.componentType = componentObject.getComponentType();
		this.componentObject = componentObject;
		// The component must be a JPanel, otherwise this cast throws ClassCastException.
		this.actualComponent = (JPanel)componentObject.getComponent();
		this.movingComponent = new JPanel();
	}
	
	/**
	 * Mouse pressed event, modifies component
	 * @param event the mouse event object
	 */
	public void mousePressed(MouseEvent event) {
		// A placeholder panel is shown in place of the real component while it is dragged. It is
		// added on every press and removed on release.
		canvasPage.add(movingComponent);
		this.movingComponent.setBounds(this.actualComponent.getBounds());
		this.actualComponent.setVisible(false);
		
		// The offset from the component's top-left corner to the press point keeps the grab point
		// under the cursor while dragging. It only holds if the event coordinates and the
		// component bounds use the same coordinate space.
		normalizeX = event.getX() - this.actualComponent.getX();
		normalizeY = event.getY() - this.actualComponent.getY();
	}
	
	/**
	 * Mouse dragged event, modifies component
	 * @param event the mouse event object
	 */
	public void mouseDragged(MouseEvent event) {
		this.movingComponent.setBounds(event.getX() - normalizeX, event.getY() - normalizeY, 
				this.actualComponent.getWidth(), this.actualComponent.getHeight());
	}
	
	/**
	 * Mouse released event, modifies component
	 * @param event the mouse event object
	 */
	public void mouseReleased(MouseEvent event) {
		this.actualComponent.setBounds(this.movingComponent.getBounds());
		this.actualComponent.setVisible(true);
		
		Rectangle newBounds = this.actualComponent.getBounds();
		componentObject.setBeginPoint(new Point((int)newBounds.getX(), 
				(int)newBounds.getY()));
		
		// The end point is the opposite corner. For example, bounds (10, 20, 100×50) give an end
		// point of (110, 70).
		componentObject.setEndPoint(new Point((int)(newBounds.getX() + newBounds.getWidth()), 
				(int)(newBounds.getY() + newBounds.getHeight())));

		// Without this removal, the placeholder stays on the canvas after the drag.
		canvasPage.remove(this.movingComponent);
	}
}
