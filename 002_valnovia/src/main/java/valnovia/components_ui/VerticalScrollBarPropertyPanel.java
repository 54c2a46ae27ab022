/*
 * Builds a Swing form for editing a vertical scroll bar object's name, location, size and
 * enabled/visible flags, and writes the edits back to it. compose() must run first: each helper
 * creates its widgets, fills them from the object and records the starting values in
 * oldProperties. Update checks the four number fields, then sets the name, size, begin and end
 * points, the JScrollBar's enabled state and a fixed width, lays the object out again and applies
 * visibility last. Reset puts the snapshot back into the widgets without touching the object.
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

import valnovia.components.VerticalScrollbarObject;

/**
 * Form content lives in the panel returned by compose(), not in this JPanel itself.
 */
public class VerticalScrollBarPropertyPanel extends JPanel{
	
	protected JPanel panel;
	protected VerticalScrollbarObject verticalScrollBarObject;
	
	protected JTextField nameTextField;
	protected JTextField xLocationTextField;
	protected JTextField yLocationTextField;
	protected JTextField heightTextField;
	protected JTextField widthTextField;
	protected JCheckBox enabledCheckBox;
	protected JCheckBox visibledCheckBox;
	
	/**
	 * String snapshot of the starting values keyed name, xlocation, ylocation, height, width,
	 * enabled and visibled; unlike the text box form there is no text key.
	 */
	protected Properties oldProperties;
	
	/**
	 * Only stores the object; widgets and snapshot are created later by compose().
	 */
	public VerticalScrollBarPropertyPanel(VerticalScrollbarObject verticalScrollBarObject){
		this.verticalScrollBarObject = verticalScrollBarObject;
		oldProperties = new Properties();
	}
	
	/**
	 * Rows are stacked vertically; the 50-pixel gap above the buttons and the 250-pixel strut at
	 * the bottom only set spacing. Calling it again rebuilds the widgets and retakes the snapshot.
	 */
	public Component compose(){
		panel = new JPanel();
		panel.setLayout(new BoxLayout(panel,BoxLayout.Y_AXIS));
		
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
	
	protected Box composeName(){
		JLabel nameLabel = new JLabel("Name:");
		nameTextField = new JTextField();
		nameTextField.setText(verticalScrollBarObject.getName());
		
		Box hbox = Box.createHorizontalBox();
		hbox.add(Box.createHorizontalStrut(15));
		hbox.add(nameLabel);
		hbox.add(Box.createHorizontalStrut(15));
		hbox.add(nameTextField);
		hbox.add(Box.createHorizontalStrut(15));
		
		oldProperties.setProperty("name", nameTextField.getText());
		
		return hbox;
	}
	
	protected Box composeLocation(){
		JLabel locationLabel = new JLabel("Location:");
		JLabel xLabel = new JLabel("X");
		JLabel yLabel = new JLabel("Y");
		
		xLocationTextField = new JTextField();
		// getX and getY return doubles, so the cast drops any fraction before the value is shown.
		int xCoor = (int) verticalScrollBarObject.getBeginPoint().getX();
		Integer tempx = new Integer(xCoor);
		xLocationTextField.setText(tempx.toString());
		
		yLocationTextField = new JTextField();
		int yCoor = (int) verticalScrollBarObject.getBeginPoint().getY();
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
	
	protected Box composeSize(){
		JLabel sizeLabel = new JLabel("Size:");
		JLabel heightLabel = new JLabel("Height");
		JLabel widthLabel = new JLabel("Width");
		
		heightTextField = new JTextField();
		// The Width field shows whatever the object reports at compose time, even though Update
		// later sets the width to 22.
		Integer heightValue = new Integer(verticalScrollBarObject.getHeight());
		heightTextField.setText(heightValue.toString());
		
		widthTextField = new JTextField();
		Integer widthValue = new Integer(verticalScrollBarObject.getWidth());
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
	
	protected Box composeEnable(){
		enabledCheckBox = new JCheckBox("Enabled");
		visibledCheckBox = new JCheckBox("Visible");
		
		// The object's component is its JScrollBar.
		JScrollBar tempScrollBar = (JScrollBar) verticalScrollBarObject.getComponent();
		// Mirrors the scroll bar's current enabled state into the checkbox.
		if(tempScrollBar.isEnabled()){
			enabledCheckBox.setSelected(true);
		}
		else{
			enabledCheckBox.setSelected(false);
		}
		if(verticalScrollBarObject.getComponent().isVisible()){
			visibledCheckBox.setSelected(true);
		}
		else{
			visibledCheckBox.setSelected(false);
		}
		
		Box hbox = Box.createHorizontalBox();
		hbox.add(Box.createHorizontalStrut(15));
		hbox.add(enabledCheckBox);
		hbox.add(Box.createHorizontalStrut(50));
		hbox.add(visibledCheckBox);
		hbox.add(Box.createHorizontalStrut(15));
		
		// Stored as "1" or "0" since Properties holds strings; Reset tests for "1".
		if(enabledCheckBox.isSelected()){
			oldProperties.setProperty("enabled", "1");
		}
		else{
			oldProperties.setProperty("enabled", "0");
		}
		if(visibledCheckBox.isSelected()){
			oldProperties.setProperty("visibled", "1");
		}
		else{
			oldProperties.setProperty("visibled", "0");
		}
		
		return hbox;
	}
	
	/**
	 * Creates the Update and Reset buttons; the listeners read widget fields set by the other
	 * helpers, which compose() builds before this row.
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
				// A false result returns before the name or any number is applied, so the Integer
				// parsing below only sees text that passed the check.
				if (!PropertyEditorDialog.wholeNumbers(VerticalScrollBarPropertyPanel.this, heightTextField, widthTextField, xLocationTextField, yLocationTextField)) return;
				verticalScrollBarObject.setName(nameTextField.getText());
				
				// The typed height and width are set first and the end point is computed from
				// them: x 5, y 10, width 30, height 200 gives an end point of (35, 210).
				Integer tempHeight = new Integer(heightTextField.getText());
				Integer tempWidth = new Integer(widthTextField.getText());
				verticalScrollBarObject.setHeight(tempHeight);
				verticalScrollBarObject.setWidth(tempWidth);
				
				Integer tempX = new Integer(xLocationTextField.getText());
				Integer tempY = new Integer(yLocationTextField.getText());
				verticalScrollBarObject.setBeginPoint(new Point(tempX.intValue(), tempY.intValue()));
				int x = tempX.intValue() + tempWidth.intValue();
				int y = tempY.intValue() + tempHeight.intValue();
				verticalScrollBarObject.setEndPoint(new Point(x,y));
				
				// Enabled goes to the JScrollBar itself.
				JScrollBar tempScrollBar = (JScrollBar) verticalScrollBarObject.getComponent();
				if(enabledCheckBox.isSelected()){
					tempScrollBar.setEnabled(true);
				}
				else{
					tempScrollBar.setEnabled(false);
				}
				
				// The on-screen width is always 22 pixels regardless of the Width field.
				verticalScrollBarObject.setWidth(22);
				// Runs after every size and position change above; visibility is applied only
				// after this layout step.
				verticalScrollBarObject.updateDimension();
				
				if(visibledCheckBox.isSelected()){
					verticalScrollBarObject.getComponent().setVisible(true);
				}
				else{
					verticalScrollBarObject.getComponent().setVisible(false);
				}
			}
		});
		
		resetButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Only the widgets change; the object keeps its values until the next Update.
				nameTextField.setText(oldProperties.getProperty("name"));
								
				xLocationTextField.setText(oldProperties.getProperty("xlocation"));
				yLocationTextField.setText(oldProperties.getProperty("ylocation"));
				heightTextField.setText(oldProperties.getProperty("height"));
				widthTextField.setText(oldProperties.getProperty("width"));
				
				// Any stored value other than exactly "1" leaves the box unticked.
				if(oldProperties.getProperty("enabled").compareTo("1")==0){
					enabledCheckBox.setSelected(true);
				}
				else{
					enabledCheckBox.setSelected(false);
				}
				
				if(oldProperties.getProperty("visibled").compareTo("1")==0){
					visibledCheckBox.setSelected(true);
				}
				else{
					visibledCheckBox.setSelected(false);
				}
			}
		});
		
		return hbox;
	}
	
}
