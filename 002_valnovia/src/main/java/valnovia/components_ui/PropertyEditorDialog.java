package valnovia.components_ui;

import java.awt.Component;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

/**
 * Class for showing the property editors for all of the components
 * on a canvas. This class creates a dialog containing the
 * property editors if the user creates multiple components.
 *
 */

public class PropertyEditorDialog extends JFrame
{
    public PropertyEditorDialog()
    {
        // The tabs sit at the bottom of the frame, with one tab for each component panel added.
        propertyEditor = new JTabbedPane(JTabbedPane.BOTTOM);

        getContentPane().add(propertyEditor);

        setTitle("Property Editor");

        setVisible(false);
        // The frame is packed while it is hidden, so it has a size before it is first shown.
        pack(); // Size the dialog to its preferred size
    }


    /**
	 *
	 * @param componentPanel This parameter should be something needs to show on
	 * the property dialog.
	 * @param name the name of the component property, also the name of the tab
	 * that will be shown on the dialog.
	 */
	public void addComponentPanel(Component componentPanel, String name)
	{
        System.out.println("addComponentPanel in PropertyEditorDialog is called");

        // The name becomes the tab title. Adding a second panel under a name that is already
        // present creates a second tab.
        propertyEditor.add(name, componentPanel);
	}

    /**
     * True when every field holds a whole number. Otherwise the user is told so, and the
     * panel's Update applies nothing.
     */
    public static boolean wholeNumbers(Component panel, JTextField... fields)
    {
        try {
            for (JTextField field : fields)
                Integer.parseInt(field.getText());
            return true;
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(panel, "Sizes and locations must be whole numbers.");
            return false;
        }
    }

    public JTabbedPane getPropertyEditor()
    {
        return propertyEditor;
    }

    protected JTabbedPane propertyEditor;
}
