package valnovia.view;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenu;

import mvp.Model;
import mvp.Window;

import valnovia.components.ComponentObject;
import valnovia.valnovia.Canvas;
import valnovia.valnovia.ValnoVia;
import valnovia.valnovia_ui.CanvasWindow;

/**
 * The model portion of the view menu.
 */
public class View extends Model
{
	/** The <code>ValnoVia</code> instance */ 
	protected ValnoVia valnovia;

	/**
	 * <h3>Description</h3>
	 * Construct a <code>View</code> instance for the specified
	 * <code>ValnoVia</code> instance.
	 * <h3>Parameters</h3>
	 * @param view The associated view
	 * @param valnovia The <code>ValnoVia</code> instance
	 */
	public View(mvp.View view, ValnoVia valnovia)
	{
		super(view);
		this.valnovia = valnovia;
	}

	/**
	 * <h3>Description</h3>
	 * Zoom In
	 * <h3>Parameters</h3>
	 * <none>
	 */
	public void viewZoomIn()
	{
		// Every action works on the canvas window at the active window index at the moment of the
		// call.
		CanvasWindow cw =
			valnovia.getProtoJUI().getCanvasWindow(valnovia.getActiveWindowIndex());
		// Each call doubles the zoom value, so 1.0 becomes 2.0 and then 4.0.
		cw.setZoom(cw.getZoom()*2.0f);
	}

	/**
	 * <h3>Description</h3>
	 * Zoom Out
	 * <h3>Parameters</h3>
	 * <none>
	 */
	public void viewZoomOut()
	{
		CanvasWindow cw =
			valnovia.getProtoJUI().getCanvasWindow(valnovia.getActiveWindowIndex());
		// Each call divides the zoom value by two, so 1.0 becomes 0.5 and then 0.25.
		cw.setZoom(cw.getZoom()/2.0f);
	}

	/**
	 * <h3>Description</h3>
	 * Normal Size
	 * <h3>Parameters</h3>
	 * <none>
	 */
	public void viewNormalSize()
	{
		CanvasWindow cw =
			valnovia.getProtoJUI().getCanvasWindow(valnovia.getActiveWindowIndex());
		cw.setZoom(1.0f);
	}

	/**
	 * <h3>Description</h3>
	 * Center Page
	 * <h3>Parameters</h3>
	 * <none>
	 */
	public void viewCenterPage()
	{
		activeWindow().setToCenter();
	}

	/**
	 * <h3>Description</h3>
	 * Home - position the upper left corner of the story within the 
	 * "window" (viewport)
	 * <h3>Parameters</h3>
	 * <none>
	 */
	public void viewHome()
	{
		CanvasWindow cw =
			valnovia.getProtoJUI().getCanvasWindow(valnovia.getActiveWindowIndex());
		cw.setToHome();
	}
	
	/**
	 * <h3>Description</h3>
	 * Turn gridding on/off
	 * <h3>Parameters</h3>
	 * none
	 * <h3>Returns</h3>
	 * none
	 */
	public void viewGriddingOn()
	{
		CanvasWindow cw =
			valnovia.getProtoJUI().getCanvasWindow(valnovia.getActiveWindowIndex());
		// The new state comes from the canvas, not from this field, so the field only mirrors the
		// last value written. For example, grid on becomes off.
		gridOn = cw.getGridOn();
		if(!gridOn)
			gridOn = true;
		else
			gridOn = false;
		cw.setGridOn(gridOn);
	}
	
	/**
	 * <h3>Description</h3>
	 * Turn the grid lines on or off.
	 * <h3>Parameters</h3>
	 * none
	 * <h3>Returns</h3>
	 * none
	 */
	public void viewHideGridLines()
	{
		CanvasWindow cw =
			valnovia.getProtoJUI().getCanvasWindow(valnovia.getActiveWindowIndex());
		// Toggled the same way as gridding: the canvas value is read, inverted and written back.
		gridVis = cw.getGridVis();
		if(!gridVis)
			gridVis = true;
		else
			gridVis = false;
		cw.setGridVis(gridVis);		
	}
	
	/**
	 * <h3>Description</h3>
	 * Set the grid spacing of the active canvas window.
	 * <h3>Parameters</h3>
	 * @param gridx The grid size in the x direction
	 * @param gridy The grid size in the y direction
	 */
	public void viewGridSpacing(int gridx, int gridy)
	{
		// The spacing is stored here before it is applied, so the fields keep the last size sent
		// to a canvas.
		this.gridx = gridx;
		this.gridy = gridy;
		CanvasWindow cw =
			valnovia.getProtoJUI().getCanvasWindow(valnovia.getActiveWindowIndex());
		cw.setGridSize(this.gridx, this.gridy);
	}
	
	/**
	 * <h3>Description</h3>
	 * Hide the rendered drawing
	 * <h3>Parameters</h3>
	 * <none>
	 */
	public void viewHideDrawing()
	{
		CanvasWindow cw = activeWindow();
		Canvas canvas = cw.getCanvas();
		int[] all = new int[canvas.getActiveLayers().size()];
		boolean hidden = true;
		for (int i = 0; i < all.length; i++) {
			all[i] = i;
			int state = canvas.getListIcon(i);
			hidden = hidden && (state == 3 || state == 4);
		}
		if (hidden)
			canvas.showLayer(all);
		else
			canvas.hideLayer(all);
		cw.redrawPage();
	}

	/**
	 * <h3>Description</h3>
	 * Hide all components comprising the story
	 * <h3>Parameters</h3>
	 * @param clicks The menu's running count of clicks; the active canvas's own components decide:
	 * all hidden shows them, else they are hidden
	 */
	public void viewHideComponents(int clicks)
	{
		CanvasWindow cw = activeWindow();
		boolean hidden = true;
		for (Object item : cw.getCanvas().getComponentObjects())
			hidden = hidden && !((ComponentObject)item).getContainer().isVisible();
		for (Object item : cw.getCanvas().getComponentObjects())
			((ComponentObject)item).getContainer().setVisible(hidden);
		cw.redrawPage();
	}

	/**
	 * <h3>Description</h3>
	 * Hide all text comprising the story
	 * <h3>Parameters</h3>
	 * <none>
	 */
	public void viewHideText()
	{
		CanvasWindow cw = activeWindow();
		cw.setTextHidden(!cw.getTextHidden());
	}

	/**
	 * <h3>Description</h3>
	 * Show all story grouping
	 * <h3>Parameters</h3>
	 * <none>
	 */
	public void viewShowGrouping()
	{
		CanvasWindow cw = activeWindow();
		cw.setGroupingShown(!cw.getGroupingShown());
	}

	/**
	 * <h3>Description</h3>
	 * Present the <code>Layers</code> dialog
	 * <h3>Parameters</h3>
	 * <none>
	 */
	public void viewLayers()
	{
	}

	/**
	 * <h3>Description</h3>
	 * Present the <code>Page</code> dialog
	 * <h3>Parameters</h3>
	 * <none>
	 */
	public void viewPage()
	{
	}

	/**
	 * <h3>Description</h3>
	 * Command the UI to add <code>Windows</code> menu items 
	 * for each story to toggle its visibility
	 * <h3>Parameters</h3>
	 * @param windowsMenu The Windows menu, filled anew each time it is selected
	 */
	public void viewWindows(JMenu windowsMenu)
	{
		windowsMenu.removeAll();
		for (int i = 0; i < valnovia.vecOfCanvas().size(); i++) {
			final Window window = valnovia.getProtoJUI().getCanvasWindow(i).getWindow();
			final JCheckBoxMenuItem item = new JCheckBoxMenuItem(window.getTitle(), window.isVisible());
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { window.setVisible(item.isSelected()); }
			});
			windowsMenu.add(item);
		}
	}
	
	// ------------------ Layers and page, on the active canvas ------------------

	/**
	 * <h3>Description</h3>
	 * The layer names of the active canvas
	 * <h3>Parameters</h3>
	 * <none>
	 */
	public Vector getLayerList()
	{
		return activeWindow().getCanvas().getLayerList();
	}

	/**
	 * <h3>Description</h3>
	 * The display state of a layer of the active canvas
	 * <h3>Parameters</h3>
	 * @param index The layer
	 */
	public int getListIcon(int index)
	{
		return activeWindow().getCanvas().getListIcon(index);
	}

	/**
	 * <h3>Description</h3>
	 * Add a layer to the active canvas
	 * <h3>Parameters</h3>
	 * @param name The new layer's name
	 */
	public void addLayer(String name)
	{
		activeWindow().getCanvas().addLayer(name);
		updateCanvasPage();
	}

	/**
	 * <h3>Description</h3>
	 * Delete the picked layers
	 * <h3>Parameters</h3>
	 * @param layers The rows picked in the Layers dialog; null or none picked changes nothing
	 */
	public void deleteLayer(int[] layers)
	{
		if (layers != null) {
			activeWindow().getCanvas().deleteLayer(layers);
			updateCanvasPage();
		}
	}

	/**
	 * <h3>Description</h3>
	 * Hide the picked layers
	 * <h3>Parameters</h3>
	 * @param layers The rows picked in the Layers dialog; null or none picked changes nothing
	 */
	public void hideLayer(int[] layers)
	{
		if (layers != null) {
			activeWindow().getCanvas().hideLayer(layers);
			updateCanvasPage();
		}
	}

	/**
	 * <h3>Description</h3>
	 * Show the picked layers
	 * <h3>Parameters</h3>
	 * @param layers The rows picked in the Layers dialog; null or none picked changes nothing
	 */
	public void showLayer(int[] layers)
	{
		if (layers != null) {
			activeWindow().getCanvas().showLayer(layers);
			updateCanvasPage();
		}
	}

	/**
	 * <h3>Description</h3>
	 * Outline the picked layers
	 * <h3>Parameters</h3>
	 * @param layers The rows picked in the Layers dialog; null or none picked changes nothing
	 */
	public void outlineLayer(int[] layers)
	{
		if (layers != null) {
			activeWindow().getCanvas().outlineLayer(layers);
			updateCanvasPage();
		}
	}

	/**
	 * <h3>Description</h3>
	 * Make the first picked layer the current one
	 * <h3>Parameters</h3>
	 * @param layers The rows picked in the Layers dialog; null or none picked changes nothing
	 */
	public void selectLayer(int[] layers)
	{
		if (layers != null && layers.length > 0) {
			activeWindow().getCanvas().selectLayer(layers[0]);
			updateCanvasPage();
		}
	}

	/**
	 * <h3>Description</h3>
	 * Rename the first picked layer
	 * <h3>Parameters</h3>
	 * @param name The new name
	 * @param layers The rows picked in the Layers dialog; null or none picked changes nothing
	 */
	public void renameLayer(String name, int[] layers)
	{
		if (layers != null && layers.length > 0)
			activeWindow().getCanvas().renameLayer(name, layers[0]);
	}

	/**
	 * <h3>Description</h3>
	 * Move the picked layers one step forward
	 * <h3>Parameters</h3>
	 * @param layers The rows picked in the Layers dialog; null or none picked changes nothing
	 */
	public void moveForwardLayer(int[] layers)
	{
		if (layers != null) {
			activeWindow().getCanvas().moveForwardLayer(layers);
			updateCanvasPage();
		}
	}

	/**
	 * <h3>Description</h3>
	 * Move the picked layers one step back
	 * <h3>Parameters</h3>
	 * @param layers The rows picked in the Layers dialog; null or none picked changes nothing
	 */
	public void moveBackLayer(int[] layers)
	{
		if (layers != null) {
			activeWindow().getCanvas().moveBackLayer(layers);
			updateCanvasPage();
		}
	}

	/**
	 * <h3>Description</h3>
	 * Send the picked layers to the front
	 * <h3>Parameters</h3>
	 * @param layers The rows picked in the Layers dialog; null or none picked changes nothing
	 */
	public void sendToFrontLayer(int[] layers)
	{
		if (layers != null) {
			activeWindow().getCanvas().sendToFrontLayer(layers);
			updateCanvasPage();
		}
	}

	/**
	 * <h3>Description</h3>
	 * Send the picked layers to the back
	 * <h3>Parameters</h3>
	 * @param layers The rows picked in the Layers dialog; null or none picked changes nothing
	 */
	public void sendToBackLayer(int[] layers)
	{
		if (layers != null) {
			activeWindow().getCanvas().sendToBackLayer(layers);
			updateCanvasPage();
		}
	}

	/**
	 * <h3>Description</h3>
	 * Rebuild the page outline from the active window's page setup
	 * <h3>Parameters</h3>
	 * <none>
	 */
	public void updatePageBound()
	{
		activeWindow().createPageObject();
	}

	/**
	 * <h3>Description</h3>
	 * Redraw the active canvas
	 * <h3>Parameters</h3>
	 * <none>
	 */
	public void updateCanvasPage()
	{
		activeWindow().redrawPage();
	}

	protected CanvasWindow activeWindow() {
		return valnovia.getProtoJUI().getCanvasWindow(valnovia.getActiveWindowIndex());
	}

	/**
	 * Defaults before any toggle or spacing call: grid off, lines hidden, spacing of 10 by 10.
	 */
	protected boolean gridOn = false;
	protected boolean gridVis = false;
	protected int gridx = 10;
	protected int gridy = 10;
}
