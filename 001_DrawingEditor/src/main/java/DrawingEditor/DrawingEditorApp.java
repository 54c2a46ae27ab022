package DrawingEditor;

import javax.swing.UIManager;

public class DrawingEditorApp {
  /**
   * False means the validate branch runs and frames keep the sizes they set themselves.
   */
  boolean packFrame = false;

  // Construct the application
  public DrawingEditorApp() {
	 DrawingEditorMenuBar MMenuBar = new DrawingEditorMenuBar();
	 DrawingEditorToolBar MToolBar = new DrawingEditorToolBar();
    //Validate frames that have preset sizes
    //Pack frames that have useful preferred size info, e.g. from their layout
    if (packFrame) {
      MMenuBar.pack();
      MToolBar.pack();
    }
    else {
      MMenuBar.validate();
      MToolBar.validate();
    }
    MMenuBar.setVisible(true);
    MToolBar.setVisible(true);
  }
  //Main method
  public static void main(String[] args) {
    try {
      // Set before any frame is built so every component picks up the system look; if it fails,
      // Swing's default look stays.
      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
    catch(Exception e) {
    }
    // The frames are shown from the constructor, so no reference needs keeping.
    new DrawingEditorApp();
  }
}
