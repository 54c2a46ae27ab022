/*
 * Writes a Swing source file that rebuilds the active ValnoVia canvas as a JFrame subclass.
 * generate first makes sure the canvas has a file name, asking for a save path through
 * getFileInput when getRootFileName returns null. It then derives the class and file names and
 * opens a writer in a generate folder beside the canvas file. It walks the canvas's component
 * objects twice: the first pass writes one field declaration per component, and the second writes
 * compose() statements that place each one on a null-layout panel at its canvas bounds. The
 * comboBoxNum, listNum and tableNum fields number the helper arrays and scroll panes the generated
 * code needs.
 */
package valnovia.file;

import java.awt.Point;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Serializable;
import java.util.Vector;

import javax.swing.JFileChooser;

import mvp.View;

import valnovia.components.ButtonObject;
import valnovia.components.CheckBoxObject;
import valnovia.components.ComboBoxObject;
import valnovia.components.HorizontalScrollbarObject;
import valnovia.components.ListObject;
import valnovia.components.RadioButtonObject;
import valnovia.components.SliderObject;
import valnovia.components.TableObject;
import valnovia.components.TextBoxObject;
import valnovia.components.VerticalScrollbarObject;
import valnovia.valnovia.Canvas;
import valnovia.valnovia.ValnoVia;

/** 
 * Generate generates a java file correspond to objects 
 * in canvas.
 * 
 */

public class Generate extends View implements Serializable {
	/** Use the attribute of class: File, ValnoVia */
	protected ValnoVia valnovia;

	/**
	 * The type File here is this package's own class, which is why the standard file class is
	 * written as java.io.File in full throughout. generate calls its fileSaveAs when the canvas
	 * has no file name yet.
	 */
	protected File file;

	/**
	 * Both references are stored as given; generate and getRootFileName ask valnovia for the
	 * active canvas each time they run, so they use whichever window is active at that moment.
	 */
	public Generate(ValnoVia valnovia, File file) {
		this.valnovia = valnovia;
		this.file = file;
	}

	/** Main method to generate code */
	public void generate() {

		try {
			// The component list and the output folder both come from this canvas, while
			// getRootFileName looks the active canvas up again on its own.
			Canvas canvas = valnovia.getCanvas(valnovia.getActiveWindowIndex());
			Vector componentVector = canvas.getComponentObjects();
			String fileName = getRootFileName();

			if (fileName == null) {
				// This is null when the dialog is cancelled: then nothing is generated.
				String saveStr = getFileInput();
				if (saveStr == null)
					return;
				// After saving to the chosen path, the name is read from the canvas again and the
				// derivation below uses it.
				file.fileSaveAs(saveStr);
				fileName = getRootFileName();
			}

			// get filename and package (if exist) for java class
			// Only the text before the first dot becomes the class name. Every part but the last
			// is kept for the file name, with "java" as the new extension. For example, "Form.ptj"
			// gives class "Form" and file "Form.java", while "a.b.ptj" gives class "a" and file
			// "a.b.java". A name with no dot gives the file name "java".
			String[] javaNameAry = fileName.split("\\.");

			String className = javaNameAry[0];
			String javaName = "";
			for (int i = 0; i < javaNameAry.length - 1; i++)
				javaName += javaNameAry[i] + ".";
			javaName += "java";

			// generate new folder: generate to contain java files, beside the saved canvas file
			java.io.File generateDir = new java.io.File(new java.io.File(canvas.getFilename())
					.getAbsoluteFile().getParentFile(), "generate");
			// getAbsoluteFile is needed because a bare relative name such as Form.ptj has no
			// parent of its own. mkdir creates only this last level and returns false without
			// error when the folder already exists, so repeated runs reuse it.
			generateDir.mkdir();
			// For a canvas saved as dir/Form.ptj this gives dir/generate/Form.java.
			String savedPath = new java.io.File(generateDir, javaName).getPath();

			// FileWriter replaces any existing file at that path, so each run rewrites the
			// generated class from scratch.
			BufferedWriter output = new BufferedWriter(new FileWriter(
					savedPath));

			// The generated header imports whole packages, so the Swing and AWT types named in the
			// generated code resolve without further imports.
			output.write("import java.util.*;");
			output.newLine();
			output.write("import java.io.*;");
			output.newLine();
			output.write("import java.awt.*;");
			output.newLine();
			output.write("import java.awt.event.*;");
			output.newLine();
			output.write("import javax.swing.*;");
			output.newLine();
			output.newLine();

			output.write("/****");
			output.newLine();
			output.write(" * Class " + className
					+ " inherited from JFrame. This code");
			output.newLine();
			output.write(" * is generated from the ValnoVia Prototyping Tool canvas.");
			output.newLine();
			output.write(" * Code to generate this class is written by Alex R. Sample.");
			output.newLine();
			output.write(" *");
			output.newLine();

			output.write(" * @author");
			output.newLine();
			output.write(" */");
			output.newLine();
			output.newLine();
			// The class name is written unchanged, so it must already be a legal Java identifier
			// for the generated file to compile.
			output.write("public class " + className + " extends JFrame");

			output.newLine();
			output.write("{");
			output.newLine();
			output.write("\t/**");
			output.newLine();
			output.write("\t * Instance variable declaration");
			output.newLine();
			output.write("\t */");
			output.newLine();

			// Variable declaration
			for (int i = 0; i < componentVector.size(); i++) {

				// some components (table, list, combo box, ...) require a
				// multi-line statements to be properly declared
				// add new lines to avoid '\n' error when compile
				try {
					// The variable name is the component name with whitespace removed, while the
					// label keeps the original text; a button named Save File is declared as
					// JButton SaveFile = new JButton("Save File");.
					String str = ((ButtonObject) componentVector.elementAt(i))
							.getComponentName();
					String[] buttonStr = str.split("\\s");
					output.write("\tJButton ");
					for (int j = 0; j < buttonStr.length; j++) {
						output.write(buttonStr[j]);
					}
					output.write(" = new JButton(\"");
					output.write(str + "\");");

				} catch (Exception exc) {
				}

				try {
					String str = ((CheckBoxObject) componentVector.elementAt(i))
							.getComponentName();
					String[] checkboxStr = str.split("\\s");
					output.write("\tJCheckBox ");
					for (int j = 0; j < checkboxStr.length; j++) {
						output.write(checkboxStr[j]);
					}
					output.write(" = new JCheckBox(\"");
					output.write(str + "\");");

				} catch (Exception exc) {
				}

				// Combo boxes, lists and tables need a data array declared before them, so their
				// blocks start with a newline and give that array a numbered name; the first combo
				// box produces comboBoxValue0 and then JComboBox name = new
				// JComboBox(comboBoxValue0);.
				try {
					String str = ((ComboBoxObject) componentVector.elementAt(i))
							.getComponentName();
					String[] comboboxStr = str.split("\\s");
					output.newLine();
					output.write("\tString[] comboBoxValue");
					output.write(Integer.toString(comboBoxNum));
					output
							.write(" = {\"one\", \"two\", \"three\", \"four\", \"five\"};");
					output.newLine();
					output.write("\tJComboBox ");
					for (int j = 0; j < comboboxStr.length; j++) {
						output.write(comboboxStr[j]);
					}
					output.write(" = new JComboBox(comboBoxValue");
					output.write(Integer.toString(comboBoxNum));
					output.write(");");
					// The counter advances only after a successful cast, so the numbers count
					// combo boxes alone, not all components.
					comboBoxNum++;

				} catch (Exception exc) {
				}

				// A list gets the same five placeholder strings as a combo box, held in its own
				// listValue array.
				try {
					String str = ((ListObject) componentVector.elementAt(i))
							.getComponentName();
					String[] listStr = str.split("\\s");
					output.newLine();
					output.write("\tString[] listValue");
					output.write(Integer.toString(listNum));
					output
							.write(" = {\"one\", \"two\", \"three\", \"four\", \"five\"};");
					output.newLine();
					output.write("\tJList ");
					for (int j = 0; j < listStr.length; j++) {
						output.write(listStr[j]);
					}
					output.write(" = new JList(listValue");
					output.write(Integer.toString(listNum));
					output.write(");");
					listNum++;

				} catch (Exception exc) {
				}

				try {
					String str = ((RadioButtonObject) componentVector
							.elementAt(i)).getComponentName();
					String[] radioButtonStr = str.split("\\s");
					output.write("\tJRadioButton ");
					for (int j = 0; j < radioButtonStr.length; j++) {
						output.write(radioButtonStr[j]);
					}
					output.write(" = new JRadioButton(\"");
					output.write(str + "\");");

				} catch (Exception exc) {
				}

				try {
					String str = ((SliderObject) componentVector.elementAt(i))
							.getComponentName();
					String[] sliderStr = str.split("\\s");
					output.write("\tJSlider ");
					for (int j = 0; j < sliderStr.length; j++) {
						output.write(sliderStr[j]);
					}
					// The slider is always declared with the range 0 to 30; its ticks and labels
					// are set later in compose.
					output.write(" = new JSlider(0, 30);");

				} catch (Exception exc) {
				}

				// A table gets column headings A, B and C and a three-by-three grid of empty
				// strings, both suffixed with tableNum so several tables get separate arrays.
				try {
					String str = ((TableObject) componentVector.elementAt(i))
							.getComponentName();
					String[] tableStr = str.split("\\s");
					output.newLine();
					output.write("\tString[] tableValue");
					output.write(Integer.toString(tableNum));
					output.write(" = {\"A\", \"B\", \"C\"};");
					output.newLine();
					output.write("\tObject[][] tableData");
					output.write(Integer.toString(tableNum));
					output.write(" = {{\"\", \"\", \"\"}, {\"\", \"\", \"\"}, {\"\", \"\", \"\"}};");
					output.newLine();
					output.write("\tJTable ");
					for (int j = 0; j < tableStr.length; j++) {
						output.write(tableStr[j]);
					}
					output.write(" = new JTable(tableData");
					output.write(Integer.toString(tableNum));
					output.write(", tableValue");
					output.write(Integer.toString(tableNum));
					output.write(");");
					tableNum++;

				} catch (Exception exc) {
				}

				// Text boxes are generated as JTextArea with the component name as their initial
				// text.
				try {
					String str = ((TextBoxObject) componentVector.elementAt(i))
							.getComponentName();
					String[] textboxStr = str.split("\\s");
					output.write("\tJTextArea ");
					for (int j = 0; j < textboxStr.length; j++) {
						output.write(textboxStr[j]);
					}
					output.write(" = new JTextArea(\"");
					output.write(str + "\");");

				} catch (Exception exc) {
				}

				// Both scrollbar kinds map to JScrollBar and differ only in the orientation
				// constant.
				try {
					String str = ((VerticalScrollbarObject) componentVector
							.elementAt(i)).getComponentName();
					String[] scrollBarStr = str.split("\\s");
					output.write("\tJScrollBar ");
					for (int j = 0; j < scrollBarStr.length; j++) {
						output.write(scrollBarStr[j]);
					}
					output.write(" = new JScrollBar(JScrollBar.VERTICAL);");

				} catch (Exception exc) {
				}

				try {
					String str = ((HorizontalScrollbarObject) componentVector
							.elementAt(i)).getComponentName();
					String[] scrollBarStr = str.split("\\s");
					output.write("\tJScrollBar ");
					for (int j = 0; j < scrollBarStr.length; j++) {
						output.write(scrollBarStr[j]);
					}
					output.write(" = new JScrollBar(JScrollBar.HORIZONTAL);");

				} catch (Exception exc) {
				}

				// One newline per component ends its declaration line; the multi-line blocks above
				// add their own breaks earlier.
				output.newLine();

			}

			output.newLine();
			output.write("\t/**");
			output.newLine();
			output.write("\t * Constructor");
			output.newLine();
			output.write("\t */");
			output.newLine();
			// The generated constructor titles the frame with the class name, builds the content
			// with compose, sizes it with pack and shows it, so creating an instance is enough to
			// display the form.
			output.write("\tpublic " + className + "()");
			output.newLine();
			output.write("\t{");
			output.newLine();
			output.write("\t\tsuper(\"" + className + "\");");
			output.newLine();
			output.write("\t\tcompose();");
			output.newLine();
			output.write("\t\tpack();");
			output.newLine();
			output.write("\t\tsetVisible(true);");
			output.newLine();
			output.write("\t}");
			output.newLine();

			output.newLine();
			output.write("\t/**");
			output.newLine();
			output
					.write("\t * Method compose puts the components on the canvas at");
			output.newLine();
			output
					.write("\t * specific locations using a null layout and set the");
			output.newLine();
			output.write("\t * component attributes.");
			output.newLine();
			output.write("\t */");
			output.newLine();
			output.write("\tprotected void compose()");
			output.newLine();
			output.write("\t{");
			output.newLine();
			output.write("\t\tJPanel panel = new JPanel();");
			output.newLine();
			output.newLine();
			// With a null layout every component needs explicit bounds, which is why each block in
			// the second pass writes a setBounds call; the 600 by 600 preferred size is what pack
			// sizes the frame around.
			output.write("\t\tpanel.setLayout(null);");
			output.newLine();
			output
					.write("\t\tpanel.setPreferredSize(new Dimension(600, 600));");
			output.newLine();
			output.newLine();

			// Reset so the scroll panes written in this pass are numbered from 0 in the order
			// lists and tables appear; combo boxes need no counter here because they are added
			// directly without a scroll pane.
			listNum = 0;
			tableNum = 0;

			for (int i = 0; i < componentVector.size(); i++) {

				try {
					// Point.getX and getY return double, hence the int casts; with begin point
					// (20, 40), width 80 and height 25 this writes SaveFile.setBounds(20, 40, 80,
					// 25);.
					Point beginPoint = ((ButtonObject) componentVector
							.elementAt(i)).getBeginPoint();
					int height = ((ButtonObject) componentVector.elementAt(i))
							.getHeight();
					int width = ((ButtonObject) componentVector.elementAt(i))
							.getWidth();
					String str = ((ButtonObject) componentVector.elementAt(i))
							.getComponentName();
					String[] buttonStr = str.split("\\s");
					String btn = "";
					for (int j = 0; j < buttonStr.length; j++) {
						btn += buttonStr[j];
					}
					output.write("\t\t// set attributes for button component");
					output.newLine();
					output.write("\t\tpanel.add(" + btn + ");");
					output.newLine();
					output.write("\t\t" + btn + ".setBounds("
							+ (int) beginPoint.getX() + ", "
							+ (int) beginPoint.getY() + ", " + width + ", "
							+ height + ");");

				} catch (Exception exc) {
				}

				try {
					Point beginPoint = ((TextBoxObject) componentVector
							.elementAt(i)).getBeginPoint();
					int height = ((TextBoxObject) componentVector.elementAt(i))
							.getHeight();
					int width = ((TextBoxObject) componentVector.elementAt(i))
							.getWidth();
					String str = ((TextBoxObject) componentVector.elementAt(i))
							.getComponentName();
					String[] textboxStr = str.split("\\s");
					String txtbx = "";
					for (int j = 0; j < textboxStr.length; j++) {
						txtbx += textboxStr[j];
					}

					output.write("\t\t// set attributes for textbox component");
					output.newLine();
					output.write("\t\tpanel.add(" + txtbx + ");");
					output.newLine();
					output.write("\t\t" + txtbx + ".setBounds("
							+ (int) beginPoint.getX() + ", "
							+ (int) beginPoint.getY() + ", " + width + ", "
							+ height + ");");

				} catch (Exception exc) {
				}

				try {
					Point beginPoint = ((RadioButtonObject) componentVector
							.elementAt(i)).getBeginPoint();
					int height = ((RadioButtonObject) componentVector
							.elementAt(i)).getHeight();
					int width = ((RadioButtonObject) componentVector
							.elementAt(i)).getWidth();
					String str = ((RadioButtonObject) componentVector
							.elementAt(i)).getComponentName();
					String[] radioButtonStr = str.split("\\s");
					String radioBtn = "";
					for (int j = 0; j < radioButtonStr.length; j++) {
						radioBtn += radioButtonStr[j];
					}

					output.write("\t\t// set attributes for radio button");
					output.newLine();
					output.write("\t\tpanel.add(" + radioBtn + ");");
					output.newLine();
					output.write("\t\t" + radioBtn + ".setBounds("
							+ (int) beginPoint.getX() + ", "
							+ (int) beginPoint.getY() + ", " + width + ", "
							+ height + ");");

				} catch (Exception exc) {
				}

				try {
					Point beginPoint = ((CheckBoxObject) componentVector
							.elementAt(i)).getBeginPoint();
					int height = ((CheckBoxObject) componentVector.elementAt(i))
							.getHeight();
					int width = ((CheckBoxObject) componentVector.elementAt(i))
							.getWidth();
					String str = ((CheckBoxObject) componentVector.elementAt(i))
							.getComponentName();
					String[] checkboxStr = str.split("\\s");
					String chkbx = "";
					for (int j = 0; j < checkboxStr.length; j++) {
						chkbx += checkboxStr[j];
					}

					output.write("\t\t// set attributes for check box");
					output.newLine();
					output.write("\t\tpanel.add(" + chkbx + ");");
					output.newLine();
					output.write("\t\t" + chkbx + ".setBounds("
							+ (int) beginPoint.getX() + ", "
							+ (int) beginPoint.getY() + ", " + width + ", "
							+ height + ");");

				} catch (Exception exc) {
				}

				try {
					Point beginPoint = ((ComboBoxObject) componentVector
							.elementAt(i)).getBeginPoint();
					int height = ((ComboBoxObject) componentVector.elementAt(i))
							.getHeight();
					int width = ((ComboBoxObject) componentVector.elementAt(i))
							.getWidth();
					String str = ((ComboBoxObject) componentVector.elementAt(i))
							.getComponentName();
					String[] comboboxStr = str.split("\\s");
					String combobx = "";
					for (int j = 0; j < comboboxStr.length; j++) {
						combobx += comboboxStr[j];
					}

					output.write("\t\t// set attributes for combo box");
					output.newLine();
					output.write("\t\tpanel.add(" + combobx + ");");
					output.newLine();
					output.write("\t\t" + combobx + ".setBounds("
							+ (int) beginPoint.getX() + ", "
							+ (int) beginPoint.getY() + ", " + width + ", "
							+ height + ");");

				} catch (Exception exc) {
				}

				try {
					Point beginPoint = ((ListObject) componentVector
							.elementAt(i)).getBeginPoint();
					int height = ((ListObject) componentVector.elementAt(i))
							.getHeight();
					int width = ((ListObject) componentVector.elementAt(i))
							.getWidth();
					String str = ((ListObject) componentVector.elementAt(i))
							.getComponentName();
					String[] listStr = str.split("\\s");
					String lst = "";
					for (int j = 0; j < listStr.length; j++) {
						lst += listStr[j];
					}

					// A list is wrapped in a numbered JScrollPane, and it is the scroll pane, not
					// the list, that is added to the panel and given the canvas bounds, so the
					// list scrolls inside the drawn rectangle.
					output.write("\t\t// set attributes for list");
					output.newLine();
					output.write("\t\tJScrollPane listScrollPane");
					output.write(Integer.toString(listNum));
					output.write(" = new JScrollPane(");
					output.write(lst + ");");
					output.newLine();
					output.write("\t\tpanel.add(listScrollPane");
					output.write(Integer.toString(listNum));
					output.write(");");
					output.newLine();
					output.write("\t\tlistScrollPane" + listNum + ".setBounds("
							+ (int) beginPoint.getX() + ", "
							+ (int) beginPoint.getY() + ", " + width + ", "
							+ height + ");");
					listNum++;

				} catch (Exception exc) {
				}

				try {
					Point beginPoint = ((VerticalScrollbarObject) componentVector
							.elementAt(i)).getBeginPoint();
					int height = ((VerticalScrollbarObject) componentVector
							.elementAt(i)).getHeight();
					int width = ((VerticalScrollbarObject) componentVector
							.elementAt(i)).getWidth();
					String str = ((VerticalScrollbarObject) componentVector
							.elementAt(i)).getComponentName();
					String[] vScrollStr = str.split("\\s");
					String vScroll = "";
					for (int j = 0; j < vScrollStr.length; j++) {
						vScroll += vScrollStr[j];
					}

					output
							.write("\t\t// set attributes for vertical scrollbar");
					output.newLine();
					output.write("\t\tpanel.add(" + vScroll + ");");
					output.newLine();
					output.write("\t\t" + vScroll + ".setBounds("
							+ (int) beginPoint.getX() + ", "
							+ (int) beginPoint.getY() + ", " + width + ", "
							+ height + ");");

				} catch (Exception exc) {
				}

				try {
					Point beginPoint = ((HorizontalScrollbarObject) componentVector
							.elementAt(i)).getBeginPoint();
					int height = ((HorizontalScrollbarObject) componentVector
							.elementAt(i)).getHeight();
					int width = ((HorizontalScrollbarObject) componentVector
							.elementAt(i)).getWidth();
					String str = ((HorizontalScrollbarObject) componentVector
							.elementAt(i)).getComponentName();
					String[] hScrollStr = str.split("\\s");
					String hScroll = "";
					for (int j = 0; j < hScrollStr.length; j++) {
						hScroll += hScrollStr[j];
					}

					output
							.write("\t\t// set attributes for horizontal scrollbar");
					output.newLine();
					output.write("\t\tpanel.add(" + hScroll + ");");
					output.newLine();
					output.write("\t\t" + hScroll + ".setBounds("
							+ (int) beginPoint.getX() + ", "
							+ (int) beginPoint.getY() + ", " + width + ", "
							+ height + ");");

				} catch (Exception exc) {
				}

				try {
					Point beginPoint = ((SliderObject) componentVector
							.elementAt(i)).getBeginPoint();
					int height = ((SliderObject) componentVector.elementAt(i))
							.getHeight();
					int width = ((SliderObject) componentVector.elementAt(i))
							.getWidth();
					String str = ((SliderObject) componentVector.elementAt(i))
							.getComponentName();
					String[] sliderStr = str.split("\\s");
					String slide = "";
					for (int j = 0; j < sliderStr.length; j++) {
						slide += sliderStr[j];
					}

					output.write("\t\t// set attributes for slider");
					output.newLine();
					output.write("\t\tpanel.add(" + slide + ");");
					output.newLine();
					// Major ticks every 10 and minor ticks every 1 over the 0 to 30 range declared
					// earlier give labels at 0, 10, 20 and 30.
					output.write("\t\t" + slide + ".setMajorTickSpacing(10);");
					output.newLine();
					output.write("\t\t" + slide + ".setMinorTickSpacing(1);");
					output.newLine();
					output.write("\t\t" + slide + ".setPaintTicks(true);");
					output.newLine();
					output.write("\t\t" + slide + ".setPaintLabels(true);");
					output.newLine();
					output.write("\t\t" + slide + ".setBounds("
							+ (int) beginPoint.getX() + ", "
							+ (int) beginPoint.getY() + ", " + width + ", "
							+ height + ");");

				} catch (Exception exc) {
				}

				try {
					Point beginPoint = ((TableObject) componentVector
							.elementAt(i)).getBeginPoint();
					int height = ((TableObject) componentVector.elementAt(i))
							.getHeight();
					int width = ((TableObject) componentVector.elementAt(i))
							.getWidth();
					String str = ((TableObject) componentVector.elementAt(i))
							.getComponentName();

					String[] tableStr = str.split("\\s");
					String tbl = "";
					for (int j = 0; j < tableStr.length; j++) {
						tbl += tableStr[j];
					}
					output.write("\t\t// set attributes for table");
					output.newLine();
					// The row height is written as an expression for the generated code to
					// evaluate: a table drawn 90 pixels high gives setRowHeight((int)(90/3)),
					// which is 30 pixels, so the three data rows share the drawn height.
					output.write("\t\t" + tbl + ".setRowHeight((int)(");
					output.write(height + "/3));");
					output.newLine();
					// As with lists, the table goes into a numbered scroll pane that receives the
					// bounds; inside a JScrollPane the table also shows its A, B, C column
					// headings.
					output.write("\t\tJScrollPane tableScrollPane"
							+ tableNum + " = new JScrollPane(");
					output.write(tbl + ");");
					output.newLine();
					output.write("\t\tpanel.add(tableScrollPane" + tableNum
							+ ");");
					output.newLine();
					output.write("\t\ttableScrollPane" + tableNum + ".setBounds("
							+ (int) beginPoint.getX() + ", "
							+ (int) beginPoint.getY() + ", " + width + ", "
							+ height + ");");
					tableNum++;

				} catch (Exception exc) {
				}

				// Two newlines separate each component's statements from the next; elements of no
				// listed type produce only these blank lines.
				output.newLine();
				output.newLine();

			}

			// The panel is added to the frame's content pane only after every component is on it,
			// and the braces that follow close compose and then the class.
			output.write("\t\tgetContentPane().add(panel);");
			output.newLine();
			output.write("\t}");
			output.newLine();
			output.write("}");

			// close flushes the buffered text to disk; it runs only when every write before it
			// succeeded.
			output.close();
		} catch (IOException e) {
			// Any IOException from opening or writing the file lands here; it is reported on
			// standard output, and generate then returns normally without throwing.
			System.out.println("File writing error - from Generate...");
		}

	}

	/**
	 * Shows a save dialog and returns the absolute path chosen, or null when the user cancels or
	 * the dialog ends without approval, which generate treats as a reason to stop.
	 */
	public String getFileInput() {
		String filetext = null;

		JFileChooser fileChooser = new JFileChooser();
		fileChooser.setBounds(100, 100, 300, 300);
		fileChooser.setName("jDraw file");

		// The unqualified name resolves to this package's FileFilter class, not a java.io or Swing
		// filter, since neither of those is imported.
		FileFilter fileFilter = new FileFilter();
		fileChooser.setFileFilter(fileFilter);
		// The inherited widget field is the dialog's parent, and the call blocks until the user
		// closes the dialog.
		int returnVal = fileChooser.showSaveDialog(widget);
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			filetext = fileChooser.getSelectedFile().getAbsolutePath();
					}
		return filetext;
	}

	/**
	 * This returns the active canvas's file name without its directory. It returns null when the
	 * canvas has no file name yet, and generate relies on that null to prompt for a save location.
	 */
	public String getRootFileName() {
		Canvas canvas = valnovia.getCanvas(valnovia.getActiveWindowIndex());
		String str = canvas.getFilename();

		if (str != null) {
			// getName drops any directory part, so dir/Form.ptj yields Form.ptj; no file has to
			// exist for this.
			return new java.io.File(str).getName();

		} else
			return str; // str here is null
	}

	/**
	 * Suffix for the generated comboBoxValue arrays, advanced once per combo box in the
	 * declaration pass.
	 */
	protected int comboBoxNum = 0;

	/**
	 * Suffix for listValue arrays in the first pass and for listScrollPane names in the second;
	 * generate sets it back to 0 between the passes.
	 */
	protected int listNum = 0;

	/**
	 * Suffix for the tableValue and tableData arrays in the first pass and for tableScrollPane
	 * names in the second; it is also set back to 0 between the passes.
	 */
	protected int tableNum = 0;

}
