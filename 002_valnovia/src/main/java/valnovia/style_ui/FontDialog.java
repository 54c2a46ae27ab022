package valnovia.style_ui;

import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.Array;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import valnovia.style.FontGroup;
import valnovia.style.Style;

/**
 * <P> Font dialog class.
 * Displays a dialog that lets you change the font attributes
 * of the currently selected text in the drawing.
 *
 **/
public class FontDialog extends JDialog
{
  /**
   * The constructor for the <b>FontDialog</b> class.
   **/
  public FontDialog(Style s)
  {
    //---- Remember the style system.
    style=s;
    
    //---- Evaluate which fonts are available to be used in the dialog.
    GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
    tempFonts = ge.getAllFonts();
    
    //---- Create a vector of FontGroup objects.
    fontList = new Vector();
    // Every font name is compared in lower case, so family matching and the "bold"/"italic" checks
    // ignore case.
    int totalFonts = Array.getLength(tempFonts);
    int i;
    int p;
    Vector plainFonts = new Vector();
    
    //---- Sift through the list of all available fonts.  See if
    //---- we have anything that belongs in an existing FontGroup.
    //---- If not and the font is plain, it goes in its own FontGroup
    //---- and its name is placed in plainFonts.
    for (i = 0; i < totalFonts; i++){
      boolean bold = false;
      boolean italic = false;
      String tempString = tempFonts[i].getFontName().toLowerCase();
      FontGroup temp = new FontGroup();
      
      //---- See whether the font is bold or italic.
      if (tempString.indexOf("bold") != -1) bold = true;
      if (tempString.indexOf("italic") != -1) italic = true;
      
      //---- See whether we can add the font to an existing FontGroup.
      int groupIndex = -1;
      // The last group whose family appears in the name wins, so a font containing two family
      // names joins the group added later.
      for (p = 0; p < fontList.size(); p++){
        temp = (FontGroup) fontList.elementAt(p);
        if (tempString.indexOf(temp.plain.getFamily().toLowerCase()) != -1)
          groupIndex = p;
      }
      
      //---- Decide what to do with the current font.
      if ((bold || italic) && (groupIndex != -1)){
        temp = (FontGroup) fontList.elementAt(groupIndex);
        if (bold && italic) temp.boldItalic = true;
        else if (bold) temp.bold = true;
        else temp.italic = true;
      }
      
      //---- If this font doesn't belong in an existing FontGroup, add
      //---- it to the fontList, as well as the plainFonts vector.
      else if (!bold && !italic){
        temp = new FontGroup();
        temp.plain = tempFonts[i];
        // fontList and plainFonts grow together, so a list row index is also the FontGroup index
        // used in clickOK.
        fontList.addElement(temp);
        plainFonts.addElement(temp.plain.getFamily());
      }
    }
    
    //---- Determine the number of fonts available.
    int row = fontList.size();
    
    //---- Create the box for the dialog contents.
    Box vBox = Box.createVerticalBox();
    Box hBox0 = Box.createHorizontalBox();
    
    //---- Use a JList for the list of fonts.
    nameList = new JList(plainFonts);
    JScrollPane scrollPane = new JScrollPane(nameList);
    
    //---- Add the tool buttons to the bottom of the dialog.
    Box hBox1 = Box.createHorizontalBox();
    
    JButton okButton = new JButton("OK");
    okButton.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e) {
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
    
    //---- Build the dialog box up from its components.
    hBox0.add(scrollPane);
    vBox.add(hBox0);
    vBox.add(hBox1);
    
    //---- Add the box to the dialog and do some basic size adjustments.
    getContentPane().add(vBox);
    nameList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    setBounds(300, 300, 0, 0);
    // The style system starts with the first plain font group; this fails when no plain font was
    // found, since fontList is then empty.
    FontGroup fGroup = (FontGroup) fontList.elementAt(0);
    s.styleFont(fGroup);
    pack();
  }
  
  /**
   *
   * Method to respond to the okay button of the dialog.
   **/
  protected void clickOK()
  {
    //---- Get the selected value from the list and send it to the Style system.
    int index = nameList.getSelectedIndex();
    // With no row selected the style is left unchanged and the dialog just closes.
    if (index != -1){
      FontGroup tempFont = (FontGroup) fontList.elementAt(index);
      style.styleFont(tempFont);
    }
    hide();
  } // end clickOK()
  
  /**
   * <B><i>fontList</i></B> - a <B> Vector </B> which holds the different
   *  hierarchies of fonts that are available.
   **/
  protected Vector fontList;
  
  /**
   * <B><i>nameList</i></B> - a <B> JList </B> object which displays
   * all the different available fonts.
   **/
  protected JList nameList;
  
  /**
   * <B><i>tempFonts</i></B> - a <B> Font array </B> which holds the entire list of
   * fonts that are available in the graphics environment.
   **/
  protected Font[] tempFonts;
  
  /**
   * <B><i>style</i></B> - a <B> Style link </B> which provides access to the
   *  style system.
   **/
  protected Style style;
}
