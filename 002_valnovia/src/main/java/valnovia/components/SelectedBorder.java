package valnovia.components;

import java.awt.BasicStroke;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Stroke;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

import javax.swing.border.AbstractBorder;

/*
    Class Name: SelectedBorder
    File Name:  SelectedBorder.java
    Purpose:  This class draws the special borders (selection handles) for components.
*/
public class SelectedBorder extends AbstractBorder implements Serializable{
    
    //instances
    protected transient Graphics2D graphics2D;
    protected ComponentObject parentObject;
    protected Insets thisBordersInsets;
    protected transient Stroke borderStroke;



	// Regular Constructor
    public SelectedBorder(ComponentObject parentObject){
        
        this.parentObject = parentObject;
        
        //thickness of the lines drawn
        borderStroke = new BasicStroke(2.0f);	// float = 2.0
	}


    // the stroke is not written with the border: make it again when read
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        borderStroke = new BasicStroke(2.0f);
    }


	// draws the handles and outline while the parent is selected
    public void paintBorder(Component component,
             Graphics g, int xPosition, int yPosition,
             int width, int height){
                 
        // Nothing is drawn unless the parent is selected, so an unselected component keeps a bare
        // drawing panel with no handles or outline.
        if (parentObject.isItemSelected()){
                        
            // The stroke is set on the Graphics passed in, so it stays set for any painting that
            // later reuses that object.
            graphics2D = (Graphics2D)g;
            graphics2D.setStroke(borderStroke); //thickness

            // border lines offset
            int xLineOffset = 1;
            int yLineOffset = 1;
            
            // recs for drawing
            int xRecOffset = 2;
            int yRecOffset = 2;
            // Each handle is 6 pixels square and sits 2 pixels in from the corner, so it stays
            // inside the 6-pixel inset reported below.
            int recSize = 6;
            
            // insets
            
            thisBordersInsets = getBorderInsets(component);
            
            // x,y measurements for overall size
            int xOpposite = parentObject.getWidth();
            // The far edges come from the parent object's stored size, not from the width and
            // height passed in, so the two must agree for the outline to close.
            int yOpposite = parentObject.getHeight();

            // top left rec
            graphics2D.fillRect(xRecOffset,yRecOffset,recSize,recSize);
            
            // top right rec
            graphics2D.fillRect(xOpposite - recSize - xRecOffset,yRecOffset,recSize,recSize);
            
            // bottom left rec
            graphics2D.fillRect(xRecOffset,yOpposite - recSize - yRecOffset,recSize,recSize);
            
            // bottom right rec
            graphics2D.fillRect(xOpposite - recSize - xRecOffset,yOpposite - recSize - yRecOffset,recSize,recSize);

            // top left to top right line
    
            graphics2D.drawLine(xLineOffset,yLineOffset,xLineOffset + width,yLineOffset);
            
            // top left to bottom left
            graphics2D.drawLine(xLineOffset,yLineOffset,xLineOffset,yLineOffset + height);       
    
            // top right to bottom right                    
            graphics2D.drawLine(xOpposite - xLineOffset,yLineOffset,xOpposite - xLineOffset,yOpposite - yLineOffset);  
            
            // bottom left to bottom right          
            graphics2D.drawLine(xPosition,yOpposite - yLineOffset,xOpposite - xLineOffset,yOpposite - yLineOffset);
                    
      }
    }


    /**
     * A fixed 6-pixel inset on every side matches the handle size plus its offset, whatever
     * component the border is on.
     */
    public Insets getBorderInsets(Component c) {
        return new Insets(6,6,6,6);
    }


    /**
     * Only the handles and lines are drawn, so the border is not opaque.
     */
    public boolean isBorderOpaque() {
        return false;
    }
}
