/*
 * Builds a Swing form for editing a text box object's name, text, location, size and
 * enabled/visible flags, and writes the edits back to that object. compose() must run first: each
 * compose helper creates its input widgets, fills them from the object's current state, and
 * records that starting value in oldProperties under a fixed key. The Update button checks the
 * four number fields, then pushes every field into the object and its JTextArea. Reset copies the
 * recorded snapshot back into the widgets only, so the object is untouched until Update is pressed
 * again.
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
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import valnovia.components.TextBoxObject;

/**
 * Extends JPanel, but the form is built in a separate panel returned by compose(); nothing is
 * added to this instance here.
 */
public class TextBoxPropertyPanel extends JPanel{
	
	/**
	 * Root of the form, replaced on each compose() call.
	 */
	protected JPanel panel;
	protected TextBoxObject textBoxObject;
	
	protected JTextField nameTextField;
	protected JTextArea textArea;
	protected JTextField xLocationTextField;
	protected JTextField yLocationTextField;
	protected JTextField heightTextField;
	protected JTextField widthTextField;
	protected JCheckBox enabledCheckBox;
	protected JCheckBox visibledCheckBox;
	
	/**
	 * String snapshot of the values shown when the form was built, keyed name, text, xlocation,
	 * ylocation, height, width, enabled and visibled; Reset reads every one of these keys.
	 */
	protected Properties oldProperties;
	
	/**
	 * Only stores the object; no widgets or snapshot exist until compose() is called.
	 */
	public TextBoxPropertyPanel(TextBoxObject textBoxObject){
		this.textBoxObject = textBoxObject;
		oldProperties = new Properties();
	}
	
	/**
	 * Stacks the rows top to bottom with vertical struts between them. Each helper also sets
	 * widget fields and snapshot entries, so calling compose again rebuilds the widgets and
	 * retakes the snapshot from the object's current state.
	 */
	public Component compose(){
		panel = new JPanel();
		panel.setLayout(new BoxLayout(panel,BoxLayout.Y_AXIS));
		
		panel.add(Box.createVerticalStrut(15));
		panel.add(composeName());
		
		panel.add(Box.createVerticalStrut(15));
		panel.add(composeTextLabel());

		panel.add(Box.createVerticalStrut(15));
		panel.add(composeText());
		
		panel.add(Box.createVerticalStrut(15));
		panel.add(composeLocation());
		
		panel.add(Box.createVerticalStrut(15));
		panel.add(composeSize());
		
		panel.add(Box.createVerticalStrut(5));
		panel.add(composeEnable());
		
		panel.add(Box.createVerticalStrut(15));
		panel.add(composeButtonsRow());
		
		panel.add(Box.createVerticalStrut(15));
		
		return panel;
	}
	
	protected Box composeName(){
		JLabel nameLabel = new JLabel("Name:");
		nameTextField = new JTextField();
		nameTextField.setText(textBoxObject.getName());
		
		Box hbox = Box.createHorizontalBox();
		hbox.add(Box.createHorizontalStrut(15));
		hbox.add(nameLabel);
		hbox.add(Box.createHorizontalStrut(15));
		hbox.add(nameTextField);
		hbox.add(Box.createHorizontalStrut(15));
		
		// Recorded from the field rather than the object, so the snapshot holds exactly the text
		// Reset will put back.
		oldProperties.setProperty("name", nameTextField.getText());
		
		return hbox;
	}
	
	protected Box composeTextLabel(){
		JLabel textAreaLabel = new JLabel("Text Content:");
		
		Box hbox = Box.createHorizontalBox();
		hbox.add(Box.createHorizontalStrut(15));
		hbox.add(textAreaLabel);
		hbox.add(Box.createHorizontalStrut(300));
		
		return hbox;
	}
	
	protected Box composeText(){
		// Ten rows by ten columns is only the preferred size; the scroll pane around it lets
		// longer text scroll.
		textArea = new JTextArea(10,10);
		// The object's component is its JTextArea.
		JTextArea tempTextArea = (JTextArea) textBoxObject.getComponent();
		textArea.setText(tempTextArea.getText());
		JScrollPane scrollPane = new JScrollPane(textArea);
		Box hbox = Box.createHorizontalBox();
		hbox.add(Box.createHorizontalStrut(15));
		hbox.add(scrollPane);
		hbox.add(Box.createHorizontalStrut(15));
		
		oldProperties.setProperty("text", textArea.getText());
		
		return hbox;
	}
	
	protected Box composeLocation(){
		JLabel locationLabel = new JLabel("Location:");
		JLabel xLabel = new JLabel("X");
		JLabel yLabel = new JLabel("Y");
		
		xLocationTextField = new JTextField();
		// getX and getY return doubles, so the cast drops any fraction before the value is shown.
		int xCoor = (int) textBoxObject.getBeginPoint().getX();
		Integer tempx = new Integer(xCoor);
		xLocationTextField.setText(tempx.toString());
		
		yLocationTextField = new JTextField();
		int yCoor = (int) textBoxObject.getBeginPoint().getY();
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
		// Height and width are read straight from the object as ints and shown as decimal text.
		Integer heightValue = new Integer(textBoxObject.getHeight());
		heightTextField.setText(heightValue.toString());
		
		widthTextField = new JTextField();
		Integer widthValue = new Integer(textBoxObject.getWidth());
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
		
		JTextArea tempTextArea = (JTextArea) textBoxObject.getComponent();
		// The checkbox mirrors the component's current enabled state; the if/else has the same
		// effect as setSelected(isEnabled()).
		if(tempTextArea.isEnabled()){
			enabledCheckBox.setSelected(true);
		}
		else{
			enabledCheckBox.setSelected(false);
		}
		if(textBoxObject.getComponent().isVisible()){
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
		
		// Flags are stored as "1" or "0" because Properties holds only strings; Reset tests for
		// "1".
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
	 * Creates Update and Reset and wires their listeners; both handlers read widget fields set by
	 * the other helpers, which compose() builds before this row.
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
				// When the check returns false the handler returns at once and the object keeps
				// all its old values.
				if (!PropertyEditorDialog.wholeNumbers(TextBoxPropertyPanel.this, heightTextField, widthTextField, xLocationTextField, yLocationTextField)) return;
				textBoxObject.setName(nameTextField.getText());
				
				JTextArea tempTextArea = (JTextArea) textBoxObject.getComponent();
				// The text goes into the live JTextArea, not into a separate stored value on the
				// object.
				tempTextArea.setText(textArea.getText());
								
				// The numbers were checked above, before the name and text were applied.
				Integer tempHeight = new Integer(heightTextField.getText());
				Integer tempWidth = new Integer(widthTextField.getText());
				textBoxObject.setHeight(tempHeight);
				textBoxObject.setWidth(tempWidth);
				
				Integer tempX = new Integer(xLocationTextField.getText());
				Integer tempY = new Integer(yLocationTextField.getText());
				// The begin point is the top-left corner and the end point is begin plus size,
				// e.g. x 10, y 20, width 100, height 50 gives an end point of (110, 70).
				textBoxObject.setBeginPoint(new Point(tempX.intValue(), tempY.intValue()));
				int x = tempX.intValue() + tempWidth.intValue();
				int y = tempY.intValue() + tempHeight.intValue();
				textBoxObject.setEndPoint(new Point(x,y));
				
				// Enabled is applied to the text area itself.
				if(enabledCheckBox.isSelected()){
					tempTextArea.setEnabled(true);
				}
				else{
					tempTextArea.setEnabled(false);
				}
				
				// Laid out again at its new place and size. The Visible checkbox then decides the
				// final state.
				textBoxObject.updateDimension();
				
				if(visibledCheckBox.isSelected()){
					textBoxObject.getComponent().setVisible(true);
				}
				else{
					textBoxObject.getComponent().setVisible(false);
				}
				
			}
		});
		
		resetButton.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e){
				// Restores only the widgets from the snapshot; the object changes only on a later
				// Update.
				nameTextField.setText(oldProperties.getProperty("name"));
				
				textArea.setText(oldProperties.getProperty("text"));
				
				xLocationTextField.setText(oldProperties.getProperty("xlocation"));
				yLocationTextField.setText(oldProperties.getProperty("ylocation"));
				heightTextField.setText(oldProperties.getProperty("height"));
				widthTextField.setText(oldProperties.getProperty("width"));
				
				// compareTo returns zero only for exactly "1", so any other stored value leaves
				// the box unticked.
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
