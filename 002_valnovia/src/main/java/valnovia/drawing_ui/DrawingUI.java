/*
 * Builds the floating "Drawings" tool window: a vertical toolbar of fifteen tool buttons in eight
 * rows, plus two colour swatches for the drawing's current foreground and background colours.
 * compose creates the window and calls addDrawingComponents, which fills every button field.
 * switchButtonPressedState reads those fields, so it needs compose to have run first; before that,
 * a matching case would dereference a null button. Every button listener does the same three
 * things: it reports the press to the ProtoJUI object, puts the shared Drawing into that tool's
 * mode, and swaps that button's colours. Each swatch passes clicks to a ColorChooserMouseListener,
 * which writes the chosen colour back into the same Drawing.
 */
package valnovia.drawing_ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import mvp.Screen;
import mvp.View;
import mvp.Window;

import valnovia.drawing.Drawing;
import valnovia.drawing.DrawingConstants;
import valnovia.valnovia_ui.ValnoViaKeyListener;
import valnovia.valnovia_ui.ProtoJUI;
import valnovia.tools_ui.ToolsMenu;

/**
 * The union of all user interface elements required by the drawing objects.
 * Consists of a tool bar window containing mode buttons.
 *
 */

public class DrawingUI extends View
{

  /**
   * The drawing is passed to View through super and also kept in this class's own field, because
   * the listeners and colour labels call Drawing methods on that field. The key listener and
   * ProtoJUI are only stored here; compose and addDrawingComponents use them later.
   */
  public DrawingUI(Screen screen,
                   Drawing drawing,
                   ValnoViaKeyListener keyListener,
                   ProtoJUI valnoviaUI)
  {
    super(screen, drawing);
    this.drawing = drawing;
    this.keyListener = keyListener;
    this.valnoviaUI = valnoviaUI;
    // Every tool button uses this 75x50 size as both its minimum and its maximum. Inside a
    // horizontal Box this holds the button at exactly that size, so two buttons fill one 150-pixel
    // row.
    buttonDimension = new Dimension(75, 50);
  }


  /**
   * The method that actually constructs the tool bar window.
   */

  @Override
  public Component compose() {
    // A new Window and toolbar are built on every call, and the fields then point to the newest
    // ones. Calling compose again therefore rebuilds all the buttons and rebinds
    // switchButtonPressedState to that new set.
    window = new Window();
    JPanel panel = new JPanel();
    // Key presses that arrive while the tool window has focus go to the shared ValnoVia key
    // listener.
    window.addKeyListener(keyListener);

    drawingToolBar = new JToolBar();
    // The vertical toolbar has a fixed preferred size of 160x425: eight rows of 50 and its grip.
    // At 75 pixels each, two buttons fill one row.
    drawingToolBar.setPreferredSize(new Dimension(160,425));
    // The orientation is set before addDrawingComponents runs, so the vertical Box of rows is
    // added to a toolbar that is already vertical.
    drawingToolBar.setOrientation(JToolBar.VERTICAL);

    // All button and label fields are assigned inside this call. Nothing after it may touch them
    // until it returns.
    addDrawingComponents();

    panel.add(drawingToolBar);
    window.getContentPane().add(panel);
    // Only the location (750,105) matters here. The zero width and height are replaced a few lines
    // later when pack sizes the window to the panel's preferred size.
    window.setBounds(750,105,0,0);
    window.setResizable(true);
    window.setTitle("Drawings");
    window.pack();
    // Closing the window unchecks the drawing item in ToolsMenu, so the menu does not go on
    // showing a window that is gone. The adapter only handles windowClosing; the other window
    // events fall through to WindowAdapter's empty methods.
    window.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent e) {
        ToolsMenu.drawingMenuItem.setSelected(false);
      }
    });
    // The method returns the View's widget, not the Window built above, so callers get whatever
    // component the View holds and not the tool window itself.
    return widget;
  }


  /**
   * Construct the toolbar buttons and associated listeners.
   */

  private void addDrawingComponents(){
    // The layout is a vertical Box of eight horizontal Boxes, hBox1 to hBox8, added top to bottom
    // at the end of the method. Rows 1 to 7 hold two tool buttons each; row 8 holds Fill and the
    // colour panel.
    Box vBox = Box.createVerticalBox();

    Box hBox1 = Box.createHorizontalBox();
    // One Insets object is shared by every button. Each setMargin call receives this same 3-pixel
    // margin.
    Insets margin = new Insets(3, 3, 3, 3);
    // The icon path is resolved by Class.getResource relative to the package of valnoviaUI's
    // runtime class, so the images folder must sit beside that class on the classpath.
    arrowToolButton = new JButton("Select",
            new ImageIcon(valnoviaUI.getClass().getResource("images/select.jpg")));
    // The label font keeps the family of the first button's default font but is made bold at 10
    // points. The same Font object is then applied to every tool button.
    Font newFont = new Font(arrowToolButton.getFont().getName(), Font.BOLD, 10);
    arrowToolButton.setMargin(margin);
    arrowToolButton.setMaximumSize(buttonDimension);
    arrowToolButton.setMinimumSize(buttonDimension);
    arrowToolButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    arrowToolButton.setHorizontalTextPosition(SwingConstants.CENTER);
    arrowToolButton.setFont(newFont);
    arrowToolButton.setIconTextGap(2);
    // Each tool listener follows the same order: mark the toolbar as pressed, switch the drawing's
    // mode, then toggle the button's colors. The tool passed to switchButtonPressedState must
    // match that button's case.
    arrowToolButton.addActionListener(
    new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // ACTIVE is 1 unless a subclass or other code changes the field. Every tool listener
        // passes the same value.
        valnoviaUI.toolbarPressed(ACTIVE);
        drawing.move();
        switchButtonPressedState(DrawingConstants.moveObject);
      }
    });
    hBox1.add(arrowToolButton);
    stretchButton = new JButton("Stretch",
            new ImageIcon(valnoviaUI.getClass().getResource("images/stretch.jpg")));
    stretchButton.setMargin(margin);
    stretchButton.setMaximumSize(buttonDimension);
    stretchButton.setMinimumSize(buttonDimension);
    stretchButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    stretchButton.setHorizontalTextPosition(SwingConstants.CENTER);
    stretchButton.setFont(newFont);
    stretchButton.setIconTextGap(2);
    stretchButton.addActionListener(
    new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        valnoviaUI.toolbarPressed(ACTIVE);
        drawing.stretch();
        switchButtonPressedState(DrawingConstants.stretchObject);
      }
    });
    hBox1.add(stretchButton);


    Box hBox2 = Box.createHorizontalBox();
    scaleButton = new JButton("Scale",
            new ImageIcon(valnoviaUI.getClass().getResource("images/scale.jpg")));
    scaleButton.setMargin(margin);
    scaleButton.setMaximumSize(buttonDimension);
    scaleButton.setMinimumSize(buttonDimension);
    scaleButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    scaleButton.setHorizontalTextPosition(SwingConstants.CENTER);
    scaleButton.setFont(newFont);
    scaleButton.setIconTextGap(2);
    scaleButton.addActionListener(
    new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        valnoviaUI.toolbarPressed(ACTIVE);
        drawing.scale();
        switchButtonPressedState(DrawingConstants.scaleObject);
      }
    });
    hBox2.add(scaleButton);
    rotateButton = new JButton("Rotate",
            new ImageIcon(valnoviaUI.getClass().getResource("images/rotate.jpg")));
    rotateButton.setMargin(margin);
    rotateButton.setMaximumSize(buttonDimension);
    rotateButton.setMinimumSize(buttonDimension);
    rotateButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    rotateButton.setHorizontalTextPosition(SwingConstants.CENTER);
    rotateButton.setFont(newFont);
    rotateButton.setIconTextGap(2);
    rotateButton.addActionListener(
    new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        valnoviaUI.toolbarPressed(ACTIVE);
        drawing.rotate();
        switchButtonPressedState(DrawingConstants.rotateObject);
      }
    });
    hBox2.add(rotateButton);


    Box hBox3 = Box.createHorizontalBox();
    reshapeButton = new JButton("Reshape",
            new ImageIcon(valnoviaUI.getClass().getResource("images/reshape.jpg")));
    reshapeButton.setMargin(margin);
    reshapeButton.setMaximumSize(buttonDimension);
    reshapeButton.setMinimumSize(buttonDimension);
    reshapeButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    reshapeButton.setHorizontalTextPosition(SwingConstants.CENTER);
    reshapeButton.setFont(newFont);
    reshapeButton.addActionListener(
    new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        valnoviaUI.toolbarPressed(ACTIVE);
        drawing.reshape();
        switchButtonPressedState(DrawingConstants.reshapeObject);
      }
    });
    hBox3.add(reshapeButton);
    textButton = new JButton("Text",
            new ImageIcon(valnoviaUI.getClass().getResource("images/text.jpg")));
    textButton.setMargin(margin);
    textButton.setMaximumSize(buttonDimension);
    textButton.setMinimumSize(buttonDimension);
    textButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    textButton.setHorizontalTextPosition(SwingConstants.CENTER);
    textButton.setFont(newFont);
    textButton.setIconTextGap(2);
    textButton.addActionListener(
    new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        valnoviaUI.toolbarPressed(ACTIVE);
        drawing.text();
        switchButtonPressedState(DrawingConstants.textObject);
      }
    });
    hBox3.add(textButton);
    Box hBox4 = Box.createHorizontalBox();
    lineButton = new JButton("Line",
            new ImageIcon(valnoviaUI.getClass().getResource("images/line.jpg")));
    lineButton.setMargin(margin);
    lineButton.setMaximumSize(buttonDimension);
    lineButton.setMinimumSize(buttonDimension);
    lineButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    lineButton.setHorizontalTextPosition(SwingConstants.CENTER);
    lineButton.setFont(newFont);
    lineButton.setIconTextGap(2);
    lineButton.addActionListener(
    new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        valnoviaUI.toolbarPressed(ACTIVE);
        drawing.line();
        switchButtonPressedState(DrawingConstants.lineObject);
      }
    });
    hBox4.add(lineButton);
    multilineButton = new JButton("Multi-Line",
            new ImageIcon(valnoviaUI.getClass().getResource("images/multiline.jpg")));
    multilineButton.setMargin(margin);
    multilineButton.setMaximumSize(buttonDimension);
    multilineButton.setMinimumSize(buttonDimension);
    multilineButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    multilineButton.setHorizontalTextPosition(SwingConstants.CENTER);
    multilineButton.setFont(newFont);
    multilineButton.setIconTextGap(2);
    multilineButton.addActionListener(
    new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        valnoviaUI.toolbarPressed(ACTIVE);
        drawing.multiline();
        switchButtonPressedState(DrawingConstants.multilineObject);
      }
    });
    hBox4.add(multilineButton);
    Box hBox5 = Box.createHorizontalBox();
    curveButton = new JButton("Curve",
            new ImageIcon(valnoviaUI.getClass().getResource("images/curve.jpg")));
    curveButton.setMargin(margin);
    curveButton.setMaximumSize(buttonDimension);
    curveButton.setMinimumSize(buttonDimension);
    curveButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    curveButton.setHorizontalTextPosition(SwingConstants.CENTER);
    curveButton.setFont(newFont);
    curveButton.setIconTextGap(2);
    curveButton.addActionListener(
    new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        valnoviaUI.toolbarPressed(ACTIVE);
        drawing.curve();
        // The Curve button maps to curvedObject, while the Shape button below uses
        // curvedShapeObject. These are two different cases in switchButtonPressedState.
        switchButtonPressedState(DrawingConstants.curvedObject);
      }
    });
    hBox5.add(curveButton);
    ellipseButton = new JButton("Ellipse",
            new ImageIcon(valnoviaUI.getClass().getResource("images/ellipse.jpg")));
    ellipseButton.setMargin(margin);
    ellipseButton.setMaximumSize(buttonDimension);
    ellipseButton.setMinimumSize(buttonDimension);
    ellipseButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    ellipseButton.setHorizontalTextPosition(SwingConstants.CENTER);
    ellipseButton.setFont(newFont);
    ellipseButton.setIconTextGap(2);
    ellipseButton.addActionListener(
    new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        valnoviaUI.toolbarPressed(ACTIVE);
        drawing.ellipse();
        switchButtonPressedState(DrawingConstants.ellipseObject);
      }
    });
    hBox5.add(ellipseButton);
    Box hBox6 = Box.createHorizontalBox();
    rectangleButton = new JButton("Rectangle",
            new ImageIcon(valnoviaUI.getClass().getResource("images/rectangle.jpg")));
    rectangleButton.setMargin(margin);
    rectangleButton.setMaximumSize(buttonDimension);
    rectangleButton.setMinimumSize(buttonDimension);
    rectangleButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    rectangleButton.setHorizontalTextPosition(SwingConstants.CENTER);
    rectangleButton.setFont(newFont);
    rectangleButton.setIconTextGap(2);
    rectangleButton.addActionListener(
    new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        valnoviaUI.toolbarPressed(ACTIVE);
        drawing.rectangle();
        switchButtonPressedState(DrawingConstants.rectangleObject);
      }
    });
    hBox6.add(rectangleButton);
    polygonButton = new JButton("Polygon",
            new ImageIcon(valnoviaUI.getClass().getResource("images/polygon.jpg")));
    polygonButton.setMargin(margin);
    polygonButton.setMaximumSize(buttonDimension);
    polygonButton.setMinimumSize(buttonDimension);
    polygonButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    polygonButton.setHorizontalTextPosition(SwingConstants.CENTER);
    polygonButton.setFont(newFont);
    polygonButton.setIconTextGap(2);
    polygonButton.addActionListener(
    new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        valnoviaUI.toolbarPressed(ACTIVE);
        drawing.polygon();
        switchButtonPressedState(DrawingConstants.polygonObject);
      }
    });
    hBox6.add(polygonButton);
    Box hBox7 = Box.createHorizontalBox();
    shapeButton = new JButton("Shape",
            new ImageIcon(valnoviaUI.getClass().getResource("images/shape.jpg")));
    shapeButton.setMargin(margin);
    shapeButton.setMaximumSize(buttonDimension);
    shapeButton.setMinimumSize(buttonDimension);
    shapeButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    shapeButton.setHorizontalTextPosition(SwingConstants.CENTER);
    shapeButton.setFont(newFont);
    shapeButton.setIconTextGap(2);
    shapeButton.addActionListener(
    new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        valnoviaUI.toolbarPressed(ACTIVE);
        drawing.shape();
        // Shape puts the drawing into shape mode but marks its button through curvedShapeObject.
        // Changing that constant here without changing the matching case would leave the button's
        // colours unchanged.
        switchButtonPressedState(DrawingConstants.curvedShapeObject);
      }
    });
    hBox7.add(shapeButton);
    imageButton = new JButton("Image",
            new ImageIcon(valnoviaUI.getClass().getResource("images/image.jpg")));
    imageButton.setMargin(margin);
    imageButton.setMaximumSize(buttonDimension);
    imageButton.setMinimumSize(buttonDimension);
    imageButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    imageButton.setHorizontalTextPosition(SwingConstants.CENTER);
    imageButton.setFont(newFont);
    imageButton.setIconTextGap(2);
    imageButton.addActionListener(
    new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        valnoviaUI.toolbarPressed(ACTIVE);
        drawing.image();
        switchButtonPressedState(DrawingConstants.imageObject);
      }
    });
    hBox7.add(imageButton);
    Box hBox8 = Box.createHorizontalBox();
    fillButton = new JButton("Fill",
            new ImageIcon(valnoviaUI.getClass().getResource("images/fill.jpg")));
    fillButton.setMargin(margin);
    fillButton.setMaximumSize(buttonDimension);
    fillButton.setMinimumSize(buttonDimension);
    fillButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    fillButton.setHorizontalTextPosition(SwingConstants.CENTER);
    fillButton.setFont(newFont);
    fillButton.setIconTextGap(2);
    fillButton.addActionListener(
    new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        valnoviaUI.toolbarPressed(ACTIVE);
        drawing.fill();
        switchButtonPressedState(DrawingConstants.fillObject);
      }
    });
    // Row 8 holds only one tool button. Its second 75-pixel slot is taken by the colour panel,
    // which fits the toolbar's 160-pixel width.
    hBox8.add(fillButton);
    // The foreground and background colour labels stand beside Fill, placed by their origins.
    JPanel colorPanel = new JPanel(null);
    // The panel has no layout manager, so its children appear only at the bounds that
    // addLabelProperties gives them. The 75x40 size fits two 30x30 swatches at y=5: one spanning x
    // 5 to 35, the other x 40 to 70.
    colorPanel.setPreferredSize(new Dimension(75, 40));
    colorPanel.setMaximumSize(new Dimension(75, 40));
    JLabel foregroundLabel = new JLabel();
    // The title "foreground" makes the listener send the picked colour to setCurrentColor. The
    // initial colour is read once here, so the swatch shows the drawing's colour as it was when
    // compose ran.
    addLabelProperties(foregroundLabel, drawing.getCurrentColor(), new Point(5, 5), "foreground");
    JLabel backgroundLabel = new JLabel();
    // Any title other than "foreground", including this one, sends the picked colour to
    // setCurrentBackgroundColor.
    addLabelProperties(backgroundLabel, drawing.getCurrentBackgroundColor(), new Point(40, 5), "background");
    colorPanel.add(foregroundLabel);
    colorPanel.add(backgroundLabel);
    hBox8.add(colorPanel);
    vBox.add(hBox1);
    vBox.add(hBox2);
    vBox.add(hBox3);
    vBox.add(hBox4);
    vBox.add(hBox5);
    vBox.add(hBox6);
    vBox.add(hBox7);
    vBox.add(hBox8);
    // The whole layout goes into the toolbar as one vertical Box. The toolbar's fixed 160x425
    // preferred size, not the Box, decides how big it is.
    drawingToolBar.add(vBox);
  }

  /**
   * Helper method for adding common properties to the foreground and
   * background color tool labels.
   */

  protected void addLabelProperties(JLabel label,
                                    Color color,
                                    Point origin,
                                    String title)
  {
    // The label must be opaque, or its background colour would not be painted and the swatch would
    // look empty. The black line border keeps a swatch visible even when its colour matches the
    // panel.
    label.setVerticalAlignment(SwingConstants.TOP);
    label.setHorizontalAlignment(SwingConstants.CENTER);
    label.setOpaque(true);
    label.setBackground(color);
    label.setBorder(BorderFactory.createLineBorder(Color.black));
    // Fixed 30x30 bounds are needed because the parent panel has no layout manager. Without them
    // the label would keep a zero size and never show.
    label.setBounds(origin.x, origin.y, 30, 30);
    // Each label gets its own listener and its own chooser dialog. That listener receives this
    // DrawingUI, the shared drawing, the label it repaints and its starting colour.
    label.addMouseListener(new ColorChooserMouseListener(this,
                                                         drawing,
                                                         label,
                                                         color,
                                                         title));
  }

  /**
   * Switch the state (background, foreground) of the newActiveButton's colors
   * so that the active tool is visually indicated on the tool bar.
   */

  public void switchButtonPressedState(int newActiveButton) {
    // The method only swaps the foreground and background of the single button that matches.
    // Calling it twice with the same value puts that button's colours back as they were, and no
    // other button is changed.
    Color tmp;
    // Each tool from rectangle to image maps to exactly one button. Any other value is ignored.
    switch (newActiveButton) {
      // Each case below does the same three-step swap through tmp. The old background is saved
      // first, because setBackground overwrites it before setForeground can use it.
      case DrawingConstants.rectangleObject:
        tmp = rectangleButton.getBackground();
        rectangleButton.setBackground(rectangleButton.getForeground());
        rectangleButton.setForeground(tmp);
        break;
      case DrawingConstants.lineObject:
        tmp = lineButton.getBackground();
        lineButton.setBackground(lineButton.getForeground());
        lineButton.setForeground(tmp);
        break;
      case DrawingConstants.ellipseObject:
        tmp = ellipseButton.getBackground();
        ellipseButton.setBackground(ellipseButton.getForeground());
        ellipseButton.setForeground(tmp);
        break;
      case DrawingConstants.textObject:
        tmp = textButton.getBackground();
        textButton.setBackground(textButton.getForeground());
        textButton.setForeground(tmp);
        break;
      case DrawingConstants.polygonObject:
        tmp = polygonButton.getBackground();
        polygonButton.setBackground(polygonButton.getForeground());
        polygonButton.setForeground(tmp);
        break;
      case DrawingConstants.multilineObject:
        tmp = multilineButton.getBackground();
        multilineButton.setBackground(multilineButton.getForeground());
        multilineButton.setForeground(tmp);
        break;
      case DrawingConstants.curvedObject:
        tmp = curveButton.getBackground();
        curveButton.setBackground(curveButton.getForeground());
        curveButton.setForeground(tmp);
        break;
      case DrawingConstants.curvedShapeObject:
        tmp = shapeButton.getBackground();
        shapeButton.setBackground(shapeButton.getForeground());
        shapeButton.setForeground(tmp);
        break;
      case DrawingConstants.moveObject:
        tmp = arrowToolButton.getBackground();
        arrowToolButton.setBackground(arrowToolButton.getForeground());
        arrowToolButton.setForeground(tmp);
        break;
      case DrawingConstants.reshapeObject:
        tmp = reshapeButton.getBackground();
        reshapeButton.setBackground(reshapeButton.getForeground());
        reshapeButton.setForeground(tmp);
        break;
      case DrawingConstants.stretchObject:
        tmp = stretchButton.getBackground();
        stretchButton.setBackground(stretchButton.getForeground());
        stretchButton.setForeground(tmp);
        break;
      case DrawingConstants.rotateObject:
        tmp = rotateButton.getBackground();
        rotateButton.setBackground(rotateButton.getForeground());
        rotateButton.setForeground(tmp);
        break;
      case DrawingConstants.scaleObject:
        tmp = scaleButton.getBackground();
        scaleButton.setBackground(scaleButton.getForeground());
        scaleButton.setForeground(tmp);
        break;
      case DrawingConstants.fillObject:
        tmp = fillButton.getBackground();
        fillButton.setBackground(fillButton.getForeground());
        fillButton.setForeground(tmp);
        break;
      case DrawingConstants.imageObject:
        tmp = imageButton.getBackground();
        imageButton.setBackground(imageButton.getForeground());
        imageButton.setForeground(tmp);
        break;
      // Values that match none of the fifteen tool constants change nothing.
      default:
        break;
    }
  }

  /**
   * The toolbar built by the latest compose call. addDrawingComponents adds its rows to this
   * field, so compose must assign it first.
   */
  protected JToolBar drawingToolBar;
  protected Drawing drawing;
  protected Dimension buttonDimension;
  protected ValnoViaKeyListener keyListener;

  /**
   * Sent to valnoviaUI.toolbarPressed by every tool button. It is a mutable instance field, not a
   * constant.
   */
  protected int ACTIVE = 1;

  /**
   * Fifteen button fields, one per tool, each assigned in addDrawingComponents.
   * switchButtonPressedState maps each of them to one DrawingConstants value.
   */
  protected JButton arrowToolButton;
  protected JButton rectangleButton;
  protected JButton lineButton;
  protected JButton multilineButton;
  protected JButton stretchButton;
  protected JButton scaleButton;
  protected JButton rotateButton;
  protected JButton reshapeButton;
  protected JButton textButton;
  protected JButton curveButton;
  protected JButton ellipseButton;
  protected JButton polygonButton;
  protected JButton shapeButton;
  protected JButton imageButton;
  protected JButton fillButton;

  /**
   * Used both to report toolbar presses and, through its runtime class, as the anchor for loading
   * the button images.
   */
  protected ProtoJUI valnoviaUI;
  
}
