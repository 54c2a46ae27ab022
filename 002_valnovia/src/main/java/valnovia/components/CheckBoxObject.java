/*
 * A group of two vertically stacked check boxes on the design canvas, built in the same
 * three-layer container as the other components. The constructor names the group and creates the
 * panel that holds the boxes. compose adds the boxes and sets their sizes, then adds the drag
 * button and selection overlay. compose uses the begin and end points, so they must be set before
 * it runs.
 */
package valnovia.components;

import java.awt.Dimension;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

import valnovia.valnovia.Canvas;

public class CheckBoxObject extends ComponentObject {

	 public CheckBoxObject (Canvas canvas) {
     
      this.canvas = canvas;
      
      container = new JLayeredPane();
      setSelected(false);

      // The name uses this class's own counter, so groups are "CheckBox Group 0", "CheckBox Group
      // 1", and so on.
      Integer temp = new Integer(i);
      name = new String("CheckBox Group ");
      name = name.concat(temp.toString());

      drawingPanel = new JPanel(); 
      jcomponent = new JPanel();
      
	  i++;
	  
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

  		jcomponent.setLayout(new BoxLayout(jcomponent, BoxLayout.Y_AXIS));

		// A margin of 10 is added to the dragged size: a drag of 80x40 gives 90x50. Both the panel
		// and each check box get that size, with the boxes' minimum and maximum fixed to it.
		height = 10;
		width = 10;

		// this will be configurable
		JCheckBox jCheckbox1 = new JCheckBox("Checkbox1");
  		JCheckBox jCheckbox2 = new JCheckBox("Checkbox2");
		
      	width += actualWidth;
		height += actualHeight;
		
		jCheckbox1.setMaximumSize(new Dimension(width, height));
		jCheckbox1.setMinimumSize(new Dimension(width, height));
		
		jCheckbox2.setMaximumSize(new Dimension(width, height));
		jCheckbox2.setMinimumSize(new Dimension(width, height));
		
		jcomponent.add(jCheckbox1);
      	jcomponent.add(jCheckbox2);
		
      	// The panel is added before the widget here, but the layer and position arguments still
      	// place the drawing panel in the palette layer above, and the drag button at position 0
      	// above the check boxes.
      	container.add(drawingPanel, JLayeredPane.PALETTE_LAYER, 0);
      	container.add(jcomponent, JLayeredPane.DEFAULT_LAYER, 1);
		invisibleButton = new InvisibleButton(canvas, this);
		container.add(invisibleButton, JLayeredPane.DEFAULT_LAYER, 0);
		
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
 protected JPanel jcomponent;
 protected JLayeredPane container;


}
