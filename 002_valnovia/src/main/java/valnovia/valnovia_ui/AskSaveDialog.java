package valnovia.valnovia_ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import valnovia.valnovia.ValnoVia;

/**
 *  Ask wat to do -- save, don't save, cancel when trying to close a document before it is saved.
 */

public class AskSaveDialog extends JDialog {

  protected ValnoVia valnovia;
  
  /**
   * Holds the model so each button can forward to it; the dialog does no closing work itself.
   * The model's own Cancel button, which it disables when a close must be answered, stands in the
   * dialog.
   */
  public AskSaveDialog(ValnoVia valnovia1, JButton cancelButton) {
  super();
  valnovia = valnovia1;
  JPanel tempPanel = new JPanel();
  Box vBox = Box.createVerticalBox();
  Box hBox0 = Box.createHorizontalBox();
  Box hBox1 = Box.createHorizontalBox();
  // The label sits in the top row and the three buttons in the row below it.
  hBox0.add(new JLabel("Do you want to Save Changes?"));
  JButton tempButton = new JButton("Yes");
  tempButton.addActionListener
    (new ActionListener() {
  // Yes saves the active canvas, then closes it.
  public void actionPerformed(ActionEvent e) {AskSaveDialog.this.yes();}}
    );
  hBox1.add(tempButton);
  tempButton = new JButton("No");
  tempButton.addActionListener
    (new ActionListener() {
  // No closes the active canvas without saving.
  public void actionPerformed(ActionEvent e) {AskSaveDialog.this.no();}}
    );
  hBox1.add(tempButton);
  // Cancel only hides the dialog and leaves the canvas open.
  hBox1.add(cancelButton);
  vBox.add(hBox0);
  vBox.add(hBox1);
  tempPanel.add(vBox);
  getContentPane().add(tempPanel);
  
  }
  
  /** 
  * yes  
  * calls ValnoVia - yesButton()
  */
  public void yes() {valnovia.yesButton();}

  /** 
  * no  
  * calls ValnoVia - noButton()
  */
  public void no() {valnovia.noButton();}

  /** 
  * cancel  
  * calls ValnoVia - cancelButtonClicked()
  */
  public void cancel() {valnovia.cancelButtonClicked();}

}
