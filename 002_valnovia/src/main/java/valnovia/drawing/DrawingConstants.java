/*
 * Integer codes shared across the drawing classes. Object types and tool modes share one
 * numbering, from -1 for no tool through 15, which is stored in graphicType and in
 * Drawing.activeTool. The arrow settings use a separate range from 0 to 3.
 */
package valnovia.drawing;

public class DrawingConstants {
  //object types
  public static final int noObject = -1;
  public static final int rectangleObject = 1;
  public static final int lineObject = 2;
  public static final int ellipseObject = 3;
  public static final int textObject = 4;
  public static final int polygonObject = 5;
  public static final int multilineObject = 6;
  public static final int curvedObject = 7;
  public static final int curvedShapeObject = 8;
  public static final int imageObject = 15;

  public static final int selectObject = 0;

  public static final int moveObject = 9;
  public static final int reshapeObject = 10;
  public static final int stretchObject = 11;
  public static final int rotateObject = 12;
  public static final int scaleObject = 13;
  public static final int fillObject = 14;

  //arrows
  public static final int arrowNone = 0;
  /**
   * arrowBoth equals arrowLeft plus arrowRight. CurveObject draws the arrow at the first point
   * when the value is odd and the arrow at the last point when it is above 1.
   */
  public static final int arrowLeft = 1;
  public static final int arrowRight = 2;
  public static final int arrowBoth = 3;

}
