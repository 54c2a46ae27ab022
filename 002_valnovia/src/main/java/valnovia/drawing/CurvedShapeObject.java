/*
 * Holds a closed, smooth outline through the points in controlPoints and rebuilds the GeneralPath
 * in shape from them whenever the list changes. Editing either appends a point or moves the last
 * one, and each edit is followed by setShape. setControlPoints reads the points back out of a path
 * that setShape built. clone copies the colours, fill vector, points and stroke into a new object
 * whose constructor rebuilds the shape.
 */
package valnovia.drawing;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.util.Vector;

public class CurvedShapeObject extends GraphicObject {
	public CurvedShapeObject(
		Color c, Color bgc, Vector p, Vector cPoints,
		BasicStroke bs, int pattern, int brush) {
		super(c, bgc, p, cPoints, bs, pattern, brush);
		setShape();
		graphicType = DrawingConstants.curvedShapeObject;
	}
	/**
	 * The start point is added twice so that setShape has the two points it reads. The second copy
	 * is the one that setLastPoint replaces while dragging.
	 */
	public CurvedShapeObject(
		Point pt1, Color c, Color bgc, Vector p, BasicStroke bs,
		int pattern, int brush) {
		super(c, bgc, p, new Vector(), bs, pattern, brush);
		controlPoints.add(pt1);
		controlPoints.add(pt1);
		setShape();
		graphicType = DrawingConstants.curvedShapeObject;
	}
	public Object clone() {
		Color c = new Color(color.getRed(), color.getGreen(), color.getBlue());
		Color bgc =
			new Color(
				backgroundColor.getRed(),
                                backgroundColor.getGreen(),
                                backgroundColor.getBlue());
		int f = 0;
                Vector fill;
                if(paint != null)
                  fill = (Vector)paint.clone();
                else
                  fill = null;
		// Each Point is cloned so that moving points in the copy leaves the points of the original
		// where they were.
		Vector cPoints = new Vector();
		for(int index=0; index<controlPoints.size(); index++) {
			Point thisPoint;
			thisPoint = (Point)controlPoints.elementAt(index);
			cPoints.addElement(thisPoint.clone());
		}
		int pattern = fillPattern;
		int brush = aBrush;
		BasicStroke bs =
			new BasicStroke(
				stroke.getLineWidth(),
                                stroke.getEndCap(),
                                stroke.getLineJoin(),
                                stroke.getMiterLimit(),
                                stroke.getDashArray(),
                                stroke.getDashPhase());
		CurvedShapeObject go =
			new CurvedShapeObject(
				c, bgc, fill, cPoints,
				bs, pattern, brush);
		return go;
	}
  public void setLastPoint(Point dragPoint) {
    controlPoints.setElementAt (dragPoint, controlPoints.size()-1);
    setShape();
  }
	public void addPoint(Point clickedPoint) {
		controlPoints.addElement(clickedPoint);
		setShape();
	}
	/**
	 * Needs at least two control points, or elementAt(1) throws. The path starts at the midpoint
	 * of the first two points. Each interior point becomes the second control of a cubic that runs
	 * from the previous midpoint to the next one. Two closing cubics then bend toward the last
	 * point and the first point and end back at the first midpoint. For (0,0), (10,0), (10,10) the
	 * path is: move to (5,0), curve via (10,0) to (10,5), via (10,10) to (5,5), via (0,0) to
	 * (5,0).
	 */
	public void setShape() {
		shape = new GeneralPath();
		Point tp0 = (Point)controlPoints.elementAt(0);
		Point tp1 = (Point)controlPoints.elementAt(1);
		// Midpoints are truncated to int, so (0,0) and (3,0) give (1,0).
		Point midPoint2 =
			new Point(
                                  (int)((tp0.getX() + tp1.getX()) / 2d),
                                  (int)((tp1.getY() + tp0.getY()) / 2d));
		Point firstMid = (Point)midPoint2.clone();
		Point firstPoint = (Point)tp0.clone();
		((GeneralPath)shape).moveTo(
			(float)midPoint2.getX(),
		                            (float)midPoint2.getY());
		for(int ind=1; ind<controlPoints.size()-1; ind++) {
			tp0 = (Point)tp1.clone();
			tp1 = (Point)controlPoints.elementAt(ind+1);
			Point midPoint1 = (Point)midPoint2.clone();
			midPoint2 =
				new Point(
                                          (int)((tp0.getX() + tp1.getX()) / 2d),
                                          (int)((tp1.getY() + tp0.getY()) / 2d));
			((GeneralPath)shape).curveTo(
				(float)midPoint1.getX(),
		                                 (float)midPoint1.getY(),
				(float)tp0.getX(),
		                                 (float)tp0.getY(),
				(float)midPoint2.getX(),
		                                 (float)midPoint2.getY());
		}
	Point lastPoint = (Point)controlPoints.elementAt(controlPoints.size()-1);
	Point lastMid =
		new Point(
			(int)((firstPoint.getX() + lastPoint.getX()) / 2d),
                               (int)((firstPoint.getY() + lastPoint.getY()) / 2d));
        ((GeneralPath)shape).curveTo(
		(float)midPoint2.getX(),
		                             (float)midPoint2.getY(),
				     (float)lastPoint.getX(),
		                             (float)lastPoint.getY(),
				     (float)lastMid.getX(),
		                             (float)lastMid.getY());
        ((GeneralPath)shape).curveTo(
		(float)lastMid.getX(),
		                             (float)lastMid.getY(),
				     (float)firstPoint.getX(),
		                             (float)firstPoint.getY(),
				     (float)firstMid.getX(),
		                             (float)firstMid.getY());
	}
	/**
	 * Expects a path made by setShape. It skips the opening moveTo and then takes the second
	 * control of each cubic. The result is the original points rotated by one place, with the
	 * first point moved to the end, and rebuilding from that list traces the same closed outline.
	 */
	public void setControlPoints() {
		PathIterator pIterator = shape.getPathIterator(null);
		float[] coords;
		controlPoints = new Vector();
		pIterator.next();
		while(!pIterator.isDone()) {
			coords = new float[]{
				0.0f, 0.0f,
					0.0f, 0.0f, 0.0f, 0.0f};
			pIterator.currentSegment(coords);
			controlPoints.add(
				new Point(
					(int)coords[2],
		                                         (int)coords[3]));
			pIterator.next();
                }
	}
}
