/*
 * One link of CommandList's undo chain: a command type, up to four untyped payload lists that
 * CommandList casts to Vector, and next and prev links, all set by the constructor.
 */
package valnovia;

import java.util.Vector;

import javax.swing.JFileChooser;

import valnovia.file.FileFilter;

public class CommandNode {
		
	public CommandNode( int type, Vector gObjectList, Vector pList, Vector cList, Vector bList, CommandNode next, CommandNode prev ) {
	  	this.type = type;
		this.gObjectList = gObjectList;
		this.pList = pList;
		this.cList = cList;
		this.bList = bList;
		this.next = next;
		this.prev = prev;
	}
	
	protected int type;
	protected Object gObjectList;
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
