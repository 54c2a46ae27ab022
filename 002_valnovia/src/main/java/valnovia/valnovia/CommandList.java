package valnovia.valnovia;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

import valnovia.drawing.GraphicObject;
import valnovia.drawing.TextObject;

/**
 * Undo and redo history as a doubly linked list of CommandNodes; header is a marker before the
 * first command and current is the last applied one.
 */
public class CommandList {
	
	// Constructor to give access to valnoVia     
	public CommandList(ValnoVia valnoVia, Canvas canvas) {
		this.canvas = canvas;
		valnovia = valnoVia;
	}
	
	// insertCommand appends a new command node after the current node
	// and makes it the current one.
	public void insertCommand(int type, Vector gObjectList, Vector pointsList, Vector brushList,
			Vector colorList) {
		
		// Any nodes after current are dropped from the list, because current.next is overwritten
		// and redo is disabled.
		newNode = new CommandNode(type, gObjectList, pointsList, brushList, colorList, null, null);
		nodeCount++;
		current.next = newNode;
		newNode.prev = current;
		current = newNode;
		undo  = true;
		redo  = false;
		// Trims the oldest nodes once the count passes maxNodeCount.
		resetHeader();
	}

	// Undo operation - after undo set current back.
	public void undoCommand() {

		if(undo) {
			int commandType = current.type;
			System.out.println("type = " + commandType);
			// Types: 1 points, 2 color, 3 brush, 4 created graphic, 5 background color, 6
			// selection, 7 pattern, 8 font, 9 text size, 10 style. An unknown type does nothing
			// and current stays where it is.
			switch (commandType) {
			case 1: 
				resetPoints((Vector)current.gObjectList, (Vector)current.pList);
				moveCurrentBack();
				break;
			case 2:
				resetColor((Vector)current.gObjectList, (Vector)current.cList);
				moveCurrentBack();
				break;
			case 3:
				resetBrush((Vector)current.gObjectList, (Vector)current.bList);
				moveCurrentBack();
				break;
			case 4:
				removeGraphic((Vector)current.gObjectList);
				moveCurrentBack();				
				break;
			case 5:
				resetBackColor((Vector)current.gObjectList, (Vector)current.cList);
				moveCurrentBack();
				break;
			case 6:
				removeSelection((Vector)current.gObjectList);
				moveCurrentBack();
				break;
			case 7:
				resetPattern((Vector)current.gObjectList, (Vector)current.pList, (Vector)current.cList);
				moveCurrentBack();
				break;
			case 8:
				resetTextFont((Vector)current.gObjectList, (Vector)current.pList);
				moveCurrentBack();
				break;
			case 9:
				resetTextSize((Vector)current.gObjectList, (Vector)current.pList, (Vector)current.cList);
				moveCurrentBack();
				break;
			case 10:
				resetTextStyle((Vector)current.gObjectList, (Vector)current.pList);
				moveCurrentBack();
				break;
			}			
		}
	}

	/**
	 * Steps current back one node after an undo and enables Redo; reaching the header disables
	 * Undo.
	 */
	public void moveCurrentBack() {
		//  activate the Redo menu item in CommandsMenu
		valnovia.getProtoJUI().getCommandsMenuUI().getEditUI().getEditMenu().setRedoActive(true);	
		redo = true;
		nodeCount--;
		
		if(current.prev == header) {
			System.out.println("got current = header");
			//deactivate undo
			valnovia.getProtoJUI().getCommandsMenuUI().getEditUI().getEditMenu().setUndoActive(false);
			current = header;
			undo = false;
		} else {
			current = current.prev;
		}
	}
	/**
	 * Steps current forward for a redo; at the end of the list it disables Redo and current stays
	 * put.
	 */
	public void moveCurrentForward() {
		
		// if at end of list then make redo inactive
		if(current.next == null) { 
			
			//inactivate Redo menu item
			valnovia.getProtoJUI().getCommandsMenuUI().getEditUI().getEditMenu().setRedoActive(false);	
			redo = false;
		} else {			
			// enable undo again since it may have been disabled
			// by undoCommand when it hit the header node
				current = current.next;
				// Undo is enabled again because it may have been turned off when undo reached the
				// header.
				undo = true;
				//activate the undo menu item in CommandsMenu
				valnovia.getProtoJUI().getCommandsMenuUI().getEditUI().getEditMenu().setUndoActive(true);	
				nodeCount++;
		}
	}
		/**
		 * After a redo, Redo is turned off if no later node is left.
		 */
		public void checkRedoStatus() {
			
			// if at end of list then make redo inactive
			if(current.next == null) { 
			
				//inactivate Redo menu item
				valnovia.getProtoJUI().getCommandsMenuUI().getEditUI().getEditMenu().setRedoActive(false);	
				redo = false;
			}
		}

	
	// redoCommand - before redo set current to next node.
	public void redoCommand() {
		// Moves first, so the switch below acts on the node being redone.
		moveCurrentForward();
		
		// Redo is false when moveCurrentForward found no next node, and then nothing is reapplied.
		if(redo) {		
			int commandType = current.type;
			switch (commandType) {
			case 1: 
				resetPoints((Vector)current.gObjectList, (Vector)current.pList);
				checkRedoStatus();
				break;
			case 2:
				resetColor((Vector)current.gObjectList, (Vector)current.cList);
				checkRedoStatus();
				break;
			case 3:
				resetBrush((Vector)current.gObjectList, (Vector)current.bList);
				checkRedoStatus();
				break;
			case 4:
				addGraphic((Vector)current.gObjectList);
				checkRedoStatus();				
				break;
			case 5:
				resetBackColor((Vector)current.gObjectList, (Vector)current.cList);				
				checkRedoStatus();
				break;
			case 6:
				restoreSelection((Vector)current.gObjectList);
				checkRedoStatus();
				break;
			case 7:
				resetPattern((Vector)current.gObjectList, (Vector)current.pList, (Vector)current.cList);
				checkRedoStatus();
				break;
			case 8:
				resetTextFont((Vector)current.gObjectList, (Vector)current.pList);
				checkRedoStatus();
				break;
			case 9:
				resetTextSize((Vector)current.gObjectList, (Vector)current.pList, (Vector)current.cList);
				checkRedoStatus();
				break;
			case 10:
				resetTextStyle((Vector)current.gObjectList, (Vector)current.pList);
				checkRedoStatus();
				break;
			}						
		} 
	}
	
	/**
	 * For type 6, element 0 holds the selection to restore on undo and element 1 the one to
	 * restore on redo.
	 */
	public void removeSelection(Vector gList) {
		canvas.setSelectedGraphics((Vector)gList.elementAt(0));
	}
	
	public void restoreSelection(Vector gList) {
		canvas.setSelectedGraphics((Vector)gList.elementAt(1));
	}
	
	// Undo or redo point changes
	// this resets the points to the previous (for undo)
	// or next (for redo) points in the command list
	public void resetPoints(Vector gList, Vector newPoints) {
		
		// Each reset method swaps values: it applies the stored value and writes the object's old
		// value back into the same slot, so one node serves both undo and redo. Example: a color
		// red changed to blue stores red; undo sets red and stores blue.
		Vector pList = newPoints;
		
		// gList and the value lists must be the same length and in the same order.
		for(int i = 0; i < gList.size(); i++) {
			gObject = (GraphicObject)gList.elementAt(i);
			originalPoints = gObject.getControlPoints();
			gObject.setNewControlPoints((Vector)pList.elementAt(i));
			gObject.setShape();
			// reset the original point to the p vector
			pList.setElementAt(originalPoints, i);
			// set the pList with the original point data in it's prev or next node
			current.pList = pList;
		}
	}
	
	// Undo or redo color changes
	public void resetColor(Vector gList, Vector cList) {
		
		for(int i = 0; i < gList.size(); i++) {
			gObject = (GraphicObject)gList.elementAt(i);
			originalColor = gObject.getColor();
			gObject.setColor((Color)cList.elementAt(i));			
			// reset the original color to the c vector
			cList.setElementAt(originalColor, i);
			// set the cList with the original color data in it's prev or next node
			current.cList = cList;
		}
	}
	
	// Undo or redo background color changes
	public void resetBackColor(Vector gList, Vector cList) {
		
		for(int i = 0; i < gList.size(); i++) {
			gObject = (GraphicObject)gList.elementAt(i);
			originalColor = gObject.getBackgroundColor();
			gObject.setBackgroundColor((Color)cList.elementAt(i));		
			// reset the original color to the c vector
			cList.setElementAt(originalColor, i);
			// set the cList with the original color data in it's prev or next node
			current.cList = cList;
		}
	}
		
	// Undo or redo brush changes
	public void resetBrush(Vector gList, Vector bList) {
		
		for(int i = 0; i < gList.size(); i++) {
			gObject = (GraphicObject)gList.elementAt(i);
			originalBrush = gObject.getStroke();
			gObject.setStroke((BasicStroke)bList.elementAt(i));			
			// reset the original brush to bList
			bList.setElementAt(originalBrush, i);
			// set the bList with the original brush data in it's prev or next node
			current.bList = bList;
		}
	}
	// Undo or redo pattern changes
	public void resetPattern(Vector gList, Vector pList, Vector bList) {
		
		// pList holds paints and bList holds Integer fill patterns; both are swapped for each
		// object.
		for(int i = 0; i < gList.size(); i++) {
			gObject = (GraphicObject)gList.elementAt(i);
			originalPaint = gObject.getPaint();
			gObject.setPaint((Vector)pList.elementAt(i));			
			// reset the original paint to pList
			pList.setElementAt(originalPaint, i);
			// set the pList with the original paint data in it's prev or next node
			current.pList = pList;
			originalFillPattern = gObject.getPattern();
			gObject.setFillPattern(((Integer)bList.elementAt(i)).intValue());			
			// reset the original fill pattern to bList
			bList.setElementAt(new Integer(originalFillPattern), i);
			// set the bList with the original fill pattern in it's prev or next node
			current.bList = bList;
		}
	}
	
	// Undo or redo text font changes
	public void resetTextFont(Vector gList, Vector cList) {
		
		// Font data is kept in the node's pList slot, which is why cList is written back to
		// current.pList.
		for(int i = 0; i < gList.size(); i++) {
			gObject = (TextObject)gList.elementAt(i);
			Font originalText = ((TextObject)gObject).getFont();
			((TextObject)gObject).setFont((Font)cList.elementAt(i));			
			// reset the original font to cList
			cList.setElementAt(originalText, i);
			// set the pList with the original font data in it's prev or next node
			current.pList = cList;
		}
	}

	// Undo or redo text size changes
	public void resetTextSize(Vector gList, Vector pList, Vector cList) {
		
		// pList holds sizes and cList holds size IDs, swapped together for each object.
		for(int i = 0; i < gList.size(); i++) {
			gObject = (TextObject)gList.elementAt(i);
			int originalTextSize = ((TextObject)gObject).getFontSize();
			int originalTextSizeID = ((TextObject)gObject).getFontSizeID();
			((TextObject)gObject).setFontSize(((Integer)pList.elementAt(i)).intValue(),((Integer)cList.elementAt(i)).intValue());			
			// reset the original size and size ID
			pList.setElementAt(new Integer(originalTextSize), i);
			cList.setElementAt(new Integer(originalTextSizeID), i);			
			// set the cList and the pList
			current.cList = cList;
			current.pList = pList;
		}
	}
	
	// Undo or redo text styles changes
	public void resetTextStyle(Vector gList, Vector pList) {
		
		for(int i = 0; i < gList.size(); i++) {
			gObject = (TextObject)gList.elementAt(i);
			int originalTextStyle = ((TextObject)gObject).getFontStyle();
			((TextObject)gObject).setFontStyle(((Integer)pList.elementAt(i)).intValue());			
			// reset the original style to pList
			pList.setElementAt(new Integer(originalTextStyle), i);
			// set the pList with the original style data in it's prev or next node
			current.pList = pList;
		}
	}
	
	// Undo the creation of a graphic
	public void removeGraphic(Vector gList) {
		
		// Element 0 is the graphic's index in the canvas; the removed object is appended as
		// element 1 for addGraphic.
		int i = ((Integer)gList.elementAt(0)).intValue();
		System.out.println("remove " + i);
		gObject = canvas.getGraphic(i);
		canvas.removeGraphicObject(i);
		// keep the removed graphic so that redo can add it back
		gList.add(gObject);
		current.gObjectList = gList;
	}
	
	// Redo the creation of a graphic
	public void addGraphic(Vector gList) {

		// Puts the graphic stored by removeGraphic back at its original index.
		int i = ((Integer)gList.elementAt(0)).intValue();
		gObject = (GraphicObject)gList.elementAt(1);
		canvas.addGraphicObject(gObject, i);
	}
	
	public void setMaxNodeCount(int newCount) {
		maxNodeCount = newCount;
		resetHeader();
	}
	/**
	 * Drops the oldest commands by moving header forward once nodeCount exceeds maxNodeCount.
	 */
	public void resetHeader() {
		if(nodeCount > maxNodeCount) {
			// The oldest node past the limit becomes the new header marker, one step a node.
			int moveHeader = nodeCount - maxNodeCount;
			
			for(int i = 0; i < moveHeader; i++) {
				header = header.next;
			}
			header.prev = null;
			nodeCount = maxNodeCount;
		}
	}
	// -----------------------------------------------------------
	// Nodes of the linked list of commands.
	CommandNode header = new CommandNode(0, null, null, null, null, null, null);
	CommandNode current = header;
	CommandNode end = new CommandNode(0, null, null, null, null, null, null);;
	CommandNode newNode = new CommandNode(0, null, null, null, null, null, null);;	
	int nodeCount = 0;
	int maxNodeCount = 25;
	boolean setEndNode = false;
	boolean undo = false;
	boolean redo = true;
	Color originalColor;
	BasicStroke originalBrush;
	Vector originalPoints;
	GraphicObject gObject;
	protected Canvas canvas;
	protected ValnoVia valnovia;
	Vector originalPaint;
	int originalFillPattern = 0;
}
