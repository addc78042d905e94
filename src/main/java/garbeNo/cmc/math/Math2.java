/*
 * Static real and complex helpers: squares and cubes, hyperbolic functions, polar form, principal
 * log and powers, square roots, an effectively-zero test with default tolerance 1e-8 that the
 * powers and chop rely on, and plain and Mathematica string output. Most complex results go into a
 * caller-supplied object instead of a new one.
 */
package garbeNo.cmc.math;

import mfc.field.Complex;

public class Math2 {

static final public double PI2 = 2 * Math.PI;

public static double sqr(double x) {
	return x*x;
}
public static double cube(double x) {
	return x*x*x;
}
/**
 * Counts infinities as well as NaN, so callers reject any non-finite value.
 */
static public boolean isNaN(double x) {
	return Double.isNaN(x) || Double.isInfinite(x);
}
public static boolean isNaN(Complex z) {
	return isNaN(z.re) || isNaN(z.im);
}
public static double cosh(double x) {
	return 0.5*(Math.exp(x) + Math.exp(-x));
}
public static double sinh(double x) {
	return 0.5*(Math.exp(x) - Math.exp(-x));
}
public static double tanh(double x) {
	return sinh(x) / cosh(x);
}
public static void tanh(Complex z, Complex w) {
	// Works on copies so that w may be the same object as z.
	Complex a = new Complex(z);
	a.assignCosh();
	Complex b = new Complex(z);
	b.assignSinh();
	w.assignDivide(b, a);
}
/** Find arguments */
public static double arg(Complex z) {
	return Math.atan2(z.im, z.re);
}
static public void polar(double r, double theta, Complex z) {
	z.re = r * Math.cos(theta);
	z.im = r * Math.sin(theta);
}

static public Complex polar(double r, double theta) {
	Complex z = new Complex();
	polar(r, theta, z);
	return z;
}
/** Find log(z) = log(|z|) + i arg(z). */
static public void log(Complex z, Complex w) {
	// Principal branch: atan2 puts the imaginary part in [-pi, pi].
	double r = Math.log(z.abs());
	double theta = arg(z);
	w.re = r;
	w.im = theta;
}
/** Find z^x. By definition z^x = e^(x Log(z)). */
static public void pow(Complex z, double x, Complex w) {
	// A zero base would reach log(0) = -Infinity, so any z with |z| < 1e-8 yields 0.
	if (effectivelyZero(z)) {
		w.assign(0,0);
		return;
	}
	log(z, w);
	w.re *= x;
   	w.im *= x;
   	w.assignExp();
}
/** Find a^z. Define	a^z == e^(z loga). */
public static void pow(double a, Complex z, Complex w) {
   	if (effectivelyZero(a)) {
		w.assign(0,0);
		return;
	}
  	double loga = Math.log(a);
  	w.re = z.re * loga;
   	w.im = z.im * loga;
   	w.assignExp();
}
/** Find z^u. Define	z^u == e^(u Log(z)). */
public static void pow(Complex z, Complex u, Complex w) {
	if (effectivelyZero(z)) {
		w.assign(0,0);
		return;
	}
   	double logr = Math.log(z.abs());	
   	double theta = arg(z);
   	// Expands e^((log r + i theta)(u.re + i u.im)) as modulus e^(log r u.re - theta u.im) and
   	// angle log r u.im + theta u.re; for z = i, u = 2 this gives modulus 1 and angle pi, that is
   	// -1.
   	polar(Math.exp(logr * u.re - theta * u.im), logr * u.im + theta * u.re, w);
}
/** Find square root of z. */
public static void sqrt(Complex z, Complex w) {
   	double r = z.abs();
   	double z_Re, z_Im;
   	// Returns the root with non-negative real part; for z = -4, r = 4, z_Im = sqrt(4) = 2 and z_Re
   	// = 0, giving 2i, and for z = 3+4i, r = 5, z_Re = 2 and z_Im = 1.
   	if (r == 0) { // z is the origin
    	z_Re = 0;
    	z_Im = 0;
   	} else if (z.re > 0) {
    	z_Re = Math.sqrt(0.5 * (r + z.re));
    	z_Im = .5 *  z.im / z_Re;
   	} else {
    	z_Im = Math.sqrt(0.5 * (r - z.re));
    	if (z.im < 0) z_Im = -z_Im;
    	z_Re = .5 *  z.im / z_Im;
   	}
   	w.assign(z_Re, z_Im);
}
/** Find square root of z, with the branch chosen relative to s. */
public static void sqrt(Complex z, Complex s, Complex w) {
	if (effectivelyZero(s.abs())) {
		throw new RuntimeException("division by zero");
	}
    // Rotates z by t = -s/|s| before taking the principal root and multiplies back by sqrt(t); for
    // z = 4, s = -1 gives t = 1 and w = 2, while s = 1 gives t = -1, a = -4 and w = i * 2i = -2.
    Complex t = new Complex(s); 		
    t.assignDivide(t, - t.abs());   
    Complex a = new Complex();
    a.assignDivide(z, t);
    Math2.sqrt(a, a);
    Math2.sqrt(t, t);
    w.assignTimes(t, a);
}



/**
 * Strict comparison: |a| equal to epsilon does not count as zero.
 */
static public boolean effectivelyZero(double a, double epsilon) {
	return Math.abs(a) < epsilon;
}

static public boolean effectivelyZero(double a) {
	return effectivelyZero(a, 0.00000001);
}

static public boolean effectivelyZero(Complex a, double epsilon) {
	return effectivelyZero(a.abs(), epsilon);
}


static public boolean effectivelyZero(Complex a) {
	return effectivelyZero(a.abs());
}

static public double chop(double a) {
	return effectivelyZero(a) ? 0 : a;
}

static public void chop(Complex a) {
	if (effectivelyZero(a)) a.assign(0);
}

/**
 * Returns +1 or -1; for 0 the division 0/0 yields NaN.
 */
static public double sign(double a) {
	return a / Math.abs(a);
}

static public String toString(Complex z) {
	String s;
	// Drops zero parts; a negative imaginary part brings its own minus sign from Double.toString,
	// so 1-2i prints as 1.0-2.0i.
	if (z.im == 0) {
		if (z.re == 0) {
			s = "0";
		} else {
			s = Double.toString(z.re);
		}
	} else if (z.re == 0) {
		s = Double.toString(z.im) + "i";
	} else if (z.im > 0) {
		s = Double.toString(z.re) + "+" + Double.toString(z.im) + "i";
	} else {
		s = Double.toString(z.re) +  Double.toString(z.im) + "i";
	}
	return s;
}

/** line from (x,a) to (y,b)
eval at index i of cnt */
static public double line(double x, double y, int i, int cnt) {
	// Endpoints are returned exactly rather than through the division; for x = 0, y = 1, cnt = 3
	// the indices 0, 1, 2 give 0, 0.5, 1.
	if (i == 0) return x;
	if (i == cnt - 1) return y;
	return x + (y - x) * i / (cnt - 1);
}
/** format double for Mathematica */
public static String toMathematicaString(double x) {
	return "" + x;
}
public static final String toMathematicaString(Complex z) {
	StringBuffer buffer = new StringBuffer();

	buffer.append(z.re);
	// Adds a plus only for a non-negative imaginary part, since a negative one prints its own
	// sign, as in 1.0-0.5 I.
	if (z.im >= 0) buffer.append("+");
	buffer.append(z.im);
	buffer.append(" I");	
	return buffer.toString();
}

}
