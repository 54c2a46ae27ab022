/*
 * Abstract base for the views of the mvp package. It keeps the model and screen it was built with,
 * a top-level window and component that subclasses fill in, and flags for visibility and
 * editability. It observes its model, but update does nothing unless a subclass overrides it. show
 * and hide switch the window's visibility and keep the shown flag in step. setExitOnClose adds or
 * removes a single listener that exits the program when the window closes.
 */
package mvp;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;
import java.util.Observable;
import java.util.Observer;

public abstract class View implements Observer, Serializable {
	protected Model model;
	protected Screen screen;
	public Window window;		// Top-level window
	protected Component widget;		// Top-level component
	protected boolean shown;	// true if visible
	protected boolean editable;	// true if user can edit
	protected WindowAdapter closeAdapter;		// for exitOnClose

	public View (Screen screen, Model model) {
		this.screen = screen;
		this.model = model;
		shown = false;
		editable = false;
	}

	public View () {
		shown = false;
		editable = false;
	}

	//--------- Life cycle: run, show, hide ------

	public void run () { }

	public Component compose () { return widget; }

	/**
	 * With no window yet, this only prints the class name to standard output, and shown stays
	 * false.
	 */
	public void show () {
		if (window == null) {
			System.out.print( "The window data member of this view:\n    " );
			System.out.print( this.getClass().getName() );
			System.out.println ( "\nis null." );
		} else {
			window.setVisible(true);
			shown = true;
			
		}
	}

	/**
	 * Needs window to be set, because the location is applied before the window is made visible.
	 */
	public void show(int x, int y) {
		window.setLocation(new Point(x, y));
		show();
	}

	public void hide() {
		window.setVisible(false);
		shown = false;
	}
	

	/**
	 * Called when model changes.
	 * Does nothing.
	 */
	public void update (Observable o, Object arg) {	}

	//--------- Getting and setting ------

	public Model getModel() { return model; }

	public void setModel (Model model) { 
		if (this.model == null) {
		}
		this.model = model;
	}

	public Window getWindow() { return window; }	

	public Component getWidget() { return widget; }	

	public boolean isShown() { return shown; }	

	public boolean isEditable() { return editable; }	

	public void setEditable (boolean editable) { this.editable = editable; }

	public void setExitOnClose (boolean exitOnClose) {
		if (window == null) {
			//The window was not instantiated, so exit w/o doing anything.
			return;
		}

		// closeAdapter makes repeated calls with true add just one listener; clearing it on false
		// lets a later true install a new one.
		if (exitOnClose && closeAdapter == null) {
			window.addWindowListener(closeAdapter = new WindowAdapter () {
				public void windowClosing(WindowEvent e) { 
					System.exit(0); 
				}
			});
		}
		if (! exitOnClose && closeAdapter != null) {
			window.removeWindowListener(closeAdapter);
			closeAdapter = null;
		}
	}
}
