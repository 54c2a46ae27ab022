/*
 * Builds a window for editing script text per input event: a combo box of ten events, a tabbed
 * pane with one text area for each event opened so far, and OK and Cancel buttons. The first time
 * an event is picked in the combo box, its tab is created; after that, picking it switches to its
 * tab. indexStore maps each event index to its tab position, and scriptArea keeps each event's
 * text area by event index. compose must run before any combo event arrives, because the listener
 * uses the tabbedPane and cbHbox it builds.
 */
package valnovia.tools_ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import mvp.Screen;
import mvp.View;
import mvp.Window;

import valnovia.tools.Script;

public class ScriptEditor extends View
{ 
  public ScriptEditor(Screen screen, Script script)
  {
    super(screen, script);
    this.script = script;
    
    // cbSpace pads the combo row while the key fields are hidden; keyPressFields swaps it for
    // keySpace1 to keySpace3 plus the label and field.
    cbSpace = Box.createHorizontalStrut(500);
    keyLabel = new JLabel("keys");
    keyField = new JTextField();
    keySpace1 = Box.createHorizontalStrut(10);
    keySpace2 = Box.createHorizontalStrut(10);
    keySpace3 = Box.createHorizontalStrut(350);
    paneCount = 0;
    
    // A -1 in indexStore marks an event with no tab yet; a null in scriptArea marks an event with
    // no text area, which setScriptText skips.
    for(int i = 0; i < 10; i++) {
	  indexStore[i] = -1;
	  scriptArea[i] = null;
    }
  }
  
  
  @Override
  public Component compose()
  {
    window = new Window();
    
    panel = new JPanel();
    window.add(panel);
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.setBorder(BorderFactory.createLineBorder(Color.black));
    panel.add(Box.createVerticalStrut(5));
    panel.add(this.composeComboBox());
    panel.add(Box.createVerticalStrut(5));
    panel.add(this.composeTabbedPane());
    panel.add(Box.createVerticalStrut(5));
    panel.add(this.composeAcceptBox());
    panel.add(Box.createVerticalStrut(5));
    
    String title = "Script Editor for 'TESTING' button";
    window.setTitle(title);
    window.pack();
    
    return window;
  }

    protected Box composeComboBox() {
	cbHbox = Box.createHorizontalBox();
	JLabel label = new JLabel("Event:");
	comboBox = new JComboBox(comboStrings);
	
	// The initial selection is set before the listener is attached, so no event fires while
	// tabbedPane is still null; tab 0 comes from composeTabbedPane instead.
	comboBox.setSelectedIndex(0);
	comboBox.addActionListener(new ActionListener() {
	  public void actionPerformed(ActionEvent e) {
	    JComboBox cb = (JComboBox)e.getSource();
	    if (cb.getSelectedIndex() < 0) return; // typed text that names no event
	    selectedIndex = cb.getSelectedIndex();
	    String paneName = comboStrings[selectedIndex];
	    
	    // Tabs are appended in creation order, so paneCount is the new tab's position. Example:
	    // after the default tab, picking Mouse Enter (index 7) sets indexStore[7] to 1 and
	    // paneCount to 2.
	    if(indexStore[selectedIndex] == -1) {
	      keyPressFields(paneName);
	      // selectedIndex was set above, so composeScriptArea files the new area under this
	      // event's index.
	      Component panel = composeScriptArea();
	      tabbedPane.addTab(paneName, panel);
	      tabbedPane.setSelectedIndex(paneCount);
	      indexStore[selectedIndex] = paneCount;
	      paneCount++;
	    }
	    else {
	      keyPressFields(paneName);
	      tabbedPane.setSelectedIndex(indexStore[selectedIndex]);
	    } 
	  }
	});
	comboBox.setEditable(true);
	comboBox.setEnabled(true);
	  
	cbHbox.add(Box.createHorizontalStrut(10));
	cbHbox.add(label);
	cbHbox.add(Box.createHorizontalStrut(10));
	cbHbox.add(comboBox);
	cbHbox.add(cbSpace);
		
	return cbHbox;
    }
    
    public void keyPressFields(String paneName) {  
	// paneName is taken from comboStrings, so this reference comparison matches the same literal
	// when Key Press, index 9, is chosen.
	if(paneName == "Key Press") {
	  cbHbox.remove(cbSpace);
	  cbHbox.add(keySpace1);
	  cbHbox.add(keyLabel);
	  cbHbox.add(keySpace2);
	  cbHbox.add(keyField);
	  cbHbox.add(keySpace3);
	}
	else if(indexStore[9] != -1){
	  cbHbox.remove(keySpace1);
	  cbHbox.remove(keyLabel);
	  cbHbox.remove(keySpace2);
	  cbHbox.remove(keyField);
	  cbHbox.remove(keySpace3);
	  cbHbox.add(cbSpace);
	}
    }
    
  protected JTabbedPane composeTabbedPane() {
	
	tabbedPane = new JTabbedPane();
	
	Component panel = composeScriptArea();
	
	tabbedPane.addTab("Left Mouse Up", panel);
	tabbedPane.setSelectedIndex(0);
	tabbedPane.setTabPlacement(JTabbedPane.BOTTOM);
	// Seeds the mapping for the default tab, which matches the combo box's initial selection 0.
	indexStore[0] = 0;
	paneCount++;
	
	return tabbedPane;
    }
  
  protected JScrollPane composeScriptArea() {
    // The area is stored by event index, not by tab position; on the first call selectedIndex is
    // still 0.
    scriptArea[selectedIndex] = new JTextArea();
    scriptArea[selectedIndex].setColumns(60);
    scriptArea[selectedIndex].setRows(10);
    scriptArea[selectedIndex].setLineWrap(true);
    scriptArea[selectedIndex].setWrapStyleWord(true);
    JScrollPane scrollPane = new JScrollPane(scriptArea[selectedIndex]);
    
    return scrollPane;
  }
  
  protected Box composeAcceptBox() {
    Box hbox = Box.createHorizontalBox();
    
    JButton okButton = new JButton("OK");
    JButton cancelButton = new JButton("Cancel");
    
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
	System.out.println("OK BUTTON");
	// The text is stored before the window hides; Cancel hides it without storing anything.
	setScriptText();
	hide();
      }
    });
    
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e)
      {
	hide(); 
	
      }
    });
    
    hbox.add(okButton);
    hbox.add(Box.createHorizontalStrut(50));
    hbox.add(Box.createHorizontalStrut(50));
    hbox.add(cancelButton);
    
    
    return hbox;
  }
  
  public void setScriptText() {
    // Walks all ten event slots and sends each opened area's text to the Script with its event
    // index.
    for(int i = 0; i < 10; i++) {
      if(scriptArea[i] != null) {
	script.setScriptText(scriptArea[i].getText(), i);
	System.out.println("whats i?" + i + "\n");
	System.out.println("Scriptarea list " + scriptArea[i].getText());
      }
    }
  }
  
  protected JTextArea scriptArea[] = new JTextArea[10];
  protected JComboBox comboBox;
  /**
   * This order defines the event index used by indexStore, scriptArea and Script.setScriptText;
   * keyPressFields relies on Key Press being index 9.
   */
  String[] comboStrings = { "Left Mouse Up", "Left Mouse Down", "Middle Mouse Up",
			    "Middle Mouse Down", "Right Mouse Up", "Right Mouse Down",
			    "Left Double Click", "Mouse Enter", "Mouse Leave",
			    "Key Press" };
  
  protected int selectedIndex = 0;
  protected int indexStore[] = new int[10];
  protected Box cbHbox;
  protected Component cbSpace;
  protected JLabel keyLabel;
  protected JTextField keyField;
  protected Component keySpace1;
  protected Component keySpace2;
  protected Component keySpace3;
  protected int paneCount;
  protected JPanel panel;
  protected JTabbedPane tabbedPane;
  protected Script script;
}
