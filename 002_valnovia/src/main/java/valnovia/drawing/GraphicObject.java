package valnovia.drawing;

import java.applet.Applet;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.JPanel;

/******************************************************************************************************************
 * GraphicObject represents one graphic object.  It caries with it a color, a pen stroke, the
 * corresponding shape that describes the object, as well as all the control points and other data associated with the shape.
 *
 *******************************************************************************************************************/
public abstract class GraphicObject extends Applet implements Serializable
{

	/******************************************************************************************************************
	 * Attributes
	 *
	 *******************************************************************************************************************/
	protected Shape shape;//represents the actual Shape that is drawn
	protected JPanel graphic;//serves as the graphic image in the applet
	protected Color foregroundColor = Color.black;
	protected Color backgroundColor = Color.white;
	protected Vector controlPoints;//points that are used to draw the object
	protected Vector paint;
	protected BasicStroke stroke;//stroke used to draw the object
	protected BasicStroke savedStroke;//saved stroke
	protected Color color;
	protected Color savedColor;//saved color
	protected int savedFillPattern = 0;
	/**
	 * Set by subclasses; 8 makes isPointOnShape treat the interior as hit even without paint.
	 */
	protected int graphicType = 0;
	protected  int arrowsOn = 0;
	protected int fillPattern = 0;//stores the fill pattern for drawing
	protected int aBrush = 1;
	protected AffineTransform saveTransform;


	/****************************************************************************************
	 * Constructor GraphicObject
	 *
	 *
	 *****************************************************************************************/
	public GraphicObject(Color c, Color bgr, Vector paint, Vector ctrlPoints, BasicStroke bs, int pattern, int brush)
	{
		color = c;
		savedColor = c;
		controlPoints = ctrlPoints;
		backgroundColor = bgr;
		stroke = bs;
		savedStroke = bs;
		aBrush = brush;
		fillPattern = pattern;
		savedFillPattern = pattern;
		if(paint != null)
			this.paint = (Vector) paint.clone();
		else this.paint = null;
	}



	/****************************************************************************************
	 * GetGraphic returns the JPanel representing the GraphicObject
	 *
	 *
	 *****************************************************************************************/
	public JPanel getGraphic()
	{
		return graphic;
	}




	/****************************************************************************************
	 * if one of the control points is touched by a given click this method returns the index of
	 * that touched control point, otherwise it returns -1.
	 *
	 *
	 *****************************************************************************************/
	public int getTouchedControlPoint(Point clickedPoint)
	{
		Point2D.Double realPoint = new Point2D.Double(clickedPoint.getX(), clickedPoint.getY());
		int closestControlPoint = -1;


		// A 6x6 box centred on the click, so a point up to 3 pixels away on each axis counts as
		// touched.
		Rectangle2D.Double pointBounds = new Rectangle2D.Double((realPoint.getX()-3), (realPoint.getY()-3), 6, 6);


		for(int index = 0; index < controlPoints.size(); index++)
		{
			Point thisPoint = (Point) controlPoints.elementAt(index);

			// On overlap the highest index wins, since later matches overwrite earlier ones.
			if(pointBounds.contains(thisPoint))
			{
				closestControlPoint = index;
			}
		}


		return closestControlPoint;
	}




	/****************************************************************************************
	 * deriveImage creates a copy of the shape scaled by the given zoom value, and returns
	 * that as a GeneralPath.
	 *
	 *****************************************************************************************/
	public GeneralPath deriveImage(float zoom)
	{
		// Copies the shape so zooming for display never changes the stored geometry.
		GeneralPath image = new GeneralPath(shape);
		AffineTransform scaleTransform = new AffineTransform();
		scaleTransform.setToScale(zoom, zoom);
		image.transform(scaleTransform);
		return image;
	}



	/****************************************************************************************
	 * TranslateControlPoint alters a control point's coordinates by the specified deltaX and deltaY.
	 * Then reconstructs the shape to reflect the altered control point.
	 *
	 *
	 *****************************************************************************************/
	public void translateControlPoint(int controlPointIndex, float deltaX, float deltaY)
	{
		Point thisPoint = (Point) controlPoints.elementAt(controlPointIndex);
		// Deltas are truncated to int; fractional moves below 1 are lost.
		thisPoint.translate((int) deltaX, (int) deltaY);

		setShape();
	}




	/****************************************************************************************
	 * IsPointOnShape checks the whether a mouse click occured on the shape (within 3 pixels of the line).
	 * When this is the case isPointOnShape returns true, otherwise it returns false.
	 *
	 *
	 *****************************************************************************************/
	public boolean isPointOnShape(Point clickedPoint)
	{

		Rectangle2D.Double pointBounds = new Rectangle2D.Double((clickedPoint.getX()-3), (clickedPoint.getY()-3), 6.0, 6.0);
		boolean pointOnShape = false;

		// Intersecting but not containing the box means the click straddles the outline.
		if(shape.intersects(pointBounds) && !shape.contains(pointBounds))
		{
			pointOnShape = true;
		}

		else if((paint != null||graphicType == DrawingConstants.curvedShapeObject) && shape.contains(clickedPoint))
		{
			pointOnShape = true;
		}


		return pointOnShape;
	}




	/****************************************************************************************
	 * ContainedIn determines whether all of the object's control points lie within the specified
	 * selection bounds.
	 *
	 *
	 *****************************************************************************************/
	public boolean containedIn(Polygon selectionBounds)
	{
		boolean contained = true;
		Point tempPoint;


		for(int index = 0; index < controlPoints.size(); index++)
		{

			tempPoint = (Point) controlPoints.elementAt(index);

			// A single outside point makes the result false; with no control points the result is
			// true.
			if(!selectionBounds.contains(tempPoint))
			{
				contained = false;
			}
		}

		return contained;
	}






	/****************************************************************************************
	 * Translate moves this object's shape by the specified deltas.  Then setControlPoints()
	 * is called to reflect the new position of the shape.
	 *
	 *
	 *****************************************************************************************/
	public void translate(float deltaX, float deltaY)
	{

		AffineTransform translationTransform = new AffineTransform();

		// The shape is transformed first and control points are read back from it, so subclasses
		// must implement setControlPoints.
		translationTransform.setToTranslation(deltaX, deltaY);
		((GeneralPath) shape).transform(translationTransform);
		setControlPoints();
	}






	/****************************************************************************************
	 * Draw fills the shape according to its paint and draws its outline on the specified
	 * Graphics2D object, scaled by the zoom value supplied.
	 *
	 *
	 *
	 *****************************************************************************************/
	public void draw(Graphics2D g2D, float zoom)
	{
		GeneralPath shape = deriveImage(zoom);

		// paint holds four Floats x1, y1, x2, y2; a pair of -1 at the start means a solid
		// background fill, at the end a solid foreground fill, otherwise a cyclic gradient from
		// background to foreground color.
		if(fillPattern != 0)
		{
			Float x1 = (Float) paint.elementAt(0);
			Float y1 = (Float) paint.elementAt(1);
			Float x2 = (Float) paint.elementAt(2);
			Float y2 = (Float) paint.elementAt(3);

			if((x1.floatValue() == -1 && y1.floatValue() == -1) || (x2.floatValue() == -1 && y2.floatValue() == -1))
			{

				if((x1.floatValue() == -1 && y1.floatValue() == -1))
				{

					g2D.setPaint(backgroundColor);
					g2D.fill(shape);
				}
				else
				{
					g2D.setPaint(color);
				    g2D.fill(shape);
				}

			}
			else
			{
				g2D.setPaint(new GradientPaint(x1.floatValue(), y1.floatValue(), backgroundColor, x2.floatValue(), y2.floatValue(), color, true));

				g2D.fill(shape);
			}
		}

		if(stroke != null)
		{

			// Line width is scaled with zoom so the outline keeps its proportion.
			float width = stroke.getLineWidth()*zoom;
			int cap = stroke.getEndCap();
			int join = stroke.getLineJoin();
			float miterlimit = stroke.getMiterLimit();
			float[] dash = stroke.getDashArray();
			float dash_phase = stroke.getDashPhase();
			BasicStroke tempStroke = new BasicStroke(width, cap,
	                                 join, miterlimit, dash,
	                                 dash_phase);

			g2D.setStroke(tempStroke);


		}
		else
		{
			g2D.setStroke(new BasicStroke(1, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND));

		}

		g2D.setColor(color);

		g2D.draw(shape);

		// Records the graphics transform in effect at the last draw.
		saveTransform = new AffineTransform();
		saveTransform = g2D.getTransform();

	}




	/****************************************************************************************
	 * copyControlPoints takes the given Vector of Points values and sets them to be this shape's control points.
	 *
	 *
	 *****************************************************************************************/
	public void copyControlPoints(Vector ctrlPoints)
	{
		// Stores the given Vector itself, so later changes by the caller show here.
		controlPoints = ctrlPoints;
	}




	/****************************************************************************************
	 * The getMidPoint method returns the center point of the encompassing Rectangle2D.
	 *
	 *
	 *****************************************************************************************/

	public Point getMidPoint()
	{
		Rectangle temp = shape.getBounds();

		// Integer division; width 7 from x 10 gives midX 13.
		int midX = temp.x + (temp.width/2);
		int midY = temp.y + (temp.height/2);

		Point midPoint = new Point(midX, midY);


		return midPoint;
	}

	/****************************************************************************************
	 * The getMinX method returns the minimum X value of the shape.
	 *
	 *
	 *****************************************************************************************/

	public int getMinX()
	{
		Rectangle temp = shape.getBounds();

		return temp.x;
	}


	/****************************************************************************************
	 * The getMinY method returns the minimum Y value of the shape.
	 *
	 *
	 *****************************************************************************************/

	public int getMinY()
	{
		Rectangle temp = shape.getBounds();


		return temp.y;
	}



	/****************************************************************************************
	 * The getMaxX method returns the maximum X value of the shape.
	 *
	 *
	 *****************************************************************************************/

	public int getMaxX()
	{
		Rectangle temp = shape.getBounds();


		return (temp.x + temp.width);
	}


	/****************************************************************************************
	 * The getMaxY method returns the maximum Y value of the shape.
	 *
	 *
	 *****************************************************************************************/

	public int getMaxY()
	{
		Rectangle temp = shape.getBounds();


		return (temp.y + temp.height);
	}



	/****************************************************************************************
	 * The setMinX method translates the shape based on the value specified.
	 *
	 *
	 *****************************************************************************************/

	public void setMinX(int newMinX)
	{
		Rectangle temp = shape.getBounds();

		float deltaX = newMinX - temp.x;

		translate(deltaX, 0);
	}




	/****************************************************************************************
	 * The setMinY method translates the shape based on the value specified.
	 *
	 *
	 *****************************************************************************************/

	public void setMinY(int newMinY)
	{
		Rectangle temp = shape.getBounds();

		float deltaY = newMinY - temp.y;

		translate(0, deltaY);
	}




	/****************************************************************************************
	 * The setMaxX method translates the shape based on the value specified.
	 *
	 *
	 *****************************************************************************************/

	public void setMaxX(int newMaxX)
	{
		Rectangle temp = shape.getBounds();

		// Moves so the right edge lands on newMaxX; bounds 10..30 with newMaxX 50 gives deltaX 20.
		float deltaX = newMaxX - (temp.x + temp.width);

		translate(deltaX, 0);
	}



	/****************************************************************************************
	 * The setMaxY method translates the shape based on the value specified.
	 *
	 *
	 *****************************************************************************************/

	public void setMaxY(int newMaxY)
	{
		Rectangle temp = shape.getBounds();

		float deltaY = newMaxY - (temp.y + temp.height);

		translate(0, deltaY);
	}

	public void setVerticalCenter(float newCenterY)
	{
		Rectangle temp = shape.getBounds();
		// height/2 is integer division before widening to float.
		float thisCenterY = temp.y + (temp.height/2);
		float deltaY = newCenterY - thisCenterY;

		translate(0, deltaY);
	}



	public void setHorizontalCenter(float newCenterX)
	{
		Rectangle temp = shape.getBounds();
		float thisCenterX = temp.x + (temp.width/2);
		float deltaX = newCenterX - thisCenterX;

		translate(deltaX, 0);
	}



	public void scale(double zoom, double scaleX, double scaleY)
	{

	}



	/****************************************************************************************
	 * Scale scales this object's shape by the specified factors for the x and y.
	 * Then setControlPoints() is called to reflect the new size of the shape.
	 *
	 *
	 *****************************************************************************************/
	public void scale(double scaleX, double  scaleY)
	{
		AffineTransform scaleTransform = new AffineTransform();

		scaleTransform.setToScale(scaleX, scaleY);
		((GeneralPath) shape).transform(scaleTransform);
		setControlPoints();
	}




	/****************************************************************************************
	 * Rotate rotates this object's shape around the given anchor by the specified theta value
	 * representing the angle in radians.  Then setControlPoints() is called to reflect the new position of the shape.
	 *
	 *
	 *****************************************************************************************/
	public void rotate(double theta, double anchorX, double anchorY)
	{

		AffineTransform rotationTransform = new AffineTransform();

		rotationTransform.setToRotation(theta, anchorX, anchorY);
		((GeneralPath) shape).transform(rotationTransform);
		setControlPoints();
	}


	/****************************************************************************************
	 * FlipHorizontally alters each control point's coordinates, flipping it horizontally.
	 * The x-coordinate is the minimum plus the maximum minus the respective point's x position.
	 * The y-coordinate remains the same.
	 *
	 *
	 *****************************************************************************************/
	public void flipHorizontally()
	{
		Point oldPoint;
		Vector newPoints = new Vector();
		Point newPoint;

		for(int index = 0; index < controlPoints.size(); index++)
		{
			oldPoint = (Point) controlPoints.elementAt(index);
			newPoint = new Point();
			// Bounds come from the current shape, which setShape is not called on until after the
			// loop, so all points mirror around the same box; x 12 in bounds 10..30 becomes 28.
			newPoint.x = getMinX() + (getMaxX() - oldPoint.x);
			newPoint.y = oldPoint.y;
			newPoints.addElement(newPoint);
		}

		controlPoints = newPoints;

		setShape();
	}



	/****************************************************************************************
	 * FlipVertically alters each control point's coordinates, flipping it vertically.
	 * The y-coordinate is the minimum plus the maximum minus the respective point's y position.
	 * The x-coordinate remains the same.
	 *
	 *
	 *****************************************************************************************/
	public void flipVertically()
	{

		Point oldPoint;
		Vector newPoints = new Vector();
		Point newPoint;


		for(int index = 0; index < controlPoints.size(); index++)
		{
			oldPoint = (Point) controlPoints.elementAt(index);
			newPoint = new Point();
			// Same mirroring on y using the unchanged shape bounds.
			newPoint.y = getMinY() + (getMaxY() - oldPoint.y);
			newPoint.x = oldPoint.x;
			newPoints.addElement(newPoint);
		}

		controlPoints = newPoints;

		setShape();


	}


	/****************************************************************************************
	 * GetSaveBundle returns a Vector containing in the following order:
	 *  1) graphicType
	 *  2) color
	 *  3) backgroundColor
	 *  4) paint
	 *  5) stroke value (width, endcap, join, dashArray, dashPhase, arrowsOn)
	 *  6) control points
	 *  7) fillPattern
	 *  8) aBrush value
	 *
	 *
	 *****************************************************************************************/
	public Vector getSaveBundle()
	{
		Vector bundle = new Vector();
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
		strokeVector.addElement(new Integer(arrowsOn));
		bundle.addElement(strokeVector);
		bundle.addElement(controlPoints);
		bundle.addElement(new Integer(fillPattern));
		bundle.addElement(new Integer(aBrush));


		return bundle;
	}



	/****************************************************************************************
	 * Set Color
	 *
	 *
	 *****************************************************************************************/
	public void setColor(Color c)
	{
		color = c;
	}


	public void setBackgroundColor(Color bgrColor)
	{
		backgroundColor = bgrColor;
	}


	public void setPaint(Vector p)
	{
		if(p != null)this.paint = (Vector) p.clone();
		else paint = null;
	}


	public Vector getPaint()
	{
		return paint;
	}


	public Color getBackgroundColor()
	{
		return backgroundColor;
	}



	/****************************************************************************************
	 * SetStroke
	 *
	 *
	 *****************************************************************************************/
	public void setStroke(BasicStroke bs)
	{
		stroke = bs;
	}



	public void setFillPattern(int theFillPattern)
	{
		fillPattern = theFillPattern;
	}


	public void setBrushNumber(int theBrush)
	{
		aBrush = theBrush;
	}


	public int getBrushNumber()
	{
		return aBrush;
	}


	public int getPattern()
	{
		return fillPattern;
	}




	/****************************************************************************************
	 * GetStroke
	 *
	 *
	 *****************************************************************************************/
	public BasicStroke getStroke()
	{
		return stroke;
	}



	/****************************************************************************************
	 * SaveCurrentStroke stores the objects current stroke in the variable savedStroke
	 *
	 *
	 *****************************************************************************************/
	public void saveCurrentStroke()
	{
		// Stores the reference; resetStroke restores this same object.
		savedStroke = stroke;
	}



	/****************************************************************************************
	 * ResetStroke resets the stroke to be the stored value
	 *
	 *
	 *****************************************************************************************/
	public void resetStroke()
	{
		stroke = savedStroke;

	}



	/****************************************************************************************
	 * GetShape
	 *
	 *
	 *****************************************************************************************/
	public Shape getShape()
	{
		return shape;
	}




	/****************************************************************************************
	 * GetColor
	 *
	 *
	 *****************************************************************************************/
	public Color getColor()
	{
		return color;
	}




	/****************************************************************************************
	 * SaveCurrentColor stores the objects current Color in the variable savedColor
	 *
	 *
	 *****************************************************************************************/
	public void saveCurrentColor()
	{
		savedColor = color;
	}

	public void saveCurrentPattern()
	{
		savedFillPattern = fillPattern;
	}



	/****************************************************************************************
	 * ResetColor resets the color to be the stored value
	 *
	 *
	 *****************************************************************************************/
	public void resetColor()
	{
		color = savedColor;
	}

	public void resetPattern()
	{
		fillPattern = savedFillPattern;
	}
	/*****************************************************************************************
	 * getControlPoints() returns the vector of points used to draw the drawn shape
	 *
	 *
	 ******************************************************************************************/
	public Vector getControlPoints()
	{
		return controlPoints;
	}



	/*****************************************************************************************
	 * getGraphicType() returns the type of grahic that is in this class
	 *
	 *
	 ******************************************************************************************/
	public int getGraphicType()
	{

		return graphicType;
	}



	/*****
	 * The following method definitions are meant to be polymorphically redefined.  Not all methes
	 * are applicable to every shape.  The implementing classes will control what methods and what
	 * redefinitions of methods are relevant.
	 *
	 *
	 ******/

	public void setLastPoint(Point p)
	{

	}


	public void addPoint(Point p)
	{

	}

	public void setSecondPoint(Point p)
	{

	}


	/**
	 * Subclasses that support copying override this; this base version returns null.
	 */
	public Object clone()
	{
		return null;
	}


	public void setControlPoints()
	{}


	public void setNewControlPoints(Vector points)
	{
		controlPoints = points;
	}

	public int getFontStyle()
	{
		return 0;
	}


	public void setFontStyle(int x)
	{}



	public int getFontSize()
	{
		return 0;
	}


	public int getFontSizeID()
	{
		return 0;
	}




	public void setFontSize(int x, int y)
	{}




	public void setWidth(int x)
	{}



	public void setHeight(int y)
	{}


	public int getWidth()
	{
		return 0;
	}



	public int getHeight()
	{
		return 0;
	}



	public void setGridSize(int x, int y)
	{}


	public void setShape()
	{}



	public void setArrows(int arrows)
	{}



	public int getArrows()
	{
		return arrowsOn;
	}



}
