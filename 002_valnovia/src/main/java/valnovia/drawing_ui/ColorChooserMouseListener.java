package valnovia.drawing_ui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JLabel;

import valnovia.drawing.Drawing;

/**
 * Used as the mouse click listener for the color labels on the drawing
 * tool bar. If the user clicks on one of the labels, a JColorChooser opens
 * and allows them to pick a new color. When the chooser dialog fires its
 * action, the action listener stores the new current color.
 *
 */

public class ColorChooserMouseListener
  implements ActionListener, MouseListener
{

  public ColorChooserMouseListener(DrawingUI drawingUI,
                                   Drawing drawing,
                                   JLabel label,
                                   Color color,
                                   String labelTitle)
  {
    this.drawingUI = drawingUI;
    this.drawing = drawing;
    this.label = label;
    this.color = color;
    this.labelTitle = labelTitle;
    // This instance is the OK listener, so actionPerformed runs on OK only; Cancel just closes the
    // dialog. The dialog is modal and is parented to the label.
    chooserDialog = JColorChooser.createDialog(label,
                                               "Select a Color",
                                               true,
                                               colorChooser,
                                               this,
                                               null);
  }

  /**
   * Show the color chooser dialog.
   */

  public void mouseClicked(MouseEvent e)
  {
    // Reset the chooser to the last applied color before showing it, so the dialog always opens on
    // the label's current color rather than whatever was picked last time.
    colorChooser.setColor(color);
    // The dialog is modal, so this call blocks until the user closes it.
    chooserDialog.show();
  }

  /**
   * Unused.
   */

  public void mouseEntered(MouseEvent e)
  {
  }

  /**
   * Unused.
   */

  public void mouseExited(MouseEvent e)
  {
  }

  /**
   * Unused.
   */

  public void mousePressed(MouseEvent e)
  {
  }

  /**
   * Unused.
   */

  public void mouseReleased(MouseEvent e)
  {
  }

  /**
   * Set the corresponding current color of the drawing to the color
   * that the user picked within the color chooser.
   */

  public void actionPerformed(ActionEvent e)
  {
    Color newColor = colorChooser.getColor();
    label.setBackground(newColor); // update the label to reflect the new color
    // Only the title "foreground" (in any letter case) sets the drawing's current color. Every
    // other title sets the background color, and a null title throws here.
    if (labelTitle.equalsIgnoreCase("foreground")) {
      drawing.setCurrentColor(newColor);
    }
    else {
      drawing.setCurrentBackgroundColor(newColor);
    }
    // Remember the applied color so the next mouseClicked opens the chooser on it.
    color = newColor;
  }

  protected DrawingUI drawingUI;
  protected final JColorChooser colorChooser = new JColorChooser(Color.white);
  protected Drawing drawing;
  protected JDialog chooserDialog;
  protected JLabel label;
  protected Color color;
  protected String labelTitle;

}
