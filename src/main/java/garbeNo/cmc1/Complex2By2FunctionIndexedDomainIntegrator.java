/*
 * Computes the 2×2 complex matrix solution of a linear ODE at every point of an indexed domain by
 * integrating segment by segment, caching each result in an array indexed by point number. Events
 * from the domain, potential or solver, and the start point and start value setters, only clear
 * the up-to-date flag. Recomputation happens only in update() or setUptodate(true), which then
 * notify this object's own listeners. Listener registration with the observed objects uses
 * reflection, so an object lacking add/removePropertyChangeListener is accepted but not observed.
 */
package garbeNo.cmc1;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import mfc.field.Complex;
import mfc.matrix.Complex2By2;
import mfc.matrix.Complex2By2Function;

import syviRio.calculus.odeSolving.OdeSolver;

import garbeNo.domain.IndexedDomain;

public class Complex2By2FunctionIndexedDomainIntegrator extends Complex2By2FunctionIntegrator implements PropertyChangeListener {
	private static final long serialVersionUID = 1L;
	IndexedDomain domain;
	Complex startPoint=new Complex();
	Complex2By2 startValue;
	
	/**
	 * False whenever X may not match the current inputs; it becomes true only at the end of
	 * update().
	 */
	boolean uptodate=false;
	
	/**
	 * Solution matrices indexed by domain point index; entries are reused across updates and
	 * refilled in place by updateX, and getX hands out this live array.
	 */
	Complex2By2[] X=new Complex2By2[0];
	
	protected PropertyChangeSupport propertyChangeSupport=new PropertyChangeSupport(this); 
	public void addPropertyChangeListener(PropertyChangeListener l)
		{ propertyChangeSupport.addPropertyChangeListener(l); }
	public void removePropertyChangeListener(PropertyChangeListener l)
		{ propertyChangeSupport.removePropertyChangeListener(l); }
	public void firePropertyChange(String name)
		{ propertyChangeSupport.firePropertyChange(name, null, null); }
	public void firePropertyChange(String name,Object oldValue,Object newValue)
		{ propertyChangeSupport.firePropertyChange(name, oldValue,newValue); }
	
	/**
	 * Any event from the domain, potential or solver only marks the results stale; nothing is
	 * recomputed here.
	 */
	public void propertyChange(PropertyChangeEvent evt)
		{ setUptodate(false); }
	
	/**
	 * The implicit superclass constructor leaves potential and integrator null, so the setters
	 * below do the listener registration and solver sizing; a null startPoint keeps the default
	 * Complex.
	 */
	public Complex2By2FunctionIndexedDomainIntegrator(Complex2By2Function potential,
													Complex startPoint,
													Complex2By2 startValue,
													IndexedDomain domain,
													OdeSolver integrator) {
		if(startPoint!=null)   this.startPoint=new Complex(startPoint);
		this.startValue=new Complex2By2(startValue);
		setPotential(potential);
		setDomain(domain);
		setIntegrator(integrator);
	}
	
public IndexedDomain getDomain() { return domain; }
/**
 * The reflective add/remove calls swallow every exception, so a domain without listener methods is
 * accepted but its changes are never noticed.
 */
public void setDomain(IndexedDomain domain) {
	if(domain==null) { throw new IllegalArgumentException("domain cannot be set null"); }
	if(this.domain==domain) { return; }
	if(this.domain !=null) {
		try { this.domain.getClass().getMethod("removePropertyChangeListener",new Class[]{PropertyChangeListener.class}).invoke(this.domain, new Object[]{this}); }
		catch (Exception e) { }
	}
	this.domain=domain;
	if(this.domain !=null) {
		try { this.domain.getClass().getMethod("addPropertyChangeListener",new Class[]{PropertyChangeListener.class}).invoke(this.domain, new Object[]{this}); }
		catch (Exception e) { }
	}
	setUptodate(false);
}

/**
 * Unlike setPotential, this does not clear the up-to-date flag; the state size of 8 is passed to
 * the solver only when a different solver is installed.
 */
public void setIntegrator(OdeSolver integrator) {
	if(integrator==null) {
		throw new IllegalArgumentException("integrator cannot be set null");
	}
	if(this.integrator==integrator) { return; }
	if(this.integrator!=null) {
		try { this.integrator.getClass().getMethod("removePropertyChangeListener",new Class[]{PropertyChangeListener.class}).invoke(this.integrator, new Object[]{this}); }
		catch (Exception e) { }
	}
	this.integrator=integrator;
	if(this.integrator!=null) {
		try { this.integrator.getClass().getMethod("addPropertyChangeListener",new Class[]{PropertyChangeListener.class}).invoke(this.integrator, new Object[]{this}); }
		catch (Exception e) { }
		this.integrator.setNumOfEquations(numOfEquations);
	}
}

public Complex2By2Function getPotential() { return potential; }
public void setPotential(Complex2By2Function potential) {
	if(potential==null) { throw new IllegalArgumentException("potential cannot be set null"); }
	if(this.potential==potential) { return; }
	if(this.potential!=null) {
		try { this.potential.getClass().getMethod("removePropertyChangeListener",new Class[]{PropertyChangeListener.class}).invoke(this.potential, new Object[]{this}); }
		catch (Exception e) { }
	}
	this.potential=potential;
	if(this.potential!=null) {
		try { this.potential.getClass().getMethod("addPropertyChangeListener",new Class[]{PropertyChangeListener.class}).invoke(this.potential, new Object[]{this}); }
		catch (Exception e) { }
	}
	// Forces integrateFrom to be called again before any integrateTo with the new potential.
	integrationHasBeenStarted=false;
	setUptodate(false);
}

public Complex2By2[] getX() { return X; }

public Complex getStartPoint() { return new Complex(startPoint); }
public void setStartPoint(Complex startPoint) {
	// An equal value returns early so no stale mark is set; assign mutates the held object, so
	// copies returned earlier by getStartPoint are unaffected.
	if(startPoint.equals(this.startPoint)) { return; }
	this.startPoint.assign(startPoint);
	setUptodate(false);
}

public Complex2By2 getStartValue() { return new Complex2By2(startValue); }
public void setStartValue(Complex2By2 startValue) {
	if(startValue.equals(this.startValue)) { return; }
	this.startValue.assign(startValue);
	setUptodate(false);
}

public boolean isUptodate() { return uptodate; }
/**
 * True runs a full update instead of just setting the flag; false only clears it.
 */
public void setUptodate(boolean uptodate) {
	if(uptodate) { update(); } else
	{	this.uptodate=uptodate; }
}

public int getNumOfPoints() { return domain.getNumOfPoints(); }

public void updateX() {
	// Resizing copies the existing entries, so matrices at surviving indices are reused; shrinking
	// drops the tail.
	if(X.length!= getNumOfPoints()) {
		Complex2By2[] newX=new Complex2By2[getNumOfPoints()];
		System.arraycopy(X, 0, newX, 0, Math.min(X.length, newX.length));
		X=newX;
	}
	Complex point=new Complex();
	int n=domain.getNumOfSegments();
	int[] segment=new int[2];
	// First integrates from startPoint with startValue to the first point of segment 0, storing
	// the result there.
	integrateFrom(startPoint, startValue);
	domain.getSegment(0, segment);
	int start=segment[0], end;
	domain.getPoint(start, point);
	if(X[start]==null) { X[start]=new Complex2By2(); }
	integrateTo(point, X[start]);
	for(int i=0; i<n; i++) {
		domain.getSegment(i, segment);
		// A segment that does not begin where the previous one ended restarts from the stored
		// matrix at its first point, which must already have been computed. Example: segments
		// (0,1), (1,2), (1,3): the third starts at 1, not 2, so integration restarts at point 1
		// with X[1] and runs to point 3.
		if(start!=segment[0]) {
			domain.getPoint(segment[0], point);
			integrateFrom(point, X[segment[0]]);
		}
		end=segment[1];
		if(X[end]==null) { X[end]=new Complex2By2(); }
		domain.getPoint(end, point);
		integrateTo(point, X[end]);
		start=end;
	}
}

public void update() {
	if(uptodate) { return; }
	// Elapsed milliseconds: time holds start minus end, is then negated, and the duration is
	// printed.
	double time=System.currentTimeMillis();
	updateX();
	time-=System.currentTimeMillis();
	time=-time;
	System.out.println("integration:   "+time);
	uptodate=true;
	// A null property name with null old and new values tells listeners that everything may have
	// changed.
	firePropertyChange(null);
}

};
