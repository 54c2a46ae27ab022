/*
 * Main application model. It owns the list of open canvases, kept in step by position with the
 * canvas windows of its ProtoJUI, along with the active index, the shared menu models and the
 * ask-to-save dialog. New canvases are appended and given a window at the same index. Closing goes
 * through removeCanvas, which either shows the save dialog or closes at once through noButton;
 * yesButton and noButton both remove the canvas at activeIndex together with its window. Undo,
 * redo, group and ungroup act on the window at activeIndex.
 */
package valnovia;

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
 * Main model
 * for the ValnoVia drawing package.
 */
 
public class ValnoVia extends Model {

  public ValnoVia( ProtoJUI valnoviaUI ) {
  	super(valnoviaUI);
    this.valnoviaUI = valnoviaUI;
    drawing = new Drawing(null, this);
    components = new Components(null, this);
    // Drawing, Components and CommandsMenu receive this model before the canvas list below exists,
    // so their constructors must not reach for canvases.
    commandsMenu = new CommandsMenu(null, this);
    canvas = new Vector();
    canvas.addElement(new Canvas( this, null, 0 ));

    cancelButton.addActionListener( new ActionListener() {
		public void actionPerformed( ActionEvent e ) {
			cancelButtonClicked();
		}
	} );

    askSaveDialog = new AskSaveDialog(this, cancelButton);
    askSaveDialog.setBounds(200,200,200,150);
    // pack resets the dialog to its preferred size, so only the position from setBounds is kept.
    askSaveDialog.pack();
    
    fileChooser = new JFileChooser(FileSystemView.getFileSystemView());

	// construct a new filter object
	fileFilter = new FileFilter();
  }
  
  // changes the view, or user interface,
  // of the application
   
  public void setView( ProtoJUI valnoviaUI ) {
  	this.valnoviaUI = valnoviaUI;
  }
  
  public void newCanvas() {
  	// The new canvas gets the current size, which equals its index in the list, as its third
  	// argument; the UI window is then made at that same index.
  	canvas.addElement(new Canvas( this, null, canvas.size() ));
  	valnoviaUI.newCanvasWindow( canvas.size() - 1 );
	valnoviaUI.composeCanvas( canvas.size() - 1 );
  }
  
  public void newCanvas( String title ) {
  	canvas.addElement(new Canvas( this, null, canvas.size(), title));
    valnoviaUI.newCanvasWindow( canvas.size() - 1 );
	valnoviaUI.composeCanvas( canvas.size() - 1 );
	valnoviaUI.setTitle( title );
  }
  
  public void setCanvas( Canvas newCanvas, CanvasWindow canWindow) {
		// Relies on the window's position in the UI matching the canvas position in the list.
		int index = valnoviaUI.getIndexOf( canWindow );
		canvas.setElementAt( newCanvas, index );
  }
  
  public Canvas getLastCanvas() {
  	return (Canvas)canvas.elementAt(canvas.size() - 1);
  }
  
  public void yesButton() {
  	Canvas activeCanvas = getCanvas( activeIndex );
  	String filename = activeCanvas.getFilename();
  	// A canvas with a filename is saved straight to it. Otherwise a save chooser filtered by
  	// fileFilter asks for a path, and nothing is written if it is dismissed.
  	if ( filename != null ) {
  		commandsMenu.getFile().fileSaveAs( filename );
  	} else {
  		String filetext = null;
  		fileChooser = new JFileChooser();
		fileChooser.setBounds( 100, 100, 300, 300 );
		fileChooser.setName("ValnoVia file");
		fileChooser.setFileFilter(fileFilter);
		int returnVal = fileChooser.showSaveDialog(null);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
  			filetext = fileChooser.getSelectedFile().getAbsolutePath();
  			commandsMenu.getFile().fileSaveAs( filetext );
		}
  	}
  	// Removing shifts every later canvas down one place, and decrementID is called on each so the
  	// value given at creation follows. With three canvases, closing index 1 moves the last one to
  	// index 1 and decrements it.
  	canvas.removeElementAt(activeIndex);
	int sizeOfList = canvas.size();
	for (int i=activeIndex; i<sizeOfList; i++) {
		((Canvas)canvas.elementAt(i)).decrementID();
	}

	valnoviaUI.killCanvasWindow( activeIndex );
	askSaveDialog.hide();
	drawing.setActiveWindowIndex(-1);
  }
  
  public void noButton() {
  	// Any exception is swallowed; with activeIndex at -1, removeElementAt throws and nothing is
  	// closed.
  	try {  	
	canvas.removeElementAt(activeIndex);
	int sizeOfList = canvas.size();
	for (int i=activeIndex; i<sizeOfList; i++) {
		((Canvas)canvas.elementAt(i)).decrementID();
	}

	valnoviaUI.killCanvasWindow( activeIndex );
	askSaveDialog.hide();
	drawing.setActiveWindowIndex(-1);
  	} catch( Exception ex ) {
  	}
  }
  
  public void cancelButtonClicked() {
  	askSaveDialog.hide();
  }
  
  public boolean closePrograms() {
  	int windowCount = canvas.size();
  	while (canvas.size() > 0) {
  		Canvas aCanvas = getLastCanvas();
  		int id = aCanvas.getID();
  		// Closes from the last canvas back, setting activeIndex first because noButton and
  		// yesButton act on activeIndex, not on the argument to removeCanvas.
  		activeIndex = canvas.size() - 1;
  		removeCanvas(id);
  		
  	}
  	if (canvas.size() == 0)
  		return true;
  	
  	return false;
  }
  
  public void closeValnoVia() {
  	System.exit(0);
  }
  
  public void removeCanvas(int ind) {
	cancelButton.setEnabled(true);
  	// ind chooses the canvas whose need-save flag is checked, while the close itself acts on
  	// activeIndex, so callers point both at the same canvas.
  	if ( ( (Canvas)canvas.elementAt(ind) ).getNeedSave() ) {
  		System.out.println("got into removeCanvas");
  		askSaveDialog.setModal(true);
  		askSaveDialog.show();
  	} else {
  		noButton();
  	}
  }
  
  public void removeCanvas(int ind, int cancelFlag) {
	// A flag of 1 disables Cancel so the dialog must be answered with yes or no; the one-argument
	// overload enables it again.
	if (cancelFlag == 1) {
	  cancelButton.setEnabled(false);
	}

  	// Here the need-save flag comes from the canvas window, not from the Canvas object.
  	if ( ( valnoviaUI.getCanvasWindow( ind ) ).getNeedSave() )
  		askSaveDialog.show();
  	else
  		noButton();
  }
  
  public CommandsMenu getCommandsMenu() {
  	return commandsMenu;
  }
  
  public Canvas getCanvas(int i) {
  	return (Canvas)canvas.elementAt(i);
  }
  
  public Drawing getDrawing() {
  	return drawing;
  }
  
  public Components getComponents() {
  	return components;
  }
  
  public ProtoJUI getProtoJUI() {
  	return valnoviaUI;
  }
  
  public int getActiveWindowIndex() {
  	return activeIndex;
  }
  
  public void setActiveWindowIndex(int index) {
  	activeIndex = index;
  }

  public void undo() {
  	CanvasWindow cWindow = valnoviaUI.getCanvasWindow(activeIndex);
	cWindow.undoLastAction();
  }
  
  public void redo() {
  	CanvasWindow cWindow = valnoviaUI.getCanvasWindow(activeIndex);
	cWindow.redoLastUndo();
  }

  public void group() {
  	CanvasWindow cWindow = valnoviaUI.getCanvasWindow(activeIndex);
  	cWindow.saveCanvasState();
  	
  	Canvas activeCanvas = getCanvas ( activeIndex);
  	activeCanvas.groupSelected(); 
  	cWindow.redrawPage();
  }

  public void ungroup() {
  	CanvasWindow cWindow = valnoviaUI.getCanvasWindow(activeIndex);
  	cWindow.saveCanvasState();
  	
  	Canvas activeCanvas = getCanvas ( activeIndex);
  	activeCanvas.ungroupSelected(); 
  	cWindow.redrawPage();
  }
  
  public void setControlDown( boolean newControlDown ) {
  	controlDown = newControlDown;
  }

  public boolean getControlDown() {
  	return controlDown;
  }

  protected JButton cancelButton = new JButton("Cancel");  
  protected CommandsMenu commandsMenu;
  protected Vector canvas;
  protected Drawing drawing;
  protected Components components;
  protected ProtoJUI valnoviaUI;  
  /**
   * -1 means no canvas window is active, which yesButton and noButton restore on the drawing after
   * a close.
   */
  protected int activeIndex = -1;
  protected AskSaveDialog askSaveDialog;
  protected boolean controlDown = false;
  
  protected JFileChooser fileChooser;
  protected FileFilter fileFilter;
  
}
