/*
 * Lets a click on a colour label open a modal colour chooser and applies the colour confirmed with
 * OK. The label's background shows the new colour, and Components receives it as foreground colour
 * when the title is "foreground", ignoring case, otherwise as background colour. The stored colour
 * is updated each time, so the chooser reopens on the last choice.
 */
package valnovia.components_ui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;

import valnovia.components.Components;

public class ColorChooserMouseListener implements ActionListener, MouseListener {
   protected ComponentsUI componentsUI;
   protected Components components;
   protected JLabel label;
   protected Color color;
   protected String labelTitle;
   protected JDialog chooserDialog;

   public ColorChooserMouseListener(ComponentsUI componentsUI, Components components, JLabel label,
            Color color, String labelTitle) {
      this.componentsUI = componentsUI;
      this.components = components;
      this.label = label;
      this.color = color;
      this.labelTitle = labelTitle;
      // Set up the dialog that a click on the label brings up.
      chooserDialog = JColorChooser.createDialog(label, "Select a Color", true, // modal
               colorChooser, this, // OK button listener
               null); // Cancel only closes the dialog

   }

   public void mouseClicked(MouseEvent e) {
      colorChooser.setColor(color);
      // The dialog is modal, so show() returns only after it is closed.
      chooserDialog.show();
   }

   public void mouseEntered(MouseEvent e) {
   }

   public void mouseExited(MouseEvent e) {
   }

   public void mousePressed(MouseEvent e) {
   }

   public void mouseReleased(MouseEvent e) {
   }

   /**
    * OK reaches here and applies the chooser's current colour.
    */
   public void actionPerformed(ActionEvent e) {
      Color newColor = colorChooser.getColor();

      label.setBackground(newColor);

      if (labelTitle.equalsIgnoreCase("foreground")) {
         components.setForegroundColor(newColor);
      }

      else {
         components.setBackgroundColor(newColor);
      }

      color = newColor;

   }

   /**
    * Field initializers run before the constructor body, so this chooser already exists when the
    * constructor passes it to createDialog.
    */
   protected final JColorChooser colorChooser = new JColorChooser(Color.white);

}
