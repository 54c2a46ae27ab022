/*
 * Edits the graphics on the canvas of the active window. The edits are grouping, flipping,
 * rotating, moving, scaling, restacking, aligning and grid snapping, and it can also show counts
 * of graphics and components. Most edit methods follow one order. They ask the active CanvasWindow
 * to save its canvas state, then read the canvas's graphics Vector and the Vector of selected
 * Integer positions into it. They take the selection's union bounds from getBoundingRectangle,
 * change each selected GraphicObject, and finally redraw the window. The constructor stores the
 * instance in a static field, and the static capitalised methods forward to that instance, so one
 * instance must exist before any of them runs.
 */
package valnovia.structure;

import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.util.Vector;

import mvp.Model;
import mvp.View;

import valnovia.drawing.DrawingConstants;
import valnovia.drawing.GraphicObject;
import valnovia.valnovia.Canvas;
import valnovia.valnovia.ValnoVia;
import valnovia.valnovia_ui.CanvasWindow;
import valnovia.valnovia_ui.ProtoJUI;
import valnovia.structure_ui.NumberOfComponentsDialog;
import valnovia.structure_ui.NumberOfDrawingsDialog;

public class Structure extends Model{

	/**
	 * Application object through which every method reaches the active window index, its Canvas,
	 * the CanvasWindow UI and the drawing tools.
	 */
	protected ValnoVia valnovia;
	/**
	 * Instance that every static forwarding method acts on; it is null until a constructor runs,
	 * and each later construction replaces it.
	 */
	protected static Structure structure;

	
	/**
	 * Besides wiring the view and application, registers this object as the static target, so the
	 * static commands act on the newest instance.
	 */
	public Structure(View view, ValnoVia valnoviaApp)
	{
		super(view);
		valnovia = valnoviaApp;
		structure = this;
	}
	
	/**
	 * Hands grouping to the application as a whole; no canvas state is saved and no redraw is
	 * requested here.
	 */
	public void structureGroup()
	{
		valnovia.group();
	}
	
	public void structureUnGroup()
	{
		valnovia.ungroup();
	}
	
	/**
	 * Unlike group and ungroup, saves the canvas state and redraws here around the canvas's own
	 * regroupLast.
	 */
	public void structureReGroup()
	{
	saveActiveWindowState();
	valnovia.getCanvas(valnovia.getActiveWindowIndex()).regroupLast();
	redrawActiveCanvasWindow();
	}

	
	/**
	 * Mirrors the selection as a whole: each object is flipped, then moved so its gap to the right
	 * edge of the bounds becomes its gap to the left edge.
	 */
	public void structureFlipHorizontal()
	{
		saveActiveWindowState();
		Vector graphics = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getGraphics();
		Vector selectedIndices = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getSelectedGraphics();
		Rectangle boundingRectangle= getBoundingRectangle(graphics, selectedIndices);
		int index;
		Integer thisInteger;
		GraphicObject thisGraphicObject;
		for (index=0; index < selectedIndices.size(); index++){
			thisInteger = (Integer) selectedIndices.elementAt(index);
			thisGraphicObject = (GraphicObject) graphics.elementAt(thisInteger.intValue());
			thisGraphicObject.flipHorizontally();
			// With bounds x=10, width=100 (10..110) and a right edge of 100 as read after the
			// flip, x is 10+100-100+10 = 20, so an object 10 in from the right ends 10 in from the
			// left. The bounds were taken before any flip, so every object mirrors about the same
			// box.
			int x = boundingRectangle.x + boundingRectangle.width - thisGraphicObject.getMaxX();
			x += boundingRectangle.x;
			thisGraphicObject.setMinX(x);
		}
		redrawActiveCanvasWindow();
	}
	
	/**
	 * Vertical counterpart of the horizontal flip: with bounds y=0, height=50 and a bottom edge of
	 * 40, the new top is 0+50-40+0 = 10.
	 */
	public void structureFlipVertical()
	{
		saveActiveWindowState();
		Vector graphics = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getGraphics();
		Vector selectedIndices = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getSelectedGraphics();
		Rectangle boundingRectangle= getBoundingRectangle(graphics, selectedIndices);
		int index;
		Integer thisInteger;
		GraphicObject thisGraphicObject;
		for (index=0; index < selectedIndices.size(); index++){
			thisInteger = (Integer) selectedIndices.elementAt(index);
			thisGraphicObject = (GraphicObject) graphics.elementAt(thisInteger.intValue());
			thisGraphicObject.flipVertically();
			int y = boundingRectangle.y + boundingRectangle.height - thisGraphicObject.getMaxY();
			y += boundingRectangle.y;
			thisGraphicObject.setMinY(y);
		}
		redrawActiveCanvasWindow();
	}
	
	/**
	 * Every selected object turns about the one centre of the whole selection's bounds, not its
	 * own, so their layout rotates as a block.
	 */
	public void structureRotate90Clockwise()
	{
		saveActiveWindowState();
		Vector graphics = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getGraphics();
		Vector selectedIndices = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getSelectedGraphics();
		Rectangle bounds = getBoundingRectangle(graphics, selectedIndices);
		// getWidth()/2 is a double division, so an odd width keeps its half: width 31 at x=0 gives
		// a centre of 15.5.
		double xMid = bounds.getX() + bounds.getWidth()/2;
		double yMid = bounds.getY() + bounds.getHeight()/2;
		int index;
		Integer thisInteger;
		GraphicObject thisGraphicObject;
		
		for (index=0; index < selectedIndices.size(); index++){
			thisInteger = (Integer) selectedIndices.elementAt(index);
			thisGraphicObject = (GraphicObject) graphics.elementAt(thisInteger.intValue());
			thisGraphicObject.rotate(Math.PI/2, xMid, yMid);
		}
		redrawActiveCanvasWindow();
	}

	/**
	 * Same as the clockwise turn except the angle passed is Math.PI/-2, which is -PI/2 radians.
	 */
	public void structureRotate90CounterClockwise()
	{
		saveActiveWindowState();
		Vector graphics = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getGraphics();
		Vector selectedIndices = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getSelectedGraphics();
		Rectangle bounds = getBoundingRectangle(graphics, selectedIndices);
		double xMid = bounds.getX() + bounds.getWidth()/2;
		double yMid = bounds.getY() + bounds.getHeight()/2;
		int index;
		Integer thisInteger;
		GraphicObject thisGraphicObject;
		
		for (index=0; index < selectedIndices.size(); index++){
			thisInteger = (Integer) selectedIndices.elementAt(index);
			thisGraphicObject = (GraphicObject) graphics.elementAt(thisInteger.intValue());
			thisGraphicObject.rotate(Math.PI/-2, xMid, yMid);
		}
		redrawActiveCanvasWindow();
	}
	
	/**
	 * Shifts every selected object by the same deltas, so their spacing is kept; the deltas are
	 * used as given, with no bounds check.
	 */
	public void structureTransformMove(int deltaX, int deltaY)
	{
	saveActiveWindowState();
	Vector graphics = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getGraphics();
	Vector selectedIndices = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getSelectedGraphics();
	int index;
	Integer thisInteger;
	GraphicObject thisGraphicObject;
	for (index=0; index < selectedIndices.size(); index++){
		thisInteger = (Integer) selectedIndices.elementAt(index);
		thisGraphicObject = (GraphicObject) graphics.elementAt(thisInteger.intValue());
		thisGraphicObject.translate(deltaX,deltaY);
	}
	redrawActiveCanvasWindow();

	}
	
	/**
	 * Changes no geometry itself: it switches to the stretch tool so the user drags the change,
	 * which is why no state is saved here.
	 */
	public void structureTransformStretch()
	{
	pressDrawingTool(DrawingConstants.stretchObject);
	}
	
	/**
	 * Scales every selected object, then shifts them all together so the selection's centre stays
	 * where it was before scaling.
	 */
	public void structureTransformScale(double x, double y)
	{
		// A zero factor would collapse the shapes, so it is read as 1, meaning that axis is left
		// unscaled.
		if (x==0) x=1;
		if (y==0) y=1;
		saveActiveWindowState();
		GeneralPath selectedShapes = new GeneralPath();
		Vector graphics = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getGraphics();
		Vector selectedIndices = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getSelectedGraphics();
		int index;
		Integer thisInteger;
		GraphicObject thisGraphicObject;
		for (index = 0; index < selectedIndices.size(); index++){
			thisInteger = (Integer) selectedIndices.elementAt(index);
			thisGraphicObject = (GraphicObject) graphics.elementAt(thisInteger.intValue());
			// GeneralPath.append copies the geometry, and it is read before scale(), so
			// selectedShapes holds the pre-scale outline.
			selectedShapes.append(thisGraphicObject.getShape(), false);
			thisGraphicObject.scale(x,y);
		}

		// midX and midY are the centre of the selection before scaling.
		Rectangle r = selectedShapes.getBounds();
		double maxX = r.getMaxX();
		double minX = r.getMinX();
		double maxY = r.getMaxY();
		double minY = r.getMinY();
		double midX = minX + r.getWidth()/2;
		double midY = minY + r.getHeight()/2;

		//now find center of current selection
		GeneralPath selectedShapes2 = new GeneralPath();
		for (index = 0; index < selectedIndices.size(); index++){
			thisInteger = (Integer) selectedIndices.elementAt(index);
			thisGraphicObject = (GraphicObject) graphics.elementAt(thisInteger.intValue());
			selectedShapes2.append(thisGraphicObject.getShape(), false);
		}
		Rectangle r2 = selectedShapes2.getBounds();
		double maxX2 = r2.getMaxX();
		double minX2 = r2.getMinX();
		double maxY2 = r2.getMaxY();
		double minY2 = r2.getMinY();
		double midX2 = minX2 + r2.getWidth()/2;
		double midY2 = minY2 + r2.getHeight()/2;

		// If the pre-scale bounds span 0..100 (centre 50) and the scaled ones span 0..200 (centre
		// 100), moveX is -50. The selection is then moved to -50..150, so it is again centred on
		// 50.
		double moveX = midX - midX2;
		double moveY = midY - midY2;
		
		for (index = 0; index < selectedIndices.size(); index++){
			thisInteger = (Integer) selectedIndices.elementAt(index);
			thisGraphicObject = (GraphicObject) graphics.elementAt(thisInteger.intValue());
			selectedShapes.append(thisGraphicObject.getShape(), false);
			thisGraphicObject.translate((float)moveX, (float)moveY);
		}
		redrawActiveCanvasWindow();
	}
	
	/**
	 * Converts degrees to radians before rotating about the selection's centre: 45 gives 45*PI/180
	 * = PI/4. Negative values turn the other way.
	 */
	public void structureTransformRotate(int deltaDegrees)
	{
		saveActiveWindowState();
		Vector graphics = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getGraphics();
		Vector selectedIndices = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getSelectedGraphics();
		Rectangle bounds = getBoundingRectangle(graphics, selectedIndices);
		double xMid = bounds.getX() + bounds.getWidth() / 2;
		double yMid = bounds.getY() + bounds.getHeight() / 2;
		int index;
		Integer thisInteger;
		GraphicObject thisGraphicObject;

		for (index = 0; index < selectedIndices.size(); index++) {
			thisInteger = (Integer) selectedIndices.elementAt(index);
			thisGraphicObject = (GraphicObject) graphics.elementAt(thisInteger.intValue());
			thisGraphicObject.rotate((((double)deltaDegrees) * Math.PI)/180, xMid, yMid);
	 	}
		redrawActiveCanvasWindow();
	}
	
	/**
	 * Like stretch, only activates the reshape tool; the edit itself happens later through the
	 * drawing tool.
	 */
	public void structureTransformReshape()
	{
	pressDrawingTool(DrawingConstants.reshapeObject);
	}

	/**
	 * Chooses a tool as its button on the Drawings tool bar does.
	 */
	protected void pressDrawingTool(int tool)
	{
	ProtoJUI valnoviaUI = valnovia.getProtoJUI();
	valnoviaUI.toolbarPressed(valnoviaUI.DRAWING_TOOL);
	valnovia.getDrawing().setActiveTool(tool);
	valnoviaUI.getDrawingUI().switchButtonPressedState(tool);
	}
	
	/**
	 * The canvas performs the reordering itself; this method only brackets it with a state save
	 * and a redraw.
	 */
	public void structureArrangeBringToFront()
	{
	saveActiveWindowState();
	Canvas canvas = valnovia.getCanvas(valnovia.getActiveWindowIndex());
	canvas.bringSelectedToFront();
	redrawActiveCanvasWindow();
	}
	
	/**
	 * Moves each selected graphic one step toward the front, the front-most first, so a selected
	 * neighbour has already made room.
	 */
	public void structureArrangeBringForward()
	{
	saveActiveWindowState();
	Canvas canvas = valnovia.getCanvas(valnovia.getActiveWindowIndex());
	Vector selected = canvas.getSelectedGraphics();
	// Starts at size-2 because the front-most graphic has nothing in front of it. The test skips a
	// graphic whose front neighbour is also selected, so two selected graphics never swap with
	// each other. With fewer than two graphics the loop does not run.
	for (int index = canvas.getGraphics().size() - 2; index >= 0; index--)
		if (selected.contains(new Integer(index)) && !selected.contains(new Integer(index + 1)))
			canvas.swapGraphics(index, index + 1);
	redrawActiveCanvasWindow();
	}
	
	/**
	 * Moves each selected graphic one step toward the back, the back-most first.
	 */
	public void structureArrangeSendBack()
	{
	saveActiveWindowState();
	Canvas canvas = valnovia.getCanvas(valnovia.getActiveWindowIndex());
	Vector selected = canvas.getSelectedGraphics();
	// Index 0 is never moved, since nothing lies behind it. As in bring forward, a graphic is not
	// swapped with a selected neighbour directly behind it.
	for (int index = 1; index < canvas.getGraphics().size(); index++)
		if (selected.contains(new Integer(index)) && !selected.contains(new Integer(index - 1)))
			canvas.swapGraphics(index, index - 1);
	redrawActiveCanvasWindow();
	}

	public void structureArrangeSendToBack()
	{
	saveActiveWindowState();
	Canvas canvas = valnovia.getCanvas(valnovia.getActiveWindowIndex());
	canvas.sendSelectedToBack();
	redrawActiveCanvasWindow();
	}

	
	/**
	 * Every selected object's left edge is set to the leftmost edge of the selection, so the
	 * leftmost object stays put.
	 */
	public void structureAlignLeftSides()
	{
		saveActiveWindowState();
		Vector graphics = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getGraphics();
		Vector selectedIndices = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getSelectedGraphics();
		Rectangle boundingRectangle= getBoundingRectangle(graphics, selectedIndices);
		int minX = boundingRectangle.x;
		int index;
		for (index=0; index < selectedIndices.size(); index++){
			int graphicIndex = ((Integer) selectedIndices.elementAt(index)).intValue();
			GraphicObject graphicObj = (GraphicObject) graphics.elementAt(graphicIndex);
			graphicObj.setMinX(minX);	
		}
		redrawActiveCanvasWindow();
	}

	/**
	 * Right edges go to bounds.x + width, the rightmost edge in the selection.
	 */
	public void structureAlignRightSides()
	{
		saveActiveWindowState();
		Vector graphics = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getGraphics();
		Vector selectedIndices = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getSelectedGraphics();
		Rectangle boundingRectangle= getBoundingRectangle(graphics, selectedIndices);
		int maxX = boundingRectangle.x + boundingRectangle.width;
		int index;
		for (index=0; index < selectedIndices.size(); index++){
			int graphicIndex = ((Integer) selectedIndices.elementAt(index)).intValue();
			GraphicObject graphicObj = (GraphicObject) graphics.elementAt(graphicIndex);
			graphicObj.setMaxX(maxX);
		}
		redrawActiveCanvasWindow();
	}

	/**
	 * Bottom edges go to bounds.y + height, the lowest edge in the selection.
	 */
	public void structureAlignBottoms()
	{
		saveActiveWindowState();
		Vector graphics = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getGraphics();
		Vector selectedIndices = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getSelectedGraphics();
		Rectangle boundingRectangle= getBoundingRectangle(graphics, selectedIndices);
		int maxY = boundingRectangle.y + boundingRectangle.height;
		int index;
		for (index=0; index < selectedIndices.size(); index++){
			int graphicIndex = ((Integer) selectedIndices.elementAt(index)).intValue();
			GraphicObject graphicObj = (GraphicObject) graphics.elementAt(graphicIndex);
			graphicObj.setMaxY(maxY);
		}
		redrawActiveCanvasWindow();
	}

	/**
	 * Top edges go to bounds.y, the highest edge in the selection.
	 */
	public void structureAlignTops()
	{
		saveActiveWindowState();
		Vector graphics = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getGraphics();
		Vector selectedIndices = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getSelectedGraphics();
		Rectangle boundingRectangle= getBoundingRectangle(graphics, selectedIndices);
		int minY = boundingRectangle.y;
		int index;
		for (index=0; index < selectedIndices.size(); index++){
			int graphicIndex = ((Integer) selectedIndices.elementAt(index)).intValue();
			GraphicObject graphicObj = (GraphicObject) graphics.elementAt(graphicIndex);
			graphicObj.setMinY(minY);
		}
		redrawActiveCanvasWindow();
	}

	/**
	 * The x midpoint of the bounds is passed to setHorizontalCenter. width / 2 is integer division
	 * before the float widening, so x=10, width=25 gives 22.0, not 22.5.
	 */
	public void structureAlignVerticalCenters()
	{
		saveActiveWindowState();
		Vector graphics = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getGraphics();
		Vector selectedIndices = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getSelectedGraphics();
		Rectangle boundingRectangle= getBoundingRectangle(graphics, selectedIndices);
		float vCenter = boundingRectangle.x + boundingRectangle.width / 2;
		int index;
		for (index=0; index < selectedIndices.size(); index++){
			int graphicIndex = ((Integer) selectedIndices.elementAt(index)).intValue();
			GraphicObject graphicObj = (GraphicObject) graphics.elementAt(graphicIndex);
			graphicObj.setHorizontalCenter(vCenter);
		}
		redrawActiveCanvasWindow();
	}

	/**
	 * The y midpoint of the bounds is passed to setVerticalCenter, truncated in the same way: y=0,
	 * height=9 gives 4.0.
	 */
	public void structureAlignHorizontalCenters()
	{
		saveActiveWindowState();
		Vector graphics = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getGraphics();
		Vector selectedIndices = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getSelectedGraphics();
		Rectangle boundingRectangle= getBoundingRectangle(graphics, selectedIndices);
		float hCenter = boundingRectangle.y + boundingRectangle.height/ 2;
		int index;
		for (index=0; index < selectedIndices.size(); index++){
			int graphicIndex = ((Integer) selectedIndices.elementAt(index)).intValue();
			GraphicObject graphicObj = (GraphicObject) graphics.elementAt(graphicIndex);
			graphicObj.setVerticalCenter(hCenter);
		}
		redrawActiveCanvasWindow();
	}

	/**
	 * Sets both midpoints, so every selected object is centred on the middle of the selection's
	 * bounds.
	 */
	public void structureAlignCenters()
	{
		saveActiveWindowState();
		Vector graphics = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getGraphics();
		Vector selectedIndices = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getSelectedGraphics();
		Rectangle boundingRectangle= getBoundingRectangle(graphics, selectedIndices);
		float hCenter = boundingRectangle.y + boundingRectangle.height/ 2;
		float vCenter = boundingRectangle.x + boundingRectangle.width / 2;
		int index;
		for (index=0; index < selectedIndices.size(); index++){
			int graphicIndex = ((Integer) selectedIndices.elementAt(index)).intValue();
			GraphicObject graphicObj = (GraphicObject) graphics.elementAt(graphicIndex);
			graphicObj.setVerticalCenter(hCenter);
			graphicObj.setHorizontalCenter(vCenter);
		}
		redrawActiveCanvasWindow();
	}

	/**
	 * Lays the selected objects edge to edge from the selection's left bound, in the order of the
	 * selection Vector rather than their current positions.
	 */
	public void structureAlignLeftToRight()
	{
		saveActiveWindowState();
		Vector graphics = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getGraphics();
		Vector selectedIndices = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getSelectedGraphics();
		Rectangle boundingRectangle= getBoundingRectangle(graphics, selectedIndices);
		int minX = boundingRectangle.x;
		int index;
		for (index=0; index < selectedIndices.size(); index++){
			int graphicIndex = ((Integer) selectedIndices.elementAt(index)).intValue();
			GraphicObject graphicObj = (GraphicObject) graphics.elementAt(graphicIndex);
			graphicObj.setMinX(minX);
			// The width is read after setMinX, so with left 10 and widths 30 then 20, the objects
			// start at 10 and 40, and minX ends at 60.
			Rectangle thisBound = graphicObj.getShape().getBounds();
			minX = minX + thisBound.width;
		}
		redrawActiveCanvasWindow();
	}

	/**
	 * Packs leftward from the selection's right edge. With right edge 110 and widths 30 then 20,
	 * right edges land at 110 and 80.
	 */
	public void structureAlignRightToLeft()
	{
		saveActiveWindowState();
		Vector graphics = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getGraphics();
		Vector selectedIndices = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getSelectedGraphics();
		Rectangle boundingRectangle= getBoundingRectangle(graphics, selectedIndices);
		int maxX = boundingRectangle.x + boundingRectangle.width;
		int index;
		for (index=0; index < selectedIndices.size(); index++){
			int graphicIndex = ((Integer) selectedIndices.elementAt(index)).intValue();
			GraphicObject graphicObj = (GraphicObject) graphics.elementAt(graphicIndex);
			graphicObj.setMaxX(maxX);
			Rectangle thisBound = graphicObj.getShape().getBounds();
			maxX = maxX - thisBound.width;
		}
		redrawActiveCanvasWindow();
	}

	/**
	 * Stacks upward from the selection's bottom edge, each object's bottom set to the previous
	 * top, in selection order.
	 */
	public void structureAlignBottomToTop()
	{
		saveActiveWindowState();
		Vector graphics = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getGraphics();
		Vector selectedIndices = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getSelectedGraphics();
		Rectangle boundingRectangle= getBoundingRectangle(graphics, selectedIndices);
		int maxY = boundingRectangle.y + boundingRectangle.height;
		int index;
		for (index=0; index < selectedIndices.size(); index++){
			int graphicIndex = ((Integer) selectedIndices.elementAt(index)).intValue();
			GraphicObject graphicObj = (GraphicObject) graphics.elementAt(graphicIndex);
			graphicObj.setMaxY(maxY);
			Rectangle thisBound = graphicObj.getShape().getBounds();
			maxY = maxY - thisBound.height;
		}
		redrawActiveCanvasWindow();
	}

	/**
	 * Stacks downward from the selection's top edge, each object's top set to the previous bottom.
	 */
	public void structureAlignTopToBottom()
	{
		saveActiveWindowState();
		Vector graphics = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getGraphics();
		Vector selectedIndices = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getSelectedGraphics();
		Rectangle boundingRectangle= getBoundingRectangle(graphics, selectedIndices);
		int minY = boundingRectangle.y;
		int index;
		for (index=0; index < selectedIndices.size(); index++){
			int graphicIndex = ((Integer) selectedIndices.elementAt(index)).intValue();
			GraphicObject graphicObj = (GraphicObject) graphics.elementAt(graphicIndex);
			graphicObj.setMinY(minY);
			Rectangle thisBound = graphicObj.getShape().getBounds();
			minY = minY + thisBound.height;
		}
		redrawActiveCanvasWindow();
	}


	/**
	 * Snaps every graphic on every layer to the grid, not just the selection, and only while the
	 * window's grid is on. The state is saved and the window redrawn even when the grid is off.
	 */
	public void structureAlignToGrid()
	{
		saveActiveWindowState();
		Vector layers = valnovia.getCanvas(valnovia.getActiveWindowIndex()).getLayers();
		CanvasWindow canvasWindow = valnovia.getProtoJUI().getCanvasWindow(valnovia.getActiveWindowIndex());
		boolean gridon = canvasWindow.getGridOn();
		int gridSizeX = canvasWindow.getGridX();
		int gridSizeY = canvasWindow.getGridY();
		if(gridon) {
			for(int indx=0;indx < layers.size() ; indx ++) {
				Vector graphics  = (Vector) layers.elementAt(indx);
				for (int index=0; index < graphics.size(); index++){
					GraphicObject graphicObj = (GraphicObject) graphics.elementAt(index);
					int pointx1 = graphicObj.getMaxX();
					int pointx = graphicObj.getMinX();
					int pointy1 = graphicObj.getMaxY();
					int pointy = graphicObj.getMinY();
					// The float quotients are edge positions in grid cells. The int divisions
					// below give the cell number, which for non-negative coordinates is the grid
					// line at or before each edge. A grid size of zero makes the int division
					// throw ArithmeticException.
					float x = (float)pointx/gridSizeX;
					float y = (float)pointy/gridSizeY;
					float x1 = (float)pointx1/gridSizeX;
					float y1 = (float)pointy1/gridSizeY;
					pointx = pointx/gridSizeX;
					pointy = pointy/gridSizeY;
					pointx1 = pointx1/gridSizeX;
					pointy1 = pointy1/gridSizeY;
					// a1 and a2 are how far past the previous grid line the left and right edges
					// lie, in cell fractions; a3 and a4 are how far each lies short of the next
					// line.
					float a1 = x-pointx;
					float a2 = x1-pointx1;
					float a3 = 0F;
					float a4 = 0F;
					a3 = 1 + pointx - x;
					a4 = 1 + pointx1 - x1;
					int shiftx = 0;
					float a5 = y-pointy;
					float a6 = y1-pointy1;
					float a7 = 0F;
					a7 = 1 + pointy - y;
					float a8 = 0F;
					a8 = 1 + pointy1 - y1;
					int shifty =0;
					// Only the one edge nearest any grid line is snapped, and ties go to the
					// earlier test. With grid 10, left 23 and right 58, a1=0.3, a2=0.8, a3=0.7 and
					// a4=0.2, so the right edge is set to 60.
					if ((a1 <= a2) && (a1 <= a3) && (a1 <= a4)){
						pointx = pointx * gridSizeX;
						shiftx = pointx;
						graphicObj.setMinX(pointx);
					}
					else if  ((a2 <= a1) && (a2 <= a3) && (a2 <= a4)){
						pointx1 = pointx1 *gridSizeX;
						shiftx = pointx1;
						graphicObj.setMaxX(pointx1);
					}
					else if ((a3 <= a1) && (a3 <= a2) && (a3 <= a4)){
						pointx = (1+ pointx) * gridSizeX;
						shiftx = pointx;
						graphicObj.setMinX(pointx);

					}
					else  {
							pointx1 =  (1+pointx1) * gridSizeX;
							shiftx = pointx1;
							graphicObj.setMaxX(pointx1);
					}
	
					// Same choice for top and bottom; the conditions are written in another order
					// but mean the same, so ties again go to top-before, bottom-before, top-after,
					// then bottom-after.
					if ((a5 <= a6) && (a5 <= a7) && (a5 <= a8)){
						pointy = pointy * gridSizeY;
						shifty = pointy;
						graphicObj.setMinY(pointy);
					}
					else if  ((a6 <= a7) && (a6 <= a8) && (a6 <= a5)){
						pointy1 = pointy1 *gridSizeY;
						shifty = pointy1;
						graphicObj.setMaxY(pointy1);
					}
					else if ((a7 <= a8) && (a7 <= a6) && (a7 <= a5)){
						pointy = (1+ pointy) * gridSizeY;
						shifty = pointy;
						graphicObj.setMinY(pointy);

					}
					else  {
							pointy1 =  (1+pointy1) * gridSizeY;
							shifty = pointy1;
							graphicObj.setMaxY(pointy1);
					}

			}
		}
		}
		redrawActiveCanvasWindow();
	}

	/**
	 * Read-only: shows the canvas's graphic count in a dialog without saving state or redrawing.
	 */
	public void structureNumberOfDrawings()
	{
		Canvas canvas = valnovia.getCanvas(valnovia.getActiveWindowIndex());
		new NumberOfDrawingsDialog(canvas.getNumberOfGraphics()).show();
	}
	
	/**
	 * Read-only like the drawings count, but reports the canvas's component count.
	 */
	public void structureNumberOfComponents()
	{
		Canvas canvas = valnovia.getCanvas(valnovia.getActiveWindowIndex());
		new NumberOfComponentsDialog(canvas.getNumberOfComponents()).show();
	}

	/**
	 * Redraws the window whose index matches the canvas that the edit methods read, so the change
	 * becomes visible.
	 */
	public void redrawActiveCanvasWindow()
	{
	CanvasWindow canvasWindow = valnovia.getProtoJUI().getCanvasWindow(valnovia.getActiveWindowIndex());
	canvasWindow.redrawPage();
	}
	
	/**
	 * Called before each geometry or order change, while the canvas still holds its earlier state.
	 */
	public void saveActiveWindowState()
	{
	CanvasWindow canvasWindow = valnovia.getProtoJUI().getCanvasWindow(valnovia.getActiveWindowIndex());
	canvasWindow.saveCanvasState();
	}

    /**
     * Builds the union of the selected shapes as separate subpaths (connect=false) and returns the
     * integer Rectangle enclosing them. Each index must be a valid position in graphics, or
     * elementAt throws.
     */
    public static Rectangle getBoundingRectangle(Vector graphics, Vector selectedIndices)
    {
		GeneralPath selectedGroup = new GeneralPath();
		int index;
		for (index=0; index < selectedIndices.size(); index++){
			int graphicIndex = ((Integer) selectedIndices.elementAt(index)).intValue();
			GraphicObject graphicObj = (GraphicObject) graphics.elementAt(graphicIndex);
			selectedGroup.append(graphicObj.getShape(), false);
		}
		Rectangle boundingRectangle = selectedGroup.getBounds();
		return boundingRectangle;
    }
    
    /**
     * Each static method below forwards to the most recently constructed instance and throws
     * NullPointerException if none has been built yet.
     */
    public static void Group(){
    	structure.structureGroup();
    }
    
    public static void Ungroup(){
    	structure.structureUnGroup();
    }
 
    public static void Regroup(){
    	structure.structureReGroup();    	
    }
    
    public static void FlipHorizontal(){
    	structure.structureFlipHorizontal();
    }

    public static void FlipVertical(){
    	structure.structureFlipVertical();    	
    }
    
    public static void Rotate90Clockwise(){
    	structure.structureRotate90Clockwise();
    }
    
    public static void Rotate90CounterCW(){
    	structure.structureRotate90CounterClockwise();    	
    }

	/**
	 * The deltas go straight to translate on every selected object, in canvas units.
	 */
	public static void TransformPreciseMove(int deltaX, int deltaY){
		structure.structureTransformMove(deltaX, deltaY);    	
	}

	public static void TransformPreciseStretch(){
		structure.structureTransformStretch();    	
	}

	/**
	 * A zero factor for either axis is treated as 1 by the instance method.
	 */
	public static void TransformPreciseScale(double x, double y){
		structure.structureTransformScale(x, y);    	
	}

	/**
	 * Takes degrees; the instance method converts them to radians.
	 */
	public static void TransformPreciseRotate(int deltaDegrees){
		structure.structureTransformRotate(deltaDegrees);    	
	}

	public static void TransformPreciseReshape(){
		structure.structureTransformReshape();    	
	}

	public static void ArrangeBringToFront(){
		structure.structureArrangeBringToFront();    	
	}

	public static void ArrangeBringForward(){
		structure.structureArrangeBringForward();    	
	}

	public static void ArrangeSendBack(){
		structure.structureArrangeSendBack();    	
	}

	public static void ArrangeSendToBack(){
		structure.structureArrangeSendToBack();    	
	}
	
	public static void AlignLeftSides(){
		structure.structureAlignLeftSides();    	
	}
	
	public static void AlignRightSides(){
		structure.structureAlignRightSides();
	}
	
	public static void AlignBottoms(){
		structure.structureAlignBottoms();
	}
	
	public static void AlignTops(){
		structure.structureAlignTops();
	}
	
	public static void AlignVerticalCenters(){
		structure.structureAlignVerticalCenters();
	}
	
	public static void AlignHorizontalCenters(){
		structure.structureAlignHorizontalCenters();
	}
	
	public static void AlignCenters(){
		structure.structureAlignCenters();
	}
	
	public static void AlignLeftToRight(){
		structure.structureAlignLeftToRight();
	}
	
	public static void AlignRightToLeft(){
		structure.structureAlignRightToLeft();
	}
	
	public static void AlignBottomToTop(){
		structure.structureAlignBottomToTop();
	}
	
	public static void AlignTopToBottom(){
		structure.structureAlignTopToBottom();
	}

    	/**
    	 * Acts on every graphic on every layer of the active canvas, not only the selection.
    	 */
    	public static void AlignToGrid(){
		structure.structureAlignToGrid();
	}
	
	public static void NumberOfDrawings(){
		structure.structureNumberOfDrawings();
	}

	/**
	 * Shows a dialog only; nothing on the canvas changes.
	 */
	public static void NumberOfComponents(){
		structure.structureNumberOfComponents();
	}
}
