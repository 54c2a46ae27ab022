package valnovia.style_ui;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JTextField;

import valnovia.drawing.DrawingConstants;
import valnovia.drawing.GraphicObject;
import valnovia.drawing.LineObject;
import valnovia.valnovia.ValnoVia;

/**
 * <P> Brush dialog class.
 * Displays a dialog that lets you edit the brush attributes
 * of the currently selected graphic in the drawing.
 *
 **/
public class BrushEditDialog extends JDialog
{
  
  /**
   * The constructor for the <b>BrushEditDialog</b> class.
   **/
  public BrushEditDialog(ValnoVia pj)
  {
    valnovia = pj;
    
    //---- Get the vector of graphics.
    Vector graphics = pj.getCanvas(pj.getActiveWindowIndex()).getGraphics();
    
    //---- Get the vector of selected graphics.
    Vector selectedIndices = 
      pj.getCanvas(pj.getActiveWindowIndex()).getSelectedGraphics();
    
    //---- Find the values of the currently selected graphics.
    if (selectedIndices.size() == 1)
    {
      // Only a single selection is read back; the Integer in the selection vector is an index into
      // the graphics vector, so both vectors must come from the same active canvas.
      int graphicIndex = 
	((Integer) selectedIndices.elementAt(0)).intValue();
      GraphicObject graphicObj = (GraphicObject) graphics.elementAt(graphicIndex);
      bs = graphicObj.getStroke();
      lineWidth = bs.getLineWidth();
      dashSequence = bs.getDashArray();
      arrows = graphicObj.getArrows();
      
      // The preview line is drawn only when the selected graphic has a nonzero brush number; with
      // nothing selected noShow keeps its initial true, and with several selected it is false.
      noShow = (graphicObj.getBrushNumber() != 0);
    }
    else if (selectedIndices.size() == 0)
    {
      //---- If nothing is selected, use the current drawing's properties.
      bs = pj.getDrawing().getCurrentStroke();
      lineWidth = bs.getLineWidth();
      dashSequence = bs.getDashArray();
      arrows = pj.getDrawing().getCurrentArrows();
    }
    else
    {
      // With several graphics selected no shared stroke exists, so the dialog opens with width 0,
      // no dashes, no arrows and no preview line.
      bs = null;
      noShow = false;
      lineWidth = 0.0f;
      dashSequence = new float[0];
      arrows = 0;
    }
    
    //---- Initialize the dialog.
    setTitle("Customize Your Brush");
    
    //---- Create a panel to hold the line sample, text fields, and buttons.
    JPanel controlPanel = new JPanel();
    
    //---- Starting values of the text fields.
    if (String.valueOf(dashSequence) == "null")
      dashField = new JTextField("");
    else
    {
      // Dash values are joined with trailing spaces, e.g. {4.0, 2.0} gives "4.0 2.0 ", which the
      // tokenizer in okButton splits back into the same two values.
      String newString = new String("");
      int i;
      for (i = 0; i < dashSequence.length; i++)
        newString += dashSequence[i] + " ";
      
      dashField = new JTextField(String.valueOf(newString));
    }
    widthField = new JTextField(String.valueOf(lineWidth));
    // Arrow code is a bit pair: 1 is tail, 2 is head, 3 is both; okButton rebuilds it the same
    // way.
    leftArrow = new JCheckBox("Tail Arrow: ",arrows == DrawingConstants.arrowLeft || arrows == DrawingConstants.arrowBoth);
    rightArrow = new JCheckBox("Head Arrow: ",arrows == DrawingConstants.arrowRight || arrows == DrawingConstants.arrowBoth);
    
    //---- Create dialog box contents
    Box vBox = Box.createVerticalBox();
    Box hBox0 = Box.createHorizontalBox();
    Box hBox1 = Box.createHorizontalBox();
    Box hBox2 = Box.createHorizontalBox();
    Box hBox3 = Box.createHorizontalBox();
    Box hBox4 = Box.createHorizontalBox();
    
    //---- Add the elements to our dialog.
    hBox0.add(new JLabel("Width: "));
    hBox0.add(widthField);
    hBox1.add(new JLabel("Dash Sequence: "));
    hBox1.add(dashField);
    hBox2.add(leftArrow);
    hBox2.add(rightArrow);
    
    //---- Create buttons for the OK panel.  They are first declared,
    //---- then named.
    JButton tempButton;
    tempButton = new JButton("OK");
    tempButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
	okButton();
      }
    });
    hBox3.add(tempButton);
    tempButton = new JButton("Cancel");
    tempButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
	cancelButton();
      }
    });
    hBox3.add(tempButton);
    tempButton = new JButton("View");
    tempButton.addActionListener(new ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
	viewButton();
      }
    });
    hBox3.add(tempButton);
    
    //---- Create a panel for showing the in-progress brush line.
    viewPanel = 
      new JPanel()
      {
        protected void paintComponent(Graphics g)
        {
          super.paintComponent(g);
          Graphics2D graphics2D = (Graphics2D) g;
	
          // draw the line
          if (noShow)
          {
            // The preview reads the fields bs and arrows, so it only changes after viewButton has
            // rebuilt them and called repaint.
            LineObject ld = 
	    new LineObject(new Point(10,50),new Point(190,50),
						   Color.black,Color.white,null,
						   bs,0,0,arrows);
            ld.draw(graphics2D, (float) (1.0));
          }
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
    vBox.add(hBox3);
    controlPanel.add(vBox);
    
    // viewPanel was already added to vBox; adding it to the split pane moves it there, so it
    // appears above the controls only once.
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
    // Reset before the checkboxes are read, otherwise the bits would add onto the value from the
    // last click.
    arrows = 0;
    Float width;
    
    try {
      if (widthField.getText().length() == 0)
        widthField.setText("1");}
    catch (NullPointerException e1){ widthField.setText("1");
    }
    // Setting an empty dash field to "" leaves it empty, which later yields a solid stroke.
    try {
      if (dashField.getText().length() == 0)
        dashField.setText("");
    } catch (NullPointerException e2){ dashField.setText("1 0");
    }
    
    // A width that is not a number, e.g. "wide", is replaced by "1" in the field, so the second
    // parse below always succeeds; decimals such as "2.5" are kept.
    try {
      width = Float.valueOf(widthField.getText());
    } catch (NumberFormatException e) {
      widthField.setText("1");
      width = new Float(1);
    }
    
    width = Float.valueOf(widthField.getText());
    
    if (leftArrow.isSelected()) arrows++;
    if (rightArrow.isSelected()) arrows += 2;
    
    StringTokenizer st = new StringTokenizer(dashField.getText());
    // The array is sized from the token count before parsing, so a bad token still fills its slot,
    // with 1.0, and the length matches the token count.
    float[] dashPhase = new float[st.countTokens()];
    
    int index=0;
    while (st.hasMoreTokens())
    {
      Float nextFloat;
      try {
        nextFloat = Float.valueOf(st.nextToken());
      } catch (NumberFormatException e) {
        nextFloat = new Float(1.0f);
      }
      dashPhase[index] = nextFloat.floatValue();
      index++;
    }
    
    if (dashPhase.length == 0)
      bs = new BasicStroke(width.floatValue(),
        BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
    else
    {
      // A dash array of only zeros is not accepted by BasicStroke, so an all-zero sequence is
      // drawn as a solid line instead.
      boolean isItZero = true;
      int i;
      for (i = 0; i < dashPhase.length; i++)
        if (dashPhase[i] != 0.0f) isItZero = false;
      if (isItZero)
        bs = new BasicStroke(width.floatValue(),
          BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
      else
        bs = new BasicStroke(width.floatValue(),BasicStroke.CAP_ROUND,
          BasicStroke.JOIN_ROUND,1.0f,dashPhase,0.0f);
    }
    
    // Both the drawing's current stroke and the style system's brush are updated, so new graphics
    // and styled graphics get the same brush.
    valnovia.getDrawing().setCurrentStroke(bs, arrows);
    valnovia.getCommandsMenu().getStyle().setBrush(bs, arrows);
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
    // Same parsing as okButton, but the result only drives the preview; nothing is written to the
    // drawing or style.
    arrows = 0;
    Float width;
    
    try {
      if (widthField.getText().length() == 0)
        widthField.setText("1");}
    catch (NullPointerException e1){ widthField.setText("1");
    }
    try {
      if (dashField.getText().length() == 0)
        dashField.setText("");
    }
    catch (NullPointerException e2){ dashField.setText("1 0");
    }
    
    try {
      width = Float.valueOf(widthField.getText());
    } catch (NumberFormatException e) {
      // Unlike okButton, the bad width text stays in the field here; only the preview uses width
      // 1.
      width = new Float(1);
    }
    
    if (leftArrow.isSelected()) arrows++;
    if (rightArrow.isSelected()) arrows += 2;
    
    StringTokenizer st = new StringTokenizer(dashField.getText());
    float[] dashPhase = new float[st.countTokens()];
    
    int index=0;
    while (st.hasMoreTokens())
    {
      Float nextFloat;
      try {
        nextFloat = Float.valueOf(st.nextToken());
      } catch (NumberFormatException e) {
        nextFloat = new Float(1.0f);
      }
      
      dashPhase[index] = nextFloat.floatValue();
      index++;
    }
    if (dashPhase.length == 0)
      bs = new BasicStroke(width.floatValue(),
        BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
    else
    {
      boolean isItZero = true;
      int i;
      for (i = 0; i < dashPhase.length; i++)
        if (dashPhase[i] != 0.0f) isItZero = false;
      if (isItZero)
      {
        bs = new BasicStroke(width.floatValue(),
          BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);
        // The field shows "1 0" after an all-zero sequence; parsing that gives a 1 then 0 dash
        // pattern on the next click, not a solid line.
        dashField.setText("1 0");
      }
      else
        bs = new BasicStroke(width.floatValue(),BasicStroke.CAP_ROUND,
          BasicStroke.JOIN_ROUND,1.0f,dashPhase,0.0f);
    }
    
    //---- Refresh the view panel.
    viewPanel.repaint();
  }
  
  /**
   * <B><i>bs</i></B> - a <B> basic stroke </B> to be added to the graphic
   * objects.  It is initially set to the brush currently selected in the
   * drawing.
   **/
  protected BasicStroke bs = new BasicStroke();
  
  /**
   * <B><i>arrows</i></B> - an arrow value to be added to the graphic objects based
   * on user input.  It is initially set to the arrow value currently selected in
   * the drawing.
   **/
  protected int arrows = 0;
  
  /**
   * <B><i>viewPanel</i></B> - a <B> JPanel </B> which allows the user to view the current
   *  brush before actually applying it
   **/
  protected JPanel viewPanel; 
  
  /**
   * <B><i>noShow</i></B> - a <B> boolean </B> that tells whether the preview
   * line is drawn.  It is false when several graphics are selected or when
   * the selected graphic has brush number 0.
   **/
  protected boolean noShow = true;
  
  /**
   * <B><i>lineWidth</i></B> - a <B> float </B> which holds the value of the current
   * line width in the drawing.
   **/
  protected float lineWidth = bs.getLineWidth();
  
  /**
   * <B><i>dashSequence</i></B> - a <B> float array </B> which holds the values of 
   * the current dash sequence in the drawing.
   **/
  protected float[] dashSequence = new float[0];
  
  /**
   * <B><i>dashField</i></B> - a <B> JTextField </B> that holds the user input 
   * of the dash sequence that the brush uses.
   **/
  protected JTextField dashField;
  
  /**
   * <B><i>widthField</i></B> - a <B> JTextField </B> that holds the user input of 
   * the line width that the brush uses.
   **/
  protected JTextField widthField;
  
  /**
   * <B><i>rightArrow</i></B> - a <B> JCheckBox </B> which is used to tell the
   * user whether or not the current brush makes the head arrow available
   * for use.
   **/
  protected JCheckBox rightArrow;
  
  /**
   * <B><i>leftArrow</i></B> - a <B> JCheckBox </B> which is used to tell the
   * user whether or not the current brush makes the tail arrow available
   * for use.
   **/
  protected JCheckBox leftArrow;
  
  /**
   * <B><i>valnovia</i></B> - a <B> ValnoVia link </B> which enables access
   * to the <B> Drawing </B> and the <B> style </B> attributes.
   **/
  protected ValnoVia valnovia;
}
