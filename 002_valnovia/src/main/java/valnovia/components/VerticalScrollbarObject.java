package valnovia.components;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

import valnovia.valnovia.Canvas;

/*
    Class Name: VerticalScrollbarObject
    File Name:  VerticalScrollbarObject.java
    Purpose:  This class stores data about a single jscrollbar in vertical orientation.
*/
public class VerticalScrollbarObject extends ComponentObject{
                
	//Instances

    public VerticalScrollbarObject(Canvas canvas){
        
        //put the jscrollbar into it's container so it 
        //can be split into layers
        container = new JLayeredPane();
        // The canvas is kept so that compose() can hand it to the InvisibleButton it builds.
        this.canvas = canvas;
                
        // sets the not selected
        setSelected(false);
    
        // naming
        Integer temp = new Integer( i );
        // The name takes the counter before it is incremented, so the first one is "Vertical 0".
        name = new String ("Vertical ");
        //concatenate numbers
        name = name.concat(temp.toString());
    
        //drawing area
        drawingPanel = new JPanel();
    
        // counter
        i++;
        
        // creates the acutal jscrollbar
        jcomponent = new JScrollBar();
    }
    
    // returns the JLayerdPane which holds each layer
    public JLayeredPane getContainer(){ return container; }
    
    // the actual jcomponent which is the visual component
    public JComponent getJComponentObject(){ return jcomponent; }
    
    // composes it from nothing into the JComponent
    public void compose(){
        
        // get x2-x1
        int actualWidth = (int)getEndPoint().getX() - (int)getBeginPoint().getX();
        
        // get y2-y1
        int actualHeight = (int)getEndPoint().getY() - (int)getBeginPoint().getY();
                
        height = 0;
        // The scroll bar's width is fixed at 20 pixels, and only the dragged height is used.
        width = 20;
        
        // sets the foreground
        jcomponent.setForeground(getForegroundColor());
        
        // sets the background                
        jcomponent.setBackground(getBackgroundColor());

        // sets the orientation                
        jcomponent.setOrientation(JScrollBar.VERTICAL);

        // With a begin y of 50 and an end y of 250 the height becomes 200, while the width stays
        // 20.
        height += actualHeight;

        // adds the actual jscrollbar into the container for it
        container.add(jcomponent, JLayeredPane.DEFAULT_LAYER, 1);

        // adds the invisible button
        invisibleButton = new InvisibleButton(canvas, this);

        // places the invisiblebutton at the bottom        
        container.add(invisibleButton, JLayeredPane.DEFAULT_LAYER, 0);
        
        // put the drawing panel on top
        container.add(drawingPanel, JLayeredPane.PALETTE_LAYER, 0);
        
        // sets the size+container attributes
        container.setBounds((int)beginPoint.getX(), (int)beginPoint.getY(), getWidth(), getHeight());

        // sets the size+container attributes
        jcomponent.setBounds(0, 0, getWidth(), getHeight());

        // sets the size+container attributes 
        invisibleButton.setBounds(0, 0, getWidth(), getHeight());
        
        // sets the size+container attribute
        drawingPanel.setBounds(0, 0, getWidth(), getHeight());
        
        // sets the border
        drawingPanel.setBorder(new SelectedBorder(this));
        
        // need to set it to a transparent panel    
        drawingPanel.setOpaque(false);
    }
    
    // returns the name
    public String getName(){ return name; }
    /**
     * Renaming leaves the counter alone, so later default names stay unique.
     */
    public void setName(String name) { this.name = name; }
    
    // counter
    public static int i = 0;
    
    
    // the actual jcomponent object
    protected JScrollBar jcomponent;
    
    //connect the jscrollbar and the drawingPanel together
    protected JLayeredPane container;
}
