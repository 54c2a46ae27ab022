/*
 * Draws a grid of light-gray lines over a width by height area, spaced gridx across and gridy down
 * from the origin. The constructor lays four control points on the rectangle from (0,0) to
 * (width,height), and setShape joins them into a closed path that setControlPoints can read back
 * into points. The bound getters and setters work from the path's bounding box, and getSaveBundle
 * packs the state into a positional Vector.
 */
package valnovia.drawing;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.util.Vector;

import valnovia.valnovia_ui.CanvasPage;

public class GridObject extends GraphicObject  {

	/**
	 * Size is set before the points because they read getWidth and getHeight; the outline starts
	 * at (0,0), not at location.
	 */
	public GridObject(int width, int height, int x, int y, Color c, Color bgc, Vector p, Vector cPoints, BasicStroke bs,int pattern,int brush){
		super(c,bgc,p,cPoints,bs,pattern,brush);
		gridx = x;
		gridy = y;
		
		this.width = width;
		this.height = height;
		
		//setting up control points
		controlPoints = new Vector();
		controlPoints.add(new Point (0, 0));
		controlPoints.add(new Point (0 + getWidth(), 0));
		controlPoints.add(new Point (0 + getWidth(), 0 + getHeight()));
		controlPoints.add(new Point (0, 0 + getHeight()));
		setShape(); //controlPoints vector to shape
	}

	/**
	 * The copy gets the same size, spacing, colours, fill, pattern and brush, with the stroke
	 * rebuilt from its parts; its constructor lays fresh points from the size.
	 */
	public Object clone(){
		Color  c = new Color(color.getRed(),color.getGreen(),color.getBlue());
		Color  bgc = new Color(backgroundColor.getRed(),backgroundColor.getGreen(),backgroundColor.getBlue());
		int f=0;
		Vector fill=null;
		if (paint!=null){
			fill=(Vector)paint.clone();
		}
		int brush=aBrush;
		int pattern=fillPattern;
		BasicStroke bs=new BasicStroke(stroke.getLineWidth(),stroke.getEndCap(),stroke.getLineJoin(),stroke.getMiterLimit(),stroke.getDashArray(),stroke.getDashPhase());
		
		GridObject go=new GridObject(width,height,gridx,gridy,c,bgc,fill,controlPoints,bs,pattern,brush);
		return go;
	}
	
	/**
	 * Needs at least four control points; it joins the first four in order and closes back to the
	 * first, so (0,0), (100,0), (100,60), (0,60) give a 100 by 60 rectangle.
	 */
	public void setShape(){
		shape = new GeneralPath();
		Point p1 = (Point)controlPoints.elementAt(0);
		Point p2 = (Point)controlPoints.elementAt(1);
		Point p3 = (Point)controlPoints.elementAt(2);
		Point p4 = (Point)controlPoints.elementAt(3);
		
		
		((GeneralPath)shape).moveTo((float)p1.getX(),(float)p1.getY());
		((GeneralPath)shape).lineTo((float)p2.getX(),(float)p2.getY());
		((GeneralPath)shape).lineTo((float)p3.getX(),(float)p3.getY());
		((GeneralPath)shape).lineTo((float)p4.getX(),(float)p4.getY());
		((GeneralPath)shape).lineTo((float)p1.getX(),(float)p1.getY());
	}
	
	/**
	 * Skips the opening moveTo and keeps the first coordinate pair of each later segment,
	 * truncated to int; for a path from setShape the points come back as p2, p3, p4, p1.
	 */
	public void setControlPoints(){
		PathIterator pIterator = shape.getPathIterator(null);
		controlPoints = new Vector();
		
		pIterator.next();
		while (!pIterator.isDone()) {
			float coords[] = {0,0,0,0,0,0};
			pIterator.currentSegment(coords);
			controlPoints.add( new Point((int)coords[0], (int)coords[1]));
			pIterator.next();
		}

	}
	
	/**
	 * A far edge gets a line only when the spacing divides the size: width 100 with gridx 25 gives
	 * vertical lines at 0, 25, 50, 75 and 100, but height 60 with gridy 25 gives horizontal lines
	 * only at 0, 25 and 50. Spacing must be above zero for the loops to advance.
	 */
	public void draw(Graphics2D g2D, float zoom){
		for(int i=0, j=0; j<=height; j+=gridy) {
			Point tempPointi = new Point(i, j);
			Point tempPointj = new Point(i + width, j);
			
			Vector temp = new Vector();
			LineObject lineObject = new LineObject(tempPointi, tempPointj, Color.lightGray, backgroundColor, temp, stroke, 0, aBrush, 0);
			lineObject.draw(g2D, zoom);
		}			

		for(int x=0, y=0; x<=width; x+=gridx) {
			Point tempPointi = new Point(x, y);
			Point tempPointj = new Point(x, y + height);
			
			Vector temp = new Vector();
			LineObject lineObject = new LineObject(tempPointi, tempPointj, Color.lightGray, backgroundColor, temp, stroke, 0, aBrush, 0);
			lineObject.draw(g2D, zoom);
		}
	}
	
	public void setGridSize(int x, int y){
		gridx = x;
		gridy = y;
	}
	
	public void scale(int chgx, int chgy){
		
	}
	
	public void setWidth(int x){
		width = x;
	}
	
	public void setHeight(int y){
		height = y;
	}
	
	public int getWidth(){
		return width;
	}
	
	public int getHeight(){
		return height;
	}
	
	public void translate(float deltaX, float deltaY){
		location.x += (int)deltaX;
		location.y += (int)deltaY;
	}
	
	public void rotate(double theta, double anchorX, double anchorY){
		scale = 1;
	}
	
	/**
	 * Elements are positional; the stroke goes in as a nested vector of width, cap, join, dash
	 * array and phase, without the miter limit.
	 */
	public Vector getSaveBundle() {
		Vector bundle=new Vector();
		bundle.addElement(new Integer(graphicType));
		bundle.addElement(color);
		bundle.addElement(backgroundColor);
		bundle.addElement(paint);
		Vector strokeVector = new Vector();
		Float width2 = new Float(stroke.getLineWidth());
		Integer cap = new Integer(stroke.getEndCap());
		Integer join = new Integer(stroke.getLineJoin());
		float[] dashArray = stroke.getDashArray();
		Float phase = new Float(stroke.getDashPhase());
		strokeVector.addElement(width2);
		strokeVector.addElement(cap);
		strokeVector.addElement(join);
		strokeVector.addElement(dashArray);
		strokeVector.addElement(phase);
		bundle.addElement(strokeVector);
		bundle.addElement(controlPoints);
		bundle.addElement(new Integer(fillPattern));
		bundle.addElement(new Integer(aBrush));
		bundle.addElement(location);
		bundle.addElement(new Integer(width));
		bundle.addElement(new Integer(height));
		bundle.addElement(image);
		bundle.addElement(name);
		return bundle;
	}	

	/**
	 * Resets controlPoints to the corners of the path's bounding box, top-left first and
	 * clockwise, rebuilds the path and returns its left edge; getMinY does the same for the top
	 * edge.
	 */
	public int getMinX(){
		Rectangle bounds = shape.getBounds();
		
		//rebuild controlPoints vector
		controlPoints = new Vector();
		controlPoints.add(new Point (bounds.x, bounds.y));
		controlPoints.add(new Point (bounds.x + bounds.width, bounds.y));
		controlPoints.add(new Point (bounds.x + bounds.width, bounds.y + bounds.height));
		controlPoints.add(new Point (bounds.x, bounds.y + bounds.height));
		setShape(); //controlPoints vector to shape
		
		Rectangle temp = shape.getBounds();
		return temp.x;
	}

	public int getMinY(){
		Rectangle bounds = shape.getBounds();

		//rebuild controlPoints vector
		controlPoints = new Vector();
		controlPoints.add(new Point (bounds.x, bounds.y));
		controlPoints.add(new Point (bounds.x + bounds.width, bounds.y));
		controlPoints.add(new Point (bounds.x + bounds.width, bounds.y + bounds.height));
		controlPoints.add(new Point (bounds.x, bounds.y + bounds.height));
		setShape(); //controlPoints vector to shape		
		
		Rectangle temp = shape.getBounds();
		return temp.y;
	}
	
	public int getMaxX(){
		Rectangle temp = shape.getBounds();
		return temp.x + temp.width;
	}
	
	public int getMaxY(){
		Rectangle temp = shape.getBounds();
		return temp.y + temp.height;
	}
	
	/**
	 * The shift is the gap to the current left edge: bounds x 10 and newMinX 30 give translate(20,
	 * 0).
	 */
	public void setMinX(int newMinX){
		Rectangle temp = shape.getBounds();
		int deltaX = newMinX - temp.x;
		translate(deltaX, 0);		
	}
	
	public void setMinY(int newMinY){
		Rectangle temp = shape.getBounds();
		int deltaY = newMinY - temp.y;
		translate(0, deltaY);		
	}
	
	public void setMaxX(int newMaxX){
		Rectangle temp = shape.getBounds();
		int deltaX = newMaxX - (temp.x + temp.width);
		translate(deltaX, 0);
	}
	
	public void setMaxY(int newMaxY){
		Rectangle temp = shape.getBounds();
		int deltaY = newMaxY - (temp.y + temp.height);
		translate(0, deltaY);	
	}

	public void translateControlPoint(int pointNo, int deltaX, int deltaY){}

	protected Point location = new Point(50,50);
	protected String name;
	protected Image image;
	protected int width;
	protected int height;
	protected double angle = 0;
	protected int scale;
	protected CanvasPage canvasPage;
	protected int gridx;
	protected int gridy;
}
