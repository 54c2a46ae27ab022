/*
 * Routes mouse events from a canvas to the CanvasWindow given at construction, picking the handler
 * from the event's button mask. Presses go to leftPressed for button 1 or rightPressed for button
 * 3, releases only for button 1, and clicks, enters and exits are ignored.
 */
package valnovia.valnovia_ui;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * A mouse listener that forwards the canvas mouse events
 * to its CanvasWindow.
 */
public class CanvasMouseListener implements MouseListener, MouseMotionListener {

    /**
     *  the CanvasWindow that instantiates the listener
     */
    protected CanvasWindow canvasWindow;
    
    public CanvasMouseListener(CanvasWindow cWindow) {
        this.canvasWindow = cWindow;
        
    }
    
    @Override
    public void mousePressed(MouseEvent e) {
        // Button 1 is tested first, so a press whose modifiers carry both the button 1 and button
        // 3 masks reaches only leftPressed.
        if ((e.getModifiers() & MouseEvent.BUTTON1_MASK) == MouseEvent.BUTTON1_MASK)
        {
            canvasWindow.leftPressed(e);
        }
        else if ((e.getModifiers() & java.awt.event.MouseEvent.BUTTON3_MASK)
                    == java.awt.event.MouseEvent.BUTTON3_MASK) 
          {canvasWindow.rightPressed(e);}
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        if ((e.getModifiers() & MouseEvent.BUTTON1_MASK) == MouseEvent.BUTTON1_MASK)
        {
            canvasWindow.leftReleased(e);
        }
      }
    
    @Override
    public void mouseDragged(MouseEvent e) {
        if ((e.getModifiers() & MouseEvent.BUTTON1_MASK) == MouseEvent.BUTTON1_MASK)
          {canvasWindow.leftDragged(e); } 
        // Called on every drag, after leftDragged when button 1 is held, so the window gets motion
        // whichever button is down.
        canvasWindow.normalDraged(e);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        // Plain moves share the drag handler, so motion reaches normalDraged with or without a
        // button held.
        canvasWindow.normalDraged(e);
    }
}
