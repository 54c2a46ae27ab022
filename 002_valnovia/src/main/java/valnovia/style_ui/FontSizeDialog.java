package valnovia.style_ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextField;

import valnovia.style.Style;

/**
 * <P> FontSizeDialog class.
 * This dialog lets the user set the size of the currently
 * selected text in the drawing.
 *
 **/
public class FontSizeDialog extends JDialog
{
  /**
   * The constructor for the <b>FontSizeDialog</b> class.
   **/
  public FontSizeDialog(Style s)
  {
    // Remember the StyleSystem.
    style = s;
    
    // Create the interface components.
    Box vBox = Box.createVerticalBox();
    
    Box hBox0 = Box.createHorizontalBox();
    JLabel label = new JLabel("Size:  ");
    textBox = new JTextField("");
    hBox0.add(label);
    hBox0.add(textBox);
    
    // Add the tool buttons to the bottom of the dialog.
    Box hBox1 = Box.createHorizontalBox();
    
    JButton okButton = new JButton("OK");
    okButton.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        clickOK();
      }
    });
    
    hBox1.add(okButton);
    JButton cancelButton = new JButton("Cancel");
    cancelButton.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
        hide();
      }
    });
    hBox1.add(cancelButton);
    
    // Build the dialog box up from its components.
    vBox.add(hBox0);
    vBox.add(hBox1);
    
    // Add the box to the dialog and do some basic size adjustments.
    getContentPane().add(vBox);
    setBounds(300, 300, 0, 0);
    pack();
  }
  
  protected void clickOK()
  {
    int size;
    // Text that is null is replaced by "-1", which the size check below ignores.
    try{textBox.getText();
    }
    catch (NullPointerException e) { textBox.setText("-1");}
    
    // Text that is not a number counts as no size.
    try {
      size = Integer.valueOf(textBox.getText());
    } catch (NumberFormatException e) {
      size = -1;
    }
    
    // Only a positive size is applied; zero, negative and unparsable input close the dialog
    // without changing the style.
    if (size > 0)
    {
      // Set the style with the new size.
      style.styleFontSize(size,8);
    }
    hide();
  }
  
  /**
   * <B><i>style</i></B> - a <B> Style link </B> which provides access to
   *  the style system.
   **/
  protected Style style;
  
  /**
   * <B><i>textBox</i></B> - a <B> JTextField </B> which is used to let
   * the user input the size of the font that the style classes will be
   * using.
   **/
  protected JTextField textBox;
}
