package valnovia.components;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JSlider;

import valnovia.valnovia.Canvas;

/*

    Class Name: SliderObject
    File Name:  SliderObject.java
    Purpose:  This class stores data about a single jslider on the canvas.
    
*/
public class SliderObject extends ComponentObject{
                
    //instances
    public SliderObject(Canvas canvas){
        
        //put the jslider into it's container so it 
        //can be split into layers
        container = new JLayeredPane();
        // The canvas is kept so that compose() can hand it to the InvisibleButton it builds.
        this.canvas = canvas;
                
        // is not selected
        setSelected(false);
    
        // naming
        Integer temp = new Integer( i );
        // The name takes the class-wide counter before it is incremented, so the first slider is
        // "Slider 0".
        name = new String ("Slider ");
        
        //concatenate numbers
        name = name.concat(temp.toString());
                
        // drawing area
        drawingPanel = new JPanel();

        // counter
        i++;
       
        
        //the actual jslider
        //with minimum + maximum 
        jcomponent = new JSlider(JSlider.HORIZONTAL, 0, 30, 15);        
    
    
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
                
        // The slider height is fixed at 46 pixels whatever was dragged, and only the dragged width
        // is used.
        height = 46;
        width = 0;
      
        //can have different settings to customize jslider
        jcomponent.setMajorTickSpacing(10);
        jcomponent.setMinorTickSpacing(1);
        jcomponent.setPaintTicks(true);
        // Ticks every 1 and labels every 10 over the 0 to 30 range give labels at 0, 10, 20 and
        // 30.
        jcomponent.setPaintLabels(true);
            
        // Width is reset to 0 and then has the dragged span added, so with a begin x of 40 and an
        // end x of 240 the width is 200.
        width += actualWidth;
      
        // adds the actual jslider into the container for it
        container.add(jcomponent, JLayeredPane.DEFAULT_LAYER, 1);

        // creates the invisible button which intercepts clicks
        invisibleButton = new InvisibleButton(canvas, this);

        // puts the invisible button at the bottom
        container.add(invisibleButton, JLayeredPane.DEFAULT_LAYER, 0);
        
        // puts the drawing panel on the top     
        container.add(drawingPanel, JLayeredPane.PALETTE_LAYER, 0);
        
        // sets the size+container attributes
        container.setBounds((int)beginPoint.getX(), (int)beginPoint.getY(), getWidth(), getHeight());

        // sets the size+container attributes
        jcomponent.setBounds(0, 0, getWidth(), getHeight());
        
        // sets the size+container attributes 
        invisibleButton.setBounds(0, 0, getWidth(), getHeight());
   
        // sets the size+container attribute
        drawingPanel.setBounds(0, 0, getWidth(), getHeight());
        
        // selected border
        drawingPanel.setBorder(new SelectedBorder(this));
        // The drawing panel sits on the palette layer above the slider, so it has to be
        // transparent for the slider to show through.
        drawingPanel.setOpaque(false);    
    } 
    
    // returns the name
    public String getName(){ return name; }
    /**
     * Renaming changes only the stored name; the counter is not touched, so later default names
     * stay unique.
     */
    public void setName(String name) { this.name = name; }
        
    // counter
    public static int i = 0;
    
    
    // the actual jcomponent element
    protected JSlider jcomponent;
    
    //connect the jslider and the drawingPanel together
    protected JLayeredPane container;
}
