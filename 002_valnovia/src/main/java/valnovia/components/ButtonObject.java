/*
 * A Swing button placed on the design canvas. The constructor gives it a numbered name and creates
 * its widgets. compose then stacks three layers in one layered container: the real button, a
 * transparent InvisibleButton above it that takes the mouse so the button can be dragged, and a
 * clear drawing panel in the higher palette layer that draws the selection border. All three
 * layers share the container's full size. compose must run after the begin and end points are set,
 * because it sizes everything from them.
 */
package valnovia.components;

import java.awt.Point;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

import valnovia.valnovia.Canvas;
import valnovia.tools.Script;

public class ButtonObject extends ComponentObject {

	 public ButtonObject (Canvas canvas) {
     
      this.canvas = canvas;
      

      container = new JLayeredPane();
      setSelected(false);

      // The per-class counter i numbers the names, so the first button is "Button 0", the next
      // "Button 1", and so on.
      Integer temp = new Integer(i);
      name = new String("Button ");
      name = name.concat(temp.toString());

      drawingPanel = new JPanel();
      i++;

      jcomponent = new JButton(name);


	  }


	public JLayeredPane getContainer() {
		return container;
		}


	public JComponent getJComponentObject() {

	return jcomponent;
	}


	public void compose() 
	{	int actualWidth = (int)this.getEndPoint().getX() - (int)this.getBeginPoint().getX();
		int actualHeight = (int)this.getEndPoint().getY() - (int)this.getBeginPoint().getY();

		// A new Script wrapping this button is made on every compose; getScript returns null until
		// compose has run.
		script = new Script(null,jcomponent);
	
		height = actualHeight;
		width = actualWidth;					

		container.add(jcomponent, JLayeredPane.DEFAULT_LAYER, 1);
		invisibleButton = new InvisibleButton(canvas, this);
		container.add(invisibleButton, JLayeredPane.DEFAULT_LAYER, 0);
		container.add(drawingPanel, JLayeredPane.PALETTE_LAYER, 0);
		container.setBounds((int)beginPoint.getX(), (int)beginPoint.getY(),
                    getWidth(), getHeight());
		jcomponent.setBounds(0, 0, getWidth(), getHeight());
		invisibleButton.setBounds(0, 0, getWidth(), getHeight());
		drawingPanel.setBounds(0, 0, getWidth(), getHeight());
		drawingPanel.setBorder(new SelectedBorder(this));
		drawingPanel.setOpaque(false);
		jcomponent.setBorder(BorderFactory.createRaisedBevelBorder());	
	}


  // refactor this to be shared across ALL COMPONENTS...
	public void updateLocation() {

    	// Recomputes the end point from the begin point and size: begin (40,30) with size 100x25
    	// gives end (140,55). The container is then moved so the widget follows.
    	Point point = new Point( (int)beginPoint.getX() + getWidth(), (int)beginPoint.getY() + getHeight() );
    	setEndPoint(point);

    container.setBounds((int)beginPoint.getX(), (int)beginPoint.getY(),
                    getWidth(), getHeight());

        }


	public String getName() {
		return name;
		}


	 /**
	  * Changes only the text shown on the button; the name used for the component is kept
	  * separately.
	  */
	 public void setLabel(String label) {
      jcomponent.setText(label);
      }


 public void setName(String name){
    this.name = name;
  }


  public Script getScript() {
   	return this.script;
   }

 public static int i = 0;
 protected Script script;
 protected JButton jcomponent;
 protected JLayeredPane container;

}
