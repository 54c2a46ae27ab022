/*
 * Holds the model of one drawing canvas: graphic objects arranged in layers, the groups and
 * selection within the current layer, the component objects, and one CommandList per layer. Five
 * Vectors (layers, layerGroups, activeLayers, layerList and layersCommandList) are kept parallel
 * by layer position, and adding, deleting and moving layers applies the same change to each of
 * them. The fields graphics, groups and commandList are the current layer's entries; the layer
 * methods write them back into the parallel Vectors before switching and reload them after.
 * Selections and groups hold Integer indexes into the current layer, so each reorder of graphics
 * also rewrites those indexes. Methods that reach the window or page need setCanvasWindow or
 * setCanvasPage to have been called first.
 */
package valnovia.valnovia;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;
import java.io.Serializable;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

import mvp.Model;
import mvp.View;

import valnovia.components.ComponentObject;
import valnovia.drawing.CurveObject;
import valnovia.drawing.CurvedShapeObject;
import valnovia.drawing.DrawingConstants;
import valnovia.drawing.EllipseObject;
import valnovia.drawing.GraphicObject;
import valnovia.drawing.ImageObject;
import valnovia.drawing.LineObject;
import valnovia.drawing.MultilineObject;
import valnovia.drawing.PolygonObject;
import valnovia.drawing.RectangleObject;
import valnovia.drawing.TextObject;
import valnovia.valnovia_ui.CanvasPage;
import valnovia.valnovia_ui.CanvasWindow;

public class Canvas extends Model implements Serializable, Cloneable {
    /**
     * Starts with one empty layer, Layer 0, which is current and has code 0. Its graphics and
     * groups Vectors are the same objects stored in layers and layerGroups, and its CommandList is
     * the first entry of layersCommandList.
     */
    public Canvas(ValnoVia app, View view, int thisID)
    {
        super(view);
        id = thisID;
        graphics = new Vector();
        componentObjects = new Vector();
        textObjects = new Vector();
        selectedComponentObjects = new Vector();
        filename = null;
        layers = new Vector();
        groups = new Vector();
        layerCount = 1;
        currentLayer = 0;
        activeLayers = new Vector();
        activeLayers.add(new Integer(0));
        layers.add(graphics);
        layerGroups.add(groups);
        layerList = new Vector();
        String layerName = "Layer 0";
        layerList.add(layerName);
        valnovia = app;
        commandList = new CommandList(app, this);
        layersCommandList.add(commandList);
    }

    /**
     * Same single-layer setup as the first constructor, but keeps the given filename.
     */
    public Canvas(ValnoVia app, View view, int thisID, String filename)
    {
        super(view);
        this.id = thisID;
        this.filename = filename;
        graphics = new Vector();
        componentObjects = new Vector();
        textObjects = new Vector();
        selectedComponentObjects = new Vector();
        layers = new Vector();
        groups = new Vector();
        layerCount = 1;
        currentLayer = 0;
        activeLayers = new Vector();
        activeLayers.add(new Integer(0));
        layers.add(graphics);
        layerGroups.add(groups);
        layerList = new Vector();
        String layerName = "Layer 0";
        layerList.add(layerName);
        valnovia = app;
        commandList = new CommandList(app, this);
        layersCommandList.add(commandList);
        System.out.println("whats my id2? " + this.id);
    }

    /**
     * Builds a copy from another canvas's state. Each graphic in graphics is cloned. The layers,
     * layerGroups and activeLayers Vectors are shallow copies that still hold the source's inner
     * Vectors, and layerList is used as given. Each group Vector is cloned, so its Integer lists
     * are separate. layerCount and currentLayer stay 0, and componentObjects,
     * selectedComponentObjects and textObjects stay unset; clone() fills these in after this
     * returns.
     */
    public Canvas(ValnoVia app, View view, int thisID, String filename, Vector graphics, Vector groups, Vector layers, Vector layerGroups, Vector activeLayers, Vector layerList)
    {
        super(view);
        id = thisID;
        this.filename = filename;
        this.graphics = new Vector();
        this.layers = (Vector)layers.clone();
        this.layerGroups = (Vector)layerGroups.clone();
        this.activeLayers = (Vector)activeLayers.clone();
        this.layerList = layerList;
        for(int index = 0; index < graphics.size(); index++)
        {
            GraphicObject newGraphic = (GraphicObject)graphics.elementAt(index);
            this.graphics.addElement(newGraphic.clone());
        }

        selectedGraphics = new Vector();
        this.groups = new Vector();
        for(int index = 0; index < groups.size(); index++)
            this.groups.addElement(((Vector)groups.elementAt(index)).clone());
        valnovia = app;
        commandList = new CommandList(app, this);
        layersCommandList.add(commandList);
    }

    public Vector getGroups() {
        return groups;
    }

    public int getID() {
        return this.id;
    }

    public ValnoVia getValnoVia() {
        return valnovia;
    }

    public void setCanvasPage(CanvasPage canvasPage) {
        this.canvasPage = canvasPage;
    } // setCanvasPage()

    public CanvasPage getCanvasPage() {
        return canvasPage;
    } // getCanvasPage()

    /**
     * Joins the shapes of the selected graphics into one path and returns its integer bounding
     * box; the graphics are looked up by index in the current layer. rotateSelectedFromPoints and
     * getSelectedShapes use this box as their reference frame.
     */
    public Rectangle getSelectedBoundingRectangle()
    {
        GeneralPath selectedGroup = new GeneralPath();
        for(int index = 0; index < selectedGraphics.size(); index++)
        {
            int graphicIndex = ((Integer) selectedGraphics.elementAt(index));
            GraphicObject graphicObj  = getGraphic(graphicIndex);

            selectedGroup.append(graphicObj.getShape(), false);
        }
        Rectangle boundingRectangle = selectedGroup.getBounds();
        boundingRectangle.getX();
        boundingRectangle.getLocation();

        return boundingRectangle;

    } // getSelectedBoundingRectangle()

    // setSelectedGraphics() - set
    public void setSelectedGraphics(Vector newSelected) {
  	    // Stores a copy, so later edits to the caller's Vector don't change the selection.
  	    selectedGraphics  = (Vector)newSelected.clone();
    } // setSelectedGraphics()

    // addSelectedComponentObject() - add single item to our model.
    public void addSelectedComponentObject(ComponentObject newComponent)
    {
        // Clearing first means this selects exactly one component. canvasPage must have been set
        // for the repaint.
        emptySelectedComponentObjects();
        newComponent.setSelected(true);
        selectedComponentObjects.addElement(newComponent);
        canvasPage.repaint();
    } // addSelectedComponentObject()


    // emptySelectedComponentObjects()
    public void emptySelectedComponentObjects()
    {
        Iterator itr = selectedComponentObjects.iterator();
        while(itr.hasNext())
        {
            ComponentObject temp = (ComponentObject)itr.next();
            temp.setSelected(false);
        }

        // A new Vector replaces the old one instead of clearing it. A Vector handed out earlier by
        // getSelectedComponentObjects therefore keeps its items, though they are now unflagged.
        selectedComponentObjects = new Vector();
    } // emptySelectedComponentObjects()


    public void checkToolbar() {
        // Forwards to the window, so setCanvasWindow must have been called first.
        canvasWindow.checkToolbar();
    } // checkToolbar()

    // getSelectedGraphics() - obtain the objects we've selected
    public Vector getSelectedGraphics() {
        return selectedGraphics;
    } // getSelectedGraphics()

    // getNumberOfGraphics() - obtain the graphic objects in this canvas
    public int getNumberOfGraphics() {
        // With a selection, the result is the selection's size; otherwise it is the total over all
        // layers. Example: no selection, layers of 3 and 2 graphics, and a graphic held by the
        // window give 3 + 2 + 1 = 6.
        int numGraphics = selectedGraphics.size();

        if(numGraphics == 0) // no selected graphics.
        {
            // add up the number or graphics objects in each layer.
            for(int i=0; i < layers.size(); i++)
            {
                Vector layerGraphics = (Vector)layers.elementAt(i);
                numGraphics = (numGraphics + layerGraphics.size());
            }
        } // if

        // count the graphic object currently held by the window, if any
        try {
            // If no window has been set, the call throws. The exception is caught, and the count
            // is returned without the extra one.
            if( canvasWindow.getGraphicObject() != null )
            {
                numGraphics++;
            }
        }
        catch(Exception e) {
        }


        return numGraphics;
    } // getNumberOfGraphics()

    // getNumberOfComponents() -  get # of components in canvas
    public int getNumberOfComponents() {
        // Returns the number of selected components, or all components when none are selected. The
        // result is 0 only when the canvas has no components.
        int numComponents = selectedComponentObjects.size();

        if(numComponents == 0)
        {
            numComponents = componentObjects.size();
        }

        return numComponents;
    } // getNumberOfComponents()

    public int getNumberOfLayers()
    {
        return layerCount;
    }

    // getFilename() - filename as the file is saved.
    public String getFilename() {
        return filename;
    } // getFilename()

    // setFilename() - set the filename of our model
    public void setFilename(String newFilename) {
        filename = newFilename;
    } // setFilename()

    /**
     * removeGraphicObject and the two addGraphicObject overloads that take a GraphicObject set
     * this to true.
     */
    public void setNeedSave(boolean trueOrFalse) {
        needSave = trueOrFalse;
    } // setNeedSave()

    // getNeedSave() - retrieve the truth of whether we need to be saved
    public boolean getNeedSave() {
        return needSave;
    } // getNeedSave()

    public Vector getGraphics()
    {
        // Returns the live Vector, so callers that add or remove through it change the layer
        // directly.
        Vector layerGraphics = (Vector)layers.elementAt(this.currentLayer);
        return layerGraphics;
    }

    public Vector getTextObjects()
    {
        // Returns the current layer's graphics Vector, the same one getGraphics returns; the
        // textObjects field is not read here.
        Vector textObject = (Vector)layers.elementAt(this.currentLayer);
        return textObject;
    }

    public Vector getComponentObjects()
    {
        return componentObjects;
    }

    public Vector getSelectedComponentObjects()
    {
        return selectedComponentObjects;
    }

    public GraphicObject getGraphic(int i)
    {
        // i is an index into the current layer only; selections and groups store such indexes.
        Vector layerGraphics = (Vector)layers.elementAt(this.currentLayer);
        return (GraphicObject)layerGraphics.elementAt(i);
    }

    @Override
    public Object clone() {
        // The new canvas gets deep copies of the graphics of every layer, its own layer, group and
        // active-layer Vectors, the same layer count, current layer and components; layerList is
        // shared, and no View is attached.
        Canvas newCanvas = new Canvas(valnovia, null, id, filename, graphics, groups, layers, layerGroups, activeLayers, layerList);
        // Replaces each layer slot of the copy. The current layer takes the graphics the
        // constructor already cloned, so newCanvas.graphics and its slot in layers are one Vector.
        // Every other layer gets fresh clones of its graphics.
        for(int layer = 0; layer < layers.size(); layer++)
        {
            Vector copy = newCanvas.graphics;
            if(layer != currentLayer)
            {
                copy = new Vector();
                Vector layerGraphics = (Vector)layers.elementAt(layer);
                for(int index = 0; index < layerGraphics.size(); index++)
                    copy.addElement(((GraphicObject)layerGraphics.elementAt(index)).clone());
            }
            newCanvas.layers.set(layer, copy);
        }
        // The constructor cloned groups into newCanvas.groups. Putting that Vector in the current
        // slot keeps groups and its layerGroups entry the same object, as in the source.
        newCanvas.layerGroups.set(currentLayer, newCanvas.groups);
        newCanvas.layerCount = layerCount;
        newCanvas.currentLayer = currentLayer;
        newCanvas.componentObjects = (Vector)componentObjects.clone();
        newCanvas.selectedComponentObjects = new Vector();
        newCanvas.textObjects = new Vector();

        return newCanvas;
    }

    /**
     * Finds the graphic under pt with the highest index in the current layer. It returns that
     * graphic's whole group as Integer indexes, or just the one index when the graphic is in no
     * group, or null when nothing is hit. Example: graphics 0 and 3 contain pt and the groups are
     * [[1,2],[3,4]], so lastIndex is 3 and the result is [3,4].
     */
    public Vector getTouchedGroup(Point pt)
    {
        Vector returnList = new Vector();

        int lastIndex = -1;
        Vector layerGraphics = (Vector)layers.elementAt(this.currentLayer);
        // find the touched shape with the highest index
        for(int graphicIndex = 0; graphicIndex < layerGraphics.size(); graphicIndex++)
        {
            if(((GraphicObject)layerGraphics.elementAt(graphicIndex)).isPointOnShape(pt))
            {
                lastIndex = graphicIndex;
            }
        }

        if(lastIndex > -1)
        {
            Vector tVector = null;
            Vector layerGroupList = (Vector)layerGroups.elementAt(this.currentLayer);
            for(int index = 0; index < layerGroupList.size(); index++)
            {
                Vector thisVector = (Vector)(layerGroupList.elementAt(index));
                // If several groups contain the index, the last one found wins. A copy is taken,
                // so the caller can change the result without touching the group.
                if(thisVector.contains(new Integer(lastIndex)))
                {
                    tVector = (Vector)thisVector.clone();
                }
            }


            if(tVector == null)
            {
                returnList.addElement(new Integer(lastIndex));
            }
            else
            {
                returnList.addAll(tVector);
            }
        }
        else
        {
            returnList = null;
        }

        return returnList;
    }

    /**
     * Vector.contains compares by equals, which for Vectors means the same elements in the same
     * order. So an existing [1,2] blocks adding another [1,2] but not [2,1].
     */
    public void groupSelected()
    {
        // The group is a copy of the selection, so later changes to the selection leave it as
        // it is.
        if(!groups.contains(selectedGraphics))
            groups.add(selectedGraphics.clone());

    }

    /**
     * Matches a group to the selection as sets, with containsAll both ways, so a group [1,2]
     * matches a selection [2,1]. The last match is removed and kept in lastUngrouped for
     * regroupLast. With no match nothing changes, and lastUngrouped keeps its earlier value.
     */
    public void ungroupSelected()
    {
        int index = -1;
        for(int tempIndex = 0; tempIndex < groups.size(); tempIndex++)
        {
            Vector tempGroup = (Vector)groups.elementAt(tempIndex);
            if(selectedGraphics.containsAll(tempGroup) && tempGroup.containsAll(selectedGraphics))
            {
                index = tempIndex;
            }
        }
        if(index > -1)
            lastUngrouped = (Vector)groups.remove(index);
    }

    // regroupLast() - groups again what the last ungroupSelected split
    public void regroupLast()
    {
        // Re-adds the same Vector that was removed, not a copy. It is skipped if an equal group is
        // already present, and a later successful ungroup replaces it.
        if(lastUngrouped != null && !groups.contains(lastUngrouped))
            groups.add(lastUngrouped);
    }

    // swapGraphics() - exchanges the graphics at two indexes of the current layer, and the group
    // and selection entries that name them, so one graphic moves one step in the drawing order
    public void swapGraphics(int a, int b)
    {
        Vector layerGraphics = (Vector)layers.elementAt(this.currentLayer);
        Object temp = layerGraphics.elementAt(a);
        layerGraphics.setElementAt(layerGraphics.elementAt(b), a);
        layerGraphics.setElementAt(temp, b);
        // Builds a new outer Vector holding the same group Vectors. Appending the selection to it
        // does not add the selection to layerGroups, while the edits below still reach each group
        // and the selection itself.
        Vector lists = new Vector((Vector)layerGroups.elementAt(this.currentLayer));
        lists.add(selectedGraphics);
        for(int listIndex = 0; listIndex < lists.size(); listIndex++)
        {
            Vector list = (Vector)lists.elementAt(listIndex);
            for(int integerIndex = 0; integerIndex < list.size(); integerIndex++)
            {
                int thisInt = ((Integer)list.elementAt(integerIndex)).intValue();
                if(thisInt == a || thisInt == b)
                    list.setElementAt(new Integer(a + b - thisInt), integerIndex);
            }
        }
    }

    public void selectAll()
    {
        // When the components tool reports 1, every component is flagged and selected. Otherwise,
        // only when the drawing tool is the move tool, every index of graphics is selected. With
        // any other tool nothing changes.
        if(valnovia.getComponents().getActiveTool() == 1)
        {
            selectedComponentObjects = new Vector();
            for(int index=0; index < componentObjects.size(); index++)
            {
                ComponentObject item = (ComponentObject)componentObjects.elementAt(index);
                item.setSelected(true);
                selectedComponentObjects.addElement(item);
            }
        }
        else if(valnovia.getDrawing().getActiveTool() == DrawingConstants.moveObject)
        {
            System.out.println(valnovia.getDrawing().getActiveTool());
            selectedGraphics = new Vector();
            for(int index = 0; index < graphics.size(); index++)
            {
                selectedGraphics.addElement(new Integer(index));
            }
        }
    }

    /**
     * Rotates each selected graphic about the centre of the selection's bounding box, by the angle
     * swept from a to b as seen from that centre.
     */
    public void rotateSelectedFromPoints(Point a, Point b)
    {


        Rectangle bounds = getSelectedBoundingRectangle();
        double xMid = bounds.getX() + bounds.getWidth() / 2;
        double yMid = bounds.getY() + bounds.getHeight() / 2;

        Point2D.Double midPoint = new Point2D.Double(xMid, yMid);

        double theta1, theta2;
        // First, caculate the rotation angle based on the original position
        if(b.getX() - midPoint.getX() == 0)
        {
            // A dx of 0 would divide by zero in atan, so a point straight above or below the
            // centre gets plus or minus PI/2 directly.
            if(b.getY() > midPoint.getY())
                theta1 = Math.PI / 2;
            else
                theta1 = -(Math.PI / 2);
        }
        else
        {
            double deltaX = b.getX() - midPoint.getX();
            double deltaY = b.getY() - midPoint.getY();

            theta1 = Math.atan((deltaY) / (deltaX));
            // atan only covers -PI/2 to PI/2, so PI is added for points left of the centre to get
            // the full direction. Example: centre (10,10) and b at (0,10) give atan(0) + PI = PI.
            if(deltaX < 0)
                theta1 += Math.PI;
        }

        if(a.getX() - midPoint.getX() == 0)
        {
            if(a.getY() > midPoint.getY())

                theta2 = Math.PI / 2;
            else
                theta2 = -(Math.PI / 2);
        }
        else
        {
            double deltaX = a.getX() - midPoint.getX();
            double deltaY = a.getY() - midPoint.getY();

            theta2 = Math.atan((deltaY) / (deltaX));
            if(deltaX < 0)
                theta2 += Math.PI;
        }

        // now, theta1-theta2 is the rotation angle around
        // the center of the selection's bounding box.
        double totalTheta = theta1-theta2;

        // Example: with centre (10,10), a at (20,10) gives theta2 = 0 and b at (10,20) gives
        // theta1 = PI/2, so each graphic turns by PI/2. The selected indexes are looked up in
        // graphics.
        for(int index = 0; index < selectedGraphics.size(); index++)
        {
            Integer thisInteger = (Integer)selectedGraphics.elementAt(index);

            GraphicObject thisGraphicObject = (GraphicObject)graphics.elementAt(thisInteger);
            thisGraphicObject.rotate(totalTheta, xMid, yMid);
        }

    }

    /**
     * Returns clones of the selected graphics, shifted so the selection's bounding box starts at
     * 0,0; the originals stay in place. Example: a box at (40,30) and a graphic with minX 50 and
     * minY 35 give a clone with minX 10 and minY 5.
     */
    public Vector getSelectedShapes()
    {
         Vector selectedShapes = new Vector();
         Rectangle bounds = getSelectedBoundingRectangle();

         int minX = bounds.x;
         int minY = bounds.y;

         for(int index = 0; index < selectedGraphics.size(); index++)
         {
             Integer indexInteger = (Integer)selectedGraphics.elementAt(index);
             GraphicObject gObj = (GraphicObject)graphics.elementAt(indexInteger);
             GraphicObject newObj = (GraphicObject)gObj.clone();
             newObj.setMinX(newObj.getMinX() - minX);
             newObj.setMinY(newObj.getMinY() - minY);

             selectedShapes.addElement(newObj);
         }

         return selectedShapes;
    }

    /**
     * Removing shifts every later graphic down one index; selection and group entries are not
     * adjusted here.
     */
    public void removeGraphicObject(int position)
    {
        Vector layerGraphics = (Vector)layers.elementAt(this.currentLayer);
        layerGraphics.remove(position);
        setNeedSave(true);
    }

    public void addGraphicObject(GraphicObject gObj)
    {
        Vector layerGraphics = (Vector)layers.elementAt(this.currentLayer);
        layerGraphics.addElement(gObj);
        setNeedSave(true);
    }

    /**
     * position may run from 0 to the layer size; inserting shifts later graphics up one index.
     */
    public void addGraphicObject(GraphicObject gObj, int position)
    {
        Vector layerGraphics = (Vector)layers.elementAt(this.currentLayer);
        layerGraphics.insertElementAt(gObj, position);
        setNeedSave(true);
    }

    /**
     * Rebuilds one graphic from a flat bundle and appends it to graphics. Slots: 0 type, 1 and 2
     * colours, 3 fType, 4 stroke Vector, 5 control points, 6 pattern, 7 brush, then type-specific
     * extras from slot 8. The stroke Vector holds width, cap, join, dash array and phase, plus
     * arrows at slot 5 for line types. A type that matches no case adds nothing.
     */
    public void addGraphicObject(Vector junkBundle)
    {
        Double rotationAngle = new Double(0);
        Integer tempInteger = (Integer) junkBundle.elementAt(0);
        int type        = tempInteger.intValue();
        Color fg        = (Color) junkBundle.elementAt(1);
        Color bg        = (Color) junkBundle.elementAt(2);
        Vector fType    = (Vector) junkBundle.elementAt(3);
        Vector strokeVector = (Vector) junkBundle.elementAt(4);
        Integer tempInteger3 = (Integer) junkBundle.elementAt(6);
        int pattern = tempInteger3.intValue();
        Integer tempInteger4 =(Integer) junkBundle.elementAt(7);
        int brush = tempInteger4.intValue();
        Float width     = (Float) strokeVector.elementAt(0);
        Integer cap     = (Integer) strokeVector.elementAt(1);
        Integer join    = (Integer) strokeVector.elementAt(2);
        float[] dashArray    = (float[]) strokeVector.elementAt(3);
        Float phase     = (Float) strokeVector.elementAt(4);

        Point2D.Double location = new Point2D.Double();
        Font font = new Font(new TreeMap());
        String text = new String();
        Vector cPoints = new Vector();
        Integer arrows = new Integer(0);
        // The miter limit is fixed at 1; the other stroke settings come from the bundle.
        BasicStroke stroke = new BasicStroke(width.floatValue(), cap.intValue(), join.intValue(), 1F, dashArray, phase.floatValue());

        Point loc = null;
        CanvasPage cp = null;
        int width2 = 0;
        int height2 = 0;
        Image image = null;
        String imageName = new String(" ");
        Object pixs = null;
        int originalW = 0;
        int originalH = 0;

        /* this grabs the Vector containing the integers defining the
           shape. */
        if(type != 4 || type != 15)
        {
            cPoints = (Vector)junkBundle.elementAt(5);
        }

        /* grab the text object specific junk to create the text object. */
        if(type == 4)
        {
            // For type 4, slot 5 holds the x and y of the location as Doubles, and slots 8 to 10
            // hold the font, text and rotation angle.
            Vector temp = (Vector) junkBundle.elementAt(5);
            Double xlocation = (Double) temp.elementAt(0);
            Double ylocation = (Double) temp.elementAt(1);
            location = new Point2D.Double(xlocation.doubleValue(), ylocation.doubleValue());
            font = (Font)junkBundle.elementAt(8);
            text = (String)junkBundle.elementAt(9);
            rotationAngle = (Double)junkBundle.elementAt(10);
            System.out.println("got in text open");
        }

        /* grab the arrows stuff to create the line objects. */
        if(type == 2 || type == 6 || type == 7)
        {
            // Types 2, 6 and 7 read an arrows value from slot 5 of the stroke Vector; for other
            // types it stays 0.
            arrows = (Integer)strokeVector.elementAt(5);
        }
        if(type == 15)
        {
           // Type 15 reads location, width, height, image name, pixel data and original width and
           // height from slots 8 to 14.
           cPoints = (Vector)junkBundle.elementAt(5);
           loc     = (Point)junkBundle.elementAt(8);
           Integer tempInteger6 = (Integer) junkBundle.elementAt(9);
           width2 = tempInteger6.intValue();
           Integer tempInteger5 = (Integer) junkBundle.elementAt(10);
           height2 = tempInteger5.intValue();
           imageName = (String) junkBundle.elementAt(11);
           pixs = junkBundle.elementAt(12);
           Integer tempInt1 = (Integer) junkBundle.elementAt(13);
           Integer tempInt2 = (Integer) junkBundle.elementAt(14);
           originalW = tempInt1.intValue();
           originalH = tempInt2.intValue();

        }
        // Each new object goes into graphics, the current layer's working Vector.
        switch(type)
        {
            case DrawingConstants.rectangleObject:
                graphics.addElement(new RectangleObject(fg,bg,fType,cPoints,stroke,pattern,brush));
                break;
            case DrawingConstants.lineObject:
                graphics.addElement(new LineObject(fg,bg,fType,cPoints,stroke,pattern,brush,arrows.intValue()));
                break;
            case DrawingConstants.ellipseObject:
                graphics.addElement(new EllipseObject(fg,bg,fType,cPoints,stroke,pattern,brush));
                break;
            case DrawingConstants.textObject:
                graphics.addElement(new TextObject(location,fg,bg,fType,stroke,pattern,brush, text, font, rotationAngle.doubleValue()));
                break;
            case DrawingConstants.polygonObject:
                graphics.addElement(new PolygonObject(fg,bg,fType,cPoints,stroke,pattern,brush));
                break;
            case DrawingConstants.multilineObject:
                graphics.addElement(new MultilineObject(fg,bg,fType,cPoints,stroke,pattern,brush,arrows.intValue()));
                break;
            case DrawingConstants.curvedObject:
                graphics.addElement(new CurveObject(fg,bg,fType,cPoints,stroke,pattern,brush,arrows.intValue()));
                break;
            case DrawingConstants.curvedShapeObject:
                graphics.addElement(new CurvedShapeObject(fg,bg,fType,cPoints,stroke,pattern,brush));
                break;
            case DrawingConstants.imageObject:
                graphics.addElement(new ImageObject(pixs,originalW,originalH,cp,loc,width2,height2,imageName,fg,bg,cPoints,stroke,pattern,brush));
                break;
            default:
                break;
        }

    }

    public void addComponentObjects(Vector tempVector)
    {
        // Stores the caller's Vector itself, so later changes made through either reference are
        // shared.
        componentObjects = tempVector;

    }

    public void addComponentObject(ComponentObject newObject)
    {
        componentObjects.addElement(newObject);
        System.out.println(newObject.getName());
    }

    public void decrementID()
    {
        // Lowers the id by one, but never below 0.
        this.id--;
        if(this.id < 0)
            this.id = 0;
    }

    /**
     * bringToFront rewrites selectedGraphics in place, so each pass reads the updated index.
     * Example: graphics [A,B,C,D] with selection [1,2]. bringToFront(1) gives [A,C,D,B] and
     * selection [3,1]. The next bringToFront(1) moves C, giving [A,D,B,C] and selection [2,3].
     */
    public void bringSelectedToFront()
    {
        for(int index = 0; index < selectedGraphics.size(); index++)
        {
            Integer thisInteger = (Integer)selectedGraphics.elementAt(index);
            bringToFront(thisInteger.intValue());
        }
    }

    /**
     * Each call also rewrites selectedGraphics, so the next entry read is already updated.
     * Example: [A,B,C,D] with selection [1,2]. sendToBack(1) gives [B,A,C,D] and selection [0,2].
     * sendToBack(2) then gives [C,B,A,D] and selection [1,0].
     */
    public void sendSelectedToBack()
    {
        for(int index = 0; index < selectedGraphics.size(); index++)
        {
            Integer thisInteger = (Integer)selectedGraphics.elementAt(index);
            sendToBack(thisInteger.intValue());
        }
    }
    // bringToFront()
    public void bringToFront(int newFrontIndex) {
        // Remove the graphic object at the given index and add to end of list

        Vector layerGraphics = (Vector)layers.elementAt(this.currentLayer);

        // After the move, indexes above newFrontIndex drop by one and newFrontIndex itself becomes
        // the last index; the group and selection loops below apply that mapping. Example: with
        // four graphics and newFrontIndex 1, 2 maps to 1, 3 to 2 and 1 to 3.
        GraphicObject tempGObject = (GraphicObject)layerGraphics.elementAt(newFrontIndex);
        // removeElement drops the first element equal to the object, which is then appended as the
        // last element.
        layerGraphics.removeElement(tempGObject);
        layerGraphics.addElement(tempGObject);

        Vector layerGroupList = (Vector)layerGroups.elementAt(this.currentLayer);
        for(int groupIndex = 0; groupIndex < layerGroupList.size(); groupIndex++)
        {
            Vector thisGroup = (Vector)layerGroupList.elementAt(groupIndex);
            for(int integerIndex = 0; integerIndex < thisGroup.size(); integerIndex++)
            {
                Integer thisInteger = (Integer)thisGroup.elementAt(integerIndex);
                if(thisInteger.intValue() > newFrontIndex)
                {
                    thisInteger = new Integer(thisInteger.intValue() - 1);
                }
                else if(thisInteger.intValue() == newFrontIndex)
                {
                    // graphics.size() is read after the append, so size - 1 is the moved graphic's
                    // new index.
                    thisInteger = new Integer(graphics.size() - 1);
                }
                thisGroup.setElementAt(thisInteger, integerIndex);
            }

            // thisGroup was edited in place, so this stores the same Vector back.
            layerGroupList.setElementAt(thisGroup, groupIndex);
        }

        for(int integerIndex = 0; integerIndex < selectedGraphics.size(); integerIndex++)
        {
            Integer thisInteger = (Integer)selectedGraphics.elementAt(integerIndex);
            if(thisInteger.intValue() > newFrontIndex)
            {
                thisInteger = new Integer(thisInteger.intValue() - 1);
            }
            else if(thisInteger.intValue() == newFrontIndex)
            {
                thisInteger = new Integer(graphics.size() - 1);
            }
            selectedGraphics.setElementAt(thisInteger, integerIndex);
        }
    } // bringToFront()


    // sendToBack() - pushes the graphic at the given index to the back
    // @param newBackIndex int
    public void sendToBack(int newBackIndex) {
        Vector layerGraphics = (Vector)layers.elementAt    (this.currentLayer);
        // Mirrors bringToFront. After the move to index 0, indexes below newBackIndex rise by one
        // and newBackIndex becomes 0. Example: [A,B,C,D] with newBackIndex 2 gives [C,A,B,D],
        // mapping 0 to 1, 1 to 2 and 2 to 0.
        GraphicObject tempGObject = (GraphicObject)layerGraphics.elementAt(newBackIndex);
        graphics.removeElement(tempGObject);
        graphics.insertElementAt(tempGObject, 0);

        Vector layerGroupList = (Vector)layerGroups.elementAt(this.currentLayer);
        for(int groupIndex = 0; groupIndex < layerGroupList.size(); groupIndex++)
        {
            Vector thisGroup = (Vector)layerGroupList.elementAt(groupIndex);
            for(int integerIndex = 0; integerIndex < thisGroup.size(); integerIndex++)
            {
                Integer thisInteger = (Integer)thisGroup.elementAt(integerIndex);
                if(thisInteger.intValue() < newBackIndex)
                {
                    thisInteger = new Integer(thisInteger.intValue() + 1);
                }
                else if(thisInteger.intValue() == newBackIndex)
                {
                    thisInteger = new Integer(0);
                }
                thisGroup.setElementAt(thisInteger, integerIndex);
            }

            layerGroupList.setElementAt(thisGroup, groupIndex);
        }

        for(int integerIndex = 0; integerIndex < selectedGraphics.size(); integerIndex++)
        {
            Integer thisInteger = (Integer)selectedGraphics.elementAt(integerIndex);
            if(thisInteger.intValue() < newBackIndex)
            {
                thisInteger = new Integer(thisInteger.intValue() + 1);
            }
            else if(thisInteger.intValue() == newBackIndex)
            {
                thisInteger = new Integer(0);
            }
            selectedGraphics.setElementAt(thisInteger, integerIndex);
        }

    } // sendToBack()


    /**
     * Appends a new empty layer and makes it current. An empty name defaults to layer N, with N
     * the new index, so with two layers it gives layer 2. setCanvasWindow must have been called,
     * since setCommandList below is outside the try.
     */
    public void addLayer(String name)
    {
        selectedGraphics = new Vector();


        try{
            // The window's saveTextObject is called for a held TextObject before the layer
            // changes. With no window, the exception is caught and the switch goes on.
            if(canvasWindow.getGraphicObject() !=null){
                System.out.println("graphic object not null");
                if(canvasWindow.getGraphicObject() instanceof TextObject){
                    System.out.println("add graphic but save TextObject");
                    canvasWindow.saveTextObject();
                }
            }

        }
        catch(Exception e){
        }



        //save the graphics and groups to the layers vector.
        layers.set(currentLayer, graphics);
        layerGroups.set(currentLayer, groups);
        // The command list is written back as well, so returning to this layer brings back its own
        // CommandList.
        layersCommandList.set(currentLayer, commandList);
        //set the previously current layer to active layer icon.
        int temp = ((Integer)activeLayers.elementAt(currentLayer)).intValue();
        // The old current layer loses its current code. 4 becomes 3 and 5 becomes 2, the codes
        // hideLayer and outlineLayer give a non-current layer; anything else becomes 1.
        if(temp == 4)
            activeLayers.set(currentLayer, new Integer(3));
        else if(temp == 5)
            activeLayers.set(currentLayer, new Integer(2));
        else
            activeLayers.set(currentLayer, new Integer(1));


        //set the current layer to the new layer.
        currentLayer = layerCount;
        String layerName = null;
        if(name.length() == 0)
            layerName = "layer " +currentLayer;
        else
            layerName = name;
        // The new layer starts at code 0, the code selectLayer gives the current layer. Its
        // entries are appended to all five parallel Vectors at index currentLayer.
        activeLayers.add(new Integer(0));
        graphics = new Vector();
        groups = new Vector();
        commandList = new CommandList(valnovia, this);
        canvasWindow.setCommandList(commandList);
        layers.add(graphics);
        layerGroups.add(groups);
        layerList.add(layerName);
        layersCommandList.add(commandList);
        layerCount=layerCount+1;
    }

    public int getCurrentLayerSize()
    {
        // Writes graphics back into the current slot first, then returns its size.
        layers.set(currentLayer, graphics);
        return graphics.size();

    }

    public Vector getLayerList()
    {
        return layerList;
    }

    public CommandList getCommandList()
    {
        return commandList;
    }

    public int getListIcon(int index)
    {
        // Returns the layer's code in activeLayers. selectLayer gives 0 to the current layer and 1
        // to others; hideLayer gives 4 and 3, and outlineLayer gives 5 and 2.
        return ((Integer)activeLayers.elementAt(index)).intValue();
    }

    public void deleteLayer(int []layerNumList)
    {
        // Removes the given layers from all five parallel Vectors. spot counts the removals so
        // far, so layerNumList[index] - spot is where that layer now sits; this holds only when
        // the array is ascending. Example: deleting [1,3] from five layers removes index 1, then
        // index 3 - 1 = 2, the layer first at 3.
        layers.set(currentLayer, graphics);
        layerGroups.set(currentLayer, groups);
        int spot = 0;
        for(int index = 0; index < layerNumList.length; index ++)
        {
            layers.remove(layerNumList[index] - spot);
            layerGroups.remove(layerNumList[index] - spot);
            activeLayers.remove(layerNumList[index] - spot);
            layerList.remove(layerNumList[index] - spot);
            layersCommandList.remove(layerNumList[index] - spot);
            layerCount = layerCount -1;

            // If the current layer was deleted and other layers remain, the top layer becomes
            // current and takes the current form of its code: 2 becomes 5, 3 becomes 4, and
            // anything else 0.
            if((currentLayer == (layerNumList[index]-spot) && layerCount > 0))
            {
                selectedGraphics = new Vector();
                currentLayer = layers.size() - 1;

                graphics = new Vector();
                groups = new Vector();
                graphics = (Vector)layers.elementAt(currentLayer);
                groups = (Vector)layerGroups.elementAt(currentLayer);
                commandList = (CommandList)layersCommandList.elementAt(currentLayer);
                canvasWindow.setCommandList(commandList);

                if(2==(((Integer)activeLayers.elementAt(currentLayer)).intValue()))
                    activeLayers.set(currentLayer, new Integer(5));
                else if(3==(((Integer)activeLayers.elementAt(currentLayer)).intValue()))
                    activeLayers.set(currentLayer, new Integer(4));
                else
                    activeLayers.set(currentLayer, new Integer(0));
            }
            else if(currentLayer > layerNumList[index] - spot )
            {
                // A layer below the current one was removed, so the index drops by one to keep
                // pointing at the same layer.
                currentLayer--;
            }
            else if(currentLayer == layerNumList[index] - spot &&
                currentLayer == 0 && layerCount == 0)
            {

                // Deleting the last remaining layer would leave no layers, so a fresh empty layer
                // 0 is built the way addLayer builds one.
                selectedGraphics = new Vector();
                layerCount++;
                currentLayer = 0;
                String layerName = "layer " +(currentLayer);
                layerList.add(layerName);
                activeLayers.add(new Integer(0));
                graphics = new Vector();
                layers.add(graphics);
                groups = new Vector();
                layerGroups.add(groups);
                commandList = new CommandList(valnovia, this);
                canvasWindow.setCommandList(commandList);
                layersCommandList.add(commandList);

            }
            spot++;
        }
    }

    public void renameLayer(String name, int layerNum)
    {
        // An empty name falls back to layer N, as in addLayer.
        String layerName = null;
        if(name.length() == 0)
            layerName = "layer " +layerNum;
        else
            layerName = name;
        layerList.set(layerNum, layerName);
    }

    public void hideLayer(int []layerNum)
    {
        // Only the codes change; the graphics are left as they are. The current layer gets 4 and
        // others get 3.
        for(int i = 0; i < layerNum.length; i++)
        {
            if(layerNum[i] == currentLayer)
            {
                activeLayers.set(layerNum[i], new Integer(4));

            }
            else
                activeLayers.set(layerNum[i], new Integer(3));
        }
    }

    public void showLayer(int []layerNum)
    {
        for(int i = 0; i < layerNum.length; i++)
        {
            // Each layer goes back to 0 if its code was 0, 4 or 5, the codes used for the current
            // layer, and to 1 otherwise.
            int tempInt = ((Integer)activeLayers.elementAt(layerNum[i])).intValue();
            Vector gList = (Vector)layers.elementAt(layerNum[i]);
            // Only an outlined layer (2 or 5) has a saved style to restore.
            for(int index = 0; (tempInt == 2 || tempInt == 5) && index < gList.size(); index ++)
            {
                GraphicObject tempGraphic = (GraphicObject)gList.elementAt(index);
                // Restores the stroke, pattern and color that outlineLayer saved.
                tempGraphic.resetStroke();
                tempGraphic.resetPattern();
                tempGraphic.resetColor();
            }
            if(tempInt != 4 && tempInt != 0 && tempInt != 5)
                activeLayers.set(layerNum[i], new Integer(1));
            else
                activeLayers.set(layerNum[i], new Integer(0));

        }
    }

    public void outlineLayer(int [] layerNum)
    {
        // Marks each layer 2, or 5 if its code was 0, 4 or 5. Every graphic in it is drawn light
        // gray with fill pattern 0 and a width 1 stroke with round caps and joins, dashed 8 on and
        // 3 off.
        float []pattern = new float[0];
        for(int i = 0; i < layerNum.length; i++)
        {
            int tempInt = ((Integer)activeLayers.elementAt(layerNum[i])).intValue();
            if(tempInt != 0 && tempInt != 4 && tempInt != 5)
                activeLayers.set(layerNum[i], new Integer(2));
            else
                activeLayers.set(layerNum[i], new Integer(5));
            Vector gList = (Vector)layers.elementAt(layerNum[i]);
            for(int index = 0; index < gList.size(); index ++)
            {
                GraphicObject tempGraphic = (GraphicObject)gList.elementAt(index);
                // Each save comes before its matching set, so showLayer can restore the values
                // each graphic had before outlining.
                tempGraphic.saveCurrentColor();
                tempGraphic.setColor(Color.lightGray);

                pattern= new float[2];
                pattern[0] = 8;
                pattern[1] = 3;
                BasicStroke stroke = new BasicStroke(1, 1, 1, 1f, pattern, 0);

                tempGraphic.saveCurrentStroke();
                tempGraphic.setStroke(stroke);
                tempGraphic.saveCurrentPattern();
                tempGraphic.setFillPattern(0);
            }
        }
    }

    public void selectLayer(int layerNum)
    {
        // Switches the current layer. The old one is written back and given code 1, the new one is
        // loaded and given 0, and the window gets its CommandList. The selection is cleared
        // because its indexes belong to the old layer.
        selectedGraphics = new Vector();
        layers.set(currentLayer, graphics);
        layerGroups.set(currentLayer, groups);
        activeLayers.set(currentLayer, new Integer(1));
        layersCommandList.set(currentLayer, commandList);

        graphics = new Vector();
        groups = new Vector();

        currentLayer = layerNum;

        graphics = (Vector)layers.elementAt(currentLayer);
        groups = (Vector)layerGroups.elementAt(currentLayer);
        commandList = (CommandList)layersCommandList.elementAt(currentLayer);
        activeLayers.set(layerNum, new Integer(0));
        canvasWindow.setCommandList(commandList);
    }

    public void moveForwardLayer(int []layerNum)
    {
        // Moves each given layer up one place, swapping its entry in every parallel Vector with
        // the one above. The array is walked from last to first, so with ascending indexes the
        // higher layer moves first: [1,2] of four layers ends at [2,3] without the two swapping
        // with each other. A layer already on top is left where it is.
        selectedGraphics = new Vector();
        int endIndex = layerNum.length - 1;
        if(endIndex <= layerCount - 1)
        {
            for(int index = 0; index < layerNum.length; index++)
            {
                int i = layerNum[endIndex];
                if(i!=layerCount-1)
                {
                    Vector temp1 = (Vector)layers.elementAt(i+1);
                    Vector temp2 = (Vector)layers.elementAt(i);
                    layers.setElementAt(temp1, i);
                    layers.setElementAt(temp2, i+1);

                    String temp3 = (String)layerList.elementAt(i+1);
                    String temp4 = (String)layerList.elementAt(i);
                    layerList.setElementAt(temp3, i);
                    layerList.setElementAt(temp4, i+1);

                    Integer temp5 = (Integer)activeLayers.elementAt(i+1);
                    Integer temp6 = (Integer)activeLayers.elementAt(i);
                    activeLayers.setElementAt(temp5, i);
                    activeLayers.setElementAt(temp6, i+1);

                    Vector temp7 = (Vector)layerGroups.elementAt(i+1);
                    Vector temp8 = (Vector)layerGroups.elementAt(i);
                    layerGroups.setElementAt(temp7, i);
                    layerGroups.setElementAt(temp8, i+1);

                    CommandList newC = (CommandList)layersCommandList.elementAt(i+1);
                    CommandList newC2 = (CommandList)layersCommandList.elementAt(i);
                    layersCommandList.setElementAt(newC, i);
                    layersCommandList.setElementAt(newC2, i+1);


                    //fix the currentLayerNumber
                    if(currentLayer == i)
                        currentLayer++;
                    else if(currentLayer == (i+1))
                        currentLayer--;
                }
                endIndex--;
            }
        }
    }

    public void moveBackLayer(int []layerNum)
    {
        // Moves each given layer down one place by swapping with the one below, walking the array
        // from first to last. Ascending [1,2] of [A,B,C,D] gives [B,C,A,D]. A layer at 0 stays.
        selectedGraphics = new Vector();
        int endIndex = layerNum.length - 1;
        if(endIndex <= layerCount - 1)
        {
            for(int index = 0; index < layerNum.length; index++)
            {
                int i = layerNum[index];
                if(i!=0)
                {
                    Vector temp1 = (Vector)layers.elementAt(i);
                    Vector temp2 = (Vector)layers.elementAt(i-1);
                    layers.setElementAt(temp1, i-1);
                    layers.setElementAt(temp2, i);

                    String temp3 = (String)layerList.elementAt(i);
                    String temp4 = (String)layerList.elementAt(i-1);
                    layerList.setElementAt(temp3, i-1);
                    layerList.setElementAt(temp4, i);

                    Integer temp5 = (Integer)activeLayers.elementAt(i);
                    Integer temp6 = (Integer)activeLayers.elementAt(i-1);
                    activeLayers.setElementAt(temp5, i-1);
                    activeLayers.setElementAt(temp6, i);

                    Vector temp7 = (Vector)layerGroups.elementAt(i);
                    Vector temp8 = (Vector)layerGroups.elementAt(i-1);
                    layerGroups.setElementAt(temp7, i-1);
                    layerGroups.setElementAt(temp8, i);

                    CommandList newC = (CommandList)layersCommandList.elementAt(i);
                    CommandList newC2 = (CommandList)layersCommandList.elementAt(i-1);
                    layersCommandList.setElementAt(newC, i-1);
                    layersCommandList.setElementAt(newC2, i);

                    //fix the currentLayerNumber
                    if(currentLayer == i)
                        currentLayer--;
                    else if(currentLayer == i-1)
                        currentLayer++;
                }
            }
        }
    }

    public void sendToFrontLayer(int []layerNum)
    {
        // Moves each given layer to the top by removing it and appending it to every parallel
        // Vector, walking the array from last to first. Example: [A,B,C,D] with [0,2] gives
        // [A,B,D,C] then [B,D,C,A]. The current index follows a moved layer to the top, or drops
        // by one if the layer moved was below it.
        selectedGraphics = new Vector();
        int endIndex = layerNum.length - 1;
        if(endIndex <= layerCount - 1)
        {
            for(int index = 0; index < layerNum.length; index++)
            {
                int i = layerNum[endIndex];
                if(i!=layerCount-1)
                {
                    Vector temp2 = (Vector)layers.elementAt(i);
                    layers.remove(i);
                    layers.add(temp2);

                    String temp4 = (String)layerList.elementAt(i);
                    layerList.remove(i);
                    layerList.add(temp4);

                    Integer temp6 = (Integer)activeLayers.elementAt(i);
                    activeLayers.remove(i);
                    activeLayers.add(temp6);

                    Vector temp8 = (Vector)layerGroups.elementAt(i);
                    layerGroups.remove(i);
                    layerGroups.add(temp8);

                    CommandList newC = (CommandList)layersCommandList.elementAt(i);
                    layersCommandList.remove(i);
                    layersCommandList.add(newC);


                    //fix the currentLayerNumber
                    if(currentLayer == i)
                        currentLayer = layerCount-1;
                    else if(currentLayer > i)
                        currentLayer--;
                }
                endIndex--;
            }
        }
    }

    public void sendToBackLayer(int []layerNum)
    {
        // Moves each given layer to the bottom in array order, each one just above those moved
        // before it. Example: [A,B,C,D] with [2,3] gives [C,A,B,D] and then [C,D,A,B].
        selectedGraphics = new Vector();
        // front is the next slot at the back. It advances even for index 0, so the selected layers
        // keep their relative order at the bottom; only the layers from front up to the moved one
        // shift up a slot.
        int front = 0;
        int endIndex = layerNum.length - 1;
        if(endIndex <= layerCount - 1)
        {
            for(int index = 0; index < layerNum.length; index++)
            {
                int i = layerNum[index];
                if(i!=0)
                {
                    Vector temp1 = (Vector)layers.elementAt(i);
                    layers.remove(i);
                    layers.insertElementAt(temp1, front);

                    String temp3 = (String)layerList.elementAt(i);
                    layerList.remove(i);
                    layerList.insertElementAt(temp3, front);

                    Integer temp5 = (Integer)activeLayers.elementAt(i);
                    activeLayers.remove(i);
                    activeLayers.insertElementAt(temp5, front);

                    Vector temp7 = (Vector)layerGroups.elementAt(i);
                    layerGroups.remove(i);
                    layerGroups.insertElementAt(temp7, front);

                    CommandList newC = (CommandList)layersCommandList.elementAt(i);
                    layersCommandList.remove(i);
                    layersCommandList.insertElementAt(newC, front);


                    //fix the currentLayerNumber
                    if(currentLayer == i)
                        currentLayer = front;
                    else if(currentLayer >= front && currentLayer < i)
                        currentLayer++;
                }
                front++;
            }
        }
    }

    public int getCurrentLayer()
    {
        return currentLayer;
    }

    public Vector getLayerGroups(int layerNum)
    {
        // Writes groups back into the current slot first, so the current layer's entry is the
        // working groups Vector.
        layerGroups.set(currentLayer, groups);
        return (Vector)layerGroups.elementAt(layerNum);
    }

    public Vector getLayerGraphics(int layerNum)
    {
        // Returns the layer's live Vector; unlike getLayerGroups, nothing is written back first.
        return (Vector)layers.elementAt(layerNum);
    }

    public Vector getActiveLayers()
    {
        return activeLayers;
    }

    public Vector getLayers()
    {
        return layers;
    }

    public void setCanvasWindow(CanvasWindow cW)
    {
        this.canvasWindow = cW;
    }
    /**
     * One Vector of groups per layer, parallel to layers; each group is a Vector of Integer
     * indexes into that layer's graphics.
     */
    protected Vector layerGroups = new Vector();
    /**
     * One graphics Vector per layer. addLayer, deleteLayer and the layer move methods keep it in
     * step with layerGroups, activeLayers, layerList and layersCommandList.
     */
    protected Vector layers;
    /**
     * Display names, one per layer.
     */
    protected Vector layerList = new Vector();
    /**
     * One Integer code per layer, as listed at getListIcon.
     */
    protected Vector activeLayers;
    /**
     * Number of layers; addLayer and deleteLayer change it along with the parallel Vectors.
     */
    protected int layerCount;
    /**
     * Index in layers of the layer that graphics, groups and commandList belong to.
     */
    protected int currentLayer;
    /**
     * Working Vector of the current layer; layer switches write it back to layers before replacing
     * it.
     */
    protected Vector graphics;
    protected Vector componentObjects;
    protected Vector selectedComponentObjects;
    protected Vector textObjects;
    protected String filename = null;
    protected int id;
    /**
     * Integer indexes into the current layer; the layer methods reset it, since the indexes mean
     * nothing in another layer.
     */
    protected Vector selectedGraphics = new Vector();
    /**
     * Working groups of the current layer, kept in layerGroups at currentLayer.
     */
    protected Vector groups = new Vector();
    /**
     * Group removed by the last ungroupSelected that found a match; null until then.
     */
    protected Vector lastUngrouped;

    protected boolean needSave = false;
    protected CanvasPage canvasPage = null;
    protected CanvasWindow canvasWindow = null;
    /**
     * One CommandList per layer, parallel to layers; commandList is the current layer's entry.
     */
    protected Vector layersCommandList = new Vector();
    protected CommandList commandList;
    protected ValnoVia valnovia;


} // Canvas class
