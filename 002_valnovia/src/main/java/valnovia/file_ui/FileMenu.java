/*
 * Builds the File menu as a Swing JMenu whose items each pass a click on to the File model.
 * compose creates the JMenu first, and each add method then attaches a listener and appends its
 * item, with separators between groups. The add methods cast widget to JMenu, so they only work
 * after compose has set it. Open and Import show a fresh chooser that starts in the model's
 * current directory, record the chosen path there, and then hand the path on. Save asks for a path
 * only when the active canvas has no filename yet.
 */
package valnovia.file_ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.filechooser.FileSystemView;

import mvp.Screen;
import mvp.View;

import valnovia.file.File;
import valnovia.file.FileFilter;
import valnovia.file.FileImageFilter;
import valnovia.valnovia.Canvas;

public class FileMenu extends View {
	public FileMenu(Screen screen, File file, FileUI fileUI) {
		super(screen, file);
		this.file = file;
	    // This chooser is never shown, because every dialog path below builds a new one before
	    // opening.
	    fileChooser = new JFileChooser(FileSystemView.getFileSystemView());
	    fileFilter  = new FileFilter();
	    fileImageFilter  = new FileImageFilter();	    
	}
	
	public Component compose() {
		// Must come before every add call, and the order of those calls is the order of the items
		// in the menu.
		widget = new JMenu("File");
		
		// New
		addNew();
		
		// Open
		addOpen();
		
		// Import
		addImport();
		
		// Revert
		addRevert();
		
		// Close
		addClose();
		
		// Close All
		addCloseAll();
		
		addSeparator();
		
		// Save
		addSave();
		
		// Save As
		addSaveAs();
		
		// Save All
		addSaveAll();

		addSeparator();
		
		// Generate
		addGenerate();
		
		addSeparator();
		
		// Print
		addPrint();
		
		addSeparator();
		
		// Exit
		addExit();
		
		return widget;
	}
	
	// ----------------------------------- Protected ---------------------------------
	protected void addNew() {
		newItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				file.fileNew();	
			}
		});
		((JMenu)widget).add(newItem);
	}

	protected void addOpen() {
		openItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// A new chooser per click, so the filter and directory of an earlier dialog never
				// carry over.
				fileChooser = new JFileChooser();
				fileChooser.setBounds(100, 100, 300, 300);
				// The model's directory string is wrapped in java.io.File, which is not the
				// model's own File class.
				fileChooser.setCurrentDirectory(new java.io.File(file.getCurrentDir()));
				fileChooser.setFileFilter(fileFilter);
				int returnVal = fileChooser.showOpenDialog(widget);
				// On cancel or error, neither the current directory nor any open document changes.
				if(returnVal == JFileChooser.APPROVE_OPTION) {
					// The file's full path is kept rather than its parent; setCurrentDirectory
					// falls back to the parent of a path that is not a directory, so the next
					// dialog still opens in the right folder.
					file.setCurrentDir(fileChooser.getSelectedFile().getAbsolutePath());
					file.fileOpen(fileChooser.getSelectedFile().getAbsolutePath());					
				}
			}
		});
		((JMenu)widget).add(openItem);
	}

	protected void addImport() {
		importItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				fileChooser = new JFileChooser();
				fileChooser.setBounds(100, 100, 300, 300);
				fileChooser.setCurrentDirectory(new java.io.File(file.getCurrentDir()));
				// Same flow as Open, but with the image filter, and the path goes to fileImport.
				fileChooser.setFileFilter(fileImageFilter);
				int returnVal = fileChooser.showOpenDialog(widget);
				if(returnVal == JFileChooser.APPROVE_OPTION) {
					file.setCurrentDir(fileChooser.getSelectedFile().getAbsolutePath());
					file.fileImport(fileChooser.getSelectedFile().getAbsolutePath());
				}
			}
		});
		((JMenu)widget).add(importItem);
	}

	protected void addRevert() {
		revertItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				file.fileRevert();	
			}
		});
		((JMenu)widget).add(revertItem);
	}
	
	protected void addClose() {
		closeItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				file.fileClose();	
			}
		});
		((JMenu)widget).add(closeItem);
	}

	protected void addCloseAll() {
		closeAllItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				file.fileCloseAll();	
			}
		});
		((JMenu)widget).add(closeAllItem);
	}
	
	protected void addSave() {
		saveItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Looks up the canvas at the active window index; a null filename means it was
				// never saved, so Save acts like Save As.
				Canvas canvas = file.getValnoVia().getCanvas(file.getValnoVia().getActiveWindowIndex());
				if (canvas.getFilename() == null) {
					String filename = getFileInput();
					// Null means the dialog was cancelled, so nothing is written.
					if (filename != null) {
						file.fileSaveAs(filename);
					}
				} else {
					file.fileSave();
				}
			}
		});
		((JMenu)widget).add(saveItem);
	}

	protected void addSaveAs() {
		saveAsItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Always asks for a path, even when the canvas already has a filename.
				String filename = getFileInput();
				if (filename != null) {
					file.fileSaveAs(filename);
				};
			}
		});
		((JMenu)widget).add(saveAsItem);
	}

	protected void addSaveAll() {
		saveAllItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				file.fileSaveAll();	
			}
		});
		((JMenu)widget).add(saveAllItem);
	}


	protected void addGenerate() {
		generateItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				file.fileGenerate();	
			}
		});
		((JMenu)widget).add(generateItem);
	}
	
	protected void addPrint() {
		printItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				file.filePrint();	
			}
		});
		((JMenu)widget).add(printItem);
	}
	
	protected void addExit() {
		exitItem.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				file.fileExit();	
			}
		});
		((JMenu)widget).add(exitItem);
	}

	/**
	 * Only valid after compose, for the same cast as the item methods.
	 */
	protected void addSeparator(){
		((JMenu)widget).addSeparator();
	}
	
	/**
	 * Returns the chosen absolute path, or null on cancel. Unlike getFileInputOpen, it neither
	 * starts in nor updates the model's current directory.
	 */
	public String getFileInput() {
		String filetext = null;
	    fileChooser = new JFileChooser();
		fileChooser.setBounds(100,100,300,300);
		fileChooser.setName("jDraw file");
		fileChooser.setFileFilter(fileFilter);
		int returnVal = fileChooser.showSaveDialog(widget);
		if(returnVal == JFileChooser.APPROVE_OPTION) {
			filetext = fileChooser.getSelectedFile().getAbsolutePath();
		}
		return filetext;
	}
	
	/**
	 * Open-dialog variant that returns the path instead of opening it, and records it as the
	 * current directory just as the Open item does.
	 */
	public String getFileInputOpen() {
		String filetext = null;
		fileChooser = new JFileChooser();
		fileChooser.setBounds(100,100,300,300);
		fileChooser.setCurrentDirectory(new java.io.File(file.getCurrentDir()));
		fileChooser.setFileFilter(fileFilter);
		int returnVal = fileChooser.showOpenDialog(widget);
		if(returnVal == JFileChooser.APPROVE_OPTION) {
			file.setCurrentDir(fileChooser.getSelectedFile().getAbsolutePath());
			filetext = fileChooser.getSelectedFile().getAbsolutePath();
		}
		return filetext;
	}
	
	// ------------------------------------------- Protected -----------------------------------
	protected File file;
	protected FileFilter fileFilter;
	protected FileImageFilter fileImageFilter;
	/**
	 * Replaced by each dialog method, so it holds only the most recent chooser.
	 */
	protected JFileChooser fileChooser;
	
	/**
	 * Created once per menu object; compose adds them to the JMenu, and the listeners are attached
	 * to these same instances.
	 */
	protected JMenuItem newItem	 	 	= new JMenuItem("New");
	protected JMenuItem openItem 	 	= new JMenuItem("Open ...");
	protected JMenuItem importItem 		= new JMenuItem("Import ...");
	protected JMenuItem revertItem 		= new JMenuItem("Revert");
	protected JMenuItem closeItem 	 	= new JMenuItem("Close");
	protected JMenuItem closeAllItem 	= new JMenuItem("Close All");
	protected JMenuItem saveItem     	= new JMenuItem("Save");
	protected JMenuItem saveAsItem   	= new JMenuItem("Save As ...");
	protected JMenuItem saveAllItem     = new JMenuItem("Save All");
	protected JMenuItem generateItem   	= new JMenuItem("Generate ...");
	protected JMenuItem printItem    	= new JMenuItem("Print ...");
	protected JMenuItem exitItem 	 	= new JMenuItem("Exit");
}
