/*
 * Builds the floating "Components" tool palette for the prototype editor and passes each tool
 * choice on to the Components model and the main ProtoJUI. The constructor wires in the model and
 * the main UI and creates a MenuBarEditor over the active canvas window's menu editor table.
 * compose then builds the window, calls addComponents to lay out the buttons and colour swatches,
 * and marks Select as the starting tool. Most tool listeners follow the same order: notify
 * valnoviaUI through toolbarPressed, call the matching model method, then swap that button's
 * colours through switchButtonPressedState, which maps integer codes to button fields.
 */
package valnovia.components_ui;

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
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import mvp.Screen;
import mvp.View;
import mvp.Window;

import valnovia.components.Components;
import valnovia.valnovia.ValnoVia;
import valnovia.valnovia_ui.ProtoJUI;
import valnovia.tools_ui.ToolsMenu;

/** Manages the components added to windows in the prototype.
*/

public class ComponentsUI extends View {

  //index passed to the main UI whenever a tool button is pressed
  protected int ACTIVE = 0;

  //all the buttons for the toolbar to create the windows
  protected JButton arrowToolButton;
  /**
   * Each of these fields has one case code in switchButtonPressedState: arrowToolButton 1,
   * buttonButton 3, textBoxButton 4, radioButtonButton 5, checkBoxButton 6, comboBoxButton 7,
   * listButton 8, the vertical and horizontal scroll bar buttons 9 and 10, sliderButton 11,
   * tableButton 12 and boxButton 13.
   */
  protected JButton buttonButton;
  protected JButton textBoxButton;
  protected JButton radioButtonButton;
  protected JButton checkBoxButton;
  protected JButton comboBoxButton;
  protected JButton listButton;
  protected JButton verticalScrollBarButton;
  protected JButton horizontalScrollBarButton;
  protected JButton sliderButton;
  protected JButton tableButton;
  protected JButton boxButton;

  //toolbar holding the component buttons
  protected JToolBar componentsToolBar;

  //model notified when a component tool is chosen
  protected Components components;

  //editor for the prototype's menu bar
  protected MenuBarEditor menuBarEditor;

  //size of button on toolbar.
  protected Dimension buttonDimension;

  /**
   * Supplies the active canvas window, the class used to look up icon resources, and the
   * toolbarPressed callback. Select and the ten component buttons call toolbarPressed; Menu Bar,
   * More and Box do not.
   */
  protected ProtoJUI valnoviaUI;

   /**
    * The menu bar editor is handed the table of whichever canvas window is active when this view
    * is constructed, and nothing in this class rebuilds it afterwards.
    */
   public ComponentsUI(Screen screen, Components components, ProtoJUI valnoviaUI) {
 	  super(screen, components);
 	  this.valnoviaUI = valnoviaUI;
   	this.components = components;
   	// 75 by 50 is both the minimum and maximum size of each captioned button, so the box rows
   	// cannot stretch or shrink them. Two side by side make a 150-pixel row inside the
   	// 185-pixel-wide toolbar.
   	this.buttonDimension = new Dimension(75,50);
   	ValnoVia tempValnoVia = valnoviaUI.getValnoVia();
   	JTable menuEditorTable = valnoviaUI.getCanvasWindow(tempValnoVia.getActiveWindowIndex()).getMenuEditorTable();
   	menuBarEditor = new MenuBarEditor(valnoviaUI, menuEditorTable);
   }

  /**
   * Order matters here: addComponents must run before switchButtonPressedState(1), because the
   * swap reads arrowToolButton, which stays null until addComponents creates it.
   */
  @Override
  public Component compose() {
	// The window field comes from View. Each call to compose makes a new Window and gives it its
	// own closing listener.
	window = new Window();

    JPanel panel = new JPanel();

    componentsToolBar = new JToolBar();
    componentsToolBar.setPreferredSize(new Dimension(185,400));
    componentsToolBar.setOrientation(JToolBar.VERTICAL);
    addComponents();
    panel.add(componentsToolBar);
    window.getContentPane().add(panel);
    // The zero width and height do not last, because pack below resizes the window to its
    // content's preferred size; only the 25, 105 position takes effect.
    window.setBounds(25, 105, 0, 0);
    window.setResizable(true);
    window.setTitle("Components");
    // Tool 1 is set in the model and code 1 swaps the Select button's colours, so the palette
    // opens with the model and the highlighted button in agreement.
    components.setActiveTool(1);
    switchButtonPressedState(1); // forces Select button to be active
    window.pack();
    
    // Closing the palette clears the selected state of the Components item in the tools menu, so
    // the menu no longer shows the window as open.
    window.addWindowListener(new WindowAdapter() { 
 	   @Override
 	   public void windowClosing(WindowEvent e) {
 	     ToolsMenu.componentsMenuItem.setSelected(false);
     }
  });
    
    return widget;
  }


  //adds components to the Components toolbar
  private void addComponents() {

    // One Insets object and, below, one Font are shared by every captioned icon button, so
    // changing either here changes all of them.
    Insets margin = new Insets(3,3,3,3);
    // A vertical box stacks eight horizontal rows. Each row holds two buttons, except row 7, which
    // holds More and the colour panel, and row 8, which holds Box alone.
    Box vBox = Box.createVerticalBox();
    Box hBox1 = Box.createHorizontalBox();
    // Icons are resolved by Class.getResource relative to the package of valnoviaUI's runtime
    // class, so the images folder must sit beside that class, not this one.
    arrowToolButton = new JButton("Select",
				  new ImageIcon(valnoviaUI.getClass().getResource("images/select.jpg")));
    // The caption font keeps the Select button's default font family but forces bold at 10 points;
    // it is placed under the icon, centred, with a 2-pixel gap.
    Font newFont = new Font(arrowToolButton.getFont().getName(),Font.BOLD,10);
    arrowToolButton.setMargin(margin);
    arrowToolButton.setMaximumSize(buttonDimension);
    arrowToolButton.setMinimumSize(buttonDimension);
    arrowToolButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    arrowToolButton.setHorizontalTextPosition(SwingConstants.CENTER);
    arrowToolButton.setFont(newFont);
    arrowToolButton.setIconTextGap(2);
    arrowToolButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// ACTIVE is 0 and is never changed in this class, so every listener that calls
					// toolbarPressed reports the same index. Which tool was picked reaches the
					// model through the call that follows.
					valnoviaUI.toolbarPressed(ACTIVE);
					components.select();
					switchButtonPressedState(1);
				}
			});
    hBox1.add(arrowToolButton);
    // Menu Bar is a local variable, not a field, and code 2 has no case in
    // switchButtonPressedState. Pressing it therefore only shows the editor and leaves the current
    // tool and the button colours as they were.
    JButton menuBarButton = new JButton("Menu Bar",
					new ImageIcon(valnoviaUI.getClass().getResource("images/menubar.jpg")));
    menuBarButton.setMargin(margin);
    menuBarButton.setMaximumSize(buttonDimension);
    menuBarButton.setMinimumSize(buttonDimension);
    menuBarButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    menuBarButton.setHorizontalTextPosition(SwingConstants.CENTER);
    menuBarButton.setFont(newFont);
    menuBarButton.setIconTextGap(2);
    menuBarButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // This shows the single editor built in the constructor on every press; it is never
        // recreated here.
        menuBarEditor.setVisible(true);
      }
    });
    hBox1.add(menuBarButton);

    Box hBox2 = Box.createHorizontalBox();
    buttonButton = new JButton("Button",
			       new ImageIcon(valnoviaUI.getClass().getResource("images/button.jpg")));
    buttonButton.setMargin(margin);
    buttonButton.setMaximumSize(buttonDimension);
    buttonButton.setMinimumSize(buttonDimension);
    buttonButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    buttonButton.setHorizontalTextPosition(SwingConstants.CENTER);
    buttonButton.setFont(newFont);
    buttonButton.setIconTextGap(2);
    buttonButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				valnoviaUI.toolbarPressed(ACTIVE);
				components.button();
				// Each listener's code must match this button's case in switchButtonPressedState.
				// A wrong number would swap another button's colours, or none at all if the code
				// has no case.
				switchButtonPressedState(3);
			}
		});
    hBox2.add(buttonButton);
    textBoxButton = new JButton("TextBox",
				new ImageIcon(valnoviaUI.getClass().getResource("images/textarea.jpg")));
    textBoxButton.setMargin(margin);
    textBoxButton.setMaximumSize(buttonDimension);
    textBoxButton.setMinimumSize(buttonDimension);
    textBoxButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    textBoxButton.setHorizontalTextPosition(SwingConstants.CENTER);
    textBoxButton.setFont(newFont);
    textBoxButton.setIconTextGap(2);
    textBoxButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        valnoviaUI.toolbarPressed(ACTIVE);
        components.textbox();
        switchButtonPressedState(4);
      }
    });
    hBox2.add(textBoxButton);

    Box hBox3 = Box.createHorizontalBox();
    radioButtonButton = new JButton("Radio Button",
				    new ImageIcon(valnoviaUI.getClass().getResource("images/radiobutton.jpg")));
    radioButtonButton.setMargin(margin);
    radioButtonButton.setMaximumSize(buttonDimension);
    radioButtonButton.setMinimumSize(buttonDimension);
    radioButtonButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    radioButtonButton.setHorizontalTextPosition(SwingConstants.CENTER);
    radioButtonButton.setFont(newFont);
    radioButtonButton.setIconTextGap(2);
    radioButtonButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					valnoviaUI.toolbarPressed(ACTIVE);
					components.radio();
					switchButtonPressedState(5);
				}
			});
    hBox3.add(radioButtonButton);
    checkBoxButton = new JButton("Checkbox",
				 new ImageIcon(valnoviaUI.getClass().getResource("images/checkbox.jpg")));
    checkBoxButton.setMargin(margin);
    checkBoxButton.setMaximumSize(buttonDimension);
    checkBoxButton.setMinimumSize(buttonDimension);
    checkBoxButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    checkBoxButton.setHorizontalTextPosition(SwingConstants.CENTER);
    checkBoxButton.setFont(newFont);
    checkBoxButton.setIconTextGap(2);
    checkBoxButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					valnoviaUI.toolbarPressed(ACTIVE);
					components.checkbox();
					switchButtonPressedState(6);
				}
			});
    hBox3.add(checkBoxButton);
    Box hBox4 = Box.createHorizontalBox();
    comboBoxButton = new JButton("Combobox",
				 new ImageIcon(valnoviaUI.getClass().getResource("images/combobox.jpg")));
    comboBoxButton.setMargin(margin);
    comboBoxButton.setMaximumSize(buttonDimension);
    comboBoxButton.setMinimumSize(buttonDimension);
    comboBoxButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    comboBoxButton.setHorizontalTextPosition(SwingConstants.CENTER);
    comboBoxButton.setFont(newFont);
    comboBoxButton.setIconTextGap(2);
    comboBoxButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					valnoviaUI.toolbarPressed(ACTIVE);
					components.combo();
					switchButtonPressedState(7);
				}
			});
    hBox4.add(comboBoxButton);
    listButton = new JButton("List",
			     new ImageIcon(valnoviaUI.getClass().getResource("images/list.jpg")));
    listButton.setMargin(margin);
    listButton.setMaximumSize(buttonDimension);
    listButton.setMinimumSize(buttonDimension);
    listButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    listButton.setHorizontalTextPosition(SwingConstants.CENTER);
    listButton.setFont(newFont);
    listButton.setIconTextGap(2);
    listButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				valnoviaUI.toolbarPressed(ACTIVE);
				components.list();
				switchButtonPressedState(8);
			}
		});

    hBox4.add(listButton);
    Box hBox5 = Box.createHorizontalBox();
    verticalScrollBarButton = new JButton("VScroll",
					  new ImageIcon(valnoviaUI.getClass().getResource("images/verticalscrollbar.jpg")));
    verticalScrollBarButton.setMargin(margin);
    verticalScrollBarButton.setMaximumSize(buttonDimension);
    verticalScrollBarButton.setMinimumSize(buttonDimension);
    verticalScrollBarButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    verticalScrollBarButton.setHorizontalTextPosition(SwingConstants.CENTER);
    verticalScrollBarButton.setFont(newFont);
    verticalScrollBarButton.setIconTextGap(2);
    verticalScrollBarButton.addActionListener(new ActionListener() {
						public void actionPerformed(ActionEvent e) {
							valnoviaUI.toolbarPressed(ACTIVE);
							components.verticalScrollbar();
							switchButtonPressedState(9);
						}
					});
    hBox5.add(verticalScrollBarButton);
    horizontalScrollBarButton = new JButton("HScroll",
					    new ImageIcon(valnoviaUI.getClass().getResource("images/horizontalscrollbar.jpg")));
    horizontalScrollBarButton.setMargin(margin);
    horizontalScrollBarButton.setMaximumSize(buttonDimension);
    horizontalScrollBarButton.setMinimumSize(buttonDimension);
    horizontalScrollBarButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    horizontalScrollBarButton.setHorizontalTextPosition(SwingConstants.CENTER);
    horizontalScrollBarButton.setFont(newFont);
    horizontalScrollBarButton.setIconTextGap(2);
    horizontalScrollBarButton.addActionListener(new ActionListener() {
						  public void actionPerformed(ActionEvent e) {
						  	valnoviaUI.toolbarPressed(ACTIVE);
						  	components.horizontalScrollbar();
						  	switchButtonPressedState(10);
						  }
					  });
    hBox5.add(horizontalScrollBarButton);

    Box hBox6 = Box.createHorizontalBox();
    sliderButton = new JButton("Slider",
			       new ImageIcon(valnoviaUI.getClass().getResource("images/slider.jpg")));
    sliderButton.setMargin(margin);
    sliderButton.setMaximumSize(buttonDimension);
    sliderButton.setMinimumSize(buttonDimension);
    sliderButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    sliderButton.setHorizontalTextPosition(SwingConstants.CENTER);
    sliderButton.setFont(newFont);
    sliderButton.setIconTextGap(2);
    sliderButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				valnoviaUI.toolbarPressed(ACTIVE);
				components.slider();
				switchButtonPressedState(11);
			}
		});
    hBox6.add(sliderButton);
    tableButton = new JButton("Table",
			      new ImageIcon(valnoviaUI.getClass().getResource("images/table.jpg")));
    tableButton.setMargin(margin);
    tableButton.setMaximumSize(buttonDimension);
    tableButton.setMinimumSize(buttonDimension);
    tableButton.setVerticalTextPosition(SwingConstants.BOTTOM);
    tableButton.setHorizontalTextPosition(SwingConstants.CENTER);
    tableButton.setFont(newFont);
    tableButton.setIconTextGap(2);
    tableButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				valnoviaUI.toolbarPressed(ACTIVE);
				components.table();
				switchButtonPressedState(12);
			}
		});
    hBox6.add(tableButton);

    Box hBox7 = Box.createHorizontalBox();
    // More has no icon, margin or custom font. Its listener neither calls toolbarPressed nor swaps
    // any colours; it only calls components.more().
    JButton moreComponentsButton = new JButton("More");
    moreComponentsButton.setMaximumSize(buttonDimension);
    moreComponentsButton.setMinimumSize(buttonDimension);
    moreComponentsButton.addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) {
					  components.more();
					}
				});
    hBox7.add(moreComponentsButton);
    // The foreground and background colour labels stand beside More, placed by their origins.
    JPanel colorPanel = new JPanel(null);
    colorPanel.setPreferredSize(new Dimension(75, 40));
    colorPanel.setMaximumSize(new Dimension(75, 40));
    JLabel foregroundLabel = new JLabel();
    // Each swatch starts with the model's colour as it stands when the palette is composed. The
    // title string is passed on to that swatch's mouse listener.
    addLabelProperties(foregroundLabel, components.getForegroundColor(), new Point(5, 5), "foreground");
    JLabel backgroundLabel = new JLabel();
    addLabelProperties(backgroundLabel, components.getBackgroundColor(), new Point(40, 5), "background");
    colorPanel.add(foregroundLabel);
    colorPanel.add(backgroundLabel);
    hBox7.add(colorPanel);

    Box hBox8 = Box.createHorizontalBox();
    // Box is a plain text button with the default font and margin, sized by the same fixed
    // dimension as the others.
    boxButton = new JButton("Box");
    boxButton.setMaximumSize(buttonDimension);
    boxButton.setMinimumSize(buttonDimension);
    // Unlike the other tool buttons, Box does not call valnoviaUI.toolbarPressed before it changes
    // the tool.
    boxButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					components.box();
					switchButtonPressedState(13);
				}
			});
    hBox8.add(boxButton);

    // Rows are added top to bottom in this order, so Select and Menu Bar come first and Box comes
    // last.
    vBox.add(hBox1);
    vBox.add(hBox2);
    vBox.add(hBox3);
    vBox.add(hBox4);
    vBox.add(hBox5);
    vBox.add(hBox6);
    vBox.add(hBox7);
    vBox.add(hBox8);
    // Only vBox goes into the toolbar. The toolbar's vertical orientation and 185 by 400 preferred
    // size were set in compose before this method ran.
    componentsToolBar.add(vBox);
  }

 /**
  * setOpaque(true) is needed for a JLabel to paint its own background, so without it the swatch
  * colour would not show. The fixed 30 by 30 bounds at the given origin position the label, since
  * its parent panel has no layout manager. The mouse listener receives this view, the model, the
  * label, its starting colour and the title.
  */
 protected void addLabelProperties(JLabel label, Color color, Point origin, String title) {
    label.setVerticalAlignment(SwingConstants.TOP);
    label.setHorizontalAlignment(SwingConstants.CENTER);
    label.setOpaque(true);
    label.setBackground(color);
    label.setBorder(BorderFactory.createLineBorder(Color.black));
    label.setBounds(origin.x, origin.y, 30, 30);
    label.addMouseListener(new ColorChooserMouseListener(this, components, label, color, title));
  }


  //swaps foreground and background colors of the given tool button
  public void switchButtonPressedState(int newActiveButton) {
    // A swap is its own inverse, so calling this twice with the same code restores the original
    // look: black text on grey becomes grey text on black, then black on grey again. Each listener
    // calls it on every press, so pressing the same button twice returns it to its first colours.
    // Only the button named by the code changes, never any other. Codes 0, 2, negatives and
    // anything above 13 match no case and do nothing.
    Color tmp;

    switch(newActiveButton) {
    case 1:
      tmp = arrowToolButton.getBackground();
      arrowToolButton.setBackground(arrowToolButton.getForeground());
      arrowToolButton.setForeground(tmp);
      break;
    case 3:
      tmp = buttonButton.getBackground();
      buttonButton.setBackground(buttonButton.getForeground());
      buttonButton.setForeground(tmp);
      break;
    case 4:
      tmp = textBoxButton.getBackground();
      textBoxButton.setBackground(textBoxButton.getForeground());
      textBoxButton.setForeground(tmp);
      break;
    case 5:
      tmp = radioButtonButton.getBackground();
      radioButtonButton.setBackground(radioButtonButton.getForeground());
      radioButtonButton.setForeground(tmp);
      break;
    case 6:
      tmp = checkBoxButton.getBackground();
      checkBoxButton.setBackground(checkBoxButton.getForeground());
      checkBoxButton.setForeground(tmp);
      break;
    case 7:
      tmp = comboBoxButton.getBackground();
      comboBoxButton.setBackground(comboBoxButton.getForeground());
      comboBoxButton.setForeground(tmp);
      break;
    case 8:
      tmp = listButton.getBackground();
      listButton.setBackground(listButton.getForeground());
      listButton.setForeground(tmp);
      break;
   case 9:
      tmp = verticalScrollBarButton.getBackground();
      verticalScrollBarButton.setBackground(verticalScrollBarButton.getForeground());
      verticalScrollBarButton.setForeground(tmp);
      break;
    case 10:
      tmp = horizontalScrollBarButton.getBackground();
      horizontalScrollBarButton.setBackground(horizontalScrollBarButton.getForeground());
      horizontalScrollBarButton.setForeground(tmp);
      break;
    case 11:
      tmp = sliderButton.getBackground();
      sliderButton.setBackground(sliderButton.getForeground());
      sliderButton.setForeground(tmp);
      break;
    case 12:
      tmp = tableButton.getBackground();
      tableButton.setBackground(tableButton.getForeground());
      tableButton.setForeground(tmp);
      break;
     case 13:
      tmp = boxButton.getBackground();
      boxButton.setBackground(boxButton.getForeground());
      boxButton.setForeground(tmp);
      break;
   }
  }
  
  /**
   * Returns the editor created in the constructor, the same object the Menu Bar button shows.
   */
  public MenuBarEditor getMenuBarEditor() {
    return menuBarEditor;
   }

}
