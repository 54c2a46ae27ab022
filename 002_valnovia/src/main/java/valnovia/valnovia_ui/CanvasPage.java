package valnovia.valnovia_ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.JobAttributes;
import java.awt.PageAttributes;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JPanel;

import valnovia.components.ComponentObject;
import valnovia.components.Components;
import valnovia.drawing.Drawing;
import valnovia.drawing.DrawingConstants;
import valnovia.drawing.GraphicObject;
import valnovia.drawing.TextObject;
import valnovia.valnovia.Canvas;

/**
 *  A CanvasPage is the JPanel displaying the ValnoVia application Canvas. 
 */

public class CanvasPage extends JPanel implements Serializable, Printable {

  protected Drawing drawing;
  protected Components components;
  protected Graphics2D graphics2D;
  protected CanvasWindow canvasWindow;
  

  
  /** 
   * CanvasPage
   * instantiates a one-window canvas
   * @param cWindow, the CanvasWindow - container for the scrollable area
   * @param canvas, the Canvas data object
   * @param dim the logical size of the page
   */
  public CanvasPage
  (CanvasWindow cWindow, Canvas canvas, Dimension dim) {
  super();
  canvasWindow = cWindow;
  this.canvas = canvas;
  drawing = cWindow.getDrawing();
  components = cWindow.getComponents();
  // Page attributes use the printable area as origin for printing.
  page.setOrigin(java.awt.PageAttributes.OriginType.PRINTABLE);
  this.dim = dim;
  // Null layout lets component objects be placed at their own coordinates.
  setLayout(null);
  }
  
  /** 
  * redraw 
  * repaints the canvas
  */
  public void redraw() {repaint();}

  /** 
  * paintComponent 
  * the page drawing method 
  * @param g, the Page's Graphics Context
  */
  protected void paintComponent(Graphics g) {
    
    super.paintComponent(g);  
    float zoom = canvasWindow.getZoom();
    
    //The Layers List whose order is the order in which
    //layers should be drawn
    Vector layerList = canvasWindow.getCanvas().getActiveLayers();
    int currentLayer = canvasWindow.getCanvas().getCurrentLayer();

    // Kept in a field so the last paint's graphics context is reachable later.
    graphics2D = (Graphics2D)g;

    // Collects the unzoomed outline of everything drawn, used to size the panel at the end.
    GeneralPath totalBounds = new GeneralPath();
    
    //Draw the page
    if (canvasWindow.getPageOn()) {
      
    GraphicObject pageObject = canvasWindow.getPageDrawObject();
    pageObject.draw(graphics2D, zoom);
    totalBounds.append(pageObject.getShape(),false);
    }

   //Draw the grid, if any AND if Grid is on
   if (canvasWindow.getGridVis() && canvasWindow.getGridOn()) {
     GraphicObject gridObject = canvasWindow.getGridObject();
     gridObject.draw(graphics2D, zoom);}   

  //Draw the graphics lists
   for (int index1 = 0; index1<layerList.size();index1++)
     {  
     // Layer types 3 and 4 are not drawn here.
     int tempInt = ((Integer) layerList.elementAt(index1)).intValue();
     //skip layers of type 3 and 4
    if ((tempInt != 3) && (tempInt != 4))
     {
       Vector selectedGraphics = canvasWindow.getCanvas().getSelectedGraphics();
       Vector gList = canvasWindow.getCanvas().getLayerGraphics(index1);
       Vector groupList = canvasWindow.getCanvas().getLayerGroups(index1);
       // Tracks graphic indexes already outlined so a group wholly covered by earlier groups gets
       // no second box.
       Vector alreadyGrouped = new Vector();

       //draw the grouped graphics (the ones selected later
       //should be above earlier ones)
       for (int index = groupList.size()-1; canvasWindow.getGroupingShown() && index>=0;index--)
       {  
       try 
         {
           Vector thisGroup = (Vector) groupList.elementAt(index);
           GeneralPath tempPath = new GeneralPath();
            if (!alreadyGrouped.containsAll(thisGroup))
              {
              //compute corners
              for (int  index2 = 0;index2<thisGroup.size(); index2++)
              {
                Integer tempInteger = (Integer)thisGroup.elementAt(index2);
                alreadyGrouped.add(tempInteger);
                  GraphicObject tempG = (GraphicObject) gList.elementAt(tempInteger);
                  tempPath.append(tempG.getShape(),false);   
               }
              GeneralPath bounds = new GeneralPath();
              // The group box is the bounding rectangle of its members, scaled by zoom, e.g. a
              // 100x50 box at zoom 2 draws as 200x100.
              bounds.append(tempPath.getBounds(),false);
              //scale the rectangle to match the zoom
              AffineTransform scaleTransform = new AffineTransform();
              scaleTransform.setToScale(zoom,zoom);
              bounds.transform(scaleTransform);
              graphics2D.setStroke(new BasicStroke(1f,BasicStroke.CAP_ROUND,
                                                  BasicStroke.JOIN_ROUND));
              graphics2D.setColor(new Color(200,200,200));
              graphics2D.draw(bounds);
              }
          }
        catch(Exception e) {}
       }
       int thisLayer = ((Integer) layerList.elementAt(index1)).intValue();
       for (int index = 0; index<gList.size();index++)
       {  
           GraphicObject tempGraphic = (GraphicObject) gList.elementAt(index);
           // [Show]Hide Text skips the text objects
           if (canvasWindow.getTextHidden() && tempGraphic instanceof TextObject) continue;
           // On layer types 2 and 5 each graphic not yet light gray is switched to light gray with
           // an 8-on, 3-off dash and no fill, after saving its current color, stroke and pattern.
           if ((tempInt == 2)||(tempInt == 5)) {
              graphics2D.setColor(Color.blue); 
              graphics2D.setStroke(new BasicStroke(1f,BasicStroke.CAP_ROUND,
                                                  BasicStroke.JOIN_ROUND));
              //toggle the color if the graphic is being displayed in a non-layer color
              if (tempGraphic.getColor() != Color.lightGray)
              {
                float[] pattern = new float[0];
                tempGraphic.saveCurrentColor();
                tempGraphic.setColor(Color.lightGray);
                pattern = new float[] { (float)8.0, 
                                        (float)3.0};
                BasicStroke stroke = new BasicStroke(1.0f, 
                                       BasicStroke.CAP_ROUND,
                                       BasicStroke.JOIN_ROUND,
                                       1.0f,pattern,0.0f);
                tempGraphic.saveCurrentStroke();
                tempGraphic.setStroke(stroke);
                tempGraphic.saveCurrentPattern();
                tempGraphic.setFillPattern(0); 
                // end toggle
              }
           }
       tempGraphic.draw(graphics2D, zoom);
      //get the full bounds of the image and its glue
      totalBounds.append(tempGraphic.getShape(), false);
       }
       Vector tempSelected = new Vector();
       // The graphic in progress is drawn only on the current layer and never on type 5 layers.
       if (currentLayer == index1 && canvasWindow.getGraphicObject() != null
          && tempInt != 5) {
         //check to see if canvas is gridded, and if so
         //snap the graphic object to the grid
         if (canvasWindow.getGridOn()) 
          {
          // With the grid on, a gridded copy is drawn instead of the raw object; a null result
          // draws nothing.
          GriddedGraphicObject ggo = new GriddedGraphicObject(canvasWindow);
          int gridScaleX = canvasWindow.getGridX();
          int gridScaleY = canvasWindow.getGridY();
          GraphicObject tempGraphic2 =  canvasWindow.getGraphicObject();
          GraphicObject newGraphic = 
                 ggo.gridTheGraphicObject(tempGraphic2,
                                         gridScaleX, gridScaleY);
          if (newGraphic != null)
            newGraphic.draw(graphics2D, zoom);
          }
         else 
         {
           canvasWindow.getGraphicObject().
                     draw(graphics2D, zoom);
         }
       }

        GeneralPath selectedShapes = new GeneralPath();
      // draw only in current layer
        if (currentLayer==index1){
          graphics2D.setColor(new Color(0,0,0));        
         // show selected
         for (int index = 0; index<selectedGraphics.size();index++)
           {
              int tempIndex = ((Integer) selectedGraphics
                              .elementAt(index)).intValue();
              try
              {
                  GraphicObject gObj =
                          (GraphicObject) gList.elementAt(tempIndex);
                  selectedShapes.append(gObj.getShape(),false);
                  //display control-points of currently selected object
                  Vector points = gObj.getControlPoints();
                  for (int innerIndex=0; innerIndex<points.size(); innerIndex++)
                  {
                      Point tPoint = (Point) points.elementAt(innerIndex);
                      // correct for zoom in size and location on canvas
                      double newX = tPoint.getX() * zoom;
                      double newY = tPoint.getY() * zoom;
                      Point2D pZoomed =  new Point2D.Double(newX, newY);

                      // Control points are 6x6 squares centred on the point; type 8 graphics use
                      // unzoomed coordinates.
                      if (gObj.getGraphicType() != DrawingConstants.curvedShapeObject )
                          graphics2D.fill(new Rectangle2D.Double(newX-3, newY-3, 6, 6));
                      else
                          // no zoom for reference points
                          graphics2D.fill
                            (new Rectangle2D.Double
                            (tPoint.getX()-3, tPoint.getY()-3, 6, 6));
                  }
               }
              catch (Exception e){}
           } // finished handling selected section    
       }
        // bounding box AFFINE  TRANSFORM
       graphics2D.setColor(new Color (120,120,120));
       graphics2D.setStroke(new BasicStroke(1f,BasicStroke.CAP_ROUND,
                                                 BasicStroke.JOIN_ROUND));
       // Draws one box around all selected shapes of this layer, scaled by zoom.
       GeneralPath selectedBounds = new GeneralPath();
       AffineTransform scaleTransform = new AffineTransform();
       scaleTransform.setToScale(zoom,zoom);
       selectedBounds.append(selectedShapes.getBounds2D(),false);
       selectedBounds.transform(scaleTransform);
       graphics2D.draw(selectedBounds);

  } //endif layer skipped
  } //end of the layers loop

      // The logical size only grows here, to the far edge of any component object.
      int newWidth = getWidth();
      int newHeight = getHeight();
      // resize the page based on extent of component objects
      Vector componentObjects = canvas.getComponentObjects();
      Iterator itr=componentObjects.iterator();
     
      try{
          while ( itr.hasNext() ) {
              ComponentObject item = (ComponentObject) itr.next();
              item.getComponent().repaint();
              // increase size of canvas logically to accomodate new objects
              int maxWidth = (int)item.getBeginPoint().getX() + item.getWidth();
              int maxHeight = (int)item.getBeginPoint().getY() + item.getHeight();
              // expand logical image size to accomodate component objects
              
              newHeight = Math.max(maxHeight, newHeight);
              newWidth = Math.max(maxWidth, newWidth);
              dim.setSize(newWidth, newHeight);
          }
      }
      catch (Exception ex) {  }

      // set page size on screen based on zoom factor
      Rectangle boundsOfAll = totalBounds.getBounds();
      // Preferred size is the far corner of all drawn bounds times zoom, e.g. bounds ending at
      // 400,300 at zoom 1.5 give 600x450.
      setPreferredSize
         (new Dimension
          ((int) ((boundsOfAll.getX() + 
                  boundsOfAll.getWidth()) * zoom),
          (int) ((boundsOfAll.getY() + 
                  boundsOfAll.getHeight()) * zoom)));
      canvasWindow.setPageSize();
      revalidate();
   }

  //The method for dealing with a multi-page print
  
  protected void paintForPrint(Graphics g) {

    Vector lList = canvasWindow.getCanvas().getLayers();   
    graphics2D = (Graphics2D)g;
      //Draw lines
      for (int index = 0; index<lList.size();index++)
        {
          Vector gList = (Vector) lList.elementAt(index);
           for (int index2 = 0; index2<gList.size();index2++)
           {
              GraphicObject tempGraphic = 
                    (GraphicObject) gList.elementAt(index2);
             tempGraphic.draw(graphics2D, 1);
           }
        }
   }
  
  protected Properties properties = new Properties();
  protected PrinterJob pJob = PrinterJob.getPrinterJob();
  protected JobAttributes job = new JobAttributes();
  protected PageAttributes page = new PageAttributes();
  protected java.awt.print.PageFormat format = pJob.defaultPage();
  protected Canvas canvas;
  protected Dimension dim;
  
   /**
    * For print pages -- this method does the actual printing one page.
    */
   public int print(Graphics g, PageFormat pf, int i) {
    // Only page 0 exists; multi-page output is made by repeated jobs with shifted graphics.
    if (i>=1) return Printable.NO_SUCH_PAGE;
    //adjust print orientation
    if (canvasWindow.getPageSetup().getOrientation() == 0)
        pf.setOrientation(PageFormat.PORTRAIT);
    else {pf.setOrientation(PageFormat.LANDSCAPE);
          pf.setOrientation(PageFormat.LANDSCAPE);}
    double h = pf.getHeight();
    double w = pf.getWidth();
    double ih = pf.getImageableHeight();
    double iw = pf.getImageableWidth();
    // Printing draws every layer at zoom 1, ignoring selection and layer types.
    paintForPrint(g);
    return Printable.PAGE_EXISTS;
    }

    /**
     * PrintPage uses the PageSetup object to get
     * the page set up parameters, evaluates whether multiple print pages
     * are needed, and moves the graphics into printable page sized templates.
     */
  

  public void printPage() {
  //get the page setup dialog info stored in PageSetup
  int pageWidth = 0;
  int pageHeight = 0;
  int numPagesAcross = canvasWindow.getPageSetup().getDrawWidth();
  int numPagesDown = canvasWindow.getPageSetup().getDrawHeight();
  int dir = canvasWindow.getPageSetup().getPageOrder();
  // This panel renders each job's single page.
  pJob.setPrintable(this);
   //adjust print orientation
    if (canvasWindow.getPageSetup().getOrientation() == 0) 
      { pageWidth = canvasWindow.getPageSetup().getDrawAreaWidth();
        pageHeight = canvasWindow.getPageSetup().getDrawAreaHeight();
      }
    else { 
           // Landscape swaps draw-area width and height.
           pageHeight = canvasWindow.getPageSetup().getDrawAreaWidth();
           pageWidth = canvasWindow.getPageSetup().getDrawAreaHeight();
    }
  if (pJob.printDialog()) {
  // Graphics are shifted by the margins first and shifted back by resetMargins, so the net move is
  // zero.
  moveMargins();
  
  // Order 0 prints a full row left to right, then moves down; each step shifts the drawing the
  // opposite way so the next tile lands at the origin, then the row shift is undone.
  if (dir == 0) {//pagesacross = pages before we go down
  for (int i = 0; i<numPagesDown; i++){
  for (int index = 0; index < numPagesAcross; index++){
    try {pJob.print();} catch(Exception ex) {ex.printStackTrace();}
    moveGraphics(-1*pageWidth,0);
  }
  moveGraphics(pageWidth*numPagesAcross,0);
  moveGraphics(0,pageHeight*-1);          
  }
  moveGraphics(0,pageHeight*numPagesDown);
  }
  else {//pagesdown = pages before we go across
  // Otherwise a full column is printed top to bottom before moving across, undoing each column's
  // shift the same way.
  for (int i = 0; i<numPagesAcross; i++){
  for (int index = 0; index < numPagesDown; index++){
    try {pJob.print();} catch(Exception ex) {ex.printStackTrace();}
    moveGraphics(0,pageHeight*-1);
  }
  moveGraphics(0,pageHeight*numPagesDown);
  moveGraphics(-1*pageWidth,0);          
  }
  moveGraphics(pageWidth*numPagesAcross,0);
  }
  resetMargins();
  }
}

/**
 * Undoes moveMargins; both must read the same page setup values.
 */
public void resetMargins() {    
    int leftMargin = canvasWindow.getPageSetup().getLeftMargin();
    int topMargin = canvasWindow.getPageSetup().getTopMargin();
    moveGraphics(-1*leftMargin, -1*topMargin);
}

public void moveMargins() {    
    int leftMargin = canvasWindow.getPageSetup().getLeftMargin();
    int topMargin = canvasWindow.getPageSetup().getTopMargin();
    moveGraphics(leftMargin, topMargin);
}

/**
 * Translates every graphic on every layer in place, so the canvas data itself moves.
 */
public void moveGraphics(int width, int height) {
  Vector lList = canvasWindow.getCanvas().getLayers();             
 //Draw lines
 for (int index = 0; index<lList.size();index++) {
    Vector gList = (Vector) lList.elementAt(index);
    for (int index2 = 0; index2<gList.size();index2++) {
      GraphicObject tempGraphic = 
                    (GraphicObject) gList.elementAt(index2);
      tempGraphic.translate(width, height);
   }
 }

}

public void getPrinterInfo() {
   //get the page format of the selected printer
   double h = format.getHeight();
   double w = format.getWidth();
   double imx = format.getImageableX();
   double imy = format.getImageableY();
   double ih = format.getImageableHeight();
   double iw = format.getImageableWidth();

   //A4 imageable area
   Paper pap =  format.getPaper();

   // Sets the imageable area to 595 by 842 points from the corner of the paper.
   pap.setImageableArea
    	(0, 0, 595, 842);
  format.setPaper (pap);
  h = format.getHeight();
  w = format.getWidth();
  ih = format.getImageableHeight();
  iw = format.getImageableWidth();
  }
  
  
}
