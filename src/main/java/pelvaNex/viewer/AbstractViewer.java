package pelvaNex.viewer;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

import pelvaNex.AbstractBounder;
import pelvaNex.AbstractDrawer;
import pelvaNex.AbstractPSWriter;
import pelvaNex.AbstractPicker;
import pelvaNex.Attributes;
import pelvaNex.MoebiusGraphics;
import pelvaNex.MoebiusShape;
import pelvaNex.MoebiusTool;
import pelvaNex.MoebiusTransform;
import pelvaNex.RenderTreeInfo;
import pelvaNex.shape.MoebiusTransformer;
import pelvaNex.shape.Rectangle;
import pelvaNex.shape.ShapeSet;
import pelvaNex.util.MoebiusShapeStack;
import pelvaNex.util.MoebiusTransformStack;

/**
 * Holds the scene, a ShapeSet wrapped in a MoebiusTransformer, and the drawer, picker and bounder,
 * which share one Attributes and one size. The current tool exists only during a press. The
 * background tool persists between presses.
 */
public class AbstractViewer implements Serializable, ActionListener, PropertyChangeListener {
		private static final long serialVersionUID = 1L;
		MoebiusTransformStack backgroundTransformPath= new MoebiusTransformStack();
		MoebiusTool currentTool, backgroundTool;
		/**
		 * Maps a shape to the tool last chosen for it from its menu.
		 */
		Hashtable toolTable= new Hashtable();
		ShapeSet shapeSet;
		MoebiusTransformer transformShape;
		AbstractDrawer drawerContext;
		AbstractPicker pickerContext;
		AbstractBounder bounderContext;
		PopupMenu backgroundPop= new PopupMenu();
		PopupMenu toolPop      = new PopupMenu();
		protected Dimension size= new Dimension();		
		Component viewerComponent;		
		
    	/** Attaches the tool and background popup menus to the given component.
    	 * @param viewC The component this agent will work on behalf of.
    	 */
	AbstractViewer(Component viewC) {
		viewerComponent= viewC;
		toolPop.add("no tools");
		viewerComponent.add(toolPop);
		viewerComponent.add(backgroundPop);
		viewerComponent.requestFocus();		
	}
	
	/** Build a mostly unattached viewer, attaching just a background 
	 * popup menu representing various tools which respond to the shape at that level. 
	 * @param viewC The component this viewer works on behalf of.
	 * @param dr AbstractDrawer Controls the Drawer, which draws the contents of this viewer.
	 * @param pk AbstractPicker Controls the Picker, which, given a shape the drawer has built 
	 *			and selected drawing parameters (Attributes's) it will decide if something on the screen was picked. 
	 * @param bound AbstractBounder Controls the Bounder, which, given a shape the drawer has built and
	 *			selected drawing parameters (Attributes's) it will return the boundary.
	 */
	public AbstractViewer( Component viewC, AbstractDrawer dr, AbstractPicker pk, AbstractBounder bound) {
		this(viewC);
		transformShape = new MoebiusTransformer();
		shapeSet = new ShapeSet();
		shapeSet.addPropertyChangeListener( this);
		transformShape.addPropertyChangeListener( this);
		transformShape.setShape( shapeSet);
		// The root transform forms the bottom of the background path.
		backgroundTransformPath.push( transformShape.getTransform());
		MoebiusShapeStack pickpath= new MoebiusShapeStack();
		pickpath.push(transformShape);
		// The root's tool becomes the background tool. It is deactivated so it gets no mouse
		// events until a press on the background selects it again.
		selectCurrentTool( transformShape, pickpath, backgroundTransformPath);		
		backgroundTool= currentTool;
		deactivateTool( currentTool);
		drawerContext = dr;
		pickerContext = pk;
		bounderContext= bound;
		// Picker and bounder use the drawer's Attributes, so picks and bounds match what is drawn.
		pickerContext.setAttributes( drawerContext.getAttributes());
		bounderContext.setAttributes( drawerContext.getAttributes());		
	}

	/**
	@return the size of this viewer
	*/	
	public Dimension getSize() {
		// Returns a copy, so callers cannot resize the viewer through it.
		return new Dimension( size);
	}

	/**
	@param d a dimension
	@return a dimension duplicating this viewer's size
	*/
	public Dimension getSize( Dimension d) {
		if (d == null) 
			return new Dimension(size);
		d.setSize( size);
		return d;
	}

	/**
	@param d sets the current size of this viewer to d.
	*/
	public void setSize( Dimension d) {
		// All three contexts get the same size. Otherwise picking and bounding would not match the
		// drawing.
		size.setSize( d);
		drawerContext.setSize( d);
		pickerContext.setSize( d);
		bounderContext.setSize( d);
	}
	
	/**
		Sets the default font to be used by the AbstractDrawer,  AbstractPicker 
		and AbstractBounder.
		
		@param f font
	*/ 
	public void setFont(Font f) {
		drawerContext.setFont( f);
		pickerContext.setFont( f);
		bounderContext.setFont( f);
		repaint();
	}
	
	public void propertyChange(PropertyChangeEvent e) {
		String s= e.getPropertyName();
		if (s == "removed shape") {
			// A removed shape may still occur elsewhere in the tree. Its chosen tool is kept in
			// that case.
			if (!contains((MoebiusShape)e.getOldValue())) { 
				toolTable.remove( e.getOldValue());
			}
			invalidate();
		} else if (s == "added shape") {
			invalidate();
		} else if (s == "invalidate") {
			invalidate();
		}
		// Repaints for every property change, including names not listed above.
		repaint();
	}
	
	/** Returns whether the contents of this AbstractViewer include (deeply) the given shape.
	 * @param shape An arbitrary shape
	 * @return Whether that shape is currently part of the contents of this Viewer
	*/
	public boolean contains(MoebiusShape shape) {
		return RenderTreeInfo.contains( transformShape, shape);
	}
	
	/**	
	 * @return the AbstractBounder associated with this viewer
    */
	
	public AbstractBounder getBounderContext() {
		return bounderContext;
	}
	
	/**
	 * Set the AbstractBounder associated with this viewer. 
	 * @param x AbstractBounder
	 */
	public void setBounderContext(AbstractBounder x)  {
		bounderContext = x;
	}

	/**	
	 * @return the AbstractPicker associated with this viewer
    */
	public AbstractPicker getPickerContext() {
		return pickerContext;
	}
	
	/**
	 * Set the AbstractPicker associated with this viewer. 
	 * @param x AbstractPicker
	 */
	public void setPickerContext(AbstractPicker x)  {
		pickerContext = x;
	}

	/**	
	 * @return the drawer context associated with this AbstractViewer
    */
	public AbstractDrawer getDrawerContext() {
		return drawerContext;
	}
	
	public void setDrawerContext(AbstractDrawer x)  {
		drawerContext = x;
	}

	/** sames as {@link #removeAll}.
	*/	
	public void clearShapeSet() {
		removeAll();
	}
	
	/**
	deletes all contents
	*/	
	public void removeAll() {
		shapeSet.removeAll();
	}
	
	/**
	@param newShapes MoebiusShape[] array replacing this Scene's contents.
	*/
	public void set(MoebiusShape[] newShapes) { 
		shapeSet.set( newShapes);
	}

	/**
	@param i Integer
	@param s MoebiusShape
	*/
	public void set(int i, MoebiusShape s) { 
		shapeSet.set(i,s);
	}
	
	/**
	@param s MoebiusShape added to this Scene.
	*/
	public void add(MoebiusShape s) { 
		shapeSet.add(s);
	}

	/**
	@param newShapes MoebiusShape[] added to this Scene.
	*/
	public void add(MoebiusShape[] newShapes) { 
		shapeSet.add(newShapes);
	}
	
	/**
	@param s MoebiusShape to be removed from this Scene.
	*/
	public void remove(MoebiusShape s) { 
		shapeSet.remove(s);
	}

	/**
	@param oldShapes MoebiusShape[] to be removed  from this Scene.
	*/
	public void remove(MoebiusShape[] oldShapes) { 
		shapeSet.remove(oldShapes);
	}

	public MoebiusShape getSelection() {
		// Null while no press is in progress.
		return currentTool == null ? null : currentTool.getContext();
	}

	public MoebiusTool getCurrentTool() {
		return currentTool;
	}

	public void deactivateTool(MoebiusTool t) {
		if (t == null) {
			return;
		}
		viewerComponent.removeMouseListener(t);
		viewerComponent.removeMouseMotionListener(t);
	}
	
	public void activateTool(MoebiusTool t) {
		if (t == null) {
			return;
		}
		// The tool knows its viewer before it starts receiving mouse events.
		t.setViewer(this);
		viewerComponent.addMouseListener(t);
		viewerComponent.addMouseMotionListener(t);
	}
	public void setAttributes(Attributes a) {
		drawerContext.setAttributes(a);
		pickerContext.setAttributes(a);
		bounderContext.setAttributes(a);		
	}
	
	public Attributes getAttributes() {
		return drawerContext.getAttributes();
	}	
	public Menu getMenu() {
		return toolPop;
	}
	
	class BackgroundSelectAction implements ActionListener {
		MoebiusShape selectedBackground;
		MoebiusTransformStack selectedTransformPath;
		BackgroundSelectAction(MoebiusShape selectedBackground, MoebiusTransformStack selectedTransformPath) {
			this.selectedBackground = selectedBackground;
			// Copies the path, so later picks that change the stack don't alter this menu entry.
			this.selectedTransformPath = new MoebiusTransformStack(selectedTransformPath);
		}
		public void actionPerformed(ActionEvent e) {
			MoebiusTool tool = (MoebiusTool)toolTable.get(selectedBackground);
			if(tool == null && selectedBackground.getTools().size() != 0) {
				tool = (MoebiusTool)selectedBackground.getTools().elementAt(0);
			}
			// A shape without tools leaves the background tool and its path as they were.
			if(tool == null) return;
			backgroundTool = tool;
			backgroundTransformPath = new MoebiusTransformStack(selectedTransformPath);
			backgroundTool.setContext(selectedBackground);
			backgroundTool.setViewer(AbstractViewer.this);
			backgroundTool.setTransformPath(backgroundTransformPath);
			repaint();
		}
	}
	
	class ToolSelectAction implements ActionListener {
		MoebiusTool tool;
		MoebiusShape contextOfTool;
		boolean contextIsBackground;
		ToolSelectAction(MoebiusTool t, boolean isBkgnd) {
			tool = t;
			contextIsBackground = isBkgnd;
		}
		public void actionPerformed(ActionEvent e) {
			// Remove then put replaces any tool previously chosen for the same shape.
			toolTable.remove(tool.getContext());
			toolTable.put(tool.getContext(), tool);
			if(contextIsBackground) {
				backgroundTool = tool;
				backgroundTool.setViewer(AbstractViewer.this);
				backgroundTool.setTransformPath(backgroundTransformPath);
				repaint();
			}
			activateTool(tool);
			deactivateTool(tool);
		}
	}
	
	void createToolPop( MoebiusShape s, boolean backgroundContext) {
		toolPop.removeAll();
		Vector v = s.getTools();
		if(v == null || v.size() == 0) {
			toolPop.add("no tools");
		} else {
			boolean hasToolBool = false;
			for(int j = 0; j < v.size(); j++) {
				if(v.elementAt(j) != null) {
					MoebiusTool t = (MoebiusTool)v.elementAt(j);
					try {
					// The clone takes the menu's context, leaving the shape's own tool untouched.
					// If cloning fails, the shared instance is used and its context is
					// overwritten.
					t = (MoebiusTool)t.clone();
					} catch (CloneNotSupportedException exc) {
						System.out.println("could not clone Tool");
					}
					if(!hasToolBool) hasToolBool = true;
					MenuItem me = new MenuItem(t.getLabel());
					t.setContext(s);
					me.addActionListener(new ToolSelectAction(t, backgroundContext));
					toolPop.add(me);
				}
			}
			// The vector held only null entries, so the placeholder is shown.
			if(!hasToolBool) {
				toolPop.add("no tools");
			}
		}
	}
		
	void createBackgroundPop(MoebiusShapeStack p, MoebiusTransformStack mts) {
		backgroundPop.removeAll();
		// The last element is the picked shape itself, so the menu lists only the shapes enclosing
		// it. The index in the label tells apart levels of the same class.
		for(int i = 0; i < p.size() - 1; i++) {
			if(p.elementAt(i) != null) {
				MoebiusShape s = (MoebiusShape)p.elementAt(i);
				MenuItem me = new MenuItem(s.getClass().getName() + i);
				me.addActionListener(new BackgroundSelectAction(s, mts));
				backgroundPop.add(me);
			}
		}
	}

	void selectCurrentTool( MoebiusShape s, MoebiusShapeStack p, MoebiusTransformStack mts) {
		// Prefers the tool chosen earlier for this shape, else a clone of its first tool. Stays
		// null if the shape has no tools.
		currentTool = (MoebiusTool)toolTable.get(s);
		if(currentTool == null) {
			Vector v = s.getTools();
			if(v != null && v.size() > 0) {
				currentTool = (MoebiusTool)v.elementAt(0);
				try{
					currentTool = (MoebiusTool)currentTool.clone();
				} catch (CloneNotSupportedException exc) {
					System.out.println("could not clone Tool");
				}
			}
		}
		if(currentTool != null) {
			currentTool.setContext(s);
			currentTool.setTransformPath(mts);
			activateTool(currentTool);
		}
	}

	/**
	 * Handles a mouse press on the viewer component.
	 * With control down a Tool popup menu is shown, with shift down a background Pick Path popup menu,
	 * otherwise the actual Tool is selected, after which
	 * the tool dispatches subsequent events.
	@param mpe MouseEvent a mouse press event
	*/
	
	void mousePressed(MouseEvent mpe) {
		MoebiusShapeStack p;
		MoebiusTransformStack mts;
		// A miss means background context. The press then applies to the background tool's shape
		// along the background transform path.
		boolean backgroundContext = !pick(mpe);
		MoebiusShape s;
		if(!backgroundContext) {
			p = pickerContext.getPickPath();
			mts = pickerContext.getPickTransformPath();
			s = p.peek();
		}
		else {
			p = null;
			mts = backgroundTransformPath;
			s = backgroundTool == null ? null : backgroundTool.getContext();
		}
		// Control opens the tool menu. Shift opens the pick path menu, but only when a shape was
		// hit. A plain press selects a tool and hands it this event.
		if(mpe.isControlDown()) {
			if(s != null) {
				createToolPop(s, backgroundContext);
				toolPop.show(viewerComponent, mpe.getX(), mpe.getY());
			}
		}
		else if(mpe.isShiftDown()) {
			if(!backgroundContext) {
				createBackgroundPop(p, mts);
				backgroundPop.show(viewerComponent, mpe.getX(), mpe.getY());
			}
		}
		else {
			if(s != null) {
				selectCurrentTool( s, p, mts);
				if(currentTool != null) {
					currentTool.mousePressed(mpe);
				}
			}
		}
		viewerComponent.requestFocus();
	}	
	
	void mouseReleased(MouseEvent e) {
		// Ends the press. The tool stops receiving mouse events, while the background tool still
		// draws.
		deactivateTool(currentTool);
		currentTool = null;
		viewerComponent.requestFocus();
	}
	
	public void actionPerformed(ActionEvent e) {
		viewerComponent.requestFocus();
	}

	/**
		Invalidates the component this viewer works on behalf of.
	*/

    public void invalidate() {
		viewerComponent.invalidate();
    }

	public void repaint(){
		viewerComponent.repaint();
	}

	public void paintOffScreen( BufferedImage image) {
		Graphics g = image.getGraphics();
		g.setColor(viewerComponent.getBackground());
		g.fillRect( 0, 0, image.getWidth(), image.getHeight());
		this.draw( g);
	}
	
	public void writePPM ( String filename) throws IOException {
		writePPM( new File(filename));
	}
	
	public void writePPM ( File file) throws IOException {
		viewerComponent.getSize(size);
		BufferedImage image = new BufferedImage( size.width, size.height, BufferedImage.TYPE_INT_RGB);
		paintOffScreen( image);
		// A TYPE_INT_RGB raster yields three samples per pixel, each 0 to 255, so the bytes are
		// the raw RGB triples of P6. A 200x100 image gives 60000 bytes.
		int pixels[] = image.getData().getPixels(0,0,size.width, size.height, (int[])null);
		byte[] out = new byte[pixels.length];
		for (int i= 0; i<pixels.length; i++) {
			out[i]= (byte)pixels[i];
		}
		try (FileOutputStream fileStream= new FileOutputStream(file)) {
			// PPM header: magic number, comment, width and height, maximum sample value.
			fileStream.write( ("P6\n# created by pelvaNex\n"+size.width+" "+size.height+"\n"+255+"\n").getBytes());
			fileStream.write( out);
		}
	}
	
	public void writePPM() {
		Component f;
		// Walks to the top-level container. If it is not a Frame, the cast throws, the exception
		// is caught and nothing is written.
		for ( f= viewerComponent; f.getParent() != null; f= (f.getParent())) { }
		try {
			FileDialog fd= new FileDialog( (Frame)f, "ChooseFile", FileDialog.SAVE);
			fd.show();	
			String fileToWrite= fd.getFile();
			if ( fileToWrite == null) {
				return;
			}
			writePPM( new File( fd.getDirectory(), fileToWrite));
		}
		catch ( IOException e) { System.err.println( e); }
		catch ( ClassCastException e) { }
	}
	
	public void writePS( MoebiusShape t, Rectangle r) {
		Component f;
		for ( f= viewerComponent; f.getParent() != null; f= (f.getParent())) { }
		try {
			FileDialog fd= new FileDialog( (Frame)f, "ChooseFile", FileDialog.SAVE);
			fd.show();	
			String fileToWrite= fd.getFile();
			if ( fileToWrite == null) {
				return;
			}
			File file= new File( fd.getDirectory(), fileToWrite);
			AbstractPSWriter psDrawer= this.getDrawerContext().getPSWriter();
			psDrawer.setBound( r);
			psDrawer.setShape( t);
			psDrawer.write( file);
		}
		catch ( ClassCastException e) { }
	}

	public void writePS( Rectangle r) {
		writePS( transformShape, r);
	}

	public void writePS( Dimension d) {
		writePS( transformShape, new Rectangle( 0,0,d.width,d.height));
	}

	public void writePS() {
		viewerComponent.getSize(size);
		writePS( size);
	}
	
	/** 	
	 * Draws the contents of this viewer beginning with its internal MoebiusTransform.
	 * @param	mg graphics context
	*/	
	public void draw( MoebiusGraphics mg){
		transformShape.draw(mg);
	}	

	/**	 
	   Draws the contents of this viewer, then the background tool and the current tool.
	   @param g graphics context
	   @see #getDrawerContext
	*/  
    public void draw(Graphics g) {
		// Tools are drawn after the scene, each under its own context transform, so they appear on
		// top.
		drawerContext.draw(g, transformShape);
		drawerContext.clear();
		if(backgroundTool != null) {
			drawerContext.push(backgroundTool.getContextTransform());
			drawerContext.draw(g, backgroundTool);
			drawerContext.popTransform();
		}
		// Skips the current tool when it is the background tool, so it is drawn only once.
		if(currentTool != backgroundTool && currentTool != null) {
			drawerContext.push(currentTool.getContextTransform());
			drawerContext.draw(g, currentTool);
			drawerContext.popTransform();
		}
    }

	/**	 

		@param	mpe MouseEvent Java Mouse event
		@return whether this pick hits anything
	*/	
    public boolean pick(MouseEvent mpe) {
		return pickerContext.pick( mpe, transformShape);
    }
	

    /**	 
	   @return the bounding Rectangle of the contents of this viewer, as computed by the bounder context
		
	   @see #draw
	   @see #getBounderContext
    */	
    public Rectangle getBound() {
		return bounderContext.getBound( transformShape);
    }

    public void encompass(){
		encompass(false);
	}
	
	/**
	 * Shifts and scales this viewer so that its bound fits the drawable area.
	 *@param rotatev if true, the transform is reset to the identity first
	   @see #getBound
	*/
	public void encompass(boolean rotatev){
		Rectangle z= getBound();
		if(z!= null) encompass(z, rotatev);
    }
	boolean couldNotEncompass= false;
	Rectangle boundWhenEncompassFailed;  
	
	/**
	 * Shifts and scales this viewer so that the given rectangle fits the drawable area.
	@param z rectangle to fit to the drawable area
	*/
	public void encompass(Rectangle z){
		encompass(z, false);
	}
	
/**
	Shifts and scales this viewer so that the given rectangle fits the drawable area.
	If the drawable area is empty, the rectangle is remembered and used on the next validate.
    @param z rectangle to fit to the drawable area
    @param rotatev if true, the transform is reset to the identity first
	*/
	public void encompass(Rectangle z, boolean rotatev){
				
		if (z == null) {
			throw new IllegalArgumentException("bound must not be null");
		}
		viewerComponent.getSize(size);
		double cw = size.width;
		double ch = size.height;
		// With no drawable area, the rectangle is kept and the canvas retries on its next
		// validate.
		if(cw != 0 && ch != 0) {
			couldNotEncompass= false;
			double f = 1;
			MoebiusTransform mto=  transformShape.getTransform();
						
			if (rotatev) { 
				mto.assignIdentity();
			}
			
			// Scales by the tighter of the two ratios. Area 200x100, bound 50x50: 50/200 < 50/100
			// is true, so f = 100/50 = 2, then 0.9*2 = 1.8 leaves a 10% margin. A zero-sized bound
			// keeps f = 1.
			if (z.w != 0 || z.h != 0) {
						f= (z.w/cw < z.h/ch) ? ch/z.h : cw/z.w;
			} 
			f = .9*f;
			
			double moveX = cw/2 - (z.x + z.w/2);
			double moveY = cw/2 - (z.y + z.h/2);

			mto.scale( f);
			mto.translate( moveX, moveY);
			// Recomputes the bound after scaling and moves its middle to the area's middle.
			center();
			
		} else { 
			couldNotEncompass= true;
			boundWhenEncompassFailed= z;
		}
	}
	
	
    /**
	centers scene bounds at the center of the drawable area
    */	
	public void center(){
		Rectangle z= getBound();
		MoebiusTransform mto;
		mto = transformShape.getTransform();
		if (z != null) {
			viewerComponent.getSize(size);
			// For an area 200 wide and a bound with x = 10, w = 40, the shift is 100 - 30 = 70.
			mto.translate( size.width/2.0 - (z.x+z.w/2), size.height/2.0 - (z.y+z.h/2));
		}
    }
	
	public void invertInUnitCircle(){
		MoebiusTransform mt= transformShape.getTransform();
		mt.assign( mt.getB(), mt.getA(), mt.getD(), mt.getC());
	}

}
