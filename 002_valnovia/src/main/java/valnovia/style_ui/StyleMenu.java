/*
 * Builds a "Style" Swing menu whose font, size, font style, brush and fill items pass a numeric
 * choice to a shared Style model, and opens font, font-size and color dialogs on demand. The
 * constructor creates these dialogs once, and every later open reuses them. compose must run
 * before any add method, because each add method appends to the JMenu that compose stores in
 * widget. The Brush and Fill color items both show the same color dialog, and its OK button leads
 * to selectForegroundColor.
 */
package valnovia.style_ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JColorChooser;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;

import mvp.Screen;
import mvp.View;

import valnovia.style.Style;

public class StyleMenu extends View
{
	/**
	 * The same Style handed to the superclass, held here with its own type so the listeners can
	 * call its style methods.
	 */
	protected Style style;
	
	protected FontDialog fontDialog;
	protected FontSizeDialog fontSizeDialog;
	/**
	 * The chooser starts at black and is reused, so the next open shows the last color picked.
	 */
	protected JColorChooser colorChooser;
	protected JDialog colorDialog;

	public StyleMenu( Screen screen, Style style, StyleUI styleUI )
	{
		super( screen, style );
		this.style = style;
		fontDialog = new FontDialog( style );
		fontSizeDialog = new FontSizeDialog( style );
		colorChooser = new JColorChooser( Color.black );
		// createDialog wraps colorChooser in a modal dialog with no parent window. The OK listener
		// calls okNewColor, and cancel gets no listener, so only OK reaches style.
		colorDialog = JColorChooser.createDialog( null, "Graphics Color Selection", true, colorChooser, new ActionListener() { public void actionPerformed( ActionEvent e ) { okNewColor(); } }, null );
		// Stays hidden until a Color ... item calls setVisible(true); the dialog is modal, so that
		// call blocks until it is dismissed.
		colorDialog.setVisible( false );
		// With no parent window, these are screen coordinates in pixels.
		colorDialog.setLocation( 200, 100 );
	}

	/**
	 * Each call builds a new JMenu and returns it. The call order below sets the top-to-bottom
	 * order, with separators after the font group and after Brush.
	 */
	public Component compose()
	{
		// Stored in the inherited widget field, which every add method casts back to JMenu.
		widget = new JMenu( "Style" );
		addFont();
		addFontSize();
		addFontStyle();
		addSeparator();
		addBrush();
		addSeparator();
		addFill();
		return widget;
	}
	
	/**
	 * Top-level item that only opens fontDialog, which was built with the same Style.
	 */
	protected void addFont()
	{
		((JMenu) widget).add( new JMenuItem( "Font ..." ) ).addActionListener
			( new ActionListener() { public void actionPerformed( ActionEvent e )
				{
					fontDialog.show();
				}}
			);
	}

	/**
	 * Submenu of nine fixed sizes plus "More ...". Each listener passes the point size and the
	 * item's position, from 0 for 8 up to 8 for 24; for example, choosing 14 calls
	 * styleFontSize(14, 5).
	 */
	protected void addFontSize()
	{
		JMenu fontSize = new JMenu( "Font Size" );
		ButtonGroup fontSizeGroup = new ButtonGroup();
		JRadioButtonMenuItem eight = new JRadioButtonMenuItem( "8" );
		JRadioButtonMenuItem nine = new JRadioButtonMenuItem( "9" );
		JRadioButtonMenuItem ten = new JRadioButtonMenuItem( "10" );
		JRadioButtonMenuItem eleven = new JRadioButtonMenuItem( "11" );
		JRadioButtonMenuItem twelve = new JRadioButtonMenuItem( "12" );
		JRadioButtonMenuItem fourteen = new JRadioButtonMenuItem( "14" );
		JRadioButtonMenuItem sixteen = new JRadioButtonMenuItem( "16" );
		JRadioButtonMenuItem eightteen = new JRadioButtonMenuItem( "18" );
		JRadioButtonMenuItem twentyfour = new JRadioButtonMenuItem( "24" );
		// Marks 12 (index 4) as the initial choice in the menu only. No listener is attached yet
		// and setSelected fires no action event, so style is not called here.
		twelve.setSelected( true );
		// The group keeps at most one size item selected, so picking one clears the previous mark.
		fontSizeGroup.add( eight );
		fontSizeGroup.add( nine );
		fontSizeGroup.add( ten );
		fontSizeGroup.add( eleven );
		fontSizeGroup.add( twelve );
		fontSizeGroup.add( fourteen );
		fontSizeGroup.add( sixteen );
		fontSizeGroup.add( eightteen );
		fontSizeGroup.add( twentyfour );
		fontSize.add( eight ).addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { style.styleFontSize( 8, 0 ); } } );
		fontSize.add( nine ).addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { style.styleFontSize( 9, 1 ); } } );
		fontSize.add( ten ).addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { style.styleFontSize( 10, 2 ); } } );
		fontSize.add( eleven ).addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { style.styleFontSize( 11, 3 ); } } );
		fontSize.add( twelve ).addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { style.styleFontSize( 12, 4 ); } } );
		fontSize.add( fourteen ).addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { style.styleFontSize( 14, 5 ); } } );
		fontSize.add( sixteen ).addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { style.styleFontSize( 16, 6 ); } } );
		fontSize.add( eightteen ).addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { style.styleFontSize( 18, 7 ); } } );
		fontSize.add( twentyfour ).addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { style.styleFontSize( 24, 8 ); } } );
		fontSize.addSeparator();
		// Opens fontSizeDialog for a size outside the list; this item does not change the radio
		// marks above.
		fontSize.add( new JMenuItem( "More ..." ) ).addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) {	fontSizeDialog.show();}});
		((JMenu) widget).add( fontSize );
	}

	/**
	 * Four exclusive choices passing codes 0 to 3, which equal java.awt.Font's PLAIN, BOLD, ITALIC
	 * and BOLD|ITALIC values.
	 */
	protected void addFontStyle()
	{
		JMenu fontStyle = new JMenu( "Font Style" );
		ButtonGroup fontStyleGroup = new ButtonGroup();
		JRadioButtonMenuItem plain = new JRadioButtonMenuItem( "Plain" );
		JRadioButtonMenuItem bold = new JRadioButtonMenuItem( "Bold" );
		JRadioButtonMenuItem italic = new JRadioButtonMenuItem( "Italic" );
		JRadioButtonMenuItem boldItalic = new JRadioButtonMenuItem( "Bold/Italic" );
		// Sets the initial mark only, as in the size menu; style hears nothing until a user clicks
		// an item.
		plain.setSelected( true );
		fontStyleGroup.add( plain );
		fontStyleGroup.add( bold );
		fontStyleGroup.add( italic );
		fontStyleGroup.add( boldItalic );
		fontStyle.add( plain ).addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { style.styleFontStyle( 0 ); } } );
		fontStyle.add( bold ).addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { style.styleFontStyle( 1 ); } } );
		fontStyle.add( italic ).addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { style.styleFontStyle( 2 ); } } );
		fontStyle.add( boldItalic ).addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { style.styleFontStyle( 3 ); } } );
		((JMenu) widget).add( fontStyle );
	}

	/**
	 * Eight exclusive brush kinds pass codes 0 to 7 in menu order, followed by two plain items
	 * outside the group.
	 */
	protected void addBrush()
	{
		JMenu brushMenu = new JMenu( "Brush" );
		ButtonGroup brushGroup = new ButtonGroup();
		JRadioButtonMenuItem none = new JRadioButtonMenuItem( "None" );
		JRadioButtonMenuItem solid = new JRadioButtonMenuItem( "Solid" );
		JRadioButtonMenuItem leftArrow = new JRadioButtonMenuItem( "Left Arrow" );
		JRadioButtonMenuItem rightArrow = new JRadioButtonMenuItem( "Right Arrow" );
		JRadioButtonMenuItem leftRightArrow = new JRadioButtonMenuItem( "Left Right Arrow" );
		JRadioButtonMenuItem dashedLine = new JRadioButtonMenuItem( "Dashed Line" );
		JRadioButtonMenuItem dottedLine = new JRadioButtonMenuItem( "Dotted Line" );
		JRadioButtonMenuItem thickLine = new JRadioButtonMenuItem( "Thick Line" );
		brushGroup.add( none );
		brushGroup.add( solid );
		brushGroup.add( leftArrow );
		brushGroup.add( rightArrow );
		brushGroup.add( leftRightArrow );
		brushGroup.add( dashedLine );
		brushGroup.add( dottedLine );
		brushGroup.add( thickLine );
		none.setSelected( true );
		brushMenu.add( none ).addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { style.styleBrush( 0 ); } } );
		brushMenu.add( solid ).addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { style.styleBrush( 1 ); } } );
		brushMenu.add( leftArrow ).addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { style.styleBrush( 2 ); } } );
		brushMenu.add( rightArrow ).addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { style.styleBrush( 3 ); } } );
		brushMenu.add( leftRightArrow ).addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { style.styleBrush( 4 ); } } );
		brushMenu.add( dashedLine ).addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { style.styleBrush( 5 ); } } );
		brushMenu.add( dottedLine ).addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { style.styleBrush( 6 ); } } );
		brushMenu.add( thickLine ).addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { style.styleBrush( 7 ); } } );
		brushMenu.addSeparator();
		// Opens the shared modal color dialog; its OK result goes through okNewColor, the same
		// path the Fill menu's color item uses.
		brushMenu.add( new JMenuItem( "Color ..." ) ).addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { colorDialog.setVisible( true ); } } );
		// Passes 8, a code that no radio item in this submenu uses.
		brushMenu.add( new JMenuItem( "Edit ..." ) ).addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { style.styleBrush( 8 ); }} );
		((JMenu) widget).add( brushMenu );
	}

	/**
	 * Seven exclusive fill patterns pass codes 0 to 6 in menu order; for example, "Vertical Lines"
	 * calls styleFill(3).
	 */
	protected void addFill()
	{
		JMenu fillMenu = new JMenu( "Fill" );
		ButtonGroup fillGroup = new ButtonGroup();
		JRadioButtonMenuItem none = new JRadioButtonMenuItem( "None" );
		JRadioButtonMenuItem empty = new JRadioButtonMenuItem( "Empty" );
		JRadioButtonMenuItem horizontalLines = new JRadioButtonMenuItem( "Horizontal Lines" );
		JRadioButtonMenuItem verticalLines = new JRadioButtonMenuItem( "Vertical Lines" );
		JRadioButtonMenuItem rightDiagnal = new JRadioButtonMenuItem( "Right Diagnal" );
		JRadioButtonMenuItem leftDiagnal = new JRadioButtonMenuItem( "Left Diagnal" );
		JRadioButtonMenuItem full = new JRadioButtonMenuItem( "Full" );
		fillGroup.add( none );
		fillGroup.add( empty );
		fillGroup.add( horizontalLines );
		fillGroup.add( verticalLines );
		fillGroup.add( rightDiagnal );
		fillGroup.add( leftDiagnal );
		fillGroup.add( full );
		none.setSelected( true );
		fillMenu.add( none ).addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { style.styleFill( 0 ); } } );
		fillMenu.add( empty ).addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { style.styleFill( 1 ); } } );
		fillMenu.add( horizontalLines ).addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { style.styleFill( 2 ); } } );
		fillMenu.add( verticalLines ).addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { style.styleFill( 3 ); } } );
		fillMenu.add( rightDiagnal ).addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { style.styleFill( 4 ); } } );
		fillMenu.add( leftDiagnal ).addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { style.styleFill( 5 ); } } );
		fillMenu.add( full ).addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { style.styleFill( 6 ); } } );
		fillMenu.addSeparator();
		// Uses the same dialog and chooser as Brush's color item, so a color picked from either
		// menu ends in selectForegroundColor.
		fillMenu.add( new JMenuItem( "Color ..." ) ).addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { colorDialog.setVisible( true ); } } );
		fillMenu.add( new JMenuItem( "Edit ..." ) ).addActionListener( new ActionListener() { public void actionPerformed( ActionEvent e ) { style.styleFill( 8 ); }} );
		((JMenu) widget).add( fillMenu );
	}

	/**
	 * Runs as the OK listener of colorDialog: it reads the chooser's current color and sends it to
	 * style on every OK, even when the color is unchanged.
	 */
	public void okNewColor()
	{
		style.selectForegroundColor( colorChooser.getColor() ); 
	}
	
	/**
	 * Adds a divider to the top-level Style menu, not to a submenu, so compose must have set
	 * widget first.
	 */
	protected void addSeparator()
	{
		((JMenu) widget).addSeparator();
	}
}
