/*
 * Represents a drawing page as a width-by-height rectangle whose corner sits at the origin, and
 * paints a light gray grid over it. The constructor derives four corner control points from the
 * width and height, and setShape joins them into a closed path. The bounds getters read that path,
 * while translate and the bounds setters change only the location field. draw builds a short-lived
 * LineObject for each grid line, and getSaveBundle lays the page's properties out in a fixed
 * positional order.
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

/**
 *  This object is the set of Drawing Canvases on which other objects can be placed.
 */

public class PageObject extends GraphicObject {

    /**
     * Page position, starting at (50,50); translate and the bounds setters change it while the
     * shape stays in page-local coordinates, and clone copies it into a new Point so the two pages
     * move independently.
     */
    protected Point location = new Point(50, 50);
    protected String name;
    protected Image image;
    /**
     * Page size; the constructor builds the corners from width and height, but setWidth and
     * setHeight change only these fields, not the corners or the shape.
     */
    protected int width;
    protected int height;
    protected double angle = 0.0;
    protected int scale;
    protected CanvasPage canvasPage;
    /**
     * Grid spacing used by draw; both must be positive or the grid loops never advance.
     */
    protected int gridx;
    protected int gridy;


    /**
     * The cPoints argument reaches the superclass but is then replaced; width and height are
     * stored first because getWidth and getHeight supply the corners, so a 100 by 50 page gets
     * (0,0), (100,0), (100,50), (0,50).
     */
    public PageObject(int width, int height, int x, int y, Color c, Color bgc, Vector p, Vector cPoints, BasicStroke bs, int pattern, int brush) {
        super(c, bgc, p, cPoints, bs, pattern, brush);
        gridx = x;
        gridy = y;
        this.width = width;
        this.height = height;
        controlPoints = new Vector();
        controlPoints.add(new Point(0, 0));
        controlPoints.add(new Point(0 + getWidth(), 0));
        controlPoints.add(new Point(0 + getWidth(), 0 + getHeight()));
        controlPoints.add(new Point(0, 0 + getHeight()));
        setShape();

    }

    /**
     *  PageObject Clone
     *
     *@return    new drawing page with same properties
     */

    public Object clone() {
        // Colors are rebuilt from red, green and blue only, so the copies are opaque; the stroke
        // is rebuilt field by field and the paint Vector is cloned.
        Color c = new Color(color.getRed(), color.getGreen(), color.getBlue());
        Color bgc = new Color(backgroundColor.getRed(), backgroundColor.getGreen(), backgroundColor.getBlue());
        int f = 0;
        Vector fill = null;
        if (paint != null) {
            fill = (Vector) paint.clone();
        }
        int brush = aBrush;
        int pattern = fillPattern;
        BasicStroke bs = new BasicStroke(stroke.getLineWidth(), stroke.getEndCap(), stroke.getLineJoin(), stroke.getMiterLimit(), stroke.getDashArray(), stroke.getDashPhase());
        // The control points passed here are discarded by the constructor, and the clone is
        // rebuilt from width and height with a copy of the paint, location, name and image.
        PageObject go = new PageObject(width, height, gridx, gridy, c, bgc, fill, controlPoints, bs, pattern, brush);
        go.location = new Point(location);
        go.name = name;
        // The name and the image object are shared with the original, not copied.
        go.image = image;
        return go;
    }

    //----- Other Methods ----------------------

    /**
     *  Set the shape (i.e. shape of this object).
     */

    public void setShape() {
        // Needs at least four control points; the path returns to p1 with a lineTo rather than a
        // close, giving one moveTo and four lineTo segments, which setControlPoints relies on.
        shape = new GeneralPath();
        Point p1 = (Point) controlPoints.elementAt(0);
        Point p2 = (Point) controlPoints.elementAt(1);
        Point p3 = (Point) controlPoints.elementAt(2);
        Point p4 = (Point) controlPoints.elementAt(3);

        ((GeneralPath) shape).moveTo((float) p1.getX(), (float) p1.getY());
        ((GeneralPath) shape).lineTo((float) p2.getX(), (float) p2.getY());
        ((GeneralPath) shape).lineTo((float) p3.getX(), (float) p3.getY());
        ((GeneralPath) shape).lineTo((float) p4.getX(), (float) p4.getY());
        ((GeneralPath) shape).lineTo((float) p1.getX(), (float) p1.getY());
    }

    /**
     *  Generate a Vector of Control Points
     */

    public void setControlPoints() {
        PathIterator pIterator = shape.getPathIterator(null);
        controlPoints = new Vector();
        // Skipping the initial moveTo leaves the four lineTo endpoints, so the list comes out
        // rotated by one: for the 100 by 50 page it becomes (100,0), (100,50), (0,50), (0,0), with
        // coordinates truncated to int.
        pIterator.next();
        while (!pIterator.isDone()) {
            float coords[] = {0, 0, 0, 0, 0, 0};
            pIterator.currentSegment(coords);
            controlPoints.add(new Point((int) coords[0], (int) coords[1]));
            pIterator.next();
        }
    }

    /**
     *  Generate Grid on Screen
     *
     *@param  g2D           Graphics
     *@param  zoom          zoom Factor
     */

    public void draw(Graphics2D g2D, float zoom)
    {
            // Horizontal lines come first, at y = 0, gridy, 2*gridy and so on up to and including
            // height, so height 50 with gridy 10 gives six lines; coordinates ignore location, and
            // LineObject.draw applies the zoom to each line and to the page stroke.
            int i = 0;
            for (int j = 0; j <= height; j += gridy)
            {
                Point tempPointi = new Point(i, j);
                Point tempPointj = new Point(i + width, j);
                Vector temp = new Vector();
                LineObject lineObject = new LineObject(tempPointi, tempPointj, Color.lightGray, backgroundColor, temp, stroke,0, aBrush,0);
                lineObject.draw(g2D, zoom);
            }
            // Vertical lines then run from x = 0 to width in steps of gridx, each spanning the
            // full height.
            int j = 0;
            for (i = 0; i <= width; i += gridx)
            {
                Point tempPointi = new Point(i, j);
                Point tempPointj = new Point(i, j + height);
                Vector temp = new Vector();
                LineObject lineObject = new LineObject(tempPointi, tempPointj, Color.lightGray, backgroundColor, temp, stroke,0,aBrush,0);
                lineObject.draw(g2D, zoom);
            }
    }

    /**
     *  Generate Grid Size
     *
     *@param  x             distance between lines in the x direction
     *@param  y             distance between lines in the y direction
     */

    public void setGridSize(int x, int y) {
        // Only stores the spacing; it takes effect on the next draw.
        gridx = x;
        gridy = y;
    }

    public void translateControlPoint(int index, int deltaX, int deltaY)
    {
    }


    public void setWidth(int x)
    {
        width = x;
    }

    public void setHeight(int y)
    {
        height = y;
    }

    public int getWidth()
    {
        return width;
    }
    public int getHeight()
    {
        return height;
    }

    public void translate(float deltaX, float deltaY)
    {
         // Deltas are truncated toward zero before being added, so a move of 0.9 does nothing; the
         // shape and control points do not move.
         location.x = location.x + (int)deltaX;
         location.y = location.y + (int)deltaY;
    }


    /**
     *  Generate a Vector of properties.
     *
     *@return    Saved Properties
     */

    public Vector getSaveBundle()
    {
        Vector bundle = new Vector();
        // Readers depend on this positional order: type, colors, paint, stroke settings, control
        // points, pattern, brush, then location, width, height, image and name; the stroke Vector
        // holds width, cap, join, dash array and phase but no miter limit.
        bundle.addElement(new Integer(graphicType));
        bundle.addElement(color);
        bundle.addElement(backgroundColor);
        bundle.addElement(paint);
        Vector strokeVector = new Vector();
        // Named width2 so that the field width can still be saved further down.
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
     * Pages are not scaled; this does nothing.
     *
     * @param chgx - Horizontal scaling factor.
     * @param chgy - Vertical scaling factor.
     */

    public void scale(int chgx, int chgy)
    {
    }

    /**
     * Pages are not rotated; this only resets the scale.
     */

    public void rotate(double theta, double anchorX, double anchorY)
    {
        scale = 1;
    }

    public int getMinX()
    {

        // Replaces the control points with the four corners of the shape's bounding rectangle, in
        // the constructor's order, and rebuilds the shape before reading x; for a page built by
        // the constructor the corners stay the same.
        Rectangle bounds = shape.getBounds();
        controlPoints = new Vector();
        controlPoints.add(new Point(bounds.x, bounds.y));
        controlPoints.add(new Point(bounds.x + bounds.width, bounds.y));
        controlPoints.add(new Point(bounds.x + bounds.width, bounds.y + bounds.height));
        controlPoints.add(new Point(bounds.x, bounds.y + bounds.height));
        setShape();
        Rectangle temp = shape.getBounds();
        return temp.x;
    }

    public int getMinY()
    {
        Rectangle bounds = shape.getBounds();
        controlPoints = new Vector();
        controlPoints.add(new Point(bounds.x, bounds.y));
        controlPoints.add(new Point(bounds.x + bounds.width, bounds.y));
        controlPoints.add(new Point(bounds.x + bounds.width, bounds.y + bounds.height));
        controlPoints.add(new Point(bounds.x, bounds.y + bounds.height));
        setShape();
        Rectangle temp = shape.getBounds();
        return temp.y;

    }

    public int getMaxX()
    {
        // Right edge taken from the shape bounds; for a page 100 wide at the origin this is 100.
        Rectangle temp = shape.getBounds();
        return temp.x + temp.width;
    }

    public int getMaxY()
    {
        Rectangle temp = shape.getBounds();
        return temp.y + temp.height;
    }
    public void setMinX(int newMinX)
    {
        Rectangle temp = shape.getBounds();
        // The delta is measured from the shape bounds, which translate does not move: with bounds
        // starting at x 0, setMinX(30) adds 30 to location.x on every call.
        int deltaX = (newMinX - temp.x);
        translate(deltaX,0);
    }

    public void setMinY(int newMinY)
    {
        Rectangle temp = shape.getBounds();
        int deltaY = (newMinY - temp.y);
        translate(0,deltaY);
    }

    public void setMaxX(int newMaxX)
    {
        Rectangle temp = shape.getBounds();
        // With bounds running from 0 to 100, setMaxX(150) gives a delta of 50.
        int deltaX = (newMaxX - (temp.x + temp.width ));
        translate(deltaX,0);
    }

    public void setMaxY(int newMaxY)
    {
        Rectangle temp = shape.getBounds();
        int deltaY = (newMaxY - (temp.y + temp.height));
        translate(0,deltaY);
    }



}
