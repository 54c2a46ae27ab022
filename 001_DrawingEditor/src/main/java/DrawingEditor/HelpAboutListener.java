/*
 * Passes each action event unchanged to helpAbout_actionPerformed on the DrawingEditorMenuBar
 * given at construction.
 */
package DrawingEditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class HelpAboutListener implements ActionListener {
	final DrawingEditorMenuBar menuBar;
	 public void actionPerformed(ActionEvent e) {
		 menuBar.helpAbout_actionPerformed(e);
	 }
	 HelpAboutListener(DrawingEditorMenuBar menuBar){
		 this.menuBar = menuBar;
	 }
}
