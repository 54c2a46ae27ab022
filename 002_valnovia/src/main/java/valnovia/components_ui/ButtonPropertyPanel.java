/*
 * Builds the property editor for one button on the canvas. compose() stacks rows for name,
 * location, size, enabled/visible, label and icon; each row fills its fields from the ButtonObject
 * and records their starting text in oldProperties. The Update button checks the four number
 * fields with PropertyEditorDialog.wholeNumbers, writes every field back to the ButtonObject and
 * asks the canvas page to redraw. The Reset button only copies the recorded values back into the
 * fields, so nothing reaches the button until Update is pressed again. compose() must run before
 * either button is used, because it creates the fields that the listeners read.
 */
package valnovia.components_ui;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Properties;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import valnovia.components.ButtonObject;
import valnovia.file.FileImageFilter;

public class ButtonPropertyPanel extends JPanel{
    
    /**
     * Built by compose() and also used as the parent of the icon file chooser, so it is null until
     * compose() has run.
     */
    protected JPanel panel;
    
    // the target we associate
    protected ButtonObject buttonObject;
    
    // update part
    protected JTextField nameTextField;
    /**
     * Each of these fields is created by its compose row and read by the Update and Reset
     * listeners; a second compose() call replaces them and the listeners of the new rows use the
     * new ones.
     */
    protected JTextField xLocationTextField;
    protected JTextField yLocationTextField;
    protected JTextField heightTextField;
    protected JTextField widthTextField;
    protected JCheckBox enabledCheckBox;
    protected JCheckBox visibledCheckBox;
    protected JTextField labelTextField;
    protected JTextField iconTextField;
    protected JButton chooseButton;
    
    // reset
    protected Properties oldProperties;    
    
    
    
    
    // INSTANCES  
    
    public ButtonPropertyPanel(ButtonObject buttonObject){
        
        // associate the button object
        this.buttonObject = buttonObject;
        
        // Snapshot of the field texts taken as the rows are built, keyed by "name", "xlocation",
        // "ylocation", "height", "width", "enabled", "visibled" and "label"; Reset reads these
        // keys back.
        oldProperties = new Properties();
        
        setVisible (true);
    }

    // create the panel
    public Component compose(){
        
        // A new panel is built on each call, and every row method overwrites its oldProperties
        // entries, so calling compose() again resets the snapshot to the button's current values.
        panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
        
        // Fixed 15 pixel vertical struts keep the rows apart in the Y_AXIS BoxLayout; the 150 and
        // 50 pixel struts further down leave space above and below the Update/Reset row.
        panel.add (Box.createVerticalStrut (15));
        
        // name
        panel.add(composeName());
        
        panel.add (Box.createVerticalStrut (15));
        
        // location
        panel.add(composeLocation());
        
        panel.add (Box.createVerticalStrut (15));
        
        // size
        panel.add(composeSize());
        
        panel.add (Box.createVerticalStrut (15));
        
        // enabled
        panel.add(composeEnable());
        
        panel.add (Box.createVerticalStrut (15));
        
        // label
        panel.add(composeLabel());
        
        panel.add (Box.createVerticalStrut (15));
        
        // icon
        panel.add(composeIcon());
        
        // "whitespace"
        panel.add (Box.createVerticalStrut (150));
        
        // buttons      
        panel.add(composeButtonsRow());
        
        panel.add (Box.createVerticalStrut (50));
        
        return panel;
    }
    
    // INTERNAL 
    
    // for updating name
    protected Box composeName(){

        JLabel nameLabel = new JLabel("Name:");
        nameTextField = new JTextField();
        // The field starts with the button's current name, and the same text is then stored as the
        // reset value.
        nameTextField.setText(buttonObject.getName());

        Box hbox = Box.createHorizontalBox();

        hbox.add (Box.createHorizontalStrut(15));

        hbox.add(nameLabel);
        
        hbox.add (Box.createHorizontalStrut(15));
        
        hbox.add(nameTextField);
        
        hbox.add (Box.createHorizontalStrut(15));
        
        // stores the old property if the user needs to go back
        oldProperties.setProperty("name",nameTextField.getText());
     
        return hbox;
    }
    
    // for updating position
    protected Box composeLocation(){

        JLabel locationLabel = new JLabel("Location:");
        
        JLabel xLabel = new JLabel("X");
        
        JLabel yLabel = new JLabel("Y");
        
        // the textboxes for the buttonObjects coordinates
        
        // x coordiante
        xLocationTextField = new JTextField(5);
        // getX() returns a double and the cast truncates toward zero, so a begin point at x = 12.7
        // would be shown and stored as 12.
        int xCoor = (int)buttonObject.getBeginPoint().getX();
        Integer tempx = new Integer(xCoor);
        xLocationTextField.setText (tempx.toString() );
        
        // y coordinate
        yLocationTextField = new JTextField(5);
        int yCoor = (int)buttonObject.getBeginPoint().getY();
        Integer tempy = new Integer(yCoor);
        yLocationTextField.setText (tempy.toString() );
        
        Box hbox = Box.createHorizontalBox();

        hbox.add (Box.createHorizontalStrut(15));
        
        hbox.add(locationLabel);
        
        hbox.add (Box.createHorizontalStrut(15));
        
        hbox.add(xLabel);
        
        hbox.add (Box.createHorizontalStrut(15));
        
        hbox.add(xLocationTextField);
        
        hbox.add (Box.createHorizontalStrut(15));
        
        hbox.add(yLabel);
        
        hbox.add (Box.createHorizontalStrut(15));
        
        hbox.add(yLocationTextField);
        
        hbox.add (Box.createHorizontalStrut(15));
      
        // stores the old properties for a reset
        oldProperties.setProperty("xlocation",xLocationTextField.getText());
        oldProperties.setProperty("ylocation",yLocationTextField.getText());
        
        return hbox;
    }
        
    // for updating size
    protected Box composeSize(){
                      
        JLabel sizeLabel = new JLabel("Size:");
        
        JLabel heightLabel = new JLabel("Height");
        
        JLabel widthLabel = new JLabel("Width");
        
        // height of the button
        heightTextField = new JTextField(5);
        // Height and width come from the ButtonObject's own size fields, not from the JButton, so
        // they show what the last compose or update set.
        Integer heightValue = new Integer(buttonObject.getHeight());
        heightTextField.setText( heightValue.toString() );
        
        // width of the button
        widthTextField = new JTextField(5);
        Integer widthValue = new Integer(buttonObject.getWidth());
        widthTextField.setText( widthValue.toString() );
        
        Box hbox = Box.createHorizontalBox();
        
        hbox.add (Box.createHorizontalStrut(15));
        
        hbox.add(sizeLabel);
        
        hbox.add (Box.createHorizontalStrut(10));
        
        hbox.add(heightLabel);
        
        hbox.add (Box.createHorizontalStrut(15));
        
        hbox.add(heightTextField);
        
        hbox.add (Box.createHorizontalStrut(15));
        
        hbox.add(widthLabel);
        
        hbox.add (Box.createHorizontalStrut(10));
        
        hbox.add(widthTextField);
        
        hbox.add (Box.createHorizontalStrut(15));
        
        // stores the old values for a reset
        oldProperties.setProperty("height",heightTextField.getText());
        oldProperties.setProperty("width",widthTextField.getText());
        
        return hbox;
    }

    // for updating the enable propety/visibleproperty
    protected Box composeEnable(){
        
        enabledCheckBox = new JCheckBox("Enabled");
        
        visibledCheckBox = new JCheckBox("Visible");
        System.out.println("above funky stuff");
        // The cast requires the wrapped component to be a JButton; any other component type would
        // throw ClassCastException here.
        JButton tempButton = (JButton)buttonObject.getJComponentObject();
        System.out.println("below funky stuff");
        if(tempButton == null){
            System.out.println("pointer null for tempButton");
            }else{
            System.out.println("not the problem");
            System.out.println (buttonObject.getClass());
            System.out.println (buttonObject.getJComponentObject().getClass() );
            }
        // checks for if the button is enabled
        if(tempButton.isEnabled()){
            // The check boxes mirror the JButton's current enabled and visible state, which Update
            // later writes back through setEnabled and setVisible.
            enabledCheckBox.setSelected(true);
            }else{
            enabledCheckBox.setSelected(false);
            }
        
        // check if the button is visible
        if(tempButton.isVisible()){
            visibledCheckBox.setSelected(true);
            }else{
            visibledCheckBox.setSelected(false);
            }
       
        Box hbox = Box.createHorizontalBox();
        
        hbox.add (Box.createHorizontalStrut(15));
        
        hbox.add(enabledCheckBox);
        
        hbox.add (Box.createHorizontalStrut(50));
        
        hbox.add(visibledCheckBox);
        
        hbox.add (Box.createHorizontalStrut(15));
        
        //reset variables
        if(enabledCheckBox.isSelected() ){
            // Check box states are saved as the strings "1" and "0" because Properties holds only
            // text; Reset turns "1" back into a ticked box.
            oldProperties.setProperty ("enabled","1");
        }else{
            oldProperties.setProperty ("enabled","0");
        }
        
        if(visibledCheckBox.isSelected() ){
            oldProperties.setProperty ("visibled","1");
        }else{
            oldProperties.setProperty ("visibled","0");
        }  
        
        return hbox;
    }

    // for updating label
   protected Box composeLabel(){

        JLabel label = new JLabel("Label:");
        labelTextField = new JTextField();
        
        // The label field is filled from the JButton's own text rather than from a stored label,
        // so it shows what is actually drawn on the button.
        JButton tempButton = (JButton)buttonObject.getJComponentObject();
        
        // add the label to the textfield
        labelTextField.setText (tempButton.getText() );
                
        Box hbox = Box.createHorizontalBox();

        hbox.add (Box.createHorizontalStrut(15));
        hbox.add(label);
        hbox.add (Box.createHorizontalStrut(15));
        hbox.add(labelTextField);
        hbox.add (Box.createHorizontalStrut(15));
        
        // reset properties
        oldProperties.setProperty("label",labelTextField.getText());
        return hbox;
    }

    // for updating icon
    protected Box composeIcon(){

        // Choose fills the field with an image file; the icon is not saved for Reset.
        JLabel icon = new JLabel("Icon:");
        // iconTextField starts empty, so Update leaves the current icon in place unless a path has
        // been typed or chosen.
        iconTextField = new JTextField();
        chooseButton = new JButton("Choose...");
        chooseButton.addActionListener(new ActionListener(){
            public void actionPerformed(ActionEvent e){
                JFileChooser fileChooser = new JFileChooser();
                fileChooser.setFileFilter(new FileImageFilter());
                // showOpenDialog is modal and parented on the property panel; when the dialog is
                // cancelled or closed, the field keeps its previous text.
                if (fileChooser.showOpenDialog(panel) == JFileChooser.APPROVE_OPTION)
                    iconTextField.setText(fileChooser.getSelectedFile().getAbsolutePath());
            }
        });
           
        Box hbox = Box.createHorizontalBox();
        hbox.add (Box.createHorizontalStrut(15));
        hbox.add(icon);
        hbox.add (Box.createHorizontalStrut(15));
        hbox.add(iconTextField);
        hbox.add (Box.createHorizontalStrut(15));
        hbox.add(chooseButton);
        hbox.add (Box.createHorizontalStrut(15));
        
        return hbox;
    }

    // create the components to the panel
    protected Box composeButtonsRow(){

        // creates and adds ActionListener's to these buttons
        JButton updateButton = new JButton ("Update");
        JButton resetButton = new JButton ("Reset");
        Box hbox = Box.createHorizontalBox();
        hbox.add (Box.createHorizontalStrut(15));
        hbox.add(updateButton);
        hbox.add (Box.createHorizontalStrut(60));
        hbox.add(resetButton);
        hbox.add (Box.createHorizontalStrut(15));
        
        // when user pressed Update
        updateButton.addActionListener( new ActionListener(){
            public void actionPerformed(ActionEvent e){
                // Returns before touching the button when wholeNumbers reports false, so the
                // Integer.parseInt calls below only run on height, width, x and y values it
                // accepted.
                if (!PropertyEditorDialog.wholeNumbers(ButtonPropertyPanel.this, heightTextField, widthTextField, xLocationTextField, yLocationTextField)) return;
                
                // change the name
                buttonObject.setName(nameTextField.getText());
                
                // do the height pt.1
                buttonObject.setHeight(Integer.parseInt (heightTextField.getText() ));

                // width
                buttonObject.setWidth(Integer.parseInt (widthTextField.getText() ));
                
                // update the dimension
                buttonObject.updateDimension();
                
                // attemps and set location
                buttonObject.setBeginPoint(new Point(Integer.parseInt (xLocationTextField.getText() ),
                                                     Integer.parseInt (yLocationTextField.getText() ) ));

                // actually does the work
                buttonObject.updateLocation();
                
                // check if enabled
                if (enabledCheckBox.isSelected()){
                   // Enabled and visible are applied to the JButton directly instead of through
                   // the ButtonObject, so the change shows at once and is repainted by the redraw
                   // below.
                   buttonObject.getJComponentObject().setEnabled (true);
                }else{
                   buttonObject.getJComponentObject().setEnabled (false);
                }

                // check if visible
                if (visibledCheckBox.isSelected()){
                   buttonObject.getJComponentObject().setVisible (true);
                }else{
                   buttonObject.getJComponentObject().setVisible (false);
                }                                                            

                // set the label
                buttonObject.setLabel (labelTextField.getText());

                // set the icon
                if (iconTextField.getText().length() > 0)
                    ((JButton)buttonObject.getJComponentObject()).setIcon(new ImageIcon(iconTextField.getText()));

                // update
                buttonObject.canvas.getCanvasPage().redraw();
            }
        } );
        
        // when user pressed reset
        resetButton.addActionListener (new ActionListener(){
            public void actionPerformed(ActionEvent e){
                // Reset only rewrites the fields from the snapshot; the button keeps whatever
                // Update last applied until Update is pressed with these values. The icon field is
                // left as it is.
                nameTextField.setText(oldProperties.getProperty("name"));
                xLocationTextField.setText(oldProperties.getProperty("xlocation"));
                yLocationTextField.setText(oldProperties.getProperty("ylocation"));
                heightTextField.setText(oldProperties.getProperty("height"));
                widthTextField.setText(oldProperties.getProperty("width"));
                
                // compareTo returns 0 only for an exact match, so a stored "1" ticks the box and
                // the stored "0" clears it.
                if(oldProperties.getProperty("enabled").compareTo("1") == 0){
                    enabledCheckBox.setSelected(true);
                }else{
                    enabledCheckBox.setSelected(false);
                }

                if(oldProperties.getProperty("visibled").compareTo("1") == 0){
                    visibledCheckBox.setSelected(true);
                }else{
                    visibledCheckBox.setSelected(false);
                }
                
                // The label comes last, so after Reset every field built by the row methods,
                // except the icon path, again matches the values the panel was composed with.
                labelTextField.setText(oldProperties.getProperty("label"));    
            }
        } );
            // The row holds Update and Reset with a 60 pixel gap between them; compose() places it
            // below the property rows.
            return hbox;
        }
    }
