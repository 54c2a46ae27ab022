package DrawingEditor;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.WindowListener;

import java.awt.event.WindowAdapter;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JToolBar;
import javax.swing.RootPaneContainer;
import javax.swing.WindowConstants;
import javax.swing.plaf.basic.BasicToolBarUI;

/**
 * Window holding a toolbar that floats from the start and can never dock back.
 */
public class DrawingEditorToolBar extends JFrame{
	JToolBar toolBar = new JToolBar();
	JButton jButton1 = new JButton();
	JButton jButton2 = new JButton();
	JButton jButton3 = new JButton();
	ImageIcon image1; 
	
   public DrawingEditorToolBar() {
	  super();
      // Lets this frame receive window events through processWindowEvent without a listener.
      enableEvents(AWTEvent.WINDOW_EVENT_MASK);
      try  {
         jbInit();
      }
      catch(Exception e) {
         e.printStackTrace();
      }
   }
   //Component initialization
   private void jbInit() throws Exception  {
      setSize(new Dimension(400, 300));
      setTitle("Drawing Canvas");
      Container cp = this.getContentPane();
      cp.add(toolBar, BorderLayout.NORTH );
   
    // Must come before the cast below, which depends on the UI being a BasicToolBarUI.
    toolBar.setUI(new NonDockingToolBarUI());
    // Stacks the buttons vertically instead of the default horizontal row.
    toolBar.setLayout(new BoxLayout(toolBar,BoxLayout.Y_AXIS));
      toolBar.setFloatable(true);
      
      BasicToolBarUI ui = (BasicToolBarUI)toolBar.getUI();
      
      toolBar.setSize(new Dimension(100, 100));// this is a size of toolbar
      ui.setFloatingColor(Color.gray);// floating toolbar color
      ui.setFloatingLocation(200, 300);// the initial floating location of the frame
      
      
      // The image path is resolved relative to the DrawingEditor package on the classpath.
      image1 = new ImageIcon(DrawingEditorToolBar.class.getResource("images/buttons.gif"));
      jButton1.setIcon(image1);
      toolBar.add(jButton1);
      
      // A null point makes the toolbar float at the location set above, 200,300; the button is in it by now.
      ui.setFloating(true, null);// This toolbar starts floating and not attached to anywhere.
   }

   public class NonDockingToolBarUI extends BasicToolBarUI {
	    /**
	     * Refusing every dock position keeps the toolbar floating.
	     */
	    public boolean canDock (Component c, Point p) {
	      return false;
	    }
	    protected RootPaneContainer createFloatingWindow (JToolBar toolbar) {
	      JDialog f = (JDialog) super.createFloatingWindow(toolbar);
	      // Closing the floating window is ignored, so the toolbar cannot be dismissed this way.
	      f.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	      return f;
	    }

	    protected WindowListener createFrameListener () {
	      // A listener that does nothing, so closing the floating frame neither closes nor re-docks the toolbar
	      return new WindowAdapter() {
	      };
	    }
	  }
}
