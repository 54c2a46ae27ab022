/*
 * A rubber-band selector for the design canvas: its begin and end points span a rectangle, and
 * checkSelectedComponents marks every canvas component lying wholly inside it as selected. The
 * container and zeroed points exist only so that inherited code has something to work with.
 */
package valnovia.components;

import java.awt.Point;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JLayeredPane;

import valnovia.valnovia.Canvas;

public class ArrowObject extends ComponentObject {

	public ArrowObject()  {
    this.container = new JLayeredPane();
    this.beginPoint = new Point(0,0);
    this.endPoint = new Point(0,0);
    }

	@Override
	public void compose() 
	{}
   

	/**
	 * Adds to the canvas selection each component whose box sits strictly inside the arrow's box
	 * and flags it selected. With begin (0,0) and end (100,100), an item at (10,10) sized 50x50
	 * ends at 60,60, so it is picked. Dragging up or left gives a negative width or height, so
	 * nothing is picked. Any exception stops the scan silently, and items already added stay
	 * selected.
	 */
	public void checkSelectedComponents(Canvas canvas) {
		// check to see if a component is contained in the arrow's area
		System.out.println("check selected components getting called?");
		ComponentObject item;
		Vector cobjects;
		cobjects = canvas.getComponentObjects();


		Iterator itr = cobjects.iterator();
		try	{
			while (itr.hasNext()) 	{
				item = (ComponentObject) itr.next();
				double tempX = this.getBeginPoint().getX();
				double tempY = this.getBeginPoint().getY();
				double width = this.getEndPoint().getX()-
					this.getBeginPoint().getX();
				double height = this.getEndPoint().getY()-
					this.getBeginPoint().getY();

				System.out.println("arrow height " + width);	
				System.out.println("arrow width " + height);	
				double itemX = item.getBeginPoint().getX();
				double itemY = item.getBeginPoint().getY();
				double itemWidth = item.getWidth();
				double itemHeight = item.getHeight();
				System.out.println("I dont think these are ever set");
				System.out.println("item W"+itemWidth);	
				System.out.println("Item H" + itemHeight);	
				System.out.println("container" + item.getContainer().getLocation());		
				// Comparisons are strict, so an item touching an edge of the box is not selected.
				if (itemX>tempX && itemY>tempY && (itemX+itemWidth)<(tempX+width) && (itemY+itemHeight)<(tempY+height)) {
					canvas.getSelectedComponentObjects().add(item);
					item.setSelected(true);
				}
			}
		} catch (Exception e)
		{ }
		}

	
}
