package valnovia.valnovia;

import mvp.Model;

import valnovia.edit.Edit;
import valnovia.file.File;
import valnovia.help.Help;
import valnovia.structure.Structure;
import valnovia.style.Style;
import valnovia.tools.Tools;
import valnovia.view.View;

/**
 * Owns one model for each menu group; each is built with a null view and the same ValnoVia.
 */
public class CommandsMenu extends Model {
	public CommandsMenu(mvp.View view, ValnoVia valnoVia) {
		super(view);
		
		// Sub modules
		file 	 	= new File(null, valnoVia);
		// The sub-models are created in menu order and handed out through the getters below.
		edit	 	= new Edit(null, valnoVia);
		tools		= new Tools(null, valnoVia);
		structure	= new Structure(null, valnoVia);
		style		= new Style(null, valnoVia);
		valnoviaView	= new View(null, valnoVia);
		help		= new Help(null, valnoVia);
	}
	// Access to the sub modules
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
	//------------------------- Protected ------------------------------------
	protected File file;
	protected Edit edit;
	protected Tools tools;
	protected Structure structure;
	protected Style style;
	protected View valnoviaView;
	protected Help help;

}
