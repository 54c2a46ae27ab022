/*
 * A transparent button laid over a component's real widget so the designer can select and drag it.
 * Pressing it records where in the button the mouse went down, makes its companion the only
 * selection and refreshes the toolbar. Dragging moves the companion's layered container by the
 * mouse's offset from that point. Releasing stores the new position as the companion's begin point
 * and marks the canvas as needing a save.
 */
package valnovia.components;

import java.awt.event.MouseEvent;
import java.io.Serializable;

import javax.swing.JButton;
import javax.swing.JLayeredPane;
import javax.swing.event.MouseInputAdapter;

import valnovia.valnovia.Canvas;

public class InvisibleButton extends JButton {

	protected JLayeredPane pane;
       	protected ComponentObject companionObject;
	/**
	 * Declared transient, so the canvas is left out if the button is serialized.
	 */
	protected transient Canvas canvas;
	
	public class MovableButtonMouseListener extends MouseInputAdapter implements Serializable {

	        /**
	         * The press position inside the button. Because the button moves with the pane, each
	         * later event's distance from this point is the movement still to apply.
	         */
	        int normalizeX;
                int normalizeY;

	        public void mousePressed(MouseEvent e) {
                normalizeX = e.getX();
                normalizeY = e.getY();
                // Graphics are cleared first, so pressing a component swaps any drawn selection
                // for this one.
                canvas.getSelectedGraphics().clear();
				canvas.addSelectedComponentObject(companionObject);
				canvas.checkToolbar();
            }

        // moves the companion's container along with the mouse
        public void mouseDragged(MouseEvent e) 	{
                // With a press at (5,5) and a drag event at (12,9), the pane shifts by (+7,+4).
                pane.setLocation(pane.getX() - (normalizeX - e.getX()), 
                                                pane.getY() - (normalizeY - e.getY()));
    }

        public void mouseReleased(MouseEvent e) {
                pane.setLocation(pane.getX() - (normalizeX - e.getX()), 
                                                pane.getY() - (normalizeY - e.getY()));
                                                
                // beginPoint is where the moved pane now stands.
                companionObject.setBeginPoint(pane.getLocation());
                canvas.setNeedSave(true);
        }

       }

	


	public InvisibleButton(Canvas canvas, ComponentObject compObj) {

	// The container must already exist when this is built, so pane points at the panel that
	// compose fills.
	pane = compObj.getContainer();
        this.canvas = canvas;
        companionObject = compObj;

        MovableButtonMouseListener handler = new MovableButtonMouseListener();

        addMouseListener(handler);
        addMouseMotionListener(handler);
        setContentAreaFilled(false);
        setOpaque(false);
	}
	
}
