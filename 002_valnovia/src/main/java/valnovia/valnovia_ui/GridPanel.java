package valnovia.valnovia_ui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.io.Serializable;

import javax.swing.JPanel;

/** This panel will contain only rows and columns of dots.
 */
public class GridPanel extends JPanel implements Serializable {

	protected GeneralPath circles;
	protected int gridSpacing;
	protected Dimension panelSize;

	/** Constructor which sets the dimensions and gridSpacing of
	 *  this grid panel.
	 *  @param spacing The current gridSpacing the panel is set to.
	 *  @param windowSize The size of the panel.
	 */
	public GridPanel (int spacing,Dimension windowSize) {

		gridSpacing = spacing;
		// The size is cloned so that later changes to the caller's Dimension leave the dot layout
		// unchanged.
		panelSize = (Dimension) windowSize.clone();
		setSize (windowSize);

		circles = new GeneralPath ();
		// The dots are built once, here, so a later resize does not move or add dots. A spacing of
		// zero or less never advances the loop.
		for (int i=0; i < panelSize.width; i+=gridSpacing) {
			for (int j=0; j < panelSize.height; j+=gridSpacing) {
				// Each zero-size ellipse marks one dot at (i, j). With spacing 10 on a 25x15
				// panel, dots fall at x 0, 10, 20 and y 0, 10.
				circles.append (new Ellipse2D.Float (i,j,0,0),false);
			}
		}
	}

	/** Draws the grid's dots.
	 *  @param g The graphic context that will be used to draw the grid.
	 */
	public void paintComponent (Graphics g) {

		Graphics2D graphics2D = (Graphics2D) g;

		// Only the dot path is drawn; super.paintComponent is not called, so the background is not
		// cleared here.
		graphics2D.draw (circles);
	}
}
