package DrawingEditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Also forwards to helpAbout_actionPerformed, so both listeners act alike.
 */
class HelpAboutListener2 implements ActionListener {
	final DrawingEditorMenuBar menuBar;
	 public void actionPerformed(ActionEvent e) {
		 menuBar.helpAbout_actionPerformed(e);
	 }
	 HelpAboutListener2(DrawingEditorMenuBar menuBar){
		 this.menuBar = menuBar;
	 }
}
