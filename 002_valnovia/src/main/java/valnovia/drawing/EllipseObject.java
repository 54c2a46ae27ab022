/*
 * Models an ellipse as a closed path of four cubic curves built from the corners of a bounding
 * rectangle, which are kept in order in controlPoints. The constructors and setSecondPoint fill in
 * the corners, then setShape turns them into the GeneralPath held in shape. Inherited transforms
 * move that path, then call setControlPoints to read the corners back out of it.
 */
package valnovia.drawing;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.util.Vector;

public class EllipseObject extends GraphicObject
{		

	/**
	 * Copy of the anchor corner from the two-point constructor; setSecondPoint rebuilds all four
	 * corners from it.
	 */
	protected Point firstPoint;
	
	
		
	
	public EllipseObject(Color c, Color bgc, Vector p, Vector cPoints, BasicStroke bs, int pattern, int brush)
	{
		super(c, bgc, p, cPoints, bs, pattern, brush);
		setShape();
		graphicType = DrawingConstants.ellipseObject;
	}
	
	
	
	
	public EllipseObject(Point pt1, Point pt2, Color c, Color bgc, Vector p, BasicStroke bs, int pattern, int brush)
	{		
		super(c, bgc, p, new Vector(), bs, pattern, brush);
		// A copy is kept because pt1 itself goes into controlPoints, so moving corner 0 later
		// leaves the anchor alone.
		firstPoint = (Point) pt1.clone();
		// Corners go in order around the rectangle: pt1=(0,0) and pt2=(10,20) give (0,0), (0,20),
		// (10,20), (10,0).
		controlPoints.add(pt1);
		controlPoints.add(new Point(pt1.x, pt2.y));
		controlPoints.add(pt2);
		controlPoints.add(new Point(pt2.x, pt1.y));
		
		
		setShape();
		graphicType = DrawingConstants.ellipseObject;
	}
	
	
	/**
	 * Copies the colors from their RGB parts, the paint vector, each control point and the stroke
	 * settings, then builds the copy through the first constructor, so its shape is regenerated
	 * from the copied corners.
	 */
	public Object clone()
	{
		Color c = new Color(color.getRed(), color.getGreen(), color.getBlue());
		Color bgc = new Color(backgroundColor.getRed(), backgroundColor.getGreen(), backgroundColor.getBlue());
		int f = 0;
		Vector fill;

		if(paint != null) fill = (Vector) paint.clone();
		else fill = null;
		
		int thePattern = fillPattern;
		int theBrush = aBrush;
		Point thisPoint;
		Vector cPoints = new Vector();

		for(int index = 0; index < controlPoints.size(); index++)
		{
			thisPoint = (Point) controlPoints.elementAt(index);
			cPoints.addElement(thisPoint.clone());
		}

		
		BasicStroke bs = new BasicStroke(stroke.getLineWidth(), stroke.getEndCap(), stroke.getLineJoin(), stroke.getMiterLimit(), stroke.getDashArray(), stroke.getDashPhase());
		EllipseObject go = new EllipseObject(c, bgc, fill, cPoints, bs, thePattern, aBrush);
	
		return go;
	}
	
	
	/****************************************************************************************
	* SetSecondPoint allows the second point of a 2-point preshape to be set.
	* 
	* 
	*****************************************************************************************/
	public void setSecondPoint(Point pt2)
	{
		controlPoints = new Vector();
		controlPoints.add(firstPoint);
		controlPoints.add(new Point(firstPoint.x, pt2.y));
		controlPoints.add(pt2);
		controlPoints.add(new Point(pt2.x, firstPoint.y));

		setShape();
	}
	
	
	
	
	public void translateControlPoint(int index, int deltaX, int deltaY)
	{
		
	}
	
	

	
	/**
	 * Each curve runs from one edge midpoint to the next, with its second control point on the
	 * corner between them. With the corners above, it starts at (0,10), bends via (0,20) to
	 * (5,20), via (10,20) to (10,10), via (10,0) to (5,0), and via (0,0) back to (0,10).
	 */
	public void setShape()
	{
		shape = new GeneralPath();	

		
		Point tp0 = (Point) controlPoints.elementAt(0);
		Point tp1 = (Point) controlPoints.elementAt(1);
		Point2D.Double midPoint2 = new Point2D.Double((tp0.getX()+tp1.getX())/2, (tp1.getY()+tp0.getY())/2);
		Point2D.Double firstMid = (Point2D.Double) midPoint2.clone();
		
		
		Point firstPoint = (Point) tp0.clone();				
		
		((GeneralPath) shape).moveTo((float) midPoint2.getX(), (float) midPoint2.getY());

		
		for(int ind = 1; ind < controlPoints.size()-1; ind++)
		{
			tp0 = (Point) tp1.clone();
			tp1 = (Point) controlPoints.elementAt(ind+1);
			Point2D.Double midPoint1 = (Point2D.Double) midPoint2.clone();
			midPoint2 = new Point2D.Double((tp0.getX()+tp1.getX())/2, (tp1.getY()+tp0.getY())/2);
			
			((GeneralPath) shape).curveTo((float) midPoint1.getX(), (float) midPoint1.getY(), (float) tp0.getX(), (float) tp0.getY(), (float) midPoint2.getX(), (float) midPoint2.getY());		
		}	
		
		Point lastPoint = (Point) controlPoints.elementAt(controlPoints.size()-1);		
		Point2D.Double lastMid = new Point2D.Double((firstPoint.getX()+lastPoint.getX())/2, (firstPoint.getY()+lastPoint.getY())/2);
		
		((GeneralPath) shape).curveTo((float) midPoint2.getX(), (float) midPoint2.getY(), (float) lastPoint.getX(), (float) lastPoint.getY(), (float) lastMid.getX(), (float) lastMid.getY());
		
		((GeneralPath) shape).curveTo((float) lastMid.getX(), (float) lastMid.getY(), (float) firstPoint.getX(), (float) firstPoint.getY(), (float) firstMid.getX(), (float) firstMid.getY());		
	}	

	
	

	public void setControlPoints()
	{

		PathIterator pIterator = shape.getPathIterator(null);
		
		
		controlPoints = new Vector();
		
		
		// skip the initial moveTo segment
		pIterator.next();

		
		while(!pIterator.isDone())
		{
			float coords[] = {0, 0, 0, 0, 0, 0};
			pIterator.currentSegment(coords);
			// For a cubic segment, coords[2] and coords[3] hold its second control point, which
			// setShape placed on a corner, so this recovers the corners after a transform, cut to
			// ints.
			controlPoints.add(new Point((int) coords[2], (int) coords[3]));
			pIterator.next();
		}
	}
}
