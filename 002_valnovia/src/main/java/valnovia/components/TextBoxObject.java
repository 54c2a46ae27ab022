package valnovia.components;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import valnovia.valnovia.Canvas;

/*
    Class Name: TextBoxObject
    File Name:  TextBoxObject.java
    Purpose:  This class stores data about a single jtextarea.
*/
public class TextBoxObject extends ComponentObject{
                
    //instances
    public TextBoxObject(Canvas canvas){
        
        //put the jtextarea into it's container so it 
        //can be split into layers
        container = new JLayeredPane();
               
        // naming
        Integer temp = new Integer( i );
        // The counter value is read into temp before the increment below, so the first text box is
        // "TextBox 0".
        this.canvas = canvas;
        // The name built here is also used as the starting text of the text area.
        name = new String ("TextBox ");
        //concatenate numbers
        name = name.concat(temp.toString());

        // counter
        i++;
        
        //drawing area        
        drawingPanel = new JPanel();

        // the actual jtextarea
        jcomponent = new JTextArea();
        // The text area starts out showing its own name, as set just above.
        jcomponent.setText(name);
    }
    
    // returns the JLayeredPane which holds each layer
    public JLayeredPane getContainer(){ return container; }
    
    // the actual jcomponent which is the visual component
    public JComponent getJComponentObject(){ return jcomponent; }
    
    // scrollpane
    public JComponent getScrollPane(){ return scrollPane; }
    
    // composes it from nothing into the JComponent
    public void compose(){
        
        // get x2-x1
        int actualWidth = (int) getEndPoint().getX() - (int) getBeginPoint().getX();
        
        // get y2-y1
        int actualHeight = (int) getEndPoint().getY() - (int) getBeginPoint().getY();
                
        height = 0;
        // Width and height are reset to 0 before the dragged span is added, so running compose()
        // again does not add to the old size.
        width = 0;
        
        // foreground
        jcomponent.setForeground(getForegroundColor());
        
        // background                
        jcomponent.setBackground(getBackgroundColor());

        //word wrap
        jcomponent.setLineWrap(true);
        // Wrapping at word breaks means lines never run past the edge, so only a vertical scroll
        // bar is asked for below.
        jcomponent.setWrapStyleWord(true);

        // set the height
        height += actualHeight;
        
        // set the width
        width += actualWidth;
        
        // declares the scroll pane for the jtextarea
        scrollPane = new JScrollPane(jcomponent);
        // The vertical scroll bar appears only when the wrapped text is taller than the box.
        scrollPane.setVerticalScrollBarPolicy (JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        
        // put the scroll pane and contents in the drawing area
        container.add(scrollPane, JLayeredPane.DEFAULT_LAYER,1);

        // invisible button
        invisibleButton = new InvisibleButton(canvas, this);

        // bottom
        container.add(invisibleButton, JLayeredPane.DEFAULT_LAYER, 0);
                        
        // we always put drawing panel at the top
        container.add(drawingPanel, JLayeredPane.PALETTE_LAYER, 0);
        
        // sets the size+container attributes
        container.setBounds((int)beginPoint.getX(), (int)beginPoint.getY(), getWidth(), getHeight());
        
        // sets the size+container attributes
        scrollPane.setBounds(0, 0, getWidth(), getHeight());

        // sets the size+container attributes 
        invisibleButton.setBounds(0, 0, getWidth(), getHeight());
        
        // sets the size+container attribute
        drawingPanel.setBounds(0, 0, getWidth(), getHeight());
        
        // puts the selection border in it
        drawingPanel.setBorder(new SelectedBorder(this));
        
        // transparent since the drawing panel goes over it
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
    
    
    // the actual jcomponent element
    protected JTextArea jcomponent;
    
    //connect the jtextarea and the drawingPanel together
    protected JLayeredPane container;
    
    // scrollpane must be declared
    protected JScrollPane scrollPane;
}
