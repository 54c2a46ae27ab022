package mvp;

import java.io.Serializable;
import java.util.Observable;

/**
 * A model is observed by its views; the view it is built with observes it from the start.
 */
public abstract class Model extends Observable implements Serializable {
	protected View view;

	public Model (View view) {
		this.view = view;
		// A null view is allowed; the model then starts with no observer.
		if (view != null) addObserver(view);
	}
}
