/*
 * Places a picture on the canvas as a rectangle of four control points anchored at location and
 * sized by width and height, which may differ from the picture's pixel size. A picture comes from
 * a file, an existing Image or a saved pixel array, and getSaveBundle writes the pixels with their
 * original size so the array constructor can rebuild it. Every draw rebuilds the outline from
 * location and size; once rotate has been called it also turns outline and image by the
 * accumulated angle. The bound setters move location.
 */
package valnovia.drawing;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.util.Vector;

import valnovia.valnovia_ui.CanvasPage;

public class ImageObject extends GraphicObject {

	/**
	 * Loads the file through setImage, which blocks until loading ends, before reading the size;
	 * location keeps its default (50,50).
	 */
	public ImageObject(CanvasPage cp, 
					 String imageName, 
					 Color c, 
					 Color bgc, 
					 Vector p, 
					 Vector cPoints,  
					 BasicStroke bs,
					 int pattern,
					 int brush) {

		super(c, bgc, p, cPoints, bs, pattern, brush);
		
		graphicType = DrawingConstants.imageObject;
		
		canvasPage = cp;
		setImage(imageName);
		name = imageName;
			
		// Size comes from the loaded image; getWidth returns -1 if the image failed to load or is
		// not yet known, and the callers then leave the object off the canvas.
		originalWidth = width = image.getWidth(canvasPage);
		originalHeight = height = image.getHeight(canvasPage);
		controlPoints = new Vector();
	
		controlPoints.add(new Point (location.x, location.y));
		controlPoints.add(new Point (location.x + getWidth(), location.y));
		controlPoints.add(new Point (location.x + getWidth(), location.y + getHeight()));
		controlPoints.add(new Point (location.x, location.y + getHeight()));
		setShape(); //controlPoints vector to shape
	}

	/**
	 * Same as the file constructor but anchored at pt, which is stored as given, so later moves
	 * change that Point object.
	 */
	public ImageObject(CanvasPage cp, 
					 Point pt,
					 String imageName, 
					 Color c, 
					 Color bgc, 
					 Vector p, 
					 Vector cPoints,  
					 BasicStroke bs,
					 int pattern,
					 int brush) {

		super(c, bgc, p, cPoints, bs, pattern, brush);
		
		graphicType = DrawingConstants.imageObject;
		
		location = pt;
		canvasPage = cp;
		setImage(imageName);
		name = imageName;
			
		originalWidth = width = image.getWidth(canvasPage);
		originalHeight = height = image.getHeight(canvasPage);
		controlPoints = new Vector();
	
		controlPoints.add(new Point (location.x, location.y));
		controlPoints.add(new Point (location.x + getWidth(), location.y));
		controlPoints.add(new Point (location.x + getWidth(), location.y + getHeight()));
		controlPoints.add(new Point (location.x, location.y + getHeight()));
		setShape(); //controlPoints vector to shape
	}


	/**
	 * Takes an already loaded image, so nothing is read from disk; orW and orH are its pixel size,
	 * width and height the shown size. clone builds copies through this one.
	 */
	public ImageObject(Image image,
					   int orW,
					   int orH,
					   CanvasPage cp, 
					   Point loc, 
					   int width,
					   int height,
					   String imageName, 
					   Color c, 
					   Color bgc, 
					   Vector p, 
					   BasicStroke bs,
					   int pattern,
					   int brush){

		super(c, bgc, p, new Vector(), bs, pattern, brush);
		
		graphicType = DrawingConstants.imageObject;

		location = loc;
		canvasPage = cp;
		
		this.image = image;
		name = imageName;
		this.width = width;
		this.height = height;
		originalHeight = orH;
		originalWidth = orW;
	
		controlPoints = new Vector();
	
		controlPoints.add(new Point (location.x, location.y));
		controlPoints.add(new Point (location.x + getWidth(), location.y));
		controlPoints.add(new Point (location.x + getWidth(), location.y + getHeight()));
		controlPoints.add(new Point (location.x, location.y + getHeight()));
		setShape(); //controlPoints vector to shape
	
	}
	
	/**
	 * Rebuilds a picture from a row-major int array of orWidth by orHeight pixels, the form
	 * getSaveBundle writes; the array needs at least orWidth times orHeight entries.
	 */
	public ImageObject(Object pixs,
					   int orWidth,
					   int orHeight,
					   CanvasPage cp, 
					   Point loc, 
					   int width,
					   int height,
					   String imageName, 
					   Color c, 
					   Color bgc, 
					   Vector p, 
					   BasicStroke bs,
					   int pattern,
					   int brush){
								   					   					   	
		super(c, bgc, p, new Vector(), bs, pattern, brush);
		
		graphicType = DrawingConstants.imageObject;

		location = loc;
		canvasPage = cp;
		originalHeight = orHeight;
		originalWidth = orWidth;
		name = imageName;
		this.width = width;
		this.height = height;
		
	int pixels[] = (int [])pixs;
	
		// Offset 0 and scan width originalWidth read the rows back to back: pixel (x, y) is
		// pixels[y * originalWidth + x].
		image = createImage(new MemoryImageSource(originalWidth,originalHeight,pixels,0,originalWidth));
		
		
		controlPoints = new Vector();
	
		controlPoints.add(new Point (location.x, location.y));
		controlPoints.add(new Point (location.x + getWidth(), location.y));
		controlPoints.add(new Point (location.x + getWidth(), location.y + getHeight()));
		controlPoints.add(new Point (location.x, location.y + getHeight()));
		setShape(); //controlPoints vector to shape
	}								   																


	/**
	 * The copy starts unrotated: angle and scale are not passed on, so they take their defaults.
	 */
	public Object clone(){
		Color  c = new Color(color.getRed(),color.getGreen(),color.getBlue());
		Color  bgc = new Color(backgroundColor.getRed(),backgroundColor.getGreen(),backgroundColor.getBlue());
		int f=0;
		Vector fill=null;
		if (paint!=null){
			fill=(Vector)paint.clone();
		}
		int brush=aBrush;
		int pattern=fillPattern;
		BasicStroke bs=new BasicStroke(stroke.getLineWidth(),stroke.getEndCap(),stroke.getLineJoin(),stroke.getMiterLimit(),stroke.getDashArray(),stroke.getDashPhase());
		
		// Shares image and canvasPage; the location Point is copied, so each moves on its own.
		ImageObject go= new ImageObject(image, originalWidth, originalHeight, canvasPage, new Point(location), width, height, name, c, bgc, fill, bs, pattern, brush);
		return go;
	}
	
	public void setShape(){
		shape = new GeneralPath();
		Point p1 = (Point)controlPoints.elementAt(0);
		Point p2 = (Point)controlPoints.elementAt(1);
		Point p3 = (Point)controlPoints.elementAt(2);
		Point p4 = (Point)controlPoints.elementAt(3);
		
		((GeneralPath)shape).moveTo((float)p1.getX(),(float)p1.getY());
		((GeneralPath)shape).lineTo((float)p2.getX(),(float)p2.getY());
		((GeneralPath)shape).lineTo((float)p3.getX(),(float)p3.getY());
		((GeneralPath)shape).lineTo((float)p4.getX(),(float)p4.getY());
		((GeneralPath)shape).lineTo((float)p1.getX(),(float)p1.getY());
	}

	/**
	 * Skips the opening moveTo and keeps the first coordinate pair of each later segment,
	 * truncated to int, so a path from setShape yields p2, p3, p4, p1. After the turn in draw this
	 * gives the rotated corners.
	 */
	public void setControlPoints(){
		PathIterator pIterator = shape.getPathIterator(null);
		controlPoints = new Vector();
		
		pIterator.next();
		while (!pIterator.isDone()) {
			float coords[] = {0,0,0,0,0,0};
			pIterator.currentSegment(coords);
			controlPoints.add( new Point((int)coords[0], (int)coords[1]));
			pIterator.next();
		}
	}
	
	public void draw(Graphics2D g2D, float zoom){
		Point2D.Double topLeft = new Point2D.Double(5, 5);
		// Every draw first rebuilds points and shape as the unrotated outline, in unzoomed units.
		controlPoints = new Vector();
		controlPoints.add(new Point (location.x, location.y));
		controlPoints.add(new Point (location.x + getWidth(), location.y));
		controlPoints.add(new Point (location.x + getWidth(), location.y + getHeight()));
		controlPoints.add(new Point (location.x, location.y + getHeight()));
		setShape();
		// Once rotate has set scale to 1, the outline is turned about the centre by the total angle,
		// in radians as rotate keeps it, and points and shape are rebuilt from the turned path. The
		// image is drawn at its location and size in the same turn, zoomed.
		if (scale == 1){
			AffineTransform newTr = new AffineTransform();
			// The pivot uses integer halves: a width of 101 gives an offset of 50.
			newTr.rotate(angle, (location.x + getWidth()/2), (location.y + getHeight()/2));
			((GeneralPath)shape).transform(newTr);
			// Read right to left, a source pixel is first scaled to the shown size, moved to
			// location, turned with the outline and then zoomed: a 200 by 100 image shown at 100
			// by 50 is scaled by 0.5 on each axis before the turn.
			AffineTransform imageTr = AffineTransform.getScaleInstance(zoom, zoom);
			imageTr.concatenate(newTr);
			imageTr.translate(location.x, location.y);
			imageTr.scale(getWidth() / (double)originalWidth, getHeight() / (double)originalHeight);
			g2D.drawImage(image, imageTr, canvasPage);
			setControlPoints();
			setShape();	
		}
		else {	
			// The image scales position and size by zoom.
			g2D.drawImage(image, (int)(location.x*zoom), (int)(location.y*zoom), (int)(getWidth()*zoom), (int)(getHeight()*zoom), canvasPage);
		}
	}
	
	/**
	 * Blocks the calling thread on the MediaTracker until the image with id 0 has finished loading
	 * or failed, so width and height can be read right after.
	 */
	public void setImage(String iName) {
		MediaTracker tracker = new MediaTracker(canvasPage);
		image = Toolkit.getDefaultToolkit().getImage(iName);
		if (canvasPage==null)
			System.out.println("canvas null");
		tracker.addImage(image, 0);
		try {
			tracker.waitForID(0);
		} catch (InterruptedException e) {}
	}	
	
	/**
	 * Truncates the corner to int and pairs it with the shown size: topLeft (5.7, 3.2) with a 100
	 * by 50 image gives a rectangle at (5, 3) sized 100 by 50.
	 */
	public Rectangle getImageSize(Point2D.Double topLeft){
		int x = (int)topLeft.x;
		int y = (int)topLeft.y;
		
		Rectangle newBounds = new Rectangle(x, y, getWidth(), getHeight());
		return newBounds;
	}
	
	
	public void scale(int chgx, int chgy){
		
	}
	
	/**
	 * location becomes the Point object held at index 0, not a copy, so translate then moves that
	 * control point too until the next draw rebuilds the list.
	 */
	public void setWidth(int x){
		width = x;
		location = (Point)controlPoints.elementAt(0);
	}
	
	public void setHeight(int y){
		height = y;
	}
	
	public int getWidth(){
		return width;
	}
	
	public int getHeight(){
		return height;
	}
	
	/**
	 * Deltas are truncated to int, so 2.9 moves by 2; the outline follows on the next draw, which
	 * rebuilds it from location.
	 */
	public void translate(float deltaX, float deltaY){
		location.x+=(int)deltaX;
		location.y+=(int)deltaY;
	}
	
	/**
	 * Adds theta, in radians, to the running angle and sets scale to 1 so draw takes the rotated
	 * branch. Draw turns about the image's centre, so anchorX and anchorY only shape
	 * rotationTransform.
	 */
	public void rotate(double theta, double anchorX, double anchorY){
		angle += theta;
		
		rotationTransform = new AffineTransform();
		rotationTransform.setToRotation(angle, anchorX, anchorY); 
		Point2D.Double a = new Point2D.Double(location.x, location.y);
		Point2D.Double b = new Point2D.Double();
		rotationTransform.transform(a, b);

		scale = 1;
	}

	/**
	 * Elements are positional, with name before the pixel data. The grabber takes the whole image,
	 * width and height -1, as default RGB ints, and the array goes in with the original size the
	 * pixel constructor needs.
	 */
	public Vector getSaveBundle() {
		Vector bundle=new Vector();
		bundle.addElement(new Integer(graphicType));
		bundle.addElement(color);
		bundle.addElement(backgroundColor);
		bundle.addElement(paint);
		Vector strokeVector = new Vector();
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
		bundle.addElement(name);
		
		PixelGrabber grabber = new PixelGrabber(image,0,0,-1,-1,true);
		try{
			grabber.grabPixels();
		}catch (InterruptedException e){}
		Object pix = grabber.getPixels();
		
		bundle.addElement(pix);
		bundle.addElement(new Integer(originalWidth));
		bundle.addElement(new Integer(originalHeight));
					
		return bundle;
	}	

	/**
	 * Resets controlPoints to the bounding box corners of the current path, top-left first and
	 * clockwise, so after a turn the box encloses the rotated corners; it then returns the left
	 * edge. getMinY does the same for the top.
	 */
	public int getMinX(){
		Rectangle bounds = shape.getBounds();
		
		//rebuild controlPoints vector
		controlPoints = new Vector();
		controlPoints.add(new Point (bounds.x, bounds.y));
		controlPoints.add(new Point (bounds.x + bounds.width, bounds.y));
		controlPoints.add(new Point (bounds.x + bounds.width, bounds.y + bounds.height));
		controlPoints.add(new Point (bounds.x, bounds.y + bounds.height));
		setShape(); //controlPoints vector to shape
		
		Rectangle temp = shape.getBounds();
		return temp.x;
	}

	public int getMinY(){
		Rectangle bounds = shape.getBounds();

		//rebuild controlPoints vector
		controlPoints = new Vector();
		controlPoints.add(new Point (bounds.x, bounds.y));
		controlPoints.add(new Point (bounds.x + bounds.width, bounds.y));
		controlPoints.add(new Point (bounds.x + bounds.width, bounds.y + bounds.height));
		controlPoints.add(new Point (bounds.x, bounds.y + bounds.height));
		setShape(); //controlPoints vector to shape		
		
		Rectangle temp = shape.getBounds();
		return temp.y;
	}

	public int getMaxX(){
		Rectangle temp = shape.getBounds();
		return temp.x + temp.width;
	}
	
	public int getMaxY(){
		Rectangle temp = shape.getBounds();
		return temp.y + temp.height;
	}
	
	/**
	 * Moves location by the gap to the current left edge: bounds x 10 and newMinX 30 give
	 * translate(20, 0); the path catches up on the next draw.
	 */
	public void setMinX(int newMinX){
		Rectangle temp = shape.getBounds();
		int deltaX = newMinX - temp.x;
		translate(deltaX, 0);		
	}
	
	public void setMinY(int newMinY){
		Rectangle temp = shape.getBounds();
		int deltaY = newMinY - temp.y;
		translate(0, deltaY);		
	}
	
	public void setMaxX(int newMaxX){
		Rectangle temp = shape.getBounds();
		int deltaX = newMaxX - (temp.x + temp.width);
		translate(deltaX, 0);
	}
	
	public void setMaxY(int newMaxY){
		Rectangle temp = shape.getBounds();
		int deltaY = newMaxY - (temp.y + temp.height);
		translate(0, deltaY);
	}

	public void translateControlPoint(int pointNo, int deltaX, int deltaY){
	}


	protected AffineTransform rotationTransform;
	/**
	 * Total turn in radians, summed over every rotate call and used whole by draw.
	 */
	protected double angle = 0;
	protected Point location = new Point(50,50);
	protected String name;
	protected Image image;
	protected int width;
	protected int height;
	/**
	 * Zero until rotate sets it to 1, which switches draw to the rotated branch.
	 */
	int scale;
	protected CanvasPage canvasPage;	
	/**
	 * Pixel size of the source image; width and height are the shown size, and draw scales by
	 * their ratio.
	 */
	protected int originalWidth = 0;
	protected int originalHeight = 0;
}
