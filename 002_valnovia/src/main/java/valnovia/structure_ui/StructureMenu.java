/*
 * Builds the "Structure" pulldown menu and connects each entry to one Structure operation. The
 * constructor creates the move, rotate and scale dialogs once, and compose then fills a new JMenu
 * in a fixed order through the add helpers. Most entries call the structure directly. Move, Scale
 * and Rotate open their dialogs, and the dialogs reach the structure through getStructure.
 */
package valnovia.structure_ui;

import valnovia.structure.Structure;

/**
 * The StructureMenu view represents the "Structure" pulldown menu on the main
 * menu bar
 **/

public class StructureMenu extends mvp.View {

    /**
     * The three dialogs receive this menu, not the structure, so their OK handlers look up the
     * structure through getStructure each time they run.
     */
    public StructureMenu(mvp.Screen screen, Structure structure,
	    StructureUI structureUI) {
	// The superclass is given the same structure. A separate, typed reference is also kept so that
	// the listeners can call Structure methods without casting.
	super(screen, structure);
	this.structure = structure;

	rotateDialog = new RotateDialog(this);
	moveDialog = new MoveDialog(this);
	scaleDialog = new ScaleDialog(this);
    }

    /**
     * Each call replaces the inherited widget with a new JMenu. Every add helper casts widget to
     * JMenu, so those helpers depend on the assignment below having already run. The order of the
     * calls is the order of the menu, and the three separators split it into four groups.
     */
    @Override
    public java.awt.Component compose() {
	widget = new javax.swing.JMenu("Structure");

	addGroup();
	addUnGroup();
	addReGroup();
	addSeparator();
	addFlipHorizontal();
	addFlipVertical();
	addRotate90Clockwise();
	addRotate90CounterClockwise();
	addSeparator();
	addTransform();
	addArrange();
	addAlign();
	addSeparator();
	addNumberOfDrawings();
	addNumberOfComponents();

	return widget;
    }

    /**
     * The entry takes no input; the listener forwards straight to structureGroup. Swing fires it
     * on the event thread when the item is chosen.
     */
    protected void addGroup() {

	javax.swing.JMenuItem groupMenuItem = ((javax.swing.JMenu) widget)
		.add(new javax.swing.JMenuItem("Group"));
	groupMenuItem.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent e) {
		structure.structureGroup();
	    }
	});
    }

    /**
     * Like Group, this passes no arguments, so whatever is ungrouped is decided entirely inside
     * Structure.
     */
    protected void addUnGroup() {

	javax.swing.JMenuItem unGroupMenuItem = ((javax.swing.JMenu) widget)
		.add(new javax.swing.JMenuItem("UnGroup"));
	unGroupMenuItem.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent e) {
		structure.structureUnGroup();
	    }
	});
    }

    /**
     * The entry forwards to structureReGroup with no input from the menu.
     */
    protected void addReGroup() {

	javax.swing.JMenuItem reGroupMenuItem = ((javax.swing.JMenu) widget)
		.add(new javax.swing.JMenuItem("ReGroup"));
	reGroupMenuItem
		.addActionListener(new java.awt.event.ActionListener() {
		    public void actionPerformed(java.awt.event.ActionEvent e) {
			structure.structureReGroup();
		    }
		});
    }

    /**
     * The entry is a one-step forward to the structure, with no dialog and no arguments.
     */
    protected void addFlipHorizontal() {

	javax.swing.JMenuItem flipHMenuItem = ((javax.swing.JMenu) widget)
		.add(new javax.swing.JMenuItem("Flip Horizontal"));
	flipHMenuItem.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent e) {
		structure.structureFlipHorizontal();
	    }
	});
    }

    /**
     * This mirrors Flip Horizontal and forwards to structureFlipVertical.
     */
    protected void addFlipVertical() {

	javax.swing.JMenuItem flipVMenuItem = ((javax.swing.JMenu) widget)
		.add(new javax.swing.JMenuItem("Flip Vertical"));
	flipVMenuItem.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent e) {
		structure.structureFlipVertical();
	    }
	});
    }

    /**
     * This is a fixed quarter turn with no input. For any other angle, the Rotate dialog under
     * Transform passes a typed degree value instead.
     */
    protected void addRotate90Clockwise() {

	javax.swing.JMenuItem rotate90CwMenuItem = ((javax.swing.JMenu) widget)
		.add(new javax.swing.JMenuItem("Rotate 90 Clockwise"));
	rotate90CwMenuItem
		.addActionListener(new java.awt.event.ActionListener() {
		    public void actionPerformed(java.awt.event.ActionEvent e) {
			structure.structureRotate90Clockwise();
		    }
		});
    }

    /**
     * This is a fixed quarter turn the other way, and it also takes no arguments.
     */
    protected void addRotate90CounterClockwise() {

	javax.swing.JMenuItem rotate90CCwMenuItem = ((javax.swing.JMenu) widget)
		.add(new javax.swing.JMenuItem("Rotate 90 CounterClockwise"));
	rotate90CCwMenuItem
		.addActionListener(new java.awt.event.ActionListener() {
		    public void actionPerformed(java.awt.event.ActionEvent e) {
			structure.structureRotate90CounterClockwise();
		    }
		});
    }

    /**
     * Builds the Transform submenu with five items. Move, Scale and Rotate show the dialogs made
     * in the constructor, and the dialogs gather numbers before they call the structure. Stretch
     * and Reshape call the structure at once, with no arguments.
     */
    protected void addTransform() {

	javax.swing.JMenu transform = new javax.swing.JMenu("Transform");
	javax.swing.JMenuItem move = new javax.swing.JMenuItem("Move ...");
	javax.swing.JMenuItem stretch = new javax.swing.JMenuItem(
		"Stretch ...");
	javax.swing.JMenuItem scale = new javax.swing.JMenuItem("Scale ...");
	javax.swing.JMenuItem rotate = new javax.swing.JMenuItem("Rotate ...");
	javax.swing.JMenuItem reshape = new javax.swing.JMenuItem(
		"Reshape ...");

	transform.add(move);
	transform.add(stretch);
	transform.add(scale);
	transform.add(rotate);
	transform.add(reshape);

	((javax.swing.JMenu) widget).add(transform);

	move.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent e) {
		// The same MoveDialog instance is shown on every choice, so its fields still hold the last
		// values typed.
		moveDialog.show();
	    }
	});

	stretch.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent e) {
		// No dialog is used here; the structure receives no parameters from the menu.
		structure.structureTransformStretch();
	    }
	});

	scale.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent e) {
		// The reused ScaleDialog opens with whatever its fields held after the last OK.
		scaleDialog.show();
	    }
	});

	rotate.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent e) {
		// RotateDialog does the parsing; an empty field sends 0 degrees.
		rotateDialog.show();
	    }
	});

	reshape.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent e) {
		// Like Stretch, this calls the structure directly with no input.
		structure.structureTransformReshape();
	    }
	});
    }

    /**
     * Builds the Arrange submenu with four stacking-order items. Each item maps to exactly one
     * Structure call with no arguments, and the items appear in the order they are added.
     */
    protected void addArrange() {

	javax.swing.JMenu arrange = new javax.swing.JMenu("Arrange");
	javax.swing.JMenuItem bringToFront = new javax.swing.JMenuItem(
		"Bring To Front");
	javax.swing.JMenuItem bringForward = new javax.swing.JMenuItem(
		"Bring Forward");
	javax.swing.JMenuItem sendBack = new javax.swing.JMenuItem(
		"Send Back");
	javax.swing.JMenuItem sendToBack = new javax.swing.JMenuItem(
		"Send To Back");

	arrange.add(bringToFront);
	arrange.add(bringForward);
	arrange.add(sendBack);
	arrange.add(sendToBack);

	((javax.swing.JMenu) widget).add(arrange);

	bringToFront.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent e) {
		structure.structureArrangeBringToFront();
	    }
	});

	bringForward.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent e) {
		structure.structureArrangeBringForward();
	    }
	});

	sendBack.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent e) {
		structure.structureArrangeSendBack();
	    }
	});

	sendToBack.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent e) {
		structure.structureArrangeSendToBack();
	    }
	});
    }

    /**
     * Builds the Align submenu with twelve items, in the order of the align.add calls. Each
     * listener calls a single Structure method with no arguments, so all alignment logic,
     * including Align To Grid, lives in Structure.
     */
    protected void addAlign() {

	// Align

	javax.swing.JMenu align = new javax.swing.JMenu("Align");
	javax.swing.JMenuItem leftSides = new javax.swing.JMenuItem(
		"Left Sides");
	javax.swing.JMenuItem rightSides = new javax.swing.JMenuItem(
		"Right Sides");
	javax.swing.JMenuItem bottoms = new javax.swing.JMenuItem("Bottoms");
	javax.swing.JMenuItem tops = new javax.swing.JMenuItem("Tops");
	javax.swing.JMenuItem verticalCenters = new javax.swing.JMenuItem(
		"Vertical Centers");
	javax.swing.JMenuItem horizontalCenters = new javax.swing.JMenuItem(
		"Horizontal Centers");
	javax.swing.JMenuItem centers = new javax.swing.JMenuItem("Centers");
	javax.swing.JMenuItem leftToRight = new javax.swing.JMenuItem(
		"Left To Right");
	javax.swing.JMenuItem rightToLeft = new javax.swing.JMenuItem(
		"Right To Left");
	javax.swing.JMenuItem bottomToTop = new javax.swing.JMenuItem(
		"Bottom To Top");
	javax.swing.JMenuItem topToBottom = new javax.swing.JMenuItem(
		"Top To Bottom");
	javax.swing.JMenuItem alignToGrid = new javax.swing.JMenuItem(
		"Align To Grid");

	align.add(leftSides);
	align.add(rightSides);
	align.add(bottoms);
	align.add(tops);
	align.add(verticalCenters);
	align.add(horizontalCenters);
	align.add(centers);
	align.add(leftToRight);
	align.add(rightToLeft);
	align.add(bottomToTop);
	align.add(topToBottom);
	align.add(alignToGrid);

	((javax.swing.JMenu) widget).add(align);

	// Each listener below follows the same pattern: one item, one argument-free structureAlign
	// call.
	leftSides.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent e) {
		structure.structureAlignLeftSides();
	    }
	});

	rightSides.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent e) {
		structure.structureAlignRightSides();
	    }
	});

	bottoms.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent e) {
		structure.structureAlignBottoms();
	    }
	});

	tops.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent e) {
		structure.structureAlignTops();
	    }
	});

	verticalCenters.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent e) {
		structure.structureAlignVerticalCenters();
	    }
	});

	horizontalCenters
		.addActionListener(new java.awt.event.ActionListener() {
		    public void actionPerformed(java.awt.event.ActionEvent e) {
			structure.structureAlignHorizontalCenters();
		    }
		});

	centers.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent e) {
		structure.structureAlignCenters();
	    }
	});

	leftToRight.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent e) {
		structure.structureAlignLeftToRight();
	    }
	});

	rightToLeft.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent e) {
		structure.structureAlignRightToLeft();
	    }
	});

	bottomToTop.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent e) {
		structure.structureAlignBottomToTop();
	    }
	});

	topToBottom.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent e) {
		structure.structureAlignTopToBottom();
	    }
	});

	// This item comes after a separator-free run of eleven edge and direction entries, and it
	// forwards to structureAlignToGrid.
	alignToGrid.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent e) {
		structure.structureAlignToGrid();
	    }
	});
    }

    /**
     * The menu reads no count itself; the listener only asks the structure, which takes care of
     * reporting the number.
     */
    protected void addNumberOfDrawings() {

	javax.swing.JMenuItem nGraphicsMenuItem = ((javax.swing.JMenu) widget)
		.add(new javax.swing.JMenuItem("Number Of Drawings"));
	nGraphicsMenuItem
		.addActionListener(new java.awt.event.ActionListener() {
		    public void actionPerformed(java.awt.event.ActionEvent e) {
			structure.structureNumberOfDrawings();
		    }
		});
    }

    /**
     * This works like Number Of Drawings, but forwards to structureNumberOfComponents.
     */
    protected void addNumberOfComponents() {

	javax.swing.JMenuItem nComponentsMenuItem = ((javax.swing.JMenu) widget)
		.add(new javax.swing.JMenuItem("Number Of Components"));
	nComponentsMenuItem
		.addActionListener(new java.awt.event.ActionListener() {
		    public void actionPerformed(java.awt.event.ActionEvent e) {
			structure.structureNumberOfComponents();
		    }
		});
    }

    /**
     * Adds a divider line to the current menu. It must run after compose has assigned widget.
     */
    protected void addSeparator() {

	((javax.swing.JMenu) widget).addSeparator();
    }

    /**
     * The three transform dialogs call this from okButton to reach the structure they act on.
     */
    public Structure getStructure() {
	return structure;
    }

    /**
     * This is the same object that was passed to the superclass constructor; it is set once and
     * never replaced.
     */
    protected Structure structure;
    /**
     * The three dialogs are created once in the constructor and are shown again on each menu
     * choice, never rebuilt.
     */
    protected RotateDialog rotateDialog;
    protected MoveDialog moveDialog;
    protected ScaleDialog scaleDialog;
}
