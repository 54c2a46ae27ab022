package mvp;

import java.io.Serializable;

/**
 * The screen the views are shown on; the views only hand it on.
 */
public class Screen implements Serializable {
	/**
	 * Holds no state; an instance is only passed along to views.
	 */
	public Screen () { }
}
