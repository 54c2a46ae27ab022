/*
 * Forwards each action event unchanged to fileExit_actionPerformed on the DrawingEditorMenuBar
 * passed to its constructor, which is fixed there and never replaced.
 */
package DrawingEditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FileExitListener implements ActionListener {
	
	final DrawingEditorMenuBar menuBar;

	 public void actionPerformed(ActionEvent e) {
		 menuBar.fileExit_actionPerformed(e);
     	 }
	 
	FileExitListener(DrawingEditorMenuBar menuBar){
		this.menuBar = menuBar;
	}
}
