package valnovia.structure_ui;

import valnovia.structure.Structure;

/**
 * The StructureUI view represents the "Structure" menu on the main menu bar
 **/

public class StructureUI extends mvp.View {

    /**
     * Delegates all menu building to a StructureMenu that shares this screen and structure.
     */
    public StructureUI(mvp.Screen screen, Structure structure) {
	super(screen, structure);
	this.structureMenu = new StructureMenu(screen, structure, this);
    }

    @Override
    public java.awt.Component compose() {
	// Returns a freshly composed JMenu on every call.
	return structureMenu.compose();
    }

    protected StructureMenu structureMenu;
}
