package mvp;

import javax.swing.JFrame;

/**
 * The top-level window of a view.
 */
public class Window extends JFrame {
	/**
	 * Adds nothing to JFrame; it only gives a view's window its own type.
	 */
	public Window () { }
}
