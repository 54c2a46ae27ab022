package valnovia.drawing;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Vector;

/**
 * Text item placed at location and rotated by angle in radians; its shape and control points are
 * rebuilt from the string bounds on every draw().
 */
public class TextObject extends GraphicObject 
{
	
  //location:  The upper left corner of the text object
  //text:  The string to be drawn
  //angle:  The y-axis of the text relative to the y-axis of the world
  //        coordinate system.
  protected Point2D.Double location;
  protected String text;
  
  protected Font font;
  protected int style;
  protected int size;
  protected int sizeID;
  
  /**
   * Constructor which calls the superclass constructor to set up the
   * controlPoint and shape data members.
   */
  public TextObject(Color c, Color bgc, Vector p, Vector cPoints, BasicStroke bs, int pattern, int brush,
                    String t, Font font, double theta)
  {
    super(c, bgc, p, cPoints, bs, pattern, brush);
    text = t;
    graphicType = DrawingConstants.textObject;
    this.font = font;

    // Index 3 is cast to Point2D.Double, so this constructor needs at least four control points
    // with a double-precision point in that slot.
    location = (Point2D.Double)cPoints.elementAt(3);
    angle = theta;
  }

  /**
   * When the string is first created, we only know where the
   * starting point is.
   */
  public TextObject(Point2D.Double pt1, Color c, Color bgc, Vector p, BasicStroke bs, int pattern, int brush, String t, Font font, double theta)
  {
    super(c, bgc, p, new Vector(), bs, pattern, brush);
    text = t;
    graphicType = DrawingConstants.textObject;
    this.font = font;

    location = (Point2D.Double)pt1.clone();
    angle = theta;
  }

  /**
   * Method for cloning the reference to a GraphicObject.
   */
  public Object clone()
  {
    Color c = new Color(color.getRed(), color.getGreen(), color.getBlue());
    Color bgc = new Color(backgroundColor.getRed(), backgroundColor.getGreen(), backgroundColor.getBlue());
    int f = 0;
    Vector fill = null;
    if (paint != null)
    {
      fill = (Vector)paint.clone();
    }

    int brush = aBrush;
    int pattern = fillPattern;
    BasicStroke bs = new BasicStroke(stroke.getLineWidth(), stroke.getEndCap(), stroke.getLineJoin(), stroke.getMiterLimit(), stroke.getDashArray(), stroke.getDashPhase());
    // The constructor copies the location; the clone takes this object's last drawn shape until
    // its own first draw(). A text never drawn yet, as on a hidden layer, has no shape to take.
    TextObject go = new TextObject(location, c, bgc, fill, bs, pattern, brush, text, font, angle);
    if (shape != null)
    {
      go.shape = new GeneralPath(shape);
      go.setControlPoints();
    }

    return go;
  }

  /**
   * Initializes the shape object based on the control-point Vector.
   */
  public void setShape()
  {
    shape = new GeneralPath();
    Point p1, p2, p3, p4;

    /*
     * Reset the shape based on the control point vector.
     */

    p1 = (Point)controlPoints.elementAt(0);
    p2 = (Point)controlPoints.elementAt(1);
    p3 = (Point)controlPoints.elementAt(2);
    p4 = (Point)controlPoints.elementAt(3);

    ((GeneralPath)shape).moveTo((float)p1.getX(), (float)p1.getY());
    ((GeneralPath)shape).lineTo((float)p2.getX(), (float)p2.getY());
    ((GeneralPath)shape).lineTo((float)p3.getX(), (float)p3.getY());
    ((GeneralPath)shape).lineTo((float)p4.getX(), (float)p4.getY());
    ((GeneralPath)shape).lineTo((float)p1.getX(), (float)p1.getY());
  }

  /**
   * Method for resetting the control point Vector based on the shape
   * data member.
   */
  public void setControlPoints()
  {
    // Same decoding as in RectangleObject: the initial moveTo is skipped and the closing lineTo
    // repeats the first corner.
    PathIterator pIterator = shape.getPathIterator(null);
    controlPoints = new Vector();
    pIterator.next(); //move to next segment
    while (!pIterator.isDone())
    {
      float[] coords = {0.0f,0.0f,0.0f,0.0f,0.0f,0.0f};
      pIterator.currentSegment(coords);
      controlPoints.add(new Point((int)coords[0], (int)coords[1]));
      pIterator.next();
    }
  }

  /**
   * Method for drawing the TextObject to the screen.  Calls drawString with the 
   * Graphics2D object reference.  
   */
  public void draw(Graphics2D g2D,float zoom)
  {
  	// Control points, shape and fontMetrics are recomputed on each draw, so the editing methods
  	// that call getMinX() or read fontMetrics need at least one draw first.
  	controlPoints = new Vector();
  	
  	Font newFont = font.deriveFont(font.getSize()*zoom);
  	Point2D.Double newPoint = new Point2D.Double(location.x*zoom,location.y*zoom);
  	
  	/*
  	 * Calculate the control points and set the shape of the 
  	 * text object based on the string bounds, in unzoomed units as for every other object.
  	 */
    Rectangle bounds = getTextSize(font, location);
    controlPoints.add(new Point(bounds.x, bounds.y));
    controlPoints.add(new Point((bounds.x + bounds.width), bounds.y));
    controlPoints.add(new Point((bounds.x + bounds.width), (bounds.y + bounds.height)));
    controlPoints.add(new Point(bounds.x, (bounds.y + bounds.height)));
    setShape();
    
    AffineTransform rotationTransform = new AffineTransform();

    /*
     * Once the shape has been set, rotate the shape based on the
     * angle variable and re-set the control points.
     */
    rotationTransform.setToRotation(angle, location.x, location.y);
    ((GeneralPath)shape).transform(rotationTransform);
    
    setControlPoints();
     
    rotationTransform = new AffineTransform();

    
    /*
     * Use the font variable to calculate the metrics of the font.  This
     * is used to calculate a correction term that must be applied
     * to the origin of the Graphics2D object before calling drawString.
     * This term compensates for the string being offset from the upper
     * left corner (i.e., the pre-rotated draw origin).
     */
    LineMetrics lineMetrics = newFont.getLineMetrics(text, new FontRenderContext(new AffineTransform(), false, false));

    // The metrics use the unscaled font, so the character widths used by the cursor methods do not
    // change with zoom.
    fontMetrics = g2D.getFontMetrics(font);
    
    // Baseline offset from the top-left corner: for a height of 15 and a descent of 3, y becomes
    // -1 + 15 - 3 = 11, and x is 1.
    Point2D.Double tempPoint = new Point2D.Double(1.0, -1.0f + lineMetrics.getHeight() - lineMetrics.getDescent());
    Point2D.Double translation = new Point2D.Double();
    
    rotationTransform.setToRotation(angle, 0.0, 0.0);
     
    // Rotating the offset keeps the baseline at the right place inside the rotated box.
    rotationTransform.transform(tempPoint, translation);
    // The rotated font turns the glyphs themselves, while drawString gets only the rotated start
    // point.
    g2D.setFont(newFont.deriveFont(rotationTransform));
    
    // A nonzero pattern only fills the rotated bounding box, zoomed, with the background colour,
    // painted under the text.
    if (fillPattern != 0)
    {
      g2D.setColor(backgroundColor);
      g2D.fill(AffineTransform.getScaleInstance(zoom, zoom).createTransformedShape(shape));
    }
    g2D.setColor(color);
   	g2D.drawString(text,(int)(newPoint.getX() + translation.x), (int)(newPoint.getY() + translation.y));
  }

 
  /**
   * Translates the location of the text; the shape is rebuilt on the next draw.
   */
  public void translate(float deltaX, float deltaY)
  {
    //need a translate that works if it is already rotated
    location.x += deltaX;
    location.y += deltaY;
  }

  /**********************************************************************
  *   TextEdit Methods
  ***********************************************************************/

  // Intentionally does nothing.
  public void translateControlPoint(int a, int b, int c)
  {

  }

  /*
   * Appends a text character to the string, but does not modify the width of the rectangular
   * boundary.
   */
  public void appendText(char c)
  {
    text = text + c;
  }


  /*
   * Function that uses a line object to show when to enter text and when
   * to chop the string. String is divided at the entered point.
   */
  public String enterAtLine(LineObject lineObject)
  {
    String text2=null;
    // -1 (cursor at or left of the start) becomes 0, so the whole string is moved into the
    // returned tail.
    int position=getCharacterPosition(lineObject)+1;
    if (position >= 0 && position <= text.length())
    {
       text2 = text.substring(position,text.length());
       text = text.substring(0,position);
    }
    return text2;
  }


  /*
   * Function that uses a rectangle object to show when to enter text and when
   * to chop the string. It uses the string from the left edge of the rect to show
   * the beginning of the string and the string after the right edge of the rect to
   * show the ending of the string.
   */
  public String enterInRect(RectangleObject ro)
  {
    String text2=null;
    Vector cPoints=ro.getControlPoints();
    Point point1=(Point)cPoints.elementAt(0);
    Point point2=(Point)cPoints.elementAt(1);
    Point point3=(Point)cPoints.elementAt(2);
    Point point4=(Point)cPoints.elementAt(3);
    LineObject lineObject = new LineObject(point1, point2, Color.blue, Color.blue, null, savedStroke, 0, 0, 0);
    LineObject lineObject2 = new LineObject(point4, point3, Color.blue, Color.blue, null,
        savedStroke, 0, 0, 0);
    int position=getCharacterPosition(lineObject)+1;
    int position2=getCharacterPosition(lineObject2)+1;
    // position2 is bounded only from above and position only from below, so substring can still
    // throw when either index falls outside the text.
    if (position >= 0 && position2 <= text.length())
    {
       text2 = text.substring(position2,text.length());
       text = text.substring(0,position);
    }
    return text2;
  }

  /*
   * Move cursor to the right until it is about to exceed the point of where
   * the cursor should be.
   */
  public void moveLineRight(LineObject lineObject)
  {
    int position=0;
    position = getCharacterPosition(lineObject);
    moveLineObject(lineObject,position+1);
  }

  /*
   * Returns a line object along the right edge of the rect.
   */
  public LineObject moveRect(RectangleObject ro)
  {
    Vector cPoints=ro.getControlPoints();
    Point point1=(Point)cPoints.elementAt(0);
    Point point2=(Point)cPoints.elementAt(1);
    Point point3=(Point)cPoints.elementAt(2);
    Point point4=(Point)cPoints.elementAt(3);
    LineObject lineObject2 = new LineObject(point4, point3, Color.blue, Color.blue, null,
                                            savedStroke, 0, 0, 0);
    return lineObject2;
  }

  /*
   * Move cursor to the left until it is about to exceed the point of where
   * the cursor should be.
   */
  public void moveLineLeft(LineObject lineObject)
  {
    int position=0;
    position = getCharacterPosition(lineObject);
    moveLineObject(lineObject,(position-1));
  }

  /*
   * Appends a text character at position of a line object that is set to the left
   * of where the character is trying to be displayed.
   */
  public void appendTextAtLine(char c, LineObject lineObject)
  {
    int position=0;
    position=getCharacterPosition(lineObject)+1;
    if (position >= 0 && position <= text.length())
        text = text.substring(0,position)+c+text.substring(position,text.length());
    moveLineObject(lineObject,position);
  }

  /*
   * Appends a text character at position that is set between the two lines
   * of where the character is trying to be displayed.
   */
  public LineObject appendTextInRect(char c, RectangleObject ro)
  {
    Vector cPoints=ro.getControlPoints();
    Point point1=(Point)cPoints.elementAt(0);
    Point point2=(Point)cPoints.elementAt(1);
    Point point3=(Point)cPoints.elementAt(2);
    Point point4=(Point)cPoints.elementAt(3);
    LineObject lineObject = new LineObject(point1, point2, Color.blue, Color.blue, null, savedStroke, 0, 0, 0);
    LineObject lineObject2 = new LineObject(point4, point3, Color.blue, Color.blue, null,
    savedStroke, 0, 0, 0);
    int position=getCharacterPosition(lineObject)+1;
    int position2=getCharacterPosition(lineObject2)+1;
    if (position >= 0 && position2 <= text.length())
      text = text.substring(0,position)+c+text.substring(position2,text.length());
    moveLineObject(lineObject,position);
    return lineObject;
  }
  
  /*
   * Deletes the characters between the two lines
   * that the mouse is in. Then it moves the marker to the first line.
   */
  public LineObject deleteCharsInRect(RectangleObject rectObject)
  {
    Vector cPoints=rectObject.getControlPoints();
    Point point1=(Point)cPoints.elementAt(0);
    Point point2=(Point)cPoints.elementAt(1);
    Point point3=(Point)cPoints.elementAt(2);
    Point point4=(Point)cPoints.elementAt(3);
    LineObject lineObject = new LineObject(point1, point2, Color.blue, Color.blue, null, savedStroke, 0, 0, 0);
    LineObject lineObject2 = new LineObject(point4, point3, Color.blue, Color.blue, null,
    savedStroke, 0, 0, 0);
    int position=getCharacterPosition(lineObject)+1;
    int position2=getCharacterPosition(lineObject2)+1;
    if (position >= 0 && position2 >= 0 && position <= text.length() && position2 <= text.length())
      text = text.substring(0,position)+text.substring(position2,text.length());
    // The cursor is placed just after the last character kept.
    moveLineObject(lineObject,position-1);
    return lineObject;
  }

  /*
   * Delete one character to the left of a line object
   */
  public void deleteCharAtLinePosition(LineObject lineObject)
  {
    int position = getCharacterPosition(lineObject);
    // The position is the index of the character left of the cursor, and -1 means there is nothing
    // to delete.
    if (position >= 0 && position < text.length())
       text = text.substring(0,position)+text.substring(position+1,text.length());
  }

  /*
   * Reads the first element of the vector and returns "this"; the text
   * is left unchanged.
   */
  public String deleteString(Vector stringVector)
  {
    int number1 = ((Integer)stringVector.elementAt(0)).intValue();

    return "this";
  }

  /*
   * Method for deleting the end character of the string, but not modifying the
   * width of rect attached to the string.
   */
  public void deleteChar()
  {
    if (text.length() > 0)
      text = text.substring(0,text.length()-1);
  }

  /*
   * Returns one character of the string at a giveninteger number.
   */
  public char getChar(int num)
  {
    return text.charAt(num);
  }

  /***********************************************************************
   *                         Line Object Functions
   ***********************************************************************/

  /*
   * Move line object along the text at a given integer number
   */
  public void moveLineObject(LineObject lineObject, int number)
  {
    int temp=0;
    int total=0;
    int posX = lineObject.getMinX();

    // Widths are summed up to and including index number, and indexes past the end are dropped by
    // the catch, so the line sits at the right edge of that character.
    for(int i=0;i <= number ;i++)
    {
      try
      {
        temp=fontMetrics.charWidth(text.charAt(i));
        total+=temp;
      }
      catch (Exception e)
      {
      }
    }

    int posLen = total+getMinX();
    // Both ends of the line move horizontally by the same amount, which keeps it vertical.
    lineObject.translateControlPoint(0,posLen-posX,0.0f);
    lineObject.translateControlPoint(1,posLen-posX,0.0f);
  }

  /*
   * Find the integer that describes the position of the cursor in
   * the string and set the position of the line object to that point.
   */
  public int getCharacterPosition(LineObject lineObject)
  {
    int posX = lineObject.getMinX();
    int totalLen = 0;
    int temp = 0;
    boolean cont = true;
    int posLen=0;

    // Cursor offset from the left edge of the text box; zero or negative means before the first
    // character, and -1 is returned without moving the line.
    posLen = posX-getMinX();


    if (posLen <= 0)
       return -1;

    for(int i=0;i < text.length() && cont;i++)
    {
      int temp2 = temp;
      temp=fontMetrics.charWidth(text.charAt(i));
      totalLen+=temp;
      if (totalLen > posLen)
      {
        // temp2 is the width of the previous character, so the line snaps to the left edge of the
        // character before the one it lies over.
        int subLen = totalLen-temp-temp2;
        lineObject.translateControlPoint(0,subLen-posLen,0.0f);
        lineObject.translateControlPoint(1,subLen-posLen,0.0f);
        return i-1;
      }
    }
    // Past the end of the text the line snaps to the left edge of the last character; an empty
    // text returns -1 without moving the line.
    lineObject.translateControlPoint(0,(totalLen-temp)-posLen,0.0f);
    lineObject.translateControlPoint(1,(totalLen-temp)-posLen,0.0f);
    return text.length()-1;
  }

  /*
   * Function used to find the bounds of a string for the font associated
   * with the text object.
   */
  public Rectangle getTextSize(Font tempFont, Point2D.Double topLeft)
  {
    if (!text.isEmpty())
    {
      Rectangle2D bounds = tempFont.getStringBounds(text, new FontRenderContext(new AffineTransform(), false, false));
      LineMetrics lineMetrics = tempFont.getLineMetrics(text, new FontRenderContext(new AffineTransform(), false, false));

      int x = (int)topLeft.x;
      int y = (int)topLeft.y;
      // Two pixels of padding are added to each side length; an empty string gets a 1-by-10
      // placeholder so there is still something to click.
      int height = (int)bounds.getHeight()+2;
      int width = (int)bounds.getWidth()+2;
      Rectangle newBounds = new Rectangle(x, y, width, height);

      return newBounds;
    }
    else
    {
      return new Rectangle((int)topLeft.x, (int)topLeft.y, 1, 10);
    }
  }


  /**
   * Vector to save during shutdown/restore
   */
  public Vector getSaveBundle()
  {
    // Order is graphicType, colours, paint, stroke, location, pattern, brush, font, text, angle;
    // the restoring code reads them by position, so the order must not change.
    Vector bundle = new Vector();

    // Add first base data members.
    bundle.addElement(new Integer(graphicType));
    bundle.addElement(color);
    bundle.addElement(backgroundColor);
    bundle.addElement(paint);

    Vector strokeVector = new Vector();

    Float width = new Float(stroke.getLineWidth());
    Integer cap = new Integer(stroke.getEndCap());
    Integer join = new Integer(stroke.getLineJoin());
    float [] dashArray = stroke.getDashArray();
    Float phase = new Float(stroke.getDashPhase());
    Vector locationInfo = new Vector();
    locationInfo.addElement(new Double(location.getX()));
    locationInfo.addElement(new Double(location.getY()));

    strokeVector.addElement(width);
    strokeVector.addElement(cap);
    strokeVector.addElement(join);
    strokeVector.addElement(dashArray);
    strokeVector.addElement(phase);

    bundle.addElement(strokeVector);
    bundle.addElement(locationInfo);
    bundle.addElement(new Integer(fillPattern));
    bundle.addElement(new Integer(aBrush));

    // extend base type with text-specific attributes
    bundle.addElement(font);
    bundle.addElement(text);
    bundle.addElement(new Double(angle));

    return bundle;
  }

  public void setFont(Font f)
  {
    // The old size and style are kept, and only the family comes from f.
    float size = font.getSize();
    int style = font.getStyle();
    font = f.deriveFont(style, size);
  }

  public void setFontSize(int size,int textSize)
  {
    this.size = size;
    sizeID = textSize;
    // Only the size is changed; size is also kept as an int so the UI can read it back with
    // sizeID.
    font = font.deriveFont((float)size);
  }

  public void setFontStyle(int style)
  {
    this.style = style;
    // With an int argument deriveFont treats it as a style, not a size.
    font = font.deriveFont(style);
  }

  public int getFontSizeID()
  {
    return sizeID;
  }

  public int getFontSize()
  {
    return size;
  }

  public int getFontStyle()
  {
    return style;
  }

  protected FontMetrics fontMetrics;
  protected double angle = 0.0;
  
  public void rotate(double theta, double anchorX, double anchorY)
  {
    // Only the angle accumulates; the anchor is ignored, and rotation is always about location.
    angle += theta;
  }

  public boolean isPointOnShape(Point clickedPoint)
  {
    Rectangle2D.Double pointBounds = new Rectangle2D.Double(clickedPoint.getX()-3.0,
                                                            clickedPoint.getY()-3.0,
                                                            6.0, 6.0);
    boolean pointOnShape = false;
    //This gets the bounds of the text given its font and the location of the upper left
    //corner of the text drawn on the screen.
    Rectangle textBounds = getTextSize(font, location);
    //Check and see if the clicked point is on the string or not and if it is set the bool
    //value pointOnShape to true.
    if (textBounds.intersects(pointBounds) && !textBounds.contains(pointBounds))
      pointOnShape = true;
    else if (textBounds.contains(clickedPoint))
      pointOnShape = true;
    return pointOnShape;
  }

  /**
   * Returns the minimum x value of the shape's bounds.
   */

  public int getMinX()
  {
    // The bounds come from the shape of the last draw, which is rotated and zoomed, while
    // translate() moves the unzoomed location.
    Rectangle temp = shape.getBounds();
    return temp.x;
  }

  /**
   * Returns the boundary around the shape object
   */

  public Rectangle getBoundary()
  {
    Rectangle temp = shape.getBounds();
    return temp;
  }

  /**
   * Returns the minimum y value of the shape's bounds.
   */

  public int getMinY()
  {
    Rectangle temp = shape.getBounds();
    return temp.y;
  }

  /**
   * Returns the maximum x value of the shape's bounds.
   */

  public int getMaxX()
  {
    Rectangle temp = shape.getBounds();
    return temp.x + temp.width;
  }

  /**
   * Returns the maximum y value of the shape's bounds.
   */

  public int getMaxY()
  {
    Rectangle temp = shape.getBounds();
    return temp.y + temp.height;
  }

  /**
   * Sets the new minimum x value of the shape's boundary corners.
   */

  public void setMinX(int newMinX)
  {
    Rectangle temp = shape.getBounds();
    int deltaX = newMinX - temp.x;
    // Moves location by the difference; the new bounds appear only after the next draw().
    translate(deltaX, 0);
  }

  /**
   * Sets the new minimum y value of the shape's boundary corners.
   */

  public void setMinY(int newMinY)
  {
    Rectangle temp = shape.getBounds();
    int deltaY = newMinY - temp.y;
    translate(0, deltaY);
  }

  /**
   * Sets the new maximum x value of the shape's boundary corners.
   */

  public void setMaxX(int newMaxX)
  {
    Rectangle temp = shape.getBounds();
    int deltaX = newMaxX - (temp.x + temp.width);
    translate(deltaX, 0);
  }

  /**
   * Sets the new maximum y value of the shape's boundary corners.
   */

  public void setMaxY(int newMaxY)
  {
    Rectangle temp = shape.getBounds();
    int deltaY = newMaxY - (temp.y + temp.height);
    translate(0, deltaY);
  }

  public Font getFont()
  {
    return font;
  }
  protected AffineTransform rotationTransform = new AffineTransform();

}
