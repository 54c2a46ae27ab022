/*
 * Builds the Help JMenu with a single About item. One AboutDialog is created hidden in the
 * constructor and reused, since each click only makes it visible.
 */
package valnovia.help_ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

import mvp.Screen;
import mvp.View;

import valnovia.help.Help;

public class HelpMenu extends View {
	public HelpMenu(Screen screen, Help help, HelpUI helpUI) {
		super(screen, help);
		this.help = help;
		aboutDialog = new AboutDialog();
		// Stays hidden until the About item is clicked; closing it does not discard the dialog.
		aboutDialog.setVisible(false);

	}
	public Component compose() {
    	widget = new JMenu("Help");
    
    	// About
    	addAbout();
    	
		return widget;
	}
	
	// ---------------------------- Protected -------------------------------
	
	protected void addAbout() {
	    ((JMenu)widget).add(new JMenuItem("About"))
	    .addActionListener(new ActionListener() {
	    	public void actionPerformed(ActionEvent e){
	    		aboutDialog.setVisible(true);
			}
		});
	}
	
	// ----------------------------------- Protected ---------------------------------
	protected Help help;
	protected AboutDialog aboutDialog;
}
