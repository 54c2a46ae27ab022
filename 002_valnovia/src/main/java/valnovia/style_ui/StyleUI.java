/*
 * Wraps a StyleMenu built on the same screen and style, and composes to exactly the menu StyleMenu
 * builds.
 */
package valnovia.style_ui;

import java.awt.Component;

import mvp.Screen;
import mvp.View;

import valnovia.style.Style;

public class StyleUI extends View
{
	protected StyleMenu styleMenu;
	
	public StyleUI( Screen screen, Style style )
	{
		super( screen, style );
		styleMenu = new StyleMenu( screen, style, this );
	}
	
	public Component compose()
	{
		return styleMenu.compose();
	}
}
