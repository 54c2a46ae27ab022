/*
 * Builds the Swing Edit menu and wires each item to the matching Edit method; the model does the
 * work and this view only forwards clicks. compose creates the JMenu and adds the items in a fixed
 * order, with separators between sections. The items are created with the EditMenu itself, so
 * setUndoActive, setRedoActive, toggleRadioButton and isRunMode act on the same objects that
 * compose puts in the menu. A Mode submenu holds two radio items that switch the model between
 * edit and run modes.
 */
package valnovia.edit_ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import mvp.Screen;
import mvp.View;

import valnovia.edit.Edit;

/**
 * <p>Title: EditMenu</p>
 * <p>Description: Menu view which handles edit operations.</p>
 */

public class EditMenu extends View {

  /**
   * The Edit is kept for the item listeners and also passed with the screen to the View
   * superclass.
   */
  public EditMenu(Screen screen, Edit edit, EditUI editUI) {
    super(screen, edit);

    this.edit = edit;
  }

  public Component compose() {

   // The add methods cast widget back to JMenu, so they must run after this assignment. Each call
   // to compose attaches fresh listeners to the same item objects.
   widget = new JMenu("Edit");

   addUndo();
   addRedo();
   addRepeat();
   addSeparator();
   addCut();
   addCopy();
   addPaste();
   addDuplicate();
   addDelete();
   addSelectAll();
   addSeparator();
   addFind();
   addSpellCheck();
   addSeparator();
   addCommand();
   addSeparator();
   addPreferences();
   addSeparator();
   addMode();

   return widget;
 }

 protected void addUndo() {
   undoItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        edit.editUndo();
      }
    });
    // Undo starts disabled and stays so until setUndoActive(true) is called.
    undoItem.setEnabled(false);
    ((JMenu)widget).add(undoItem);
  }

  public void setUndoActive(boolean enable) {

         // Prints a trace line to standard output on every call, whatever the value.
         System.out.println("setUndoActive() called");

    undoItem.setEnabled(enable);
  }

 protected void addRedo() {
   redoItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        edit.editRedo();
      }
    });
    // Redo likewise starts disabled until setRedoActive(true) is called.
    redoItem.setEnabled(false);
    ((JMenu)widget).add(redoItem);
  }

  public void setRedoActive(boolean enable) {
    redoItem.setEnabled(enable);
  }

 protected void addRepeat() {
    repeatItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        edit.editRepeat();
      }
    });
    ((JMenu)widget).add(repeatItem);
 }

 protected void addCut() {
    cutItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        edit.editCut();
      }
    });
    ((JMenu)widget).add(cutItem);
 }

 protected void addCopy() {
    copyItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        edit.editCopy();
      }
    });
    ((JMenu)widget).add(copyItem);
 }

 protected void addPaste() {
    pasteItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        edit.editPaste();
      }
    });
    ((JMenu)widget).add(pasteItem);
 }

 /**
  * Duplicate also overwrites the clipboard, since editDuplicate copies before it pastes.
  */
 protected void addDuplicate() {
   duplicateItem.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       edit.editDuplicate();
     }
   });
    ((JMenu)widget).add(duplicateItem);
 }

 protected void addDelete() {
    // Delete goes straight to editDelete, which saves the window state for undo itself.
    deleteItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        edit.editDelete();
      }
    });

    ((JMenu)widget).add(deleteItem);
 }

 protected void addSelectAll() {
    selectAllItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        edit.editSelectAll();
      }
    });

    ((JMenu)widget).add(selectAllItem);
 }

 protected void addFind() {
    findItem.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        edit.editFind();
      }
    });
    ((JMenu)widget).add(findItem);
  }

  protected void addSpellCheck() {
     spellCheckItem.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent e) {
         edit.editSpellCheck();
       }
     });
     ((JMenu)widget).add(spellCheckItem);
  }

  protected void addCommand() {
     commandItem.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent e) {
         edit.editCommand();
       }
     });
     ((JMenu)widget).add(commandItem);
  }

  protected void addPreferences() {
     preferencesItem.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent e) {
         edit.editPreferences();
       }
     });

     ((JMenu)widget).add(preferencesItem);
  }

  protected void addMode()
  {
    JMenu mode = new JMenu("Mode");
    // Edit starts selected; the ButtonGroup keeps at most one of the two items selected at a time.
    this.editRadioButton.setSelected(true);

    ButtonGroup buttonGroup = new ButtonGroup();
    buttonGroup.add(editRadioButton);
    buttonGroup.add(runRadioButton);

    mode.add(editRadioButton);
    mode.add(runRadioButton);
    ((JMenu)widget).add(mode);

    // Each radio item passes the Edit instance's mode constant to editMode, which shows or hides
    // the components UI.
    editRadioButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        edit.editMode(edit.EDIT_MODE);
      }
    });

    runRadioButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        edit.editMode(edit.RUN_MODE);
      }
    });
  }

  protected void addSeparator() {
   ((JMenu)widget).addSeparator();
 }

 public Edit getEdit() {
   return edit;
 }

 /**
  * setSelected changes which radio item is selected without firing their action listeners, so
  * editMode does not run from here.
  */
 public void toggleRadioButton()
 {
   if (this.runRadioButton.isSelected())
     this.editRadioButton.setSelected(true);
   else
     this.runRadioButton.setSelected(true);
 }

 /**
  * Reads the mode from the radio state, not from the Edit model.
  */
 public boolean isRunMode()
 {
   return this.runRadioButton.isSelected();
 }

  protected Edit edit;

  /**
   * All items exist from construction, before compose runs, so the setters above can be called any
   * time after the constructor.
   */
  protected JRadioButtonMenuItem editRadioButton =
                                          new JRadioButtonMenuItem("Edit");
  protected JRadioButtonMenuItem runRadioButton =
                                          new JRadioButtonMenuItem("Run");
  protected JMenuItem undoItem =
                                          new JMenuItem("Undo");
  protected JMenuItem redoItem =
                                          new JMenuItem("Redo");
  protected JMenuItem repeatItem =
                                          new JMenuItem("Repeat ...");
  protected JMenuItem cutItem =
                                          new JMenuItem("Cut");
  protected JMenuItem copyItem =
                                          new JMenuItem("Copy");
  protected JMenuItem pasteItem =
                                          new JMenuItem("Paste");
  protected JMenuItem duplicateItem =
                                          new JMenuItem("Duplicate");
  protected JMenuItem deleteItem =
                                          new JMenuItem("Delete");
  protected JMenuItem selectAllItem =
                                          new JMenuItem("Select All");
  protected JMenuItem findItem =
                                          new JMenuItem("Find ...");
  protected JMenuItem spellCheckItem =
                                          new JMenuItem("Spell Check ...");
  protected JMenuItem commandItem =
                                          new JMenuItem("Command ...");
  protected JMenuItem preferencesItem =
                                          new JMenuItem("Preferences ...");

}
