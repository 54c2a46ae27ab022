/*
 * Edits a View's layers through a list and a column of buttons. The constructor fills a
 * DefaultListModel from view.getLayerList() and shows it in a JList. The list's renderer asks
 * view.getListIcon for each row's state icon. A selection listener stores the chosen row numbers
 * in selectedIndices. Each button handler passes those numbers, or the name field text, to the
 * matching View method, clears selectedIndices and rebuilds the model with updateList. Row
 * positions must follow the order of the view's layer list, because both the renderer and the View
 * calls use them as layer indices.
 */
package valnovia.view_ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import valnovia.valnovia_ui.ProtoJUI;
import valnovia.view.View;

public class LayersDialog extends JDialog{

	/**
	 * valnoviaUI is final because the local renderer class reads it to locate its icon images.
	 */
	public LayersDialog( View view, final ProtoJUI valnoviaUI ) {
        super();

	        this.view=view;
	        this.valnoviaUI=valnoviaUI;
	        JPanel tempPanel = new JPanel();
	        Box vBox = Box.createVerticalBox();
	        Box hBox1 = Box.createHorizontalBox();
	        Box hBox2 = Box.createHorizontalBox();
	        Box hBox3 = Box.createHorizontalBox();
	        Box hBox4 = Box.createHorizontalBox();
	        Box hBox5 = Box.createHorizontalBox();
	         
			Box vBox1 = Box.createVerticalBox();
			Box vBox2 = Box.createVerticalBox();
			Box vBox3 = Box.createVerticalBox();
			Box vBox4 = Box.createVerticalBox();
			Box vBox5 = Box.createVerticalBox();
			
			String labelText = "Layers ";
			String label2Text = "Name: ";
			hBox1.add(new JLabel(labelText));
			JButton tempButton = new JButton( "Done" );
			// Each button applies its change to the view at once, so Done has nothing to commit
			// and simply disposes the window.
			tempButton.addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { dispose(); } } );
			JButton mForwardButton = new JButton ("Move Forward");
			mForwardButton.addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { moveForwardLayer(); } } );
			JButton mBackButton = new JButton ("Move Back      ");
			mBackButton.addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { moveBackLayer(); } } );
			JButton sToFrontButton = new JButton ("Send to Front  ");
			sToFrontButton.addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { sendToFrontLayer(); } } );
			JButton sToBackButton = new JButton ("Send to Back  ");
			sToBackButton.addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { sendToBackLayer(); } } );
			JButton selectButton = new JButton ("Select");
			// BoxLayout stretches components up to their maximum size. Capping width at 100 and
			// height at three times the font size stops these buttons from filling the column, so
			// a 12-point font gives at most 100 by 36.
			selectButton.setMaximumSize( new Dimension( 100, 3*selectButton.getFont().getSize() ) );
			selectButton.addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { selectLayer(); } } );
			JButton hideButton = new JButton ("Hide");
			hideButton.setMaximumSize( new Dimension( 100, 3*hideButton.getFont().getSize() ) );
			hideButton.addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { hideLayer(); } } );
			JButton showButton = new JButton ("Show");
			showButton.setMaximumSize( new Dimension( 100, 3*showButton.getFont().getSize() ) );
			showButton.addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { showLayer(); } } );
			JButton outlineButton = new JButton ("Outline");
			outlineButton.setMaximumSize( new Dimension( 100, 3*outlineButton.getFont().getSize() ) );
			outlineButton.addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { outlineLayer(); } } );
			JButton addButton = new JButton ("Add");
			// Add, Delete and Rename take their height cap from selectButton's font rather than
			// their own.
			addButton.setMaximumSize( new Dimension( 100, 3*selectButton.getFont().getSize() ) );
			addButton.addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { addLayer(); } } );
			JButton deleteButton = new JButton ("Delete ");
			deleteButton.setMaximumSize( new Dimension( 100, 3*selectButton.getFont().getSize() ) );
			deleteButton.addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { deleteLayer(); } } );
			JButton renameButton = new JButton ("Rename ");
			renameButton.setMaximumSize( new Dimension( 100, 3*selectButton.getFont().getSize() ) );
			renameButton.addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { renameLayer(); } } );
			
			layerList=new DefaultListModel();	
			jList.setModel(layerList);	
			// Every element of the returned Vector is cast to String. Any other element type
			// throws ClassCastException here and in updateList.
			layerItems=view.getLayerList();
				
			int index;
			for (index=0; index<layerItems.size(); index++)
				layerList.addElement((String)layerItems.elementAt(index));

			jList=new JList(layerList);
			// Shows eight rows. The preferred size set on the scroll pane below still decides the
			// visible area.
			jList.setVisibleRowCount(8);	
			JScrollPane scrollPane = new JScrollPane(
                jList,
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER ); 
            // The scroll pane is fixed at 150 by 100, so extra layers scroll vertically. With the
            // horizontal bar turned off, long names are clipped.
            scrollPane.setPreferredSize( new Dimension( 150, 100 ));      
            jList.setSelectionBackground(Color.blue);
            jList.setSelectionForeground(Color.green); 
            // Picks each row's icon from the layer state reported by the view
            class MyListCellRenderer extends JLabel implements ListCellRenderer
            {
            	final View view;
            	public MyListCellRenderer(View view)
            	{
            		this.view = view;
            	}
                public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) 
                {
                	String aString = value.toString();
                	setText(aString);
                	// The row index is passed to the view as a layer index. Codes 0 to 5 pick the
                	// icons below, and any other code keeps the visibleIcon default.
                	int whichIcon = view.getListIcon(index);
                	Icon useIcon = visibleIcon;
                	switch(whichIcon)
                	{
                		case 0: useIcon = currentIcon;
                			break;
                		case 1: useIcon = visibleIcon;
                			break;
                		case 2: useIcon = outlineIcon;
                			break;
                		case 3: useIcon = hiddenIcon;
                			break;
                		case 4: useIcon = curHideIcon;
                			break;
                		case 5: useIcon = currentOutIcon;
                	}
                	setIcon(useIcon);
                	// a JLabel paints its background only when opaque
                	setOpaque( true );
                	// Selected rows use the blue background and green text set on the list above.
                	if ( isSelected )
                	{
                	  setBackground( list.getSelectionBackground() );
                	  setForeground( list.getSelectionForeground() );
                	}
                	else
                	{
                	  setBackground( list.getBackground() );
                	  setForeground( list.getForeground() );
                	}
                	setEnabled( list.isEnabled() );
                	setFont( list.getFont() );
                	return this;
                }
                /**
                 * Relative names resolve against the package of valnoviaUI's class and load once per
                 * renderer. Extension case differs between files, and that matters inside a jar.
                 */
                ImageIcon currentIcon = new ImageIcon(valnoviaUI.getClass().getResource("images/current.GIF"));
                ImageIcon visibleIcon = new ImageIcon(valnoviaUI.getClass().getResource("images/visible.GIF"));
    			ImageIcon outlineIcon = new ImageIcon(valnoviaUI.getClass().getResource("images/outline.GIF"));
    			ImageIcon hiddenIcon = new ImageIcon(valnoviaUI.getClass().getResource("images/hidden.GIF"));
    			ImageIcon currentOutIcon = new ImageIcon(valnoviaUI.getClass().getResource("images/curOut.gif"));
    			ImageIcon curHideIcon = new ImageIcon(valnoviaUI.getClass().getResource("images/currentHidden.gif"));
            }
            ;
            jList.setCellRenderer(new MyListCellRenderer(view));
            jList.addListSelectionListener(new ListSelectionListener() {
            	public void valueChanged(ListSelectionEvent evt) { 
            	            JList src = (JList) evt.getSource();
            	            // Only the settled selection is stored, and events fired while a mouse
            	            // drag is still adjusting are skipped. getSelectedIndices returns rows
            	            // in ascending order, or an empty array when nothing is selected.
            	            if (evt.getValueIsAdjusting() == false) {
            	            	selectedIndices=src.getSelectedIndices();
            	            	
            	            }
            	    } 
            	});
			hBox2.add(scrollPane);
			
			vBox1.add(mForwardButton);
			vBox1.add(mBackButton);
			vBox1.add(sToFrontButton);
			vBox1.add(sToBackButton);
			
			vBox2.add(selectButton);
			vBox2.add(hideButton);
			vBox2.add(showButton);
			vBox2.add(outlineButton);
			vBox2.add(Box.createVerticalStrut( 1 ));
			
			hBox3.add(vBox1);
			hBox3.add(Box.createHorizontalStrut( 30 ));
			hBox3.add(vBox2);

			vBox.add(hBox1);
			vBox.add(Box.createHorizontalStrut( 15 ));
			vBox.add(hBox2);
			vBox.add(Box.createVerticalStrut( 25 ));
			vBox.add(hBox3);
			vBox.add(Box.createVerticalStrut( 25 ));
			hBox4.add(new JLabel(label2Text));
			nameField = new JTextField(7);
			// Caps the name field at twice the font height so the vertical box does not stretch
			// it.
			nameField.setMaximumSize( new Dimension( 300, 2*nameField.getFont().getSize() ) );
				
			hBox4.add(nameField);
			vBox3.add(addButton);
			vBox3.add(deleteButton);
			vBox3.add(renameButton);
			vBox3.add(Box.createVerticalStrut( 1 ));
			
			hBox4.add(Box.createHorizontalStrut( 15 ));
			hBox4.add(vBox3);
			vBox.add(hBox4);
			vBox.add(Box.createVerticalStrut( 25 ));
			hBox5.add(tempButton);

			vBox.add(hBox5);
			tempPanel.add(vBox);
			getContentPane().add( tempPanel );

	        // pack() then replaces the 100 by 75 size with the preferred size. Only the 250,250
	        // position takes effect.
	        setBounds( 250, 250, 100, 75 );   
	        pack();
	        
	    } 
	
	/**
	 * The name is sent exactly as typed, including an empty string. Here the list is rebuilt
	 * before the selection is cleared, unlike the other handlers.
	 */
	public void addLayer()
	{
		view.addLayer(nameField.getText());
		updateList();
		selectedIndices=null;;
	}
	/**
	 * Sends the typed name with every selected row. How several rows or a null array are handled
	 * is up to View.renameLayer.
	 */
	public void renameLayer()
	{
		view.renameLayer(nameField.getText(), selectedIndices);
		selectedIndices=null;
		updateList();
	}
	
	/**
	 * Each handler clears selectedIndices after use. A second button press without a new selection
	 * therefore passes null, or whatever the listener stored while the list was being rebuilt.
	 */
	public void deleteLayer()
	{
		view.deleteLayer(selectedIndices);
		selectedIndices=null;
		updateList();
	}
	public void hideLayer()
	{
		view.hideLayer(selectedIndices);
		selectedIndices=null;
		updateList();
	}
	public void showLayer()
	{
		view.showLayer(selectedIndices);
		selectedIndices=null;
		updateList();
	}
	public void outlineLayer()
	{
		view.outlineLayer(selectedIndices);
		selectedIndices=null;
		updateList();
	}
	public void selectLayer()
	{
		view.selectLayer(selectedIndices);
		selectedIndices=null;
		updateList();
	}
	public void moveForwardLayer()
	{
		view.moveForwardLayer(selectedIndices);
		selectedIndices=null;
		updateList();
	}
	public void moveBackLayer()
	{
		view.moveBackLayer(selectedIndices);
		selectedIndices=null;
		updateList();
	}
	public void sendToFrontLayer()
	{
		view.sendToFrontLayer(selectedIndices);
		selectedIndices=null;
		updateList();
	}
	public void sendToBackLayer()
	{
		view.sendToBackLayer(selectedIndices);
		selectedIndices=null;
		updateList();
	}
	
	/**
	 * Rebuilds the whole model from the view. Clearing the model also removes the JList selection,
	 * and repainting makes the renderer fetch fresh icons from the view's current layer states.
	 */
	public void updateList()
	{
		layerList.clear();
		layerItems=view.getLayerList();
		int index;
		for (index=0; index<layerItems.size(); index++)
			layerList.addElement((String)layerItems.elementAt(index));
	}

	/**
	 * layerItems holds the last Vector read from the view, and layerList is the model shown in the
	 * list.
	 */
	protected Vector layerItems = new Vector();
	protected DefaultListModel layerList=new DefaultListModel();
	protected JList jList = new JList();
	protected final View view;
	protected final ProtoJUI valnoviaUI;
	protected JTextField nameField;
	/**
	 * Row numbers last reported by the selection listener. They are consumed and reset to null by
	 * each action.
	 */
	int[] selectedIndices;
	Object[] selectedValues;
}
