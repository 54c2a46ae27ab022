/*
 * A group of two mutually exclusive radio buttons on the design canvas, stacked vertically in a
 * panel. Like the other components, it sits in a layered container under a transparent drag button
 * and a border overlay in the palette layer. The constructor names the group and makes the panels.
 * compose builds the buttons, sizes them from the dragged points and lays out the layers.
 */
package valnovia.components;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import valnovia.valnovia.Canvas;

public class RadioButtonObject extends ComponentObject {


	public RadioButtonObject(Canvas canvas)  {

      this.canvas = canvas;

      container = new JLayeredPane();
      // The names are "Radio Group N", using this class's own static counter.
      Integer temp = new Integer(i);
      name = new String("Radio Group ");
      name = name.concat(temp.toString());
      jcomponent = new JPanel();
      drawingPanel = new JPanel();
      i++;

	}


  public JLayeredPane getContainer() {
    return container;
    }


  public JComponent getJComponentObject() {
    return jcomponent;
  }



    public Rectangle getComponentObjectBoundingRectangle() {
		// Copies the drawing panel's bounds into the inherited rectangle and returns it. After
		// compose these match the component's position-relative box, at (0,0) with the full size.
		return drawingPanel.getBounds(boundingRectangle);
	}

   
    
    public void compose() {

       jcomponent.setLayout(new BoxLayout(jcomponent, BoxLayout.Y_AXIS));
       int actualWidth = (int)this.getEndPoint().getX() - (int)this.getBeginPoint().getX();
       int actualHeight = (int)this.getEndPoint().getY() - (int)this.getBeginPoint().getY();

       // A margin of 10 is added: a drag of 60x30 gives 70x40. Only each radio's maximum size is
       // capped; the minimum is left as Swing computes it.
       height  = 10;
       width = 10;

       // this will be configurable
       ButtonGroup buttonGroup = new ButtonGroup();
       JRadioButton radio1 = new JRadioButton("Radio1");
       JRadioButton radio2 = new JRadioButton("Radio2");
 
       buttonGroup.add(radio1);
       buttonGroup.add(radio2);
       jcomponent.setBorder(null);
       
       // The first radio starts checked, so the group never shows an empty choice at first.
       radio1.setSelected(true); // highlight first item
       height += actualHeight;
       width += actualWidth;

       radio1.setMaximumSize(new Dimension(width, height));
       
       radio2.setMaximumSize(new Dimension(width, height));
       
       jcomponent.add(radio1);
       jcomponent.add(radio2);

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

	public void setName(String name) {
			this.name = name;
			}

	  public static int i = 0;
	  protected JPanel jcomponent;
	  protected JLayeredPane container;
}
