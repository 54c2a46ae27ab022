/*
 * Model behind the Help menu that holds the shared ValnoVia; the static About builds and shows a
 * new AboutDialog on every call, with no instance needed.
 */
package valnovia.help;

import mvp.Model;
import mvp.View;

import valnovia.help_ui.AboutDialog;
import valnovia.valnovia.ValnoVia;

public class Help extends Model {
	public Help(View view, ValnoVia valnoVia) {
		super(view);
		valnovia = valnoVia;
	}
	
	public void helpAbout() {
		
	}
	
	public static void About() {
		AboutDialog aboutDialog = new AboutDialog();
		aboutDialog.setVisible(true);

	}
	
	// ----------------------------- Protected --------------------------
	protected ValnoVia valnovia;
	
}
