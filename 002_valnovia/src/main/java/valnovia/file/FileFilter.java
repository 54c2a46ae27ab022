/*
 * Lets a Swing file chooser show only directories and files whose path ends in lowercase .ptj.
 */
package valnovia.file;

public class FileFilter extends javax.swing.filechooser.FileFilter { 
	public boolean accept(java.io.File file) {
		if (file.getAbsolutePath().endsWith(".ptj") || file.isDirectory()){
			return true; 
		}
		else {
		return false; 
		}
		}

	public String getDescription() 
	{ 
		return ("ValnoVia file(*.ptj)");
	} 
}
