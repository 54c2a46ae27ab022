/*
 * Builds a 400 by 100 frame titled Drawing Editor whose menu bar holds File with Exit and Help
 * with About, each item wired to a listener that is given this frame. The constructor turns on
 * window events before jbInit builds the menus. Exit ends the JVM with status 0, About opens a
 * message box, and closing the window goes down the same path as Exit.
 */
package DrawingEditor;

import java.awt.AWTEvent;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * Window holding the program's menu bar: File > Exit and Help > About.
 */
public class DrawingEditorMenuBar extends JFrame {
	JMenuBar menuBar = new JMenuBar();
	JMenu menuFile = new JMenu("File");
	JMenuItem menuFileExit = new JMenuItem("Exit");
	JMenu menuHelp = new JMenu("Help");
	JMenuItem menuHelpAbout = new JMenuItem("About");

   public DrawingEditorMenuBar() {
      super();
      // Without this mask, processWindowEvent gets no window events unless a window listener is
      // registered, so the close box would not end the program.
      enableEvents(AWTEvent.WINDOW_EVENT_MASK);
      try  {
         jbInit();
      }
      catch(Exception e) {
         // A failure while building is only printed, so the frame can still come up without its
         // full menu bar.
         e.printStackTrace();
      }
   }
   //Component initialization
   private void jbInit() throws Exception  {
      setSize(new Dimension(400, 100));
      setTitle("Drawing Editor");
      menuFileExit.addActionListener(new FileExitListener(this));
      menuHelpAbout.addActionListener(new HelpAboutListener(this));
      menuFile.add(menuFileExit);
      menuHelp.add(menuHelpAbout);
      menuBar.add(menuFile);
      menuBar.add(menuHelp);
      setJMenuBar(menuBar);
   }
   //File | Exit action performed
   public void fileExit_actionPerformed(ActionEvent e) {
      System.exit(0);
   }
   //Help | About action performed
   public void helpAbout_actionPerformed(ActionEvent e) {
      JOptionPane.showMessageDialog(this, "Drawing Editor", "About", JOptionPane.INFORMATION_MESSAGE);
   }
   //Overridden so we can exit when window is closed
   protected void processWindowEvent(WindowEvent e) {
      super.processWindowEvent(e);
      // The superclass handles the event first, then a WINDOW_CLOSING exits with status 0 as File
      // > Exit does; the null event is never read there.
      if (e.getID() == WindowEvent.WINDOW_CLOSING) {
         fileExit_actionPerformed(null);
      }
   }
}
