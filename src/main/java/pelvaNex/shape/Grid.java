/*
 * Holds a rectangular mesh of points in the plane, stored as parallel real and imaginary arrays
 * indexed [row][col], and draws it as row polylines, column polylines and points. Resizing keeps
 * the existing points and extrapolates new rows or columns linearly from the last two, so a
 * regular grid stays regular as it grows. setRow can jump past the last row, after which makeRuled
 * fills the gap by linear interpolation. When isClosed is set, column indices wrap and each row is
 * drawn as a closed loop. A GridDragVertexTool is registered so vertices can be dragged.
 */
package pelvaNex.shape;

import mfc.field.Complex;

import pelvaNex.MoebiusGraphics;
import pelvaNex.tool.GridDragVertexTool;

public class Grid extends AbstractShape {

    private static final long serialVersionUID = 1L;

    /**
     * Invariant kept by the resizing methods: re and im are both numRows × numColums, and both
     * counts are at least 1.
     */
    int numRows = 1, numColums = 1;
    public double[][] re = new double[1][1];
    public double[][] im = new double[1][1];
    /**
     * When true, column indices passed to the coordinate accessors are taken modulo numColums, and
     * draw joins each row's last point back to its first.
     */
    boolean isClosed = false;

    boolean drawHorizontalLines = true, drawVerticalLines = true, drawPoints = true;

    public Grid() {
	super();
	// toolList is inherited; registering the drag tool here means every Grid, including those
	// built by the sized constructor, gets it.
	toolList.addElement(new GridDragVertexTool());
    }

    public Grid(int iNumRows, int iNumColums) {
	this();
	setNumRows(iNumRows);
	setNumColums(iNumColums);
    }

    public int getNumRows() {
	return numRows;
    }

    public void setNumRows(int iNumRows) {
	// Counts below 1 are clamped, so setNumRows(0) leaves a one-row grid.
	int newNumRows = Math.max(1, iNumRows);
	if (newNumRows == numRows)
	    return;
	double[][] newRe = new double[newNumRows][numColums];
	double[][] newIm = new double[newNumRows][numColums];
	int copyRows = (newNumRows < numRows) ? newNumRows : numRows;
	// Copies only the outer array, so kept rows share their inner arrays with the old grid, while
	// added rows are fresh arrays.
	System.arraycopy(re, 0, newRe, 0, copyRows);
	System.arraycopy(im, 0, newIm, 0, copyRows);
	for (int col = 0; col < numColums; col++) {
	    // add rows
	    if (newNumRows > numRows) {
		double lastX = re[numRows - 1][col], lastY = im[numRows - 1][col], deltaX, deltaY;
		// With a single row there is no direction to follow, so new rows step by (0, 1) in each
		// column.
		if (numRows < 2) {
		    deltaX = 0;
		    deltaY = 1;
		} else {
		    deltaX = re[numRows - 1][col] - re[numRows - 2][col];
		    deltaY = im[numRows - 1][col] - im[numRows - 2][col];
		}
		for (int row = 0; row < (newNumRows - numRows); row++) {
		    // Example: a column whose last two rows are at (0,0) and (0,2) has delta (0,2), so
		    // growing by two adds (0,4) and (0,6).
		    newRe[numRows + row][col] = lastX + (row + 1) * deltaX;
		    newIm[numRows + row][col] = lastY + (row + 1) * deltaY;
		}
	    }
	}
	numRows = newNumRows;
	re = newRe;
	im = newIm;
    }

    public int getNumColums() {
	return numColums;
    }

    public void setNumColums(int iNumColums) {
	int newNumColums = Math.max(1, iNumColums);
	if (newNumColums == numColums)
	    return;
	double[][] newRe = new double[numRows][newNumColums];
	double[][] newIm = new double[numRows][newNumColums];
	int copyColums = (newNumColums < numColums) ? newNumColums : numColums;
	for (int row = 0; row < numRows; row++) {
	    System.arraycopy(re[row], 0, newRe[row], 0, copyColums);
	    System.arraycopy(im[row], 0, newIm[row], 0, copyColums);
	    // add colums
	    if (newNumColums > numColums) {
		double lastX, lastY, deltaX, deltaY;
		if (numColums == 0) {
		    lastX = -1;
		    lastY = 0;
		} else {
		    lastX = re[row][numColums - 1];
		    lastY = im[row][numColums - 1];
		}
		// With a single column, new columns step by (1, 0); so a lone point at (0,0) grown to 3
		// columns gains (1,0) and (2,0).
		if (numColums < 2) {
		    deltaX = 1;
		    deltaY = 0;
		} else {
		    deltaX = re[row][numColums - 1] - re[row][numColums - 2];
		    deltaY = im[row][numColums - 1] - im[row][numColums - 2];
		}
		for (int col = 0; col < (newNumColums - numColums); col++) {
		    // The extrapolation is per row, so each row continues along its own last step.
		    newRe[row][numColums + col] = lastX + (col + 1) * deltaX;
		    newIm[row][numColums + col] = lastY + (col + 1) * deltaY;
		}
	    }
	}
	re = newRe;
	im = newIm;
	numColums = newNumColums;
    }

    public Complex[] getRow(int row) {
	Complex[] res = new Complex[numColums];
	for (int col = 0; col < numColums; col++)
	    res[col] = new Complex(re[row][col], im[row][col]);
	return res;
    }

    public Complex[] getInterpolatedRow(double row) {
	int intRow = (int) Math.floor(row);
	// Example: row 1.25 gives intRow 1 and rest 0.25, so each point is 0.75·row1 + 0.25·row2.
	// Requests below 0 or at or beyond the last row return that end row unchanged.
	double rest = row - intRow;
	if (intRow < 0)
	    return getRow(0);
	else if (intRow >= numRows - 1)
	    return getRow(numRows - 1);
	Complex[] res = new Complex[numColums];
	for (int col = 0; col < numColums; col++)
	    res[col] = new Complex((1 - rest) * re[intRow][col] + rest * re[intRow + 1][col],
		    (1 - rest) * im[intRow][col] + rest * im[intRow + 1][col]);
	return res;
    }

    public void setRow(int row, Complex[] z) {
	// An empty array or a negative row is ignored and leaves the grid untouched.
	if (z.length <= 0 || row < 0)
	    return;
	int newNumRows = numRows, oldNumRows = numRows;
	// Changing the width extrapolates or truncates every existing row to match z before it is
	// stored.
	setNumColums(z.length);
	// Rows added between the old end and the target are allocated as zeros here and are filled in
	// by makeRuled below.
	if (row > numRows - 1) {
	    newNumRows = row + 1;
	    double[][] newRe = new double[newNumRows][numColums];
	    double[][] newIm = new double[newNumRows][numColums];
	    System.arraycopy(re, 0, newRe, 0, numRows);
	    System.arraycopy(im, 0, newIm, 0, numRows);
	    re = newRe;
	    im = newIm;
	}
	for (int col = 0; col < numColums; col++) {
	    re[row][col] = z[col].re;
	    im[row][col] = z[col].im;
	}
	numRows = newNumRows;
	// Example: with 2 rows, setRow(4, z) writes row 4 and then rules rows 1..4, putting rows 2 and
	// 3 at 1/3 and 2/3 of the way. When the row already existed, the two arguments are equal and
	// makeRuled does nothing.
	makeRuled(oldNumRows - 1, numRows - 1);
    }

    public void makeRuled(int fromRow, int toRow) {
	// Rows that are adjacent or identical have nothing between them, so the call returns; a
	// negative fromRow or a toRow past the end also returns.
	if (fromRow < 0 || Math.abs(toRow - fromRow) <= 1 || toRow >= numRows)
	    return;
	if (fromRow > toRow) {
	    int r = fromRow;
	    fromRow = toRow;
	    toRow = r;
	}
	// Example: fromRow 0 and toRow 4 give nom = 0.25, so rows 1, 2 and 3 get 25%, 50% and 75% of
	// the way, column by column. Both end rows are left untouched.
	double nom = 1d / (toRow - fromRow);
	for (int col = 0; col < numColums; col++) {
	    double nx, lastX = re[fromRow][col];
	    double ny, lastY = im[fromRow][col];
	    double deltaX = (re[toRow][col] - lastX) * nom;
	    double deltaY = (im[toRow][col] - lastY) * nom;
	    for (int row = fromRow + 1; row < toRow; row++) {
		nx = lastX + (row - fromRow) * deltaX;
		ny = lastY + (row - fromRow) * deltaY;
		re[row][col] = nx;
		im[row][col] = ny;
	    }
	}
    }

    public void makeRuled() {
	makeRuled(0, numRows - 1);
    }

    public boolean getIsClosed() {
	return isClosed;
    }

    public void setIsClosed(boolean iIsClosed) {
	isClosed = iIsClosed;
    }

    public Complex[][] getProjectiveCoords(int fromRow, int fromColum, int toRow, int toColum) {
	// The bounds are inclusive and clamped to the grid. For example, on a 3×4 grid, (-2, 0, 1, 5)
	// yields rows 0..1 and columns 0..3, a 2×4 result.
	fromRow = Math.max(0, fromRow);
	toRow = Math.min(toRow, numRows - 1);
	fromColum = Math.max(0, fromColum);
	toColum = Math.min(toColum, numColums - 1);
	// An inverted range gives a zero size and so an empty array rather than an exception.
	int newNumRows = Math.max(0, toRow - fromRow + 1), newNumColums = Math.max(0, toColum - fromColum + 1);
	Complex[][] res = new Complex[newNumRows][newNumColums];
	for (int rows = 0; rows < newNumRows; rows++)
	    for (int colums = 0; colums < newNumColums; colums++)
		res[rows][colums] = new Complex(re[fromRow + rows][fromColum + colums],
			im[fromRow + rows][fromColum + colums]);
	return res;
    }

    public Complex[][] getCoords() {
	Complex[][] res = new Complex[numRows][numColums];
	for (int row = 0; row < numRows; row++)
	    for (int col = 0; col < numColums; col++)
		res[row][col] = new Complex(re[row][col], im[row][col]);
	return res;
    }

    public void getCoords(Complex[][] z, int fromRow, int fromColum) {
	// Fills the caller's array without clamping. Its width is taken from z[0], so every row of z
	// must be at least that long. Existing Complex entries are reused and only null slots get new
	// objects.
	for (int row = 0; row < z.length; row++)
	    for (int col = 0; col < z[0].length; col++) {
		if (z[row][col] == null)
		    z[row][col] = new Complex(re[fromRow + row][fromColum + col], im[fromRow + row][fromColum + col]);
		else
		    z[row][col].assign(re[fromRow + row][fromColum + col], im[fromRow + row][fromColum + col]);
	    }
    }

    public Complex getCoords(int row, int col) {
	Complex res = new Complex();
	getProjectiveCoords(row, col, res);
	return res;
    }

    public void getProjectiveCoords(int row, int col, Complex z) {
	// Example: with 4 columns and closed set, col 5 reads column 1.
	if (isClosed)
	    z.assign(re[row][col % numColums], im[row][col % numColums]);
	else
	    z.assign(re[row][col], im[row][col]);
    }

    public void setProjectiveCoords(int row, int col, double newX, double newY) {
	if (isClosed) {
	    re[row][col % numColums] = newX;
	    im[row][col % numColums] = newY;
	} else {
	    re[row][col] = newX;
	    im[row][col] = newY;
	}
	// Only this single-point setter and setCoords fire "coords"; the resizing and row methods fire
	// no event.
	firePropertyChange("coords");
    }

    public void setProjectiveCoords(int row, int col, Complex z) {
	setProjectiveCoords(row, col, z.re, z.im);
    }

    public void setCoords(Complex[][] z) {
	// The grid is resized first, so any extra rows or columns come from linear extrapolation
	// before z is copied. The width is taken from z[0].
	setNumRows(z.length);
	setNumColums(z[0].length);
	for (int row = 0; row < numRows; row++)
	    for (int col = 0; col < numColums; col++) {
		Complex cur = z[row][col];
		// A null entry keeps whatever value is already at that position, whether old or
		// extrapolated.
		if (cur != null) {
		    re[row][col] = cur.re;
		    im[row][col] = cur.im;
		}
	    }
	firePropertyChange("coords");
    }

    public void draw(MoebiusGraphics g) {
	super.draw(g);
	if (drawHorizontalLines)
	    for (int row = 0; row < numRows; row++) {
		for (int col = 1; col < numColums; col++)
		    g.lineSeg(re[row][col - 1], im[row][col - 1], re[row][col], im[row][col]);
		// The wrap-around segment makes each row a closed loop, matching the modulo indexing used
		// by the accessors.
		if (isClosed)
		    g.lineSeg(re[row][numColums - 1], im[row][numColums - 1], re[row][0], im[row][0]);
	    }
	// Vertical lines join the same column in consecutive rows; they are not wrapped, even when
	// isClosed is set.
	if (drawVerticalLines)
	    for (int row = 1; row < numRows; row++)
		for (int col = 0; col < numColums; col++)
		    g.lineSeg(re[row - 1][col], im[row - 1][col], re[row][col], im[row][col]);
	if (drawPoints)
	    for (int row = 0; row < numRows; row++)
		for (int col = 0; col < numColums; col++)
		    g.point(re[row][col], im[row][col]);
    }

    public boolean getDrawHorizontalLines() {
	return drawHorizontalLines;
    }

    public void setDrawHorizontalLines(boolean drawHorizontalLines) {
	this.drawHorizontalLines = drawHorizontalLines;
    }

    public boolean getDrawVerticalLines() {
	return drawVerticalLines;
    }

    public void setDrawVerticalLines(boolean drawVerticalLines) {
	this.drawVerticalLines = drawVerticalLines;
    }

    public boolean getDrawPoints() {
	return drawPoints;
    }

    public void setDrawPoints(boolean drawPoints) {
	this.drawPoints = drawPoints;
    }
}
