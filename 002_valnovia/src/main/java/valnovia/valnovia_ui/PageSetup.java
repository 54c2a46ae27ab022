package valnovia.valnovia_ui;

/** This class manages all of the current information for a canvas'
 *  Page setup properties. Currently, all attributes are kept in this
 *  class and manipulation is handled by its users. The variables are
 *  intertwined, ie. drawAreaHeight, drawHeight, drawWidth.
 */

public class PageSetup {

	// Page settings.
	private int numPages = 1;
	/**
	 * All sizes are in points. 612 by 792 at 72 points per inch is a US Letter page, and 36 points
	 * is a half-inch margin.
	 */
	private int orientation = 0; // portrait = 0, landscape = 1
	private int pageWidth = 612; // in point
	private int pageHeight = 792; // in point
	private int leftMargin = 36;
	private int rightMargin = 36;
	private int topMargin = 36;
	private int bottomMargin = 36;

	// Drawing settings.
	private int drawHeight = 1; // in page
	private int drawWidth = 1; // in page
	/**
	 * The scale is a percentage, with 100 as full size.
	 */
	private float drawScale = (float) 100.0;

	// Printing settings
	private int pageOrder = 0;
	private int pageBoundaries = 0; // 0 = false, dont print boundaries

	// local variables
	private int drawAreaHeight;
	private int drawAreaWidth;


	public PageSetup () {

		// The derived area fields start at zero until this runs, so the constructor must call it.
		setDrawingArea ();
	}



	/** sets all page defaults. */
	public void setPageDefaults () {

		numPages = 1;
		orientation = 0; // portrait = 0, landscape = 1
		pageWidth = 612; // in point
		pageHeight = 792; // in point
		leftMargin = 36;
		rightMargin = 36;
		topMargin = 36;
		bottomMargin = 36;
		drawHeight = 1; // in page
		drawWidth = 1; // in page
		drawScale = (float) 100.0;
		pageOrder = 0;
		pageBoundaries = 0; // 0 = false, dont print boundaries
		// This recomputes the area from the restored page size and margins.
		setDrawingArea ();
	}



	/** sets the orientation of the physical page.
	 *  @param orient portrait = 0, landscape = 1;
	 */
	public void setOrientation (int orient) {

		// Changing the orientation does not swap pageWidth and pageHeight or recompute the drawing
		// area.
		orientation = orient;
	}



	/** gets the orientation of the physical page. */
	public int getOrientation () {

		return orientation;
	}



	/** sets the physical page size. */
	public void setPageDim (int width, int height) {

		pageWidth = width;
		pageHeight = height;
		// Any change to page size or margins must call setDrawingArea, or the cached area goes
		// stale.
		setDrawingArea ();
	}



	/** gets the width of a physical page. */
	public int getPageWidth () {

		return pageWidth;
	}



	/** gets the height of a physical page. */
	public int getPageHeight () {

		return pageHeight;
	}



	/** gets the left margin of a physical page. */
	public int getLeftMargin () {

		return leftMargin;
	}



	/** gets the right page margin of a physical page. */
	public int getRightMargin () {

		return rightMargin;
	}



	/** gets the top page margin of a physical page. */
	public int getTopMargin	() {

		return topMargin;
	}



	/** gets the bottom page margin of a physical page. */
	public int getBottomMargin () {

		return bottomMargin;
	}



	/** sets the margins of a page. */
	public void setMargins (int l, int r, int t, int b) {

		leftMargin = l;
		rightMargin = r;
		topMargin = t;
		bottomMargin = b;
		setDrawingArea ();
	}



	/** sets how many pages tall and wide the drawing will be. */
	public void setDrawDim (int width, int height) {

		drawHeight = height;
		drawWidth = width;
		// The page count is width times height. A 2 wide by 3 tall drawing has 6 pages. The
		// drawing area is not affected.
		numPages =  height * width;
	}



	/** gets the logical number of pages containing the drawing. */
	public int getNumPages () {

		return numPages;
	}



	/** gets the number of logical pages the drawing will
	 *  be wide. ie. 2 pages wide = 2 logical pages wide. */
	public int getDrawWidth () {

		return drawWidth;
	}



	/** gets the number of pages the drawing will be tall. */
	public int getDrawHeight () {

		return drawHeight;
	}



	/** sets the scaling factor for the drawing. */
	public void setDrawScale (float scale) {

		drawScale = scale;
	}



	/** gets the scaling factor of the drawing. */
	public float getDrawScale () {

		return drawScale;
	}



	/** sets the order that the pages will be printed in, if
	 * 	there is a drawing thats longer than one page.
	 */
	public void setPageOrder (int order) {

		pageOrder = order;
	}



	/** gets the order that the pages will be printed in, if
	 *  there is a drawing thats longer than one page.
	 */
	public int getPageOrder () {

		return pageOrder;
	}



	/** Determines if the page boundaries will be printed.
	 *  @param bound = 0, page will NOT be printed, value = 1
	 *  page will be printed .
	 */
	public void setPageBound (int bound) {

		pageBoundaries = bound;
	}



	/** Determines if the page boundaries will be printed.
	 *  @return int, bound = 0, page will NOT be printed, value = 1
	 *  page will be printed .
	 */
	public int getPageBound () {

		return pageBoundaries;
	}



	/**
	 * The printable area is the page less its margins. With the defaults this is 792 - 72 = 720
	 * high and 612 - 72 = 540 wide. Margins larger than the page give a negative value, and no
	 * check is made.
	 */
	public void setDrawingArea () {

		// Set current drawing dimensions.
		drawAreaHeight = pageHeight-(topMargin+bottomMargin);
		drawAreaWidth = pageWidth-(leftMargin+rightMargin);
	}



	/** gets the physical area of the drawing which is the height
	 *  of the page minus the top and bottom margins.
	 *  @return int Represents the setDrawingArea() value.
	 * 	@see setDrawingArea()
	 */
	public int getDrawAreaHeight () {

		return drawAreaHeight;
	}



	/** gets the physical area of the drawing which is the width
	 *  of the page minus the left and right margins.
	 *  @return int Represents the setDrawingArea() value.
	 * 	@see setDrawingArea()
	 */
	public int getDrawAreaWidth () {

		return drawAreaWidth;
	}



	/** gets the total height of the physical drawing EXcluding margins.
	 *  So if the drawing is (2x2) pages, then the height will be
	 *  2*drawAreaHeight. This is the total height of a drawing area.
	 */
	public int getTotalPagesHeight () {

		// With the defaults and a drawing 2 pages tall, this is 2 * 720 = 1440.
		int tPH = drawHeight * drawAreaHeight;
	return tPH;
	}



	/** gets the total width of the physical drawing EXcluding margins.
	 *  So if the drawing is (2x2) pages, then the width will be
	 *  2*drawAreaWidth. This is the total width of a drawing area.
	 */
	public int getTotalPagesWidth () {

		// With the defaults and a drawing 2 pages wide, this is 2 * 540 = 1080.
		int tPW = drawWidth * drawAreaWidth;
	return tPW;
	}
}
