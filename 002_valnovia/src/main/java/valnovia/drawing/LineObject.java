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
 *  The LineObject is a special case polygon object.  In order to simplify
 *  some issues I think should be handled in the user-interface rather than in the
 *  drawing objects themselves, I do not allow lines to have more than one segment.  In
 *  other words, the LineObject is a line - not polyline - segment.
 *
 */

public class LineObject extends GraphicObject {

    /**
     * Start point kept apart from controlPoints so that setSecondPoint can rebuild the segment
     * from it. Only the point-pair constructor sets it.
     */
    protected Point firstPoint;

    /**
     *  LineObject Constructor
     *
     *@param  color         Line Color
     *@param  bgrColor      Fill Color (not used)
     *@param  paint         Fill Pattern (not used)
     *@param  ctrlPoints      Line Control Points = two end points
     *@param  basicStroke   Line Stroke Pattern
     *@param  pattern       Line End Shape
     *@param  brush         Line Joint Shape
     */

    public LineObject(Color color, Color bgrColor, Vector paint, Vector ctrlPoints, BasicStroke basicStroke, int pattern, int brush, int arrows)
    {
        // setShape reads control points 0 and 1, so ctrlPoints must hold at least two Points or
        // elementAt throws.
        super(color, bgrColor, paint, ctrlPoints, basicStroke, pattern, brush);
        setShape();
        graphicType = DrawingConstants.lineObject;
        arrowsOn = arrows;
    }

    /**
     *  LineObject Constructor
     *
     *@param  pt1           First End Point
     *@param  pt2           Second End Point
     *@param  c             Line Color
     *@param  bgc           Fill Color (not used)
     *@param  p             Fill Pattern (not used)
     *@param  bs            Basic Stroke Pattern
     *@param  pattern       Fill pattern??
     *@param  brush         Line Cap Style
     */

    public LineObject(Point pt1, Point pt2, Color c, Color bgc, Vector p, BasicStroke bs, int pattern, int brush, int arrows)
    {
        super(c, bgc, p, new Vector(), bs, pattern, brush);
        // A copy, so moving the Point object stored in controlPoints does not shift the anchor
        // that setSecondPoint rebuilds from.
        firstPoint = (Point) pt1.clone();
        // The caller's Point objects are stored as given, so later changes to pt1 or pt2 move the
        // drawn line until setShape is called again.
        controlPoints.add(pt1);
        controlPoints.add(pt2);
        setShape();
        graphicType = DrawingConstants.lineObject;
        arrowsOn = arrows;
    }

    /**
     *  Creates a clone of this LineObject.
     *
     *@return    The clone value
     */

    public Object clone() {

        // Only red, green and blue are copied, so any alpha in the colour becomes opaque in the
        // clone.
        Color c = new Color(color.getRed(), color.getGreen(), color.getBlue());
        Color bgrColor = new Color(backgroundColor.getRed(), backgroundColor.getGreen(), backgroundColor.getBlue());
        int f = 0;
        Vector fill = null;
        if (paint != null)
        {
            fill = (Vector)paint.clone();
        }
        int theBrush = aBrush;
        int thePattern = fillPattern;

        // Points are copied one by one so that editing the clone's end points leaves this line
        // unchanged.
        Vector ctrlPoints = new Vector();
        for (int index = 0; index < controlPoints.size(); index++) {
            Point thisPoint = (Point) controlPoints.elementAt(index);
            ctrlPoints.addElement(thisPoint.clone());
        }
        BasicStroke bs = new BasicStroke(stroke.getLineWidth(), stroke.getEndCap(), stroke.getLineJoin(), stroke.getMiterLimit(), stroke.getDashArray(), stroke.getDashPhase());

        LineObject clone = new LineObject(c, bgrColor, fill, ctrlPoints, bs, thePattern, theBrush, arrowsOn);
        return clone;
    }

    /**
     *  Change the last control point of the LineObject.
     *
     *@param  pt2           The new second point
     */

    public void setSecondPoint(Point pt2) {
        // A new Vector always holds exactly two points, whatever controlPoints held before.
        controlPoints = new Vector();
        controlPoints.add(firstPoint);
        controlPoints.add(pt2);
        setShape();
    }

    /**
     *  Is the point contained within the LineObject?
     *
     *@param  clickedPoint  The user-selected point
     *@return               TRUE -> In (or close) to the LineObject
     */

    public boolean isPointOnShape(Point clickedPoint) {
        // A 6 by 6 box centred on the click gives a tolerance of 3 pixels on each side. A click at
        // (10,10) tests the box from (7,7) to (13,13).
        Rectangle2D.Double pointBounds = new Rectangle2D.Double(clickedPoint.getX() - 3, clickedPoint.getY() - 3, 6, 6);
        boolean pointOnShape = false;
        if (shape.intersects(pointBounds)) {
            pointOnShape = true;
        }
        return (pointOnShape);
    }

    /**
     *  Draw Objects
     *
     *@param  g2D           Java Graphics2D graphics object
     *@param  zoom          Screen Zoom Factor (for resizing)
     */

    public void draw(Graphics2D g2D, float zoom)
    {
        GeneralPath shape = deriveImage(zoom);
        if (stroke != null)
        {
            // Line width scales with zoom. A width of 2 at zoom 1.5 draws 3 pixels wide.
            float width = stroke.getLineWidth() * zoom;
            int cap = stroke.getEndCap();
            int join = stroke.getLineJoin();
            float miterlimit = stroke.getMiterLimit();
            float[] dash = stroke.getDashArray();
            float dash_phase = stroke.getDashPhase();
            BasicStroke tempStroke = new BasicStroke(width, cap, join, miterlimit, dash, dash_phase);
            g2D.setStroke(tempStroke);
        }
        g2D.setColor(color);
        g2D.draw(shape);

        // arrowLeft puts a tip at the first point, arrowRight at the second point, and arrowBoth at
        // both. arrowNone draws none.
        if (arrowsOn != DrawingConstants.arrowNone)
        {
        GeneralPath arrow = new GeneralPath();

        Point p1 = (Point)controlPoints.elementAt(0);
        Point p2 = (Point)controlPoints.elementAt(1);
        Point2D.Double headPoint = new Point2D.Double(p1.getX(),p1.getY());
        Point2D.Double tailPoint = new Point2D.Double(p2.getX(),p2.getY());
        // The argument order sets which end carries the tip: arrow1 points at p1 and arrow2 points
        // at p2.
        PolygonObject arrow1 = ArrowTip.getArrowPathSolid(headPoint, tailPoint, 1, stroke, aBrush); // unzoomed: draw zooms it
        PolygonObject arrow2 = ArrowTip.getArrowPathSolid(tailPoint, headPoint, 1, stroke, aBrush); // unzoomed: draw zooms it
            if (arrowsOn == DrawingConstants.arrowLeft || arrowsOn == DrawingConstants.arrowBoth)
            {
                // Tips use a 1-pixel stroke. It stays set on g2D after draw returns.
                g2D.setStroke(new BasicStroke(1F, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
                arrow1.draw(g2D, zoom);
            }
            if (arrowsOn == DrawingConstants.arrowRight || arrowsOn == DrawingConstants.arrowBoth)
            {
                g2D.setStroke(new BasicStroke(1F, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));
                arrow2.draw(g2D, zoom);
            }

        }

    }

    /**
     *  Generate an appropriately sized shape for screen display and storage.
     */

    public void setShape() {
        // The path is rebuilt from the points on every call. It is only a moveTo and a lineTo, so
        // it is never closed.
        shape = new GeneralPath();
        Point p1 = (Point) controlPoints.elementAt(0);
        Point p2 = (Point) controlPoints.elementAt(1);
        ((GeneralPath) shape).moveTo((float) p1.getX(), (float) p1.getY());
        ((GeneralPath) shape).lineTo((float) p2.getX(), (float) p2.getY());
    }

    /**
     *  Generate a Vector of Control Points for the shape.  Used when saving.
     */

    public void setControlPoints()
    {

        PathIterator pIterator = shape.getPathIterator(null);
        controlPoints = new Vector();
        int sizeOfIterator = 0;
        while (!pIterator.isDone()) {
            float[] coords = {0, 0, 0, 0, 0, 0};
            pIterator.currentSegment(coords);
            // Each segment gives its first coordinate pair, truncated to int. A line gives two
            // points, from the moveTo and the lineTo.
            controlPoints.add(new Point((int)coords[0], (int)coords[1]));
            pIterator.next();
            sizeOfIterator++;
        }
        System.out.println("drawing/LineObject.java/setControlPoints -- Size of Line PathIterator = " + sizeOfIterator);
    }


    public void setArrows(int arrows)
    {
        arrowsOn = arrows;
        // Arrows are drawn in draw, so rebuilding the shape here does not change its geometry.
        setShape();
    }
    public int getArrows(int arrows)
    {
        return arrowsOn;
    }
}
