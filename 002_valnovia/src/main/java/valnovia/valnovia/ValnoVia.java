package valnovia.valnovia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.filechooser.FileSystemView;

import mvp.Model;

import valnovia.components.Components;
import valnovia.drawing.Drawing;
import valnovia.file.FileFilter;
import valnovia.valnovia_ui.AskSaveDialog;
import valnovia.valnovia_ui.CanvasWindow;
import valnovia.valnovia_ui.ProtoJUI;

/**
 *  The Model of ValnoVia
 */

public class ValnoVia extends Model
{
  protected CommandsMenu commandsMenu;
  protected Vector canvas;
  protected Drawing drawing;
  protected Components components;
  protected ProtoJUI valnoviaUI;
  protected AskSaveDialog askSaveDialog;

  public ValnoVia(ProtoJUI valnoviaUI) {
    super(valnoviaUI);
  this.valnoviaUI = valnoviaUI;

  // The drawing, components and commands menu all get this model as owner; they are built before
  // any canvas exists.
  drawing = new Drawing(null,this); 
  components = new Components(null,this);
  commandsMenu = new CommandsMenu(null,this);
  // Index in this vector matches the CanvasWindow index in the UI and each canvas's ID, so
  // removals must shift IDs down to keep them aligned.
  canvas = new Vector();

  //main canvas
  canvas.addElement(new Canvas(this,null,0));

  //the cancel button
  cancelButton.addActionListener
    (new ActionListener() {
  public void actionPerformed(ActionEvent e) {
    ValnoVia.this.cancelButtonClicked();}
    });

  // One dialog instance is reused for every close request; its buttons call back into yesButton,
  // noButton and cancelButtonClicked.
  askSaveDialog = new AskSaveDialog(this, cancelButton);
  askSaveDialog.setBounds(200,200,200,150);
  askSaveDialog.pack();

  //filters
  fileChooser = new JFileChooser(FileSystemView.getFileSystemView());
  fileFilter = new FileFilter();
  }

  public void setView(ProtoJUI valnoviaUI) {
  this.valnoviaUI = valnoviaUI;}

  /**
   * The new canvas gets ID equal to its index; the window is created and composed at that same
   * index, size()-1.
   */
  public void newCanvas() {
  canvas.addElement(new Canvas(this,null,canvas.size()));
  valnoviaUI.newCanvasWindow(canvas.size()-1);
  valnoviaUI.composeCanvas(canvas.size()-1);
  numberOfCanvas++;
  System.out.println("Canvas number" + numberOfCanvas + " is open"); 
  }

  public void newCanvas(String title) {
  canvas.addElement(new Canvas(this,null,canvas.size(),title));
  valnoviaUI.newCanvasWindow(canvas.size()-1);
  valnoviaUI.composeCanvas(canvas.size()-1);
  valnoviaUI.setTitle(title);
  numberOfCanvas++;
  }
  
  /**
   * Replaces the canvas at the index of the given window, so the window must already be registered
   * with the UI.
   */
  public void setCanvas(Canvas newCanvas, CanvasWindow canWindow) {
  int index = valnoviaUI.getIndexOf(canWindow);
  canvas.setElementAt((Object)newCanvas, index);}

  public Canvas getLastCanvas() {
  return (Canvas) canvas.elementAt(canvas.size()-1);}

  protected JButton cancelButton = new JButton("Cancel");

  //the yes button, saving the file before closing the canvas
  public void yesButton() {
  // Acts on activeIndex, which the caller must set before showing the dialog; the last canvas left
  // (-1 when none) is active at the end.
  Canvas activeCanvas = getCanvas(activeIndex);
    String filename = activeCanvas.getFilename();
    if (filename!=null)
      {
      // A canvas with a known filename is saved there without asking.
      commandsMenu.getFile().fileSaveAs(filename);  
      } 
    else 
    {
      String filetext = null;
      fileChooser = new JFileChooser();
      fileChooser.setBounds(100,100,300,300);
      fileChooser.setName("ValnoVia file");
      fileChooser.setFileFilter(fileFilter);
      // If the chooser is cancelled nothing is saved, and the canvas stays open as on Cancel.
      int returnVal = fileChooser.showSaveDialog(null);
      if(returnVal == JFileChooser.APPROVE_OPTION) {
        filetext =
        fileChooser.getSelectedFile().getAbsolutePath();
        commandsMenu.getFile().fileSaveAs(filetext);  
      }
      else {askSaveDialog.hide(); return;}
    }     
    // A save that failed leaves the canvas changed, and it stays open as on Cancel.
    if (activeCanvas.getNeedSave()) {askSaveDialog.hide(); return;}
    // Removing shifts later canvases down by one, so their IDs are decremented to stay equal to
    // their new indexes, e.g. removing index 1 of 4 turns IDs 2,3 into 1,2.
    canvas.removeElementAt(activeIndex);    
    int sizeOfList = canvas.size();
    for (int i=activeIndex;i<sizeOfList;i++) 
    ((Canvas)canvas.elementAt(i)).decrementID();
    valnoviaUI.killCanvasWindow(activeIndex);
    askSaveDialog.hide();
    setActiveWindowIndex(canvas.size()-1);
  }
  
  //the no button, closing the canvas without saving the file
  public void noButton() 
  {
    // Any failure, such as activeIndex being -1 or out of range, is swallowed and leaves the
    // canvas list as it was up to that point.
    try {
    canvas.removeElementAt(activeIndex);    
    int sizeOfList = canvas.size();
    for (int i=activeIndex;i<sizeOfList;i++) 
    ((Canvas)canvas.elementAt(i)).decrementID();
    valnoviaUI.killCanvasWindow(activeIndex);
    askSaveDialog.hide();
    setActiveWindowIndex(canvas.size()-1);}
    catch(Exception e) 
    {
    }
  
  }
  
  //the cancel button
  public void cancelButtonClicked() {askSaveDialog.hide();}
  
  //closes every canvas from the last one down, asking to save where needed;
  //returns true once no canvas is left, false when one was kept (Cancel).
  public boolean closePrograms() {
  // Each pass sets activeIndex to the last canvas so the save dialog and noButton act on it.
  int numberOfCanvs = canvas.size();
  while (canvas.size()>0) {
    Canvas aCanvas = getLastCanvas();
    int id = aCanvas.getID();
    activeIndex = canvas.size()-1;
    removeCanvas(id);
    if (canvas.size() == numberOfCanvs) return false;
    numberOfCanvs = canvas.size();
  }
  if (canvas.size() == 0) return true;
  else return false;
  }
  
  public void closeValnoVia() {System.exit(0);}
  /**
   * ind is used directly as a vector index, which relies on IDs matching positions.
   */
  public void removeCanvas(int ind) {
  cancelButton.setEnabled(true);
  if (((Canvas)canvas.elementAt(ind)).getNeedSave()) {System.out.println("got into removeCanvas");askSaveDialog.setModal(true);askSaveDialog.show();}
  else {noButton();}
  }
  /**
   * A cancelFlag of 1 disables Cancel so the user must choose Yes or No.
   */
  public void removeCanvas(int ind, int cancelFlag) {
  activeIndex = ind;
  if (cancelFlag==1) {cancelButton.setEnabled(false);}
  if (valnoviaUI.getCanvasWindow(ind).getNeedSave()) {askSaveDialog.setModal(true);askSaveDialog.show();}
  else {noButton();}
  }
  
  /** 
  * getCommandsMenu 
  * @return commandsMenu the ValnoVia Application's Menu of the commands
  */
  public CommandsMenu getCommandsMenu() {return commandsMenu;}

  /** 
  * getCanvas 
  * @return canvas the ValnoVia Application's canvas
  */
  public Canvas getCanvas(int i) {return (Canvas) canvas.elementAt(i);}

  /** 
  * getDrawing 
  * @return drawing the ValnoVia Application's drawing
  */
  public Drawing getDrawing() {return drawing;}

  /** 
  * getComponents 
  * @return components the ValnoVia Application's components
  */
  public Components getComponents() {return components;}

  /** 
  * getProtoJUI 
  * @return valnoviaUI the ValnoVia Application's GUI
  */
  public ProtoJUI getProtoJUI() {System.out.println("getProtoJUI() called"); return valnoviaUI;}

  /**
   * -1 means no canvas is active; undo, redo, group and ungroup need a valid index.
   */
  protected int activeIndex = -1;
  /** 
  * getActiveWindowIndex 
  * @return index the index in the Vector of the active CanvasWindow
  * @see ProtoJUI getCanvas(int), getCanvasWindow(Canvas)
  */
  public int getActiveWindowIndex() {return activeIndex;}
  
  /** 
  * setActiveWindowIndex 
  * @param index  the index in the Vector of the active CanvasWindow
  * @see ProtoJUI getCanvas(int), getCanvasWindow(Canvas)
  */
  public void setActiveWindowIndex(int index) {activeIndex = index;}

  /** 
   * undo 
   * Finds the CanvasWindow (ie. the Canvas) that is active -- ie. has focus right now -- and calls
   * its undoLastAction method.
   */
  public void undo() {CanvasWindow cWindow = valnoviaUI.getCanvasWindow(activeIndex); cWindow.undoLastAction();}
  /** 
   * redo 
   * Finds the CanvasWindow (ie. the Canvas) that is active -- ie. has focus right now -- and calls
   * its redoLastUndo method.
   */
  public void redo() {CanvasWindow cWindow = valnoviaUI.getCanvasWindow(activeIndex); cWindow.redoLastUndo();}

  /** 
   * group 
   * Finds the CanvasWindow (ie. the Canvas) that is active -- ie. has focus right now -- and groups
   * the selected items of its Canvas.
   * Before doing the grouping, the state of the canvas is saved so that grouping can be undone.
   */
  public void group() {CanvasWindow cWindow = valnoviaUI.getCanvasWindow(activeIndex); cWindow.saveCanvasState();
                       // State is saved before grouping so the change can be undone.
                       Canvas activeCanvas = getCanvas(activeIndex); activeCanvas.groupSelected(); cWindow.redrawPage();} 
  /** 
   * ungroup 
   * Finds the CanvasWindow (ie. the Canvas) that is active -- ie. has focus right now -- and ungroups
   * the selected items of its Canvas.
   * Before doing the ungrouping, the state of the canvas is saved so that ungrouping can be undone.
   */
  public void ungroup() {CanvasWindow cWindow = valnoviaUI.getCanvasWindow(activeIndex); cWindow.saveCanvasState();
                       Canvas activeCanvas = getCanvas(activeIndex); activeCanvas.ungroupSelected(); cWindow.redrawPage();} 

  protected boolean controlDown = false;
  public void setControlDown(boolean newControlDown) {controlDown = newControlDown;}
  public boolean getControlDown() {return controlDown;}

  protected JFileChooser fileChooser; //the file dialogue
  protected FileFilter fileFilter; //for determining the type of document to save
  /**
   * Starts at 1 for the main canvas; only the newCanvas methods increase it.
   */
  protected int numberOfCanvas = 1; //the number of canvases
  public Vector vecOfCanvas() {return canvas;}
  public int numOfCanvas() {return numberOfCanvas;}
}
