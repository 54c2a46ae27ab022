/*
 * Shows an Error dialog with one line saying the size must not be 0 and an OK button that hides
 * it. The dialog is placed at 300, 300 with zero size, and pack then sizes it to fit the label and
 * the button.
 */
package valnovia.style_ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * <P> FontSizeErrorDialog class.
 * This dialog tells the user that a size of 0 was entered.
 **/
public class FontSizeErrorDialog extends JDialog
{
  public FontSizeErrorDialog()
  {
    setTitle("Error");
    Box vBox = Box.createVerticalBox();
    vBox.add(new JLabel("The size must not be 0."));

    JButton okButton = new JButton("OK");
    okButton.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        hide();
      }
    });
    vBox.add(okButton);

    getContentPane().add(vBox);
    setBounds(300, 300, 0, 0);
    pack();
  }
}
