/*
 * Builds a Swing form for editing a table object's name, position, size, enabled and visible
 * flags, and row and column counts, and applies or reverts the edits. compose() creates each
 * field, fills it from the table object or its JTable, and records the shown text in
 * oldProperties. The Update listener validates the numeric fields and then pushes every value into
 * the table object and its JTable, including a fresh model and a row height derived from the
 * entered height. The Reset listener only copies the recorded text back into the fields. compose()
 * must therefore run before either button acts.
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
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import valnovia.components.TableObject;

public class TablePropertyPanel extends JPanel
{
  /**
   * The form returned by compose(); it is rebuilt on every call.
   */
  protected JPanel panel;
  protected TableObject tableObject;

  protected JTextField nameTextField;
  protected JTextField xLocationTextField;
  protected JTextField yLocationTextField;
  protected JTextField heightTextField;
  protected JTextField widthTextField;

  protected JCheckBox enabledCheckBox;
  protected JCheckBox visibledCheckBox;

  /**
   * Filled from the JTable's current model when the form is built; Update reads them to size a new
   * model.
   */
  protected JTextField rowsTextField;
  protected JTextField colsTextField;

  /**
   * Text snapshot keyed by "name", "xlocation", "ylocation", "height", "width", "enabled",
   * "visibled", "rows" and "cols". The compose methods fill it and only Reset reads it.
   */
  protected Properties oldProperties;

  /**
   * Stores the target and an empty snapshot only; the fields are created later by compose().
   */
  public TablePropertyPanel(TableObject tableObject)
  {
        this.tableObject = tableObject;
        oldProperties = new Properties();
  }

  /**
   * Rows are stacked top to bottom. Each compose method creates its own fields and adds its
   * entries to the snapshot, so every field the buttons use exists by the time the button row is
   * added.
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
        System.out.println("i am lieu");
	panel.add(Box.createVerticalStrut(15));
	panel.add(composeEnable());
	panel.add(Box.createVerticalStrut(15));
	panel.add(composeRowsCols());
        panel.add(Box.createVerticalStrut(100));
	panel.add(composeButtonsRow());

        panel.add(Box.createVerticalStrut(115));

        return panel;
  }

  /**
   * Fills the field from the object, pads it with 15-pixel struts in a horizontal box, and records
   * the shown text for Reset.
   */
  protected Box composeName()
  {
     JLabel nameLabel = new JLabel("Name:");
     nameTextField = new JTextField();

     nameTextField.setText(tableObject.getName());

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

     // The cast drops any fraction of the begin point's coordinates, so 40.9 shows as 40.
     int xCoor = (int)tableObject.getBeginPoint().getX();
     Integer tempx = new Integer(xCoor);
     xLocationTextField.setText(tempx.toString());

     yLocationTextField = new JTextField();

     int yCoor = (int)tableObject.getBeginPoint().getY();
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

     Integer heightValue = new Integer(tableObject.getHeight());
     heightTextField.setText(heightValue.toString());

     widthTextField = new JTextField();

     Integer widthValue = new Integer(tableObject.getWidth());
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
   * Both flags are read from the live JTable, not from stored values in the table object.
   */
  protected Box composeEnable()
  {
     enabledCheckBox = new JCheckBox("Enabled");
     visibledCheckBox = new JCheckBox("Visible");

     // The table object's component is its JTable.
     JTable tempTable = (JTable)tableObject.getComponent();
     if(tempTable.isEnabled())
     {
          enabledCheckBox.setSelected(true);
     }
     else
     {
           enabledCheckBox.setSelected(false);
     }

     if((tableObject.getComponent()).isVisible())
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
     // Stored as "1" or "0" because Properties holds strings; Reset checks only for "1".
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
   * The counts come from the model the JTable currently holds: a 3-by-4 model shows "3" and "4".
   */
  protected Box composeRowsCols()
  {
     JLabel rowsLabel = new JLabel("Rows:");
     JLabel colsLabel = new JLabel("Cols:");

     JTable tempTable = (JTable)tableObject.getComponent();

     rowsTextField = new JTextField();

     Integer rowsValue = new Integer(tempTable.getRowCount());
     rowsTextField.setText(rowsValue.toString());


     colsTextField = new JTextField();

     Integer colsValue = new Integer(tempTable.getColumnCount());
     colsTextField.setText(colsValue.toString());

     Box hbox  = Box.createHorizontalBox();
     hbox.add(Box.createHorizontalStrut(15));
     hbox.add(rowsLabel);
     hbox.add(Box.createHorizontalStrut(15));
     hbox.add(rowsTextField);
     hbox.add(Box.createHorizontalStrut(15));
     hbox.add(colsLabel);
     hbox.add(Box.createHorizontalStrut(15));
     hbox.add(colsTextField);
     hbox.add(Box.createHorizontalStrut(15));

     // Kept with the other snapshot entries so that Reset can restore the counts as first shown.
     oldProperties.setProperty("rows",rowsTextField.getText());
     oldProperties.setProperty("cols",colsTextField.getText());

     return(hbox);
  }
  /**
   * Both listeners read the fields created by the latest compose(), through the enclosing
   * instance.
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
                  // The row and column counts are validated together with the size and location,
                  // so the whole group must pass before anything is written to the table object.
                  if (!PropertyEditorDialog.wholeNumbers(TablePropertyPanel.this, rowsTextField, colsTextField,
                      heightTextField, widthTextField, xLocationTextField, yLocationTextField)) return;
                  tableObject.setName(nameTextField.getText());

                  // Parsed only after the check above has passed; text that is not a whole number
                  // would throw here.
                  Integer rows = new Integer(rowsTextField.getText());
                  Integer cols = new Integer(colsTextField.getText());

                  // The table keeps itself and its colours and takes a model of the new
                  // dimensions; the new cells are empty, the old contents are not copied over.
                  JTable newTable = (JTable)tableObject.getComponent();
                  newTable.setModel(new DefaultTableModel(rows.intValue(),cols.intValue()));

                  Integer tempHeight = new Integer(heightTextField.getText());
                  Integer tempWidth = new Integer(widthTextField.getText());

                  // The size is stored before the row height is derived, and the same height value
                  // drives both.
                  tableObject.setHeight(tempHeight);
                  tableObject.setWidth(tempWidth);

                  // Integer division spreads the height over the rows: height 100 with 4 rows
                  // gives 25 each, with 3 rows gives 33 and one pixel is left over. No rows count
                  // as one, and a row is at least 1 pixel high, as JTable requires.
                  newTable.setRowHeight(Math.max(1, tempHeight.intValue()/Math.max(1, rows.intValue())));

                  Integer tempX = new Integer(xLocationTextField.getText());
                  Integer tempY = new Integer(yLocationTextField.getText());

                  // The begin point is set before the end point, which is derived from it.
                  tableObject.setBeginPoint(new Point(tempX.intValue(),tempY.intValue()));

                  // The end point is the begin point plus the size: x 10, y 20, width 200, height
                  // 100 gives (210, 120).
                  int x = tempX.intValue() + tempWidth.intValue();
                  int y = tempY.intValue() + tempHeight.intValue();

                  tableObject.setEndPoint(new Point(x,y));

                  // Applied to the JTable directly, the same component whose state composeEnable
                  // read.
                  if(enabledCheckBox.isSelected())
                  {
                     newTable.setEnabled(true);
                  }
                  else
                  {
                     newTable.setEnabled(false);
                  }

                  // Laid out again at the new bounds; the checkbox below then decides the final
                  // visibility.
                  tableObject.updateDimension();

                  if(visibledCheckBox.isSelected())
                  {
                     tableObject.getComponent().setVisible(true);
                  }
                  else
                  {
                     tableObject.getComponent().setVisible(false);
                  }



              }
          }
       );
     // Reverts only the form; the JTable's model, size and flags keep whatever Update last
     // applied.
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

                   // A stored "0", or any value other than "1", unchecks the box.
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

                   // Restoring the count text does not rebuild the model; the table changes only
                   // when Update is pressed.
                   rowsTextField.setText(oldProperties.getProperty("rows"));
                   colsTextField.setText(oldProperties.getProperty("cols"));

              }
         }
      );

     return(hbox);
  }



}
