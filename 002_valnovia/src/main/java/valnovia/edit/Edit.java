/*
 * Carries out the edit commands for the active canvas window of a ValnoVia instance. Undo and redo
 * are passed on to ValnoVia. Cut, copy, paste, duplicate and delete work on the canvas's graphics,
 * selection and group vectors. Mode switching shows or hides the components UI. Commands that
 * change the canvas first ask the active CanvasWindow to save its state for undo, and finish by
 * asking it to redraw. The clipboard and the most recently constructed instance live in static
 * fields, so every instance and the static wrappers below share one buffer.
 */
package valnovia.edit;

import java.util.Iterator;
import java.util.Vector;

import mvp.Model;
import mvp.View;

import valnovia.components.ComponentObject;
import valnovia.components_ui.ComponentsUI;
import valnovia.drawing.GraphicObject;
import valnovia.valnovia.Canvas;
import valnovia.valnovia.ValnoVia;
import valnovia.valnovia_ui.CanvasWindow;
import valnovia.tools_ui.ToolsMenu;

/**
 * <p>Title: Edit</p>
 * <p>Description: Main model which handles edit operations. </p>
 */

public class Edit extends Model{

  /**
   * Makes this instance the target of Undo(), Cut() and the other static wrappers, and empties the
   * shared clipboard, so constructing a second Edit replaces both for all callers.
   */
  public Edit(View v, ValnoVia valnoVia) {
    super(v);
    this.valnoVia      = valnoVia;
    this.graphicsBuffer = new Vector();
    this.edit = this;
  }

  public void editUndo() {
    valnoVia.undo();
  }

  public void editRedo() {
    valnoVia.redo();
  }

  public void editRepeat() {
  }

  public void editCut() {
    //undo preprocessing
    saveActiveWindowState();

    // The selection is taken before editDelete clears it; the buffer keeps the Vector that
    // getSelectedShapes returned.
    graphicsBuffer =
        valnoVia.getCanvas(valnoVia.getActiveWindowIndex()).getSelectedShapes();

    editDelete();

    //Redraw the panel
    redrawActiveCanvasWindow();
  }

  public void editCopy() {

    Canvas canvas =
        valnoVia.getCanvas(valnoVia.getActiveWindowIndex());

    // Copy only records the selection and leaves cloning to editPaste, so pasting the same buffer
    // twice gives two independent sets of objects.
    graphicsBuffer =
        canvas.getSelectedShapes();
  }

  public void editPaste() {

    //undo preprocessing
    saveActiveWindowState();

    Vector graphics =
        valnoVia.getCanvas(valnoVia.getActiveWindowIndex()).getGraphics();
    Vector selectedIndices =
        valnoVia.getCanvas(valnoVia.getActiveWindowIndex()).getSelectedGraphics();

    //Deselect everything previously selected
    while (selectedIndices.size() > 0)
      selectedIndices.removeElementAt(0);

    // Each buffered object is cloned, appended at the end and recorded as selected. With 4
    // graphics on the canvas and 2 buffered, the clones take indices 4 and 5 and the selection
    // becomes [4, 5]. An empty buffer only clears the selection.
    for (int index = 0; index < graphicsBuffer.size(); ++index) {
      //get graphic object
      GraphicObject gObj =
          (GraphicObject) graphicsBuffer.elementAt(index);

      //add it to the canvas's array of graphic objects and add its index to the canvas's array
      //of selected graphic objects
      graphics.addElement((GraphicObject) gObj.clone());
      selectedIndices.addElement(new Integer(graphics.size() - 1));
    }

    //Redraw the panel
    redrawActiveCanvasWindow();
  }

  /**
   * Copy runs before paste, so the clipboard is replaced by the current selection and the
   * duplicates become the new selection.
   */
  public void editDuplicate() {
    saveActiveWindowState();
    editCopy();
    editPaste();
    redrawActiveCanvasWindow();
  }

  public void editDelete() {
    Vector graphics =
           valnoVia.getCanvas(valnoVia.getActiveWindowIndex()).getGraphics();
    Vector selectedIndices =
           valnoVia.getCanvas(valnoVia.getActiveWindowIndex()).getSelectedGraphics();
    Vector groups =
           valnoVia.getCanvas(valnoVia.getActiveWindowIndex()).getGroups();

    saveActiveWindowState();

    // Vector.contains compares by contents, so a group equal to the whole selection is dropped
    // before its members are deleted.
    if (groups.contains(selectedIndices)) {
      groups.remove(selectedIndices);
    }
    // Indices are handled in stored order, and after each removal every index above the removed
    // one shifts down so it still names the same object. With selection [1, 3], removing 1 turns 3
    // into 2, and the next pass removes index 2, the object first at 3.
    for (int index = 0; index < selectedIndices.size(); ++index) {

      // The Integer is unboxed to an int to remove from graphics, and used as an object to match
      // group entries by value.
      Integer currentInteger = (Integer) selectedIndices.elementAt(index);

      //remove the indexed graphic object from graphics
      graphics.removeElementAt(currentInteger);

      //fix groups: the removed index leaves each group, and a group left with fewer than two goes
      for (int groupIndex = 0; groupIndex < groups.size(); ++groupIndex) {

        // remove(Object) matches by equals, so the loop drops every copy of the removed index. A
        // group left with fewer than two members is deleted, and groupIndex steps back so the
        // group moved into this slot is not skipped.
        Vector thisGroup = (Vector) groups.elementAt(groupIndex);
        while (thisGroup.remove(currentInteger));
        if (thisGroup.size() < 2) {
          groups.removeElementAt(groupIndex--);
          continue;
        }

        // Members above the removed index shift down by one to match graphics; removing 2 turns
        // group [1, 4] into [1, 3].
        for (int integerIndex = 0; integerIndex < thisGroup.size(); integerIndex++) {
          Integer thisInteger = (Integer) thisGroup.elementAt(integerIndex);
          if (thisInteger.intValue() > currentInteger.intValue()) {
            thisInteger = new Integer(thisInteger.intValue() - 1);
          }
          thisGroup.setElementAt(thisInteger, integerIndex);
        }
        groups.setElementAt(thisGroup, groupIndex);
      }

      //decrement the value of all graphic objects higher than this integer by 1
      for (int integerIndex = 0; integerIndex < selectedIndices.size(); integerIndex++) {
        Integer thisInteger = (Integer) selectedIndices.elementAt(integerIndex);
        if (thisInteger.intValue() > currentInteger.intValue()) {
          thisInteger = new Integer(thisInteger.intValue() - 1);
          selectedIndices.setElementAt(thisInteger, integerIndex);
        }
      }
    }

    //clear selectedIndices
    while(selectedIndices.size()>0) {
      // Emptied element by element, so this same Vector object is cleared in place rather than
      // replaced.
      selectedIndices.removeElementAt(0);
    }

    //Redraw the panel
    redrawActiveCanvasWindow();
 }

 public void editSelectAll() {
    CanvasWindow canvasWindow =
      valnoVia.getProtoJUI().getCanvasWindow(valnoVia.getActiveWindowIndex());
    canvasWindow.setAllSelected();
 }

 public void editFind() {
 }

 public void editSpellCheck() {
 }

 public void editCommand() {
 }

 public void editPreferences() {
 }

 public void editMode (int mode)
 {
     System.out.println("mode is " + mode);
     // The active canvas, its component list and the components UI are stored in fields,
     // overwritten on each call.
     canvas = valnoVia.getCanvas(valnoVia.getActiveWindowIndex());
     componentList = canvas.getComponentObjects();
     componentsUI = valnoVia.getProtoJUI().getComponentsUI();

     // Only RUN_MODE hides the components UI; any other value, EDIT_MODE included, is handled as
     // edit mode.
     if (mode == RUN_MODE) {
       componentsUI.hide();
       ToolsMenu.componentsMenuItem.setSelected(false);
     } else {
       componentsUI.show();
       ToolsMenu.componentsMenuItem.setSelected(true);
     }

     Iterator itr = componentList.iterator();
     // An exception from any item ends the loop without a message, leaving the remaining
     // components unchanged.
     try {
       while (itr.hasNext()) {
         ComponentObject item =
                 (ComponentObject) itr.next();
         // In run mode each component is deselected and its invisible button moved to the back of
         // its container; edit mode brings the button to the front.
         if (mode == RUN_MODE) {
           item.setSelected(false);
           item.getContainer().moveToBack(item.getInvisibleButton());
         } else {
           item.getContainer().moveToFront(item.getInvisibleButton());
         }
       }
     }catch (Exception e) {}

 }

 //Redraws the ActiveCanvasWindow's page.
 public void redrawActiveCanvasWindow() {
   CanvasWindow canvasWindow =
       valnoVia.getProtoJUI().getCanvasWindow(valnoVia.getActiveWindowIndex());
   canvasWindow.redrawPage();
 }

 //Saves the state of the undo buffer
 public void saveActiveWindowState() {
   CanvasWindow canvasWindow =
       valnoVia.getProtoJUI().getCanvasWindow(valnoVia.getActiveWindowIndex());
   canvasWindow.saveCanvasState();
 }

  public ValnoVia getValnoVia()
  {
    return valnoVia;
  }

  /**
   * Static methods used for accessing the Edit facility from some
   * class deep in the system. Avoids having to get a reference to
   * edit back where it was constructed in the first place.
   */
  public static void Undo()     { edit.editUndo(); }
  /**
   * Like Undo above, each wrapper forwards to the instance stored by the latest constructor call;
   * calling one before any Edit exists throws NullPointerException.
   */
  public static void Redo()     { edit.editRedo(); }
  public static void Repeat()   { edit.editRepeat(); }
  public static void Cut()      { edit.editCut(); }
  public static void Copy()     { edit.editCopy(); }
  public static void Paste()    { edit.editPaste(); }
  public static void Duplicate(){ edit.editDuplicate(); }
  public static void SelectAll(){ edit.editSelectAll(); }

  public static void Find()     { edit.editFind(); }
  public static void SpellCheck() { edit.editSpellCheck(); }

  public static void Command()  { edit.editCommand(); }

  public static void Preferences()
                                { edit.editPreferences(); }
  public static void Mode(int mode)
                                { edit.editMode(mode); }

  protected ValnoVia valnoVia;
  /**
   * Static, so a selection copied in one window can be pasted into another; its objects are cloned
   * on paste.
   */
  protected static Vector graphicsBuffer;

  protected static Edit edit;
  protected Canvas canvas;
  protected Vector componentList;
  protected static ComponentsUI componentsUI;

  /**
   * Instance constants rather than static ones, so callers read them through an Edit reference, as
   * EditMenu does.
   */
  public final int EDIT_MODE = 1;
  public final int RUN_MODE = 2;

}
