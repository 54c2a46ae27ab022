/*
 * Wraps an EditMenu that shares this view's screen and Edit model, and composes to that menu, so
 * the Edit menu is what this view places on screen.
 */
package valnovia.edit_ui;

import java.awt.Component;

import mvp.Screen;
import mvp.View;

import valnovia.edit.Edit;

/**
 * <p>Title: EditUI</p>
 * <p>Description: Main view which handles edit operations.</p>
 */

public class EditUI extends View {

  public EditUI (Screen screen, Edit edit)
  {
    super(screen, edit);

    this.editMenu = new EditMenu(screen, edit, this);
  }

  public Component compose() {
    return this.editMenu.compose();
  }

  public EditMenu getEditMenu() {
   System.out.println("getEditMenu() called");
   return this.editMenu;
 }

  protected EditMenu editMenu;

}
