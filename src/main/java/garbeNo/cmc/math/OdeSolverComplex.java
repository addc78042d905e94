/*
 * Integrates a complex ODE along the straight segment from start to start + step by turning it
 * into a real system for OdeSolver: the state is (t, re, im) with t running from 0 to 1, and the
 * derivative is f at zstart + t dz times dz. setIntegrator must be called before integrate, which
 * stores the function, start point and step in fields the callbacks read.
 */
package garbeNo.cmc.math;

import mfc.field.Complex;

import syviRio.calculus.odeSolving.OdeSolver;
import syviRio.function.DoubleArrayParametrized;
import syviRio.function.DoubleArrayValued;

public class OdeSolverComplex implements DoubleArrayParametrized, DoubleArrayValued {
	OdeSolver integrator;
	ComplexFunctionOde function;
	double[] tmpdata = new double[3];
	Complex zstart;
	Complex dz;
	Complex tmpz = new Complex();
	double t;
	Complex y = new Complex();
	double param;
	public void setIntegrator(OdeSolver integrator) {
		this.integrator = integrator;
		// Two equations: the real and imaginary parts of the value.
		this.integrator.setNumOfEquations(2);
	}
	/** end conditions in value, point moves from start by step */
	public void integrate(Complex start, Complex value, Complex step, ComplexFunctionOde function) {
		this.function = function;
		this.zstart = new Complex(start);
		this.dz = new Complex(step);
		tmpdata[0] = 0;		
		tmpdata[1] = value.re;
		tmpdata[2] = value.im;
		integrator.odex(this, this, tmpdata, 1.0);
		// start is moved to the segment end, zstart + step, and value receives the solution there.
		start.assignPlus(zstart, step);
		value.re = tmpdata[1];
		value.im = tmpdata[2];
	}
	public int getDoubleArrayParameterLength() {
		return 3;
	}
	public void setDoubleArrayParameter(double[] data, int i) {
		t = data[i];
		y.re = data[i + 1];
		y.im = data[i + 2];
	}
	public int getDoubleArrayValueLength() {
		return 3;
	}
	public void getDoubleArrayValue(double[] data, int i) {
		tmpz.assignTimes(new Complex(t), dz);
		tmpz.assignPlus(zstart);
	
		function.f(tmpz, y);
	
		// Chain rule for z(t) = zstart + t dz: dw/dt = f(z) dz.
		y.assignTimes(dz);
	
		data[i] = t;
		data[i + 1] = y.re;
		data[i + 2] = y.im;
	}	

}
