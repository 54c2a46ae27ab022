package valnovia.components_ui;

import java.awt.event.KeyEvent;

import javax.swing.JTextArea;
import javax.swing.text.BadLocationException;

/**
 * Text area used for editing the Menu Bar Script.
 */
public class MenuBarEditorTextArea extends JTextArea
{
    /**
     * Special behavior is needed for the TAB key and the ENTER key.
     */
    @Override
    public void processKeyEvent( KeyEvent e )
    {
        // The TAB and ENTER keys are handled here and never passed to the default handler, so
        // neither key inserts its usual character.
        try
        {
            // If the TAB key is pressed, and the current line of the
            // cursor is not deeper than the previous line, insert a TAB
            // at the start of the current line.
            if( e.getKeyCode() == KeyEvent.VK_TAB )
            {
                // Only KEY_PRESSED is acted on, so the typed and released events of the same key
                // do nothing.
                if( e.getID() == KeyEvent.KEY_PRESSED )
                {
                    currentLineNumber = getLineOfOffset( getCaretPosition() );
                    // Don't add a TAB to level 0
                    if( currentLineNumber != 0 )
                    {
                        // A line may be at most one tab deeper than the line above it, which keeps
                        // the nesting readable by the Ok action. Tabs are inserted at the start of
                        // the line, whatever the caret position.
                        if( countTabs(getCurrentLine()) <= countTabs(getPreviousLine()) )
                            insert("\t", getLineStartOffset(currentLineNumber));
                    }
                }
            }
            // If the ENTER key is pressed, insert a new line indented to the
            // same level as the current line.
            else if( e.getKeyCode() == KeyEvent.VK_ENTER )
            {
                if( e.getID() == KeyEvent.KEY_PRESSED )
                {
                    // The new line copies the tab count of the line where ENTER was pressed, which
                    // is read from the caret, as the mouse may have moved it since the last key.
                    currentLineNumber = getLineOfOffset( getCaretPosition() );
                    insert( "\n", getCaretPosition() );

                    for( int i = 0; i < countTabs(getCurrentLine()); ++i )
                        insert( "\t", getCaretPosition() );
                }
            }
            // If any other key besides TAB or ENTER was pressed, trigger
            // default text writing behavior.
            else super.processKeyEvent( e );

            // The line number is updated after every key, so later TAB and ENTER presses measure
            // against the correct line.
            currentLineNumber = getLineOfOffset( getCaretPosition() );
        }
        // A BadLocationException will be thrown if there is a problem writing
        // the value to the TextArea.
        catch( BadLocationException ex )
        {
            System.out.println( "MenuBarEditorTextArea: " + ex.getMessage() );
        }
    }

    // Get the characters of the given line as a string.
    protected String getLine( int lineNum )
    {
        try
        {
            // Get the start position at the given line number
            int beginOffset = getLineStartOffset( lineNum );
            // Get the end position at the given line number
            int endOffset = getLineEndOffset( lineNum );
            // Get the text of the current line from the JTextArea
            // component and return it.
            return getText( beginOffset, endOffset-beginOffset );
        }
        // A BadLocationException will be thrown if the specified line number
        // was out of the acceptable range.
        catch( BadLocationException ex )
        {
            System.err.println( "MenuBarEditorTextArea: " + ex.getMessage() );
            // An out-of-range line number returns null, and callers that count tabs on it would
            // then fail.
            return null;
        }
    }

    // Return the number of tabs contained within the given String.
    protected int countTabs( String line )
    {
        int numTabs = 0;
        
        // Every tab in the line is counted, not only the leading ones, so a tab in the middle of
        // the text also adds depth.
        for( int i = 0; i < line.length(); ++i )
        {
            if( line.charAt(i) == '\t' ) ++numTabs;
        }
            
        return numTabs;
    }

    // Return a String representation of the current line
    private String getCurrentLine() throws BadLocationException
    {
        int beginOffset = getLineStartOffset( currentLineNumber );
        int endOffset = getLineEndOffset( currentLineNumber );
        return getText( beginOffset, endOffset-beginOffset );
    }

    // Return a String representation of the previous line.
    private String getPreviousLine() throws BadLocationException
    {
        // There is no line before index 0
        if( currentLineNumber == 0 ) return null;
        // Get a string of characters from the previous line.
        int beginOffset = getLineStartOffset( currentLineNumber - 1 );
        int endOffset = getLineEndOffset( currentLineNumber - 1 );
        return getText( beginOffset, endOffset-beginOffset );
    }

    // Keeps track of which line is the current line being written to.  This
    // field is updated everytime a key stroke is pressed.
    private int currentLineNumber = 0;
}
