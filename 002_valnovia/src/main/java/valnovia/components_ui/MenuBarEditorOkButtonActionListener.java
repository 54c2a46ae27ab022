package valnovia.components_ui;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

import valnovia.valnovia.ValnoVia;
import valnovia.valnovia_ui.ProtoJUI;

/**
 * The set of instructions performed when the Ok button is clicked in the Menu
 * Bar Editor dialog.
 */
public class MenuBarEditorOkButtonActionListener implements ActionListener
{
    public MenuBarEditorOkButtonActionListener( ProtoJUI valnoviaUI, MenuBarEditor dialog )
    {
        this.dialog = dialog;
        this.valnoviaUI = valnoviaUI;
    }

    @Override
    public void actionPerformed( ActionEvent e )
    {
        Container tempPtr = null;
        Vector parents = new Vector();
        ValnoVia tempValnoVia = valnoviaUI.getValnoVia();
        // The menu bar of the active canvas window is rebuilt in place from the script, so
        // everything it held before is discarded.
        JMenuBar tempMenuBar = valnoviaUI.getCanvasWindow(tempValnoVia.getActiveWindowIndex()).getMenuBar();
        
        // Clear the menu bar
        tempMenuBar.removeAll();
        
        // Remove all the old menus
        dialog.menuVector.removeAllElements();
        
        // Each line of the script is one entry, and its depth is its count of tab characters. The
        // parents vector holds the chain of open menus, so its last element is always the menu
        // that gets the next deeper line.
        for( int i = 0; i < dialog.textArea.getLineCount(); ++i )
        {
            // If this is the first item (first menu) to be added, add it at
            // level 0.
            if( parents.isEmpty() )
            {
                // Add a new menu to level 0.
                // The menu label and the component name are the line without its tabs and newline.
                tempPtr = new JMenu( dialog.textArea.getLine(i).trim() );
                tempPtr.setName( dialog.textArea.getLine(i).trim() );
                dialog.menuVector.add( tempPtr );
            }
            else
            {
                // If this item is a parent, create a new menu.
                if( isAParent(i) )
                {
                    // Add a new menu to the last menu added to the parents
                    tempPtr = new JMenu( dialog.textArea.getLine(i).trim() );
                    tempPtr.setName( dialog.textArea.getLine(i).trim() );
                    ((JMenu) parents.elementAt(parents.size()-1)).add(tempPtr);
                }
                // If this item is not a parent, create a new menu item.
                else
                {
                    // Get the name of this child
                    String itemString = dialog.textArea.getLine(i).trim();
                    
                    // Check first to see if a separator was entered.
                    if( itemString.compareTo( "_" ) == 0 )
                    {
                        // A line that is a single underscore becomes a separator rather than a
                        // menu item.
                        tempPtr = new JSeparator();
                    }
                    // Else create a new menu item.
                    else
                        tempPtr = new JMenuItem( itemString );
                    // The separator is also named "_", just as a menu item is named by its text.
                    tempPtr.setName( itemString );
                    
                    // Add this child to the last parent
                    ((JMenu) parents.elementAt(parents.size()-1)).add(tempPtr);
                }
            }
            // If the current item is a parent, save it
            if( isAParent(i) )
                parents.add(tempPtr);
            // If the next item exists and it is on a lower level than
            // the current item, remove the previous parent or parents.
            else if( nextLineExists(i) &&
                dialog.textArea.countTabs( dialog.textArea.getLine(i) ) >
                dialog.textArea.countTabs( dialog.textArea.getLine(i+1) ) )
            {
                // A next line at depth 0 closes every open menu, so the next line starts a new
                // top-level menu.
                if( dialog.textArea.countTabs( dialog.textArea.getLine(i+1) ) == 0 )
                    parents.removeAllElements();
                else
                {
                    // Dropping from depth 3 to depth 1 pops 3 - 1 = 2 parents. This count assumes
                    // each level added exactly one parent, so a jump of more than one tab downward
                    // would throw off the stack.
                    int levels = dialog.textArea.countTabs(
                        dialog.textArea.getLine(i) ) -
                        dialog.textArea.countTabs( dialog.textArea.getLine( i+1) );
                    for( int j = 0; j < levels; ++j )
                        parents.removeElementAt( parents.size()-1 );
                }
            }
        }

        // Add all the menu elements to the menu bar.
        for( int i = 0; i < dialog.menuVector.size(); ++i )
            tempMenuBar.add( (JMenu) dialog.menuVector.get(i) );
        
        // Update the JMenubar of the JFrame, so the script will be reflected
        // in that window.
        valnoviaUI.getCanvasWindow(tempValnoVia.getActiveWindowIndex()).getWindow().setJMenuBar(tempMenuBar);

        // The window is shown again so the replaced menu bar appears.
        valnoviaUI.getCanvasWindow(tempValnoVia.getActiveWindowIndex()).getWindow().setVisible( true );

        // Finally hide this window.
        dialog.setVisible( false );
    }

    // Returns true if a line follows the given line number, false otherwise.
    private boolean nextLineExists( int lineNum )
    {
        return (lineNum + 1) < dialog.textArea.getLineCount();
    }

    // Returns true if the given item has a child, false otherwise.
    private boolean isAParent( int lineNum )
    {
        // A line is a parent only when the next line has more tabs. The last line is never a
        // parent, so a menu with no children becomes a plain item.
        if( nextLineExists( lineNum ) )
            return dialog.textArea.countTabs(dialog.textArea.getLine(lineNum+1)) >
                dialog.textArea.countTabs(dialog.textArea.getLine(lineNum));
        else return false;
    }

    protected ProtoJUI valnoviaUI;
    protected MenuBarEditor dialog;
}
