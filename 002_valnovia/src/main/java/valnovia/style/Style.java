package valnovia.style;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

import mvp.Model;
import mvp.View;

import valnovia.drawing.DrawingConstants;
import valnovia.drawing.GraphicObject;
import valnovia.drawing.TextObject;
import valnovia.valnovia.ValnoVia;
import valnovia.valnovia_ui.CanvasWindow;
import valnovia.style_ui.BrushEditDialog;
import valnovia.style_ui.PaintEditDialog;

/**
 * The following class handles the various styling changes made to the
 * selected graphic objects including the text objects and the graphics
 * objects.
 */
public class Style extends Model {

  public Style(View view, ValnoVia valnovia) {
    super(view);
    this.valnovia = valnovia;
    this.style = this;
  }

  // ************* Text Style Stuff

  // ====================================================
  //     styleFont
  //
  // This method is called to set the font type of a selected
  // text segment.
  /**
   * Called to set the font type of the selected text.  The font type
   * applied is the currentFontGroup.
   * @param fontGroup  the currentFontGroup
   * @see FontGroup
   */
  public void styleFont(FontGroup fontGroup) {
    currentFontGroup = fontGroup;
    // A derived face is used only when the group offers it and currentFontStyle asks for it: 1
    // bold, 2 italic, 3 bold italic.
    if ((fontGroup.bold == true) && (currentFontStyle == 1)) {
      currentFont =
          fontGroup.plain.deriveFont(Font.BOLD);
    }
    else if ((fontGroup.italic == true)
        && (currentFontStyle == 2)) {
      currentFont = fontGroup.plain.deriveFont(Font.ITALIC);
    }
    else if ((fontGroup.boldItalic == true)
        && (currentFontStyle == 3)) {
      currentFont =
          fontGroup.plain.deriveFont(Font.BOLD | Font.ITALIC);
    }
    else {
      // Otherwise set the currentFont to Plain.
      currentFont = fontGroup.plain;
      // Any style the group cannot supply falls back to plain and resets currentFontStyle to 0, so
      // later calls also see plain.
      currentFontStyle = 0; // plain
    }

    // The new font is remembered even without an active window; selected text changes only when a
    // window index exists.
    if (saveActiveWindowState()) {

      Vector gList = new Vector();
      Vector sList = new Vector();
      // Entries of the selected list are Integer indexes into this graphics list, not the objects
      // themselves.
      Vector cList = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getGraphics();
      Vector newselected =
          valnovia.getCanvas(valnovia.getActiveWindowIndex()).getSelectedGraphics();

      for (int i = 0; i < newselected.size(); i++) {
        Integer selected = (Integer) newselected.elementAt(i);
        GraphicObject grobj = (GraphicObject) cList.elementAt(selected.intValue());
        // Non-text selections are skipped, so gList and sList stay paired index for index for
        // undo.
        if (grobj instanceof TextObject) {
          gList.add((TextObject) grobj);
          sList.add(grobj.getFont());
          ((TextObject) grobj).setFont(currentFont);
        }
      }

      // Let the panel handle the saving of the information.
      CanvasWindow cw =
          valnovia.getProtoJUI().getCanvasWindow(valnovia
              .getActiveWindowIndex());
      // The old fonts in sList are passed in all three value slots; only gList and sList carry
      // information here.
      cw.saveTextFont(gList, sList, sList, sList);
      redrawActiveCanvasWindow();
    }
  }

  // ====================================================
  //     styleFontSize
  //
  // This method is called to set the font size of a selected
  // text segment.
  /**
   * Called to set the font size of the selected text.
   * @param pointSize the font point size
   * @param index  the index in the table of the font size
   */
  public void styleFontSize(int pointSize, int index) {

    // The size and its table index are kept together; getFontType reads currentFontSize and the
    // size widget can reselect currentFontSizeID.
    currentFontSize = pointSize;
    currentFontSizeID = index;

    Vector gList = new Vector();
    Vector sList = new Vector();
    Vector aList = new Vector();
    if (saveActiveWindowState()) {

      Vector cList = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getGraphics();
      Vector newselected =
          valnovia.getCanvas(valnovia.getActiveWindowIndex()).getSelectedGraphics();

      for (int i = 0; i < newselected.size(); i++) {
        Integer selected = (Integer) newselected.elementAt(i);
        GraphicObject grobj = (GraphicObject) cList.elementAt(selected.intValue());
        if (grobj instanceof TextObject) {
          // Keep old information in sList and aList for undo purpose
          gList.add((TextObject) grobj);
          // Old size and old size index are stored in parallel so undo can restore both.
          sList.add(new Integer(grobj.getFontSize()));
          aList.add(new Integer(grobj.getFontSizeID()));

          ((TextObject) grobj).setFontSize(pointSize, index);
        }
      }
      // Let the panel handle the saving of the information.
      CanvasWindow cw =
          valnovia.getProtoJUI().getCanvasWindow(valnovia
              .getActiveWindowIndex());
      // aList holds the old size indexes; the fourth slot repeats sList.
      cw.saveTextSize(gList, sList, aList, sList);
      redrawActiveCanvasWindow();
    }
  }

  // ====================================================
  //     styleFontStyle
  //
  // This method is called to set the font style of a selected
  // text segment.
  /**
   * Called to set the font style of the selected text.  The
   * currentFontGroup variable is set to the applied text style.
   * @param aFontStyle the font style
   * @see FontGroup
   */
  public void styleFontStyle(int aFontStyle) {

    Vector gList = new Vector();
    Vector sList = new Vector();
    Vector aList = new Vector();

    // The style is set before styleFont runs so the derived face matches it; styleFont may reset
    // it to 0 when the group lacks that face.
    currentFontStyle = aFontStyle;
    // styleFont already saves state and sets currentFont on selected text, so one change saves the
    // canvas twice and each text object gets both a font and a style call.
    styleFont(currentFontGroup);

    if (saveActiveWindowState()) {

      Vector cList = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getGraphics();
      Vector newselected =
          valnovia.getCanvas(valnovia.getActiveWindowIndex()).getSelectedGraphics();

      for (int i = 0; i < newselected.size(); i++) {
        Integer selected = (Integer) newselected.elementAt(i);
        GraphicObject grobj = (GraphicObject) cList.elementAt(selected.intValue());
        if (grobj instanceof TextObject) {

          gList.add((TextObject) grobj);
          // aList stays empty in this method; only old styles in sList are saved for undo.
          sList.add(new Integer(grobj.getFontStyle()));
          ((TextObject) grobj).setFontStyle(aFontStyle);
        }
      }

      // Let the panel handle the saving of the information.
      CanvasWindow cw =
          valnovia.getProtoJUI().getCanvasWindow(valnovia
              .getActiveWindowIndex());
      cw.saveTextStyle(gList, sList, aList, sList);
      redrawActiveCanvasWindow();
    }
  }

  // *********** Graphics Pen Stuff
  // ====================================================
  //     styleBrush
  //
  // This method is called to set the selected pen type.
  /**
   * Called to set the graphics pen type of the selected graphics.
   * @param aBrush the brush number
   */
  public void styleBrush(int aBrush) {

    // Kept in a field because setBrush reads aBrush to set each object's brush number.
    this.aBrush = aBrush;
    dashSequence = new float[] {
        (float) 8.0, (float) 3.0
    };

    // Leaving brush 0 (thin white) restores black as the drawing colour; the check uses the
    // previous brush, before it is overwritten.
    if (previousBrush == 0) {
      selectForegroundColor(Color.black);
    }
    previousBrush = aBrush;

    switch (aBrush) {
      // Brush 0 draws thin white lines: the stroke is applied first, then the colour, and each
      // call saves canvas state separately.
      case 0: // thin, white
        isDash = false;
        BasicStroke bs0 =
            new BasicStroke(1.0f, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND);
        setBrush(bs0, DrawingConstants.arrowNone);
        selectForegroundColor(Color.white);
        break;

      case 1: // thin
        isDash = false;
        BasicStroke bs1 =
            new BasicStroke(1.0f, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND);
        setBrush(bs1, DrawingConstants.arrowNone);
        break;

      case 2: // left arrow
        isDash = false;
        BasicStroke bs2 =
            new BasicStroke(1.0f, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND);
        setBrush(bs2, DrawingConstants.arrowLeft);
        break;

      case 3: // right arrow
        isDash = false;
        BasicStroke bs3 =
            new BasicStroke(1.0f, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND);
        setBrush(bs3, DrawingConstants.arrowRight);
        break;

      case 4: // both arrows
        isDash = false;
        BasicStroke bs4 =
            new BasicStroke(1.0f, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND);
        setBrush(bs4, DrawingConstants.arrowBoth);
        break;

      // The dash brushes use an 8-on, 3-off pattern and its 3-on, 8-off reverse, each with a 1.0
      // miter limit and zero phase.
      case 5: // dash1
        dashSequence = new float[] {
            (float) 8.0, (float) 3.0
        };
        BasicStroke bs5 =
            new BasicStroke(1.0f, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND, 1.0f, dashSequence, 0.0f);
        setBrush(bs5, DrawingConstants.arrowNone);

        break;

      case 6: // dash2
        dashSequence = new float[] {
            (float) 3.0, (float) 8.0
        };
        BasicStroke bs6 =
            new BasicStroke(1.0f, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND, 1.0f, dashSequence, 0.0f);
        setBrush(bs6, DrawingConstants.arrowNone);
        break;

      case 7: // thick
        isDash = false;
        BasicStroke bs7 =
            new BasicStroke(3.0f, BasicStroke.CAP_ROUND,
                BasicStroke.JOIN_ROUND);
        setBrush(bs7, DrawingConstants.arrowNone);
        break;

      case 8: // Custom
        // The custom brush opens a modal dialog; this call blocks until it closes, and the stroke
        // is not changed here.
        brushEditDialog = new BrushEditDialog(valnovia);
        brushEditDialog.setModal(true);
        brushEditDialog.show();
        break;
    }
  }

  // =======================================================
  //  setBrush
  //
  // With this method, brush to be used later on is selected
  /**
   * The brush is set to the stored currentBrush object.
   * @param aStroke  the BasicStroke object to set the stroke and brush
   *        style to
   * @param arrows  the arrows option
   */
  public void setBrush(BasicStroke aStroke, int arrows) {

    // first, we save the previous state in case
    // the user wants to undo. With no canvas open only the drawing's brush changes.

    if (!saveActiveWindowState()) {
      valnovia.getDrawing().setCurrentStroke(aStroke, arrows);
      valnovia.getDrawing().setCurrentBrush(aBrush);
      return;
    }

    CanvasWindow cw =
        valnovia.getProtoJUI().getCanvasWindow(valnovia
            .getActiveWindowIndex());
    // set the stroke

    valnovia.getDrawing().setCurrentStroke(aStroke, arrows);
    // set the brush number w.r.t the last selected
    valnovia.getDrawing().setCurrentBrush(aBrush);

    // get  selected object list for undo purpose
    Vector sList = new Vector();
    Vector iList = new Vector();
    Vector aList = new Vector();
    Vector gList = new Vector();
    Vector cList =
        valnovia.getCanvas(valnovia.getActiveWindowIndex()).getGraphics();
    Vector newselected =
        valnovia.getCanvas(valnovia.getActiveWindowIndex()).getSelectedGraphics();

    for (
        int i =
            0; i < newselected
                .size(); i++) {
      // gather information..
      int selected = ((Integer) newselected
          .elementAt(i)).intValue();
      // Every selected object is restyled, whatever its kind, unlike the text-only font methods.
      GraphicObject grobj = (GraphicObject) cList
          .elementAt(selected);
      // Keep old information in sList just in case for
      // undo purposes.
      sList.add
          (grobj.getStroke());

      // Store for undo purpose only
      gList.add(grobj);
      // set the brush

      grobj.
          setStroke(aStroke);
      // Stroke, arrow option and brush number are set together so the object's brush number
      // matches its stroke.
      grobj.
          setArrows
              (arrows);
      grobj.
          setBrushNumber(aBrush);
    }
    // Let the panel handle the saving of the information.
    cw.
        saveBrush
            (gList, sList, sList, sList);
    redrawActiveCanvasWindow();
  }

  // ======================================================
  //  styleFill
  //
  /**
   * Called to set the fill pattern of a selected closed object.
   * @param fillPattern the fill pattern to set
   */
  public void styleFill(int fillPattern) {
    theFillPattern = fillPattern;
    Vector aList = null;
    switch (fillPattern) {
      case 0:
        // Pattern 0 clears the fill: the selection gets a null paint and the current fill type is
        // cleared.
        valnovia.getDrawing().setRestorePaint(true);
        aList = null;
        setFillPattern(aList);
        valnovia.getDrawing().setCurrentFillTypeNull();
        break;

      case 1:
        // Each pattern list holds four Float values that become the drawing's current fill type
        // and each selected object's paint.
        aList = new Vector();
        aList.addElement(new Float( -1.00));
        aList.addElement(new Float( -1.00));
        aList.addElement(new Float(0.0f));
        aList.addElement(new Float(0.0f));
        setFillPattern(aList);
        break;

      case 2:
        aList = new Vector();
        aList.addElement(new Float(0.0f));
        aList.addElement(new Float(0.0f));
        aList.addElement(new Float(0.0f));
        aList.addElement(new Float(2.0f));
        setFillPattern(aList);
        break;

      case 3:
        aList = new Vector();
        aList.addElement(new Float(0.0f));
        aList.addElement(new Float(0.0f));
        aList.addElement(new Float((float) 2.0));
        aList.addElement(new Float(0.0f));
        setFillPattern(aList);
        break;

      case 4:
        aList = new Vector();
        aList.addElement(new Float(0.0f));
        aList.addElement(new Float(0.0f));
        // These literals are doubles boxed through Float's double constructor, so each is narrowed
        // to float.
        aList.addElement(new Float(1.44));
        aList.addElement(new Float(1.44));
        setFillPattern(aList);
        break;

      case 5:
        aList = new Vector();
        aList.addElement(new Float(1.44));
        aList.addElement(new Float(0.0f));
        aList.addElement(new Float(0.0f));
        aList.addElement(new Float((float) 1.44));
        setFillPattern(aList);
        break;
      case 6:

        aList = new Vector();
        aList.addElement(new Float(0.0f));
        aList.addElement(new Float(0.0f));
        aList.addElement(new Float( -1.00));
        aList.addElement(new Float( -1.00));
        setFillPattern(aList);

        break;

      // Pattern 8 opens a modal paint dialog and saves and redraws afterwards; 7 and any other
      // value only update theFillPattern.
      case 8:
        paintEditDialog = new PaintEditDialog(valnovia);
        paintEditDialog.setModal(true);
        paintEditDialog.show();
        saveActiveWindowState();
        redrawActiveCanvasWindow();
        break;
    }

  }

  // ======================================================
  //  setFillPattern
  //
  /**
   * Sets the fill pattern of the selected closed object.
   * @param aList  the Vector storing the color components of the pattern
   */
  public void setFillPattern(Vector aList) {
    Vector sList = new Vector();
    Vector iList = new Vector();
    Vector aaList = new Vector();

    Vector gList = new Vector();

    // first, we save the previous state in case
    // the user wants to undo.
    boolean canvasOpen = saveActiveWindowState();

    // set the fill type
    if (aList == null) {
      // A null list clears the current fill type; it is passed on as null rather than as an empty
      // Vector.
      valnovia.getDrawing().setCurrentFillType(null);
    }
    else {
      valnovia.getDrawing().setCurrentFillType
          (aList);
    }
    // set the pattern number w.r.t the last selected
    valnovia.getDrawing().setCurrentPattern(theFillPattern);
    // with no canvas open only the drawing's fill changes
    if (!canvasOpen) return;

    // get  selected object list for undo purpose
    Vector cList =
        valnovia.getCanvas(valnovia.getActiveWindowIndex()).getGraphics();
    Vector newselected =
        valnovia.getCanvas(valnovia.getActiveWindowIndex()).getSelectedGraphics();

    for (int i = 0; i < newselected.size(); i++) {
      int selected = ((Integer) newselected.elementAt(i)).intValue();
      GraphicObject grobj =
          (GraphicObject) cList.elementAt(selected);

      // Keep old information in sList and iList just in case for
      // undo purposes.

      gList.add(grobj);
      // Old paints and pattern numbers are kept in parallel with gList so undo can restore both.
      sList.add(grobj.getPaint());
      iList.add(new Integer(grobj.getPattern()));
      // set the paint

      grobj.setPaint(aList);
      grobj.setFillPattern(theFillPattern);
    }
    // Let the main panel handle the saving of the information.
    CanvasWindow cw =
        valnovia.getProtoJUI().getCanvasWindow(valnovia
            .getActiveWindowIndex());
    // The old paints go in the second and fourth slots and the old pattern numbers in the third.
    cw.savePattern(gList, sList, iList, sList);
    redrawActiveCanvasWindow();
  }

  // ====================================================
  //    Utility functions
  //
  /**
   * Gets the selected font style.  Return an int that denotes
   * the selected font style.  0 for plain, 1 for bold, 2 for
   * italic, and 3 for boldItalic. This information is stored
   * in the currentFontStyle variable.
   * @return the currentFontStyle variable
   */
  public int getFontStyle() {
    return currentFontStyle;
  }

  /**
   * Gets the font for the selected text.
   * @return the selected font
   */
  public Font getFontType() {
    // Derives a font at the current point size, e.g. 12 gives a 12 pt copy; currentFont is still
    // null if styleFont has never run.
    return currentFont.deriveFont((float) currentFontSize);
  }

  /**
   * Gets the font group display selected.
   * @return the currently selected font group
   * @see FontGroup
   */
  public FontGroup getFontGroup() {
    return currentFontGroup;
  }

  /**
   * Gets the selected font size value.
   * @return the selected font size
   */
  public int getFontSize() {
    return currentFontSize;
  }

  /**
   * Gets the ID of the selected font size.
   * @return the ID of the selected font size
   */
  public int getFontSizeID() {
    return currentFontSizeID;
  }

  // ====================================================
  //  selectForegroundColor
  //
  // Sets the foreground color of the selected graphics
  // objects.
  /**
   * Sets the foreground color of a selected graphics object.
   * @param c the color to set
   */
  public void selectForegroundColor(Color c) {

    // For undo/redo
    Vector sList = new Vector();
    Vector iList = new Vector();
    Vector aList = new Vector();
    Vector gList = new Vector();

    // Saves the entire canvas.
    boolean canvasOpen = saveActiveWindowState();

    // The drawing colour is set first so new shapes use it even when nothing is selected, or
    // when no canvas is open.
    valnovia.getDrawing().setCurrentColor(c);
    if (!canvasOpen) return;

    // get  current object list
    Vector cList =
        valnovia.getCanvas(valnovia.getActiveWindowIndex()).getGraphics();

    // get the selected information
    Vector newselected =
        valnovia.getCanvas(valnovia.getActiveWindowIndex()).getSelectedGraphics();

    for (int i = 0; i < newselected.size(); i++) {
      // gather information..
      int selected = ((Integer) newselected.elementAt(i)).intValue();
      GraphicObject grobj =
          (GraphicObject) cList.elementAt(selected);

      // Keep old information in sList just in case for
      // undo purposes.
      gList.add(grobj);
      // Old colours are kept in parallel with gList for undo.
      sList.add(grobj.getColor());
      // Set the color

      grobj.setColor(c);
    }

    // Let the canvas handle the saving of the information.
    CanvasWindow cw =
        valnovia.getProtoJUI().getCanvasWindow(valnovia
            .getActiveWindowIndex());
    cw.saveColor(gList, sList, sList, sList);
    redrawActiveCanvasWindow();
  }

  /**
   * Calls the saveCanvasState method of the active CanvasWindow.
   * @return true if the active window index is valid
   */
  public boolean saveActiveWindowState() {
    boolean tof = false;
    // An index of -1 means there is no active window; then nothing is saved and false tells
    // callers to skip touching the canvas.
    if (valnovia.getActiveWindowIndex() != -1) {
      CanvasWindow cw =
          valnovia.getProtoJUI().getCanvasWindow(valnovia
              .getActiveWindowIndex());
      cw.saveCanvasState();
      tof = true;
    }
    return tof;
  }

  /**
   * Calls the redrawPage method of the active CanvasWindow.
   */
  public void redrawActiveCanvasWindow() {
    // This does not check for index -1 the way saveActiveWindowState does, so callers check first.
    CanvasWindow cw =
        valnovia.getProtoJUI().getCanvasWindow(valnovia
            .getActiveWindowIndex());
    cw.redrawPage();
  }

  // ===================================================
  // Static  methods for external calls
  //
  // font styles: 0 for plain, 1 for bold, 2 for italic,
  // and 3 for boldItalic.
  /**
   * Static method for calling the styleFont method.
   * @param aFontGroup  the font group to set for the selected text
   */
  public static void Font(FontGroup aFontGroup) {
    // The static helpers use the most recently constructed Style; before any Style exists, style
    // is null.
    style.styleFont(aFontGroup);
  }

  /**
   * Static method for calling  the styleFontSize method.
   * @param aPoint the font size
   * @param aLoc the ID of the font size
   */

  public static void TextSize(int aPoint, int aLoc) {
    style.styleFontSize(aPoint, aLoc);
  }

  /**
   * Static method for calling the styleFontStyle method.
   * @param aStylePoint the font style
   */

  public static void TextStyle(int aStylePoint) {
    style.styleFontStyle(aStylePoint);
  }

  /**
   * Static method for calling the styleBrush method.
   * @param aStylePoint the brush number
   */
  public static void Brush(int aStylePoint) {
    style.styleBrush(aStylePoint);
  }

  /**
   * Static method for calling  the styleFill method.
   * @param aStylePoint  the fill pattern to set
   */

  public static void Fill(int aStylePoint) {
    style.styleFill(aStylePoint);
  }

  // ====================================================
  //    variables
  //
  protected ValnoVia valnovia;
  /**
   * Starts as an empty group whose plain font is null.
   */
  protected FontGroup currentFontGroup = new FontGroup();
  protected int currentFontSize = 12;
  /**
   * The starting index 4 is paired with the 12 pt starting size.
   */
  protected int currentFontSizeID = 4;
  // font style: 0 for plain, 1 for bold, 2 for italic,
  // and 3 for boldItalic.
  protected int currentFontStyle = 0;
  protected Font currentFont;
  protected PaintEditDialog paintEditDialog;
  protected BrushEditDialog brushEditDialog;
  protected int theFillPattern = 0;
  protected int aBrush = 0;
  protected int previousBrush = 1; // the drawing starts on brush 1
  protected float[] dashSequence = new float[0];
  protected boolean isDash = false;
  /**
   * Set by each constructor, so every static call goes to the latest instance.
   */
  protected static Style style;
} // End of class Style
