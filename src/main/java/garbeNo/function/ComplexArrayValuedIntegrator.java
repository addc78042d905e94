/*
 * Integrates a complex-array-valued function along straight segments in the complex plane by
 * handing a real-parameter problem to a DoubleArrayValuedIntegrator. The inner wrapper maps
 * arclength t on the current segment to the point P + v*(t - tOfP) and passes it to the
 * ComplexParametrized function. It returns each complex value times the unit direction v, as
 * interleaved real and imaginary doubles. Call setFunction, then startAt, then one or more
 * integrateTo calls, each continuing from the previous endpoint, then getIntegral. Events fired by
 * the integrator are relayed to this object's own listeners.
 */
package garbeNo.function;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

import mfc.field.Complex;

import syviRio.calculus.integration.DoubleArrayValuedIntegrator;
import syviRio.calculus.integration.ExtrapIntegrator;
import syviRio.function.DoubleArrayValued;
import syviRio.function.DoubleParametrized;

public class ComplexArrayValuedIntegrator implements PropertyChangeListener,
		Serializable, Cloneable {

	private static final long serialVersionUID = 1L;

	DoubleArrayValuedIntegrator davi;
	ComplexParametrized complexParametrized;
	ComplexArrayValued complexArrayValued;
	int complexArrayValueLength;

	final WraperFunction wf = new WraperFunction();

	// PropertyChangeListener property help
	protected PropertyChangeSupport propertyChangeSupport=new PropertyChangeSupport(this);
	public void addPropertyChangeListener(PropertyChangeListener l)
		{	propertyChangeSupport.addPropertyChangeListener(l); }
	public void removePropertyChangeListener(PropertyChangeListener l)
		{	propertyChangeSupport.removePropertyChangeListener(l); }
	public void firePropertyChange(String s)
		{	firePropertyChange(s,null,null); }
	public void firePropertyChange(String s,
		Object oldValue, Object newValue)
		{	propertyChangeSupport.firePropertyChange(s,oldValue,newValue); }
	/**
	 * Relays any event as one with no name and null old and new values; PropertyChangeSupport
	 * still delivers it, because null values are not treated as equal.
	 */
	public void propertyChange(final PropertyChangeEvent e)
		{	firePropertyChange(null); }

	/** use ExtrapIntegrator with default initial sample size for integration */
	public ComplexArrayValuedIntegrator() {
		this(new ExtrapIntegrator());
	}
	
	public ComplexArrayValuedIntegrator(int arrayvaluelength) {
		this(new ExtrapIntegrator(2*arrayvaluelength), arrayvaluelength);
	}

	public ComplexArrayValuedIntegrator(ComplexParametrized func,
			ComplexArrayValued arrayValued) {
		this(arrayValued.getComplexArrayValueLength());
		setFunction(func, arrayValued);
	}

	public ComplexArrayValuedIntegrator(DoubleArrayValuedIntegrator integrator) {
		setDavi(integrator);
	}

	public ComplexArrayValuedIntegrator(DoubleArrayValuedIntegrator integrator,
			int arrayvaluelength) {
		// The length is set before setDavi, so the integrator is sized to 2*arrayvaluelength
		// doubles.
		setComplexArrayValueLength(arrayvaluelength);
		setDavi(integrator);
	}

	public ComplexArrayValuedIntegrator(DoubleArrayValuedIntegrator integrator,
			ComplexParametrized func, ComplexArrayValued arrayValued) {
		this(arrayValued.getComplexArrayValueLength());
		setFunction(func, arrayValued);
		// this(...) already created an ExtrapIntegrator; setDavi replaces it with the given one
		// and detaches this listener from the first.
		setDavi(integrator);
	}

	public DoubleArrayValuedIntegrator getDavi() {
		return davi;
	}

	public void setDavi(DoubleArrayValuedIntegrator davi) {
		if (this.davi == davi)
			return;
		if (this.davi != null) {
			try {
				// The listener methods are looked up by reflection and any failure is ignored, so
				// integrators that lack them still work, only without event relaying.
				this.davi.getClass().getMethod("removePropertyChangeListener",
						new Class[] { PropertyChangeListener.class }).invoke(
						this.davi, new Object[] { this });
			} catch (Exception e) {
			}
		}
		this.davi = davi;
		if (this.davi != null) {
			try {
				this.davi.getClass().getMethod("addPropertyChangeListener",
						new Class[] { PropertyChangeListener.class }).invoke(
						this.davi, new Object[] { this });
			} catch (Exception e) {
			}
			// Each complex value becomes two doubles, and the wrapper serves as both the integrand
			// and the parameter receiver.
			this.davi.setDoubleArrayValueLength(2 * complexArrayValueLength);
			this.davi.setFunction(wf, wf);
		}
		firePropertyChange("davi");
	}

	public int getComplexArrayValueLength() {
		return complexArrayValueLength;
	}

	public void setComplexArrayValueLength(int arrayvaluelength) {
		if (complexArrayValueLength == arrayvaluelength)
			return;
		if (davi != null)
			davi.setDoubleArrayValueLength(2 * arrayvaluelength);
		// Changing the length drops the current function, so setFunction must follow before
		// integrating again.
		complexParametrized = null;
		complexArrayValued = null;
		wf.setComplexArrayValueLength(arrayvaluelength);
		complexArrayValueLength = arrayvaluelength;
		firePropertyChange("complexArrayValueLength");

	}

	public void setFunction(ComplexParametrized func,
			ComplexArrayValued arrayValued) {
		if (complexParametrized == func && complexArrayValued == arrayValued)
			return;
		// Runs before the assignments below, because setComplexArrayValueLength clears both
		// function fields.
		setComplexArrayValueLength(arrayValued.getComplexArrayValueLength());
		complexParametrized = func;
		complexArrayValued = arrayValued;
		firePropertyChange("function");
	}

	public void getIntegral(Complex[] result, int offset) {
		wf.getIntegral(result, offset);
	}

	public void startAt(Complex start) {
		if (complexParametrized == null)
			throw new RuntimeException("no function to integrate");
		// Resets the arclength to 0 and restarts the wrapped integrator at t = 0.
		wf.startAt(start);
	}

	public void integrateTo(Complex end) {
		if (complexParametrized == null)
			throw new RuntimeException("no function to integrate");
		wf.integrateTo(end);
	}

	private final class WraperFunction implements DoubleArrayValued,
			DoubleParametrized, Serializable, Cloneable {
		private static final long serialVersionUID = 1L;

		double t; // current parameter value

		double tOfQ; // current integration parameter value

		double tOfP; // last integration parameter value

		double[] I; // buffer for result of integration

		Complex[] complexValue; // buffer for value of dynamic complex valued
								// function

		final Complex Z = new Complex(), P = new Complex(), Q = new Complex(),
				v = new Complex(); // intermediate integration endpoints and
									// unit direction between them

		void setComplexArrayValueLength(int arrayvaluelength) {
			I = new double[2 * arrayvaluelength];
			complexValue = new Complex[arrayvaluelength];
			for (int j = 0; j < arrayvaluelength; j++)
				complexValue[j] = new Complex();

		}

		void startAt(Complex start) {
			tOfQ = t = 0;
			Z.assign(start);
			Q.assign(start);
			complexParametrized.setComplexParameter(Z);
			davi.startAt(tOfQ);
		}

		void integrateTo(Complex end) {
			P.assign(Q);
			Q.assign(end);
			// Example: P = 0 and Q = 3+4i give vabs = 5, advance tOfQ by 5, and give the unit
			// direction v = 0.6+0.8i.
			v.assignMinus(Q, P);
			double vabs = v.abs();
			tOfP = tOfQ;
			tOfQ = tOfP + vabs;
			// A segment that is negligibly short relative to its endpoints, such as P = Q = 1, is
			// skipped without integrating, though tOfQ has already advanced.
			if (vabs * vabs < 1.0e-30 * (Math.max(P.absSqr(), Q.absSqr())))
				return;
			v.assignDivide(vabs);
			davi.integrateTo(tOfQ);
		}

		public void getIntegral(Complex[] result, int offset) {
			// Fetches all 2n doubles, then packs consecutive pairs into result[offset] through
			// result[offset+n-1], whose Complex objects must already exist.
			davi.getIntegral(I, 0);
			int j = 0, k = offset;
			for (int n = 0; n < complexArrayValueLength; n++, k++) {
				result[k].re = I[j++];
				result[k].im = I[j++];
			}
		}

		// DoubleParametrized
		
		public void setDoubleParameter(double param) {
			if (t == param)
				return;
			t = param;
			// Exact endpoints copy P or Q to avoid rounding in v*(t - tOfP); otherwise, with P = 0
			// and v = 0.6+0.8i, t = 2.5 gives Z = 1.5+2i.
			if (t == tOfP)
				Z.assign(P);
			else if (t == tOfQ)
				Z.assign(Q);
			else {
				Z.assignTimes(v, t - tOfP);
				Z.assignPlus(P);
			}
			complexParametrized.setComplexParameter(Z);
		}

		// DoubleArrayValued

		public int getDoubleArrayValueLength() {
			return 2 * complexArrayValueLength;
		}

		public void getDoubleArrayValue(double[] result, int offset) {
			complexArrayValued.getComplexArrayValue(complexValue, 0);
			for (int j = 0, k = offset; j < complexArrayValueLength; j++) {
				// Multiplying by the unit direction v applies dz = v dt, turning the arclength
				// integral into the complex line integral.
				complexValue[j].assignTimes(v);
				result[k++] = complexValue[j].re;
				result[k++] = complexValue[j].im;
			}
		}

	} // private final class WraperFunction

}
