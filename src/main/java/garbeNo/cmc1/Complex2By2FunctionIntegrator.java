/*
 * Integrates the matrix ODE dX/dt = V(z)·X·(q−p) along the straight segment z = p + t(q−p) for t
 * from 0 to 1, handing the external OdeSolver this object as both state receiver and derivative
 * source. State travels as 9 doubles: slot 0 is t, and slots 1–8 are the real and imaginary parts
 * of the entries a, b, c, d. integrateFrom must be called first, and each integrateTo then
 * continues from the previous endpoint.
 */
package garbeNo.cmc1;

import java.io.Serializable;

import mfc.field.Complex;
import mfc.matrix.Complex2By2;
import mfc.matrix.Complex2By2Function;

import syviRio.calculus.odeSolving.OdeSolver;
import syviRio.function.DoubleArrayParametrized;
import syviRio.function.DoubleArrayValued;

public class Complex2By2FunctionIntegrator 
	implements DoubleArrayValued, DoubleArrayParametrized, Serializable
	{ 
	private static final long serialVersionUID = 1L;
	Complex2By2Function potential;
	Complex2By2 potentialAtZ=new Complex2By2();
	Complex2By2 integral=new Complex2By2();
	Complex2By2 derivative=new Complex2By2();
	
	/**
	 * z is the current evaluation point; p and q bound the current segment, and q also holds the
	 * current position between calls.
	 */
	final Complex z=new Complex(), p=new Complex(), q=new Complex(), qMinusP=new Complex();
	final int numOfEquations=8;
	OdeSolver integrator;
	double[] I=new double[9];
	double[] H=new double[1];
	
	boolean integrationHasBeenStarted=false;
	double eps=1e-4;
	
//Constructors
protected Complex2By2FunctionIntegrator() { }
public Complex2By2FunctionIntegrator(Complex2By2Function potential,
									OdeSolver integrator) {
	if(potential==null) {
		throw new IllegalArgumentException("potential cannot be set null");
	}
	if(integrator==null) {
		throw new IllegalArgumentException("integrator cannot be set null");
	}
	this.potential=potential;
	this.integrator=integrator;
	}
public OdeSolver getIntegrator() { return integrator; }
public void setIntegrator(OdeSolver integrator) {
	if(integrator==null) {
		throw new IllegalArgumentException("integrator cannot be set null");
	}
	this.integrator=integrator;
	this.integrator.setNumOfEquations(numOfEquations);
}
public Complex2By2Function getPotential() { return potential; }
public void setPotential(Complex2By2Function potential) {
	if(potential==null) {
		throw new IllegalArgumentException("potential cannot be set null");
	}
	this.potential=potential;
	integrationHasBeenStarted=false;
}
public int getDoubleArrayParameterLength() { return 9; }
/**
 * Clamps t to [0,1] and interpolates z, e.g. t=0.25, p=0, q=4i gives z=i; then loads the matrix
 * from slots 1–8 and computes derivative = V(z)·X·(q−p), with V on the left.
 */
public void setDoubleArrayParameter(double[] s, int off) {
	double t=s[off];
	if(t<=0) { z.assign(p); } else
	if(t>=1) { z.assign(q); } else {
		z.re=(1-t)*p.re+t*q.re;
		z.im=(1-t)*p.im+t*q.im;
		}
	integral.assign(s[off+1], s[off+2], s[off+3],
					s[off+4], s[off+5], s[off+6],
					s[off+7], s[off+8]);
	potential.eval(z, potentialAtZ);
	derivative.assignTimes(potentialAtZ, integral);
	derivative.assignTimes(qMinusP);
}
public int getDoubleArrayValueLength() { return 9; }
final Complex a=new Complex(), b=new Complex(), c=new Complex(), d=new Complex();
/**
 * Writes a.re, a.im, b.re, b.im, c.re, c.im, d.re, d.im from offset on; the parameter d shadows
 * the field, hence this.d for the fourth entry.
 */
private void write(Complex2By2 x, double[] d, int offset) {
	x.getA(a);
	x.getB(b);
	x.getC(c);
	x.getD(this.d);
	d[offset++]=a.re;
	d[offset++]=a.im;
	d[offset++]=b.re;
	d[offset++]=b.im;
	d[offset++]=c.re;
	d[offset++]=c.im;
	d[offset++]=this.d.re;
	d[offset]=this.d.im;
}
/**
 * Fills slots off+1 to off+8 with the derivative computed by the last setDoubleArrayParameter
 * call.
 */
public void getDoubleArrayValue(double[] s, int off) {
	write(derivative, s, off+1);
}

/**
 * Only sets the current position and value; no integration happens until integrateTo.
 */
public void integrateFrom(Complex from, Complex2By2 value0) {
	q.assign(from);
	integral.assign(value0);
	H[0]=0.1;
	integrationHasBeenStarted=true;
}

public void integrateTo(Complex to) {
	if(!integrationHasBeenStarted) {
		throw new RuntimeException("use integrateFrom first");
		}
	// Asking for the current position again returns at once and leaves integral unchanged.
	if(to.equals(q)) { return; }
	p.assign(q);
	q.assign(to);
	qMinusP.assignMinus(q,p);
	write(integral, I, 1);
	I[0]=0;
	// The solver gets this object as both state receiver and derivative source, with t starting at
	// 0 in I[0] and 1 as the final argument; the matrix is read back from I[1]–I[8] afterwards.
	integrator.odex(this, this, I, 1.);
	integral.assign(I[1], I[2], I[3],
					I[4], I[5], I[6],
					I[7], I[8]);
}
/**
 * Same as integrateTo, then copies the matrix reached at to into value.
 */
public void integrateTo(Complex to, Complex2By2 value) {
	integrateTo(to);
	value.assign(integral);
	}

}
