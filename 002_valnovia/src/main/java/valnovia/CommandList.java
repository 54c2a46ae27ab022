/*
 * Keeps an undo and redo history for one canvas as a doubly linked chain of CommandNode objects
 * behind a sentinel header, with current pointing at the last command still applied. insertCommand
 * links a new node after current, undoCommand reverses current and steps back, and redoCommand
 * steps forward and reapplies it. Each reset method swaps values: it puts the stored values onto
 * the objects and stores their present values in the same slots, so one node serves both undo and
 * redo. Along the way it turns the Edit menu's undo and redo items on and off through the owning
 * ValnoVia.
 */
package valnovia;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.util.Vector;

import valnovia.drawing.GraphicObject;
import valnovia.drawing.TextObject;

public class CommandList {
	
	protected ValnoVia valnovia;

	public CommandList( ValnoVia valnovia, Canvas canvas ) {
		super();
		
		this.canvas = canvas;
		this.valnovia = valnovia;
	}
	
	// takes in a type and a list of shape objects, and a list of the points
	// whose color, brush, or shape change is to be undone
	public void insertCommand(int type, Vector gObjectList, Vector pointsList, Vector brushList, Vector colorList) {
		// The node is linked after current, so any nodes beyond current left by earlier undos drop
		// out of the chain and can no longer be redone.
		newNode = new CommandNode(type, gObjectList, pointsList, brushList, colorList, null, null);  
		nodeCount++;
		
		current.next = newNode;
		newNode.prev = current;
	  	current = newNode;
	  	// A fresh command can be undone but leaves nothing to redo; the Edit menu items are not
	  	// changed here.
	  	undo = true;
	  	redo = false;

	  	resetHeader();
	}

	// pop the command off the stack if we have not gone to the head and reverse its actions
	public void undoCommand(){
		// undo turns false once the chain is walked back to the header, so the sentinel is never
		// undone. A type outside 1 to 10 matches no case and leaves current where it is.
		if (undo){
						
			int commandType = current.type;
			System.out.println("type = " + commandType);
	
			switch(commandType){
			case 1:
				resetPoints((Vector) current.gObjectList, (Vector) current.pList);
				moveCurrentBack();
				break;
			case 2:	
				resetColor((Vector) current.gObjectList, (Vector) current.cList);
				moveCurrentBack();
				break;
			case 3:	
				resetBrush((Vector) current.gObjectList, (Vector) current.bList);
				moveCurrentBack();
				break;
			// Type 4 is undone by taking the graphic out of the canvas, and its redo puts it back.
			case 4:
				removeGraphic((Vector) current.gObjectList);
				moveCurrentBack();
				break;
			case 5:
				resetBackColor((Vector) current.gObjectList, (Vector) current.cList);
				moveCurrentBack();
				break;
			case 6:
				removeSelection((Vector) current.gObjectList);
				moveCurrentBack();
				break;
			case 7:
				resetPattern((Vector) current.gObjectList, (Vector)current.pList, (Vector)current.cList);
				moveCurrentBack();
				break;
			case 8:
				resetTextFont((Vector) current.gObjectList, (Vector)current.pList);
				moveCurrentBack();
				break;
			case 9:
				resetTextSize((Vector) current.gObjectList, (Vector)current.pList, (Vector)current.cList);
				moveCurrentBack();
				break;
			case 10:
				resetTextStyle((Vector) current.gObjectList, (Vector)current.pList);
				moveCurrentBack();
				break;
			}
		}
	}

	/**
	 * Runs after the current node has been reversed. current moves to the previous node, and when
	 * that node is the header, undo is also switched off.
	 */
	public void moveCurrentBack(){
		// since we've just undone a command, it is now redo-able
		valnovia.getProtoJUI().getCommandsMenuUI().getEditUI().getEditMenu().setRedoActive(true);
		redo = true;
		// nodeCount counts the commands still applied: it rises on insert and redo and falls on
		// undo.
		nodeCount--;
		// check to see if we have undone all of the commands we can
		if (current.prev == header){
			System.out.println("got current = header");
			valnovia.getProtoJUI().getCommandsMenuUI().getEditUI().getEditMenu().setUndoActive(false);
			current = header;
			undo = false;
		}else
			current = current.prev;
	}

	/**
	 * When there is no next node, nothing moves and redo turns false, which makes redoCommand skip
	 * its switch.
	 */
	public void moveCurrentForward(){
		// check to see if we can actually redo this command
		if (current.next == null){
			valnovia.getProtoJUI().getCommandsMenuUI().getEditUI().getEditMenu().setRedoActive(false);
			redo = false;
		}else{
			current = current.next; 
			undo = true;
			valnovia.getProtoJUI().getCommandsMenuUI().getEditUI().getEditMenu().setUndoActive(true);
			nodeCount++;
		}
	}

	public void checkRedoStatus(){
		// check to see if the redo was the last possible redo and if it was, set redo to false
		if (current.next == null){
			valnovia.getProtoJUI().getCommandsMenuUI().getEditUI().getEditMenu().setRedoActive(false);
			redo = false;
		}
	}
	
	public void redoCommand(){
		// current must move before the switch, since redo reapplies the node just past the last
		// applied one.
		moveCurrentForward();
		if (redo){
			int commandType = current.type;
	
			switch(commandType){
	
			case 1:
				resetPoints((Vector) current.gObjectList, (Vector) current.pList);
				checkRedoStatus();
				break;
			case 2:	
				resetColor((Vector) current.gObjectList, (Vector) current.cList);
				checkRedoStatus();
				break;
			case 3:	
				resetBrush((Vector) current.gObjectList, (Vector) current.bList);
				checkRedoStatus();
				break;
			case 4:
				addGraphic((Vector) current.gObjectList);
				checkRedoStatus();
				break;
			case 5:
				resetBackColor((Vector) current.gObjectList, (Vector) current.cList);
				checkRedoStatus();
				break;
			case 6:
				restoreSelection((Vector) current.gObjectList);
				checkRedoStatus();
				break;
			case 7:
				resetPattern((Vector) current.gObjectList, (Vector) current.pList, (Vector)current.cList);
				checkRedoStatus();
				break;
			case 8:
				resetTextFont((Vector) current.gObjectList, (Vector)current.pList);
				checkRedoStatus();
				break;
			case 9:
				resetTextSize((Vector) current.gObjectList, (Vector)current.pList, (Vector)current.cList);
				checkRedoStatus();
				break;
			case 10:
				resetTextStyle((Vector) current.gObjectList, (Vector)current.pList);
				checkRedoStatus();
				break;
			}
		}
	}
	
	//-------------------------------- Undo of a actions -------------------------------------------
	
	// unmake last selection
	public void removeSelection(Vector gList) {
		// Index 0 holds the selection to go back to on undo, and index 1 holds the one
		// restoreSelection sets on redo.
		canvas.setSelectedGraphics((Vector) gList.elementAt(0));
	}

	// undo of removing selections
	public void restoreSelection(Vector gList) {
		canvas.setSelectedGraphics((Vector) gList.elementAt(1));
	}
	
	// reset control points of shape
	public void resetPoints(Vector gList, Vector points) {
		Vector pList = points;
		
		// Each value list needs an entry for every index of gList, because entry i belongs to the
		// i-th object.
		for (int i=0; i<gList.size();i++) {
			gObject = (GraphicObject) gList.elementAt(i);
			originalPoints = gObject.getControlPoints();
			
			gObject.setNewControlPoints((Vector)pList.elementAt(i) );
			gObject.setShape();
			pList.setElementAt(originalPoints,i);
			current.pList = pList;
		}
	}
	
	// reset color of shape
	public void resetColor(Vector gList, Vector cList) {
		for (int i=0; i<gList.size();i++) {
			gObject = (GraphicObject) gList.elementAt(i);
			originalColor = gObject.getColor();
			// For example, with the list holding red and the object blue, undo makes the object
			// red and leaves blue in the list, and a later redo swaps them back.
			gObject.setColor((Color)cList.elementAt(i) );
			cList.setElementAt(originalColor,i);
			current.cList = cList;
		}
	}
	
	// reset background color of shape
	public void resetBackColor(Vector gList, Vector cList) {
		for (int i=0; i<gList.size();i++) {
			gObject = (GraphicObject) gList.elementAt(i);
			originalColor = gObject.getBackgroundColor();
			gObject.setBackgroundColor((Color)cList.elementAt(i) );
			cList.setElementAt(originalColor,i);
			current.cList = cList;
		}
	}
	
	// reset brush of shape
	public void resetBrush(Vector gList, Vector bList) {
		for (int i=0; i<gList.size();i++) {
			gObject = (GraphicObject) gList.elementAt(i);
			originalBrush = gObject.getStroke();
			gObject.setStroke((BasicStroke)bList.elementAt(i));
			bList.setElementAt(originalBrush,i);
			current.bList = bList;
		}
	}
	
	// reset pattern of shape
	public void resetPattern(Vector gList, Vector pList, 
							 Vector bList) {
		// Two values are swapped per object: the paint from the second list, and the fill pattern,
		// stored as an Integer, from the third.
		for (int i=0; i<gList.size();i++) {
			gObject = (GraphicObject) gList.elementAt(i);
			originalPaint = gObject.getPaint();
			gObject.setPaint((Vector)pList.elementAt(i) );
			pList.setElementAt( originalPaint, i );
			current.pList = pList;

			originalFillPattern = gObject.getPattern();
			gObject.setFillPattern( ((Integer)bList.elementAt(i)).intValue() );
			bList.setElementAt(new Integer(originalFillPattern), i);
			current.bList = bList;
		}
	}
	
	// reset font of text
	public void resetTextFont(Vector gList, Vector cList) {
		for (int i=0; i<gList.size();i++) {
			// The cast needs every object in gList to be a TextObject.
			gObject = (TextObject) gList.elementAt(i);
			Font originalText = gObject.getFont();
			gObject.setFont( (Font) cList.elementAt(i) );
			cList.setElementAt( originalText, i );
			current.pList = cList;
		}
	}
	
	// reset text size
	public void resetTextSize(Vector gList, Vector pList, Vector cList) {
		for (int i=0; i<gList.size();i++) {
			gObject = (TextObject) gList.elementAt(i);
			int originalTextSize = gObject.getFontSize();
			int originalTextSizeID = gObject.getFontSizeID();
			// Size and size ID are swapped together, from the second and third lists, so the two
			// stay paired on undo and redo.
			gObject.setFontSize( ( (Integer) pList.elementAt(i) ).intValue(),
								 ( (Integer) cList.elementAt(i) ).intValue() );
			pList.setElementAt( new Integer(originalTextSize), i );
			cList.setElementAt( new Integer(originalTextSizeID), i );
			current.cList = cList;
			current.pList = pList;
		}
	}
	
	// reset text style
	public void resetTextStyle(Vector gList, Vector pList) {
		for (int i=0; i<gList.size();i++) {
			gObject = (TextObject) gList.elementAt(i);
			int originalTextStyle = gObject.getFontStyle();
			gObject.setFontStyle( ( (Integer) pList.elementAt(i) ).intValue() );
			pList.setElementAt( new Integer(originalTextStyle), i );
			current.pList = pList;
		}
	}
	
	// reset on delete
	public void removeGraphic(Vector gList) {
		// gList starts with one Integer, the graphic's position in the canvas. The removed object
		// is appended after it, so addGraphic can find it at index 1 and reinsert it at the same
		// position.
		int i = ((Integer)gList.elementAt(0)).intValue();
		System.out.println("remove " + i);
		gObject = canvas.getGraphic(i);
		canvas.removeGraphicObject(i);
		gList.add(gObject);
		current.gObjectList = gList;
	}
	
	// reset on add
	public void addGraphic(Vector gList) {
		int i = ((Integer)gList.elementAt(0)).intValue();
		gObject = (GraphicObject)gList.elementAt(1);
		canvas.addGraphicObject(gObject,i);
	}
	
	//-----------------------------------------------------------------------------------------------
	public void setMaxNodeCount(int newCount) {
		maxNodeCount=newCount;
		resetHeader();
	}
	
	/**
	 * Runs after every insert and whenever the limit changes, and acts only once nodeCount exceeds
	 * maxNodeCount.
	 */
	public void resetHeader() {
		if (nodeCount > maxNodeCount) {
			int moveHeader = maxNodeCount - nodeCount;
			for (int i=0; i<=moveHeader; i++) {
				header = header.next;
			}
			header.prev = null;
		}
	}
	
	/**
	 * Sentinel of type 0 with no lists; undo stops before it.
	 */
	CommandNode header = new CommandNode(0, null, null, null, null, null, null);
	CommandNode current = header;
	CommandNode end = new CommandNode(0, null, null, null, null, null, null);
	CommandNode newNode = new CommandNode(0, null, null, null, null, null, null);
	int nodeCount = 0;
	/**
	 * History limit, 25 unless setMaxNodeCount changes it.
	 */
	int maxNodeCount = 25;
	boolean setEndNode = false;
	/**
	 * Nothing can be undone at first. redo starts true, but redoCommand finds no node after the
	 * header and turns it off.
	 */
	boolean undo = false;
	boolean redo = true;
	/**
	 * Scratch fields shared by the reset methods, overwritten for each object they handle.
	 */
	Color originalColor;
	BasicStroke originalBrush;
	Vector originalPoints;
	GraphicObject gObject;
	protected Canvas canvas;
	Vector originalPaint;
	int originalFillPattern = 0;

}
