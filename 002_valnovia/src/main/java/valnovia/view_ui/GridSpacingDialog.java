/*
 * Collects an x and y grid spacing as integers and hands them to the view reached through the
 * ViewMenu. The OK button first replaces any unparsable field text with 10. A zero in either field
 * opens a modal error dialog and leaves this dialog open. Otherwise the spacing goes to the view
 * and the dialog hides.
 */
package valnovia.view_ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import valnovia.style_ui.FontSizeErrorDialog;

public class GridSpacingDialog extends JDialog {

	/**
	 * Gives access to the View that receives the spacing through getView().
	 */
	protected ViewMenu viewMenu;
	protected JTextField xField;
	protected JTextField yField;
	
	public GridSpacingDialog(ViewMenu viewMenu) {
		super();
		this.viewMenu=viewMenu;
		JPanel tempPanel = new JPanel();
        // Both fields start at "0". Pressing OK without editing them hits the zero check and shows
        // the error dialog.
        xField = new JTextField( "0", 4 );
        yField = new JTextField( "0", 4 );
        Box vBox = Box.createVerticalBox();
        Box hBox0 = Box.createHorizontalBox();
        Box hBox1 = Box.createHorizontalBox();
        Box hBox2 = Box.createHorizontalBox();
        hBox0.add(new JLabel("Enter the x and y grid size."));
		hBox1.add(new JLabel("X: "));
        hBox1.add(xField);
        hBox1.add(new JLabel("  Y: "));
        hBox1.add(yField);
        JButton tempButton = new JButton( "OK" );
        tempButton.addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { okButton(); } } );
        hBox2.add(tempButton);
        tempButton = new JButton( "Cancel" );
        tempButton.addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { cancelButton(); } } );
        hBox2.add(tempButton);
		vBox.add(hBox0); 
		vBox.add(hBox1);
		vBox.add(hBox2);
		tempPanel.add(vBox);
		getContentPane().add( tempPanel );
        setBounds( 200, 200, 200, 150 );  
        pack();
	}

	/**
	 * Parsing is done twice. The first pass only repairs bad text, for example "abc" and "5"
	 * become "10" and "5". The second pass reads the values, which then always parse, so the call
	 * becomes viewGridSpacing(10, 5).
	 */
	protected void okButton() {
        // Text that is not a decimal int, including an empty field, counts as 10.
        try {
             Integer.valueOf(xField.getText());}
        catch (NumberFormatException e) {
             xField.setText( "10" );}
        try {
             Integer.valueOf(yField.getText());}
        catch (NumberFormatException e) {
             yField.setText( "10" );}
        
        Integer xInteger = Integer.valueOf(xField.getText() );
        Integer yInteger = Integer.valueOf(yField.getText() );
        int deltaX = xInteger.intValue();
        int deltaY = yInteger.intValue();
        
        // Zero in either axis is refused and the typed values stay in place for correction.
        // Negative numbers are not checked here and pass on to the view.
        if(deltaX==0 || deltaY==0)
        {
        	FontSizeErrorDialog sError = new FontSizeErrorDialog();
            sError.setModal( true );
            sError.show();
        }
        else {
        viewMenu.getView().viewGridSpacing(deltaX,deltaY);
        // Hiding rather than disposing keeps the fields' text for the next time the dialog is
        // shown.
        hide();}
        
        
    }
	/**
	 * Leaves the view's spacing unchanged. The typed text remains in the fields.
	 */
	protected void cancelButton()
    {
		hide();
    }
}
