package valnovia.drawing;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

/**
 * The CurveObject class creates, contains, and controls a succession of curves.
 */
public class CurveObject extends GraphicObject {
	/**
   * <br> constructor  - reads in a GeneralPath shape, colors, a vector of control Points, a stroke,
	 * a fill - num vector, a brush - number, and a integer representing whether
   * there are arrows on this object.
   */
  public CurveObject(Shape shape, Color c, Color bgc, Vector p, Vector cPoints,BasicStroke bs,
                     int pattern, int brush, int arrows) {
    super(c, bgc, p, cPoints, bs, pattern, brush);
    this.shape = shape;
    setControlPoints();
    graphicType = DrawingConstants.curvedObject;
    arrowsOn = arrows;
  }
/**
* <br> constructor  - reads in colors, a vector of control Points, a stroke,
* a fill - num vector, a brush - number, and a integer representing whether
* there are arrows on this object.
*/
  public CurveObject(Color c, Color bgc, Vector p, Vector cPoints,BasicStroke bs,
                     int pattern, int brush, int arrows) {
    super(c, bgc, p, cPoints, bs, pattern, brush);
    setShape();
    graphicType = DrawingConstants.curvedObject;
    arrowsOn = arrows;
  }
/**
* <br> constructor  - reads in a starting point, colors, a stroke,
* a fill - num vector, a brush - number, and a integer representing whether
* there are arrows on this object.
*/
  public CurveObject (Point pt1, Color c, Color bgc, Vector p, BasicStroke bs,
                      int pattern, int brush, int arrows) {
    // The start point is added twice so there are the two points setShape needs; both entries are
    // the same Point object until setLastPoint replaces the last one.
    super(c, bgc, p, new Vector(), bs, pattern, brush);
    controlPoints.add(pt1);
    controlPoints.add(pt1);
    setShape();
    arrowsOn = arrows;
    graphicType = DrawingConstants.curvedObject;
  }
  /**
   * <br> clone the GraphicsObject and its values into a new object.
   */
	public Object clone() {
		Color c = new Color(color.getRed(), color.getGreen(), color.getBlue());
		Color bgc =
			new Color(backgroundColor.getRed(), backgroundColor.getGreen(),
		                          backgroundColor.getBlue());
		int f = 0;
                Vector fill;
                if(paint != null)
                  fill = (Vector)paint.clone();
                else
                  fill = null;
		Vector cPoints = new Vector();
		for(int index=0; index<controlPoints.size(); index++) {
			Point thisPoint;
			thisPoint = (Point)controlPoints.elementAt(index);
			cPoints.addElement(thisPoint.clone());
		}
		int pattern = fillPattern;
		int brush = aBrush;
		Shape tempShape = new GeneralPath(shape);
		  BasicStroke bs =
			  new BasicStroke(
                  									stroke.getLineWidth(),
                                                                        stroke.getEndCap(),
                                                                        stroke.getLineJoin(),
                                                                        stroke.getMiterLimit(),
                                                                        stroke.getDashArray(),
                                                                        stroke.getDashPhase());
		CurveObject go =
			new CurveObject(
				tempShape, c, bgc, fill, cPoints,
				bs, pattern, brush, arrowsOn);
		return go;
	}
  /**
   * <br> change the endpoint when the mouse moves.
   */
  public void setLastPoint(Point dragPoint) {
    // Replaces rather than appends, so the last point follows the mouse until addPoint fixes it.
    controlPoints.setElementAt (dragPoint, controlPoints.size()-1);
    setShape();
  }
  /**
   * <br> add a point to the shape - called when mouse clicks.
   */
  public void addPoint(Point clickedPoint) {
    controlPoints.addElement(clickedPoint);
    setShape();
  }
  /**
   * <br> returns a boolean based on whether the Point passed in is within the
   * bounds of the shape or not.
   */
    public boolean isPointOnShape(Point clickedPoint) {
	Rectangle2D.Double pointBounds =
		new Rectangle2D.Double(clickedPoint.getX()-3.0,
		                       clickedPoint.getY()-3.0, 6.0, 6.0);
	boolean pointOnShape = false;
	// A hit needs the 6 by 6 box round the click to touch the outline without lying fully inside
	// it, so clicks deep inside a closed region do not count.
	if(shape.intersects(pointBounds) && !(shape.contains(pointBounds)))
		pointOnShape = true;
	return pointOnShape;
    }
  /**
   * <br> draws the shape of the object onto the Graphics2D context. Controls
   * the stroking and filling and the arrows.
   */
	public void draw(Graphics2D g2D, float zoom) {
		// The width is scaled by zoom while the dash array and phase are copied unscaled.
		GeneralPath shape = deriveImage(zoom);
                                                float width, miterlimit, dash_phase;
                                                float[] dash;
                                                int cap, join;
		if (stroke != null){
                  width = stroke.getLineWidth()*zoom;
                  cap = stroke.getEndCap();
                  join = stroke.getLineJoin();
									miterlimit = stroke.getMiterLimit();
                                                                        dash = stroke.getDashArray();
                                                                        dash_phase = stroke.getDashPhase();
                  BasicStroke tempStroke = new BasicStroke(width, cap, join, miterlimit, dash, dash_phase);
										g2D.setStroke(tempStroke);
		}
		g2D.setColor(color);
		g2D.draw(shape);
		if(arrowsOn != DrawingConstants.arrowNone) {
		  GeneralPath arrow = new GeneralPath();
                  Point p1 = (Point)controlPoints.elementAt(0);
                  Point p2 = (Point)controlPoints.elementAt(1);
                  Point p3 = (Point)controlPoints.elementAt(controlPoints.size()-2);
                  Point p4 = (Point)controlPoints.elementAt(controlPoints.size()-1);
                  Point2D.Double head1 = new Point2D.Double(p1.getX(), p1.getY());
                  Point2D.Double tail1 = new Point2D.Double(p2.getX(), p2.getY());
                  Point2D.Double tail2 = new Point2D.Double(p3.getX(), p3.getY());
                  Point2D.Double head2 = new Point2D.Double(p4.getX(), p4.getY());
		  PolygonObject arrow1 = ArrowTip.getArrowPathSolid(head1, tail1, 1, stroke, aBrush); // unzoomed: draw zooms it
		  PolygonObject arrow2 = ArrowTip.getArrowPathSolid(head2, tail2, 1, stroke, aBrush); // unzoomed: draw zooms it
		  // Odd values (arrowLeft, arrowBoth) draw the tip at the first point; values above one
		  // (arrowRight, arrowBoth) draw the tip at the last point.
		  if(arrowsOn%2 == 1) {
		    // The arrow outline uses a fixed one-pixel stroke, so later drawing with this
		    // Graphics2D keeps that stroke, not the curve's own.
		    g2D.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		    arrow1.draw(g2D, zoom);
		    }
		  if(arrowsOn>1) {
		    g2D.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
		    arrow2.draw(g2D, zoom);
		    }
		}
	}
  /**
   * <br> defines the shape of the object as a GeneralPath.
   */
	public void setShape() {
		// Needs at least two control points. The path runs straight from the first point to the
		// first midpoint, then each inner point becomes the control of a Bezier joining adjacent
		// midpoints, then a straight line to the last point. Example: points (0,0),(10,0),(10,10)
		// give moveTo(0,0), lineTo(5,0), curve via (10,0) to (10,5), lineTo(10,10).
		Point tp0 = (Point)controlPoints.elementAt(0);
		Point tp1 = (Point)controlPoints.elementAt(1);
		// Midpoints are truncated to int, so odd coordinate sums lose half a pixel.
		Point midPoint2 =
			new Point(
		                  (int)((tp0.getX() + tp1.getX()) / 2d),
                                  (int)((tp1.getY() + tp0.getY()) / 2d));
		shape = new GeneralPath();
		((GeneralPath)shape).moveTo(
			(float)tp0.getX(),
		                            (float)tp0.getY());
		((GeneralPath)shape).lineTo(
			(float)midPoint2.getX(),
		                            (float)midPoint2.getY());
		for(int index=1; index<controlPoints.size()-1; index++) {
			tp0 = (Point)tp1.clone();
			tp1 = (Point)controlPoints.elementAt(index+1);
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
		((GeneralPath)shape).lineTo((float)tp1.getX(), (float)tp1.getY());
	}
  /**
   * <br> defines the control points of the object from GeneralPath shape.
   */
	public void setControlPoints() {
		// Inverts setShape: the moveTo gives the first point, the leading lineTo is skipped, each
		// curve's middle control is an inner point.
		PathIterator pIterator = shape.getPathIterator(null);
		int segType;
		float[] coords = new float[]{
			0.0f,                                                 0.0f, 0.0f,
			0.0f, 0.0f, 0.0f};
		Point tp0 = new Point();
		Point tp1 = new Point();
		controlPoints = new Vector();
		segType = pIterator.currentSegment(coords);
		controlPoints.add(
			new Point(
				(int)coords[0],
		                                      (int)coords[1]));
		pIterator.next();
		pIterator.next();
		while(!pIterator.isDone()) {
			coords = new float[]{
				0.0f, 0.0f, 0.0f,
					0.0f, 0.0f, 0.0f};
			segType = pIterator.currentSegment(coords);
			tp1 =
				new Point(
					(int)coords[0],
		                                         (int)coords[1]);
			tp0 =
				new Point(
					(int)coords[2],
		                                         (int)coords[3]);
			controlPoints.add(tp0);
			pIterator.next();
                }
		// The last segment is the closing lineTo; its coords[2..3] are not meaningful, so that
		// entry is dropped and its end point, read from coords[0..1], is added instead.
		controlPoints.removeElementAt(controlPoints.size() - 1);
		controlPoints.addElement(tp1);
	}
  /**
   * <br> returns a Vector of all the relevant information to draw out the object.
   */
	public Vector getSaveBundle() {
		Vector bundle = new Vector();
                Vector strokeVector = new Vector();
		Float width;
		Integer cap, join;
		float[] dashArray;
		Float phase;
		bundle.addElement(new Integer(graphicType));
		bundle.addElement(color);
		bundle.addElement(backgroundColor);
		bundle.addElement(paint);
		width = new Float(
		                stroke.getLineWidth());
		cap = new Integer(
		                    stroke.getEndCap());
		join = new Integer(
		                     stroke.getLineJoin());
		dashArray = stroke.getDashArray();
		phase = new Float(
                                                stroke.getDashPhase());
		strokeVector.addElement(width);
		strokeVector.addElement(cap);
		strokeVector.addElement(join);
		strokeVector.addElement(dashArray);
		strokeVector.addElement(phase);
                strokeVector.addElement(new Integer(arrowsOn));
		bundle.addElement(strokeVector);
		bundle.addElement(controlPoints);
		bundle.addElement(new Integer(fillPattern));
		bundle.addElement(new Integer(aBrush));

		return bundle;
	}
	/**
	 * <br> turn the arrows on on this object
	 */
	public void setArrows(int arrows) {
		// The reshape here leaves the shape unchanged; only the arrows value changes what draw
		// paints.
		arrowsOn = arrows;
		setShape();
	}
	/**
	 * <br> returns the arrows value which states whether the arrows are turned on or off.
	 */
	public int getArrows(int arrows) {
		return arrowsOn;
	}
}
