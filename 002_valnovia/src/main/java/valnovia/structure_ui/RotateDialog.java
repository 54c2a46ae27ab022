/*
 * Reads a whole number of degrees and passes it to structureTransformRotate on the structure held
 * by the owning StructureMenu. The layout matches the move dialog: a prompt row, a single field,
 * then OK and Cancel. OK converts the text and rotates, and Cancel only hides the dialog.
 */
package valnovia.structure_ui;

public class RotateDialog extends javax.swing.JDialog {

    public RotateDialog(StructureMenu structureMenu) {
	this.structureMenu = structureMenu;

	javax.swing.JPanel tempPanel = new javax.swing.JPanel();

	degreeField = new javax.swing.JTextField("", 4);

	javax.swing.Box vBox = javax.swing.Box.createVerticalBox();

	javax.swing.Box hBox0 = javax.swing.Box.createHorizontalBox();
	javax.swing.Box hBox1 = javax.swing.Box.createHorizontalBox();
	javax.swing.Box hBox2 = javax.swing.Box.createHorizontalBox();

	hBox0.add(new javax.swing.JLabel("Enter the rotation in degrees."));

	hBox1.add(new javax.swing.JLabel("Degrees: "));
	hBox1.add(degreeField);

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

    protected void okButton() {
	int deltaDegrees;
	// Only exactly empty text maps to 0. Any other text goes straight to Integer.valueOf.
	if (degreeField.getText().equals("")) {
	    deltaDegrees = 0;
	} else {
	    // Text such as "45" gives 45. Text such as "4.5" or " 45" makes Integer.valueOf throw
	    // NumberFormatException, which leaves this method before the rotate call and before hide.
	    Integer degreeInteger = Integer.valueOf(degreeField.getText());
	    deltaDegrees = degreeInteger.intValue();
	}

	structureMenu.getStructure().structureTransformRotate(deltaDegrees);
	// The dialog is hidden so that StructureMenu can show the same instance again; the last entry
	// stays in the field.
	this.hide();
    }

    protected void cancelButton() {
	this.hide();
    }

    protected StructureMenu structureMenu;
    /**
     * The field starts empty, so pressing OK straight away rotates by 0.
     */
    protected javax.swing.JTextField degreeField;
}
