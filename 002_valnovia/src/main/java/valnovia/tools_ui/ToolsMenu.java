/*
 * Builds the Tools menu of six check-box items, and each item passes its checked state to a
 * matching Tools method when clicked. compose creates the menu and then calls the add methods in
 * order, which fixes both the order of the items and their starting check state. The two toolbar
 * items start checked and the other four start unchecked. The property editor and script editor
 * items also pass themselves to Tools along with the state.
 */
package valnovia.tools_ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;

import mvp.Screen;
import mvp.View;

import valnovia.tools.Tools;

public class ToolsMenu extends View
{ 
  /**
   * The ToolsUI argument is not stored.
   */
  public ToolsMenu(Screen screen, Tools tools, ToolsUI toolsUI)
  {
    super(screen, tools);
    this.tools = tools;
  }
  
  @Override
  public Component compose()
  {
    // widget is created here, so the add methods, which cast it to JMenu, must run after this
    // line.
    widget = new JMenu("Tools");
    
    addDrawingToolbar();
    addComponentsToolbar();
    addPropertyEditor();
    addScriptEditor();
    addSlideShow();
    addExplorer();
    
    return widget;
  }
  
  protected void addDrawingToolbar()
  {
    drawingMenuItem.setSelected(true);
    drawingMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      { 
	// A check-box menu item has already flipped its own state when the action fires, so isSelected
	// gives the new state. The setSelected call repeats that state, and the same boolean is passed
	// to Tools.
	if(drawingMenuItem.isSelected()){
	  drawingMenuItem.setSelected(true);
	  tools.toolsDrawingToolbar(true);
	}
	else {
	  drawingMenuItem.setSelected(false);
	  tools.toolsDrawingToolbar(false);
	}    
      }
    });
    ((JMenu)widget).add(drawingMenuItem);
  }

  protected void addComponentsToolbar()
  {
    componentsMenuItem.setSelected(true);
    componentsMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
	if(componentsMenuItem.isSelected()){
	  componentsMenuItem.setSelected(true);
	  tools.toolsComponentsToolbar(true);
	}
	else {
	  componentsMenuItem.setSelected(false);
	  tools.toolsComponentsToolbar(false);
	}
      }
    });
    ((JMenu)widget).add(componentsMenuItem);
  }
  
  protected void addPropertyEditor() 
  {
    propertyEditorMenuItem.setSelected(false);
    propertyEditorMenuItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      { 
	if(propertyEditorMenuItem.isSelected()){
	  propertyEditorMenuItem.setSelected(true);
	  // Unlike the toolbar items, the menu item itself is passed along with the state.
	  tools.toolsPropertyEditor(true, propertyEditorMenuItem);
	}
	else {
	  propertyEditorMenuItem.setSelected(false);
	  tools.toolsPropertyEditor(false, propertyEditorMenuItem);
	}
      }
    });
    ((JMenu)widget).add(propertyEditorMenuItem);
  }  
  
    protected void addScriptEditor()
    {
	scriptEditorMenuItem.setSelected(false);
	scriptEditorMenuItem.addActionListener(new ActionListener() {
	  public void actionPerformed(ActionEvent e)
	  {	
	    if(scriptEditorMenuItem.isSelected()){
	      scriptEditorMenuItem.setSelected(true);
	      tools.toolsScriptEditor(true, scriptEditorMenuItem);
	    }
	    else {
	      scriptEditorMenuItem.setSelected(false);
	      tools.toolsScriptEditor(false, scriptEditorMenuItem);
	    }
	  }
	});
	((JMenu)widget).add(scriptEditorMenuItem);
    }
  
    protected void addSlideShow()
    {
	slideShowMenuItem.setSelected(false);
	slideShowMenuItem.addActionListener(new ActionListener() {
	  public void actionPerformed(ActionEvent e)
	  {	
	    if(slideShowMenuItem.isSelected()){
	      slideShowMenuItem.setSelected(true);
	      tools.toolsSlideShow(true);
	    }
	    else {
	      slideShowMenuItem.setSelected(false);
	      tools.toolsSlideShow(false);
	    }
	  }
	});
	((JMenu)widget).add(slideShowMenuItem);
    }

    protected void addExplorer() 
    {
	explorerMenuItem.setSelected(false);
	explorerMenuItem.addActionListener(new ActionListener() {
	  public void actionPerformed(ActionEvent e)
	  {	
	    if(explorerMenuItem.isSelected()){
	      explorerMenuItem.setSelected(true);
	      tools.toolsExplorer(true);
	    }
	    else {
	      explorerMenuItem.setSelected(false);
	      tools.toolsExplorer(false);
	    }
	  }
	});
	((JMenu)widget).add(explorerMenuItem);
    }
  
  
  protected Tools tools;
  
  /**
   * These three items are static, so every ToolsMenu shares one instance of each, and other
   * classes can reach them through the class. A Swing component has only one parent, so adding one
   * of them to another menu moves it there.
   */
  public static JCheckBoxMenuItem drawingMenuItem = new JCheckBoxMenuItem("Drawing Toolbar");
  public static JCheckBoxMenuItem componentsMenuItem = new JCheckBoxMenuItem("Component Toolbar");
  public static JCheckBoxMenuItem propertyEditorMenuItem = new JCheckBoxMenuItem("Property Editor");
  /**
   * These three items belong to each instance.
   */
  protected JCheckBoxMenuItem scriptEditorMenuItem = new JCheckBoxMenuItem("Script Editor");
  protected JCheckBoxMenuItem slideShowMenuItem = new JCheckBoxMenuItem("Slide Show");
  protected JCheckBoxMenuItem explorerMenuItem = new JCheckBoxMenuItem("Explorer");
}
