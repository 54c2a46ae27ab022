/*
 * Builds a property-editor panel for a group of radio buttons. compose reads the name, location,
 * size, enabled and visible state, and button labels from the RadioButtonObject into editable
 * fields, and saves each starting value in oldProperties. Update checks the numbers, writes the
 * fields back to the object and rebuilds its radio buttons from the label list. Reset copies the
 * saved values back into the fields only. Add, Remove and the list selection listener keep the
 * label list and its text field in step. compose must run before any listener fires, because it
 * creates every field those listeners use.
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
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import valnovia.components.RadioButtonObject;

/**
 * Acts as its own ListSelectionListener so that the label text field and the Remove button follow
 * the selected label.
 */
public class RadioButtonPropertyPanel extends JPanel implements ListSelectionListener
{
    /**
     * Only stores the object and an empty snapshot; no widgets exist until compose is called.
     */
    public RadioButtonPropertyPanel(RadioButtonObject radioButtonObject)
    {
        super();

        this.radioButtonObject = radioButtonObject;
        
        // Holds the values shown when compose ran, as strings under the keys name, xlocation,
        // ylocation, height, width, enabled, visibled and radio1, radio2 and so on; Reset reads
        // them back.
        oldProperties = new Properties();
    }

    /**
     * The rows are built top to bottom in this order, and each compose call creates new field
     * objects and writes fresh snapshot entries, so calling compose again replaces what the
     * listeners act on.
     */
    public Component compose()
    {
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
        panel.add(composeRadioList());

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

        nameTextField = new JTextField();
        nameTextField.setText(radioButtonObject.getName());
        
        Box hbox = Box.createHorizontalBox();
        hbox.add(Box.createHorizontalStrut(15));
        hbox.add(nameLabel);
        hbox.add(Box.createHorizontalStrut(15));
        hbox.add(nameTextField);
        hbox.add(Box.createHorizontalStrut(15));
        
        // Each compose method records its value after filling the field, so the snapshot holds
        // exactly the text first shown.
        oldProperties.setProperty("name", nameTextField.getText());
        
        return hbox;
    }

    protected Box composeLocation()
    {
        JLabel locationLabel = new JLabel("Location:");
        JLabel xLabel = new JLabel("X");
        JLabel yLabel = new JLabel("Y");

        xLocationTextField = new JTextField();
        // The begin point's coordinates are cast to int, so a fractional value is cut toward zero
        // before display (12.7 shows as 12).
        int xCoor = (int)radioButtonObject.getBeginPoint().getX();
        Integer tempx = new Integer(xCoor);
        xLocationTextField.setText(tempx.toString());

        yLocationTextField = new JTextField();
        int yCoor = (int)radioButtonObject.getBeginPoint().getY();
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

    protected Box composeSize()
    {
        JLabel sizeLabel = new JLabel("Size:");
        JLabel heightLabel = new JLabel("Height");
        JLabel widthLabel = new JLabel("Width");

        heightTextField = new JTextField();
        Integer heightValue = new Integer(radioButtonObject.getHeight());
        heightTextField.setText(heightValue.toString());

        widthTextField = new JTextField();
        Integer widthValue = new Integer(radioButtonObject.getWidth());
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

    protected Box composeEnable()
    {
        /** @todo This part needs to be checked whether it is really checking
                the component is enabled or not. This may not work properly. */
        enabledCheckBox = new JCheckBox("Enabled");
        visibledCheckBox = new JCheckBox("Visible");
        
        // Enabled state is read from the first child only, so the component must be a JPanel whose
        // child 0 is a JRadioButton; a panel with no children throws here.
        JRadioButton tempRadioButton = (JRadioButton)((JPanel)radioButtonObject.getComponent()).getComponent(0);
        if( tempRadioButton.isEnabled() )
            enabledCheckBox.setSelected(true);
        else enabledCheckBox.setSelected(false);

        if( radioButtonObject.getComponent().isVisible() )
            visibledCheckBox.setSelected(true);
        else visibledCheckBox.setSelected(false);

        Box hbox = Box.createHorizontalBox();
        hbox.add(Box.createHorizontalStrut(15));
        hbox.add(enabledCheckBox);
        hbox.add(Box.createHorizontalStrut(50));
        hbox.add(visibledCheckBox);
        hbox.add(Box.createHorizontalStrut(15));

        // The checkbox states are stored as "1" or "0" because Properties holds strings; Reset
        // compares against "1".
        if( enabledCheckBox.isSelected() )
            oldProperties.setProperty("enabled", "1");
        else oldProperties.setProperty("enabled", "0");

        if( visibledCheckBox.isSelected() )
            oldProperties.setProperty("visibled", "1");
        else oldProperties.setProperty("visibled", "0");
        
        return hbox;
    }

    
    protected Box composeRadioList()
    {
        // Get every radio button of the component
        JPanel radioPanel = (JPanel)radioButtonObject.getComponent();
        
        JLabel radioListLabel = new JLabel( "Radio List" );

        listModel = new DefaultListModel();
        for( int i = 0; i < radioPanel.getComponentCount(); ++i )
            listModel.addElement(((JRadioButton)radioPanel.getComponent(i)).getText());

        //Create the list and put it in a scroll pane.
        radioList = new JList(listModel);
        // Single selection is needed because Remove and Add act on one index from
        // getSelectedIndex.
        radioList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // The first label is selected before the listener is attached at the next step, so
        // valueChanged is not called while removeButton is still null.
        radioList.setSelectedIndex(0);
        radioList.addListSelectionListener(this);
        JScrollPane listScrollPane = new JScrollPane(radioList);

        addButton = new JButton("Add");
        removeButton = new JButton("Remove");
        addButton.addActionListener(new AddListener());
        removeButton.addActionListener(new RemoveListener());

        //Create a text field, so the the user can enter the name of the
        //new radio button desired. This will be the label of the radio button.
        labelTextField = new JTextField();
        // Pressing Enter in the label field adds the label, the same as clicking Add.
        labelTextField.addActionListener(new AddListener());
        
        // With no radio buttons the selected index is -1 and this lookup throws, so at least one
        // label is required.
        String tempString = listModel.getElementAt(radioList.getSelectedIndex()).toString();
        labelTextField.setText(tempString);

        Box hbox1, hbox2, hbox3, vbox;
        hbox1 = Box.createHorizontalBox();
        hbox1.add(Box.createHorizontalStrut(15));
        hbox1.add(radioListLabel);
        hbox1.add(Box.createHorizontalStrut(300));

        hbox2 = Box.createHorizontalBox();
        hbox2.add(Box.createHorizontalStrut(15));
        hbox2.add(listScrollPane);
        
        hbox3 = Box.createHorizontalBox();
        hbox3.add(Box.createHorizontalStrut(15));
        hbox3.add(labelTextField);
        hbox3.add(Box.createHorizontalStrut(15));
        hbox3.add(addButton);
        hbox3.add(Box.createHorizontalStrut(15));
        hbox3.add(removeButton);
        
        vbox = Box.createVerticalBox();
        vbox.add(hbox1);
        vbox.add(Box.createVerticalStrut(15));
        vbox.add(hbox2);
        vbox.add(Box.createVerticalStrut(15));
        vbox.add(hbox3);
        
        // Labels are saved under one-based keys: three buttons give radio1, radio2 and radio3,
        // which Reset reads until the first missing key.
        for( int i = 0; i < listModel.size(); ++i )
            oldProperties.setProperty("radio" + (i + 1), (String)listModel.get(i));

        return vbox;
    }

    protected Box composeIcon()
    {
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

    protected Box composeButtonsRow()
    {
        JButton updateButton = new JButton("Update");
        JButton resetButton = new JButton("Reset");

        Box hbox = Box.createHorizontalBox();
        hbox.add(Box.createHorizontalStrut(15));
        hbox.add(updateButton);
        hbox.add(Box.createHorizontalStrut(60));
        hbox.add(resetButton);
        hbox.add(Box.createHorizontalStrut(15));

        updateButton.addActionListener(
            new ActionListener()
            {
                public void actionPerformed(ActionEvent e)
                {
                    // Nothing is applied unless all four numeric fields parse as whole numbers;
                    // the name is not checked.
                    if (!PropertyEditorDialog.wholeNumbers(RadioButtonPropertyPanel.this, heightTextField, widthTextField, xLocationTextField, yLocationTextField)) return;
                    radioButtonObject.setName(nameTextField.getText());

                    Integer tempHeight = new Integer(heightTextField.getText() );
                    Integer tempWidth = new Integer(widthTextField.getText());
                    radioButtonObject.setHeight(tempHeight);
                    radioButtonObject.setWidth(tempWidth);

                    Integer tempX = new Integer(xLocationTextField.getText());
                    Integer tempY = new Integer(yLocationTextField.getText());
                    radioButtonObject.setBeginPoint(new Point(tempX.intValue(), tempY.intValue()));

                    // The end point is the begin point plus the typed size: X 10 and Width 100
                    // give an end X of 110. It uses the Height field, before the height is
                    // replaced below.
                    int x = tempX.intValue()+tempWidth.intValue();
                    int y = tempY.intValue()+tempHeight.intValue();
                    radioButtonObject.setEndPoint(new Point(x, y));

                    ((JPanel)radioButtonObject.getComponent()).removeAll();
                    
                    // A new ButtonGroup makes the rebuilt buttons mutually exclusive. The old
                    // buttons were removed first, so labels are not doubled.
                    ButtonGroup buttonGroup = new ButtonGroup();
                    for( int i = 0; i < listModel.size(); ++i )
                    {
                        JRadioButton radioButton = new JRadioButton((String)listModel.get(i));
                        // Each button is capped at the typed width and 26 pixels high, matching
                        // the per-row height used below.
                        radioButton.setMaximumSize(new Dimension(tempWidth.intValue(), 26));
                        buttonGroup.add(radioButton);
                        ((JPanel)radioButtonObject.getComponent()).add(radioButton);
                        radioButton.setForeground(radioButtonObject.getForegroundColor());
                        radioButton.setBackground(radioButtonObject.getBackgroundColor());
                        // Only the first button starts selected, so any earlier selection in the
                        // group is lost on Update.
                        if( i == 0 ) radioButton.setSelected(true);

                        // The single Enabled checkbox is applied to every button alike.
                        if( enabledCheckBox.isSelected() )
                            radioButton.setEnabled(true);
                        else radioButton.setEnabled(false);
                    }

                    // The object is laid out again at its new place and size, 26 pixels a row
                    // whatever the Height field says. The visible checkbox then sets the final state.
                    radioButtonObject.setHeight(listModel.size() * 26);
                    // Three labels give a height of 78 before updateDimension lays the object out
                    // again.
                    radioButtonObject.updateDimension();

                    if( visibledCheckBox.isSelected() )
                        radioButtonObject.getComponent().setVisible(true);
                    else radioButtonObject.getComponent().setVisible(false);
                }
            }
        );

        resetButton.addActionListener(
            new ActionListener()
            {
                // Reset changes only the editor fields and list; the object keeps its state until
                // Update is clicked.
                public void actionPerformed(ActionEvent e)
                {
                // reset the property
                nameTextField.setText(oldProperties.getProperty("name"));

                xLocationTextField.setText(oldProperties.getProperty("xlocation"));
                yLocationTextField.setText(oldProperties.getProperty("ylocation"));

                heightTextField.setText(oldProperties.getProperty("height"));
                widthTextField.setText(oldProperties.getProperty("width"));

                if( oldProperties.getProperty("enabled").compareTo("1") == 0 )
                    enabledCheckBox.setSelected(true);
                else enabledCheckBox.setSelected(false);

                if( oldProperties.getProperty("visibled").compareTo("1") == 0 )
                    visibledCheckBox.setSelected(true);
                else visibledCheckBox.setSelected(false);

                // Reset restores every saved label, and items added or removed since are dropped.
                listModel.clear();
                // Stops at the first missing key, so exactly the labels saved by composeRadioList
                // come back in their order.
                for( int i = 1; oldProperties.getProperty("radio" + i) != null; ++i )
                    listModel.addElement(oldProperties.getProperty("radio" + i));
                // Selecting index 0 fires valueChanged, which already fills the label field. The
                // next two lines set the same text again.
                radioList.setSelectedIndex(0);

                String tempString = listModel.getElementAt(radioList.getSelectedIndex()).toString();
                labelTextField.setText(tempString);
                }
            }
        );
        
        return hbox;
    }

    // This class could remove items from the list of option buttons.
    private class RemoveListener implements ActionListener
    {
        /**
         * An index of -1 is not expected, because valueChanged disables this button whenever
         * nothing is selected.
         */
        public void actionPerformed(ActionEvent e)
        {
            // Get the index of the selected item
            int index = radioList.getSelectedIndex();

            // Remove the item at that index
            listModel.remove(index);

            // Get the size of the JList
            int size = listModel.getSize();

            // An empty list disables Remove until Add selects a new item.
            if( size == 0 )
                removeButton.setEnabled( false );
            else
            {
                // If the last item was removed, go back to the item that is
                // now the last in the list, since the index will now be equal
                // to the size of the array.
                if( index == listModel.getSize() )
                    --index;

                // Removing the last of three items (index 2) leaves size 2, so the index drops to
                // 1 and the new last item is selected.
                radioList.setSelectedIndex( index );
            }
        }
    }

    // This class could add items to the JList of radio buttons.
    private class AddListener implements ActionListener
    {
        /**
         * The label text field supplies the new label, whether this comes from the Add button or
         * from Enter in that field.
         */
        public void actionPerformed(ActionEvent e)
        {
            // If the text field is empty, beep and return.
            if( labelTextField.getText().equals("") )
            {
                // A blank label is refused with a beep and the list is left as it was.
                Toolkit.getDefaultToolkit().beep();
                return;
            }

            // Get the index of the place to add the item.
            int index = radioList.getSelectedIndex();

            // Get the size of the JList.
            int size = listModel.getSize();

            // If no selection, or if at end, add after last item.
            if( (index == -1) || (index+1 == size) )
            {
                // Add to the end item to the list.
                listModel.addElement( labelTextField.getText() );

                // Select this item.
                radioList.setSelectedIndex( size );
            }
            // Add after the selected item.
            else
            {
                // Insert item after
                listModel.insertElementAt( labelTextField.getText(), index+1 );

                // Select new item
                radioList.setSelectedIndex( index+1 );
            }
        }
    }
    
    /**
     * This method is required by ListSelectionListener.
     */
    public void valueChanged(ListSelectionEvent e)
    {
        // Events sent while a selection is still being changed are skipped, so the text field
        // updates once per finished change.
        if( ! e.getValueIsAdjusting() )
        {
            // If there is no selection, disable the remove button
            if( radioList.getSelectedIndex() == -1 )
            {
                // Clearing the text field when nothing is selected also makes a following Add
                // beep, since blank labels are refused.
                removeButton.setEnabled( false );
                labelTextField.setText("");
            }
            // If there is a selection, enable the remove button.
            else
            {
                // A new selection, including one made by Add, turns Remove back on after it was
                // disabled on an empty list.
                removeButton.setEnabled( true );
                // Place the name of that item in the text field
                String name = radioList.getSelectedValue().toString();
                labelTextField.setText( name );
            }
        }
    }
    
    
    /**
     * The outer vertical panel returned by compose.
     */
    protected JPanel panel;
    
    /**
     * The component being edited. Update writes back to it; Reset does not.
     */
    protected RadioButtonObject radioButtonObject;

    /**
     * The editor fields below are created by the compose methods and are read by the Update and
     * Reset listeners.
     */
    protected JTextField nameTextField;

    protected JTextField xLocationTextField;
    protected JTextField yLocationTextField;

    protected JTextField heightTextField;
    protected JTextField widthTextField;

    protected JCheckBox enabledCheckBox;
    protected JCheckBox visibledCheckBox;

    /**
     * Shows listModel, whose order is the order Update uses to rebuild the buttons.
     */
    protected JList radioList;
    /**
     * Working copy of the labels. Add, Remove and Reset change it, and Update builds one radio
     * button per entry.
     */
    protected DefaultListModel listModel;
    protected JButton addButton;
    protected JButton removeButton;
    /**
     * Holds the label for Add and echoes the selected entry through valueChanged.
     */
    protected JTextField labelTextField;

    protected JTextField iconTextField;
    protected JButton chooseButton;

    /**
     * Filled once for each compose call and never changed by Update, so Reset returns to the
     * values first shown.
     */
    protected Properties oldProperties;
}
