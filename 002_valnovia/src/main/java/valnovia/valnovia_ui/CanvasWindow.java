/*
 * Turns mouse and key events on one drawing page into edits of its Canvas model, acting as the
 * View for one editor window. A press picks its behaviour from the active component tool or
 * drawing tool. It stores that tool in graphicType and the pointer in currentPoint, and sets up a
 * transient shape, frame or text marker in fields such as graphicObject, tempGraphic and
 * newObject; drag events reshape that state and the release commits it to the canvas. Pointer
 * positions are divided by zoom to reach model coordinates, except in component mode, which works
 * in raw screen pixels. Most edits record undo state before changing the canvas, either as canvas
 * clones through saveCanvasState or as numbered commands in the CommandList taken from the canvas;
 * page and grid sizes come from PageSetup.
 */
package valnovia.valnovia_ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.geom.Point2D;
import java.io.File;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

import mvp.Screen;
import mvp.View;
import mvp.Window;

import valnovia.components.ArrowObject;
import valnovia.components.ButtonObject;
import valnovia.components.CheckBoxObject;
import valnovia.components.ComboBoxObject;
import valnovia.components.ComponentObject;
import valnovia.components.Components;
import valnovia.components.HorizontalScrollbarObject;
import valnovia.components.ListObject;
import valnovia.components.RadioButtonObject;
import valnovia.components.SliderObject;
import valnovia.components.TableObject;
import valnovia.components.TextBoxObject;
import valnovia.components.VerticalScrollbarObject;
import valnovia.drawing.CurveObject;
import valnovia.drawing.CurvedShapeObject;
import valnovia.drawing.Drawing;
import valnovia.drawing.DrawingConstants;
import valnovia.drawing.EllipseObject;
import valnovia.drawing.GraphicObject;
import valnovia.drawing.GridObject;
import valnovia.drawing.ImageObject;
import valnovia.drawing.LineObject;
import valnovia.drawing.MultilineObject;
import valnovia.drawing.PageObject;
import valnovia.drawing.PolygonObject;
import valnovia.drawing.RectangleObject;
import valnovia.drawing.TextObject;
import valnovia.file.FileImageFilter;
import valnovia.valnovia.Canvas;
import valnovia.valnovia.CommandList;
import valnovia.valnovia.ValnoVia;
import valnovia.style.Style;

/**
 * One instance serves one canvas window. The fields declared at the end carry the per-gesture
 * state that the press, drag and release handlers hand to each other, so a gesture must run press,
 * then drags, then release on the same instance.
 */
public class CanvasWindow extends View {

  protected Canvas canvas;
  /**
   * Only assigned through setValnoVia, yet the mouse, key and window handlers dereference it, so
   * setValnoVia must run before the window receives events.
   */
  protected ValnoVia valnovia;
  protected ProtoJUI valnoviaUI;
  protected Drawing drawing;
  protected Components components;

  /**
   * Builds the page, page setup and grid before createPageObject runs, because createPageObject
   * reads pageSetup and resizes gridObject. It also links the canvas back to this window and takes
   * the canvas's command list, which the save methods below write undo commands into.
   */
  public CanvasWindow(Screen screen, Canvas canvas, Drawing drawing,
                      Components components, ValnoViaKeyListener keyListener,
                      ProtoJUI valnoviaUI)
  {
    super(screen, canvas);

    this.drawing = drawing;
    this.components = components;
    this.canvas = canvas;
    this.valnoviaUI = valnoviaUI;
    menuBar = new JMenuBar();
    menuEditorTable = new JTable(20,5);
    // The page starts at the static window size shared by every window, and the canvas is told
    // about it straight away.
    canvasPage = new CanvasPage(this,canvas, new Dimension(Height,Width));
    canvas.setCanvasPage(canvasPage);
    pageSetup = new PageSetup();
    this.keyListener = keyListener;
    // Created before createPageObject, which sets its width and height to the page's; setGridOn
    // later replaces it with one placed at pageXWidth and pageYHeight.
    gridObject = new GridObject(0,0,gridx,gridy,drawing.getCurrentColor(),
                                drawing.getCurrentBackgroundColor(),
                                drawing.getCurrentFillType(),null,
                                drawing.getCurrentStroke(),
                                drawing.getCurrentPattern(),
                                drawing.getCurrentBrush());

    createPageObject();
    canvasPage.getPrinterInfo();

    canvas.setCanvasWindow(this);
    // saveGraphics and the other save methods insert their commands here; setCommandList can swap
    // the list later.
    commandList = canvas.getCommandList();
    // The UI's ValnoVia is used here rather than the valnovia field, because that field is still
    // unset until setValnoVia is called.
    valnoviaUI.getValnoVia().setActiveWindowIndex(canvas.getID());

  }

  /**
   * Builds the frame around the page: closing is handled by the listener instead of by Swing, and
   * activating the frame makes this canvas the active one. The page sits in a scroll pane sized to
   * the static Width and Height. The value returned is the widget field inherited from View; the
   * frame itself is reached through getWindow.
   */
  public Component compose() {

    window = new Window();
    // With DO_NOTHING_ON_CLOSE the close button alone never removes the frame; it goes away when
    // dispose is called, as closeWindow does.
    window.setDefaultCloseOperation(Window.DO_NOTHING_ON_CLOSE);
    window.addWindowListener(new WindowAdapter() {
      public void windowActivated(WindowEvent e)  {
        // Keyed by the canvas ID, so the window that last gained focus is the one the application
        // treats as active.
        valnovia.setActiveWindowIndex(canvas.getID());
      }

      public void    windowClosing(WindowEvent e) {
        // The frame is shown before removal is handed to valnovia, with the canvas ID and the
        // argument 1.
        window.show();
        valnovia.removeCanvas(canvas.getID(),1);
      }
    });

    // Key events from the frame go to the listener passed in by the caller.
    window.addKeyListener(keyListener);

    whitePanel = new JPanel();
    whitePanel.setBackground(Color.white);
    whitePanel.setSize(window.getContentPane().getSize());

    // Separate CanvasMouseListener instances, each given this window, are registered for button
    // events and for motion events.
    canvasPage.addMouseListener(new CanvasMouseListener(this));
    canvasPage.addMouseMotionListener(new CanvasMouseListener(this));
    canvasPage.setBackground(Color.white);

    // The scroll bars of this pane are what setToCenter and setToHome move.
    windowPane = new JScrollPane(canvasPage);
    windowPane.setPreferredSize(new Dimension(Width,Height));
    window.getContentPane().add(windowPane);
    window.setTitle("untitled");
    window.setSize(Width,Height);
    canvasPage.revalidate();
    return widget;
  }

  public Window getWindow() {
    return window;
  }

  public CanvasPage getCanvasPage() {
    return canvasPage;
  }


  /**
   * Starts a gesture. In component mode (the components' active tool above 0) it creates the
   * component at the raw click point. Otherwise it converts the click to model units by dividing
   * by zoom, finishes or extends any pending shape, and sets up state for the drawing tool, stored
   * in graphicType for the drag and release handlers. The selection is edited in a local vector
   * and written back to the canvas at the end. For example, with zoom 2 a click at screen (100,
   * 60) is handled at model (50, 30).
   */
  public void leftPressed(MouseEvent e) {

    // The hit test runs in model units; a non-null result is the list of canvas indices of the
    // touched group, as the selection code below treats it.
    moveGroup = canvas.getTouchedGroup(new Point((int)(e.getX()/zoom),(int)(e.getY()/zoom)));
    Vector selectedGraphics = canvas.getSelectedGraphics();
    // A press on a group always prepares a move. From the component toolbar it switches to the
    // drawing toolbar with the move button pressed; otherwise it keeps the current drawing tool in
    // oldActive so the move release can restore it.
    if (moveGroup != null) {
      System.out.println("move group null?\n");
      if(valnoviaUI.getActiveToolbar() == valnoviaUI.COMP_TOOL) {
        oldActive = DrawingConstants.moveObject;
        valnoviaUI.toolbarPressed(valnoviaUI.DRAWING_TOOL);
        valnoviaUI.getDrawingUI().switchButtonPressedState(oldActive);
      }
      else {
        oldActive = drawing.getActiveTool();
        System.out.println("CANVAS CHECK" + drawing.getActiveTool());
      }
      canvas.setSelectedGraphics(moveGroup);
      // For oldActive 10 to 13 drawing.move() is skipped; any other value goes through
      // drawing.move(), and graphicType below is read from the drawing after that call.
      if ((oldActive < 10)||(oldActive > 13)) {
        drawing.move();
      }
    }
    //removes all stuff from current component Objects
    canvas.emptySelectedComponentObjects();
    int componentActive = components.getActiveTool();
    System.out.println("canvas draw active"+drawing.getActiveTool());
    // Component mode uses raw screen coordinates, unlike the drawing branch, which divides by
    // zoom.
    if (componentActive > 0) {

      // Drawing a component empties the graphics selection vector the canvas returned at the start
      // of this method.
      selectedGraphics.clear();

      Point clickedPoint = new Point(e.getX(),e.getY());

      componentType = components.getActiveTool();
      System.out.println("IS THE Canvas getting hit?");

      // A tool that makes no component (Menu Bar, Box) leaves it null.
      componentObject = null;
      switch (componentType) {

        case 1:
          // The arrow gets its begin point here because the block below skips type 1; its end
          // point and the components it links are set in leftReleased.
          componentObject = new ArrowObject();
          componentObject.setBeginPoint(clickedPoint);
          break;
        case 3:
          System.out.println("Button Object is going to be created");
          componentObject = new ButtonObject(canvas);
          break;
        case 4:
          componentObject = new TextBoxObject(canvas);
          break;
        case 5:
          componentObject = new RadioButtonObject(canvas);
          break;
        case 6:
          componentObject = new CheckBoxObject(canvas);
          break;
        case 7:
          componentObject = new ComboBoxObject(canvas);
          break;
         case 8:
          componentObject = new ListObject(canvas);
          break;
        case 9:
          componentObject = new VerticalScrollbarObject(canvas);
           break;
        case 10:
          componentObject = new HorizontalScrollbarObject(canvas);
          break;
         case 11:
          componentObject = new SliderObject(canvas);
          break;
        case 12:
          componentObject = new TableObject(canvas);
          break;
      }

      // A zero-size black rectangle at the click. leftDragged stretches it with setSecondPoint, so
      // it must exist before any component-mode drag; leftReleased clears it again.
      graphicObject = new RectangleObject(clickedPoint, clickedPoint,
                                          Color.black, null, null, null,
                                          0, 0);

      // arrows are not added as components
      if (componentType > 1 && componentObject != null) {
        componentObject.setForegroundColor(components.getForegroundColor());
        componentObject.setBackgroundColor(components.getBackgroundColor());
        componentObject.setBeginPoint(clickedPoint);
        // The component joins the canvas list at press time with no end point yet; leftReleased
        // sets the end point, composes it and adds its container to the page.
        canvas.getComponentObjects().add(componentObject);
        canvas.setNeedSave(true);
      }
    }

    else {

      // Any text-edit marker left by the resize tool (the blue caret line or the magenta range
      // rectangle) is taken out of the canvas before a new gesture begins.
      if (tempGraphicIndex >= 0) {

        canvas.removeGraphicObject(tempGraphicIndex);
      }

      tempGraphic = null;
      newObject = null;
      tempGraphicIndex = -1;
      // Every press in drawing mode marks the canvas as needing a save, even a plain selection
      // click.
      canvas.setNeedSave(true);
      Point clickedPoint = new Point((int)(e.getX()/zoom),(int)(e.getY()/zoom));

      // Without Ctrl, tools below 9 and the image tool start from an empty selection, while
      // transform tools keep the current one so they act on it. The fresh vector only reaches the
      // canvas through setSelectedGraphics at the end of the method.
      if (!valnovia.getControlDown() && (drawing.getActiveTool() < 9 ||
                                       drawing.getActiveTool() == DrawingConstants.imageObject)) {

        selectedGraphics = new Vector();
      }


      // A non-null graphicObject here is left over from an earlier press: pending text is
      // committed, and a multi-point shape takes the click as a new vertex by first placing its
      // trailing point there and then adding a point.
      if (graphicObject != null) {

        if (graphicObject instanceof TextObject) {
          saveTextObject();
        }else{
            graphicObject.setLastPoint(clickedPoint);
            graphicObject.addPoint(clickedPoint);
        }
      }

      // Also reached right after saveTextObject, which nulls graphicObject, so the click that
      // commits text also starts the next gesture.
      if (graphicObject == null) {

        // currentPoint stays in screen pixels; the drag and release handlers subtract it from
        // event coordinates and divide the difference by zoom.
        currentPoint = e.getPoint();
        graphicType = drawing.getActiveTool();

        boolean onCPoint;
        boolean onCPoint2;
        boolean isPointOnShape;

        switch (graphicType) {

          // Select: a click on a group adds it, or with Ctrl toggles it (removed if already fully
          // selected, otherwise added). A click on empty space starts a rubber-band rectangle that
          // leftReleased turns into a selection.
          case DrawingConstants.selectObject:


            Vector newGroup = canvas.getTouchedGroup(clickedPoint);
            if (newGroup != null) { //Point in group

              if (!valnovia.getControlDown()) {

                selectedGraphics.addAll(newGroup);
              }else if (selectedGraphics.containsAll(newGroup)) {

                selectedGraphics.removeAll(newGroup);
              }else{

                selectedGraphics.addAll(newGroup);
              }
              // Setting noObject means the drag and release switches find no case to run for this
              // press.
              graphicType = DrawingConstants.noObject;
            }else{
              graphicObject = new RectangleObject(clickedPoint, clickedPoint,
                                                  Color.black, null, null, null,
                                                  0, 0);

            }
            break;

          case DrawingConstants.rectangleObject:

            // Both corners start at the click; leftDragged moves the second corner and
            // leftReleased adds the shape unless it stayed a single point.
            graphicObject = new RectangleObject(clickedPoint, clickedPoint,
                                                drawing.getCurrentColor(),
                                                drawing.getCurrentBackgroundColor(),
                                                drawing.getCurrentFillType(),
                                                drawing.getCurrentStroke(),
                                                drawing.getCurrentPattern(),
                                                drawing.getCurrentBrush());

            graphicObject.setBrushNumber((valnovia.getDrawing()).getCurrentBrush());

            break;

          case DrawingConstants.lineObject:

            graphicObject = new LineObject(clickedPoint, clickedPoint,
                                           drawing.getCurrentColor(),
                                           drawing.getCurrentBackgroundColor(),
                                           drawing.getCurrentFillType(),
                                           drawing.getCurrentStroke(),
                                           drawing.getCurrentPattern(),
                                           drawing.getCurrentBrush(),
                                           drawing.getCurrentArrows());

            graphicObject.setBrushNumber((valnovia.getDrawing()).getCurrentBrush());

            break;

          case DrawingConstants.ellipseObject:

            graphicObject = new EllipseObject(clickedPoint, clickedPoint,
                                              drawing.getCurrentColor(),
                                              drawing.getCurrentBackgroundColor(),
                                              drawing.getCurrentFillType(),
                                              drawing.getCurrentStroke(),
                                              drawing.getCurrentPattern(),
                                              drawing.getCurrentBrush());

            graphicObject.setBrushNumber((valnovia.getDrawing()).getCurrentBrush());

            break;

          case DrawingConstants.polygonObject:

            // Multi-point shapes start with one point and gain a vertex on each later press;
            // normalDraged and rightPressed only act on pending shapes while graphicType is 5 to
            // 8.
            graphicObject= new PolygonObject(clickedPoint,
                                             drawing.getCurrentColor(),
                                             drawing.getCurrentBackgroundColor(),
                                             drawing.getCurrentFillType(),
                                             drawing.getCurrentStroke(),
                                             drawing.getCurrentPattern(),
                                             drawing.getCurrentBrush());

            graphicObject.setBrushNumber((valnovia.getDrawing()).getCurrentBrush());

            break;

          case DrawingConstants.multilineObject:

            graphicObject= new MultilineObject(clickedPoint,
                                               drawing.getCurrentColor(),
                                               drawing.getCurrentBackgroundColor(),
                                               drawing.getCurrentFillType(),
                                               drawing.getCurrentStroke(),
                                               drawing.getCurrentPattern(),
                                               drawing.getCurrentBrush(),
                                               drawing.getCurrentArrows());

            graphicObject.setBrushNumber((valnovia.getDrawing()).getCurrentBrush());

            break;

          case DrawingConstants.curvedObject:

            graphicObject= new CurveObject(clickedPoint,
                                           drawing.getCurrentColor(),
                                           drawing.getCurrentBackgroundColor(),
                                           drawing.getCurrentFillType(),
                                           drawing.getCurrentStroke(),
                                           drawing.getCurrentPattern(),
                                           drawing.getCurrentBrush(),
                                           drawing.getCurrentArrows());

            graphicObject.setBrushNumber((valnovia.getDrawing()).getCurrentBrush());

            break;

          case DrawingConstants.curvedShapeObject:

            graphicObject= new CurvedShapeObject(clickedPoint, drawing.getCurrentColor(),
                                                 drawing.getCurrentBackgroundColor(),
                                                 drawing.getCurrentFillType(),
                                                 drawing.getCurrentStroke(),
                                                 drawing.getCurrentPattern(),
                                                 drawing.getCurrentBrush());

            graphicObject.setBrushNumber((valnovia.getDrawing()).getCurrentBrush());

            break;

          // The canvas is cloned into undoBuffer before anything moves, so the state before the
          // move is kept.
          case DrawingConstants.moveObject:
            if (moveGroup != null) { //we have a group to move

              saveCanvasState();

              // Dragging a group that is not already fully selected replaces the selection with
              // that group; with Shift down the group is added to it.
              if (!selectedGraphics.containsAll(moveGroup)) {

                if (!valnovia.getControlDown()) selectedGraphics = new Vector();
                selectedGraphics.removeAll(moveGroup); // no index twice
                selectedGraphics.addAll(moveGroup);
                System.out.println("In the if");
              }
            } //point in a group?
            else { //no group to move

              if (!valnovia.getControlDown()) selectedGraphics = new Vector();

              graphicType = DrawingConstants.selectObject;
              graphicObject = new RectangleObject(clickedPoint, clickedPoint,
                                                  Color.black, null, null, null,
                                                  0, 0);
            }

            break;

          // Resize: the snapshot also removes any old marker. Selected indices are checked in
          // turn; on a text hit a blue vertical caret line is inserted at that text's canvas index
          // and kept in newObject, with the text in tempGraphic. Any control-point hit records the
          // object index and point for leftDragged.
          case DrawingConstants.reshapeObject: // resize
            int index, controlPointIndex;
            saveCanvasState();

            onCPoint = false;
            reshapeTextObject = false;
            currentControlObject = -1;

            // The loop stops after the first text hit, so only one text is edited; among other
            // objects the last control-point hit wins.
            for (index = 0; (index < selectedGraphics.size())
                 && (!reshapeTextObject); index++) {

              Integer interim = (Integer)selectedGraphics.elementAt(index);
              int interimIndex = interim.intValue();
              GraphicObject thisObject = canvas.getGraphic(interimIndex);

              if ((thisObject instanceof TextObject) &&
                  (thisObject.isPointOnShape(clickedPoint))) {

                reshapeTextObject = true;
                Vector cPoints = thisObject.getControlPoints();
                // The caret spans the text from control point 0's y to control point 2's y, at the
                // click's x.
                Point newP = new Point(clickedPoint.x,((Point)cPoints.elementAt(0)).y);
                Point newP2 = new Point(clickedPoint.x,((Point)cPoints.elementAt(2)).y);

                tempGraphic = thisObject;
                tempGraphicIndex = interimIndex;

                newObject = new LineObject(newP, newP2,
                                           Color.blue,
                                           drawing.getCurrentBackgroundColor(),
                                           drawing.getCurrentFillType(),
                                           drawing.getCurrentStroke(),
                                           drawing.getCurrentPattern(),
                                           drawing.getCurrentBrush(),
                                           drawing.getCurrentArrows());

                canvas.addGraphicObject(newObject,tempGraphicIndex);
              }

              // The control-point test also runs for the text just hit, so one press can set both
              // the marker and a control point.
              controlPointIndex = thisObject.getTouchedControlPoint(clickedPoint);

              if (controlPointIndex != -1) {

                currentControlObject = interimIndex;
                currentControlPoint = controlPointIndex;
                onCPoint = true;
              }
            }

            // Neither a point nor text was hit: the touched group becomes the selection unless it
            // is already fully selected, and empty space clears the selection.
            if (!onCPoint && !reshapeTextObject) { //do selection


              Vector resizeGroup = canvas.getTouchedGroup(clickedPoint);
              if (resizeGroup != null) {

                if (!selectedGraphics.containsAll(resizeGroup)){

                  selectedGraphics = new Vector();
                  selectedGraphics.addAll(resizeGroup);
                }
              }else{//not in a group

                selectedGraphics = new Vector();
              }
            }
            break;

          // Stretch: graphicObject becomes a frame around the current canvas selection for the
          // drag to reshape, and tempGraphic an unchanged copy that the release compares against
          // to get the scale. currentControlObject 1 marks that a frame exists, which leftReleased
          // checks.
          case DrawingConstants.stretchObject: {

            if (selectedGraphics != null) {

              // The frame is built from the canvas selection as it is now; the group handling
              // below only updates the canvas after this.
              Rectangle r = canvas.getSelectedBoundingRectangle();
              Point p = r.getLocation();
              double h = r.getHeight();
              double w = r.getWidth();
              Point n = new Point((int)(p.getX()+w), (int)(p.getY()+h));

              graphicObject = new RectangleObject(p,n,
                                                  Color.black, null, null, null,
                                                  0, 0);
              tempGraphic = new RectangleObject(p,n,
                                                Color.black, null, null, null,
                                                0, 0);

              currentControlObject = 1;
            }

            Vector stretchGroup = canvas.getTouchedGroup(clickedPoint);

            if (stretchGroup != null) { //we have a group to resize

              if (!selectedGraphics.containsAll(stretchGroup)) {

                selectedGraphics = new Vector();
                selectedGraphics.addAll(stretchGroup);
                canvas.setSelectedGraphics(selectedGraphics);
              }
            }else{ //no group to move

              if (graphicObject == null) {

                graphicObject = new RectangleObject(clickedPoint, clickedPoint,
                                                    Color.black, null, null, null,
                                                    0, 0);
              }
            }

            System.out.println("Get to stretch?");

          // point1 and point2 will hold the control-point indices of the frame edge that was
          // clicked, and onLine becomes 1 on a hit.
          point1 = 0;
          point2 = 0;
          onLine = 0;

          rectObject = graphicObject;

            // Each edge is tested as a temporary line between neighbouring control points, 0-1,
            // 1-2, 2-3 and 3-0. A later hit overwrites an earlier one, so a click on a corner that
            // lies on two edges keeps the later edge.
            Vector tempCPoints = graphicObject.getControlPoints();

            // test each edge of the bounding rectangle for a hit
            graphicObject = new LineObject((Point)tempCPoints.elementAt(0),
                                           (Point)tempCPoints.elementAt(1),
                                           drawing.getCurrentColor(),
                                           drawing.getCurrentBackgroundColor(),
                                           drawing.getCurrentFillType(),
                                           drawing.getCurrentStroke(),
                                           drawing.getCurrentPattern(),
                                           drawing.getCurrentBrush(),
                                           drawing.getCurrentArrows());

            isPointOnShape = graphicObject.isPointOnShape(clickedPoint);

            if (isPointOnShape) {

              point1 =0;
              point2 =1;
              onLine = 1;
            }

            graphicObject = new LineObject((Point)tempCPoints.elementAt(1),
                                           (Point)tempCPoints.elementAt(2),
                                           drawing.getCurrentColor(),
                                           drawing.getCurrentBackgroundColor(),
                                           drawing.getCurrentFillType(),
                                           drawing.getCurrentStroke(),
                                           drawing.getCurrentPattern(),
                                           drawing.getCurrentBrush(),
                                           drawing.getCurrentArrows());

            isPointOnShape = graphicObject.isPointOnShape(clickedPoint);

            if (isPointOnShape) {

              point1 =1;
              point2 =2;
              onLine = 1;
            }

            graphicObject = new LineObject((Point)tempCPoints.elementAt(2),
                                           (Point)tempCPoints.elementAt(3),
                                           drawing.getCurrentColor(),
                                           drawing.getCurrentBackgroundColor(),
                                           drawing.getCurrentFillType(),
                                           drawing.getCurrentStroke(),
                                           drawing.getCurrentPattern(),
                                           drawing.getCurrentBrush(),
                                           drawing.getCurrentArrows());

            isPointOnShape = graphicObject.isPointOnShape(clickedPoint);

            if (isPointOnShape) {

              point1 =2;
              point2 =3;
              onLine = 1;
            }

            graphicObject = new LineObject((Point)tempCPoints.elementAt(3),
                                           (Point)tempCPoints.elementAt(0),
                                           drawing.getCurrentColor(),
                                           drawing.getCurrentBackgroundColor(),
                                           drawing.getCurrentFillType(),
                                           drawing.getCurrentStroke(),
                                           drawing.getCurrentPattern(),
                                           drawing.getCurrentBrush(),
                                           drawing.getCurrentArrows());

            isPointOnShape = graphicObject.isPointOnShape(clickedPoint);

            if (isPointOnShape) {

              point1 =3;
              point2 =0;
              onLine = 1;
            }

            // The frame goes back into graphicObject after the temporary edge lines, and a touched
            // corner index goes to currentControlPoint for the corner drag in leftDragged.
            graphicObject = rectObject;
            controlPointIndex = graphicObject.getTouchedControlPoint(clickedPoint);


            if ((onLine != 1) && (controlPointIndex == -1)) {

              break;
            }else{

              canvas.getGraphics();
              currentControlPoint = controlPointIndex;
            }
            break;
          }

          // Rotate: the canvas is snapshotted, then the touched group becomes the selection; a
          // press on empty space turns into a rubber-band select.
          case DrawingConstants.rotateObject: {

            saveCanvasState();

            Vector rotateGroup = canvas.getTouchedGroup(clickedPoint);

            if (rotateGroup != null) { //we have a group to move

              if (!selectedGraphics.containsAll(rotateGroup)) {

                selectedGraphics = new Vector();
                selectedGraphics.addAll(rotateGroup);
              }
            }else{ //no group to move

                   selectedGraphics = new Vector();

                   graphicType = DrawingConstants.selectObject;
                   graphicObject = new RectangleObject(clickedPoint, clickedPoint,
                                                       Color.black, null, null, null,
                                                       0, 0);
            }

            break;
          }

          // Push builds the same frame and copy as stretch. Its edge test also stores the opposite
          // edge's indices in point3 and point4, and the edge number 1 to 4 in lineNumber, which
          // leftDragged uses to move all four corners.
          case DrawingConstants.scaleObject: { // push

            if (selectedGraphics != null) {

              Rectangle r = canvas.getSelectedBoundingRectangle();
              Point p = r.getLocation();
              double h = r.getHeight();
              double w = r.getWidth();
              Point n = new Point((int)(p.getX()+w), (int)(p.getY()+h));

              graphicObject = new RectangleObject(p,n,
                                                  Color.black, null, null, null,
                                                  0, 0);
              tempGraphic = new RectangleObject(p,n,
                                                Color.black, null, null, null,
                                                0, 0);

              currentControlObject = 1;
            }

            Vector pushGroup = canvas.getTouchedGroup(clickedPoint);

            if (pushGroup != null) { //we have a group to resize

              if (!selectedGraphics.containsAll(pushGroup)) {

                selectedGraphics = new Vector();
                selectedGraphics.addAll(pushGroup);
                canvas.setSelectedGraphics(selectedGraphics);
              }
            }else{ //no group to move

              if (graphicObject == null) {

                graphicObject = new RectangleObject(clickedPoint, clickedPoint,
                                                    Color.black, null, null, null,
                                                    0, 0);
              }
            }

            onLine = 0;
            onCPoint2 = false;

            rectObject = graphicObject;

            Vector tempCPoints = graphicObject.getControlPoints();

            // test each edge of the bounding rectangle for a hit
            graphicObject = new LineObject((Point)tempCPoints.elementAt(0),
                                           (Point)tempCPoints.elementAt(1),
                                           drawing.getCurrentColor(),
                                           drawing.getCurrentBackgroundColor(),
                                           drawing.getCurrentFillType(),
                                           drawing.getCurrentStroke(),
                                           drawing.getCurrentPattern(),
                                           drawing.getCurrentBrush(),
                                           drawing.getCurrentArrows());

            isPointOnShape = graphicObject.isPointOnShape(clickedPoint);

            if (isPointOnShape) {

              // Edge 0-1 was hit, so the opposite edge runs from point 3 to point 2.
              point1 =0;
              point2 =1;
              point3 = 3;
              point4 = 2;
              onLine = 1;
              lineNumber =1;
            }

            graphicObject = new LineObject((Point)tempCPoints.elementAt(1),
                                           (Point)tempCPoints.elementAt(2),
                                           drawing.getCurrentColor(),
                                           drawing.getCurrentBackgroundColor(),
                                           drawing.getCurrentFillType(),
                                           drawing.getCurrentStroke(),
                                           drawing.getCurrentPattern(),
                                           drawing.getCurrentBrush(),
                                           drawing.getCurrentArrows());

            isPointOnShape = graphicObject.isPointOnShape(clickedPoint);

            if (isPointOnShape) {

              point1 =1;
              point2 =2;
              point3 = 0;
              point4 = 3;
              onLine = 1;
              lineNumber=2;
            }

            graphicObject = new LineObject((Point)tempCPoints.elementAt(2),
                                           (Point)tempCPoints.elementAt(3),
                                           drawing.getCurrentColor(),
                                           drawing.getCurrentBackgroundColor(),
                                           drawing.getCurrentFillType(),
                                           drawing.getCurrentStroke(),
                                           drawing.getCurrentPattern(),
                                           drawing.getCurrentBrush(),
                                           drawing.getCurrentArrows());

            isPointOnShape = graphicObject.isPointOnShape(clickedPoint);

            if (isPointOnShape) {

              point1 =3;
              point2 =2;
              point3 = 0;
              point4 = 1;
              lineNumber=3;
              onLine = 1;
            }

            graphicObject = new LineObject((Point)tempCPoints.elementAt(3),
                                           (Point)tempCPoints.elementAt(0),
                                           drawing.getCurrentColor(),
                                           drawing.getCurrentBackgroundColor(),
                                           drawing.getCurrentFillType(),
                                           drawing.getCurrentStroke(),
                                           drawing.getCurrentPattern(),
                                           drawing.getCurrentBrush(),
                                           drawing.getCurrentArrows());

            isPointOnShape = graphicObject.isPointOnShape(clickedPoint);

            if (isPointOnShape) {

              point1 =0;
              point2 =3;
              point3 = 1;
              point4 = 2;
              lineNumber = 4;
              onLine = 1;
            }

            graphicObject = rectObject;

            // This local shadows the field of the same name; here it only decides whether the
            // click hit anything.
            int currentControlPoint = graphicObject.getTouchedControlPoint(clickedPoint);

            if ((onLine != 1) && (currentControlPoint == -1)) {

              break;
            }else{

              canvas.getGraphics();

              onCPoint = true;
            }

            break;
          }

          // Fill starts like select: a touched group joins or toggles the selection, otherwise a
          // rubber band starts, and leftReleased applies the fill to the result.
          case DrawingConstants.fillObject: // color

            Vector newGroup1 = canvas.getTouchedGroup(clickedPoint);
            if (newGroup1 != null) { //Point in group

              if (!valnovia.getControlDown()) {

                selectedGraphics.addAll(newGroup1);
              }else if (selectedGraphics.containsAll(newGroup1)) {

                selectedGraphics.removeAll(newGroup1);
              }else{

                selectedGraphics.addAll(newGroup1);
              }
              graphicType = DrawingConstants.noObject;
            }else{
              graphicObject = new RectangleObject(clickedPoint, clickedPoint,
                                                  Color.black, null, null, null,
                                                  0, 0);

            }
            break;

          default:
            break;
        }
      }

      // Transform tools (9 and above) record the selected objects' control points for undo.
      // Drawing tools (1 to 8) record the new shape where it is added (isDegenerate and the text
      // commits). Select (0 and -1) records nothing.
      if(graphicType >= 9 ) {

        // The control points are captured from the selection as it stands at press time, before
        // the drag changes them.
        saveGraphics(selectedGraphics);
        System.out.println("got in save graphics\n");
      }
      else if (graphicType == DrawingConstants.noObject || graphicType == DrawingConstants.selectObject)
       {

           System.out.println("got in save 0 graphics\n");
      }
        canvasPage.redraw();
      // The local selection, possibly a fresh vector, replaces the canvas's selection.
      canvas.setSelectedGraphics(selectedGraphics);
    }
  }

  /**
   * Continues the gesture begun by leftPressed, switching on graphicType stored at press rather
   * than on the current tool. Move, resize, stretch, push and rotate work in steps: each event
   * takes the screen-pixel difference from currentPoint, advances currentPoint, and applies the
   * difference divided by zoom.
   */
  public void leftDragged(MouseEvent e) {

    int componentActive = components.getActiveTool();

    if (componentActive > 0) {


        Point clickedPoint = new Point(e.getX(),e.getY());
        if (componentObject != null) {
          componentObject.setEndPoint(clickedPoint);
        }
        // In component mode graphicObject was set at press, so this stretches that outline
        // rectangle in screen pixels.
        graphicObject.setSecondPoint(clickedPoint);
        canvasPage.redraw();

    }

    else {

      Point clickedPoint = new Point((int)(e.getX() / zoom), (int)(e.getY() / zoom));
      Vector selectedGraphics = canvas.getSelectedGraphics();

      if (graphicType >= 0) {

        switch (graphicType) {

          // Rubber bands and plain two-point shapes only move their second point, in model units.
          case DrawingConstants.selectObject:

            graphicObject.setSecondPoint(clickedPoint);
            break;

          case DrawingConstants.rectangleObject:
          case DrawingConstants.lineObject:
          case DrawingConstants.ellipseObject:
          case DrawingConstants.fillObject: // color

            graphicObject.setSecondPoint(clickedPoint);

            break;

          // Moving a group translates every selected object by the step since the last event; for
          // example, with zoom 2 a 10 pixel step moves each object 5 model units.
          case DrawingConstants.moveObject:
            if (moveGroup != null) {

              int deltaX = (e.getX()-currentPoint.x);
              int deltaY = (e.getY()-currentPoint.y);

              currentPoint.x = e.getX();
              currentPoint.y = e.getY();

              for (int index = 0; index < selectedGraphics.size(); index++) {

                Integer temp = (Integer)selectedGraphics.elementAt(index);
                int tempIndex = temp.intValue();
                GraphicObject gObj = canvas.getGraphic(tempIndex);
                gObj.translate(deltaX/zoom,deltaY/zoom);

              }
            }

            else
            {
              graphicObject.setSecondPoint(clickedPoint);
            }
            break;
          case DrawingConstants.reshapeObject: { // resize

            // Text range selection: the first drag replaces the blue caret line with a magenta
            // rectangle in the same place, and each event then widens it by moving control points
            // 2 and 3 horizontally.
            if (reshapeTextObject) {

              if (newObject instanceof LineObject) {

                canvas.removeGraphicObject(tempGraphicIndex);

                Vector cPoints = tempGraphic.getControlPoints();
                Point newP = new Point(clickedPoint.x,((Point)cPoints.elementAt(0)).y);
                Point newP2 = new Point(clickedPoint.x,((Point)cPoints.elementAt(2)).y);
                int currentPattern = 6;
                Vector paint = new Vector();
                paint.addElement(new Float(0));
                paint.addElement(new Float(0));
                paint.addElement(new Float(-1));
                paint.addElement(new Float(-1));

                newObject = new RectangleObject(newP, newP2,
                                                Color.magenta,Color.magenta,
                                                paint,
                                                drawing.getCurrentStroke(),
                                                currentPattern,
                                                drawing.getCurrentBrush());

                canvas.addGraphicObject(newObject,tempGraphicIndex);
                // graphicObject is cleared, so the range rectangle is held only through newObject
                // and the canvas.
                graphicObject = null;
              }

              int changeInX = (e.getX() - currentPoint.x);
              int changeInY = (e.getY() - currentPoint.y);

              currentPoint.x = e.getX();
              currentPoint.y = e.getY();

              newObject.translateControlPoint(2,(changeInX)/zoom,0);
              newObject.translateControlPoint(3,(changeInX)/zoom,0);

              Vector cPoints2 = newObject.getControlPoints();

              // keep the marker inside the text bounds
              if (((Point)cPoints2.elementAt(2)).x > tempGraphic.getMaxX()) {

                changeInX = tempGraphic.getMaxX() - ((Point)cPoints2.elementAt(2)).x;
                newObject.translateControlPoint(2,(changeInX)/zoom,0);
                newObject.translateControlPoint(3,(changeInX)/zoom,0);
              }

              if (((Point)cPoints2.elementAt(2)).x < tempGraphic.getMinX()) {

                changeInX = tempGraphic.getMinX() - ((Point)cPoints2.elementAt(2)).x;
                newObject.translateControlPoint(2,(changeInX)/zoom,0);
                newObject.translateControlPoint(3,(changeInX)/zoom,0);
              }

              break;
            }


            // A resize drag on a control point moves that one point of the object at canvas index
            // currentControlObject.
            if (currentControlObject != -1) {

              int changeInX = (e.getX() - currentPoint.x);
              int changeInY = (e.getY() - currentPoint.y);

              currentPoint.x = e.getX();
              currentPoint.y = e.getY();

              GraphicObject gObj = canvas.getGraphic(currentControlObject);
              gObj.translateControlPoint(currentControlPoint,
                                         (changeInX)/zoom,
                                         (changeInY)/zoom);
            }

            break;
          }


          // Stretch changes only the frame in graphicObject during the drag; the selected objects
          // are scaled at release.
          case DrawingConstants.stretchObject: {

            int changeInX = (e.getX() - currentPoint.x);
            int changeInY = (e.getY() - currentPoint.y);

            currentPoint.x = e.getX();
            currentPoint.y = e.getY();

            boolean doChangeX;

            Vector temp = graphicObject.getControlPoints();
            // tempSize is the last valid control-point index of the frame.
            int tempSize = temp.size() - 1;

            // Corner drag: the neighbours before and after the point wrap around the list. With
            // four points (tempSize 3), point 0 has neighbours 3 and 1 and point 3 has neighbours
            // 2 and 0.
            if (currentControlPoint != -1) {

              int currentControlPointA = 0;
              int currentControlPointB = 0;
              if (currentControlPoint == tempSize) {

                currentControlPointB = 0;
                currentControlPointA = currentControlPoint - 1;
              }else if (currentControlPoint == 0) {

                currentControlPointB = currentControlPoint + 1;
                currentControlPointA = tempSize;
              }else {

                currentControlPointB = currentControlPoint + 1;
                currentControlPointA = currentControlPoint - 1;
              }

              Point controlPoint = (Point)temp.elementAt(currentControlPoint);
              Point controlPointA = (Point)temp.elementAt(currentControlPointA);
              Point controlPointB = (Point)temp.elementAt(currentControlPointB);

             // A neighbour sharing the corner's x follows only in x, one sharing its y follows
             // only in y, so an axis-aligned frame stays axis-aligned; any other neighbour moves
             // with the corner in both directions.
             if ((controlPoint.x == controlPointA.x) && (controlPoint.y!=controlPointA.y)) {

               graphicObject.translateControlPoint(currentControlPointA,(changeInX)/zoom,0);
             }else if ((controlPoint.x != controlPointA.x) && (controlPoint.y==controlPointA.y)) {

               graphicObject.translateControlPoint(currentControlPointA,0,(changeInY)/zoom);
             }else {

               graphicObject.translateControlPoint(currentControlPointA,(changeInX)/zoom,(changeInY)/zoom);
             }

             if ((controlPoint.x == controlPointB.x) && (controlPoint.y!=controlPointB.y)) {

                 graphicObject.translateControlPoint(currentControlPointB,(changeInX)/zoom,0);
             }else if ((controlPoint.x != controlPointB.x) && (controlPoint.y==controlPointB.y)) {

                 graphicObject.translateControlPoint(currentControlPointB,0,(changeInY)/zoom);
             }else {

                 graphicObject.translateControlPoint(currentControlPointB,(changeInX)/zoom,(changeInY)/zoom);
             }
              graphicObject.translateControlPoint(currentControlPoint,(changeInX)/zoom, (changeInY)/zoom);

            } // Control Point!=-1

            // Edge drag: an edge whose two ends share x moves sideways, any other edge moves up or
            // down, and both of its ends move together.
            if (onLine == 1) {

              doChangeX = false;

              if (((Point)temp.elementAt(point1)).x == ((Point)temp.elementAt(point2)).x) {

                doChangeX = true;
              }

              if (doChangeX == true) {

               graphicObject.translateControlPoint(point1,(changeInX)/zoom,0);
               graphicObject.translateControlPoint(point2,(changeInX)/zoom,0);

              }else {

                graphicObject.translateControlPoint(point1,0,(changeInY)/zoom);
                graphicObject.translateControlPoint(point2,0,(changeInY)/zoom);
              }
            }
            break;
          }

          case DrawingConstants.rotateObject: {

            // rotateSelectedFromPoints gets the previous and current pointer positions, both in
            // model units.
            Point oldPoint = new Point();
            oldPoint.x = (int)(currentPoint.x/zoom);
            oldPoint.y = (int)(currentPoint.y/zoom);

            // currentPoint stays in screen coordinates, as leftPressed and leftReleased use it.
            currentPoint = e.getPoint();

            canvas.rotateSelectedFromPoints(oldPoint,clickedPoint);

            break;
          }

          case DrawingConstants.scaleObject: { // push

            int changeInX = (e.getX() - currentPoint.x);
            int changeInY = (e.getY() - currentPoint.y);

            currentPoint.x = e.getX();
            currentPoint.y = e.getY();

            boolean doChangeX;

            Vector temp = graphicObject.getControlPoints();

            // The hit edge follows the drag, the opposite edge moves the opposite way, and each
            // corner's other coordinate shifts by the same amount with signs set per corner, so
            // width and height change together around the centre. For example, for edge 1 and a 4
            // pixel step at zoom 1, points 0 and 1 move by (4, 4) and (4, -4), and points 3 and 2
            // by (-4, 4) and (-4, -4).
            if (onLine == 1) {

              doChangeX = false;

              if (((Point)temp.elementAt(point1)).x == ((Point)temp.elementAt(point2)).x) {

                doChangeX = true;
              }

              // When the hit edge's ends share x only edges 1 and 3 are handled, driven by the x
              // step; otherwise only edges 2 and 4 are, driven by the y step.
              if (doChangeX == true) { //push in X

                if (lineNumber == 1) {

                  graphicObject.translateControlPoint(point1,(changeInX)/zoom,(changeInX)/zoom);
                  graphicObject.translateControlPoint(point2,(changeInX)/zoom,(-changeInX)/zoom);
                  graphicObject.translateControlPoint(point3,(-changeInX)/zoom,(changeInX)/zoom);
                  graphicObject.translateControlPoint(point4,(-changeInX)/zoom,(-changeInX)/zoom);
                }else if (lineNumber == 3) {

                  graphicObject.translateControlPoint(point1,(changeInX)/zoom,(-changeInX)/zoom);
                  graphicObject.translateControlPoint(point2,(changeInX)/zoom,(changeInX)/zoom);
                  graphicObject.translateControlPoint(point3,(-changeInX)/zoom,(-changeInX)/zoom);
                  graphicObject.translateControlPoint(point4,(-changeInX)/zoom,(changeInX)/zoom);
                }
              }else {

                if (lineNumber == 2) {

                  graphicObject.translateControlPoint(point1,(-changeInY)/zoom,changeInY/zoom);
                  graphicObject.translateControlPoint(point2,(changeInY)/zoom,changeInY/zoom);
                  graphicObject.translateControlPoint(point3,(-changeInY)/zoom,-changeInY/zoom);
                  graphicObject.translateControlPoint(point4,(changeInY)/zoom,-changeInY/zoom);
                }else if (lineNumber == 4) {

                  graphicObject.translateControlPoint(point1,(changeInY)/zoom,changeInY/zoom);
                  graphicObject.translateControlPoint(point2,(-changeInY)/zoom,changeInY/zoom);
                  graphicObject.translateControlPoint(point3,(changeInY)/zoom,-changeInY/zoom);
                  graphicObject.translateControlPoint(point4,(-changeInY)/zoom,-changeInY/zoom);
                }
              }
            }
            break;
          }
        }
      }

      canvasPage.redraw();

      canvas.setSelectedGraphics(selectedGraphics);
    }
  }

  /**
   * Finishes the gesture. In component mode it completes the component made at press; otherwise,
   * for graphicType 0 or more, it commits what the drag built: a selection, a new shape, text to
   * edit, a final translation, or a stretch or push scale of the selection. It ends by resyncing
   * graphicType with the drawing's active tool and writing the selection back.
   */
  public void leftReleased(MouseEvent e) {
    if (components.getActiveTool() > 0) {

      Point clickedPoint = new Point(e.getX(),e.getY());

      componentType = components.getActiveTool();

      // Type 1 relies on the arrow created at press; once its end point is set, it checks which
      // selected components it connects on the canvas.
      if (componentType == 1) {

        componentObject.setEndPoint(clickedPoint);
        System.out.println("Arrows begin point "+componentObject.getBeginPoint());
        System.out.println("Arrows endpoint "+componentObject.getEndPoint());
        ((ArrowObject)componentObject).checkSelectedComponents(canvas);
      }
      else if (componentObject != null) {

        componentObject.setEndPoint(clickedPoint);
        // The window observes the component, then compose builds its Swing container, which is
        // added to the page and laid out.
        componentObject.addObserver(this);
        componentObject.compose();

        canvasPage.add(componentObject.getContainer());
        canvasPage.revalidate();
      }

      graphicObject = null;
      canvasPage.redraw();
    }
    else {

      Point clickedPoint = new Point((int)(e.getX() / zoom), (int)(e.getY()/zoom));
      Vector selectedGraphics = canvas.getSelectedGraphics();

      if (graphicType >= 0) {

        int index;
        // Any release with a tool at 0 or above marks the canvas as needing a save.
        canvas.setNeedSave(true);

        switch (graphicType) {

          case DrawingConstants.selectObject:

            // The selection polygon runs from the press point to the release point, both in model
            // units. For example, pressing at (20, 20) and releasing at (100, 60) at zoom 2 gives
            // corners (10, 10), (10, 30), (50, 30) and (50, 10).
            Polygon tempRectangle = new Polygon();
            Vector tempGraphList = canvas.getGraphics();
            tempRectangle.addPoint((int)(currentPoint.x/zoom),
                                   (int)(currentPoint.y/zoom));
            tempRectangle.addPoint((int)(currentPoint.x/zoom),
                                   (int)(e.getY()/zoom));
            tempRectangle.addPoint((int)(e.getX()/zoom),
                                   (int)(e.getY()/zoom));
            tempRectangle.addPoint((int)(e.getX()/zoom),
                                   (int)(currentPoint.y/zoom));


            if (!valnovia.getControlDown()) {

              selectedGraphics = new Vector();
            }

            for (index = 0; index < tempGraphList.size(); index++) {

               GraphicObject tempGraphic = (GraphicObject)tempGraphList.elementAt(index);

              // Objects inside the polygon are added by their canvas index, and an index already
              // selected is not added twice.
              if ((tempGraphic.containedIn(tempRectangle))&&(!selectedGraphics.contains(new Integer(index)))) {

                selectedGraphics.addElement(new Integer(index));
              }
            }

            graphicObject = null;
            break;


          // The rectangle case falls through to line and ellipse, which share the commit.
          case DrawingConstants.rectangleObject:
            System.out.println("leftRelease for Rectangle");
          case DrawingConstants.lineObject:

          case DrawingConstants.ellipseObject:

            // The canvas is cloned into undoBuffer before the shape is added.
            saveCanvasState();

            // With the grid on, GriddedGraphicObject snaps the shape to the grid spacing, and a
            // null result means nothing is added. isDegenerate then adds the shape, with an undo
            // command, only when its first two control points differ, so a click with no drag
            // leaves nothing.
            if (getGridOn()) {

              GriddedGraphicObject ggo = new GriddedGraphicObject(this);
              int gridScaleX = getGridX();
              int gridScaleY = getGridY();

              graphicObject = ggo.gridTheGraphicObject(graphicObject,gridScaleX,gridScaleY);

              if (graphicObject != null) {

                isDegenerate(graphicObject);
              }

            }else {

              isDegenerate(graphicObject);
            }
            graphicObject = null;

            break;

          // Text: a new TextObject holding only the caret '|' is placed at the release point and
          // is not in the canvas yet; keys reach it through passKeyEvent, and Enter or the next
          // press commits it.
          case DrawingConstants.textObject:

            // If the style lookup throws, the font from the previous text stays in temp and is
            // used again.
            try {
              temp = (valnovia.getCommandsMenu()).getStyle().getFontType();
            } catch (Exception e1) {

            }

            // The point is recomputed from the event in model units.
            clickedPoint = new Point((int)(e.getX() / zoom), (int)(e.getY() / zoom));

            graphicObject = new TextObject(new Point2D.Double(clickedPoint.getX(),
                                                              clickedPoint.getY()),
                                           drawing.getCurrentColor(),
                                           drawing.getCurrentBackgroundColor(),
                                           drawing.getCurrentFillType(),
                                           drawing.getCurrentStroke(),
                                           0,
                                           drawing.getCurrentBrush(), "|",
                                           temp, 0);

            int s = (valnovia.getCommandsMenu()).getStyle().getFontSize();
            int sID = (valnovia.getCommandsMenu()).getStyle().getFontSizeID();
            ((TextObject)graphicObject).setFontSize(s,sID);

            ((TextObject)graphicObject).setFontStyle((valnovia.getCommandsMenu()).getStyle().getFontStyle());


            // textX and textY remember where this text starts, in model units, so Enter can place
            // the next line below it.
            textX = clickedPoint.getX();
            textY = clickedPoint.getY();

            // The line height is measured at the unzoomed font size, in model units as textY is.
            // Enter in passKeyEvent adds it to textY to start the next line.
            Rectangle bounds = ((TextObject)graphicObject).getTextSize(temp, new Point2D.Double(textX, textY));

            textH = bounds.getHeight();

            break;


          // The last step since the final drag event is applied as well, and the tool kept in
          // oldActive is restored when the press was on a group.
          case DrawingConstants.moveObject:
            int delta2X = (e.getX()-currentPoint.x);
            int delta2Y = (e.getY()-currentPoint.y);

            currentPoint.x = e.getX();
            currentPoint.y = e.getY();

            for (index = 0; index < selectedGraphics.size(); index++) {

              Integer temp2 = (Integer)selectedGraphics.elementAt(index);
              int tempIndex = temp2.intValue();
              GraphicObject gObj = canvas.getGraphic(tempIndex);
              gObj.translate(delta2X/zoom, delta2Y/zoom);
            }
            if (moveGroup != null) {
                drawing.setActiveTool(oldActive);
            }
            break;
          // The final step is applied to the dragged point and the control-point state is cleared,
          // so a later drag that hits nothing moves nothing.
          case DrawingConstants.reshapeObject: // resize


            if (currentControlObject != -1) {

              int changeInX = (e.getX() - currentPoint.x);
              int changeInY = (e.getY() - currentPoint.y);

              currentPoint.x = e.getX();
              currentPoint.y = e.getY();

              GraphicObject gObj = canvas.getGraphic(currentControlObject);
              gObj.translateControlPoint(currentControlPoint,
                                         (changeInX)/zoom,
                                         (changeInY)/zoom);

              currentControlObject = -1;
              currentControlPoint = -1;
            }

            break;

          case DrawingConstants.stretchObject: {

            // Only a release after an edge hit scales the selection; a drag that started on a
            // corner alone goes to the else branch and the frame is dropped.
            if ((currentControlObject != -1) && (onLine == 1)) {

              int changeInX = (e.getX() - currentPoint.x);
              int changeInY = (e.getY() - currentPoint.y);

              currentPoint.x = e.getX();
              currentPoint.y = e.getY();

              Vector cPoints = graphicObject.getControlPoints();
              Vector cPoints2= tempGraphic.getControlPoints();

              Point tempMid = tempGraphic.getMidPoint();
              int gX = 0;
              int gY = 0;
              int tX = 0;
              int tY = 0;

              int setPoint = 0;

              // xdiff and ydiff are the stretched frame's size, xdiff2 and ydiff2 the original's,
              // giving one ratio per axis; for example, a frame widened from 100 to 150 gives
              // theChangeX 1.5.
              int xdiff = graphicObject.getMaxX() - graphicObject.getMinX();
              int xdiff2 = tempGraphic.getMaxX() - tempGraphic.getMinX();

              int ydiff = graphicObject.getMaxY() - graphicObject.getMinY();
              int ydiff2 = tempGraphic.getMaxY() - tempGraphic.getMinY();

              double theChangeX;
              double theChangeY;

             if (tempGraphic instanceof ImageObject) {

               tempGraphic.copyControlPoints(cPoints);
               tempGraphic.setShape();

               tempGraphic.setHeight(ydiff);
               tempGraphic.setWidth(xdiff);
             }else if (tempGraphic instanceof TextObject) {

             }else {

  			   theChangeX = (double)xdiff / (double)xdiff2;
  			   theChangeY = (double)ydiff / (double)ydiff2;

               // find the corner that stays fixed
               if (graphicObject.getMaxX()==tempGraphic.getMaxX()) {

                 if (graphicObject.getMaxY() == tempGraphic.getMaxY()) {

                   gX = graphicObject.getMaxX();
                   gY = graphicObject.getMaxY();
 				   setPoint = 1;
                 }else if (graphicObject.getMinY() == tempGraphic.getMinY()) {

                   gX = graphicObject.getMaxX();
                   gY = graphicObject.getMinY();
 				   setPoint = 2;
                 }
               }else if (graphicObject.getMinX()==tempGraphic.getMinX()) {

                 if (graphicObject.getMaxY() == tempGraphic.getMaxY()) {

                   gX = graphicObject.getMinX();
                   gY = graphicObject.getMaxY();
 				   setPoint = 3;
                 }else if (graphicObject.getMinY() == tempGraphic.getMinY()) {

                   gX = graphicObject.getMinX();
                   gY = graphicObject.getMinY();
 				   setPoint = 4;
                 }
               }else {

                 System.out.println("no pinpoint");
               }

               // Each selected object is scaled about its own midpoint and then shifted so its own
               // corner matching setPoint returns to where it was, as if scaled from that corner.
               // For example, with setPoint 4 and both ratios 1.5, an object from (10, 10) to (50,
               // 30) becomes (0, 5) to (60, 35) around its midpoint and is shifted by (10, 5) to
               // span (10, 10) to (70, 40).
               for (index = 0; index < selectedGraphics.size(); index++) {


                 Integer temp2 = (Integer)selectedGraphics.elementAt(index);
                 int tempIndex = temp2.intValue();
                 // tempGraphic is reused for each selected object in turn and cleared after the
                 // loop.
                 tempGraphic = canvas.getGraphic(tempIndex);

                 Point oldMid2 = tempGraphic.getMidPoint();

                 //Need to reset
                 if (setPoint == 1) {

                   gX = tempGraphic.getMaxX();
                   gY = tempGraphic.getMaxY();
                 }else if (setPoint == 2) {

                   gX = tempGraphic.getMaxX();
                   gY = tempGraphic.getMinY();
                 }else if (setPoint == 3) {

                   gX = tempGraphic.getMinX();
                   gY = tempGraphic.getMaxY();
                 }else if (setPoint == 4) {

                   gX = tempGraphic.getMinX();
                   gY = tempGraphic.getMinY();
                 }else {

                   System.out.println("no setPoint");
                 }
                 //done with resetting

                 if (tempGraphic instanceof ImageObject){

                   tempGraphic.copyControlPoints(cPoints);
                   tempGraphic.setShape();

                   tempGraphic.setHeight(ydiff);
                   tempGraphic.setWidth(xdiff);
                 }else if (tempGraphic instanceof TextObject) {

                 }else {

              tempGraphic.scale(theChangeX,theChangeY);
              Point newMid = tempGraphic.getMidPoint();

              int moveX = newMid.x - oldMid2.x;
              int moveY = newMid.y - oldMid2.y;

                   tempGraphic.translate(-1*moveX,-1*moveY);


                   //need to reset so that scaling relative to corner point
                   if (setPoint == 1) {

                     tX = tempGraphic.getMaxX();
                     tY = tempGraphic.getMaxY();
                   }else if (setPoint == 2) {

                     tX = tempGraphic.getMaxX();
                     tY = tempGraphic.getMinY();
                   }else if (setPoint == 3) {

                     tX = tempGraphic.getMinX();
                     tY = tempGraphic.getMaxY();
                   }else if (setPoint == 4) {

                     tX = tempGraphic.getMinX();
                     tY = tempGraphic.getMinY();
                   }else {

                     System.out.println("no setPoint");
                   }
                   //done with resetting

                   moveX = tX - gX;
           		   moveY = tY - gY;

         		   tempGraphic.translate(-1*moveX,-1*moveY);
                 }
               }
               // The fixed corner is cleared once every shape of the selection is pinned to it.
               setPoint = 0;
             }


            currentControlObject = -1;
            currentControlPoint = -1;
            onLine = 0;
            point2 = 0;
            point1 = 0;

            graphicObject = null;
            tempGraphic = null;

              // The stretch ends with an empty selection, which is written to the canvas at the
              // end of the method.
              selectedGraphics = new Vector();
             }else{

              graphicObject = null;
            }

            break;

          }
          case DrawingConstants.rotateObject: {


            // The final pointer step since the last drag event is applied to each selected object
            // as a translation divided by zoom.
            int delta3X = (e.getX()-currentPoint.x);
            int delta3Y = (e.getY()-currentPoint.y);

            currentPoint.x = e.getX();
            currentPoint.y = e.getY();

            for (index = 0; index < selectedGraphics.size(); index++) {

              Integer temp2 = (Integer)selectedGraphics.elementAt(index);
              int tempIndex = temp2.intValue();
              GraphicObject gObj = canvas.getGraphic(tempIndex);

              if (graphicType == DrawingConstants.imageObject) {

                canvas.rotateSelectedFromPoints(currentPoint,currentPoint);
              }else {
                gObj.translate(delta3X/zoom, delta3Y/zoom);
              }
            }
            break;
          }

          case DrawingConstants.scaleObject: { // push

            // Push uses only the width ratio for both axes, so objects keep their proportions; for
            // example, a frame narrowed from 100 to 80 scales every object by 0.8 about its own
            // midpoint. Images take the frame's control points and size, and text is left alone.
            if ((currentControlObject != -1) && (onLine == 1)) {

              Vector cPoints = graphicObject.getControlPoints();
              Vector cPoints2= tempGraphic.getControlPoints();

              int xdiff = graphicObject.getMaxX() - graphicObject.getMinX();
              int xdiff2 = tempGraphic.getMaxX() - tempGraphic.getMinX();

              int ydiff = graphicObject.getMaxY() - graphicObject.getMinY();

              double theChange = (double)xdiff / (double)xdiff2;

              for (index = 0; index < selectedGraphics.size(); index++) {

                Integer temp2 = (Integer)selectedGraphics.elementAt(index);
                int tempIndex = temp2.intValue();
                tempGraphic = canvas.getGraphic(tempIndex);

                Point oldMid2 = tempGraphic.getMidPoint();

                if (tempGraphic instanceof ImageObject){

                  tempGraphic.copyControlPoints(cPoints);
                  tempGraphic.setShape();

                  tempGraphic.setHeight(ydiff);
                  tempGraphic.setWidth(xdiff);
                }else  if (tempGraphic instanceof TextObject) {

                }else {

                 tempGraphic.scale(theChange,theChange);
                 Point newMid = tempGraphic.getMidPoint();

                 int moveX = newMid.x - oldMid2.x;
                 int moveY = newMid.y - oldMid2.y;

                 tempGraphic.translate(-1*moveX,-1*moveY);
                }

              }
            currentControlObject = -1;
            currentControlPoint = -1;
            point2 = 0;
            point1 = 0;
            onLine = 0;
            graphicObject = null;
            rectObject = null;

            }else{

              graphicObject = null;
            }
            break;

          }

          // Fill selects by rubber band exactly as select does, then applies the style fill to the
          // result.
          case DrawingConstants.fillObject: // color

          Polygon tempRectangle2 = new Polygon();
          Vector tempGraphList2 = canvas.getGraphics();
          tempRectangle2.addPoint((int)(currentPoint.x/zoom),
                                 (int)(currentPoint.y/zoom));
          tempRectangle2.addPoint((int)(currentPoint.x/zoom),
                                 (int)(e.getY()/zoom));
          tempRectangle2.addPoint((int)(e.getX()/zoom),
                                 (int)(e.getY()/zoom));
          tempRectangle2.addPoint((int)(e.getX()/zoom),
                                 (int)(currentPoint.y/zoom));


          if (!valnovia.getControlDown()) {

            selectedGraphics = new Vector();
          }

          for (index = 0; index < tempGraphList2.size(); index++) {

             GraphicObject tempGraphic = (GraphicObject)tempGraphList2.elementAt(index);

            if ((tempGraphic.containedIn(tempRectangle2))&&(!selectedGraphics.contains(new Integer(index)))) {

              selectedGraphics.addElement(new Integer(index));
            }
          }


          graphicObject = null;

          Style style = (valnovia.getCommandsMenu()).getStyle();

          // Style fills the canvas's selection, so it is set first.
          canvas.setSelectedGraphics(selectedGraphics);
          style.styleFill(6);


          break;

         // Image: a file chooser opens on the last stored path; after approval the path is
         // remembered and an ImageObject is made at the release point.
         case DrawingConstants.imageObject:

         JFileChooser fileChooser = new JFileChooser();
         fileChooser.setBounds(100, 100, 300, 300);
         fileChooser.setCurrentDirectory(new File (getCurrentDir()));
         FileImageFilter fileImageFilter = new FileImageFilter();
         fileChooser.setFileFilter(fileImageFilter);

         int returnVal = fileChooser.showOpenDialog(window);

         if(returnVal== JFileChooser.APPROVE_OPTION)
         {
         // The full path of the chosen file, not just its folder, is stored as the current
         // directory for the next chooser.
         setCurrentDir(fileChooser.getSelectedFile().getAbsolutePath());
         fileChooser.getSelectedFile().getAbsolutePath();

         Vector newV = new Vector();

         String imageName= fileChooser.getSelectedFile().getAbsolutePath();
         System.out.println("the image is "+imageName);
         graphicObject=new ImageObject(canvasPage, clickedPoint,
                                       fileChooser.getSelectedFile().getAbsolutePath(),
                                       drawing.getCurrentColor(),
                                       drawing.getCurrentBackgroundColor(),newV,
                                       drawing.getCurrentFillType(),
                                       drawing.getCurrentStroke(),
                                       drawing.getCurrentPattern(),
                                       drawing.getCurrentBrush() );

         // An image that could not be read has width -1 and is not placed.
         if (graphicObject.getWidth() >= 0)
         {
         // saveGraphicObject runs before the add, so its command holds the layer size from before
         // the image joins.
         saveCanvasState();
         saveGraphicObject();
         canvas.addGraphicObject(graphicObject);
         }
         graphicObject=null;
         }
         break;


          default:

            break;
        }
      }

      canvasPage.redraw();

      // graphicType is read again from the drawing, so a tool change made during the gesture, such
      // as the move restore, applies from the next event on.
      graphicType=drawing.getActiveTool();//resync with the drawing's active tool

      canvas.setSelectedGraphics(selectedGraphics);
    }
  }

  /**
   * While a multi-point shape is pending (graphicType 5 to 8), its trailing point follows the
   * pointer between presses, previewing the next segment.
   */
  public void normalDraged(MouseEvent e) {
    Point clickedPoint = new Point((int)(e.getX()/zoom), (int)(e.getY()/zoom));

    if ((graphicType >= 5) && (graphicObject != null) &&
        (graphicType <= 8)) {

      graphicObject.setLastPoint(clickedPoint);

      canvasPage.redraw();
    }
  }

  /**
   * A right press on a pending shape (graphicType 5 to 8) ends it: the trailing point goes to the
   * click, the canvas is snapshotted, and the shape is snapped when the grid is on and added
   * unless its first two control points are equal.
   */
  public void rightPressed(MouseEvent e) {
    if ((graphicType >= 5) && (graphicObject != null) &&
        (graphicType <= 8)) {

      Point clickedPoint = new Point((int)(e.getX()/zoom), (int)(e.getY()/zoom));

      saveCanvasState();

      graphicObject.setLastPoint(clickedPoint);
      saveCanvasState();

      if (getGridOn()) {

        GriddedGraphicObject ggo = new GriddedGraphicObject(this);
        int gridScaleX = getGridX();
        int gridScaleY = getGridY();

        graphicObject = ggo.gridTheGraphicObject(graphicObject,gridScaleX,gridScaleY);

        if (graphicObject != null) {

          isDegenerate(graphicObject);
        }

      }else {

        isDegenerate(graphicObject);
      }
      graphicObject = null;
    }
  }

  /**
   * Removes any text-edit marker, pushes a clone of the canvas onto undoBuffer, enables undo and
   * disables redo in the edit menu, and starts a new redo buffer. The buffer keeps at most 10
   * clones: the 11th push drops the oldest.
   */
  public void saveCanvasState() {

    if (tempGraphicIndex >= 0) {

      canvas.removeGraphicObject(tempGraphicIndex);
    }

    tempGraphic = null;
    newObject = null;
    tempGraphicIndex = -1;

    undoBuffer.addElement(canvas.clone());

    if (undoBuffer.size() > 10) {

      undoBuffer.removeElementAt(0);
    }

    ((valnovia.getProtoJUI()).getCommandsMenuUI()).getEditUI().getEditMenu().
                                                            setUndoActive(true);
    ((valnovia.getProtoJUI()).getCommandsMenuUI()).getEditUI().getEditMenu().
                                                            setRedoActive(false);

    redoBuffer = new Vector();
  }

  public void setCommandList(CommandList commandList)
  {
    this.commandList = commandList;
  }

  //used for move, rotate and resize
  public void saveGraphics(Vector graphics) {

    // Records command 1 with two parallel lists: entry i of pointsList holds copies of the control
    // points of the object at entry i of movedList, as they are before the gesture.
    Vector sGraphics = graphics;
    movedList = new Vector();
    pointsList = new Vector();

    for (int i = 0; i < sGraphics.size(); i++) {

      Integer temp = (Integer)sGraphics.elementAt(i);
      int tempIndex = temp.intValue();
      GraphicObject gObj = canvas.getGraphic(tempIndex);

      movedList.add(gObj);

      // Copies, since Reshape moves the object's own Points in place.
      Vector points = new Vector();
      for (Object point : gObj.getControlPoints()) points.add(new Point((Point)point));
      pointsList.add(points);
    }

    Vector nVector = new Vector();

    commandList.insertCommand(1,movedList,pointsList,nVector,nVector);

    ((valnovia.getProtoJUI()).getCommandsMenuUI()).getEditUI().getEditMenu().
                                                            setUndoActive(true);

  }

   public void saveSelectedGraphics(Vector graphics) {

     Vector selectedGraphics = graphics;

     if (selectedGraphics.size() < 0) {

	 System.out.println("null graphics");

       Vector nVector = new Vector();

       nVector.add(canvas.getSelectedGraphics());

       nVector.add(selectedGraphics);

       commandList.insertCommand(6,nVector,nVector,nVector,nVector);

       ((valnovia.getProtoJUI()).getCommandsMenuUI()).getEditUI().getEditMenu().
                                                               setUndoActive(true);
     }
  }

  /**
   * Records command 4 holding the current layer size; every caller here runs it just before
   * addGraphicObject, so the size is the count without the new object.
   */
  public void saveGraphicObject() {

    Vector nVector = new Vector();

    int size = canvas.getCurrentLayerSize();

    System.out.println("size is"+size);

    nVector.add(new Integer(size));

    commandList.insertCommand(4, nVector, nVector, nVector, nVector);

    ((valnovia.getProtoJUI()).getCommandsMenuUI()).getEditUI().getEditMenu().
                                                            setUndoActive(true);
  }

  /**
   * The fourth argument repeats sList; only savePattern and saveTextSize pass aList through.
   * Command codes: 2 color, 3 brush, 5 back color, 7 pattern, 8 font, 9 size, 10 style.
   */
  public void saveBrush(Vector gList, Vector sList, Vector aList, Vector bList) {

    commandList.insertCommand(3,gList,sList,sList,sList);

    ((valnovia.getProtoJUI()).getCommandsMenuUI()).getEditUI().getEditMenu().
                                                            setUndoActive(true);

  }

  public void savePattern(Vector gList, Vector sList, Vector aList, Vector bList) {

    commandList.insertCommand(7,gList,sList,aList,sList);

    ((valnovia.getProtoJUI()).getCommandsMenuUI()).getEditUI().getEditMenu().
                                                            setUndoActive(true);
  }

  public void saveColor(Vector gList, Vector sList, Vector aList, Vector bList) {

    commandList.insertCommand(2,gList,sList,sList,sList);

    ((valnovia.getProtoJUI()).getCommandsMenuUI()).getEditUI().getEditMenu().
                                                            setUndoActive(true);
  }

  public void saveBackColor(Vector gList, Vector sList, Vector aList, Vector bList) {

    commandList.insertCommand(5,gList,sList,sList,sList);

    ((valnovia.getProtoJUI()).getCommandsMenuUI()).getEditUI().getEditMenu().
                                                            setUndoActive(true);
  }

  public void saveTextFont(Vector gList, Vector sList, Vector aList, Vector bList) {

    commandList.insertCommand(8,gList,sList,sList,sList);

   ((valnovia.getProtoJUI()).getCommandsMenuUI()).getEditUI().getEditMenu().
                                                           setUndoActive(true);
 }

  public void saveTextSize(Vector gList, Vector sList, Vector aList, Vector bList) {

    commandList.insertCommand(9,gList,sList,aList,sList);

    ((valnovia.getProtoJUI()).getCommandsMenuUI()).getEditUI().getEditMenu().
                                                            setUndoActive(true);
  }

  public void saveTextStyle(Vector gList, Vector sList, Vector aList, Vector bList) {

    commandList.insertCommand(10,gList,sList,sList,sList);

    ((valnovia.getProtoJUI()).getCommandsMenuUI()).getEditUI().getEditMenu().
                                                            setUndoActive(true);
  }

  /**
   * Steps back one command in commandList and redraws so the change shows.
   */
  public void undoLastAction() {

    commandList.undoCommand();

    canvasPage.redraw();

  }

  public void redoLastUndo()
  {
    commandList.redoCommand();

    canvasPage.redraw();

  }

  /**
   * The text-edit marker is removed before selectAll, so it is no longer among the canvas graphics
   * at that point.
   */
  public void setAllSelected() {

    if (tempGraphicIndex >= 0) {

      canvas.removeGraphicObject(tempGraphicIndex);
    }

    tempGraphic = null;
    newObject = null;
    tempGraphicIndex = -1;

    canvas.selectAll();
    canvasPage.redraw();
  }

  public Vector getSelectedGraphics() {

    return canvas.getSelectedGraphics();
  }

  public int getGraphicType() {

    return graphicType;
  }

  public GraphicObject getGraphicObject() {

    return graphicObject;
  }

  public ComponentObject getComponentObject()
  {
    return componentObject;
  }

  public Canvas getCanvas() {

    return canvas;
  }

  public boolean getNeedSave() {

    return canvas.getNeedSave();
  }

  public Point getCurrentPoint() {

    return currentPoint;
  }

  public void setValnoVia(ValnoVia valnovia) {

    this.valnovia = valnovia;
  }

  public ValnoVia getValnoVia() {

    return valnovia;
  }

  public Drawing getDrawing() {

    return drawing;
  }

  public Components getComponents()
  {
    return components;
  }

  public void setNeedSave(boolean trueorfalse) {

    canvas.setNeedSave(trueorfalse);
  }

  /**
   * Cascades windows: each index step moves the frame 20 pixels right and down, repeating every 5;
   * for example, x = 7 gives 7 % 5 = 2 and a frame at (190, 150).
   */
  public void setWindow(int x) {

    window.setBounds(150 + (x % 5) * 20, 110 + (x % 5) * 20, Width, Height);
  }

  public void setWindowTitle(String title) {

    window.setTitle(title);
  }

  /**
   * Needed because the close button is set to do nothing.
   */
  public void closeWindow() {
    window.dispose();
  }

  public void redrawPage() {

    canvasPage.redraw();
  }

  public Dimension getWindowSize() {

    return window.getSize();
  }

  /**
   * Edits text from key events. With the text tool and a pending TextObject, the text ends in a
   * caret '|' that each key keeps last. With the resize tool, keys edit the text in tempGraphic at
   * the marker in newObject, where a blue LineObject is a caret position and a RectangleObject a
   * range; calls that return a new range object have it replace the marker at tempGraphicIndex.
   */
  public void passKeyEvent(KeyEvent e) {

    if ((valnovia.getDrawing().getActiveTool() == DrawingConstants.textObject)||
        (graphicObject instanceof TextObject)||
         (tempGraphic instanceof TextObject)) {



      // text tool, once a click has started a text
      if (valnovia.getDrawing().getActiveTool() == DrawingConstants.textObject && graphicObject != null) {

        switch (e.getKeyCode()) {

          // Backspace removes the caret and the character before it, then puts the caret back.
          case KeyEvent.VK_BACK_SPACE:

            ((TextObject)graphicObject).deleteChar();
            ((TextObject)graphicObject).deleteChar();
            ((TextObject)graphicObject).appendText('|');
            canvasPage.redraw();

            break;

          case KeyEvent.VK_ENTER:

            // Text made only of the caret is dropped; otherwise the caret is stripped and the line
            // is committed with an undo snapshot and command.
            if (((TextObject)graphicObject).getChar(0) != '|') {

              ((TextObject)graphicObject).deleteChar();
              saveCanvasState();
              saveGraphicObject();
              canvas.addGraphicObject(graphicObject);

              canvasPage.redraw();
            }else{

              ((TextObject)graphicObject).deleteChar();
            }

            graphicObject = null;

            Font temp = null;
            temp= (valnovia.getCommandsMenu()).getStyle().getFontType();

            // The next line starts textH below the last one and textY advances to match; for
            // example, with textY 100 and textH 16 the new text starts at 116 and textY becomes
            // 116.
            graphicObject = new TextObject(new Point2D.Double(textX, textY+textH),
                                                              drawing.getCurrentColor(),
                                                              drawing.getCurrentBackgroundColor(),
                                                              drawing.getCurrentFillType(),
                                                              drawing.getCurrentStroke(),
                                                              0,
                                                              drawing.getCurrentBrush(), "|",
                                                              temp, 0);

            int s = (valnovia.getCommandsMenu()).getStyle().getFontSize();
            int sID = (valnovia.getCommandsMenu()).getStyle().getFontSizeID();
            ((TextObject)graphicObject).setFontSize(s,sID);
            ((TextObject)graphicObject).setFontStyle((valnovia.getCommandsMenu()).getStyle().getFontStyle());

            textY += textH;
            canvasPage.redraw();

            break;

          // Any other key replaces the caret with its character and appends a new caret.
          default:

            ((TextObject)graphicObject).deleteChar();
            ((TextObject)graphicObject).appendText(e.getKeyChar());
            ((TextObject)graphicObject).appendText('|');

            canvasPage.redraw();
        }
      // resize tool, editing existing text
      }else if (valnovia.getDrawing().getActiveTool() == DrawingConstants.reshapeObject) {

        switch (e.getKeyCode()) {

          case KeyEvent.VK_BACK_SPACE:

            if ((tempGraphic != null) && (newObject instanceof LineObject)){

              ((TextObject)tempGraphic).deleteCharAtLinePosition((LineObject)newObject);
            }else if ((tempGraphic != null) && (newObject instanceof RectangleObject)) {

              // The returned object becomes the new range marker in place of the old one at
              // tempGraphicIndex; graphicObject only carries it across.
              graphicObject = ((TextObject)tempGraphic).deleteCharsInRect((RectangleObject)newObject);

              canvas.removeGraphicObject(tempGraphicIndex);
              newObject = null;
              newObject = graphicObject;
              canvas.addGraphicObject(newObject,tempGraphicIndex);
              graphicObject = null;
            }

            canvasPage.redraw();

            break;

          case KeyEvent.VK_ENTER:

            String text2 = null;

            // Enter splits the text at the marker: the returned string becomes a new TextObject
            // placed a line below the edited text's boundary, that text becomes tempGraphic, and
            // the caret marker is rebuilt at the new line's start.
            if ((tempGraphic != null) && (newObject instanceof LineObject)){

              text2 = ((TextObject)(tempGraphic)).enterAtLine((LineObject)newObject);

              Rectangle bounds = ((TextObject)tempGraphic).getBoundary();
              textH = bounds.getHeight();
              textX = bounds.x;
              textY = bounds.y;

              graphicObject = new TextObject(new Point2D.Double(textX, textY+textH),
                                             drawing.getCurrentColor(),
                                             drawing.getCurrentBackgroundColor(),
                                             drawing.getCurrentFillType(),
                                             drawing.getCurrentStroke(),
                                             0,
                                             drawing.getCurrentBrush(), text2,
                                             (valnovia.getCommandsMenu()).getStyle().getFontType(), 0);

              int s = (valnovia.getCommandsMenu()).getStyle().getFontSize();
              int sID = (valnovia.getCommandsMenu()).getStyle().getFontSizeID();
              ((TextObject)graphicObject).setFontSize(s,sID);
              ((TextObject)graphicObject).setFontStyle((valnovia.getCommandsMenu()).getStyle().getFontStyle());

              canvas.addGraphicObject(graphicObject);
              tempGraphic = graphicObject;

              canvasPage.redraw();

              graphicObject = null;

              // Removes the old marker, which sits at tempGraphicIndex.
              canvas.removeGraphicObject(tempGraphicIndex);

              textY += textH;

              newObject = null;

              newObject = new LineObject(new Point((int)textX, (int)textY),
                                         new Point((int)textX, (int)(textY+textH)),
                                         Color.blue,
                                         drawing.getCurrentBackgroundColor(),
                                         drawing.getCurrentFillType(),
                                         drawing.getCurrentStroke(),
                                         drawing.getCurrentPattern(),
                                         drawing.getCurrentBrush(),
                                         drawing.getCurrentArrows());

              canvas.addGraphicObject(newObject,tempGraphicIndex);
            }else if ((tempGraphic != null) && (newObject instanceof RectangleObject)) {

              text2 = ((TextObject)(tempGraphic)).enterInRect((RectangleObject)newObject);

              Rectangle bounds = ((TextObject)tempGraphic).getBoundary();
              textH = bounds.getHeight();
              textX = bounds.x;
              textY = bounds.y;

              graphicObject = new TextObject(new Point2D.Double(textX, textY+textH),
                                             drawing.getCurrentColor(),
                                             drawing.getCurrentBackgroundColor(),
                                             drawing.getCurrentFillType(),
                                             drawing.getCurrentStroke(),
                                             0,
                                             drawing.getCurrentBrush(), text2,
                                             (valnovia.getCommandsMenu()).getStyle().getFontType(), 0);

              int s = (valnovia.getCommandsMenu()).getStyle().getFontSize();
              int sID = (valnovia.getCommandsMenu()).getStyle().getFontSizeID();
              ((TextObject)graphicObject).setFontSize(s,sID);
              ((TextObject)graphicObject).setFontStyle((valnovia.getCommandsMenu()).getStyle().getFontStyle());

              canvas.addGraphicObject(graphicObject);
              tempGraphic = graphicObject;

              canvasPage.redraw();

              graphicObject = null;

              canvas.removeGraphicObject(tempGraphicIndex);

              textY += textH;

              newObject = null;

              newObject = new LineObject(new Point((int)textX, (int)textY),
                                         new Point((int)textX, (int)(textY+textH)),
                                         Color.blue,
                                         drawing.getCurrentBackgroundColor(),
                                         drawing.getCurrentFillType(),
                                         drawing.getCurrentStroke(),
                                         drawing.getCurrentPattern(),
                                         drawing.getCurrentBrush(),
                                         drawing.getCurrentArrows());

              canvas.addGraphicObject(newObject,tempGraphicIndex);
            }
            
            canvasPage.redraw();

            break;

          case KeyEvent.VK_LEFT:

            if ((tempGraphic != null) && (newObject instanceof LineObject)) {

              ((TextObject)tempGraphic).moveLineLeft((LineObject)newObject);
            }else if ((tempGraphic != null) && (newObject instanceof RectangleObject)) {

              graphicObject = ((TextObject)tempGraphic).moveRect((RectangleObject)newObject);

              canvas.removeGraphicObject(tempGraphicIndex);
              newObject = null;
              newObject = graphicObject;
              canvas.addGraphicObject(newObject,tempGraphicIndex);
              graphicObject = null;
            }

            canvasPage.redraw();
            break;

          case KeyEvent.VK_RIGHT:

            if ((tempGraphic != null) && (newObject instanceof LineObject)) {

              ((TextObject)tempGraphic).moveLineRight((LineObject)newObject);
            }else if ((tempGraphic != null) && (newObject instanceof RectangleObject)) {

              graphicObject = ((TextObject)tempGraphic).moveRect((RectangleObject)newObject);

              canvas.removeGraphicObject(tempGraphicIndex);
              newObject = null;
              newObject = graphicObject;
              canvas.addGraphicObject(newObject,tempGraphicIndex);
              graphicObject = null;
            }

            canvasPage.redraw();
            break;

          // Up and down are ignored.
          case KeyEvent.VK_UP:
            break;

          case KeyEvent.VK_DOWN:
            break;

          default:
            // Other keys insert the typed character at the caret, or have appendTextInRect return
            // a new range marker that replaces the old one.
            if ((tempGraphic != null) && (newObject instanceof LineObject)){

              ((TextObject)tempGraphic).appendTextAtLine(e.getKeyChar(),(LineObject)newObject);
            }else if ((tempGraphic != null) && (newObject instanceof RectangleObject)) {

              graphicObject = ((TextObject)(tempGraphic)).appendTextInRect(e.getKeyChar(),(RectangleObject)newObject);

              canvas.removeGraphicObject(tempGraphicIndex);
              newObject = null;
              newObject = graphicObject;
              canvas.addGraphicObject(newObject,tempGraphicIndex);
              graphicObject = null;
            }

            canvasPage.redraw();
        }
      }
    }
  }

  /**
   * When components are selected while the drawing toolbar is active, switches to the components
   * toolbar with button 1 pressed, clears the graphics selection and calls components.select().
   */
  public void checkToolbar() {

    if ((valnoviaUI.getActiveToolbar() == valnoviaUI.DRAWING_TOOL)&&
        (canvas.getSelectedComponentObjects().isEmpty() == false )) {

      valnoviaUI.toolbarPressed(valnoviaUI.COMP_TOOL);
      valnoviaUI.getComponentsUI().switchButtonPressedState(1);
      canvas.getSelectedGraphics().clear();
      components.select();
    }
  }

  /**
   * Scrolls so the page sits in the middle of the view.
   */
  public void setToCenter() {

    // Each scroll value is half of the page's zoomed size minus the view size; for example, an 800
    // wide page at zoom 1 in a 600 wide view scrolls to 100. A negative result, from a page
    // smaller than the view, is clamped by the scroll bar's range model.
    Dimension view = windowPane.getViewport().getExtentSize();
    windowPane.getHorizontalScrollBar().setValue((int)(pageObject.getWidth() * zoom - view.width) / 2);
    windowPane.getVerticalScrollBar().setValue((int)(pageObject.getHeight() * zoom - view.height) / 2);
  }

  public boolean getTextHidden() {
    return textHidden;
  }

  /**
   * The page is redrawn at once so the change shows.
   */
  public void setTextHidden(boolean textHidden) {
    this.textHidden = textHidden;
    canvasPage.redraw();
  }

  public boolean getGroupingShown() {
    return groupingShown;
  }

  public void setGroupingShown(boolean groupingShown) {
    this.groupingShown = groupingShown;
    canvasPage.redraw();
  }

  public void setToHome() {

    windowPane.getHorizontalScrollBar().setValue(0);
    windowPane.getVerticalScrollBar().setValue(0);
  }

  /**
   * Turning the grid on rebuilds gridObject at pageXWidth and pageYHeight with the current gridx,
   * gridy and drawing style; turning it off keeps the old object. Each call also snapshots the
   * canvas into undoBuffer.
   */
  public void setGridOn(boolean setGrid) {

    gridOn = setGrid;

    if (gridOn) {

      window.getSize();
      gridObject = null;
      gridObject = new GridObject(pageXWidth, pageYHeight,gridx,gridy,drawing.getCurrentColor(),
                                  drawing.getCurrentBackgroundColor(),
                                  drawing.getCurrentFillType(), null,
                                  drawing.getCurrentStroke(),
                                  drawing.getCurrentPattern(),
                                  drawing.getCurrentBrush());
    }

    canvasPage.redraw();
    saveCanvasState();
  }

  public boolean getGridOn() {
    return gridOn;
  }

  public GraphicObject getGridObject() {

    return gridObject;
  }

  public GraphicObject getPageObject() {

    return pageObject;
  }

  /**
   * True only when the page setup reports a page bound of 0.
   */
  public boolean getPageOn() {

    int pOn = pageSetup.getPageBound();

    if (pOn == 0) {

      return true;
    }else {

      return false;
    }
  }

  public PageSetup getPageSetup() {

    return pageSetup;
  }

  /**
   * Sets pageXWidth and pageYHeight, which setGridOn uses. Portrait divides the total page size by
   * the draw scale, given in percent: a scale of 50 gives 0.5, so a total width of 1000 gives
   * 2000. Landscape multiplies the draw width by the area height and the draw height by the area
   * width, without the scale.
   */
  public void setPageSize() {

    Rectangle r = window.getBounds();

    float drawScale = pageSetup.getDrawScale()/100.0f;
    int dx, dy, dw, dh, h, w, pX, pY;
    dx = (int)r.getWidth();
    dy = (int)r.getHeight();

    if (pageSetup.getOrientation() == 0) {

      pageXWidth = (int)(pageSetup.getTotalPagesWidth() / drawScale);
      pageYHeight = (int)(pageSetup.getTotalPagesHeight() / drawScale);

    }else { //LANDSCAPE

      h = pageSetup.getDrawHeight();
      w = pageSetup.getDrawWidth();
      dw = pageSetup.getDrawAreaWidth();
      dh = pageSetup.getDrawAreaHeight();

      pageXWidth = w * dh;
      pageYHeight = h * dw;
    }

    if (((pageXWidth * zoom) + 25) > dx) {

      pX = dx - 25;
    } else {

      pX = (int)(pageXWidth * zoom) + 25;
    }

    if (((pageYHeight * zoom) + 50) > dy) {

      pY = dy - 50;
    } else {

      pY = (int)(pageYHeight * zoom) + 25;
    }
  }

  /**
   * Builds pageObject from PageSetup: width is the draw width times the area width and height the
   * draw height times the area height, with the area sides swapped when the orientation is not 0.
   * For example, a draw width of 2 and an area width of 500 give a page 1000 wide. The grid is
   * resized to the same size, so gridObject must already exist.
   */
  public void createPageObject() {

    float drawScale = pageSetup.getDrawScale()/100.0f;
    int dw, dh, h, w, tw, th;
    h = pageSetup.getDrawHeight();
    w = pageSetup.getDrawWidth();
    dw = pageSetup.getDrawAreaWidth();
    dh = pageSetup.getDrawAreaHeight();
    tw=0;
    th=0;

    if (pageSetup.getOrientation() == 0) {

      tw = w * dw;
      th = h * dh;

      pageObject = new PageObject(tw,th,dw,dh,
                                  drawing.getCurrentColor(),
                                  drawing.getCurrentBackgroundColor(),
                                  drawing.getCurrentFillType(),
                                  null,
                                  drawing.getCurrentStroke(),
                                  drawing.getCurrentPattern(),
                                  drawing.getCurrentBrush());

    }else { //LANDSCAPE

      tw = w * dh;
      th = h * dw;

      pageObject = new PageObject(tw,th,dh,dw,
                                  drawing.getCurrentColor(),
                                  drawing.getCurrentBackgroundColor(),
                                  drawing.getCurrentFillType(),
                                  null,
                                  drawing.getCurrentStroke(),
                                  drawing.getCurrentPattern(),
                                  drawing.getCurrentBrush());



    }

    gridObject.setHeight(th);
    gridObject.setWidth(tw);
  }

  /**
   * Works like createPageObject but first divides the area sides by the draw scale, and returns a
   * new page without replacing pageObject; it still resizes the shared grid. For example, a scale
   * of 200 turns an area width of 500 into 250.
   */
  public GraphicObject getPageDrawObject() {

    float drawScale = pageSetup.getDrawScale()/100.0f;
    int dw, dh, h, w, tw, th;
    h = pageSetup.getDrawHeight();
    w = pageSetup.getDrawWidth();
    dw = (int)(pageSetup.getDrawAreaWidth()   / drawScale);
    dh = (int)(pageSetup.getDrawAreaHeight() / drawScale);
    tw=0;
    th=0;
    PageObject pageObject2;

    if (pageSetup.getOrientation() == 0) {

      tw = w * dw;
      th = h * dh;

      pageObject2 = new PageObject(tw,th,dw,dh,
                                  drawing.getCurrentColor(),
                                  drawing.getCurrentBackgroundColor(),
                                  drawing.getCurrentFillType(),
                                  null,
                                  drawing.getCurrentStroke(),
                                  drawing.getCurrentPattern(),
                                  drawing.getCurrentBrush());

    }else { //LANDSCAPE

      tw = w * dh;
      th = h * dw;

      pageObject2 = new PageObject(tw,th,dh,dw,
                                  drawing.getCurrentColor(),
                                  drawing.getCurrentBackgroundColor(),
                                  drawing.getCurrentFillType(),
                                  null,
                                  drawing.getCurrentStroke(),
                                  drawing.getCurrentPattern(),
                                  drawing.getCurrentBrush());



    }

    gridObject.setHeight(th);
    gridObject.setWidth(tw);

    return pageObject2;
  }

  public boolean getGridVis() {
    return gridVis;
  }

  /**
   * Updates the spacing used by the grid object and by snapping in leftReleased and rightPressed.
   */
  public void setGridSize(int x, int y) {
    gridx = x;
    gridy = y;
    gridObject.setGridSize(x,y);
    canvasPage.redraw();
  }

  public int getGridX() {
    return gridx;
  }

  public int getGridY() {
    return gridy;
  }

  /**
   * Showing or hiding the grid is also snapshotted into undoBuffer.
   */
  public void setGridVis(boolean gridVis) {
    this.gridVis = gridVis;
    canvasPage.redraw();
    saveCanvasState();
  }

  /**
   * Later events divide pointer positions by the new zoom; shapes keep their model coordinates.
   */
  public void setZoom(float zoom) {
    this.zoom =  zoom;
    redrawPage();
  }

  public float getZoom() {
    return zoom;
  }

  /**
   * Starts as the working directory from user.dir; after an image is chosen it holds that file's
   * full path.
   */
  public String getCurrentDir() {
    return dir;
  }

  public void setCurrentDir(String dir) {
    this.dir = dir;
  }

  /**
   * Strips the caret and commits pending text with an undo snapshot; text that is just the caret is
   * dropped, as Enter does.
   */
  public void saveTextObject() {
    // Assumes graphicObject is a TextObject; leftPressed only calls this after that check.
    if (((TextObject)graphicObject).getChar(0) != '|') {
    ((TextObject)graphicObject).deleteChar();
    saveCanvasState();
    saveGraphicObject();
    canvas.addGraphicObject(graphicObject);
    }

    graphicObject = null;

    canvasPage.redraw();
  }

  public JMenuBar getMenuBar() {

      return menuBar;
  }

  public JTable getMenuEditorTable() {

      return menuEditorTable;
  }


  // adds the graphic only if its first two control points differ
  public void isDegenerate(GraphicObject graphic) {

    // The loop returns after its first pass, so only points 0 and 1 are compared, and a graphic
    // with a single control point makes the second next() throw NoSuchElementException. For
    // example, a rectangle pressed and released at the same spot has equal points and is neither
    // added nor recorded.
    Point point;
    Vector points = graphic.getControlPoints();


   for (Iterator pointsItr = points.iterator(); pointsItr.hasNext();){

   point = (Point)pointsItr.next();
    if(!(point.equals((Point)pointsItr.next()))){
     saveGraphicObject();
     canvas.addGraphicObject(graphic);
    }
   return;

  }
 }

 public JScrollPane getWindowPane() {

      return windowPane;
  }

  /**
   * Last pointer position in screen pixels, set at press and advanced by each drag step; (-1, -1)
   * before the first press.
   */
  protected Point currentPoint = new Point(-1, -1);
  /**
   * Drawing tool captured at press; drag and release switch on it, and release resyncs it with the
   * drawing.
   */
  protected int graphicType = DrawingConstants.noObject;
  protected int componentType=0;
  protected Color backgroundColor = Color.white;
  protected String dir=System.getProperty("user.dir");
  /**
   * Canvas index of the object whose control point a resize drag moves, -1 when none; stretch and
   * push set it to 1 to mark that their frame exists.
   */
  protected int currentControlObject = -1;
  /**
   * Index of the touched control point within that object, -1 when none.
   */
  protected int currentControlPoint = -1;
  protected  JScrollPane windowPane;
  /**
   * The object under construction, or the frame or rubber band of the current gesture; between
   * gestures it is null except for pending text and multi-point shapes.
   */
  protected GraphicObject graphicObject=null;
  protected ComponentObject componentObject=null;

  /**
   * Canvas clones pushed by saveCanvasState, at most 10.
   */
  protected Vector undoBuffer = new Vector();
  protected Vector redoBuffer = new Vector();

  protected ValnoViaKeyListener keyListener;

  /**
   * Screen pixels per model unit; event coordinates are divided by it.
   */
  protected float zoom = 1;
  protected Point changePT1;
  protected Point changePT2;

  /**
   * Page size used when the grid is rebuilt; setPageSize sets it.
   */
  protected int pageXWidth = 200;
  protected int pageYHeight = 300;

  /**
   * Text-edit marker in the canvas at tempGraphicIndex: a blue line for a caret or a magenta
   * rectangle for a range.
   */
  protected GraphicObject newObject;
  /**
   * Holds the frame while stretch and push test its edges with temporary lines.
   */
  protected GraphicObject rectObject;
  /**
   * The text being edited with the resize tool, or the unchanged copy of the stretch or push
   * frame.
   */
  protected GraphicObject tempGraphic;

  protected GraphicObject gridObject;
  protected PageObject pageObject;

  /**
   * Control-point indices of the hit frame edge (point1, point2) and, for push, of the opposite
   * edge (point3, point4).
   */
  protected int point1, point2, point3, point4;
  /**
   * onLine is 1 when a frame edge was hit; lineNumber says which edge, 1 to 4, for push.
   */
  protected int onLine, lineNumber;

  protected boolean scaleGraphicObject = false;

  protected int gridx = 25, gridy = 25;
  protected boolean gridOn = false;
  protected boolean gridVis = false;
  protected boolean textHidden = false;
  protected boolean groupingShown = true;

  protected JPanel panel;
  protected JPanel whitePanel;

  protected CanvasPage canvasPage;
  protected Color color;

  protected PageSetup pageSetup;

  /**
   * Start of the current text line and its height, in model units; Enter moves textY down by
   * textH.
   */
  protected double textX = 0;
  protected double textY = 0;
  protected double textH = 0;

  /**
   * Font for new text, kept from the last successful style lookup.
   */
  protected java.awt.Font temp = null;

  /**
   * True while the resize tool edits text instead of moving a control point; reset at each resize
   * press.
   */
  protected boolean reshapeTextObject = true;

  /**
   * Canvas index of the text-edit marker, -1 when no marker is in the canvas; most new gestures
   * remove the marker first.
   */
  protected int tempGraphicIndex = -1;

  /**
   * Rebuilt by each saveGraphics call and handed to the command list with pointsList.
   */
  protected Vector movedList;

  /**
   * Canvas indices of the group touched by the last press, null when the press missed; decides
   * whether a move drags objects.
   */
  protected Vector moveGroup;

  protected Vector pointsList;

  protected CommandList commandList;

  /**
   * Static, so every window shares the size; compose and setWindow use it.
   */
  protected static int Height = 600; // height of window

  protected static int Width = 600; // width of window

  protected JMenuBar menuBar;

  protected JTable menuEditorTable;

  /**
   * Tool restored when a group move ends.
   */
  protected int oldActive = 0;

}
