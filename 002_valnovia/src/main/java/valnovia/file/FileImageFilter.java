/*
 * Lets a Swing file chooser show only directories and GIF or JPEG files.
 */
package valnovia.file;

public class FileImageFilter extends javax.swing.filechooser.FileFilter { 
	public boolean accept(java.io.File file) {
		// Only all-lowercase or all-uppercase suffixes match, so a name ending in .Jpg is
		// rejected.
		if (file.getAbsolutePath().endsWith(".jpg") || 
				file.getAbsolutePath().endsWith(".JPG") || 
				file.getAbsolutePath().endsWith(".gif") || 
				file.getAbsolutePath().endsWith(".GIF") || 
				file.isDirectory()){
			return true; 
		}
		else {
		return false; 
		}
		}

	public String getDescription() 
	{ 
		return ("Image file(*.gif, *.jpg)");
	} 
}
