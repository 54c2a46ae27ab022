/*
 * Builds an arrow head as three points forming a chevron whose tip sits on the head point and
 * whose arms open toward positive x, then turns it about the zoomed tip by the angle of the
 * tail-to-head direction, so the tip points away from the tail. getArrowPath returns a GeneralPath
 * for stroking, while getArrowPathSolid puts the same three points, truncated to int, into a black
 * PolygonObject with fill pattern 6.
 */
package valnovia.drawing;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.util.Vector;

/**
 *    Builds arrow heads at "headPoint", turned to point away from "tailPoint"
 *  and scaled by "zoom".
 */
public abstract class ArrowTip {
  /**
   * The arms reach five units back and five units to each side before zoom. At zoom 2, a head at
   * (10,10) gives the points (10,10), (20,20) and (10,30).
   */
  public static GeneralPath getArrowPath(Point2D.Double headPoint,
                                         Point2D.Double tailPoint,
                                         float zoom) {
    GeneralPath arrowPath = new GeneralPath();
    double theta;
    arrowPath.moveTo(
        (float)((headPoint.getX()-5.0)*zoom),
        (float)((headPoint.getY()-5.0)*zoom));
    arrowPath.lineTo(
        (float)(headPoint.getX()*zoom),
        (float)(headPoint.getY()*zoom));
    arrowPath.lineTo(
        (float)((headPoint.getX()-5.0)*zoom),
        (float)((headPoint.getY()+5.0)*zoom));
    
    // A vertical line is handled apart from the rest so that deltaY / deltaX never divides by
    // zero. A head below the tail (larger y) gives pi/2, and any other case gives -pi/2, including
    // a head equal to its tail.
    if(headPoint.getX() - tailPoint.getX() == 0) {
      if(headPoint.getY() > tailPoint.getY())
        theta = Math.PI/2;
      else
        theta = -Math.PI/2;
    }
    else {
      double deltaX = headPoint.getX() - tailPoint.getX();
      double deltaY = headPoint.getY() - tailPoint.getY();
      theta = Math.atan(deltaY / deltaX);
      // atan only returns values from -pi/2 to pi/2, so adding pi turns heads that lie left of
      // their tail. A head at (0,0) with its tail at (10,0) gives atan(0) + pi = pi, which points
      // the tip toward negative x.
      if(deltaX < 0)
        theta = theta + Math.PI;
    }
    AffineTransform aTrans = new AffineTransform();
    aTrans.setToRotation(
        theta, headPoint.getX()*zoom, headPoint.getY()*zoom);
    arrowPath.transform(aTrans);
    return arrowPath;
  }
  public static PolygonObject getArrowPathSolid(Point2D.Double headPoint,
                                         Point2D.Double tailPoint,
                                         float zoom, BasicStroke stroke, int brush) {
    // The int casts truncate toward zero, so with zoom 1 a head x of 2.7 becomes 2.
    Point point = new Point((int)((headPoint.getX()-5.0)*zoom),
                                 (int)((headPoint.getY()-5.0)*zoom));
    Point point2 = new Point((int)(headPoint.getX()*zoom),
                                 (int)(headPoint.getY()*zoom));
    Point point3 = new Point((int)((headPoint.getX()-5.0)*zoom),
                                 (int)((headPoint.getY()+5.0)*zoom));
    int fillPattern = 6;
    Vector paint = new Vector();
    paint.addElement(new Float(0.0f));
    paint.addElement(new Float(0.0f));
    paint.addElement(new Float(-1.0f));
    paint.addElement(new Float(-1.0f));
    PolygonObject graphicObject =
      new PolygonObject(point, Color.black, Color.black, paint, stroke,
                        fillPattern, brush);

    graphicObject.setLastPoint(point2);
    graphicObject.addPoint(point2);
    graphicObject.setLastPoint(point3);
    double theta;
    if(headPoint.getX() - tailPoint.getX() == 0) {
      if(headPoint.getY() > tailPoint.getY())
        theta = Math.PI/2;
      else
        theta = -Math.PI/2;
    }
    else {
      double deltaX = headPoint.getX() - tailPoint.getX();
      double deltaY = headPoint.getY() - tailPoint.getY();
      theta = Math.atan(deltaY / deltaX);
      if(deltaX < 0)
        theta = theta + Math.PI;
    }
    AffineTransform aTrans = new AffineTransform();
    // The polygon is turned by the same angle, about the same zoomed head point, as in
    // getArrowPath.
    graphicObject.rotate(
        theta, headPoint.getX()*zoom, headPoint.getY()*zoom);

    return graphicObject;
  }
}
