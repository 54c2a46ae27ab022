/*
 * Starts the designer by creating the screen, then the model with no view, then the UI built on
 * that model; only after composing the UI is it attached as the model's view.
 */
package valnovia;

import mvp.Screen;

import valnovia.valnovia.ValnoVia;
import valnovia.valnovia_ui.ProtoJUI;

public class Main {

	public static ValnoVia valnovia;
	public static ProtoJUI valnoviaUI;
	public static Screen s;

	public static void main(String[] args) {
		System.out.println("Welcome to ValnoVia");
		s = new Screen();
		valnovia = new ValnoVia(null);					// create model, no view

		valnoviaUI = new ProtoJUI(s, valnovia);	// create ui view...and compose
		valnoviaUI.compose();
		valnovia.setView(valnoviaUI);

	}
}
