/*
 * Shows an editor for one check-box group and writes the edits back to it. compose() builds every
 * row from the object's current name, location, size, enabled and visible state and child labels,
 * and saves those starting values in oldProperties. The label list is edited through a
 * DefaultListModel, with Add, Remove and the list's selection listener kept in step through the
 * shared label field. Update validates the numeric fields, copies all values to the object and
 * rebuilds its child check boxes from the list. Reset copies the saved starting values back into
 * the fields.
 */
package valnovia.components_ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import valnovia.components.CheckBoxObject;

public class CheckBoxPropertyPanel extends JPanel implements ListSelectionListener {
   protected JPanel panel;
   protected CheckBoxObject checkBoxObject;
   protected JTextField nameTextField, xLocationTextField, yLocationTextField, heightTextField,
            widthTextField;
   protected JCheckBox enabledCheckBox, visibledCheckBox;
   protected JList checkBoxList;
   protected DefaultListModel listModel;
   protected JButton addButton, removeButton;
   protected JTextField labelTextField;
   protected JTextField iconTextField;
   protected JButton chooseButton;

   /**
    * Snapshot of the values shown when compose() ran, keyed name, xlocation, ylocation, height,
    * width, enabled, visibled and Checkbox1..n; only Reset reads it.
    */
   protected Properties oldProperties;

   public CheckBoxPropertyPanel(CheckBoxObject checkBoxObject) {
      this.checkBoxObject = checkBoxObject;
      oldProperties = new Properties();
   }

   /**
    * Must run before any button is used, because each compose step creates the fields that the
    * listeners read and records its part of the snapshot. Calling it again builds new fields and
    * overwrites the snapshot.
    */
   public Component compose() {
      panel = new JPanel();
      panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
      panel.add(Box.createVerticalStrut(15));
      panel.add(composeName());
      panel.add(Box.createVerticalStrut(15));
      panel.add(composeLocation());
      panel.add(Box.createVerticalStrut(15));
      panel.add(composeSize());
      panel.add(Box.createVerticalStrut(15));
      panel.add(composeEnable());
      panel.add(Box.createVerticalStrut(15));
      panel.add(composeCheckBoxList());
      panel.add(Box.createVerticalStrut(15));
      panel.add(composeIcon());
      panel.add(Box.createVerticalStrut(15));
      panel.add(composeButtonsRow());
      panel.add(Box.createVerticalStrut(15));

      return panel;
   }

   protected Box composeName() {
      JLabel nameLabel = new JLabel("Name:");
      nameTextField = new JTextField();
      nameTextField.setText(checkBoxObject.getName());

      Box hbox = Box.createHorizontalBox();
      hbox.add(Box.createHorizontalStrut(15));
      hbox.add(nameLabel);
      hbox.add(Box.createHorizontalStrut(15));
      hbox.add(nameTextField);
      hbox.add(Box.createHorizontalStrut(15));
      // Taken from the field right after it is filled, so the snapshot matches exactly what the
      // user first saw.
      oldProperties.setProperty("name", nameTextField.getText());

      return hbox;
   }

   protected Box composeLocation() {

      JLabel locationLabel = new JLabel("Location:");
      JLabel xLabel = new JLabel("X");
      JLabel yLabel = new JLabel("Y");
      xLocationTextField = new JTextField();
      // The (int) cast drops any fraction, so 12.7 is shown as 12.
      int xCoor = (int) checkBoxObject.getBeginPoint().getX();
      Integer tempx = new Integer(xCoor);
      xLocationTextField.setText(tempx.toString());
      yLocationTextField = new JTextField();
      int yCoor = (int) checkBoxObject.getBeginPoint().getY();
      Integer tempy = new Integer(yCoor);
      yLocationTextField.setText(tempy.toString());

      Box hbox = Box.createHorizontalBox();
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
      oldProperties.setProperty("xlocation", xLocationTextField.getText());
      oldProperties.setProperty("ylocation", yLocationTextField.getText());

      return hbox;
   }

   protected Box composeSize() {
      JLabel sizeLabel = new JLabel("Size:");
      JLabel heightLabel = new JLabel("Height");
      JLabel widthLabel = new JLabel("Width");
      heightTextField = new JTextField();
      Integer heightValue = new Integer(checkBoxObject.getHeight());
      heightTextField.setText(heightValue.toString());
      widthTextField = new JTextField();
      Integer widthValue = new Integer(checkBoxObject.getWidth());
      widthTextField.setText(widthValue.toString());

      Box hbox = Box.createHorizontalBox();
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
      oldProperties.setProperty("height", heightTextField.getText());
      oldProperties.setProperty("width", widthTextField.getText());

      return hbox;
   }

   protected Box composeEnable() {

      enabledCheckBox = new JCheckBox("Enabled");
      visibledCheckBox = new JCheckBox("Visible");
      // The Enabled box mirrors only the first child check box, while Visible is read from the
      // enclosing panel.
      JCheckBox tempCheckBox = (JCheckBox) ((JPanel) checkBoxObject.getComponent())
               .getComponent(0);
      if (tempCheckBox.isEnabled()) {
         enabledCheckBox.setSelected(true);
      } else {
         enabledCheckBox.setSelected(false);
      }
      if (checkBoxObject.getComponent().isVisible()) {
         visibledCheckBox.setSelected(true);
      } else {
         visibledCheckBox.setSelected(false);
      }

      Box hbox = Box.createHorizontalBox();
      hbox.add(Box.createHorizontalStrut(15));
      hbox.add(enabledCheckBox);
      hbox.add(Box.createHorizontalStrut(50));
      hbox.add(visibledCheckBox);
      hbox.add(Box.createHorizontalStrut(15));
      // Flags are stored as "1" or "0"; Reset treats only "1" as selected.
      if (enabledCheckBox.isSelected()) {
         oldProperties.setProperty("enabled", "1");
      } else {
         oldProperties.setProperty("enabled", "0");
      }
      if (visibledCheckBox.isSelected()) {
         oldProperties.setProperty("visibled", "1");
      } else {
         oldProperties.setProperty("visibled", "0");
      }

      return hbox;
   }

   protected Box composeCheckBoxList() {
      // Every JCheckBox child of the component panel is listed and snapshotted.
      JPanel checkBoxPanel = (JPanel) checkBoxObject.getComponent();

      JLabel checkBoxListLabel = new JLabel("CheckBox List");

      // Entries follow the children's order, so index i in the list is child i of the panel.
      listModel = new DefaultListModel<>();
      for (int i = 0; i < checkBoxPanel.getComponentCount(); i++)
         listModel.addElement(((JCheckBox) checkBoxPanel.getComponent(i)).getText());

      checkBoxList = new JList<>(listModel);
      checkBoxList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      // The first entry is selected before this panel is registered as listener, so valueChanged
      // does not run while labelTextField and removeButton are still null; the label field is
      // filled by hand below instead.
      checkBoxList.setSelectedIndex(0);
      checkBoxList.addListSelectionListener(this);

      JScrollPane listScrollPane = new JScrollPane(checkBoxList);

      addButton = new JButton("Add");
      removeButton = new JButton("Remove");
      addButton.addActionListener(new AddListener());
      removeButton.addActionListener(new RemoveListener());

      labelTextField = new JTextField();
      // Pressing Enter in the label field adds its text just as the Add button does.
      labelTextField.addActionListener(new AddListener());
      String tempString = listModel.getElementAt(checkBoxList.getSelectedIndex()).toString();
      labelTextField.setText(tempString);

      Box hbox1 = Box.createHorizontalBox();
      hbox1.add(Box.createHorizontalStrut(15));
      hbox1.add(checkBoxListLabel);
      hbox1.add(Box.createHorizontalStrut(300));

      Box hbox2 = Box.createHorizontalBox();
      hbox2.add(Box.createHorizontalStrut(15));
      hbox2.add(listScrollPane);

      Box hbox3 = Box.createHorizontalBox();
      hbox3.add(Box.createHorizontalStrut(15));
      hbox3.add(labelTextField);
      hbox3.add(Box.createHorizontalStrut(15));
      hbox3.add(addButton);
      hbox3.add(Box.createHorizontalStrut(15));
      hbox3.add(removeButton);

      Box vbox = Box.createVerticalBox();
      vbox.add(hbox1);
      vbox.add(Box.createVerticalStrut(15));
      vbox.add(hbox2);
      vbox.add(Box.createVerticalStrut(15));
      vbox.add(hbox3);

      // Every label is saved as Checkbox1, Checkbox2, ..., so Reset restores the list as it was.
      for (int i = 0; i < listModel.size(); i++)
         oldProperties.setProperty("Checkbox" + (i + 1), (String) listModel.get(i));

      return vbox;
   }

   protected Box composeIcon() {
      JLabel icon = new JLabel("Icon:");
      iconTextField = new JTextField();
      chooseButton = new JButton("Choose...");

      Box hbox = Box.createHorizontalBox();
      hbox.add(Box.createHorizontalStrut(15));
      hbox.add(icon);
      hbox.add(Box.createHorizontalStrut(15));
      hbox.add(iconTextField);
      hbox.add(Box.createHorizontalStrut(15));
      hbox.add(chooseButton);
      hbox.add(Box.createHorizontalStrut(15));

      return hbox;
   }

   protected Box composeButtonsRow() {
      JButton updateButton = new JButton("Update");
      JButton resetButton = new JButton("Reset");

      Box hbox = Box.createHorizontalBox();
      hbox.add(Box.createHorizontalStrut(15));
      hbox.add(updateButton);
      hbox.add(Box.createHorizontalStrut(60));
      hbox.add(resetButton);
      hbox.add(Box.createHorizontalStrut(15));

      updateButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            // If the four numeric fields fail PropertyEditorDialog.wholeNumbers, the handler
            // returns before changing anything on the object.
            if (!PropertyEditorDialog.wholeNumbers(CheckBoxPropertyPanel.this, heightTextField, widthTextField, xLocationTextField, yLocationTextField)) return;
            checkBoxObject.setName(nameTextField.getText());
            Integer tempHeight = new Integer(heightTextField.getText());
            Integer tempWidth = new Integer(widthTextField.getText());
            checkBoxObject.setHeight(tempHeight);
            checkBoxObject.setWidth(tempWidth);
            Integer tempX = new Integer(xLocationTextField.getText());
            Integer tempY = new Integer(yLocationTextField.getText());
            checkBoxObject.setBeginPoint(new Point(tempX.intValue(), tempY.intValue()));
            // The end point is the begin point plus the size, e.g. X 10, Y 20, Width 100, Height
            // 50 gives (110, 70).
            int x = tempX.intValue() + tempWidth.intValue();
            int y = tempY.intValue() + tempHeight.intValue();
            checkBoxObject.setEndPoint(new Point(x, y));
            ((JPanel) checkBoxObject.getComponent()).removeAll();
            // The object's children are rebuilt from the list in order, one new box per label,
            // each taking the object's colours and the single Enabled choice.
            for (int i = 0; i < listModel.size(); i++) {
               JCheckBox checkBoxButton = new JCheckBox((String) listModel.get(i));
               // Each row is capped at the Width field's value and 26 pixels high.
               checkBoxButton.setMaximumSize(new Dimension(tempWidth.intValue(), 26));
               ((JPanel) checkBoxObject.getComponent()).add(checkBoxButton);
               checkBoxButton.setForeground(checkBoxObject.getForegroundColor());
               checkBoxButton.setBackground(checkBoxObject.getBackgroundColor());
               if (enabledCheckBox.isSelected()) {
                  checkBoxButton.setEnabled(true);
               } else {
                  checkBoxButton.setEnabled(false);
               }
            }
            // The object is laid out again at its new place and size, 26 pixels a row whatever the
            // Height field says; its visibility is then set from the Visible box.
            checkBoxObject.setHeight(listModel.size() * 26);
            // By this call the height already counts list rows, e.g. three labels give 78, while
            // the end point set above still used the Height field.
            checkBoxObject.updateDimension();

            if (visibledCheckBox.isSelected()) {
               checkBoxObject.getComponent().setVisible(true);
            } else {
               checkBoxObject.getComponent().setVisible(false);
            }

         }
      });

      resetButton.addActionListener(new ActionListener() {
         public void actionPerformed(ActionEvent e) {
            // Only the editor fields and list are restored; the object keeps its values until
            // Update is pressed again.
            nameTextField.setText(oldProperties.getProperty("name"));
            xLocationTextField.setText(oldProperties.getProperty("xlocation"));
            yLocationTextField.setText(oldProperties.getProperty("ylocation"));
            heightTextField.setText(oldProperties.getProperty("height"));
            widthTextField.setText(oldProperties.getProperty("width"));
            if (oldProperties.getProperty("enabled").compareTo("1") == 0) {
               enabledCheckBox.setSelected(true);
            } else {
               enabledCheckBox.setSelected(false);
            }
            if (oldProperties.getProperty("visibled").compareTo("1") == 0) {
               visibledCheckBox.setSelected(true);
            } else {
               visibledCheckBox.setSelected(false);
            }
            listModel.clear();
            // Keys are read from Checkbox1 upward until the first missing one, so a snapshot of
            // Checkbox1..Checkbox3 restores three entries.
            for (int i = 1; oldProperties.getProperty("Checkbox" + i) != null; i++)
               listModel.addElement(oldProperties.getProperty("Checkbox" + i));
            // Selecting the first entry also fires valueChanged, which fills the label field too;
            // the next two lines set the same text directly.
            checkBoxList.setSelectedIndex(0);
            String tempString = listModel.getElementAt(checkBoxList.getSelectedIndex()).toString();
            labelTextField.setText(tempString);
         }
      });

      return hbox;
   }

   private class RemoveListener implements ActionListener {
      public void actionPerformed(ActionEvent e) {
         // The remove button is only enabled while
         // there's a valid selection,
         // so go ahead and remove whatever's selected.
         int index = checkBoxList.getSelectedIndex();
         // E.g. with labels A, B, C and B selected, index is 1 and the list becomes A, C.
         listModel.remove(index);

         int size = listModel.getSize();

         if (size == 0) { // Nothing left, disable removing.
            removeButton.setEnabled(false);

         } else { // Select an index.
            // When the last entry was removed, index now equals the new size, e.g. removing index
            // 2 of three leaves size 2, so selection moves back to index 1.
            if (index == listModel.getSize()) {
               // removed item in last position
               index--;
            }

            checkBoxList.setSelectedIndex(index);
         }
      }
   }

   // This listener is shared by the text field and the add button.
   private class AddListener implements ActionListener {
      public void actionPerformed(ActionEvent e) {
         // User didn't type in a label...
         if (labelTextField.getText().equals("")) {
            Toolkit.getDefaultToolkit().beep();
            return;
         }

         int index = checkBoxList.getSelectedIndex(); // get selected index
         // size is read before adding, so it already equals the index the new entry will take when
         // appended.
         int size = listModel.getSize();

         // If no selection or if item in last position is selected,
         // add the new element to the end of list,
         // and select the new last position.
         if (index == -1 || index + 1 == size) {
            listModel.addElement(labelTextField.getText());
            checkBoxList.setSelectedIndex(size);
         } else { // Otherwise insert the new element after
            // the current selection,
            // and select the new element.
            listModel.insertElementAt(labelTextField.getText(), index + 1);
            checkBoxList.setSelectedIndex(index + 1);
         }
      }
   }

   // This method is required by ListSelectionListener.
   public void valueChanged(ListSelectionEvent e) {
      // Events sent while the selection is still changing are ignored; only the settled selection
      // updates the controls.
      if (e.getValueIsAdjusting() == false) {

         if (checkBoxList.getSelectedIndex() == -1) {
            // No selection, disable remove button.
            removeButton.setEnabled(false);
            // With nothing selected the label field is emptied, so a following Add beeps until
            // text is typed.
            labelTextField.setText("");

         } else {
            // Selection, enable the remove button.
            removeButton.setEnabled(true);
            String name = checkBoxList.getSelectedValue().toString();
            labelTextField.setText(name);
         }
      }
   }

}
