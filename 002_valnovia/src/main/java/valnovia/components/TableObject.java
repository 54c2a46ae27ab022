package valnovia.components;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import valnovia.valnovia.Canvas;

/*
    Class Name: TableObject
    File Name:  TableObject.java
    Purpose:  This class stores data about a single jtable.
*/
public class TableObject extends ComponentObject{
                
    //instances
    public TableObject(Canvas canvas){
        
        //put the jtable into it's container so it 
        //can be split into layers
        container = new JLayeredPane();
        // The canvas is kept so that compose() can hand it to the InvisibleButton it builds.
        this.canvas = canvas;
                
        // naming
        Integer temp = new Integer( i );
        // The name takes the counter before it is incremented, so the first table is "Table 0".
        name = new String ("Table ");
        //concatenate numbers
        name = name.concat(temp.toString());

        // counter
        i++;    
        //the actual jtable
        jcomponent = new JTable(3, 3);
        
        // the drawing area
        drawingPanel = new JPanel();         
    }
    
    // returns the JLayerdPane which holds each layer
    public JLayeredPane getContainer(){ return container; }
    
    // the actual jcomponent which is the visual component
    public JComponent getJComponentObject(){ return jcomponent; }
    
    // use to periodically update the jcomponent if changes made
    public void update(){
        // compose() runs again here and builds a new scroll pane and a new InvisibleButton, so the
        // old ones are taken out of the container first.
        container.removeAll();
        compose();
        
        // updates the actual jtable
        jcomponent.revalidate();
        
        setChanged();
        // setChanged() must come before notifyObservers(), or the observers are not told about the
        // change.
        notifyObservers();
    }
    
    //the actual jcomponent will be placed into a scrollpane
    public JComponent getScrollPane(){
        // This is null until compose() has run.
        return scrollPane;
    }
    
    // composes it from nothing into the JComponent
    public void compose(){
        
        // get x2-x1
        int actualWidth = (int) getEndPoint().getX() - (int) getBeginPoint().getX();
        
        // get y2-y1
        int actualHeight = (int) getEndPoint().getY() - (int) getBeginPoint().getY();
              
        height = 0;
        // Width and height are reset before the dragged span is added, so compose() can run again
        // without sizes building up.
        width = 0;
                
        //place the jtable into a scrollpane 
        scrollPane = new JScrollPane(jcomponent);
        
        // sets the foreground
        jcomponent.setForeground(getForegroundColor());

        // sets the background                
        jcomponent.setBackground(getBackgroundColor());

        // adds in the width
        width += actualWidth;
        
        // calculates the total height
        height += actualHeight;

        //height of the cell
        int rowHeight = Math.max(1, height / jcomponent.getRowCount());
        // The dragged height is split evenly across the rows with integer division, so a height of
        // 100 over 3 rows gives rows of 33; a row is at least 1 pixel high, as JTable requires.
        jcomponent.setRowHeight(rowHeight);

        // puts the scrollpane with the jtable into the container   
        container.add(scrollPane, JLayeredPane.DEFAULT_LAYER, 1);

        // creates the invisible button
        invisibleButton = new InvisibleButton(canvas, this);

        //adds the invisible button the bottom        
        container.add(invisibleButton, JLayeredPane.DEFAULT_LAYER, 0);
        
        //adds the drawing panel        
        container.add(drawingPanel, JLayeredPane.PALETTE_LAYER, 0);
        
        // sets the size+container attributes
        container.setBounds((int)beginPoint.getX(), (int)beginPoint.getY(), getWidth(), getHeight());

        //set the size of the scrollpane
        scrollPane.setBounds(0, 0, getWidth(), getHeight());

        // sets the size+container attributes 
        invisibleButton.setBounds(0, 0, getWidth(), getHeight());
        
        // sets the size+container attribute
        drawingPanel.setBounds(0, 0, getWidth(), getHeight());
                
        // selected border
        drawingPanel.setBorder(new SelectedBorder(this));
                
        //transparent background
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
    protected JTable jcomponent;
    
    //connect the jtable and the drawingPanel together
    protected JLayeredPane container;
    
    //needed for the scrolling capability
    protected JScrollPane scrollPane;
}
