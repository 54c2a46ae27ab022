package valnovia.drawing;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Point;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.util.Vector;

/**
 * Four-corner shape kept as a closed path; the control points run in order top-left, bottom-left,
 * bottom-right, top-right, and setShape() relies on exactly four of them.
 */
public class RectangleObject extends GraphicObject 
{
  protected Point firstPoint;

//----------------------------------------------------------------
  /**
   * Constructor for general shapes.  Derives the control
   * points from the given shape.
   */
  public RectangleObject(Shape shape, Color c, Color bgc, Vector p, BasicStroke bs, int pattern, int brush) 
  {
    // The control-point vector starts empty here because setControlPoints() below replaces it with
    // points read from the shape.
    super(c, bgc, p, new Vector(), bs, pattern, brush);
    this.shape = shape;
    setControlPoints();
    graphicType = DrawingConstants.rectangleObject;
  }

  /**
   * Constructor that accepts controlPoint vector
   * and sets the shape.
   */
  public RectangleObject(Color c, Color bgc, Vector p, Vector cPoints, BasicStroke bs, int pattern, int brush) 
  {
    super(c, bgc, p, cPoints, bs, pattern, brush);
    setShape();
    graphicType = DrawingConstants.rectangleObject;
  }

  /**
   * Constructor that accepts two points that mark the upper 
   * left and lower right corners of the shape.  Calls 
   * setShape() to initialize shape.
   */
  public RectangleObject(Point pt1, Point pt2, Color c, Color bgc, Vector p, BasicStroke bs, int pattern, int brush)
  {
    super(c, bgc, p, new Vector(), bs, pattern, brush);
    // Kept as a copy so that setSecondPoint() can rebuild the corners from the original anchor
    // while pt1 itself is stored in controlPoints.
    firstPoint = (Point)pt1.clone();
    controlPoints.add(pt1);
    controlPoints.add(new Point(pt1.x, pt2.y)); // bottom left corner
    controlPoints.add(pt2);
    controlPoints.add(new Point(pt2.x, pt1.y)); // top right corner
    setShape();
    graphicType = DrawingConstants.rectangleObject;
  }

//-----------------------------------------------------------------
  /**
   * Returns cloned RectangleObject.
   */
  public Object clone() 
  {
    // Only red, green and blue are copied, so any alpha in the colours becomes opaque in the
    // clone.
    Color c = new Color(color.getRed(), color.getGreen(), color.getBlue());
    Color bgc = new Color(backgroundColor.getRed(), backgroundColor.getGreen(), backgroundColor.getBlue());
    int f = 0;
    Vector fill;

    if (paint != null) 
      fill = (Vector)paint.clone();
    else fill = null;
    int pattern = fillPattern;
    int brush = aBrush;
    int index;
    Vector cPoints = new Vector();
    
    // Each point is cloned so that moving a corner of the clone leaves this object's corners
    // unchanged.
    for (index = 0; index < controlPoints.size(); index++) 
    {
      Point thisPoint = (Point)controlPoints.elementAt(index);
      cPoints.addElement(thisPoint.clone());
    }
    
    BasicStroke bs = new BasicStroke(stroke.getLineWidth(), stroke.getEndCap(), stroke.getLineJoin(), stroke.getMiterLimit(), stroke.getDashArray(), stroke.getDashPhase());
    RectangleObject go = new RectangleObject(c, bgc, fill, cPoints, bs, pattern, brush);
    return go;
  }

//-----------------------------------------------------------------
  /**
   * Accepts the second corner point of the rectangle 
   * (upper left is first), and sets the control points 
   * and shape accordingly.
   */
  public void setSecondPoint(Point pt2) 
  {
    // A fresh vector is built on every drag; it is only valid after the three-Point constructor,
    // since firstPoint is null otherwise.
    controlPoints = new Vector();
    controlPoints.add(firstPoint);
    controlPoints.add(new Point(firstPoint.x, pt2.y)); // bottom left
    controlPoints.add(pt2);
    controlPoints.add(new Point(pt2.x, firstPoint.y)); // top right
    setShape();
  }

//-----------------------------------------------------------------
   /**
    * Initializes the shape variable, using the control  point 
    * vector.
    */
  public void setShape()
  {
    // Throws if controlPoints holds fewer than four elements; extra elements are ignored.
    shape = new GeneralPath();

    Point p1 = (Point)controlPoints.elementAt(0);
    Point p2 = (Point)controlPoints.elementAt(1);
    Point p3 = (Point)controlPoints.elementAt(2);
    Point p4 = (Point)controlPoints.elementAt(3);

    ((GeneralPath)shape).moveTo((float)p1.getX(), (float)p1.getY());
    ((GeneralPath)shape).lineTo((float)p2.getX(), (float)p2.getY());
    ((GeneralPath)shape).lineTo((float)p3.getX(), (float)p3.getY());
    ((GeneralPath)shape).lineTo((float)p4.getX(), (float)p4.getY());
    ((GeneralPath)shape).lineTo((float)p1.getX(), (float)p1.getY());
  }

//------------------------------------------------------------------
   /**
    * Sets controlPoint vector values to the points of 
    * the shape object.
    */
  public void setControlPoints() 
  {
    // The initial moveTo segment is skipped, so a path of moveTo plus four lineTo gives five
    // points, where the last lineTo repeats the first corner.
    PathIterator pIterator = shape.getPathIterator(null);
    controlPoints = new Vector();
    pIterator.next(); //move to next segment
    
    while (!pIterator.isDone()) 
    {
      float[] coords = {0.0f,0.0f,0.0f,0.0f,0.0f,0.0f};
      pIterator.currentSegment(coords);
      // Only the first coordinate pair is read, so curve segments keep just their first control
      // point, and the fractions are truncated toward zero.
      controlPoints.add(new Point((int)coords[0], (int)coords[1]));
      pIterator.next();
    }
  }
}
