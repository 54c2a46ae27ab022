/*
 * Wraps a HelpMenu for the same Help model; compose returns that menu's JMenu for the menu bar.
 */
package valnovia.help_ui;

import java.awt.Component;

import mvp.Screen;
import mvp.View;

import valnovia.help.Help;

public class HelpUI extends View {

	/** Creates a new instance of HelpUI */
	
	public HelpUI(Screen screen, Help help) {
		super(screen, help);
		helpMenu = new HelpMenu(screen, help, this);
	}

	public Component compose() {
		return helpMenu.compose();
	}
	
	// ----------------------------- Protected ---------------------------
	protected HelpMenu helpMenu;
}
