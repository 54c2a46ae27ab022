/*
 * Links BeanShell script text to ten numbered user actions on one Swing component, and runs the
 * matching text when that action happens. The constructor creates an interpreter, loads package
 * imports into it, then attaches a ButtonMouseListener that turns mouse presses, releases, entries
 * and exits into action codes for buttonAction. Text is stored per code with setScriptText.
 * buttonAction evaluates it in the same interpreter every time, so names defined by one script
 * stay visible to later ones.
 */
package valnovia.tools;

import bsh.EvalError;
import bsh.Interpreter;

import javax.swing.JComponent;

import mvp.Model;
import mvp.View;

import valnovia.tools_ui.ScriptEditor;

/**
 * <br><em>Purpose:</em> Script is the enhanced to support script action and
 *                 save script text.
 *
 **/

public class Script extends Model
{
  public Script( View newView, JComponent newJComp )
  {
    super( newView );

    jcomp = newJComp;
    // Each Script owns its own interpreter, so scripts attached to different components do not
    // share variables.
    interpreter = new Interpreter();

    // Both start at -1; this class never reads them itself and only hands them back through the
    // getters below.
    editorExist = -1;
    index = -1;

    // The imports must be evaluated before any action script runs, since those scripts name valnovia
    // classes without package prefixes.
    initBeanShell();

    // The listener holds this Script and calls back into buttonAction; constructing two Scripts
    // for the same component adds two listeners, so each mouse event would run both.
    mouseListener = new ButtonMouseListener( this );
    jcomp.addMouseListener( mouseListener );
  }

  protected void initBeanShell()
  {
    // initialize the bean shell interpreter engine
    try
    {
      // All imports share one try block, so an EvalError on any line skips every import after it;
      // the error is only printed and the Script stays usable with fewer imports.
      interpreter.eval( "import valnovia.components.*;"  );
      interpreter.eval( "import valnovia.drawing.*;"     );
      interpreter.eval( "import valnovia.edit.*;"        );
      interpreter.eval( "import valnovia.file.*;"        );
      interpreter.eval( "import valnovia.help.*;"        );
      interpreter.eval( "import valnovia.structure.*;"   );
      interpreter.eval( "import valnovia.style.*;"       );
      interpreter.eval( "import valnovia.tools.*;"       );
      interpreter.eval( "import valnovia.view.*;"        );

      interpreter.eval( "import valnovia.*;"             );
    }
    catch (EvalError e)
    {
      String errMessage = e.getMessage();
      System.out.println(errMessage);
    }
  }

  /**
   * Tell the component which method to call for one of ten different actions.
   * @param       buttonType  One of ten numbers that define the button action.
   */
  public void buttonAction( int buttonType )
  {
    // Codes 0 to 8 must match the constants in ButtonMouseListener, which never sends 6 or 9, so
    // those scripts run only when a caller passes the code directly; a code outside 0 to 9 matches
    // no case and does nothing.
    switch ( buttonType )
    {
    case leftMouseUp:
      // A null text means no script was set for this action, so the event is ignored.
      if ( leftMouseUpScript != null )
      {
        evalScript( leftMouseUpScript );
      }
      break;
       
    case leftMouseDown:
      if ( leftMouseDownScript != null )
      {
        evalScript( leftMouseDownScript );
      }
      break;

    case middleMouseUp:
      if ( middleMouseUpScript != null )
      {
        evalScript( middleMouseUpScript );
      }
      break;
       
    case middleMouseDown:
      if ( middleMouseDownScript != null )
      {
        evalScript( middleMouseDownScript );
      }
      break;
       
    case rightMouseUp:
      if ( rightMouseUpScript != null )
      {
        evalScript( rightMouseUpScript );
      }
      break;
       
    case rightMouseDown:
      if ( rightMouseDownScript != null )
      {
        evalScript( rightMouseDownScript );
      }
      break;
       
    case leftDoubleClick:
      if ( leftDoubleClickScript != null )
      {
        evalScript( leftDoubleClickScript );
      }
      break;
    
    case mouseEnter:
      if ( mouseEnterScript != null )
      {
        evalScript( mouseEnterScript );
      }
      break;
    
    case mouseLeave:
      if ( mouseLeaveScript != null )
      {
        evalScript( mouseLeaveScript );
      }
      break;

    case keyPress:
      if ( keyPressScript != null )
      {
        evalScript( keyPressScript );
      }
      break;
    }
  }

  /**
   * Syntax and script errors arrive as EvalError and are printed rather than thrown, so the
   * calling mouse handler carries on.
   */
  public void evalScript( String scriptToEval )
  {
    try
    {
      interpreter.eval( scriptToEval );
    }
    catch (EvalError e)
    {
      String errMessage = e.getMessage();
      System.out.println(errMessage);
    }
  }

  public int getEditorExist()
  {
    return editorExist;
  }

  public void setEditorExist( int newEditorExist )
  {
    editorExist = newEditorExist;
  }

  /**
   * Stays null until Tools.toolsScriptEditor creates an editor for this Script and stores it here;
   * later calls reuse that editor.
   */
  public ScriptEditor getScriptEditor()
  {
    return scriptEditor;
  }

  public void setScriptEditor( ScriptEditor newScriptEditor )
  {
    scriptEditor = newScriptEditor;
  }

  public int getIndex()
  {
    return index;
  }

  public void setIndex( int newIndex )
  {
    index = newIndex;
  }

  /**
   * New text replaces any earlier text for that code, null clears the action, and an unknown code
   * is ignored.
   */
  public void setScriptText( String scriptText, int buttonType )
  {
    switch ( buttonType )
    {
    case leftMouseUp:
      leftMouseUpScript = scriptText;
      break;
       
    case leftMouseDown:
      leftMouseDownScript = scriptText;
      break;
       
    case middleMouseUp:
      middleMouseUpScript = scriptText;
      break;
       
    case middleMouseDown:
      middleMouseDownScript = scriptText;
      break;
       
    case rightMouseUp:
      rightMouseUpScript = scriptText;
      break;
       
    case rightMouseDown:
      rightMouseDownScript = scriptText;
      break;
       
    case leftDoubleClick:
      leftDoubleClickScript = scriptText;
      break;
    
    case mouseEnter:
      mouseEnterScript = scriptText;
      break;
    
    case mouseLeave:
      mouseLeaveScript = scriptText;
      break;
       
    case keyPress:
      keyPressScript = scriptText;
      break;
    }
  }

  protected Interpreter interpreter;

  public JComponent jcomp;

  protected ScriptEditor scriptEditor = null;

  protected ButtonMouseListener mouseListener;

  protected int editorExist;
  protected int index;

  protected String leftMouseUpScript = null;
  protected String leftMouseDownScript = null;
  protected String middleMouseUpScript = null;
  protected String middleMouseDownScript = null;
  protected String rightMouseUpScript = null;
  protected String rightMouseDownScript = null;
  protected String leftDoubleClickScript = null;
  protected String mouseEnterScript = null;
  protected String mouseLeaveScript = null;
  protected String keyPressScript = null;

  protected final int leftMouseUp      = 0;
  protected final int leftMouseDown    = 1;
  protected final int middleMouseUp    = 2;
  protected final int middleMouseDown  = 3;
  protected final int rightMouseUp     = 4;
  protected final int rightMouseDown   = 5;
  protected final int leftDoubleClick  = 6;
  protected final int mouseEnter       = 7;
  protected final int mouseLeave       = 8;
  protected final int keyPress         = 9;

}
