/*
 * Collects whole-number x and y offsets and applies them as a move to the structure that the
 * owning StructureMenu holds. The constructor stacks three rows: a prompt, the two fields, and OK
 * and Cancel. OK cleans up the field text, calls structureTransformMove and hides the dialog.
 * Cancel only hides it.
 */
package valnovia.structure_ui;

public class MoveDialog extends javax.swing.JDialog {

    public MoveDialog(StructureMenu structureMenu) {
	this.structureMenu = structureMenu;

	javax.swing.JPanel tempPanel = new javax.swing.JPanel();

	xField = new javax.swing.JTextField("", 4);
	yField = new javax.swing.JTextField("", 4);

	javax.swing.Box vBox = javax.swing.Box.createVerticalBox();

	javax.swing.Box hBox0 = javax.swing.Box.createHorizontalBox();
	javax.swing.Box hBox1 = javax.swing.Box.createHorizontalBox();
	javax.swing.Box hBox2 = javax.swing.Box.createHorizontalBox();

	hBox0.add(new javax.swing.JLabel("Enter the x and y translations."));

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
	// pack() runs after setBounds and resizes the dialog to fit its contents, so only the 200,200
	// position from setBounds takes effect.
	this.setBounds(200, 200, 200, 150);
	pack();
    }

    protected void okButton() {
	// Empty or non-numeric text counts as 0, no move on that axis.
	try {
	    // This parse only tests the text. On failure the field is rewritten to "0", so the second
	    // parse below cannot throw, and the user sees the 0 when the dialog is shown again.
	    Integer.valueOf(xField.getText());
	} catch (NumberFormatException ne) {
	    xField.setText("0");
	}

	try {
	    Integer.valueOf(yField.getText());
	} catch (NumberFormatException ne) {
	    yField.setText("0");
	}

	Integer xInteger = Integer.valueOf(xField.getText());
	Integer yInteger = Integer.valueOf(yField.getText());

	// For example, X "12" and Y "1.5" give a move of (12, 0), because Integer.valueOf rejects the
	// decimal.
	int deltaX = xInteger.intValue();
	int deltaY = yInteger.intValue();

	structureMenu.getStructure().structureTransformMove(deltaX, deltaY);
	// The dialog is hidden, not disposed, because StructureMenu creates it once and shows the same
	// instance again, with the last text still in the fields.
	this.hide();
    }

    protected void cancelButton() {
	this.hide();
    }

    /**
     * This is set once in the constructor; okButton reaches the structure through it on every OK.
     */
    protected StructureMenu structureMenu;
    protected javax.swing.JTextField xField;
    protected javax.swing.JTextField yField;
}
