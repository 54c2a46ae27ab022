/*
 * Builds a form for editing a horizontal scroll bar object's name, location, size, enabled and
 * visible state, and applies or restores those values. compose stacks the rows made by the
 * compose* methods; each row fills its fields from the object and records the starting text into
 * oldProperties, so compose must run before either button exists. Update writes the fields back to
 * the object and its JScrollBar. Reset copies the recorded starting values back into the fields
 * only, leaving the object unchanged until Update is pressed again.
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
import javax.swing.JScrollBar;
import javax.swing.JTextField;

import valnovia.components.HorizontalScrollbarObject;

public class HorizontalScrollBarPropertyPanel extends JPanel{
	protected JPanel panel;
	protected HorizontalScrollbarObject horizontalScrollBarObject;
	protected JTextField nameTextField;
	protected JTextField xLocationTextField;
	protected JTextField yLocationTextField;
	protected JTextField heightTextField;
	protected JTextField widthTextField;
	protected JCheckBox enabledCheckBox;
	protected JCheckBox visibledCheckBox;
        /**
         * Snapshot of the field values taken while the form is built, keyed name, xlocation,
         * ylocation, height, width, enabled and visibled; the two flags are stored as "1" or "0".
         */
        protected Properties oldProperties;
	/**
	 * Only stores the object and an empty snapshot; no widgets exist until compose is called, so
	 * every field reference stays null before then.
	 */
	public HorizontalScrollBarPropertyPanel(HorizontalScrollbarObject horizontalScrollBarObject){
		
		this.horizontalScrollBarObject = horizontalScrollBarObject;
                this.oldProperties = new Properties();
	}

	/**
	 * Rows are added top to bottom with 15-pixel gaps, a 50-pixel gap before the buttons and a
	 * 250-pixel strut padding the bottom; calling it again rebuilds every field and retakes the
	 * snapshot from the object's current values.
	 */
	public Component compose(){
		panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.add(Box.createVerticalStrut(15));
		panel.add(this.composeName());
		panel.add(Box.createVerticalStrut(15));
		panel.add(this.composeLocation());
		panel.add(Box.createVerticalStrut(15));
		panel.add(this.composeSize());
		panel.add(Box.createVerticalStrut(15));
		panel.add(this.composeEnable());
		panel.add(Box.createVerticalStrut(50));
		panel.add(this.composeButtonsRow());
		
		panel.add(Box.createVerticalStrut(250));
                
                
		return panel;
	}
	
	protected Box composeName(){
		JLabel nameLabel = new JLabel("Name:");
		nameTextField = new JTextField();
		nameTextField.setText(horizontalScrollBarObject.getName());
		Box hbox =Box.createHorizontalBox();
		hbox.add(Box.createHorizontalStrut(15));
		hbox.add(nameLabel);
		hbox.add(Box.createHorizontalStrut(15));
		
		hbox.add(nameTextField);
		hbox.add(Box.createHorizontalStrut(15));
                // The snapshot records the text as shown, so Reset restores exactly what the field
                // first displayed.
                oldProperties.setProperty("name",nameTextField.getText());
		return hbox;
	}
	
	protected Box composeLocation(){
		JLabel locationLabel = new JLabel("Location:");
		JLabel xLabel = new JLabel("X");
		JLabel yLabel = new JLabel("Y");
		xLocationTextField = new JTextField();

		// The int cast drops any fraction, e.g. 12.7 becomes 12, so the field shows whole pixels.
		int xCoor = (int)horizontalScrollBarObject.getBeginPoint().getX();

		Integer tempx = new Integer(xCoor);
		xLocationTextField.setText(tempx.toString());
		yLocationTextField = new JTextField();

		int yCoor = (int)horizontalScrollBarObject.getBeginPoint().getY();

		Integer tempy = new Integer(yCoor);
		yLocationTextField.setText(tempy.toString());
		Box hbox =Box.createHorizontalBox();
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
	
	protected Box composeSize(){
		JLabel sizeLabel = new JLabel("Size:");
		JLabel heightLabel = new JLabel("Height");
		JLabel widthLabel = new JLabel("Width");
		heightTextField = new JTextField();

		Integer heightValue = new Integer(horizontalScrollBarObject.getHeight());

		heightTextField.setText(heightValue.toString());
		widthTextField = new JTextField();

		Integer widthValue = new Integer(horizontalScrollBarObject.getWidth());

		widthTextField.setText(widthValue.toString());
		Box hbox =Box.createHorizontalBox();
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
	
	protected Box composeEnable(){
		enabledCheckBox = new JCheckBox("Enabled");

		visibledCheckBox = new JCheckBox("Visible");

                // The object's component is its JScrollBar.
                JScrollBar tempScrollBar = (JScrollBar) horizontalScrollBarObject.getComponent();
		if(tempScrollBar.isEnabled())
			enabledCheckBox.setSelected(true);
		else
		   	enabledCheckBox.setSelected(false);




		if(horizontalScrollBarObject.getComponent().isVisible())
			visibledCheckBox.setSelected(true);
		else
		   	visibledCheckBox.setSelected(false);
		
		Box hbox =Box.createHorizontalBox();
		hbox.add(Box.createHorizontalStrut(15));
		hbox.add(enabledCheckBox);
		hbox.add(Box.createHorizontalStrut(50));
		hbox.add(visibledCheckBox);
		hbox.add(Box.createHorizontalStrut(15));
                // Flags are saved as "1"/"0" text because Properties holds strings; Reset compares
                // against "1".
                if(enabledCheckBox.isSelected())
                    oldProperties.setProperty("enabled","1");
                else
                    oldProperties.setProperty("enabled","0");
                if(visibledCheckBox.isSelected())
                    oldProperties.setProperty("visibled","1");
                else
                    oldProperties.setProperty("visibled","0");
		return hbox;
		
	}
	
	/**
	 * Built last in compose, so by the time either button can be clicked every field and every
	 * snapshot key set by the earlier rows already exists.
	 */
	protected Box composeButtonsRow(){
		JButton updateButton = new JButton("Update");
		JButton resetButton = new JButton("Reset");
		Box hbox = Box.createHorizontalBox();
		hbox.add(Box.createHorizontalStrut(15));
		hbox.add(updateButton);
		hbox.add(Box.createHorizontalStrut(60));
		hbox.add(resetButton);
		
		hbox.add(Box.createHorizontalStrut(15));

		updateButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){

				// If PropertyEditorDialog.wholeNumbers returns false for the four numeric fields,
				// the handler stops before touching the object, so no partial update is made; the
				// Integer parsing below is only reached after it passes.
				if (!PropertyEditorDialog.wholeNumbers(HorizontalScrollBarPropertyPanel.this, heightTextField, widthTextField, xLocationTextField, yLocationTextField)) return;
				horizontalScrollBarObject.setName(nameTextField.getText());
			
				Integer tempHeight = new Integer(heightTextField.getText());
				Integer tempWidth = new Integer(widthTextField.getText());
				horizontalScrollBarObject.setHeight(tempHeight);
				horizontalScrollBarObject.setWidth(tempWidth);
			
				Integer tempX = new Integer(xLocationTextField.getText());
				Integer tempY = new Integer(yLocationTextField.getText());

                                horizontalScrollBarObject.setBeginPoint(new Point(tempX.intValue(),tempY.intValue()));
				// The end point is the begin point plus width and height from the fields, e.g. X
				// 10, Y 30, Width 100, Height 15 gives (110, 45); this uses the typed height,
				// before it is forced to 20 below.
				int x = tempX.intValue() + tempWidth.intValue();
				int y = tempY.intValue() + tempHeight.intValue();
				horizontalScrollBarObject.setEndPoint(new Point(x, y));

                                JScrollBar tempScrollBar = (JScrollBar) horizontalScrollBarObject.getComponent();

				// Enabled state goes straight onto the JScrollBar rather than through a setter on
				// the object.
				if(enabledCheckBox.isSelected())
					tempScrollBar.setEnabled(true);
				else
					tempScrollBar.setEnabled(false);

				// The object is laid out again at its new place and width, 20 pixels high whatever
				// the Height field says; the visible checkbox decides the final state just below.
				horizontalScrollBarObject.setHeight(20);//20 is scroll bar height
				horizontalScrollBarObject.updateDimension();
				if(visibledCheckBox.isSelected())
					horizontalScrollBarObject.getComponent().setVisible(true);
				else
					horizontalScrollBarObject.getComponent().setVisible(false);
				

			}
		});
		
		resetButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Only the form is restored; the object keeps whatever the last Update applied
				// until Update is pressed again.
				nameTextField.setText(oldProperties.getProperty("name"));
				xLocationTextField.setText(oldProperties.getProperty("xlocation"));
				yLocationTextField.setText(oldProperties.getProperty("ylocation"));
				heightTextField.setText(oldProperties.getProperty("height"));
				widthTextField.setText(oldProperties.getProperty("width"));
                                // Both flag keys are present here because composeEnable set them
                                // before this button was created.
                                if(oldProperties.getProperty("enabled").compareTo("1")==0)
					enabledCheckBox.setSelected(true);
				else
					enabledCheckBox.setSelected(false);
                                if(oldProperties.getProperty("visibled").compareTo("1")==0)
					visibledCheckBox.setSelected(true);
				else
					visibledCheckBox.setSelected(false);

			}
		});
		return hbox;
	}
	
}
