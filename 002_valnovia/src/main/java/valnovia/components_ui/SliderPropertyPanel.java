/*
 * Builds a Swing form for editing a slider object's name, position, size, enabled flag and
 * visibility, and applies or reverts the edits. compose() creates every field, fills it from the
 * slider object and records the shown text in oldProperties. The Update and Reset listeners then
 * read those fields, so compose() must run before either button can be used. Update writes the
 * field values back to the slider object and its JSlider. Reset only copies the recorded text back
 * into the fields.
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
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;

import valnovia.components.SliderObject;

public class SliderPropertyPanel extends JPanel
{
  /**
   * The vertical form that compose() builds and returns; it is replaced each time compose() runs.
   */
  protected JPanel panel;
  protected SliderObject sliderObject;

  /**
   * Created and filled from the slider object by the compose methods; the Update listener reads
   * them back, and the Reset listener rewrites them.
   */
  protected JTextField nameTextField;
  protected JTextField xLocationTextField;
  protected JTextField yLocationTextField;
  protected JTextField heightTextField;
  protected JTextField widthTextField;

  /**
   * Mirror the JSlider's enabled and visible states when the form is built; Update applies their
   * states to the JSlider.
   */
  protected JCheckBox enabledCheckBox;
  protected JCheckBox visibledCheckBox;

  /**
   * Snapshot of the values as text, taken while the form is built and keyed by "name",
   * "xlocation", "ylocation", "height", "width", "enabled" and "visibled"; Reset reads it and
   * nothing else changes it.
   */
  protected Properties oldProperties;

  /**
   * Only stores the target and an empty snapshot; no widgets exist until compose() is called.
   */
  public SliderPropertyPanel(SliderObject sliderObject)
  {
        this.sliderObject = sliderObject;
        oldProperties = new Properties();
  }

  /**
   * Stacks the rows from top to bottom with vertical struts between them. Each compose method both
   * creates its fields and adds to the snapshot, so calling compose() again rebuilds the fields
   * and retakes the snapshot from the object's current state.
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
	panel.add(Box.createVerticalStrut(50));
	panel.add(composeButtonsRow());

        panel.add(Box.createVerticalStrut(250));



        return panel;
  }

  /**
   * Each row method uses the same pattern: fill a field from the object, lay it out in a
   * horizontal box padded with 15-pixel struts, then record the field's text in the snapshot.
   */
  protected Box composeName()
  {
     JLabel nameLabel = new JLabel("Name:");
     nameTextField = new JTextField();

     nameTextField.setText(sliderObject.getName());

     Box hbox  = Box.createHorizontalBox();
     hbox.add(Box.createHorizontalStrut(15));
     hbox.add(nameLabel);
     hbox.add(Box.createHorizontalStrut(15));
     hbox.add(nameTextField);

     hbox.add(Box.createHorizontalStrut(15));

     oldProperties.setProperty("name",nameTextField.getText());

     return(hbox);
  }

  protected Box composeLocation()
  {
     JLabel locationLabel = new JLabel("Location:");
     JLabel xLabel = new JLabel("X");
     JLabel yLabel = new JLabel("Y");
     xLocationTextField = new JTextField();

     // The begin point's coordinates are doubles, and the cast drops the fraction, so 12.7 shows
     // as 12.
     int xCoor = (int)sliderObject.getBeginPoint().getX();
     Integer tempx = new Integer(xCoor);
     xLocationTextField.setText(tempx.toString());

     yLocationTextField = new JTextField();

     int yCoor = (int)sliderObject.getBeginPoint().getY();
     Integer tempy = new Integer(yCoor);
     yLocationTextField.setText(tempy.toString());

     Box hbox  = Box.createHorizontalBox();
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

     // The snapshot stores the text as shown, so Reset restores exactly what the fields first
     // displayed.
     oldProperties.setProperty("xlocation",xLocationTextField.getText());
     oldProperties.setProperty("ylocation",yLocationTextField.getText());

     return(hbox);
  }

  protected Box composeSize()
  {
     JLabel sizeLabel = new JLabel("Size:");
     JLabel heightLabel = new JLabel("Height");
     JLabel widthLabel = new JLabel("Width");
     heightTextField = new JTextField();

     Integer heightValue = new Integer(sliderObject.getHeight());
     heightTextField.setText(heightValue.toString());

     widthTextField = new JTextField();

     Integer widthValue = new Integer(sliderObject.getWidth());
     widthTextField.setText(widthValue.toString());

     Box hbox  = Box.createHorizontalBox();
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

     return(hbox);
  }

  /**
   * Reads the current state from the live component, not from the slider object's own fields.
   */
  protected Box composeEnable()
  {
     enabledCheckBox = new JCheckBox("Enabled");
     visibledCheckBox = new JCheckBox("Visible");

     // The slider object's component is its JSlider.
     JSlider tempSlider = (JSlider)sliderObject.getComponent();
     if(tempSlider.isEnabled())
     {
          enabledCheckBox.setSelected(true);
     }
     else
     {
           enabledCheckBox.setSelected(false);
     }

     if((sliderObject.getComponent()).isVisible())
     {
          visibledCheckBox.setSelected(true);
     }
     else
     {
           visibledCheckBox.setSelected(false);
     }

     Box hbox  = Box.createHorizontalBox();
     hbox.add(Box.createHorizontalStrut(15));
     hbox.add(enabledCheckBox);
     hbox.add(Box.createHorizontalStrut(50));
     hbox.add(visibledCheckBox);
     hbox.add(Box.createHorizontalStrut(15));
     // Properties holds only strings, so the flags are stored as "1" or "0"; Reset treats only "1"
     // as checked.
     if(enabledCheckBox.isSelected())
     {
        oldProperties.setProperty("enabled","1");
     }
     else
     {
        oldProperties.setProperty("enabled","0");
     }

     if(visibledCheckBox.isSelected())
     {
        oldProperties.setProperty("visibled","1");
     }
     else
     {
        oldProperties.setProperty("visibled","0");
     }

     return(hbox);
  }

  /**
   * The two listeners close over the panel's fields, so they see whatever fields the latest
   * compose() created.
   */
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

     updateButton.addActionListener
      (
          new ActionListener()
          {
              public void actionPerformed(ActionEvent e)
              {
                  // The numbers are checked before the name is applied, so a bad field changes
                  // nothing.
                  if (!PropertyEditorDialog.wholeNumbers(SliderPropertyPanel.this, heightTextField, widthTextField, xLocationTextField, yLocationTextField)) return;
                  sliderObject.setName(nameTextField.getText());

                  // The parsing here relies on the numeric check above having passed; text that is
                  // not a whole number would throw here.
                  Integer tempHeight = new Integer(heightTextField.getText());
                  Integer tempWidth = new Integer(widthTextField.getText());

                  sliderObject.setHeight(tempHeight);
                  sliderObject.setWidth(tempWidth);

                  Integer tempX = new Integer(xLocationTextField.getText());
                  Integer tempY = new Integer(yLocationTextField.getText());

                  sliderObject.setBeginPoint(new Point(tempX.intValue(),tempY.intValue()));

                  // The end point is the begin point plus the entered size, before the height is
                  // forced to 22: x 10, y 20, width 120, height 40 gives an end point of (130,
                  // 60).
                  int x = tempX.intValue() + tempWidth.intValue();
                  int y = tempY.intValue() + tempHeight.intValue();

                  sliderObject.setEndPoint(new Point(x,y));

                  JSlider tempSlider = (JSlider)sliderObject.getComponent();

                  if(enabledCheckBox.isSelected())
                  {
                     tempSlider.setEnabled(true);
                  }
                  else
                  {
                     tempSlider.setEnabled(false);
                  }

                  // Laid out again at its new place and width, always 22 pixels high whatever
                  // height was entered; the checkbox below then decides the final visibility.
                  sliderObject.setHeight(22);
                  sliderObject.updateDimension();

                  if(visibledCheckBox.isSelected())
                  {
                     sliderObject.getComponent().setVisible(true);
                  }
                  else
                  {
                     sliderObject.getComponent().setVisible(false);
                  }

              }
          }
       );
     // Only the form is reverted. Changes that Update already applied to the slider object stay
     // until Update is pressed again.
     resetButton.addActionListener
     (
          new ActionListener()
          {
              public void actionPerformed(ActionEvent e)
              {
                   nameTextField.setText(oldProperties.getProperty("name"));
                   xLocationTextField.setText(oldProperties.getProperty("xlocation"));
                   yLocationTextField.setText(oldProperties.getProperty("ylocation"));
                   heightTextField.setText(oldProperties.getProperty("height"));
                   widthTextField.setText(oldProperties.getProperty("width"));

                   // Any stored value other than "1" leaves the box unchecked.
                   if((oldProperties.getProperty("enabled")).compareTo("1")==0)
                   {
                       enabledCheckBox.setSelected(true);
                   }
                   else
                   {
                       enabledCheckBox.setSelected(false);
                   }

                   if((oldProperties.getProperty("visibled")).compareTo("1")==0)
                   {
                       visibledCheckBox.setSelected(true);
                   }
                   else
                   {
                       visibledCheckBox.setSelected(false);
                   }
              }
           }
      );

     return(hbox);
  }

}
