/*
 * Shows a frame for editing a menu tree as text, with OK and Cancel buttons. The text area sits in
 * a scroll pane on the default layer of a JLayeredPane, and lPanel sits on the palette layer above
 * it. Hierarchy and viewport listeners keep the scroll pane filling the layered pane and call
 * lPanel.autoSize with the viewport's visible size. Each setVisible(true) saves the current text,
 * which Cancel restores before hiding. OK is handled by MenuBarEditorOkButtonActionListener, which
 * receives valnoviaUI and this frame.
 */
package valnovia.components_ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import valnovia.valnovia_ui.ProtoJUI;

/**
 * A textual editor for the menu bar.
 */
public class MenuBarEditor extends JFrame {
  protected JPanel panel;
  /**
   * The table for menu information.
   */
  protected JTable menuEditorTable;
  protected JButton okButton, cancelButton;
  protected LinePanel lPanel = new LinePanel();
  protected MenuBarEditorTextArea textArea = new MenuBarEditorTextArea();
  protected ProtoJUI valnoviaUI;
  protected String oldContent;
  protected Vector menuVector = new Vector();

  public MenuBarEditor(ProtoJUI valnoviaUI, JTable menuEditorTable) {
    this.valnoviaUI = valnoviaUI;
    this.menuEditorTable = menuEditorTable;

    getContentPane().add(compose());
    setBounds(200, 200, 389, 420);
    setTitle("Menu Bar Editor");
  }

  @Override
  public void setVisible(boolean aFlag) {
    // The snapshot is taken only when the frame is shown, so Cancel reverts to the text present
    // when it was last opened.
    if (aFlag)
      oldContent = textArea.getText();
    super.setVisible(aFlag);
  }

  public Component compose() {
    panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.add(composeEditor());
    panel.add(composeButtonRow());
    return panel;
  }

  protected Component composeEditor() {
    final JLayeredPane layeredPane = new JLayeredPane();
    // JLayeredPane has no layout manager by default, so its children are placed with explicit
    // setBounds calls.
    layeredPane.setPreferredSize(new Dimension(381, 310));
    layeredPane.setBorder(BorderFactory.createTitledBorder("Menu Tree"));
    textArea.setBounds(10, 15, 363, 302);
    textArea.setFont(new Font("Courier", Font.PLAIN, 14));
    textArea.setTabSize(3);
    final JScrollPane scrollPane = new JScrollPane(textArea);
    scrollPane.setBounds(10, 15, 363, 302);
    layeredPane.add(scrollPane, JLayeredPane.DEFAULT_LAYER, 0);
    // PALETTE_LAYER is above DEFAULT_LAYER, so lPanel is painted over the scroll pane.
    layeredPane.add(lPanel, JLayeredPane.PALETTE_LAYER, 0);
    lPanel.addHierarchyBoundsListener(new HierarchyBoundsListener() {
      public void ancestorMoved(HierarchyEvent e) {
        lPanel.autoSize(scrollPane.getViewport().getExtentSize());
      }

      public void ancestorResized(HierarchyEvent e) {
        lPanel.autoSize(scrollPane.getViewport().getExtentSize());
      }
    });
    scrollPane.addHierarchyBoundsListener(new HierarchyBoundsListener() {
      public void ancestorMoved(HierarchyEvent e) {
        Dimension d = layeredPane.getSize();
        // Leaves a 10-pixel margin on each side, 15 pixels at the top and 10 at the bottom. For
        // example, a 381×310 pane gives a 361×285 scroll pane.
        scrollPane.setBounds(10, 15, d.width - 20, d.height - 25);
        scrollPane.repaint();
      }

      public void ancestorResized(HierarchyEvent e) {
        Dimension d = layeredPane.getSize();
        scrollPane.setBounds(10, 15, d.width - 20, d.height - 25);
        scrollPane.repaint();
      }
    });
    // Viewport changes such as scrolling or resizing also resize lPanel, not only moves or resizes
    // of its ancestors.
    scrollPane.getViewport().addChangeListener(new ChangeListener() {
      public void stateChanged(ChangeEvent e) {
        lPanel.autoSize(scrollPane.getViewport().getExtentSize());
      }
    });
    Box hbox = Box.createHorizontalBox();
    hbox.add(layeredPane);
    return hbox;
  }

  protected Component composeButtonRow() {
    okButton             = new JButton("OK");
    cancelButton         = new JButton("Cancel");

    Box hbox             = Box.createHorizontalBox();
    hbox.add(Box.createHorizontalStrut(15));
    hbox.add(okButton);
    hbox.add(Box.createHorizontalStrut(60));
    hbox.add(cancelButton);
    hbox.add(Box.createHorizontalStrut(15));

    okButton.addActionListener(new MenuBarEditorOkButtonActionListener(valnoviaUI, this));
    cancelButton.addActionListener(new ActionListener() {
       public void actionPerformed(ActionEvent e) {
         // The text is restored before the frame is hidden, and setVisible(false) leaves
         // oldContent unchanged.
         textArea.setText(oldContent);
         setVisible(false);
       }
    });

    return hbox;
  }
}
