/*
 * Wraps a FileMenu for the same screen and File model; compose returns that menu's JMenu, and
 * getFileMenu exposes its dialog helpers.
 */
package valnovia.file_ui;

import java.awt.Component;

import mvp.Screen;
import mvp.View;

import valnovia.file.File;

public class FileUI extends View {
	public FileUI(Screen screen, File file) {
		super(screen, file);
		fileMenu = new FileMenu(screen, file, this);
	}

	public Component compose() {
		return fileMenu.compose();
	}
	
	public FileMenu getFileMenu() {
		return fileMenu;
	}
	
	// -------------------------------- Protected -------------------------------
	protected FileMenu fileMenu;
}
