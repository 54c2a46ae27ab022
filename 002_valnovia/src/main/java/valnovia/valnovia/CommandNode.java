/*
 * Node of CommandList's doubly linked undo and redo list. type picks the action, and the four
 * lists hold the affected objects and the values swapped back and forth on each undo or redo.
 */
package valnovia.valnovia;

import java.util.Vector;

import javax.swing.JFileChooser;

import valnovia.file.FileFilter;

public class CommandNode {
	public CommandNode(int type, Vector gObjectList, Vector pList, Vector cList, Vector bList, CommandNode next, CommandNode prev) {
		this.type  = type;
		this.gObjectList = gObjectList;
		this.pList = pList;
		this.cList = cList;
		this.bList = bList;
		this.next  = next;
		this.prev = prev;
	}
	
	// gObjectList is a Vector holding the data the command acts on
	protected Object gObjectList;
	/**
	 * 0 in the header and placeholder nodes; CommandList acts on 1 to 10 and ignores any other
	 * value.
	 */
	protected int type;
	protected Object pList;
	protected Object cList;
	protected Object bList;
	protected CommandNode next;
	protected CommandNode prev;
	protected int activeIndex = -1;
	protected boolean controlDown = false;	
	protected JFileChooser fileChooser;
	protected FileFilter fileFilter;
}
