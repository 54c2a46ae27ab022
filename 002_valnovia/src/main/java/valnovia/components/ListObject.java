/*
 * A list with five fixed entries on the design canvas, wrapped in a scroll pane inside a layered
 * container. The container also holds a transparent drag button and a border overlay in the
 * palette layer. compose builds the list and scroll pane and sizes every layer from the begin and
 * end points.
 */
package valnovia.components;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import valnovia.valnovia.Canvas;

public class ListObject extends ComponentObject {

	public ListObject (Canvas canvas) {
      this.canvas = canvas;
      
      container = new JLayeredPane();
      setSelected(false);

      // The names "List 0", "List 1" and so on come from this class's own static counter.
      Integer temp = new Integer(i);
      name = new String("List ");
      name = name.concat(temp.toString());

      drawingPanel = new JPanel();
      i++;  

	jcomponent = new JList();
	}


public JLayeredPane getContainer() {
		return container;
		}




	public JComponent getJComponentObject() {

	return jcomponent;
	}

	public JComponent getScrollPane() {
	return jcomponent;
	}

	
	public void compose() 
	{	int actualWidth = (int)this.getEndPoint().getX() - (int)this.getBeginPoint().getX();
		int actualHeight = (int)this.getEndPoint().getY() - (int)this.getBeginPoint().getY();


		height = 0;
		width = 0;
	
		DefaultListModel listModel = new DefaultListModel();
		listModel.addElement("one");
		listModel.addElement("two");
		listModel.addElement("three");
		listModel.addElement("four");
		listModel.addElement("five");
	
       	// Both the width and the height follow the drag directly, with no margin: (10,10) to
       	// (110,90) gives 100x80.
       	height = height + actualHeight;
		width =  width + actualWidth;

		// A new list with its model replaces the empty one from the constructor, so
		// getJComponentObject returns the filled list only after compose.
		jcomponent = new JList(listModel);
		jcomponent.setSelectedIndex(0); // highlight first item
        jcomponent.setForeground(getForegroundColor());

        scrollPane = new JScrollPane(jcomponent);
        
        
        // The scroll pane, not the bare list, goes into the container, and it is the scroll pane
        // that is sized to fill it.
        container.add(scrollPane, JLayeredPane.DEFAULT_LAYER, 1);
        invisibleButton = new InvisibleButton(canvas, this);
        container.add(invisibleButton, JLayeredPane.DEFAULT_LAYER, 0);
        container.add(drawingPanel, JLayeredPane.PALETTE_LAYER, 0);
        
        container.setBounds((int)beginPoint.getX(), (int)beginPoint.getY(),
                    getWidth(), getHeight());
        scrollPane.setBounds(0, 0, getWidth(), getHeight());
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
 protected JList jcomponent;
 protected JLayeredPane container;
 protected JScrollPane scrollPane;

}
