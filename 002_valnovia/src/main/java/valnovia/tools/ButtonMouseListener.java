package valnovia.tools;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;

/**
 * <br><em>Purpose:</em>
 * <br>Mouse listener that runs the actions of a Script for a Java component.
 *
 **/
public class ButtonMouseListener implements MouseListener, Serializable
{
  /**
   * The listener keeps no copy of the script's actions; each event calls back into the given
   * Script at the moment it happens.
   */
  public ButtonMouseListener( Script newScriptObj )
  {
    script = newScriptObj;
  }

  protected Script script;

  /**
   * Tell the script which action to run for a pressed mouse button.
   * @param       e  Event object that provides the type of action.
   */
  public void mousePressed( MouseEvent e )
  {
System.out.println("HITTING THE SCRIPT LISTENER????");
    // Only the first matching mask is reported, so a press that carries several button masks runs
    // one action, checked left, then middle, then right.
    if ( (e.getModifiers() & MouseEvent.BUTTON1_MASK) ==
         MouseEvent.BUTTON1_MASK )
    {
      script.buttonAction( leftMouseDown );
    }
    else if ( (e.getModifiers() & MouseEvent.BUTTON2_MASK) ==
              MouseEvent.BUTTON2_MASK )
    {
      script.buttonAction( middleMouseDown );
    }
    else if ( (e.getModifiers() & MouseEvent.BUTTON3_MASK) ==
              MouseEvent.BUTTON3_MASK )
    {
      script.buttonAction( rightMouseDown );
    }
  }

  /**
   * This does nothing since we only process the other methods of the listener.
   * @param       e  Event object that provides no info on the action.
   */
  public void mouseClicked( MouseEvent e )
  {
  }

  /**
   * Tell the script to run its mouse-enter action.
   * @param       e  Event object that provides no info on the action.
   */
  public void mouseEntered( MouseEvent e )
  {
    script.buttonAction( mouseEnter );
  }

  /**
   * Tell the script to run its mouse-leave action.
   * @param       e  Event object that provides no info on the action.
   */
  public void mouseExited( MouseEvent e )
  {
    script.buttonAction( mouseLeave );
  }

  /**
   * Tell the script which action to run for a released mouse button.
   * @param       e  Event object that provides the type of action.
   */
  public void mouseReleased( MouseEvent e )
  {
    // On release the modifiers still name the button that was let go, so the same left, middle,
    // right order picks the matching up action.
    if ( (e.getModifiers() & MouseEvent.BUTTON1_MASK) ==
         MouseEvent.BUTTON1_MASK )
    {
      script.buttonAction( leftMouseUp );
    }
    else if ( (e.getModifiers() & MouseEvent.BUTTON2_MASK) ==
              MouseEvent.BUTTON2_MASK )
    {
      script.buttonAction( middleMouseUp );
    }
    else if ( (e.getModifiers() & MouseEvent.BUTTON3_MASK) ==
              MouseEvent.BUTTON3_MASK )
    {
      script.buttonAction( rightMouseUp );
    }
  }

  /**
   * These codes must match the same-named constants in Script, which switches on them; changing
   * one side alone makes the event run the wrong action or none.
   */
  protected final int leftMouseUp      = 0;
  protected final int leftMouseDown    = 1;
  protected final int middleMouseUp    = 2;
  protected final int middleMouseDown  = 3;
  protected final int rightMouseUp     = 4;
  protected final int rightMouseDown   = 5;
  /**
   * No method here sends leftDoubleClick, since mouseClicked is empty, so that script only runs
   * when other code calls buttonAction with 6.
   */
  protected final int leftDoubleClick  = 6;
  protected final int mouseEnter       = 7;
  protected final int mouseLeave       = 8;

}
