package valnovia.drawing;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.util.Vector;

/**
 *  The Polygon Object is a special case Multiline Object.  Here, the integrity of the
 *  object is assured (fixed) so that access and ui functions are simplified accordingly.
 *
 */


public class PolygonObject extends GraphicObject {

    /**
     *  Polygon Constructor
     *
     *@param  c             Line Color
     *@param  bgc           Fill Color (or not)
     *@param  p             Fill Pattern
     *@param  cPoints       Control Points
     *@param  bs            Basic Stroke Pattern
     *@param  pattern       Fill pattern??
     *@param  brush         Click selection area
     */

    public PolygonObject(Color c, Color bgc, Vector p, Vector cPoints, BasicStroke bs, int pattern, int brush) {
        // setShape reads index 0, so cPoints must hold at least one Point.
        super(c, bgc, p, cPoints, bs, pattern, brush);
        setShape();
        graphicType = DrawingConstants.polygonObject;
    }

    /**
     *  Polygon Constructor
     *
     *@param  pt1           The starting point
     *@param  c             Line Color
     *@param  bgc           Fill Color (or not)
     *@param  p             Fill Pattern
     *@param  bs            Basic Stroke Pattern
     *@param  pattern       Fill pattern??
     *@param  brush         Click selection area
     */

    public PolygonObject(Point pt1, Color c, Color bgc, Vector p, BasicStroke bs, int pattern, int brush) {
        super(c, bgc, p, new Vector(), bs, pattern, brush);
        // The start point goes in twice. The second copy is the moving vertex replaced by
        // setLastPoint while dragging.
        controlPoints.add(pt1);
        controlPoints.add(pt1);
        setShape();
        graphicType = DrawingConstants.polygonObject;
    }

    //------- Other Methods -----------------

    /**
     *  Make a Copy, then return a Reference
     *
     *@return    Reference to the object's copy.
     */

    public Object clone() {
        Color c = new Color(color.getRed(), color.getGreen(), color.getBlue());
        Color bgc = new Color(backgroundColor.getRed(), backgroundColor.getGreen(), backgroundColor.getBlue());
        int f = 0;
        Vector fill = null;
        if (paint != null)
        {
            fill = (Vector)paint.clone();
        }
        int pattern = fillPattern;
        int brush = aBrush;

        Vector cPoints = new Vector();
        for (int index = 0; index < controlPoints.size(); index++)
        {
            Point thisPoint = (Point) controlPoints.elementAt(index);
            cPoints.addElement(thisPoint.clone());
        }
        BasicStroke bs = new BasicStroke(stroke.getLineWidth(), stroke.getEndCap(), stroke.getLineJoin(), stroke.getMiterLimit(), stroke.getDashArray(), stroke.getDashPhase());
        PolygonObject go = new PolygonObject(c, bgc, fill, cPoints, bs, pattern, brush);
        return go;
    }

    //----- Control Point Methods -------

    /**
     *  Sets the last control point.
     *
     *@param  dragPoint  New control point position
     */

    public void setLastPoint(Point dragPoint) {
        // Only the last vertex changes, and the closing edge follows it because setShape always
        // returns to the first point.
        controlPoints.setElementAt(dragPoint, controlPoints.size() - 1);
        setShape();
    }

    /**
     *  Add a Point to the Polygon
     *
     *@param  clickedPoint  New Point
     */

    public void addPoint(Point clickedPoint) {
        controlPoints.addElement(clickedPoint);
        setShape();
    }

    //----- Shape Methods ---------------

    /**
     *  Generate a Polygon Shape
     */

    public void setShape() {
        // The control points do not repeat the first vertex. The closing lineTo adds it, so n
        // points give n+1 path segments.
        shape = new GeneralPath();
        Point firstPoint = (Point) controlPoints.elementAt(0);
        Point lastPoint = new Point();

        ((GeneralPath) shape).moveTo((float) firstPoint.getX(), (float) firstPoint.getY());

        for (int ind = 1; ind < controlPoints.size(); ind++)
        {
            lastPoint = (Point) controlPoints.elementAt(ind);
            ((GeneralPath) shape).lineTo((float) lastPoint.getX(), (float) lastPoint.getY());
        }
        ((GeneralPath) shape).lineTo((float) firstPoint.getX(), (float) firstPoint.getY());
    }

    /**
     *  Generate a Polygon Control Point Vector
     */

    public void setControlPoints() {
        controlPoints = new Vector();
        PathIterator pIterator = shape.getPathIterator(null);
        float coords[] = {0, 0, 0, 0, 0, 0};
        while (!pIterator.isDone()) {
            coords = new float[]{0, 0, 0, 0, 0, 0};
            pIterator.currentSegment(coords);
            // Reads every segment, including the closing one, so the list briefly holds n+1
            // points.
            controlPoints.add(new Point((int) coords[0], (int) coords[1]));
            pIterator.next();
        }
        // the closing segment repeats the first point
        controlPoints.removeElementAt(controlPoints.size() - 1);
    }

}
