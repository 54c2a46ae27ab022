/*
 * Holds a font and three public flags, read and written directly by callers.
 */
package valnovia.style;

import java.awt.Font;

public class FontGroup {
  public Font plain;
  public boolean bold;
  public boolean italic;
  public boolean boldItalic;

  /**
   * Declared void, this is an ordinary method, so it resets fields only when explicitly called.
   */
  public void FontGroup() {
    plain = null;
    bold = false;
    italic = false;
    boldItalic = false;
  }
}
