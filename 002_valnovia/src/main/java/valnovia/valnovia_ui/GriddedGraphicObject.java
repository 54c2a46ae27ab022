/*
 * Snaps a drawn graphic object to a grid whose cells are gridScaleX by gridScaleY pixels, by
 * building a new object from the graphic's control points. The constructor takes the drawing from
 * the given canvas window. gridTheGraphicObject then sorts the graphic into lines, two-corner
 * shapes (rectangles and ellipses), multipoint shapes, or images and text, and snaps the relevant
 * points for that group. New objects take the drawing's current colour, fill, stroke, pattern and
 * brush, not those of the input. Images and text come back unchanged, and null means the points
 * gave nothing to snap.
 */
package valnovia.valnovia_ui;

import java.awt.Point;
import java.util.Vector;

import valnovia.drawing.CurveObject;
import valnovia.drawing.CurvedShapeObject;
import valnovia.drawing.Drawing;
import valnovia.drawing.EllipseObject;
import valnovia.drawing.GraphicObject;
import valnovia.drawing.ImageObject;
import valnovia.drawing.LineObject;
import valnovia.drawing.MultilineObject;
import valnovia.drawing.PolygonObject;
import valnovia.drawing.RectangleObject;
import valnovia.drawing.TextObject;

/** Grids any Graphic Object
 *  The grid scales are passed to gridTheGraphicObject.
 */
public class GriddedGraphicObject {

	/**
	 * Supplies the current attributes given to each snapped object; it is read once from the
	 * canvas window in the constructor.
	 */
	protected Drawing drawing;
	protected CanvasWindow canvasWindow;


	/** Constructs a gridder for the drawing of a canvas window.
	 *  @param cWindow The canvas window whose drawing is used.
	 */
	public GriddedGraphicObject (CanvasWindow cWindow) {

		canvasWindow = cWindow;
		drawing = canvasWindow.getDrawing();
	}


	/**
	 * Returns a snapped copy of tempGraphic, the same object for images and text, or null when the
	 * compared control points all fall in one grid cell. Cell indices come from integer division
	 * by the scales, so both must be non-zero or an ArithmeticException is thrown; division
	 * truncates toward zero, so negative coordinates share cell 0 with small positive ones.
	 */
	public GraphicObject gridTheGraphicObject (GraphicObject tempGraphic,int gridScaleX, int gridScaleY) {

		// Starts at 1, so a graphic of none of the listed types goes through the line case.
		int select = 1;
		Point point1= null,point2 = null;
		GraphicObject newGraphic = null;
		Vector cPoints = new Vector ();

		// Here we find out which type of multipoint graphic that we need
		if (tempGraphic instanceof LineObject) {
                	select = 1;
                }
		else if (tempGraphic instanceof RectangleObject || tempGraphic instanceof EllipseObject) {
                	select = 2;
                }
                else if (tempGraphic instanceof MultilineObject || tempGraphic instanceof CurveObject ||
				 tempGraphic instanceof CurvedShapeObject || tempGraphic instanceof PolygonObject) {
                	select = 3;
                }
                else if (tempGraphic instanceof ImageObject || tempGraphic instanceof TextObject) {
                	select = 4;
		}

                switch (select) {
		case 1: // For LINES
			// Uses control points 0 and 1 as the line's ends, so the line needs at least two.
			cPoints = tempGraphic.getControlPoints ();

                        // Integer division turns a coordinate into a cell index; with scale 10,
                        // x=13 is cell 1 and x=48 is cell 4. A change of x cell is checked first,
                        // then a change of y cell, and ends in the same cell give null.
                        if (((Point)cPoints.elementAt(0)).x/gridScaleX != ((Point)cPoints.elementAt(1)).x/gridScaleX) {
				int x1 = ((Point)cPoints.elementAt(0)).x/gridScaleX;
				int x2 = ((Point)cPoints.elementAt(1)).x/gridScaleX;
				int y  = ((Point)cPoints.elementAt(0)).y/gridScaleY;

				Point point0,newPoint;

				// Snaps the start's y to the nearer horizontal grid line, taking the larger one on
				// a tie: with scale 10 and y=27, 27-20=7 is not below 30-27=3, so y becomes 30,
				// while x is floored to its cell, 13 becoming 10.
				if ((((Point)cPoints.elementAt(0)).y - y*gridScaleY) < ((y+1)*gridScaleY - ((Point)cPoints.elementAt(0)).y))
        	                        	point0 = new Point (x1*gridScaleX,y*gridScaleY);
                                	else
                                        	point0 = new Point (x1*gridScaleX,(y+1)*gridScaleY);

                                // The end's x is floored when the line runs to a higher cell and
                                // rounded up to the next line otherwise; its y is kept as drawn,
                                // so (48,51) from a start in cell 1 becomes (40,51).
                                if (x1 < x2)
                                        newPoint = new Point (x2*gridScaleX,((Point)cPoints.elementAt(1)).y);
				else
					newPoint = new Point ((x2+1)*gridScaleX,((Point)cPoints.elementAt(1)).y);

				newGraphic = new LineObject (point0,newPoint,drawing.getCurrentColor(),drawing.getCurrentBackgroundColor(),drawing.getCurrentFillType(),drawing.getCurrentStroke(),drawing.getCurrentPattern(),
							     drawing.getCurrentBrush(),drawing.getCurrentArrows());
                        }
			else if (((Point)cPoints.elementAt(0)).y/gridScaleY != ((Point)cPoints.elementAt(1)).y/gridScaleY) {
				// Reached only when both ends share an x cell: the start is snapped as above, and
				// the end keeps its x while its y goes to a grid line by the same floor or
				// round-up rule.
				int x1 = ((Point)cPoints.elementAt(0)).x/gridScaleX;
				int y1 = ((Point)cPoints.elementAt(0)).y/gridScaleY;
				int y2 = ((Point)cPoints.elementAt(1)).y/gridScaleY;
				int y = ((Point)cPoints.elementAt(0)).y/gridScaleY;

				Point point0,newPoint;

				if ((((Point)cPoints.elementAt(0)).y - y*gridScaleY) < ((y+1)*gridScaleY - ((Point)cPoints.elementAt(0)).y))
					point0 = new Point (x1*gridScaleX,y*gridScaleY);
				else
					point0 = new Point (x1*gridScaleX,(y+1)*gridScaleY);

				if (y1 < y2)
					newPoint = new Point (((Point)cPoints.elementAt(1)).x,y2*gridScaleY);
				else
					newPoint = new Point (((Point)cPoints.elementAt(1)).x,(y2+1)*gridScaleY);

				newGraphic = new LineObject (point0,newPoint,drawing.getCurrentColor(),drawing.getCurrentBackgroundColor(),drawing.getCurrentFillType(),drawing.getCurrentStroke(),drawing.getCurrentPattern(),
							     drawing.getCurrentBrush(),drawing.getCurrentArrows());
                        }
			else
				newGraphic = null;
			break;
		case 2: // For RECTANGLES & ELLIPSES
			// Takes control points 0 and 2 as the opposite corners and snaps both, unless they
			// share one cell.
			cPoints = tempGraphic.getControlPoints ();

                	if (((Point)cPoints.elementAt(0)).x/gridScaleX != ((Point)cPoints.elementAt(2)).x/gridScaleX || ((Point)cPoints.elementAt(0)).y/gridScaleY != ((Point)cPoints.elementAt(2)).y/gridScaleY){
                		int x1,y1,x2,y2;

				x1 = ((Point)cPoints.elementAt(0)).x/gridScaleX;
                                y1 = ((Point)cPoints.elementAt(0)).y/gridScaleY;
				x2 = ((Point)cPoints.elementAt(2)).x/gridScaleX;
				y2 = ((Point)cPoints.elementAt(2)).y/gridScaleY;

				// On each axis where the corners' cells differ, both values are floored if corner
				// 0 has the lower cell and both rounded up to the next line if it has the higher;
				// where the cells match, one corner gets the cell's lower line and the other the
				// next, so the shape spans one cell. With scale 10, (13,27) and (48,51) give
				// (10,20) and (40,50).
				if (x1 < x2) {
					if (y1 < y2) {
						point2 = new Point(x2*gridScaleX,y2*gridScaleY);
						point1 = new Point(x1*gridScaleX,y1*gridScaleY);
					} // if (y1 < y2)
					else if (y2 < y1) {
						point2 = new Point(x2*gridScaleX,(y2+1)*gridScaleY);
						point1 = new Point(x1*gridScaleX,(y1+1)*gridScaleY);
					} // else if (y2 < y1)
					else if (y2 == y1) {
						point2 = new Point(x2*gridScaleX,(y2+1)*gridScaleY);
						point1 = new Point(x1*gridScaleX,y1*gridScaleY);
					} // else if (y2 == y1)
				} // if (x1 < x2)
				else if (x1 > x2) {
					if (y1 < y2) {
						point2 = new Point((x2+1)*gridScaleX,y2*gridScaleY);
						point1 = new Point((x1+1)*gridScaleX,y1*gridScaleY);
					} // if (y1 < y2)
					else if (y2 < y1) {
						point2 = new Point((x2+1)*gridScaleX,(y2+1)*gridScaleY);
						point1 = new Point((x1+1)*gridScaleX,(y1+1)*gridScaleY);
					} // else if (y2 < y1)
					else if (y2 == y1) {
						point2 = new Point((x2+1)*gridScaleX,(y2+1)*gridScaleY);
						point1 = new Point((x1+1)*gridScaleX,y1*gridScaleY);
					} // else if (y2 == y1)
				} // else if (x1 > x2)
				else if (x1 == x2) {
					if (y1 < y2) {
						point2 = new Point((x2+1)*gridScaleX,y2*gridScaleY);
						point1 = new Point(x1*gridScaleX,y1*gridScaleY);
					} // if (y1 < y2)
					else if (y2 < y1) {
						point2 = new Point(x2*gridScaleX,(y2+1)*gridScaleY);
						point1 = new Point((x1+1)*gridScaleX,(y1+1)*gridScaleY);
					} // else if (y2 < y1)
				} // else if (x1 == x2)

                        	if (tempGraphic instanceof RectangleObject)
					newGraphic = new RectangleObject (point1,point2,drawing.getCurrentColor(),drawing.getCurrentBackgroundColor(),drawing.getCurrentFillType(),drawing.getCurrentStroke(),drawing.getCurrentPattern(),
									  drawing.getCurrentBrush());
				else if (tempGraphic instanceof EllipseObject)
					newGraphic = new EllipseObject (point1,point2,drawing.getCurrentColor(),drawing.getCurrentBackgroundColor(),drawing.getCurrentFillType(),drawing.getCurrentStroke(),drawing.getCurrentPattern(),
									drawing.getCurrentBrush());
			} // if (((Point)cPoints.elementAt(0)).x/gridScaleX != ((Point)cPoints.elementAt(2)).x/gridScaleX || ((Point)cPoints.elementAt(0)).y/gridScaleY != ((Point)cPoints.elementAt(2)).y/gridScaleY)
			else
				newGraphic = null;
			break;
		case 3: // For MULTILINE, CURVE, CURVEDSHAPE, & POLYGON objects
			// Multipoint shapes are snapped only at point 0 and at one chosen end point; points in
			// between are copied as drawn.
			cPoints = tempGraphic.getControlPoints ();
			boolean checkPoint = true;

			// Walks back from the last point to find the last one lying in a different cell from
			// point 0; each checked point in point 0's cell sets null and the loop goes on, and a
			// shape of one point skips the loop and gives null.
			for (int i=cPoints.size()-1; i > 0 && checkPoint; i--) {

				if (((Point)cPoints.elementAt(0)).x/gridScaleX != ((Point)cPoints.elementAt(i)).x/gridScaleX) {

					checkPoint = false;
					int x1 = ((Point)cPoints.elementAt(0)).x/gridScaleX;
					int x2 = ((Point)cPoints.elementAt(i)).x/gridScaleX;
					int y  = ((Point)cPoints.elementAt(0)).y/gridScaleY;

					Point point0,newPoint;

					// Point 0 and the chosen end are snapped exactly as a line's start and end.
					if ((((Point)cPoints.elementAt(0)).y - y*gridScaleY) < ((y+1)*gridScaleY - ((Point)cPoints.elementAt(0)).y))
						point0 = new Point (x1*gridScaleX,y*gridScaleY);
					else
						point0 = new Point (x1*gridScaleX,(y+1)*gridScaleY);

					if (x1 < x2)
						newPoint = new Point (x2*gridScaleX,((Point)cPoints.elementAt(i)).y);
					else
						newPoint = new Point ((x2+1)*gridScaleX,((Point)cPoints.elementAt(i)).y);

					// Create the grid multipoint object
					if (tempGraphic instanceof MultilineObject)
						newGraphic = new MultilineObject (point0,drawing.getCurrentColor(),drawing.getCurrentBackgroundColor(),drawing.getCurrentFillType(),drawing.getCurrentStroke(),
										 drawing.getCurrentPattern(),drawing.getCurrentBrush(),drawing.getCurrentArrows());
					if (tempGraphic instanceof CurveObject)
						newGraphic = new CurveObject (point0,drawing.getCurrentColor(),drawing.getCurrentBackgroundColor(),drawing.getCurrentFillType(),drawing.getCurrentStroke(),
									      drawing.getCurrentPattern(),drawing.getCurrentBrush(),drawing.getCurrentArrows());
					if (tempGraphic instanceof CurvedShapeObject)
						newGraphic = new CurvedShapeObject (point0,drawing.getCurrentColor(),drawing.getCurrentBackgroundColor(),drawing.getCurrentFillType(),drawing.getCurrentStroke(),
										    drawing.getCurrentPattern(),drawing.getCurrentBrush());
					if (tempGraphic instanceof PolygonObject)
						newGraphic = new PolygonObject (point0,drawing.getCurrentColor(),drawing.getCurrentBackgroundColor(),drawing.getCurrentFillType(),drawing.getCurrentStroke(),
										drawing.getCurrentPattern(),drawing.getCurrentBrush());

					// Get all the points up to the last point
					for (int i2=1; i2 < i; i2++) {
						// Points 1 to i-1 are added unchanged, and points after i, which all share
						// point 0's cell, are dropped. With scale 10,
						// (13,27),(30,40),(55,60),(15,22) picks i=2 and gives
						// (10,30),(30,40),(50,60).
						newGraphic.setLastPoint ((Point)cPoints.elementAt(i2));
						newGraphic.addPoint((Point)cPoints.elementAt(i2));
					}
					// Add last point
					newGraphic.setLastPoint (newPoint);
					newGraphic.addPoint(newPoint);
				} // if (((Point)cPoints.elementAt(0)).x/gridScaleX != ((Point)cPoints.elementAt(i)).x/gridScaleX)
				else if (((Point)cPoints.elementAt(0)).y/gridScaleY != ((Point)cPoints.elementAt(i)).y/gridScaleY) {
					checkPoint = false;
					int x1 = ((Point)cPoints.elementAt(0)).x/gridScaleX;
					int y1 = ((Point)cPoints.elementAt(0)).y/gridScaleY;
					int y2 = ((Point)cPoints.elementAt(i)).y/gridScaleY;
					int y = ((Point)cPoints.elementAt(0)).y/gridScaleY;

					Point point0,newPoint;

					if ((((Point)cPoints.elementAt(0)).y - y*gridScaleY) < ((y+1)*gridScaleY - ((Point)cPoints.elementAt(0)).y))
						point0 = new Point (x1*gridScaleX,y*gridScaleY);
					else
						point0 = new Point (x1*gridScaleX,(y+1)*gridScaleY);

					if (y1 < y2)
						newPoint = new Point (((Point)cPoints.elementAt(i)).x,y2*gridScaleY);
					else
						newPoint = new Point (((Point)cPoints.elementAt(i)).x,(y2+1)*gridScaleY);

					// Creates the grid multipoint object
					if (tempGraphic instanceof MultilineObject)
						newGraphic = new MultilineObject (point0,drawing.getCurrentColor(),drawing.getCurrentBackgroundColor(),drawing.getCurrentFillType(),drawing.getCurrentStroke(),
										 drawing.getCurrentPattern(),drawing.getCurrentBrush(),drawing.getCurrentArrows());
					if (tempGraphic instanceof CurveObject)
						newGraphic = new CurveObject (point0,drawing.getCurrentColor(),drawing.getCurrentBackgroundColor(),drawing.getCurrentFillType(),drawing.getCurrentStroke(),
									      drawing.getCurrentPattern(),drawing.getCurrentBrush(),drawing.getCurrentArrows());
					if (tempGraphic instanceof CurvedShapeObject)
						newGraphic = new CurvedShapeObject (point0,drawing.getCurrentColor(),drawing.getCurrentBackgroundColor(),drawing.getCurrentFillType(),drawing.getCurrentStroke(),
										    drawing.getCurrentPattern(),drawing.getCurrentBrush());
					if (tempGraphic instanceof PolygonObject)
						newGraphic = new PolygonObject (point0,drawing.getCurrentColor(),drawing.getCurrentBackgroundColor(),drawing.getCurrentFillType(),drawing.getCurrentStroke(),
										drawing.getCurrentPattern(),drawing.getCurrentBrush());

					// Get all the points up to the last point
					for (int i2=1; i2 < i; i2++) {
						newGraphic.setLastPoint ((Point)cPoints.elementAt(i2));
						newGraphic.addPoint((Point)cPoints.elementAt(i2));
					}

					newGraphic.setLastPoint (newPoint);
					newGraphic.addPoint(newPoint);
				} // else if (((Point)cPoints.elementAt(0)).y/gridScaleY != ((Point)cPoints.elementAt(i)).y/gridScaleY)
				else
					newGraphic = null;
			} // for (int i=cPoints.size()-1; i > 0 && checkPoint; i--)
			break;
		// Images and text are not snapped; the same instance is returned.
		case 4: // For IMAGES & TEXT objects
			newGraphic = tempGraphic;
		}

		return newGraphic;
	}
}
