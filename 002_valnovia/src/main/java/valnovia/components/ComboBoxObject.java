/*
 * A drop-down list with three fixed entries, placed on the design canvas inside a layered
 * container. The container holds the combo box, a transparent drag button over it and a clear
 * border overlay in the palette layer. The combo box is created only in compose, which sizes
 * everything from the begin and end points.
 */
package valnovia.components;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;

import valnovia.valnovia.Canvas;

public class ComboBoxObject extends ComponentObject {

     /**
      * Unlike its sibling classes, this class creates its container where the field is declared
      * rather than here, and does not clear the selected flag.
      */
     public ComboBoxObject(Canvas canvas) {
  
        this.canvas = canvas;

        Integer temp = new Integer(i);
        name = new String("ComboBox ");
        name = name.concat(temp.toString());

        drawingPanel = new JPanel();
        i++;      
        }

   
     public void compose() {

        // Only the dragged width is used; the height is fixed at 30. A drag from (0,0) to (120,70)
        // gives a 120x30 combo box.
        int actualWidth = (int)this.getEndPoint().getX() - (int)this.getBeginPoint().getX();
        int actualHeight = (int)this.getEndPoint().getY() - (int)this.getBeginPoint().getY();

        height  = 30;
        width = 0;
         
        String[] data = {"one", "two", "three"};
     
        // The entries are fixed at three, and the first is preselected.
        jcomponent = new JComboBox(data);
        jcomponent.setSelectedIndex(0); // highlight first item
         
         width += actualWidth;  

        // Needs jcomponent from compose above; calling getJComponentObject before compose returns
        // null.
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
  
  public JLayeredPane getContainer() {
    return container;
    }

  public JComponent getJComponentObject() {
    return jcomponent;
    }


  public void setName(String name){
    this.name = name;
  }

  /**
   * "ComboBox N" names come from this class's own counter i, which is shared by all its instances.
   */
  protected JLayeredPane container = new JLayeredPane();
  protected JComboBox jcomponent;
  public static int i = 0;

}
