/*
 * Transparent overlay that draws light gray vertical guide lines every 24 pixels across its width,
 * placed at offset (10, 15) in its parent.
 */
package valnovia.components_ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;

import javax.swing.JPanel;

public class LinePanel extends JPanel{
    public LinePanel(){
        super();	
        this.setOpaque(false);
        
	this.setBounds(10, 15, 372, 302);


    }
    @Override
    public void paint(Graphics g) {
        Graphics2D g2 = (Graphics2D) g;
        g2.setPaint(Color.lightGray);
	int width = this.getWidth(); 
	int height = this.getHeight();
        int k = 24;
	 // Lines start at x 24, not 0, and run from y 2 down; at width 372 they fall at 24, 48, ...
	 // 360, fifteen lines.
	 for (int i = k; i < width; i += k) {
                g2.draw(new Line2D.Double(i, 2, i, height));
         }
    }
	/**
	 * Keeps the (10, 15) origin and only changes size.
	 */
	public void autoSize(Dimension d){
		this.setBounds(10, 15, d.width, d.height);
		this.repaint();
	}
}
