/*
 * Builds the View menu as a Swing JMenu and routes each item's selection to the valnovia View,
 * mostly as single calls such as zoom or grid toggles. compose must run before the add methods,
 * because each one casts the inherited widget to JMenu and appends to it. compose sets widget and
 * adds the items in display order, with separators between groups. Grid spacing uses one dialog
 * built in the constructor, while the Layers and Page items build a new dialog on every selection,
 * and the Windows submenu asks the View to fill it each time it opens.
 */
package valnovia.view_ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import mvp.Screen;
import mvp.View;

import valnovia.valnovia_ui.ProtoJUI;

  /**
   * The menu-bar view for the View menu; each item forwards to the valnovia view.
   */
  public class ViewMenu extends View {

    /**
     * view is assigned before GridSpacingDialog receives this, so a getView call from that
     * dialog's constructor would already see it, whereas valnoviaUI is still null at that point.
     */
    public ViewMenu(Screen aScreen, valnovia.view.View aView, ProtoJUI aProtoJUI) {
      super(aScreen, aView);
      view = aView;
      gridSpacingDialog = new GridSpacingDialog(this);
      valnoviaUI = aProtoJUI;
    }

    /**
     * Replaces widget with a fresh JMenu on each call and returns it; the groups are navigation,
     * grid, visibility, then the dialogs and the Windows submenu.
     */
    public Component compose() {
      
      // Create menu.
      widget = new JMenu("View");

      // Create menu items
      addZoomIn();
      addZoomOut();
      addNormalSize();
      addCenterPage();
      addHome();

      addSeparator();
      addGriddingOn();
      addHideGridLines();
      addGridSpacing();

      addSeparator();
      addHideDrawing();
      addHideComponents();
      addHideText();
      addShowGrouping();

      addSeparator();
      addLayers();
      addPage();
      addSeparator();
      addWindows();

      return widget;

    }
    
    // Add the Zoom In menu item to the menu.
    protected void addZoomIn() {
      JMenuItem menuItem;
      // JMenu.add returns the item it was given, so the listener is attached to the item that is
      // actually in the menu.
      menuItem = ((JMenu) widget).add(new JMenuItem("Zoom In"));
      menuItem.addActionListener(new java.awt.event.ActionListener() {
                                  public void actionPerformed(ActionEvent e) {
                                    view.viewZoomIn();
                                  }
                                });
    }

    // Add the Zoom Out menu item to the menu.
    protected void addZoomOut() {
      JMenuItem menuItem;
      menuItem = ((JMenu) widget).add(new JMenuItem("Zoom Out"));
      menuItem.addActionListener(new java.awt.event.ActionListener() {
                                  public void actionPerformed(ActionEvent e) {
                                    view.viewZoomOut();
                                  }
                                });
    }

    // Add the Normal Size menu item to the menu.
    protected void addNormalSize() {
      JMenuItem menuItem;
      menuItem = ((JMenu) widget).add(new JMenuItem("Normal Size"));
      menuItem.addActionListener(new java.awt.event.ActionListener() {
                                  public void actionPerformed(ActionEvent e) {
                                    view.viewNormalSize();
                                  }
                                });
    }

    // Add the Center Page menu item to the menu.
    protected void addCenterPage() {
      JMenuItem menuItem;
      menuItem = ((JMenu) widget).add(new JMenuItem("Center Page"));
      menuItem.addActionListener(new java.awt.event.ActionListener() {
                                  public void actionPerformed(ActionEvent e) {
                                    view.viewCenterPage();
                                  }
                                });
    }

    // Add the Home menu item to the menu.
    protected void addHome() {
      JMenuItem menuItem;
      menuItem = ((JMenu) widget).add(new JMenuItem("Home"));
      menuItem.addActionListener(new java.awt.event.ActionListener() {
                                  public void actionPerformed(ActionEvent e) {
                                    view.viewHome();
                                  }
                                });
    }

    // Add the Gridding On/Off menu item to the menu.
    protected void addGriddingOn() {
      JMenuItem menuItem;
      menuItem = ((JMenu) widget).add(new JMenuItem("Gridding On/Off"));
      menuItem.addActionListener(new java.awt.event.ActionListener() {
                                  public void actionPerformed(ActionEvent e) {
                                    view.viewGriddingOn();
                                  }
                                });
    }

    // Add the Show/Hide Grid Lines menu item to the menu.
    protected void addHideGridLines() {
      JMenuItem menuItem;
      menuItem = ((JMenu) widget).add(new JMenuItem("Show/Hide Grid Lines"));
      menuItem.addActionListener(new java.awt.event.ActionListener() {
                                  public void actionPerformed(ActionEvent e) {
                                    view.viewHideGridLines();
                                  }
                                });
    }

    // Add the Grid Spacing menu item to the menu.
    protected void addGridSpacing() {
      JMenuItem menuItem;
      menuItem = ((JMenu) widget).add(new JMenuItem("Grid Spacing ..."));
      // The same dialog instance is shown on every selection, so its fields keep their values
      // between openings.
      menuItem.addActionListener(new java.awt.event.ActionListener() {
                                  public void actionPerformed(ActionEvent e) {
                                    // Show dialog box.
                                    gridSpacingDialog.show();
                                  }
                                });
    }

    // Add the [Show]Hide Drawing menu item to the menu.
    protected void addHideDrawing() {
      JMenuItem menuItem;
      menuItem = ((JMenu) widget).add(new JMenuItem("[Show]Hide Drawing"));
      menuItem.addActionListener(new java.awt.event.ActionListener() {
                                  public void actionPerformed(ActionEvent e) {
                                    view.viewHideDrawing();
                                  }
                                });
    }

    // Add the [Show]Hide Component menu item to the menu.
    protected void addHideComponents() {
      JMenuItem menuItem;
      menuItem = ((JMenu) widget).add(new JMenuItem("[Show]Hide Components"));
      // cShowHide is passed before it is incremented, so successive selections send 0, 1, 2 and so
      // on; nothing here resets it.
      menuItem.addActionListener(new java.awt.event.ActionListener() {
                                  public void actionPerformed(ActionEvent e) {
                                    view.viewHideComponents(cShowHide);
                                    cShowHide++;
                                  }
                                });
    }

    // Add the [Show]Hide text menu item to the menu.
    protected void addHideText() {
      JMenuItem menuItem;
      menuItem = ((JMenu) widget).add(new JMenuItem("[Show]Hide Text"));
      menuItem.addActionListener(new java.awt.event.ActionListener() {
                                  public void actionPerformed(ActionEvent e) {
                                    view.viewHideText();
                                  }
                                });
    }

    // Add the Show Grouping menu item to the menu.
    protected void addShowGrouping() {
      JMenuItem menuItem;
      menuItem = ((JMenu) widget).add(new JMenuItem("Show Grouping"));
      menuItem.addActionListener(new java.awt.event.ActionListener() {
                                  public void actionPerformed(ActionEvent e) {
                                    view.viewShowGrouping();
                                  }
                                });
    }

    protected void addLayers() {
      JMenuItem menuItem;
      menuItem = ((JMenu) widget).add(new JMenuItem("Layers ..."));
      // A new LayersDialog is built on every selection from the state current at that moment; it
      // is not made modal, so show returns while the dialog stays open.
      menuItem.addActionListener(new java.awt.event.ActionListener() {
                                  public void actionPerformed(ActionEvent e) {
                                    layersDialog = 
                                      new LayersDialog(view, valnoviaUI);
                                    layersDialog.setLocation(200, 100);
                                    layersDialog.show();
                                  }
                                });
    }
    
    protected void addPage() {
      JMenuItem menuItem;
      menuItem = ((JMenu) widget).add(new JMenuItem("Page ..."));
      // A new PagesDialog on every selection reads the PageSetup of the window active at that
      // moment. Because it is modal, show blocks this handler until the dialog is closed.
      menuItem.addActionListener(new java.awt.event.ActionListener() {
                                  public void actionPerformed(ActionEvent e) {
                                    pagesDialog = 
                                      new PagesDialog(view, valnoviaUI);
                                    pagesDialog.setModal(true);
                                    // This location replaces the one set in the dialog's
                                    // constructor.
                                    pagesDialog.setLocation(200, 100);
                                    pagesDialog.show();
                                  }
                                });
    }

    // Add the Windows menu item to the menu.
    protected void addWindows() { 
      final JMenu menuItem;
      // A submenu fires no action when opened, so it is filled each time it is selected.
      menuItem = (JMenu) ((JMenu) widget).add(new JMenu("Windows"));
      // Only menuSelected acts; viewWindows receives the submenu itself so it can fill the items
      // before they are shown.
      menuItem.addMenuListener(new MenuListener() {
                                  public void menuSelected(MenuEvent e) {
                                    view.viewWindows(menuItem);
                                  }
                                  public void menuDeselected(MenuEvent e) { }
                                  public void menuCanceled(MenuEvent e) { }
                                });
    }

    // Add a separator.
    protected void addSeparator() {
      ((JMenu) widget).addSeparator();
    }
    
    /**
     * Returns the valnovia view stored here, the object that every menu item calls into.
     */
    public valnovia.view.View getView() {
      return view;
    }
    
    // The view that eventually receives events.
    protected valnovia.view.View view;
    
    /**
     * Counts the Hide Components selections; see addHideComponents for how the value is sent.
     */
    protected int cShowHide = 0;

    // The dialogs that may be used with this View
    protected GridSpacingDialog gridSpacingDialog;
    
    protected LayersDialog layersDialog;
    /**
     * Only the most recent Layers and Page dialogs are referenced here; each selection replaces
     * the reference.
     */
    protected PagesDialog pagesDialog;
    /**
     * Passed to each new LayersDialog and PagesDialog so they can reach the active window.
     */
    protected ProtoJUI valnoviaUI;
    
  }
