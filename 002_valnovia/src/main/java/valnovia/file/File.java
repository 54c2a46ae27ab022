package valnovia.file;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

import mvp.Model;
import mvp.View;

import valnovia.components.ComponentObject;
import valnovia.drawing.Drawing;
import valnovia.drawing.GraphicObject;
import valnovia.drawing.ImageObject;
import valnovia.drawing.TextObject;
import valnovia.file_ui.FileMenu;
import valnovia.valnovia.Canvas;
import valnovia.valnovia.ValnoVia;
import valnovia.valnovia_ui.CanvasWindow;
import valnovia.valnovia_ui.ProtoJUI;

public class File extends Model implements Serializable 
{
	public File(View ui, ValnoVia myValnovia)
	{
		super(ui);

		valnovia = myValnovia;
		// Each new File replaces the one the static commands below act on, so they reach the last
		// one built.
		file = this;		// used for the static methods
	}

	/*************************
	 *   General public access to valnovia
	 *       
	 ********************************************/
	public ValnoVia getValnoVia()
	{
		return valnovia;
	}

	/*************************
	 *   This method sets the current directory
	 *       
	 ********************************************/
	public void setCurrentDir(String thisDir)
	{
		dir = thisDir;
	}

	/*************************
	 *   This method returns the current directory.  If unset, set it
	 * to the default directory.
	 *       
	 ********************************************/
	public String getCurrentDir()
	{
		// The working directory is used only until setCurrentDir is called.
		if(dir == null)
		{
			dir = System.getProperty("user.dir");
		}
		return dir;
	}

	/*************************
	 *   This method handles the New command
	 *       
	 ********************************************/
	public void fileNew()
	{
		valnovia.newCanvas();
		System.out.println("the new canvas is open");
	}

	/*************************
	 *   This method handles the Open command
	 *       
	 ********************************************/
	public void fileOpen(String path)
	{
		valnovia.newCanvas(path);

	
	
		Canvas c = valnovia.getLastCanvas();
		
		try{
			// Objects must be read in the order fileSave writes them: layer names, layer count,
			// display codes, per-layer object counts, each object's bundle, then the component
			// vector.
			ObjectInputStream inStream = new ObjectInputStream( new FileInputStream(path));
			

			Vector temp1; //for the layer names
			temp1 = (Vector)inStream.readObject();
		
			// number of layers; read but not used
			((Integer)inStream.readObject()).intValue();
			Vector ActiveLayers = (Vector)inStream.readObject();
			Vector numGPerL = (Vector)inStream.readObject();
			
			
			// Objects of layer i go onto the current layer; a new layer is added only between
			// layers, so none follows the last one.
			for (int i = 0; i < numGPerL.size(); i++)
			{ 
				int y = ((Integer)numGPerL.elementAt(i)).intValue();
				for (int j = 0; j < y; j++)
				{
					Vector v = (Vector)inStream.readObject();
					(c).addGraphicObject(v);
				}
				if (i!= numGPerL.size()-1)
					(c).addLayer(new String(""));
			}
			Vector componentObjects;
			componentObjects = (Vector)inStream.readObject();
			System.out.println("size of component objects: " + componentObjects.size());
			// Components are added to the canvas and then attached to its page; without the loop
			// below they would not appear.
			c.addComponentObjects(componentObjects);
			// put each component back on the page, as drawing it does
			for (int i = 0; i < componentObjects.size(); i++)
			{
				ComponentObject item = (ComponentObject)componentObjects.elementAt(i);
				item.setCanvas(c);
				c.getCanvasPage().add(item.getContainer());
			}

				
			
			// restore the saved display state code of each layer
			for(int i = 0; i <ActiveLayers.size(); i++)
			{
				int x= ((Integer)ActiveLayers.elementAt(i)).intValue();
				int[]  index = new int[1];
				index[0] = i;
				if (x==0)
					c.selectLayer(i);
				else if (x==1)
					c.showLayer(index);
				else if (x==2)
					c.outlineLayer(index);
				else if (x==3)
					c.hideLayer(index);
				else if (x==4)
				{
					c.selectLayer(i);
					c.hideLayer(index);
				}
				else if (x==5)
				{
					c.selectLayer(i);
					c.outlineLayer(index);
				}
			}
		
			// Names are applied after every layer exists; the name vector needs at least as many
			// entries as there are display codes.
			for(int i2 = 0; i2 <ActiveLayers.size(); i2++)
			{
			     c.renameLayer((String)temp1.elementAt(i2),i2);
			}


			
		
			inStream.close();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			// not a file this program reads: the canvas made for it holds no change and is closed
			valnovia.setActiveWindowIndex(c.getID());
			valnovia.noButton();
		}
	}

	/*************************
	 *   This method handles the Import command
	 *       
	 ********************************************/
	public void fileImport(String path)
	{
		// The active window's state is saved before the image is added.
		saveActiveWindowState();

		Vector p = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getGraphics();

		Vector toDeselect = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getSelectedGraphics();
		// Clears the selection in place, so only the imported image ends up selected.
		while (toDeselect.size() > 0)
		{
			toDeselect.removeElementAt(0);
		}              
		Drawing myDrawing = valnovia.getDrawing();

		Vector newV = new Vector();

		// get the canvas we're going to put it all on
		CanvasWindow activeCW = (valnovia.getProtoJUI()).getCanvasWindow(valnovia.getActiveWindowIndex());
		ImageObject ic = new ImageObject(activeCW.getCanvasPage(), path, 
			myDrawing.getCurrentColor(), 
			myDrawing.getCurrentBackgroundColor(),
			newV, 
			myDrawing.getCurrentFillType(),
			myDrawing.getCurrentStroke(),
			myDrawing.getCurrentPattern(), 
			myDrawing.getCurrentBrush());
		// An image that could not be read has width -1 and is not placed.
		if (ic.getWidth() < 0)
			return;

		Canvas cc = valnovia.getCanvas(valnovia.getActiveWindowIndex());

		cc.addGraphicObject(ic);

		// The index is read after the add, so the last entry is the new image, e.g. 5 objects give
		// index 4.
		toDeselect.addElement(new Integer(p.size() - 1));

		activeCW.redrawPage();

	}

	/*************************
	 *   This method handles the Revert command
	 *       
	 ********************************************/
	public void fileRevert()
	{
		Canvas c = valnovia.getCanvas(valnovia.getActiveWindowIndex());
		String f = c.getFilename();
		valnovia.noButton();
		if(f == null)
		{
			fileNew();
		}
		else
		{
			fileOpen(c.getFilename());
		}
	}

	/*************************
	 *   This method handles the Close command
	 *       
	 ********************************************/
	public void fileClose()
	{
		int activeW = valnovia.getActiveWindowIndex();
		// An index of -1 means no window is open, and then nothing is closed.
		if(activeW > -1)
		{
			valnovia.removeCanvas(activeW);
		}
	}


	/*************************
	 *   This method handles the Close All command
	 *       
	 ********************************************/
	public void fileCloseAll()
	{
		valnovia.closePrograms();
	}


	/*************************
	 *   This method handles the Save command
	 *       
	 ********************************************/
	public void fileSave()
	{
		try
		{
			Canvas c = valnovia.getCanvas(valnovia.getActiveWindowIndex());

			CanvasWindow activeCW = (valnovia.getProtoJUI()).getCanvasWindow(valnovia.getActiveWindowIndex());
			if(activeCW.getGraphicObject()!=null)
			{


				// A text object still being edited is committed first so that it is written to the
				// file.
				if(activeCW.getGraphicObject() instanceof TextObject) // is there an active text object
				{
					activeCW.saveTextObject();

				}
			}
			String path = c.getFilename();
			if(path == null)
			{
				ProtoJUI jd = valnovia.getProtoJUI();
				FileMenu fm = jd.getCommandsMenuUI().getFileUI().getFileMenu();
				// With no filename the user is asked; a null answer means nothing is written.
				path = fm.getFileInput();
			}

			if(path != null)
			{
				ObjectOutputStream outStream = new ObjectOutputStream( new FileOutputStream(path));


				// we need to save all of the layer names



				outStream.writeObject(c.getLayerList());

				// The count is written even though fileOpen discards it, because skipping it would
				// shift every later read.
				Integer NumLayers = new Integer((c.getLayerList()).size());
				outStream.writeObject(NumLayers);
				Vector temp = c.getActiveLayers();

				outStream.writeObject(temp);
				Vector temp2 = new Vector();
				temp = c.getLayers();
				for(int i=0; i<temp.size(); i++){
					Vector temp3 = (Vector)temp.elementAt(i);
					Integer temp_object_holder = new Integer(temp3.size());
					temp2.add(temp_object_holder);
				}
				outStream.writeObject(temp2);

				for(int i=0; i < temp.size(); i++)
				{

					temp2 = (Vector)temp.elementAt(i);
					for(int j = 0; j < temp2.size(); j++)
					{
						outStream.writeObject(((GraphicObject)temp2.elementAt(j)).getSaveBundle());

					}
				}
				Vector componentObjects;
				componentObjects = c.getComponentObjects();
				outStream.writeObject(componentObjects);
				// Each component is written again after the vector; fileOpen reads the vector and
				// does not read these.
				for(int i = 0; i < componentObjects.size(); i++)
				{
					outStream.writeObject((ComponentObject)componentObjects.elementAt(i));
				}

				outStream.close();
				// Cleared only once every object has been written; any exception leaves the canvas
				// marked as needing save.
				c.setNeedSave(false);
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
			// the canvas still needs saving, and the user is told why
			javax.swing.JOptionPane.showMessageDialog(null, "The file could not be saved: " + ex);
		}
	}


	/*************************
	 *   This method handles the Save As command
	 *       
	 ********************************************/
	public void fileSaveAs(String path)
	{

		Canvas c = valnovia.getCanvas(valnovia.getActiveWindowIndex());

		// A missing ".ptj" suffix is added, so the saved file passes FileFilter when it is opened
		// again.
		if(!path.endsWith(".ptj"))
		{
			path = path + ".ptj";
		}
		c.setFilename(path);
		fileSave();

	}


	/*************************
	 *   This method handles the Save All command
	 *       
	 ********************************************/
	public void fileSaveAll()
	{
		int active = valnovia.getActiveWindowIndex();
		// Each canvas is made active in turn because getFileName and fileSaveAs act on the active
		// one. Only canvases that need saving are written.
		for (int i = 0; i < valnovia.vecOfCanvas().size(); i++)
		{
			valnovia.setActiveWindowIndex(i);
			String path = valnovia.getCanvas(i).getNeedSave() ? getFileName() : null;
			if (path != null)
				fileSaveAs(path);
		}
		// Restores the window that was active before the loop.
		valnovia.setActiveWindowIndex(active);
	}

	/*************************
	 *   This method handles the Generate command
	 *       
	 ********************************************/
	public void fileGenerate()
	{
		Generate gen = new Generate(valnovia,this);
		gen.generate();
	}


	/*************************
	 *   This method handles the Print command
	 *       
	 ********************************************/
	public void filePrint()
	{
		CanvasWindow activeCW = (valnovia.getProtoJUI()).getCanvasWindow(valnovia.getActiveWindowIndex());
		activeCW.getCanvasPage().printPage();

	}


	/*************************
	 *   This method handles the Exit command
	 *       
	 ********************************************/
	public void fileExit()
	{
		boolean isdone;
		isdone = valnovia.closePrograms();
		// The program exits only when closePrograms reports that every window has closed.
		if(isdone)
		{
			System.exit(0);
		}
	}

	/*************************
	 *   This method is meant to redraw whatever is on the active canvaswindow. 
	 *       
	 ********************************************/
	public void redrawActiveCanvasWindow()
	{
		CanvasWindow a = (valnovia.getProtoJUI()).getCanvasWindow(valnovia.getActiveWindowIndex());
		a.redrawPage();
	}

	/*************************
	 *   This method saves the state of the active canvas window
	 *       
	 ********************************************/
	public void saveActiveWindowState()
	{
		CanvasWindow a = (valnovia.getProtoJUI()).getCanvasWindow(valnovia.getActiveWindowIndex());
		a.saveCanvasState();
	}

	/*************************
	 *   This method gets the save filename for whatever canvas has focus
	 *       
	 ********************************************/
	public String getFileName()
	{
		Canvas c = valnovia.getCanvas(valnovia.getActiveWindowIndex());
		if(c.getFilename() ==  null)
		{
			ProtoJUI jd = valnovia.getProtoJUI();
			FileMenu fm = jd.getCommandsMenuUI().getFileUI().getFileMenu();
			return fm.getFileInput();
		}
		else
		{
			return c.getFilename();
		}
	}

	/*
	 * These methods are static versions of the fileNew/Save etc. These methods
	 * allow us to call the commands associated with the file menu from classes
	 * outside of the file package.
	 */

	public static void New()
	{
		file.fileNew();
	}
	public static void Open(String path)
	{
		file.fileOpen(path);
	}
	public static void Import(String path)
	{
		file.fileImport(path);
	}
	public static void Revert()
	{
		file.fileRevert();
	}
	public static void Close()
	{
		file.fileClose();
	}
	public static void CloseAll()
	{
		file.fileCloseAll();
	}
	public static void Save()
	{
		file.fileSave();
	}
	public static void SaveAs(String path)
	{
		file.fileSaveAs(path);
	}
	public static void SaveAll()
	{
		file.fileSaveAll();
	}
	public static void Generate()
	{
		file.fileGenerate();
	}
	public static void Print()
	{
		file.filePrint();
	}
	public static void Exit()
	{
		file.fileExit();
	}


	protected ValnoVia valnovia;
	protected String dir;

	protected Canvas aSavedCanvas = null;
	protected Vector allCanvases = new Vector();
	protected Vector canvasIndex = new Vector();
	protected static File file;
}
