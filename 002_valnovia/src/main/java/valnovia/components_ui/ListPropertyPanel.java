/*
 * Builds a Swing form that edits a ListObject's name, location, size, enabled and visible flags,
 * and item list, then writes the edits back to it. compose() stacks rows made by the composeX
 * methods. Each row's method creates its fields, fills them from listObject, and records their
 * starting text in oldProperties, so compose() must run before any button is used. Update copies
 * the field values into listObject and its JList. Reset refills the fields from oldProperties.
 * AddListener, RemoveListener and valueChanged keep listModel, the selection, labelTextField and
 * the Remove button in step.
 */
package valnovia.components_ui;

import java.awt.Component;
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

import valnovia.components.ListObject;

/**
 * A panel for editing ValnoVia List component's properties.
 */
public class ListPropertyPanel extends JPanel implements ListSelectionListener {
  protected JPanel panel;
  protected ListObject listObject;
  protected JTextField nameTextField;
  protected JTextField xLocationTextField;
  protected JTextField yLocationTextField;
  protected JTextField heightTextField;
  protected JTextField widthTextField;
  protected JCheckBox enabledCheckBox;
  protected JCheckBox visibledCheckBox;
  protected JList list ; //list shown on the frame
  protected DefaultListModel listModel; //list object to save items
  protected JButton addButton;
  protected JButton removeButton;
  protected JTextField labelTextField;
  protected JTextField iconTextField;
  protected JButton chooseButton;
  /**
   * Snapshot of the form as first composed, held as strings under keys such as "name",
   * "xlocation", "enabled" and "item1". Reset reads it, and nothing after compose() overwrites it.
   */
  protected Properties oldProperties;

  /**
   * Creates no components here; the fields stay null until compose() builds them.
   */
  public ListPropertyPanel(ListObject listObject) {
    this.listObject = listObject;
    oldProperties = new Properties();
  }

  /**
   * Returns a new inner panel rather than laying out this object. The rows are built top to
   * bottom, and composeList runs before composeButtonsRow, whose Reset handler uses list and
   * listModel.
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
    panel.add(composeList());
    panel.add(Box.createVerticalStrut(15));
    panel.add(composeIcon());
    panel.add(Box.createVerticalStrut(15));
    panel.add(composeButtonsRow());
    panel.add(Box.createVerticalStrut(15));
    return panel;
  }

  protected Box composeName() {
    JLabel nameLabel       = new JLabel("Name:");
    nameTextField          = new JTextField();
    nameTextField.setText(listObject.getName());
    Box hbox = Box.createHorizontalBox();
    hbox.add(Box.createHorizontalStrut(15));
    hbox.add(nameLabel);
    hbox.add(Box.createHorizontalStrut(15));
    hbox.add(nameTextField);
    hbox.add(Box.createHorizontalStrut(15));
    
    // Recorded from the field rather than from listObject, so Reset restores exactly the text
    // first shown.
    oldProperties.setProperty("name",nameTextField.getText());
    return hbox;
  }

  protected Box composeLocation() {
    JLabel locationLabel      = new JLabel("Location:");
    JLabel xLabel             = new JLabel("X");
    JLabel yLabel             = new JLabel("Y");
    xLocationTextField        = new JTextField();
    // The int cast drops any fractional part of the begin point before it is shown.
    int xCoor = (int)(listObject.getBeginPoint().getX());
    Integer tempx = new Integer(xCoor);
    xLocationTextField.setText(tempx.toString());
    yLocationTextField        = new JTextField();
    int yCoor = (int)(listObject.getBeginPoint().getY());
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
    
    oldProperties.setProperty("xlocation",xLocationTextField.getText());
    oldProperties.setProperty("ylocation",yLocationTextField.getText());
    return hbox;
  }

  protected Box composeSize() {
    JLabel sizeLabel       = new JLabel("Size:");
    JLabel heightLabel     = new JLabel("Height");
    JLabel widthLabel      = new JLabel("Width");
    heightTextField        = new JTextField();
    Integer heightValue = new Integer(listObject.getHeight());
    heightTextField.setText(heightValue.toString());
    widthTextField         = new JTextField();
    Integer widthValue = new Integer(listObject.getWidth());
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
    
    oldProperties.setProperty("height",heightTextField.getText());
    oldProperties.setProperty("width",widthTextField.getText());
    return hbox;
  }

  protected Box composeEnable() {
    enabledCheckBox          = new JCheckBox("Enabled");
    visibledCheckBox          = new JCheckBox("Visible");
    // The list object's component is its JList.
    JList       tempList = (JList)listObject.getComponent();
    if(tempList.isEnabled()){
      enabledCheckBox.setSelected(true);
    }else{
      enabledCheckBox.setSelected(false);
    }
    if(listObject.getComponent().isVisible()){
      visibledCheckBox.setSelected(true);
    }else{
      visibledCheckBox.setSelected(false);
    }
    Box hbox = Box.createHorizontalBox();
    hbox.add(Box.createHorizontalStrut(15));
    hbox.add(enabledCheckBox);
    hbox.add(Box.createHorizontalStrut(50));
    hbox.add(visibledCheckBox);
    hbox.add(Box.createHorizontalStrut(15));
    
    // Properties stores only strings, so the flags are kept as "1" or "0", and Reset compares
    // against "1".
    if(enabledCheckBox.isSelected()){
      oldProperties.setProperty("enabled","1");
    }else{
      oldProperties.setProperty("enabled","0");
    }
    
    if(visibledCheckBox.isSelected()){
      oldProperties.setProperty("visibled","1");
    }else{
      oldProperties.setProperty("visibled","0");
    }
    
    return hbox;
  }

  @SuppressWarnings("unchecked")
protected Box composeList() {
    JList       tempList = (JList)listObject.getComponent();
    JLabel listLabel = new JLabel("List Items");
    // A separate model from the component's own, so Add and Remove change only this copy until
    // Update runs.
    listModel = new DefaultListModel<>();
    //get items of the component list and set the list object
    System.out.println("i am here");
    // Every item of the source list is copied.
    for (int i = 0; i < tempList.getModel().getSize(); i++)
      listModel.addElement((String)tempList.getModel().getElementAt(i));
    
    list = new JList<>(listModel);
    list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    list.setSelectedIndex(0);
    // The listener is added after setSelectedIndex(0), so that first selection fires no
    // valueChanged. This matters because valueChanged uses removeButton, which is only created
    // below.
    list.addListSelectionListener(this);
    JScrollPane listScrollPane = new JScrollPane(list);

    addButton    = new JButton("Add");
    removeButton = new JButton("Remove");
    addButton.addActionListener(new AddListener());
    removeButton.addActionListener(new RemoveListener());
    
    labelTextField           = new JTextField();
    // A second AddListener instance, so pressing Enter in the text field adds its text just as the
    // Add button does.
    labelTextField.addActionListener(new AddListener());
    // Relies on setSelectedIndex(0) above having succeeded, which holds while the list has an item.
    String tempString = listModel.getElementAt(list.getSelectedIndex()).toString();
    labelTextField.setText(tempString);
    Box hbox1 = Box.createHorizontalBox();
    hbox1.add(Box.createHorizontalStrut(15));
    hbox1.add(listLabel);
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
    
    // The snapshot keys item1, item2, ... mirror the copied items, so Reset restores exactly them
    // regardless of later adds or removes.
    for (int i = 0; i < listModel.getSize(); i++)
      oldProperties.setProperty("item" + (i + 1),(String)listModel.getElementAt(i));
    System.out.println("ia m hree");
    return vbox;
  }

  protected Box composeIcon() {
    JLabel icon      = new JLabel("Icon:");
    iconTextField    = new JTextField();
    chooseButton     = new JButton("Choose...");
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
    JButton resetButton  = new JButton("Reset");
    Box hbox = Box.createHorizontalBox();
    hbox.add(Box.createHorizontalStrut(15));
    hbox.add(updateButton);
    hbox.add(Box.createHorizontalStrut(60));
    hbox.add(resetButton);
    hbox.add(Box.createHorizontalStrut(15));
    
    updateButton.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        // Stops before changing anything unless PropertyEditorDialog.wholeNumbers accepts the four
        // numeric fields, so the Integer parsing below runs only after that check passes.
        if (!PropertyEditorDialog.wholeNumbers(ListPropertyPanel.this, heightTextField, widthTextField, xLocationTextField, yLocationTextField)) return;
        listObject.setName(nameTextField.getText());
        Integer tempHeight = new Integer(heightTextField.getText());
        Integer tempWidth = new Integer(widthTextField.getText());
        listObject.setHeight(tempHeight);
        listObject.setWidth(tempWidth);
        Integer tempX      = new Integer(xLocationTextField.getText());
        Integer tempY      = new Integer(yLocationTextField.getText());
        listObject.setBeginPoint(new Point(tempX.intValue(),tempY.intValue()));
        // The end point is the begin point plus the size. For example, x 10 and width 100 give an
        // end x of 110, and y 20 and height 50 give an end y of 70.
        int x = tempX.intValue()+tempWidth.intValue();
        int y = tempY.intValue()+tempHeight.intValue();
        listObject.setEndPoint(new Point(x,y));
        // The list keeps itself and takes a copy of the edited items, so later edits here wait
        // for the next Update.
        JList tempList = (JList)listObject.getComponent();
        DefaultListModel items = new DefaultListModel<>();
        for (int i = 0; i < listModel.size(); i++) items.addElement(listModel.get(i));
        tempList.setModel(items);
        // Selects the first copied item on the live list; with an empty model this selects
        // nothing.
        tempList.setSelectedIndex(0);
        tempList.setForeground(listObject.getForegroundColor());
        tempList.setBackground(listObject.getBackgroundColor());
        // Laid out again at its new place and size; the visibility checkbox below then sets the
        // final state.
        listObject.updateDimension();
        // The enabled state is applied after updateDimension, so the checkbox decides the final
        // state of the list.
        if(enabledCheckBox.isSelected()){
          tempList.setEnabled(true);
        }else{
          tempList.setEnabled(false);
        }
        if(visibledCheckBox.isSelected()){
          listObject.getComponent().setVisible(true);
        }else{
          listObject.getComponent().setVisible(false);
        }
      }
    });
    
    resetButton.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        nameTextField.setText(oldProperties.getProperty("name"));
        xLocationTextField.setText(oldProperties.getProperty("xlocation"));
        yLocationTextField.setText(oldProperties.getProperty("ylocation"));
        heightTextField.setText(oldProperties.getProperty("height"));
        widthTextField.setText(oldProperties.getProperty("width"));
        if(oldProperties.getProperty("enabled").compareTo("1")==0){
          enabledCheckBox.setSelected(true);
        }else{
          enabledCheckBox.setSelected(false);
        }
        if(oldProperties.getProperty("visibled").compareTo("1")==0){
          visibledCheckBox.setSelected(true);
        }else{
          visibledCheckBox.setSelected(false);
        }
        // Discards any Add or Remove edits and rebuilds the model from item1 upward, stopping at
        // the first missing key. Because the keys were numbered without gaps, all stored items
        // come back in order.
        listModel.clear();
        for (int i = 1; oldProperties.getProperty("item" + i) != null; i++)
          listModel.addElement(oldProperties.getProperty("item" + i));
        
        // Selecting index 0 also fires valueChanged, which re-enables Remove and fills
        // labelTextField. Reset changes only the form; listObject keeps its values until Update is
        // pressed.
        list.setSelectedIndex(0);
        String tempString = listModel.getElementAt(list.getSelectedIndex()).toString();
        labelTextField.setText(tempString);
      }
    });
    return hbox;
  }
  /**
   * inner class for event handling
   */
  private class AddListener implements ActionListener {
    /**
     * Inserts the typed text directly after the current selection and selects the new item.
     */
    public void actionPerformed(ActionEvent e){
      //nothing typed in, so just beep
      if(labelTextField.getText().equals("")){
        Toolkit.getDefaultToolkit().beep();
        return;
      }
      int index = list.getSelectedIndex();//get selected index
      int size = listModel.getSize();
      //If no selection or if item in last position is selected,
      //   add the new name to the end of list and make new name selected
      if(index == -1 || (index + 1 == size)){
        listModel.addElement(labelTextField.getText());
        // The size read before adding is the new item's index.
        list.setSelectedIndex(size);
      }else{
      //add new item after the selected item
      listModel.insertElementAt(labelTextField.getText(),index + 1);
      list.setSelectedIndex(index + 1);
      }
    }
  }

  /**
   * inner class for event handling
   */
  private class  RemoveListener implements ActionListener{
    //This method is required by ActionListener.
    public void actionPerformed(ActionEvent e){
      //get selected index 
      int index = list.getSelectedIndex();
      // After removal the same index points at the item that followed the removed one.
      listModel.remove(index);
      int size = listModel.getSize();
      if(size == 0){//since no name left in the list, disable the button
        removeButton.setEnabled(false);
      }else{
        // When the removed item was last, index now equals the new size, so selection steps back
        // one. For example, removing index 2 of 3 leaves size 2 and selects index 1.
        if(index == listModel.getSize()){
          index--;
        }
        list.setSelectedIndex(index);
      }
    }
  }

  /**
   * Keeps the text field and Remove button in step with the selection.
   */
  public void valueChanged(ListSelectionEvent e) {
    // Events still marked as adjusting are ignored, so each selection change is handled once, when
    // it settles.
    if(e.getValueIsAdjusting() == false){
      // With nothing selected, the text field is cleared and Remove is disabled, so there is no
      // index for RemoveListener to remove.
      if(list.getSelectedIndex() == -1){
        removeButton.setEnabled(false);
        labelTextField.setText("");
      }else{
        removeButton.setEnabled(true);
      String name = list.getSelectedValue().toString();
      labelTextField.setText(name);
      }
    }
  }
  
}
