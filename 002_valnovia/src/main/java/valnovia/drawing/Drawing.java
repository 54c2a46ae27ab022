package valnovia.drawing;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Paint;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.colorchooser.ColorSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import mvp.Model;
import mvp.View;

import valnovia.components.Components;
import valnovia.valnovia.ValnoVia;

/**
 * <br> the global controller of the drawing package. Controls the actions on the canvas,
 * everything in the palette, including colour and stroke.
 */
public class Drawing extends Model {
	/**
	 * <br> constructor <br> Initializes the properties and starts it all.
	 */
  public Drawing(View view, ValnoVia valnovia1) {
    // The most recently built Drawing is kept in the static field that the capitalised static
    // helpers rely on; calling them before any construction hits a null reference.
    super(view);
    valnovia = valnovia1;
    activeTool = DrawingConstants.noObject;
    currentColor = Color.black;
    currentBackgroundColor = Color.white;
    currentFillType = null;
    // Starting stroke is one pixel wide with round caps and joins.
    currentStroke = new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
    components = valnovia1.getComponents();
    drawing = this;
  }
	/**
	 * <br> select the selection arrow tool
	 */
	public void select() { activeTool = DrawingConstants.moveObject; }
	/**
	 * <br> select the rectangle tool
	 */
  public void rectangle() { activeTool = DrawingConstants.rectangleObject; }
	/**
	 * <br> select the line tool
	 */
  public void line() { activeTool = DrawingConstants.lineObject; }
	/**
	 * <br> select the ellipse tool
	 */
  public void ellipse() { activeTool = DrawingConstants.ellipseObject; }
	/**
	 * <br> select the text tool
	 */
  public void text() { activeTool = DrawingConstants.textObject; }
	/**
	 * <br> select the polygon tool
	 */
  public void polygon() { activeTool = DrawingConstants.polygonObject; }
	/**
	 * <br> select the multiline tool
	 */
  public void multiline() { activeTool = DrawingConstants.multilineObject; }
	/**
	 * <br> select the curve tool
	 */
  public void curve() { activeTool = DrawingConstants.curvedObject; }
	/**
	 * <br> select the freehand shapedrawing tool
	 */
  public void shape() { activeTool = DrawingConstants.curvedShapeObject; }
	/**
	 * <br> select the move tool
	 */
  public void move() { activeTool = DrawingConstants.moveObject; }
	/**
	 * <br> select the reshape tool
	 */
  public void reshape() { activeTool = DrawingConstants.reshapeObject; }
	/**
	 * <br> select the stretch tool
	 */
  public void stretch() { activeTool = DrawingConstants.stretchObject; }
	/**
	 * <br> select the rotate tool
	 */
  public void rotate() { activeTool = DrawingConstants.rotateObject; }
	/**
	 * <br> select the scale tool
	 */
  public void scale() { activeTool = DrawingConstants.scaleObject; }
	/**
	 * <br> select the fill tool
	 */
  public void fill() { activeTool = DrawingConstants.fillObject; }
	/**
	 * <br> select the image object
	 */
  public void image() { activeTool = DrawingConstants.imageObject; }
	/**
	 * <br> select the sensitize tool
	 */
  public void sensitize() { activeTool = 16; }
	/**
	 * <br> show a modal colour chooser dialog
	 */
  public void color() {
    System.out.println("In Drawing.color");
    JColorChooser chooser = new JColorChooser(Color.black);
    ColorSelectionModel model = chooser.getSelectionModel();
    // The colour shown is read on each change; only OK makes it the current colour.
    ChangeListener changeListener=new ChangeListener() {
      public void stateChanged(ChangeEvent cevt) {
        model.getSelectedColor();
      }
    };
    model.addChangeListener(changeListener);
    ActionListener cancelListener=new ActionListener() {
      public void actionPerformed(ActionEvent aevt) {
        chooser.setColor(Color.black);
      }
    };
    ActionListener okListener=new ActionListener() {
      public void actionPerformed(ActionEvent aevt) {
        currentColor = chooser.getColor();
      }
    };
    // Modal, so setVisible blocks until the dialog is closed; cancelling resets the chooser to
    // black.
    JDialog dialog = JColorChooser.createDialog(null, "Select a Color", true, chooser, okListener, cancelListener);
    dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
    dialog.setVisible(true);
  }
  public void setCanvasList(Vector cList) {
    canvasList = cList;
  }
  public int getActiveTool() { return activeTool;}
  public void setActiveTool(int toolIndex) { activeTool = toolIndex; }
  public Color getCurrentColor() {
      return currentColor;
  }
  public void setCurrentColor(Color currentColor) {
      this.currentColor = currentColor;
  }
  public Color getCurrentBackgroundColor() {
    return currentBackgroundColor;
  }
  public void setCurrentBackgroundColor(Color currentColor) {
      currentBackgroundColor = currentColor;
  }
  public Vector getCurrentFillType() {
    return currentFillType;
  }
  /**
   * Stores a copy so later edits by the caller do not change the current fill; null clears it.
   */
  public void setCurrentFillType(Vector p) {
    if(p != null)
      currentFillType = (Vector)p.clone();
    else
      currentFillType = null;
  }
	public void setCurrentFillTypeNull() { currentFillType = null; }
	public void setCurrentBrush(int brush) { currentBrush = brush; }
	public int getCurrentBrush() { return currentBrush; }
	public void setCurrentPattern(int pattern) { currentPattern = pattern; }
	public int getCurrentPattern() { return currentPattern; }
  /**
   * The stroke is kept by reference; arrows take the DrawingConstants arrow values.
   */
  public void setCurrentStroke(BasicStroke  bs, int arrows) {
    currentStroke = bs;
    currentArrows = arrows;
  }
  public BasicStroke getCurrentStroke() {
    return currentStroke;
  }
  public int getCurrentArrows() {
    return currentArrows;
  }
  public Paint getSavedPaint() { return savedPaint; }
  public void setSavedPaint(Paint savedPaint) { this.savedPaint = savedPaint; }
  public boolean isSavedPaint() { return isSavedPaint; }
  public void setIsSavedPaint() { isSavedPaint = true;}
  public void setRestorePaint(boolean isTrue) {
    restorePaint = isTrue;
    }
  public ValnoVia getValnoVia() { return valnovia; }
  public boolean restorePaint() { return restorePaint; }
  /**
   * <br> static method to access select
   */
	public static void Select() { drawing.select(); }
  /**
   * <br> static method to access rectangle
   */
	public static void Rectangle() { drawing.rectangle(); }
  /**
   * <br> static method to access line
   */
	public static void Line() { drawing.line(); }
  /**
   * <br> static method to access ellipse
   */
	public static void Ellipse() { drawing.ellipse(); }
  /**
   * <br> static method to access text
   */
	public static void Text() { drawing.text(); }
  /**
   * <br> static method to access polygon
   */
	public static void Polygon() { drawing.polygon(); }
  /**
   * <br> static method to access multiline
   */
	public static void Multiline() { drawing.multiline(); }
  /**
   * <br> static method to access curve
   */
	public static void Curve() { drawing.curve(); }
  /**
   * <br> static method to access freehand drawing
   */
	public static void Shape() { drawing.shape(); }
  /**
   * <br> static method to access move
   */
	public static void Move() { drawing.move(); }
  /**
   * <br> static method to access reshape
   */
	public static void Reshape() { drawing.reshape(); }
  /**
   * <br> static method to access stretch
   */
	public static void Stretch() { drawing.stretch(); }
  /**
   * <br> static method to access rotate
   */
	public static void Rotate() { drawing.rotate(); }
  /**
   * <br> static method to access scale
   */
	public static void Scale() { drawing.scale(); }
  /**
   * <br> static method to access fill
   */
	public static void Fill() { drawing.fill(); }
  /**
   * <br> static method to access image
   */
	public static void Image() { drawing.image(); }
  /**
   * <br> method to access active tool
   */
  public int GetActiveTool() { return activeTool; }
  /**
   * <br> static method to access sensitize
   */
	public static void Sensitize() { drawing.sensitize();}
  protected int activeTool;
  protected Color currentColor;
  protected Color currentBackgroundColor;
  protected Vector currentFillType;
  protected BasicStroke currentStroke;
  protected int currentArrows;
  /**
   * The brush starts at 1 while the pattern starts at 0.
   */
  protected int currentBrush = 1;
  protected int currentPattern;
  protected Vector graphicsBuffer;
  protected Vector canvasList;
  protected boolean isSavedPaint = false;
  protected boolean restorePaint = false;
  protected Paint savedPaint;

  protected Components components;
  protected ValnoVia valnovia;
  protected static Drawing drawing;
}
