/*
 * Carries out the Tools menu commands: showing or hiding the drawing and components toolbars,
 * filling a property dialog for the components selected on the active canvas, and opening script
 * editors for selected buttons. The constructor stores itself in a static field, and the static
 * methods near the end forward to that instance. Both editor commands read the current selection
 * from the active window's canvas when called. If nothing is selected they show a message and
 * untick the menu item; with false they hide their windows. The slide show and explorer commands
 * are empty.
 */
package valnovia.tools;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JOptionPane;

import mvp.Model;
import mvp.View;

import valnovia.components.ButtonObject;
import valnovia.components.CheckBoxObject;
import valnovia.components.ComboBoxObject;
import valnovia.components.ComponentObject;
import valnovia.components.HorizontalScrollbarObject;
import valnovia.components.ListObject;
import valnovia.components.RadioButtonObject;
import valnovia.components.SliderObject;
import valnovia.components.TableObject;
import valnovia.components.TextBoxObject;
import valnovia.components.VerticalScrollbarObject;
import valnovia.components_ui.ButtonPropertyPanel;
import valnovia.components_ui.CheckBoxPropertyPanel;
import valnovia.components_ui.ComboBoxPropertyPanel;
import valnovia.components_ui.ComponentsUI;
import valnovia.components_ui.HorizontalScrollBarPropertyPanel;
import valnovia.components_ui.ListPropertyPanel;
import valnovia.components_ui.PropertyEditorDialog;
import valnovia.components_ui.RadioButtonPropertyPanel;
import valnovia.components_ui.SliderPropertyPanel;
import valnovia.components_ui.TablePropertyPanel;
import valnovia.components_ui.TextBoxPropertyPanel;
import valnovia.components_ui.VerticalScrollBarPropertyPanel;
import valnovia.drawing_ui.DrawingUI;
import valnovia.edit.Edit;
import valnovia.valnovia.Canvas;
import valnovia.valnovia.ValnoVia;
import valnovia.edit_ui.EditMenu;
import valnovia.tools_ui.ScriptEditor;
import valnovia.tools_ui.ToolsMenu;

public class
Tools extends Model { 

  public Tools (View newView,  ValnoVia newValnoVia)
  {
    super (newView); 

    valnovia = newValnoVia;
    // One dialog is created per Tools and reused; each show rebuilds its contents instead of
    // creating a new dialog.
    propertyEditorDialog = new PropertyEditorDialog ();
    // Overwrites the static reference, so if several Tools are constructed the static forwarding
    // methods act on the last one.
    tools = this;

    // Holds the editors opened by the latest toolsScriptEditor call with true, which a call with
    // false later hides.
    scriptEditorList = new Vector();
  }

  public void
  toolsDrawingToolbar (boolean value) 
  {

        DrawingUI drawing = valnovia.getProtoJUI().getDrawingUI();
        if (value)
        {
          drawing.show();
        }
        else
        {
          drawing.hide();
        }
  }

  public void
  toolsComponentsToolbar (boolean value) 
  {

        ComponentsUI components = valnovia.getProtoJUI().getComponentsUI();
        valnovia.getCommandsMenu().getEdit();
        if (value)
        {
          components.show();
            // Showing the components toolbar switches Edit to mode 1; hiding it leaves the mode
            // unchanged.
            Edit.Mode(1);
            // keep the Edit Menu in synch: Edit is the one selected now
            EditMenu editMenu = valnovia.getProtoJUI().getCommandsMenuUI().getEditUI().getEditMenu();
            // The radio button is toggled only while isRunMode is true, so repeated calls when the
            // menu is not in run mode leave it unchanged.
            if (editMenu.isRunMode())
              editMenu.toggleRadioButton();
        }
        else
        {
          components.hide();
        }   
  }

  public void 
  toolsPropertyEditor(boolean value, JCheckBoxMenuItem pMenuItem) 
  {
    // The window listener is added on the first call only.
    if (propertyEditorDialog.getWindowListeners().length == 0)
    propertyEditorDialog.addWindowListener(new WindowAdapter()
                    {
                      // Closing the dialog from its window frame unticks the static Tools menu
                      // item, so the menu matches the dialog's visibility.
                      public void 
                      windowClosing(WindowEvent e)
                      {
                                     ToolsMenu.propertyEditorMenuItem.setSelected(false);                          
                      }
                    });

 
    // The selection is read even when hiding, so getActiveWindowIndex and getCanvas must succeed
    // for both true and false.
    canvas = valnovia.getCanvas (valnovia.getActiveWindowIndex ());
    Vector componentVector = canvas.getSelectedComponentObjects();


    if (value)
    {
          // With nothing selected the dialog is not shown and the menu item passed in is unticked,
          // keeping the menu in step.
          if (componentVector.isEmpty())
          {
            JOptionPane.showMessageDialog(null, "Need to select a component object from the canvas first");
            pMenuItem.setSelected(false);
          }
          else
          {
               // Old panels are cleared first, so the dialog holds only the current selection: one
               // panel per matched object, titled with its name.
               propertyEditorDialog.getPropertyEditor().removeAll();

                Iterator itr=componentVector.iterator();
                try
                {
                // iterating over elements of the vector
                while(itr.hasNext())
                {
                  // A ClassCastException here is caught below, and the dialog is then not shown.
                  ComponentObject componentObject = (ComponentObject)itr.next();
                  
                  // The first matching test wins, so a subtype would have to be tested before its
                  // supertype; an object matching none of these types is skipped and gets no
                  // panel.
                  if(componentObject instanceof TextBoxObject)
                  {
                    TextBoxPropertyPanel temp = new TextBoxPropertyPanel((TextBoxObject)componentObject);
                    String title = ((TextBoxObject)componentObject).getName();
                    propertyEditorDialog.addComponentPanel(temp.compose(), title);
                  }
                  else if(componentObject instanceof ButtonObject)
                  {
                    ButtonPropertyPanel temp = new ButtonPropertyPanel((ButtonObject)componentObject);
                    String title = ((ButtonObject)componentObject).getName();
                    propertyEditorDialog.addComponentPanel(temp.compose(), title);
                  }
                  else if(componentObject instanceof RadioButtonObject)
                  {
                    RadioButtonPropertyPanel temp = new RadioButtonPropertyPanel((RadioButtonObject)componentObject);
                    String title = ((RadioButtonObject)componentObject).getName();
                    propertyEditorDialog.addComponentPanel(temp.compose(), title);
                  }
                  else if(componentObject instanceof CheckBoxObject)
                  {
                    CheckBoxPropertyPanel temp = new CheckBoxPropertyPanel((CheckBoxObject)componentObject);
                    String title = ((CheckBoxObject)componentObject).getName();
                    propertyEditorDialog.addComponentPanel(temp.compose(), title);
                  }
                  else if(componentObject instanceof ComboBoxObject)
                  {
                    ComboBoxPropertyPanel temp = new ComboBoxPropertyPanel((ComboBoxObject)componentObject);
                    String title = ((ComboBoxObject)componentObject).getName();
                    propertyEditorDialog.addComponentPanel(temp.compose(), title);
                  }
                  else if(componentObject instanceof ListObject)
                  {
                    ListPropertyPanel temp = new ListPropertyPanel((ListObject)componentObject);
                    String title = ((ListObject)componentObject).getName();
                    propertyEditorDialog.addComponentPanel(temp.compose(), title);
                    
                  }
                  else if(componentObject instanceof HorizontalScrollbarObject)
                  {
                    HorizontalScrollBarPropertyPanel temp = new HorizontalScrollBarPropertyPanel((HorizontalScrollbarObject)componentObject);
                    String title = ((HorizontalScrollbarObject)componentObject).getName();
                    propertyEditorDialog.addComponentPanel(temp.compose(), title);
                  }
                  else if(componentObject instanceof VerticalScrollbarObject)
                  {
                    VerticalScrollBarPropertyPanel temp = new VerticalScrollBarPropertyPanel((VerticalScrollbarObject)componentObject);
                    String title = ((VerticalScrollbarObject)componentObject).getName();
                    propertyEditorDialog.addComponentPanel(temp.compose(), title);
                  }
                  else if(componentObject instanceof SliderObject)
                  {
                    SliderPropertyPanel temp = new SliderPropertyPanel((SliderObject)componentObject);
                    String title = ((SliderObject)componentObject).getName();
                    propertyEditorDialog.addComponentPanel(temp.compose(), title);
                  }
                  else if(componentObject instanceof TableObject)
                  {
                    TablePropertyPanel temp = new TablePropertyPanel((TableObject)componentObject);
                    String title = ((TableObject)componentObject).getName();
                    propertyEditorDialog.addComponentPanel(temp.compose(), title);
System.out.println("i am tester");
                  }

                }
                // Position and size are fixed at x 750, y 200, 270 wide and 500 high, and the user
                // cannot resize the dialog.
                propertyEditorDialog.setBounds(750, 200, 270, 500);
                propertyEditorDialog.setResizable(false);
                propertyEditorDialog.setVisible(true);
              }
              catch(Exception e)
              {
                // After any exception while building panels the dialog stays hidden and the menu
                // item stays ticked, but panels already added remain until the next rebuild.
                System.out.println( "Exception in property: " + e.getMessage() );
                e.printStackTrace();
              }          
          } 
    }
    else
    {
        // Hiding keeps the dialog and its panels; the next show rebuilds them from the selection.
        propertyEditorDialog.setVisible(false);
    }
  }
   
  public void
  toolsScriptEditor (boolean value, JCheckBoxMenuItem sMenuItem) 
  {
    canvas = valnovia.getCanvas (valnovia.getActiveWindowIndex ());
    Vector componentVector = canvas.getSelectedComponentObjects();

    int componentVectorSize = componentVector.size();
    if (value) 
    {
      // The empty-selection handling mirrors the property editor path.
      if ( componentVector.isEmpty() )
      {
        JOptionPane.showMessageDialog( null, "Please select at least one " +
          "component." );
        sMenuItem.setSelected( false );
      }
      else
      {
      // Remove all ScriptEditors from the list
        int scriptEditorListSize = scriptEditorList.size();
        // Walking from the end removes each entry without shifting the indexes still to visit; it
        // only forgets the editors and does not hide those already shown.
        for (int j=scriptEditorListSize-1;j >= 0 ;j-- )
        {
          scriptEditorList.remove(j);
        }
      // Now check for individually selected components and
      // add those Script Editors to the list.
        for (int i=0;i < componentVectorSize ;i++ )
        {
          ComponentObject compObject = (ComponentObject)componentVector.elementAt(i);
          // Only ButtonObject selections get a script editor; other selected types are skipped.
          if (compObject instanceof ButtonObject)
          {
            Script newScript     = ((ButtonObject)compObject).getScript();
            ScriptEditor scripto = newScript.getScriptEditor();
            // The first request builds, composes and caches an editor on the Script; later
            // requests reshow the cached one, so editor state survives hide and show.
            if ( (newScript != null) && (scripto == null) )
            {
              scripto = new ScriptEditor( null, newScript );
              newScript.setScriptEditor( scripto );
              scripto.compose();
              scripto.show();
            }
            else if ( (newScript != null) && (scripto != null) )
            {
              scripto.show();
            }        
            // Recorded so that a later call with false can hide it.
            scriptEditorList.add(scripto);
          }
        }  
      }  
    }
    else 
    {
      // Hides only the editors recorded by the last show call; the list is kept, so a second call
      // with false hides the same editors again.
      int scriptEditorListSize = scriptEditorList.size();
      for (int k=0;k < scriptEditorListSize ;k++ )
      {
        ScriptEditor sedit = (ScriptEditor)scriptEditorList.elementAt(k);
        sedit.hide();
      }
    }
  }

  public void
  toolsSlideShow (boolean value) 
  {
  }

  public void
  toolsExplorer (boolean value) 
  {
  }

////////////
//
//  Tools can be controlled from other objects by sending MVP messages.
//
////////////

  static public void
  DrawingToolbar (boolean value)
  {
    tools.toolsDrawingToolbar (value);
  }  


  static public void
  ComponentToolbar (boolean value)
  {
    tools.toolsComponentsToolbar (value);
  }  
  
  static public void
  PropertyEditor (boolean value, JCheckBoxMenuItem pMenuItem)
  {
    tools.toolsPropertyEditor (value, pMenuItem);
  }  

  static public void
  ScriptEditor (boolean value, JCheckBoxMenuItem sMenuItem)
  {
    tools.toolsScriptEditor (value, sMenuItem);
  }  

  static public void
  SlideShow (boolean value)
  {
    tools.toolsSlideShow (value);
  }  

    static public void
    Explorer (boolean value)
  {
    tools.toolsExplorer (value);
  }  


////////////
//
//  protected fields.
//
////////////

  protected ValnoVia valnovia;
  /**
   * Overwritten by both editor commands with the active window's canvas on every call.
   */
  protected Canvas canvas;

  protected PropertyEditorDialog propertyEditorDialog;
  protected static Tools tools;

  /**
   * Raw Vector whose elements are ScriptEditor objects, cast back when hidden.
   */
  protected Vector scriptEditorList;

}
