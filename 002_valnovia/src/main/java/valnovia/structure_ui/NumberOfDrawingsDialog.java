/*
 * Shows a fixed message with the graphics count given at construction, in singular wording when
 * the count is exactly 1, and disposes of itself when Close is pressed.
 */
package valnovia.structure_ui;

public class NumberOfDrawingsDialog extends javax.swing.JDialog {

    public NumberOfDrawingsDialog(int numGraphics) {
	javax.swing.JPanel tempPanel = new javax.swing.JPanel();
	javax.swing.Box vBox = javax.swing.Box.createVerticalBox();

	javax.swing.Box hBox1 = javax.swing.Box.createHorizontalBox();
	javax.swing.Box hBox2 = javax.swing.Box.createHorizontalBox();

	String labelText = "There are " + numGraphics + " graphics.";

	// Any other count keeps the plural form, for example 0 gives "There are 0 graphics."
	if (numGraphics == 1) {
	    labelText = "There is 1 graphic.";
	}

	hBox1.add(new javax.swing.JLabel(labelText));

	javax.swing.JButton tempButton = new javax.swing.JButton("Close");

	tempButton.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent e) {
		// The text cannot change after construction, so Close releases the dialog rather than
		// hiding it for reuse.
		NumberOfDrawingsDialog.this.dispose();
	    }
	});
	hBox2.add(tempButton);

	vBox.add(hBox1);
	vBox.add(hBox2);

	tempPanel.add(vBox);
	getContentPane().add(tempPanel);
	this.setBounds(250, 250, 100, 75);
	pack();
    }
}
