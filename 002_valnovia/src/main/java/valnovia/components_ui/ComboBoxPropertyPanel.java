/*
 * Builds a Swing form for editing a combo box object's name, location, size, enabled and visible
 * flags and item list, and writes the edits back when Update is pressed. compose must run before
 * anything else, because each compose method creates the fields that the listeners later read and
 * records the starting values in oldProperties. Add, Remove and list selection change only
 * listModel and labelTextField, and the combo box takes those items only on Update. Reset copies
 * the recorded values back into the fields but never touches the combo box object itself.
 */
package valnovia.components_ui;

import java.awt.Component;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import valnovia.components.ComboBoxObject;

/**
 *Builds the complete property panel of a ComboBox component. For building the property panel, all the compose methods
 *are invoked and combined together.
 *@see ComboBoxObject
 */
public class ComboBoxPropertyPanel	extends JPanel
								implements ListSelectionListener
{
		/*
		* Instance Variables
		*/
		protected JPanel panel;
		/**
		 * Every edit on this panel is applied to this object's name, points, size and JComboBox.
		 */
		protected ComboBoxObject comboBoxObject;
		protected JTextField nameTextField;
		protected JTextField xLocationTextField;
		protected JTextField yLocationTextField;
		protected JTextField heightTextField;
		protected JTextField widthTextField;
		protected JCheckBox enabledCheckBox;
		protected JCheckBox visibledCheckBox;
		/**
		 * list and listModel form a working copy of the combo box items, kept apart from the
		 * JComboBox model until Update.
		 */
		protected JList list;
		protected DefaultListModel listModel;
		protected JButton addButton;
		protected JButton removeButton;
		protected JTextField labelTextField;
		protected JTextField iconTextField;
		protected JButton chooseButton;
		/**
		 * Update never rewrites these values, so Reset always returns to the values shown at
		 * compose time, even after several updates.
		 */
		protected Properties oldProperties;			
		
		/**
		 *Constructs a new object.
		 *
		 *@param theComboBoxObject		the ComboBoxObject
		 */
		public ComboBoxPropertyPanel (ComboBoxObject theComboBoxObject)	
		{
				comboBoxObject = theComboBoxObject;
				
				// This holds the values shown when the panel was composed, under the keys name,
				// xlocation, ylocation, height, width, enabled, visibled and item1, item2, ...
				oldProperties=new Properties();
		}
		/**
		 * Each compose method creates its own widgets and fills oldProperties as a side effect, so
		 * this method is the only place the fields get set. The returned inner panel, not this
		 * object, holds the rows.
		 */
		public Component compose()
		{
                    panel=new JPanel();
                    panel.setLayout(new BoxLayout(panel,BoxLayout.Y_AXIS));
                    panel.add(Box.createVerticalStrut(15));
                    panel.add(composeName());
                    panel.add(Box.createVerticalStrut(15));
                    panel.add(composeLocation());
                    panel.add(Box.createVerticalStrut(15));
                    panel.add(composeSize());
                    panel.add(Box.createVerticalStrut(15));
                    panel.add(composeEnable());
                    panel.add(Box.createVerticalStrut(15));
                    panel.add(composeList());
                    panel.add(Box.createVerticalStrut(15));
                    panel.add(composeIcon());
                    panel.add(Box.createVerticalStrut(15));
                    panel.add(composeButtonsRow());
                    panel.add(Box.createVerticalStrut(15));
                    return panel;		
		}
	  					
                protected Box composeName()
		{
			JLabel nameLabel = new JLabel("Name:");
			nameTextField=new JTextField();
			// The name is also recorded as the field's text, so Reset writes back exactly the
			// string shown here.
			nameTextField.setText(comboBoxObject.getName());
			
			Box hbox=Box.createHorizontalBox();
			hbox.add(Box.createHorizontalStrut(15));
			hbox.add(nameLabel);
			hbox.add(Box.createHorizontalStrut(15));
			hbox.add(nameTextField);
			hbox.add(Box.createHorizontalStrut(15));
			
			oldProperties.setProperty("name",nameTextField.getText());
			
			return hbox;
		}
		
		protected Box composeLocation()
		{
			JLabel locationLabel = new JLabel("Location:");
			JLabel xLabel = new JLabel("X");
			JLabel yLabel = new JLabel("Y");

			xLocationTextField=new JTextField();
			// getX() returns a double, and the cast drops the fraction, so a begin point at 12.7
			// shows and is recorded as 12.
			int xCoor=(int)comboBoxObject.getBeginPoint().getX();
			Integer tempx=new Integer(xCoor);
			xLocationTextField.setText(tempx.toString());

			yLocationTextField=new JTextField();
			int yCoor=(int)comboBoxObject.getBeginPoint().getY();
			Integer tempy=new Integer(yCoor);
			yLocationTextField.setText(tempy.toString());
			
			Box hbox=Box.createHorizontalBox();

			hbox.add(Box.createHorizontalStrut(15));
			hbox.add(locationLabel);
			hbox.add(Box.createHorizontalStrut(15));
			hbox.add(xLabel);
			hbox.add(Box.createHorizontalStrut(15));
			hbox.add(xLocationTextField);
			hbox.add(Box.createHorizontalStrut(15));
			hbox.add(yLabel);	
			hbox.add(Box.createHorizontalStrut(15));
			hbox.add(yLocationTextField);
			hbox.add(Box.createHorizontalStrut(15));

			// The coordinates are recorded as text, in the same form Reset puts back into the
			// fields.
			oldProperties.setProperty("xlocation",xLocationTextField.getText());
			oldProperties.setProperty("ylocation",yLocationTextField.getText());
			
			return hbox;			
		}

		protected Box composeSize()
		{
			JLabel sizeLabel = new JLabel("Size:");
			JLabel heightLabel = new JLabel("Height");
			JLabel widthLabel = new JLabel("Width");

			heightTextField=new JTextField();
			// The height and width are shown as the object holds them, even though Update later
			// forces the height to 30.
			Integer heightValue=new Integer(comboBoxObject.getHeight());
			heightTextField.setText(heightValue.toString());

			widthTextField=new JTextField();
			Integer widthValue=new Integer(comboBoxObject.getWidth());
			widthTextField.setText(widthValue.toString());
			
			Box hbox=Box.createHorizontalBox();

			hbox.add(Box.createHorizontalStrut(15));
			hbox.add(sizeLabel);
			hbox.add(Box.createHorizontalStrut(15));
			hbox.add(heightLabel);
			hbox.add(Box.createHorizontalStrut(15));
			hbox.add(heightTextField);
			hbox.add(Box.createHorizontalStrut(15));
			hbox.add(widthLabel);	
			hbox.add(Box.createHorizontalStrut(15));
			hbox.add(widthTextField);
			hbox.add(Box.createHorizontalStrut(15));
			
			oldProperties.setProperty("height",heightTextField.getText());
			oldProperties.setProperty("width",widthTextField.getText());
			
			
			return hbox;			
		}	

		protected Box composeEnable()
		{	
			enabledCheckBox=new JCheckBox("Enabled");
			visibledCheckBox=new JCheckBox("Visible");

			// The combo box object's component is its JComboBox; the Update action keeps it.
			JComboBox tempComboBox=(JComboBox)comboBoxObject.getComponent();

			// The enabled state is read from the JComboBox, while visibility is read through
			// getComponent; both refer to the same component.
			if (tempComboBox.isEnabled())
			{
				enabledCheckBox.setSelected(true);
			} else {
				enabledCheckBox.setSelected(false);
			}	

			if (comboBoxObject.getComponent().isVisible())	
			{
				visibledCheckBox.setSelected(true);
			} else {
				visibledCheckBox.setSelected(false);
			}	
			
			Box hbox=Box.createHorizontalBox();

			hbox.add(Box.createHorizontalStrut(15));
			hbox.add(enabledCheckBox);
			hbox.add(Box.createHorizontalStrut(50));
			hbox.add(visibledCheckBox);	
			hbox.add(Box.createHorizontalStrut(15));
			
			
			// The flags are stored as "1" or "0", and Reset compares against "1" to restore each
			// check box.
			if (enabledCheckBox.isSelected())
			{
				oldProperties.setProperty("enabled","1");
			} else {
				oldProperties.setProperty("enabled","0");
			}	

			if (visibledCheckBox.isSelected())
			{
				oldProperties.setProperty("visibled","1");
			} else {
				oldProperties.setProperty("visibled","0");
			}	
			
			return hbox;			
		}	

		protected Box composeList()
		{
			JComboBox tempComboBox=(JComboBox)comboBoxObject.getComponent();
			JLabel comboBoxListLabel = new JLabel("ComboBox Items List");
			listModel = new DefaultListModel();
			// Every item of the combo box is listed and recorded.
			for (int i=0;i<tempComboBox.getItemCount();i++)
				listModel.addElement((String)tempComboBox.getItemAt(i));
			list=new JList(listModel);
			// Single selection lets the add, remove and label logic work with a single index from
			// getSelectedIndex.
			list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// The first item is selected before this panel is registered as a listener, so
			// valueChanged does not run here, which matters because removeButton does not exist
			// yet. That is also why the label field is filled by hand below.
			list.setSelectedIndex(0);
			list.addListSelectionListener(this);
			JScrollPane listScrollPane= new JScrollPane(list);

			//Form the Add button and related function
			addButton = new JButton("Add");
			removeButton = new JButton("Remove");
			
			AddListener addListener = new AddListener();
			addButton.addActionListener(addListener);

			RemoveListener removeListener = new RemoveListener();
			removeButton.addActionListener(removeListener);

			labelTextField = new JTextField();
			// Pressing Enter in the label field adds its text in the same way as the Add button.
			labelTextField.addActionListener(addListener);
			
			// The label field starts with the first item, so this relies on the combo box holding
			// at least one item when composed.
			String tempString=listModel.getElementAt(list.getSelectedIndex()).toString();
			labelTextField.setText(tempString);
			
			Box hbox1=Box.createHorizontalBox();
			hbox1.add(Box.createHorizontalStrut(15));
			hbox1.add(comboBoxListLabel);
			hbox1.add(Box.createHorizontalStrut(300));
			
			Box hbox2=Box.createHorizontalBox();
			hbox2.add(Box.createHorizontalStrut(15));
			hbox2.add(listScrollPane);

			Box hbox3=Box.createHorizontalBox();
			hbox3.add(Box.createHorizontalStrut(15));
			hbox3.add(labelTextField);
			hbox3.add(Box.createHorizontalStrut(15));
			hbox3.add(addButton);
			hbox3.add(Box.createHorizontalStrut(15));
			hbox3.add(removeButton);

			Box vbox=Box.createVerticalBox();
			vbox.add(hbox1);
			vbox.add(Box.createVerticalStrut(15));
			vbox.add(hbox2);
			vbox.add(Box.createVerticalStrut(15));
			vbox.add(hbox3);

			// The keys item1, item2, ... are what Reset restores the list from, so they match the
			// items put into listModel above.
			for (int i=0;i<tempComboBox.getItemCount();i++)
				oldProperties.setProperty("item"+(i+1),(String)tempComboBox.getItemAt(i));

			return vbox;			
		}

		/**
		 * Removes the selected item from the working list and keeps a neighbour selected so the
		 * next Remove has a target.
		 */
		private class RemoveListener 	implements ActionListener 
		{
			public void actionPerformed (ActionEvent theEvent)
			{
				int index = list.getSelectedIndex();
				// Removing the selected entry also changes the selection, which triggers
				// valueChanged.
				listModel.remove(index);
			
				int size=listModel.getSize();
			
				// An empty list has nothing left to remove, so the button stays disabled until a
				// selection re-enables it through valueChanged.
				if (size == 0)
				{
					removeButton.setEnabled(false);
				} else {
					//Select an index.
					if (index == listModel.getSize())
					{
						// When the last entry was removed, the index now equals the size. For
						// example, removing index 2 of three items leaves a size of 2, so index 1,
						// the new last item, is selected. Removing index 0 of three leaves index
						// 0, which now holds the former second item.
						index--;
					}  
					list.setSelectedIndex(index);
				}	
			}
		}	
			
		/**
		 * Only the label, text field and button are laid out. Nothing here is recorded in
		 * oldProperties or read by Update.
		 */
		protected Box composeIcon()
		{
			JLabel icon = new JLabel("Icon:");
			iconTextField = new JTextField();
			chooseButton = new JButton("Choose...");

			Box hbox=Box.createHorizontalBox();
			hbox.add(Box.createHorizontalStrut(15));
			hbox.add(icon);
			hbox.add(Box.createHorizontalStrut(15));
			hbox.add(iconTextField);
			hbox.add(Box.createHorizontalStrut(15));
			hbox.add(chooseButton);
			hbox.add(Box.createHorizontalStrut(15));
			
			return hbox;			
		}
		protected Box composeButtonsRow()
		{
			JButton updateButton = new JButton ("Update");
			JButton resetButton = new JButton ("Reset");
			
			Box hbox=Box.createHorizontalBox();
			hbox.add(Box.createHorizontalStrut(15));
			hbox.add(updateButton);
			hbox.add(Box.createHorizontalStrut(60));
			hbox.add(resetButton);
			hbox.add(Box.createHorizontalStrut(15));

			updateButton.addActionListener(new ActionListener()
			{
				public void actionPerformed (ActionEvent theEvent)
				{
					// Nothing is changed when this check returns false, so the Integer parsing
					// below only runs after the check has passed.
					if (!PropertyEditorDialog.wholeNumbers(ComboBoxPropertyPanel.this, heightTextField, widthTextField, xLocationTextField, yLocationTextField)) return;
					// rename
					comboBoxObject.setName(nameTextField.getText());
				
					// resize
					Integer tempHeight=new Integer(heightTextField.getText());
					Integer tempWidth=new Integer(widthTextField.getText());

					comboBoxObject.setHeight(tempHeight);
					comboBoxObject.setWidth(tempWidth);

					// move to
					Integer tempX=new Integer(xLocationTextField.getText());
					Integer tempY=new Integer(yLocationTextField.getText());
					
					// The end point is the begin point plus the field's width and height. With
					// x=10, y=20, width 100 and height 40, the end point is (110,60).
					comboBoxObject.setBeginPoint(new Point(tempX.intValue(),tempY.intValue()));
					
					int x=tempX.intValue()+tempWidth.intValue();
					int y=tempY.intValue()+tempHeight.intValue();
					comboBoxObject.setEndPoint(new Point(x,y));

					// the combo box takes the edited items
					Vector tempString=new Vector();

					for (int i=0;i<listModel.size();i++)
					{
						tempString.add((String)listModel.get(i));
					}	

					JComboBox tempComboBox=(JComboBox)comboBoxObject.getComponent();
					// The whole model is replaced, so the combo box now shows exactly the working
					// list in its current order, and any duplicates added are kept. The colours
					// are set again from the object after the swap.
					tempComboBox.setModel(new DefaultComboBoxModel(tempString));
					tempComboBox.setForeground(comboBoxObject.getForegroundColor());
					tempComboBox.setBackground(comboBoxObject.getBackgroundColor());

					// The height is fixed at 30, whatever value is in the height field.
					comboBoxObject.setHeight(30);
					// updateDimension is called only after the height of 30 is set, so that value
					// is the one it works from.
					comboBoxObject.updateDimension();
					
					// enable
					if (enabledCheckBox.isSelected())
					{
						tempComboBox.setEnabled(true);
					} else {
						tempComboBox.setEnabled(false);
					}	
				
					// visible
					if (visibledCheckBox.isSelected())
					{
						comboBoxObject.getComponent().setVisible(true);
					} else {
						comboBoxObject.getComponent().setVisible(false);
					}	
				}
			});		
			
			resetButton.addActionListener(new ActionListener()
			{
				public void actionPerformed (ActionEvent theEvent)
				{
					// Only the form fields change here. The combo box object keeps whatever the
					// last Update gave it until Update is pressed again.
					nameTextField.setText(oldProperties.getProperty("name")); 

					xLocationTextField.setText(oldProperties.getProperty("xlocation"));
					yLocationTextField.setText(oldProperties.getProperty("ylocation"));
					
					heightTextField.setText(oldProperties.getProperty("height"));
					widthTextField.setText(oldProperties.getProperty("width"));

					// A compareTo result of 0 means the stored flag is exactly "1". Any other
					// stored text leaves the check box cleared.
					if ((oldProperties.getProperty("enabled")).compareTo("1") == 0)
					{
						enabledCheckBox.setSelected(true);
					} else {
						enabledCheckBox.setSelected(false);
					}	

					if ((oldProperties.getProperty("visibled")).compareTo("1") == 0)
					{
						visibledCheckBox.setSelected(true);
					} else {
						visibledCheckBox.setSelected(false);
					}	

					// The list is restored to exactly the items recorded at compose time, and any
					// added or removed entries are dropped.
					listModel.clear();
					// The loop reads item1, item2 and so on, and stops at the first missing key.
					// Three recorded items fill the list with item1 to item3 and stop at item4.
					for (int i=1;oldProperties.getProperty("item"+i)!=null;i++)
						listModel.addElement(oldProperties.getProperty("item"+i));

					// Selecting the first item goes through valueChanged, which turns the remove
					// button back on if removing down to an empty list had turned it off.
					list.setSelectedIndex(0);
					
					String tempString=listModel.getElementAt(list.getSelectedIndex()).toString();
					labelTextField.setText(tempString);
																									
				}
			});		
			return hbox;			
		}

	/**
	 * Inserts the label field's text right after the selected item, or appends it, and then
	 * selects the new entry.
	 */
	private class AddListener implements ActionListener 
	{
		public void actionPerformed(ActionEvent theEvent)
		{
			// Empty text is refused with a beep. Text already in the list is not checked, so
			// duplicates can be added.
			if (labelTextField.getText().equals(""))
			{
		    Toolkit.getDefaultToolkit().beep();
		        return;
			}

			int index = list.getSelectedIndex();
			int size = listModel.getSize();

			// With no selection, or with the last item selected, the text is appended. The old
			// size is then the new last index, so with three items and index 2 selected, the new
			// item lands at index 3 and index 3 is selected.
			if (index == -1 || (index + 1 == size)) 
			{
		    //add to end of the list
		    listModel.addElement(labelTextField.getText());
		    list.setSelectedIndex(size);
			} else {
		    //add after the selected item
			listModel.insertElementAt(labelTextField.getText(),index + 1);
				list.setSelectedIndex(index + 1);
			}
	    	}

	}

		/**
		 * Keeps the label field and the remove button in step with the list selection, so the
		 * chosen item can be seen and edited before Add.
		 */
		public void valueChanged(ListSelectionEvent e)
		{
			// Events that arrive while the selection is still changing are skipped, and only the
			// final selection is handled.
			if (!e.getValueIsAdjusting())
			{
				if (list.getSelectedIndex() == -1)
				{
				//No selection, disable remove button and clear the label
					removeButton.setEnabled(false);
					labelTextField.setText("");
				} else {
			    //Selection, enable remove button
					removeButton.setEnabled(true);


					// The selected value is copied into the label field, so pressing Add straight
					// away puts a copy of it just after the selected entry.
					String name=list.getSelectedValue().toString();
					labelTextField.setText(name);
				}
			}
		}

}
