/*
 * Wraps a ToolsMenu that is built in the constructor with the same screen and Tools; compose just
 * returns that menu's composed widget.
 */
package valnovia.tools_ui;

import java.awt.Component;

import mvp.Screen;
import mvp.View;

import valnovia.tools.Tools;

public class ToolsUI extends View
{
  public ToolsUI(Screen screen, Tools tools)
  {
    super(screen, tools);
    
    toolsMenu = new ToolsMenu(screen, tools, this);
  }
  
  @Override
  public Component compose()
  {
    return toolsMenu.compose();
  }
  
  protected ToolsMenu toolsMenu;
}
