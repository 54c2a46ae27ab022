package valnovia.drawing;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

/**
 *  The MultiLine Object extends the idea of the LineObject.  This class preserves the object
 *  as a continuous polyline, but still contains line segments.
 *
 */


public class MultilineObject extends GraphicObject {

    /**
     *  Multiline Constructor
     *
     *@param  c             Line Color
     *@param  bgc           Fill Color (or not)
     *@param  p             Fill Pattern
     *@param  cPoints       Control Points
     *@param  bs            Basic Stroke Pattern
     *@param  pattern       Fill pattern??
     *@param  brush         Click selection area
     */

    public MultilineObject(Color c, Color bgc, Vector p, Vector cPoints, BasicStroke bs, int pattern, int brush, int arrows) {
        // setShape reads indices 0 and 1, so cPoints must hold at least two Points.
        super(c, bgc, p, cPoints, bs, pattern, brush);
        setShape();
        graphicType = DrawingConstants.multilineObject;
        arrowsOn = arrows;
    }

    /**
     *  Multiline Constructor
     *
     *@param  pt1           The starting point
     *@param  c             Line Color
     *@param  bgc           Fill Color (or not)
     *@param  p             Fill Pattern
     *@param  bs            Basic Stroke Pattern
     *@param  pattern       Fill pattern??
     *@param  brush         Click selection area
     */

    public MultilineObject(Point pt1, Color c, Color bgc, Vector p, BasicStroke bs, int pattern, int brush, int arrows) {
        super(c, bgc, p, new Vector(), bs, pattern, brush);
        // The start point is added twice so setShape has the two points it needs. The second copy
        // is the moving end that setLastPoint replaces.
        controlPoints.add(pt1);
        controlPoints.add(pt1);
        setShape();
        graphicType = DrawingConstants.multilineObject;
        arrowsOn = arrows;
    }

    /**
     *  Copies the Multiline Object
     *
     *@return    The reference to the copy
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
        MultilineObject go = new MultilineObject(c, bgc, fill, cPoints, bs, pattern, brush, arrowsOn);
        return go;
    }

    /**
     *  Resizes the current control point
     *
     *@param  dragPoint     The updated position
     */

    public void setLastPoint(Point dragPoint) {
        // Replaces only the last point and keeps all earlier clicks. It needs at least one point
        // in the list.
        controlPoints.setElementAt(dragPoint, controlPoints.size() - 1);
        setShape();
    }

    /**
     *  Adds a new point to the Multiline Shape.
     *
     *@param  clickedPoint  The point to add
     */

    public void addPoint(Point clickedPoint) {
        // The clicked point becomes the new last point, so the next drag through setLastPoint
        // moves this point.
        controlPoints.addElement(clickedPoint);
        setShape();
    }

    /**
     *  Is the Point in the object?
     *  Currently, the algorithm is flawed in that it is very sensitive to clicks which
     *  are inside the bounding rectangle of the object.
     *
     *@param  clickedPoint  The current point
     *@return               true = Yes
     */

    public boolean isPointOnShape(Point clickedPoint) {
        Rectangle2D.Double pointBounds = new Rectangle2D.Double(clickedPoint.getX() - 3, clickedPoint.getY() - 3, 6, 6);
        boolean pointOnShape = false;
        // The box must cross the path without lying wholly inside its implicitly closed area.
        // Clicks well inside the enclosed region therefore miss.
        if (shape.intersects(pointBounds) && !shape.contains(pointBounds)) {
            pointOnShape = true;
        }
        return (pointOnShape);
    }

    /**
     *  Generate the Graphics Object on the screen
     *
     *@param  g2D           The Graphics Object
     *@param  zoom          The Zoom Factor
     */

    public void draw(Graphics2D g2D, float zoom) {
        GeneralPath shape = deriveImage(zoom);
        if (stroke != null) {
            // Width scales with zoom. Width 4 at zoom 0.5 draws 2 pixels.
            float width = stroke.getLineWidth() * zoom;
            int cap = stroke.getEndCap();
            int join = stroke.getLineJoin();
            float miterlimit = stroke.getMiterLimit();
            float[] dash = stroke.getDashArray();
            float dash_phase = stroke.getDashPhase();

            BasicStroke tempStroke = new BasicStroke(width, cap, join, miterlimit, dash, dash_phase);
            g2D.setStroke(tempStroke);
        }
    else
        {
        // With no stroke, a 1-pixel round stroke is used instead of whatever g2D held before.
        g2D.setStroke(new BasicStroke(1F, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
        }
        g2D.setColor(color);
        g2D.draw(shape);

        if (arrowsOn != DrawingConstants.arrowNone)
        {

        GeneralPath arrow = new GeneralPath();
        Point p1 = (Point)controlPoints.elementAt(0);
        Point p2 = (Point)controlPoints.elementAt(1);
        // The end arrow uses the last two points. With only two points these are the same points
        // the start arrow uses, in reverse.
        Point p3 = (Point)controlPoints.elementAt(controlPoints.size() - 2);
        Point p4 = (Point)controlPoints.elementAt(controlPoints.size() - 1);

        Point2D.Double head1 = new Point2D.Double(p1.getX(),p1.getY());
        Point2D.Double tail1 = new Point2D.Double(p2.getX(),p2.getY());
        Point2D.Double tail2 = new Point2D.Double(p3.getX(),p3.getY());
        Point2D.Double head2 = new Point2D.Double(p4.getX(),p4.getY());

        PolygonObject arrow1 = ArrowTip.getArrowPathSolid(head1, tail1, 1, stroke, aBrush); // unzoomed: draw zooms it
        PolygonObject arrow2 = ArrowTip.getArrowPathSolid(head2, tail2, 1, stroke, aBrush); // unzoomed: draw zooms it

            // Odd values (1, 3) draw the start tip. Values above 1 (2, 3) draw the end tip.
            if ((arrowsOn % 2) == 1)
            {
                g2D.setStroke(new BasicStroke(1F, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
                arrow1.draw(g2D, zoom);
            }

            if (arrowsOn > 1)
            {
                g2D.setStroke(new BasicStroke(1F, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
                arrow2.draw(g2D, zoom);
            }
        }
    }

    /**
     *  Generate the Graphics Shape
     */

    public void setShape() {
        Point tp0 = (Point) controlPoints.elementAt(0);
        Point tp1 = (Point) controlPoints.elementAt(1);
        shape = new GeneralPath();
        ((GeneralPath) shape).moveTo((float) tp0.getX(), (float) tp0.getY());
        ((GeneralPath) shape).lineTo((float) tp1.getX(), (float) tp1.getY());
        // Points from index 2 onward extend the open polyline. No closing segment is added.
        for (int index = 2; index < controlPoints.size(); index++) {
            tp1 = (Point) controlPoints.elementAt(index);
            ((GeneralPath) shape).lineTo((float) tp1.getX(), (float) tp1.getY());
        }
    }

    /**
     *  Generate a Vector of Control Points for the Multiline shape.
     */

    public void setControlPoints() {
        controlPoints = new Vector();
        PathIterator pIterator = shape.getPathIterator(null);
        float coords[] = {0, 0, 0, 0, 0, 0};
        while (!pIterator.isDone()) {
            coords = new float[]{0, 0, 0, 0, 0, 0};
            pIterator.currentSegment(coords);
            // One point per path segment, truncated to int. The count matches the control points,
            // since every point has one moveTo or lineTo.
            controlPoints.add(new Point((int) coords[0], (int) coords[1]));
            pIterator.next();
        }
    }

    /**
     *  Generate a Vector of properties for the Multiline Object
     *
     *@return    The saveBundle value
     */

    public Vector getSaveBundle() {
        Vector bundle = new Vector();
        // Element order is the saved layout: type, colours, paint, stroke values, points, pattern,
        // brush. A loader must read them in this order.
        bundle.addElement(new Integer(graphicType));
        bundle.addElement(color);
        bundle.addElement(backgroundColor);
        bundle.addElement(paint);
        Vector strokeVector = new Vector();

        Float width = new Float(stroke.getLineWidth());
        Integer cap = new Integer(stroke.getEndCap());
        Integer join = new Integer(stroke.getLineJoin());
        float[] dashArray = stroke.getDashArray();
        Float phase = new Float(stroke.getDashPhase());

        strokeVector.addElement(width);
        strokeVector.addElement(cap);
        strokeVector.addElement(join);
        strokeVector.addElement(dashArray);
        strokeVector.addElement(phase);
        // arrowsOn rides as the sixth stroke entry. The miter limit is not saved.
        strokeVector.addElement(new Integer(arrowsOn));
        bundle.addElement(strokeVector);
        // The live controlPoints Vector goes in, not a copy.
        bundle.addElement(controlPoints);
        bundle.addElement(new Integer(fillPattern));
        bundle.addElement(new Integer(aBrush));
        return bundle;

    }

    public void setArrows(int arrows)
    {
        arrowsOn = arrows;
        setShape();
    }
    public int getArrows(int arrows)
    {
        return arrowsOn;
    }

}
