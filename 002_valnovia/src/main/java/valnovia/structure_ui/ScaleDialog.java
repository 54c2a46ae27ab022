/*
 * Reads decimal x and y factors and passes them to structureTransformScale on the structure held
 * by the owning StructureMenu. The layout matches the move dialog. OK normalizes both fields,
 * scales and hides the dialog, and Cancel only hides it.
 */
package valnovia.structure_ui;

public class ScaleDialog extends javax.swing.JDialog {

    public ScaleDialog(StructureMenu structureMenu) {
	this.structureMenu = structureMenu;

	javax.swing.JPanel tempPanel = new javax.swing.JPanel();

	// Fields start at "0", which the structure takes as 1, so pressing OK without editing leaves
	// the size as it is.
	xField = new javax.swing.JTextField("0", 4);
	yField = new javax.swing.JTextField("0", 4);

	javax.swing.Box vBox = javax.swing.Box.createVerticalBox();

	javax.swing.Box hBox0 = javax.swing.Box.createHorizontalBox();
	javax.swing.Box hBox1 = javax.swing.Box.createHorizontalBox();
	javax.swing.Box hBox2 = javax.swing.Box.createHorizontalBox();

	hBox0.add(new javax.swing.JLabel("Enter the x and y scales."));

	hBox1.add(new javax.swing.JLabel("X: "));
	hBox1.add(xField);
	hBox1.add(new javax.swing.JLabel("  Y: "));
	hBox1.add(yField);

	javax.swing.JButton tempButton;

	tempButton = new javax.swing.JButton("OK");
	tempButton.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent e) {
		okButton();
	    }
	});
	hBox2.add(tempButton);

	tempButton = new javax.swing.JButton("Cancel");
	tempButton.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent e) {
		cancelButton();
	    }
	});
	hBox2.add(tempButton);

	vBox.add(hBox0);
	vBox.add(hBox1);
	vBox.add(hBox2);

	tempPanel.add(vBox);
	getContentPane().add(tempPanel);
	this.setBounds(200, 200, 200, 150);
	pack();
    }

    /**
     * The fields are checked one at a time, so a bad x never affects the y value.
     */
    protected void okButton() {

	// Empty or non-numeric text counts as 0, no change on that axis; decimals such as 1.5 are
	// taken as they are.
	try {
	    // Double.valueOf also accepts forms such as "1e2" (100.0) or "NaN", and these pass through
	    // unchanged.
	    Double.valueOf(xField.getText());
	} catch (NumberFormatException ne) {
	    xField.setText("0");
	}

	try {
	    Double.valueOf(yField.getText());
	} catch (NumberFormatException ne) {
	    yField.setText("0");
	}

	// Both fields now hold parseable text, so these parses cannot throw.
	Double xInteger = Double.valueOf(xField.getText());
	Double yInteger = Double.valueOf(yField.getText());

	// For example, X "2" and Y "abc" call structureTransformScale(2.0, 0.0), and the Y field is
	// left showing "0".
	double deltaX = xInteger.doubleValue();
	double deltaY = yInteger.doubleValue();

	structureMenu.getStructure().structureTransformScale(deltaX, deltaY);
	// The dialog is hidden so it can be reused; the normalized text stays in the fields for the
	// next showing.
	this.hide();
    }

    protected void cancelButton() {
	this.hide();
    }

    protected StructureMenu structureMenu;
    protected javax.swing.JTextField xField;
    protected javax.swing.JTextField yField;
}
