/*
 * A horizontal scroll bar on the design canvas, held in the usual layered container with a
 * transparent drag button over it and a border overlay in the palette layer. The constructor names
 * it and creates the scroll bar. compose colors it, sets its orientation and sizes all layers from
 * the begin and end points.
 */
package valnovia.components;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

import valnovia.valnovia.Canvas;

public class HorizontalScrollbarObject extends ComponentObject {

	public HorizontalScrollbarObject (Canvas canvas) {
      this.canvas = canvas;
      
      container = new JLayeredPane();
      setSelected(false);

      // The names "Horizontal 0", "Horizontal 1" and so on come from this class's own static
      // counter.
      Integer temp = new Integer(i);
      name = new String("Horizontal ");
      name = name.concat(temp.toString());

      drawingPanel = new JPanel();
      i++;  

	jcomponent = new JScrollBar();
	}


	public JLayeredPane getContainer() {
		return container;
		}




	public JComponent getJComponentObject() {

	return jcomponent;
	}


	public void compose() 
	{	int actualWidth = (int)this.getEndPoint().getX() - (int)this.getBeginPoint().getX();
		// The height is fixed at 20 and only the dragged width is used: a drag from (0,0) to
		// (150,60) yields a 150x20 bar.
		int actualHeight = (int)this.getEndPoint().getY() - (int)this.getBeginPoint().getY();
	
		height = 20;
		width = 0;
	
		// The colors come from the inherited getters, so they must be set before compose to have
		// an effect.
		jcomponent.setForeground(getForegroundColor());
		jcomponent.setBackground(getBackgroundColor());
		// JScrollBar starts out vertical, so the orientation has to be set here.
		jcomponent.setOrientation(JScrollBar.HORIZONTAL);
		
		width += actualWidth;
		System.out.println("post: actual width: " + actualWidth);
		System.out.println("post: width: " + width);
		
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
	}

  public String getName() {
    return name;
    }

 public void setName(String name){
 		this.name = name;
 		}

 public static int i = 0;
 protected JScrollBar jcomponent;
 protected JLayeredPane container;
}
