/*
 * Stacks a label naming the program above an OK button in a vertical box; OK only hides the
 * dialog, so the instance keeps its contents. setBounds places it at 300, 300 with no size, and
 * pack then sizes it to fit.
 */
package valnovia.help_ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

/**
 * <P> AboutDialog class.
 * This dialog names the program; OK closes it.
 **/
public class AboutDialog extends JDialog
{
  public AboutDialog()
  {
    setTitle("About");
    Box vBox = Box.createVerticalBox();
    vBox.add(new JLabel("ValnoVia Prototyping Tool"));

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
