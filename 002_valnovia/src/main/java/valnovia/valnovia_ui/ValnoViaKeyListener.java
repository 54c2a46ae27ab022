/*
 * Turns key presses on the application window into actions: Shift sets the application's
 * control-down flag on press and clears it on release, Delete runs the edit menu's delete, and
 * other keys go to the active canvas window when the active index is not -1.
 */
package valnovia.valnovia_ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import valnovia.valnovia.ValnoVia;

public class ValnoViaKeyListener extends KeyAdapter {

	protected ValnoVia valnovia;

	public ValnoViaKeyListener (ValnoVia valnovia) {
		this.valnovia = valnovia;
	}

	public void keyPressed (KeyEvent e) {
		switch (e.getKeyCode()) {
			case KeyEvent.VK_SHIFT:
				valnovia.setControlDown (true);
				break;

			case KeyEvent.VK_DELETE:
				valnovia.getCommandsMenu().getEdit().editDelete();
				break;

			default:

				// forward other keys to the active canvas window
				if (valnovia.getActiveWindowIndex() != -1) {
		                        CanvasWindow canvasWindow = valnovia.getProtoJUI().getCanvasWindow (valnovia.getActiveWindowIndex());

					canvasWindow.passKeyEvent (e);
				}
				break;
		}
	}

	public void keyReleased (KeyEvent e) {

		if (e.getKeyCode() == KeyEvent.VK_SHIFT) {
			valnovia.setControlDown (false);
		}
	}
}
