/*
 * Builds a page setup dialog from the active canvas window's PageSetup and writes the user's edits
 * back into it. The constructor reads orientation, page boundaries, page size, margins, drawing
 * size, scale and page order from that PageSetup to preset radio buttons and text fields. The
 * radio listeners only record an action command and a changed flag. OK runs updatePageFields,
 * which copies the flagged radio choices, replaces unparsable text with defaults, stores the
 * numbers and asks the View to redraw; Default resets the PageSetup instead, and Close disposes
 * without writing anything.
 */
package valnovia.view_ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

import valnovia.valnovia_ui.PageSetup;
import valnovia.valnovia_ui.ProtoJUI;
import valnovia.view.View;

  /*****************************************************************************
   * A dialog for editing the page setup of the active window.                 *
   * 
   * The page order icons are loaded as resources relative to the ProtoJUI class.
   ****************************************************************************/
  public class PagesDialog extends JDialog {

    
    /*************************************************************************
     * The constructor
     ************************************************************************/
    public PagesDialog(View aView, ProtoJUI aProtoJUI){
      
      this.setTitle("Page setup");
      
      // A reference to the view object           
      view = aView;
      
      // A reference to the valnovia ui object
      valnoviaUI = aProtoJUI;
      
      // Because getClass() returns the runtime class, a subclass of ProtoJUI in another package
      // would look for these images relative to its own package.
      rowIcon = new ImageIcon(aProtoJUI.getClass().getResource("images/row.gif"));
      columnIcon = new ImageIcon (aProtoJUI.getClass().getResource("images/column.gif"));

      JPanel pagePanel = new JPanel();
            
      // Get a pageSetup reference
      pageSetup = aProtoJUI.getCanvasWindow(aProtoJUI.getValnoVia().getActiveWindowIndex()).getPageSetup();

      BorderFactory.createEtchedBorder();
      // b1 stacks the rows vertically; each horizontal box that is added to it becomes one row of
      // labels and fields.
      Box b1 = Box.createVerticalBox();
      Box cBox = Box.createVerticalBox();
      Box wBox = Box.createHorizontalBox();
      Box oBox = Box.createHorizontalBox();
      Box oBox1 = Box.createHorizontalBox();
      Box curBox = Box.createHorizontalBox();
      Box fBox = Box.createHorizontalBox();
      Box mBox = Box.createHorizontalBox();
      Box iBox = Box.createHorizontalBox();
      Box rBox = Box.createHorizontalBox();
      Box pBox = Box.createHorizontalBox();
      Box mBox11 = Box.createHorizontalBox();
      Box mBox7 = Box.createHorizontalBox();
      Box tBox = Box.createHorizontalBox();
      Box rBox1 = Box.createHorizontalBox();

      JPanel dPane;

      /**************** The orientation panel ******************/

      dPane = new JPanel();
      // Single-letter action commands identify which radio was clicked, and updatePageFields tests
      // the recorded answers against these same letters.
      final String landscapeAC = "L";
      final String portraitAC = "P";
      final String showAC = "S";
      final String hideAC = "H";
      
      ButtonGroup orientation = new ButtonGroup();         // A button group
      JRadioButton landscape = new JRadioButton("Landscape");
      landscape.setActionCommand(landscapeAC);
      JRadioButton portrait = new JRadioButton("Portrait");
      portrait.setActionCommand(portraitAC);
      // The listener only records the choice; nothing reaches PageSetup until OK runs
      // updatePageFields. Any click sets the flag, even on the button that was already selected.
      ActionListener one = new ActionListener() { 
        public void actionPerformed(ActionEvent e) {
          orientationAnswer = e.getActionCommand();
          orientationChanged = true;
        }
      };
      landscape.addActionListener(one);
      portrait.addActionListener(one);
      orientation.add(landscape);
      orientation.add(portrait);
      oBox.add(new JLabel("Orientation: "));
      oBox.add(portrait);
      oBox.add(landscape);

      Box.createHorizontalStrut(30);

      // A stored 0 preselects portrait and any other value preselects landscape; updatePageFields
      // writes 0 for P and 1 for L.
      if(pageSetup.getOrientation() == 0)
        portrait.setSelected(true);
      else 
        landscape.setSelected(true);
     
      /************** The page boundaries panel *************/

      dPane = new JPanel();
      ButtonGroup pageBound = new ButtonGroup();         // A button group
      JRadioButton showB = new JRadioButton("Show");
      showB.setActionCommand(showAC);
      JRadioButton hideB = new JRadioButton("Hide");
      hideB.setActionCommand(hideAC);
      ActionListener one1 = new ActionListener() { 
        public void actionPerformed(ActionEvent e) {
          pageBoundAnswer = e.getActionCommand();
          pageBoundChanged = true;
        }
      };
      showB.addActionListener(one1);
      hideB.addActionListener(one1);
      pageBound.add(showB);
      pageBound.add(hideB);
      mBox11.add(new JLabel("Page Boundaries: "));
      mBox11.add(showB);        
      mBox11.add(hideB);

      Box.createHorizontalStrut(30);
      
      // Get a pageSetup reference
      pageSetup = aProtoJUI.getCanvasWindow(aProtoJUI.getValnoVia().getActiveWindowIndex()).getPageSetup();
      
      // Here 0 means boundaries are shown, so any non-zero value preselects Hide; updatePageFields
      // writes 1 for H and 0 for S.
      if(pageSetup.getPageBound() == 0)
        showB.setSelected(true);
      else
        hideB.setSelected(true);                        

      // The current values become editable text by concatenation with an empty string; width and
      // height are later parsed with Integer, so text holding a decimal point would fall back to
      // the default.
      String w = pageSetup.getPageWidth() + "";
      String h = pageSetup.getPageHeight() + "";
      
      x1Field = new JTextField(w,4);      
      y1Field = new JTextField(h,4);      

      curBox.add(new JLabel("Page Size: "));
      curBox.add(x1Field);
      curBox.add(new JLabel(" by  "));
      curBox.add(y1Field);
      curBox.add(new JLabel(" points"));

      String t = pageSetup.getTopMargin() + "";
      String b = pageSetup.getBottomMargin() + "";
      String r = pageSetup.getRightMargin() + "";
      String l = pageSetup.getLeftMargin() + "";
            
      // Margin fields are preset from the stored margins and are parsed back independently of each
      // other when OK is pressed.
      topField = new JTextField(t,2);
      bottomField = new JTextField(b,2);
      rightField = new JTextField(r,2);
      leftField = new JTextField(l,2);

      fBox.add(new JLabel("Margins:  "));
      fBox.add(topField);
      fBox.add(bottomField);
      fBox.add(leftField);
      fBox.add(rightField);
      fBox.add(new JLabel(" points"));

      // We obtain drawing dimensions in counts of pages
      String dw = pageSetup.getDrawWidth() + "";
      String dh = pageSetup.getDrawHeight() + "";

      dwField = new JTextField(dw,2);      
      dhField = new JTextField(dh,2);      

      mBox.add(new JLabel("Drawing Size: "));
      mBox.add(dwField);
      mBox.add(new JLabel(" by  "));
      mBox.add(dhField);
      mBox.add(new JLabel(" page(s)"));      
          
      // The scale alone is parsed later as a float, so a value such as 75.5 is kept rather than
      // replaced.
      String ds = pageSetup.getDrawScale() + "";
      
      dsField = new JTextField(ds,2);      
      
      iBox.add(new JLabel("Drawing Scale: "));
      iBox.add(dsField);
      iBox.add(new JLabel(" %  "));
      
     
      /**************** The page order panel ******************/
      
      final String rowAC = "R";
      final String colAC = "C";
      ButtonGroup pageOrder = new ButtonGroup();       // A button group
      // These two radios carry no text; the row and column icons placed after them in rBox show
      // which order each one picks.
      JRadioButton byRow = new JRadioButton();
      byRow.setActionCommand(rowAC);
      JRadioButton byCol = new JRadioButton();
      byCol.setActionCommand(colAC);
      ActionListener one2 = new ActionListener() { 
        public void actionPerformed(ActionEvent e) {
          pageOrderAnswer = e.getActionCommand();
          pageOrderChanged = true;
        }
      };
      byRow.addActionListener(one2);
      byCol.addActionListener(one2);
      pageOrder.add(byRow);
      pageOrder.add(byCol);
      rBox.add(new JLabel("Page Order: "));
      rBox.add(byRow);
      rBox.add(new JLabel(rowIcon));
      rBox.add(new JLabel("   "));
      rBox.add(byCol);
      rBox.add(new JLabel(columnIcon));
      rBox.add(new JLabel(" "));

      Box.createHorizontalStrut(30);

      // A stored 0 preselects row order; updatePageFields writes 0 for R and 1 for C.
      if(pageSetup.getPageOrder() == 0)
        byRow.setSelected(true);
      else
        byCol.setSelected(true);

      // These label rows act as column headings for the field rows they precede in b1, lined up
      // only by the spaces inside the strings.
      tBox.add(new JLabel("           width          height  "));  
      wBox.add(new JLabel("          top    btm    right    left  ")); 
      pBox.add(new JLabel("         width          height  ")); 
      rBox1.add(new JLabel("                      to row         to col  ")); 
      
      // The order of adds is the on-screen order: each heading row sits directly above its field
      // row, with 15-pixel vertical gaps between groups.
      b1.add(oBox);
      b1.add(Box.createVerticalStrut(15));
      b1.add(pBox);
      b1.add(curBox);
      b1.add(Box.createVerticalStrut(15));
      b1.add(wBox);
      b1.add(fBox);
      b1.add(Box.createVerticalStrut(15));
      b1.add(tBox);
      b1.add(mBox);
      b1.add(Box.createVerticalStrut(15));
      b1.add(iBox);
      b1.add(Box.createVerticalStrut(15));
      b1.add(rBox1);
      b1.add(rBox);
      b1.add(Box.createVerticalStrut(15));
      b1.add(mBox11);
      b1.add(Box.createVerticalStrut(15));
      
      final JButton okButton = new JButton("OK");
      // OK applies every edit, including the View refresh done at the end of updatePageFields, and
      // only then closes the dialog.
      okButton.addActionListener(new ActionListener() {
                               public void actionPerformed(ActionEvent e) {

                                 // This updates the Page Setup class
                                 updatePageFields();
                                 
                                 dispose();
                               }
                             });
      
      JButton closeButton = new JButton("Close");
      closeButton.addActionListener(new ActionListener() {
                               public void actionPerformed(ActionEvent e) {
                                 dispose();
                               }
                             });
      JButton defaultButton = new JButton("Default");
      // Default ignores every field and radio choice: it restores the PageSetup defaults,
      // refreshes the view through updateCanvasPage and closes.
      defaultButton.addActionListener(new ActionListener() {
                               public void actionPerformed(ActionEvent e) {
                                 pageSetup.setPageDefaults();
                                 updateCanvasPage();
                                 dispose();
                               }
                             });
      mBox7.add(okButton);
      mBox7.add(defaultButton);
      mBox7.add(closeButton);
      b1.add(mBox7);

      pagePanel.add(b1);
      this.getContentPane().add(pagePanel);
      // pack replaces the width and height given here with the preferred size, so only the 200,200
      // location remains, and ViewMenu moves the dialog again before showing it.
      setBounds(200, 200, 200, 150);
      pack();
      
    }

    /**
     * Used by the Default button after PageSetup was reset; it refreshes the page boundaries
     * before the canvas page, the same order updatePageFields ends with.
     */
    public void updateCanvasPage() {
      // Refresh the page boundaries and the canvas page of the view.
      view.updatePageBound();
      view.updateCanvasPage();
    }

    /**
     * Copies the dialog's state into pageSetup in a fixed order: radio choices, page size,
     * margins, drawing size and scale, then refreshes the View. Each text field is first
     * test-parsed; on NumberFormatException its text is overwritten with a default, so the parse
     * that follows reads text that has already passed or is the default.
     */
    public void updatePageFields(){

      // Only the radio-button choices the user actually changed are applied.
      
      if (pageBoundChanged){
        // A group whose flag is false is skipped, so the stored value for that group stays exactly
        // as it was.
        if (pageBoundAnswer == "H"){
          pageSetup.setPageBound(1);
        }
        else if (pageBoundAnswer == "S"){
          pageSetup.setPageBound(0);
        }      
      }

      if (pageOrderChanged){
        if (pageOrderAnswer == "R"){
          pageSetup.setPageOrder(0);
        }
        else if (pageOrderAnswer == "C"){
          pageSetup.setPageOrder(1);
        }
      }

      if (orientationChanged){
        if (orientationAnswer == "P"){
          pageSetup.setOrientation(0);
        }
        else if (orientationAnswer == "L"){
          pageSetup.setOrientation(1);
        }
      }
      
      // Now about the size of the page fields.
      
      try{
        // Text that is not a number, such as an empty field, is replaced by the default value
        // set in its catch block.
        xText = x1Field.getText(); Integer.valueOf(xText);
      }
      catch(NumberFormatException err){
        // Example: an empty width field, or 8.5, fails Integer.valueOf, the field becomes 612, and
        // the page is stored as 612 wide.
        x1Field.setText("612");
      }
      try{
        yText = y1Field.getText(); Integer.valueOf(yText);
      }
      catch(NumberFormatException err){
        y1Field.setText("792");
      }

      // Typed text is a decimal integer by now; "612.5" or an empty field became the default.
      Integer xInteger = new Integer(x1Field.getText());
      Integer yInteger = new Integer(y1Field.getText());
      int x = xInteger.intValue();
      int y = yInteger.intValue();
      
      // setPageDim receives the width first, then the height.
      pageSetup.setPageDim(x,y);

      try{
        xText = topField.getText(); Integer.valueOf(xText);
      }
      catch(NumberFormatException err){
        // Each margin falls back to 36 on its own, so a bad top with valid others resets only the
        // top.
        topField.setText("36");
      }
      try{
        yText = bottomField.getText(); Integer.valueOf(yText);
      }
      catch(NumberFormatException err){
        bottomField.setText("36");
      }
      try{
        xText = rightField.getText(); Integer.valueOf(xText);
      }
      catch(NumberFormatException err){
        rightField.setText("36");
      }
      try{
        yText = leftField.getText(); Integer.valueOf(yText);
      }
      catch(NumberFormatException err){
        leftField.setText("36");
      }

      Integer topInteger = new Integer(topField.getText());
      Integer bottomInteger = new Integer(bottomField.getText());
      Integer rightInteger = new Integer(rightField.getText());
      Integer leftInteger = new Integer(leftField.getText());
      int r = rightInteger.intValue();
      int l = leftInteger.intValue();
      int t = topInteger.intValue();
      int b = bottomInteger.intValue();

      // setMargins takes left, right, top, bottom, which differs from the top, bottom, left, right
      // order of the fields in fBox.
      pageSetup.setMargins(l,r,t,b);

      try{
        xText = dwField.getText(); Integer.valueOf(xText);
      }
      catch(NumberFormatException err){
        // Unparsable drawing counts become one page.
        dwField.setText("1");
      }
      try{
        yText = dhField.getText(); Integer.valueOf(yText);
      }
      catch(NumberFormatException err){
        dhField.setText("1");
      }

      Integer dwInteger = new Integer(dwField.getText());
      Integer dhInteger = new Integer(dhField.getText());
      int dw = dwInteger.intValue();
      int dh = dhInteger.intValue();

      // Either count below 1 resets both: a drawing of 3 by 0 pages becomes 1 by 1, not 3 by 1.
      if ((dw < 1) || (dh < 1)){
        dw = 1;
        dh = 1;
      }

      pageSetup.setDrawDim(dw,dh);

      try{
        // Float.valueOf accepts decimals such as 62.5, so the scale is checked with Float rather
        // than Integer; a failure restores 100.0.
        yText = dsField.getText(); Float.valueOf(yText);
      }
      catch(NumberFormatException err){
        dsField.setText("100.0");
      }

      Float dsBoxed = new Float(dsField.getText());
      float ds = dsBoxed.floatValue();

      pageSetup.setDrawScale(ds);

      // The refresh runs after every setter, so the view redraws once with the complete new setup.
      view.updatePageBound();
      view.updateCanvasPage();

    }

    
    // Assume the default behavior.
    boolean pageOrderChanged = false;
    /**
     * Like pageOrderChanged, each flag is set only by its radio listener; while it is false,
     * updatePageFields leaves that group of PageSetup untouched.
     */
    boolean pageBoundChanged = false;
    boolean orientationChanged = false;

    // The button command action answers
    String pageOrderAnswer = new String("R");
    /**
     * These starting answers are never read unless a flag is true, and each listener writes the
     * answer before it sets the flag.
     */
    String pageBoundAnswer = new String("S");
    String orientationAnswer = new String("P");

    // Widgets
    protected JTextField xField;                   // The page width
    protected JTextField topField;                   // The top margin
    protected JTextField bottomField;                   // The bottom margin
    protected JTextField rightField;                   // The right margin 
    protected JTextField leftField;                   // The left margin
    protected JTextField dwField;                   // The drawing width
    protected JTextField dhField;                   // The drawing height
    protected JTextField dsField;                   // The drawing percent scale

    // Strings for reading data from the widgets
    protected String xText;
    protected JTextField yField;                   // The page height
    protected String yText;
    protected JTextField x1Field;                   // The page width
    protected JTextField y1Field;                   // The page height

    // The view reference (for updating the View)
    protected View view;
    
    // The ProtoJUI reference (for getting a reference to an active window)
    protected ProtoJUI valnoviaUI;
    
    // The pageSetup class for direct accessing its variables
    protected PageSetup pageSetup;

    /**
     * Loaded in the constructor and shown beside the row and column order radios.
     */
    ImageIcon rowIcon;
    ImageIcon columnIcon;

  }
