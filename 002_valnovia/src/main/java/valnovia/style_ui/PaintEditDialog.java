package valnovia.style_ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

import valnovia.drawing.GraphicObject;
import valnovia.valnovia.ValnoVia;

/**
 * <P> Paint dialog class.
 * Displays a dialog that lets you edit the fill pattern of the
 * currently selected graphic in the drawing.
 *
 **/
public class PaintEditDialog extends JDialog
{
  
  /**
   * The constructor for the <b>PaintEditDialog</b> class.
   **/
  public PaintEditDialog(ValnoVia pj)
  {
    valnovia = pj;
    
    //---- Get the vector of graphics.
    Vector graphics = pj.getCanvas(pj.getActiveWindowIndex()).getGraphics();
    
    //---- Get the vector of selected graphics.
    Vector selectedIndices = 
      pj.getCanvas(pj.getActiveWindowIndex()).getSelectedGraphics();
    
    //---- Create the vector that will hold the values used in the paint.
    Vector paintVector;
    
    //---- Find the values of the currently selected graphics.
    if (selectedIndices.size() == 1)
    {
      int graphicIndex = 
	((Integer) selectedIndices.elementAt(0)).intValue();
      GraphicObject graphicObj = (GraphicObject) graphics.elementAt(graphicIndex);
      int pattern = graphicObj.getPattern();
      // Pattern 0 means no fill pattern, so the fields start at all zeros instead of reading the
      // paint vector.
      if (pattern != 0)
      {
        paintVector = new Vector();
        paintVector = graphicObj.getPaint();
        // The paint vector must hold at least four Float values in order x1, y1, x2, y2.
        paint[0] = ((Float) paintVector.elementAt(0)).floatValue();
        paint[1] = ((Float) paintVector.elementAt(1)).floatValue();
        paint[2] = ((Float) paintVector.elementAt(2)).floatValue();
        paint[3] = ((Float) paintVector.elementAt(3)).floatValue();
      }
      else
        paint = new float[] {0.0f, 0.0f, 0.0f, 0.0f};
    }
    else if (selectedIndices.size() == 0)
    {
      //---- If nothing is selected, use the current drawing's properties.
      int currentPattern = pj.getDrawing().getCurrentPattern();
      if (currentPattern != 0)
      {
        paintVector = new Vector();
        paintVector = pj.getDrawing().getCurrentFillType();
        paint[0] = ((Float) paintVector.elementAt(0)).floatValue();
        paint[1] = ((Float) paintVector.elementAt(1)).floatValue();
        paint[2] = ((Float) paintVector.elementAt(2)).floatValue();
        paint[3] = ((Float) paintVector.elementAt(3)).floatValue();
      }
      else
        paint = new float[] {0.0f, 0.0f, 0.0f, 0.0f};
    }
    else
    {
      paint = new float[] {0.0f, 0.0f, 0.0f, 0.0f};
    }
    
    //---- Initialize the dialog.
    setTitle("Customize Your Paint");
    
    //---- Create a panel to hold the text fields and buttons.
    JPanel controlPanel = new JPanel();
    
    // The fields follow paint order: index 0 and 1 are the first gradient point, 2 and 3 the
    // second.
    x1Field = new JTextField(String.valueOf(paint[0]));
    y1Field = new JTextField(String.valueOf(paint[1]));
    x2Field = new JTextField(String.valueOf(paint[2]));
    y2Field = new JTextField(String.valueOf(paint[3]));
    
    //---- Create dialog box contents
    Box vBox = Box.createVerticalBox();
    Box hBox0 = Box.createHorizontalBox();
    Box hBox1 = Box.createHorizontalBox();
    Box hBox2 = Box.createHorizontalBox();
    
    //---- Add the elements to our dialog.
    hBox0.add(new JLabel("X1 :"));
    hBox0.add(x1Field);
    hBox0.add(new JLabel("Y1 :"));
    hBox0.add(y1Field);
    hBox1.add(new JLabel("X2 :"));
    hBox1.add(x2Field);
    hBox1.add(new JLabel("Y2 :"));
    hBox1.add(y2Field);
    
    JButton tempButton;
    tempButton = new JButton("OK");
    tempButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
	okButton();
      }
    });
    hBox2.add(tempButton);
    tempButton = new JButton("Cancel");
    tempButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
	cancelButton();
      }
    });
    hBox2.add(tempButton);
    tempButton = new JButton("View");
    tempButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
	viewButton();
      }
    });
    hBox2.add(tempButton);
    
    //---- Create a panel for showing the in-progress paint.
    viewPanel = 
      new JPanel()
      {
        protected void paintComponent(Graphics g)
        {
          super.paintComponent(g);
          Graphics2D graphics2D = (Graphics2D) g;
	
          float x1 = paint[0];
          float y1 = paint[1];
          float x2 = paint[2];
          float y2 = paint[3];
	
          // draw a rectangle to view the paint
          graphics2D.setPaint(new GradientPaint(x1, y1, Color.white, x2, y2, Color.black, true));
          // Gradient points are in panel coordinates, so the rectangle at 10,10 sized 180 by 80
          // shows values from about 0 to 200 across and 0 to 100 down.
          graphics2D.fill(new Rectangle(10, 10, 180, 80));
        }
      };
    viewPanel.setPreferredSize(new Dimension(200,100));
    viewPanel.revalidate();
    viewPanel.setBackground(Color.white);
    
    //---- Put our dialog box together.
    vBox.add(viewPanel);
    vBox.add(Box.createVerticalStrut(15));
    vBox.add(hBox0);
    vBox.add(hBox1);
    vBox.add(hBox2);
    controlPanel.add(vBox);
    
    JSplitPane sp = new JSplitPane(JSplitPane.VERTICAL_SPLIT, viewPanel, controlPanel);
    getContentPane().add(sp);
    
    setLocation(200,200);
    sp.setOneTouchExpandable(false);
    setResizable(false);
    pack();
  }
  
  /**
   *
   * Method to respond to the okay button of the dialog.
   **/
  protected void okButton()
  {
    Vector paintVector = new Vector();
    
    try {
      // Empty fields default to a gradient from (0, 0) to (1, 1), matching the initial paint
      // array.
      if (x1Field.getText().length() == 0) x1Field.setText("0");
    } catch (NullPointerException e1) { x1Field.setText("0"); }
    
    try {
      if (y1Field.getText().length() == 0) y1Field.setText("0");
    } catch (NullPointerException e1) { y1Field.setText("0"); }
    
    try {
      if (x2Field.getText().length() == 0) x2Field.setText("1");
    } catch (NullPointerException e1) { x2Field.setText("1"); }
    
    try {
      if (y2Field.getText().length() == 0) y2Field.setText("1");
    } catch (NullPointerException e1) { y2Field.setText("1"); }
    
    // Unlike viewButton, bad text stays in the field while the default value is stored in paint.
    try {
      paint[0] = Float.valueOf(x1Field.getText()).floatValue();
    } catch (NumberFormatException e) { paint[0] = 0.0f; }
    
    try {
      paint[1] = Float.valueOf(y1Field.getText()).floatValue();
    } catch (NumberFormatException e) { paint[1] = 0.0f; }
    
    try {
      paint[2] = Float.valueOf(x2Field.getText()).floatValue();
    } catch (NumberFormatException e) { paint[2] = 1.0f; }
    
    try {
      paint[3] = Float.valueOf(y2Field.getText()).floatValue();
    } catch (NumberFormatException e) { paint[3] = 1.0f; }
    
    paintVector.addElement(new Float(paint[0]));
    paintVector.addElement(new Float(paint[1]));
    paintVector.addElement(new Float(paint[2]));
    paintVector.addElement(new Float(paint[3]));
    
    // Both the drawing's current fill and the style system's pattern get the same four values, in
    // the same order as paint.
    valnovia.getDrawing().setCurrentFillType(paintVector);
    valnovia.getCommandsMenu().getStyle().setFillPattern(paintVector);
    hide();
  }
  
  /**
   *
   * Method to respond to the cancel button of the dialog.
   **/
  protected void cancelButton()
  {
    hide();
  }
  
  /**
   *
   * Method to respond to the view button of the dialog.
   **/
  protected void viewButton()
  {
    Vector paintVector = new Vector();
    
    try {
      if (x1Field.getText().length() == 0) x1Field.setText("0");
    } catch (NullPointerException e1) { x1Field.setText("0"); }
    
    try {
      if (y1Field.getText().length() == 0) y1Field.setText("0");
    } catch (NullPointerException e1) { y1Field.setText("0"); }
    
    try {
      if (x2Field.getText().length() == 0) x2Field.setText("1");
    } catch (NullPointerException e1) { x2Field.setText("1"); }
    
    try {
      if (y2Field.getText().length() == 0) y2Field.setText("1");
    } catch (NullPointerException e1) { y2Field.setText("1"); }
    
    // Bad text is reset in the field as well, so the field matches what the preview draws.
    try {
      paint[0] = Float.valueOf(x1Field.getText()).floatValue();
    } catch (NumberFormatException e) { 
      paint[0] = 0.0f;
      x1Field.setText("0");
    }
    
    try {
      paint[1] = Float.valueOf(y1Field.getText()).floatValue();
    } catch (NumberFormatException e) { 
      paint[1] = 0.0f;
      y1Field.setText("0");
    }
    
    try {
      paint[2] = Float.valueOf(x2Field.getText()).floatValue();
    } catch (NumberFormatException e) { 
      x2Field.setText("1");
      paint[2] = 1.0f;
    }
    
    try {
      paint[3] = Float.valueOf(y2Field.getText()).floatValue();
    } catch (NumberFormatException e) { 
      y2Field.setText("1");
      paint[3] = 1.0f;
    }
    
    // This vector is built but not passed anywhere; the preview reads the paint array directly.
    paintVector.addElement(new Float(paint[0]));
    paintVector.addElement(new Float(paint[1]));
    paintVector.addElement(new Float(paint[2]));
    paintVector.addElement(new Float(paint[3]));
    
    //---- Refresh the view panel.
    viewPanel.repaint();
  }
  
  /**
   * <B><i>paint</i></B> - a <B> float array </B> to be added to the current drawing.  It is initially
   * set to the values of the fill pattern currently selected in the drawing.
   **/
  protected float[] paint = {0.0f, 0.0f, 1.0f, 1.0f};
  
  /**
   * <B><i>arrows</i></B> - an arrow value; not used by this dialog.
   **/
  protected int arrows = 0;
  
  /**
   * <B><i>viewPanel</i></B> - a <B> JPanel </B> which allows the user to view the current
   *  paint before actually applying it
   **/
  protected JPanel viewPanel; 
  
  /**
   * <B><i>x1Field</i></B> - a <B> JTextField </B> which holds the user input of the 
   * x-value for the selected paint pattern.
   **/
  protected JTextField x1Field;
  
  /**
   * <B><i>x2Field</i></B> - a <B> JTextField </B> which holds the user input of the 
   * x-value for the selected paint pattern.
   **/
  protected JTextField x2Field;
  
  /**
   * <B><i>y1Field</i></B> - a <B> JTextField </B> which holds the user input of the 
   * y-value for the selected paint pattern.
   **/
  protected JTextField y1Field;
  
  /**
   * <B><i>y2Field</i></B> - a <B> JTextField </B> which holds the user input of the 
   * y-value for the selected paint pattern.
   **/
  protected JTextField y2Field;
  
  /**
   * <B><i>valnovia</i></B> - a <B> ValnoVia link </B> which enables access
   * to the <B> Drawing </B> and the <B> style </B> attributes.
   **/
  protected ValnoVia valnovia;
}
