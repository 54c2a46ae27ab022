/*
 * Holds the seven menu models (File, Edit, Tools, Structure, Style, the view menu and Help), each
 * created once in the constructor. There are no setters, so every getter returns the same instance
 * for the life of this object. ValnoVia makes one of these in its own constructor.
 */
package valnovia;

import mvp.Model;

import valnovia.edit.Edit;
import valnovia.file.File;
import valnovia.help.Help;
import valnovia.structure.Structure;
import valnovia.style.Style;
import valnovia.tools.Tools;
import valnovia.view.View;
 
/**
 * Model that groups the menu models; each is built with no view and the shared ValnoVia model.
 */
public class CommandsMenu extends Model {

	public CommandsMenu( mvp.View v, ValnoVia valnoVia ) {
		super(v);
		file = new File(null, valnoVia);
		edit = new Edit(null, valnoVia);
		tools = new Tools(null, valnoVia);
		structure = new Structure(null, valnoVia);
		style = new Style(null, valnoVia);
		// This View is valnovia.view.View, not mvp.View.
		valnoviaView = new View(null, valnoVia);
		help = new Help(null, valnoVia);
	}
	
	public File getFile() {
		return file;
	}

	public Edit getEdit() {
		return edit;
	}

	public Tools getTools() {
		return tools;
	}

	public Structure getStructure() {
		return structure;
	}

	public Style getStyle() {
		return style;
	}

	public View getValnoViaView() {
		return valnoviaView;
	}
	
	public Help getHelp() {
		return help;
	}

	protected File file;
	protected Edit edit;
	protected Tools tools;
	protected Structure structure;
	protected Style style;
	protected View valnoviaView;
	protected Help help;	
}
