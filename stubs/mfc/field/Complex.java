// Stand-in for the outside library mfc (class mfc.field.Complex): a mutable complex number.
// assignX(..) changes this object; the plain forms (plus, minus, times, divide, exp, copy) return new objects.
package mfc.field;

public class Complex implements Field.Complex {

	/** A complex function of a complex variable. */
	public interface FunctionOnComplex {
		/** The constant function 1. */
		FunctionOnComplex ID = (z, result) -> result.assign(1, 0);
		/** The constant function 0. */
		FunctionOnComplex ZERO = (z, result) -> result.assign(0, 0);

		void eval(Complex z, Complex result);
	}

	public double re, im;

	public Complex() {}
	public Complex(double re) { this.re = re; }
	public Complex(double re, double im) { this.re = re; this.im = im; }
	public Complex(Field.Complex z) { this(z.getRe(), z.getIm()); }

	public double getRe() { return re; }
	public double getIm() { return im; }

	public double abs() { return Math.hypot(re, im); }
	public double absSqr() { return re * re + im * im; }
	public double arg() { return Math.atan2(im, re); }
	public double distSqr(Field.Complex z) {
		double x = re - z.getRe(), y = im - z.getIm();
		return x * x + y * y;
	}

	public void assign(double re) { assign(re, 0); }
	public void assign(double re, double im) { this.re = re; this.im = im; }
	public void assign(Field.Complex z) { assign(z.getRe(), z.getIm()); }

	public void assignConjugate() { im = -im; }
	public void assignConjugate(Field.Complex z) { assign(z.getRe(), -z.getIm()); }
	public void assignNeg() { assign(-re, -im); }
	public void assignNeg(Field.Complex z) { assign(-z.getRe(), -z.getIm()); }
	public void assignInvert() {
		double n = absSqr();
		assign(re / n, -im / n);
	}

	public void assignPlus(double re, double im) { assign(this.re + re, this.im + im); }
	public void assignPlus(Field.Complex z) { assignPlus(z.getRe(), z.getIm()); }
	public void assignPlus(Field.Complex a, Field.Complex b) { assign(a.getRe() + b.getRe(), a.getIm() + b.getIm()); }

	public void assignMinus(double re) { this.re -= re; }
	public void assignMinus(double re, double im) { assign(this.re - re, this.im - im); }
	public void assignMinus(Field.Complex z) { assignMinus(z.getRe(), z.getIm()); }
	public void assignMinus(Field.Complex a, Field.Complex b) { assign(a.getRe() - b.getRe(), a.getIm() - b.getIm()); }

	public void assignTimes(double x) { assign(re * x, im * x); }
	public void assignTimes(double re, double im) { assign(this.re * re - this.im * im, this.re * im + this.im * re); }
	public void assignTimes(Field.Complex z) { assignTimes(z.getRe(), z.getIm()); }
	public void assignTimes(Field.Complex a, double x) { assign(a.getRe() * x, a.getIm() * x); }
	public void assignTimes(Field.Complex a, Field.Complex b) {
		double ar = a.getRe(), ai = a.getIm(), br = b.getRe(), bi = b.getIm();
		assign(ar * br - ai * bi, ar * bi + ai * br);
	}

	public void assignDivide(double x) { assign(re / x, im / x); }
	public void assignDivide(Field.Complex z) { assignDivide(this, z); }
	public void assignDivide(Field.Complex a, double x) { assign(a.getRe() / x, a.getIm() / x); }
	public void assignDivide(Field.Complex a, Field.Complex b) {
		double ar = a.getRe(), ai = a.getIm(), br = b.getRe(), bi = b.getIm();
		double n = br * br + bi * bi;
		assign((ar * br + ai * bi) / n, (ai * br - ar * bi) / n);
	}

	public void assignSqr() { assignTimes(this, this); }
	public void assignSqr(Field.Complex z) { assignTimes(z, z); }
	public void assignCube() { Complex z = copy(); assignSqr(); assignTimes(z); }

	public void assignExp() {
		double r = Math.exp(re);
		assign(r * Math.cos(im), r * Math.sin(im));
	}
	public void assignExp(Field.Complex z) { assign(z); assignExp(); }
	public void assignLog() { assign(Math.log(abs()), arg()); }
	public void assignCosh() { assign(Math.cosh(re) * Math.cos(im), Math.sinh(re) * Math.sin(im)); }
	public void assignSinh() { assign(Math.sinh(re) * Math.cos(im), Math.cosh(re) * Math.sin(im)); }

	public Complex copy() { return new Complex(re, im); }
	public Complex plus(Field.Complex z) { Complex c = copy(); c.assignPlus(z); return c; }
	public Complex minus(Field.Complex z) { Complex c = copy(); c.assignMinus(z); return c; }
	public Complex times(double x) { Complex c = copy(); c.assignTimes(x); return c; }
	public Complex times(Field.Complex z) { Complex c = copy(); c.assignTimes(z); return c; }
	public Complex divide(Field.Complex z) { Complex c = copy(); c.assignDivide(z); return c; }
	public Complex exp() { Complex c = copy(); c.assignExp(); return c; }

	public static Complex[] copy(Complex[] z) {
		Complex[] c = new Complex[z.length];
		for (int i = 0; i < z.length; i++)
			c[i] = z[i] == null ? null : z[i].copy();
		return c;
	}

	public static void arraycopy(Complex[] src, int srcPos, Complex[] dest, int destPos, int length) {
		for (int i = 0; i < length; i++)
			dest[destPos + i] = src[srcPos + i] == null ? null : src[srcPos + i].copy();
	}

	/** True when both arrays hold the same values, in any order. */
	public static boolean setsCoinside(Complex[] a, Complex[] b) {
		if (a.length != b.length) return false;
		boolean[] used = new boolean[b.length];
		outer:
		for (Complex x : a) {
			for (int j = 0; j < b.length; j++)
				if (!used[j] && x.equals(b[j])) { used[j] = true; continue outer; }
			return false;
		}
		return true;
	}

	/** Reads what garbeNo.cmc.math.Math2.toString writes: "1.0+2.0i", "1.0-2.0i", "2.0i", "-3", "i". */
	public static Complex parseComplex(String s) {
		String t = s.trim().replace(" ", "");
		if (!t.endsWith("i")) return new Complex(Double.parseDouble(t));
		t = t.substring(0, t.length() - 1);
		int k = t.length() - 1;
		while (k > 0 && !((t.charAt(k) == '+' || t.charAt(k) == '-') && Character.toLowerCase(t.charAt(k - 1)) != 'e')) k--;
		String r = t.substring(0, k), i = t.substring(k);
		double im = i.isEmpty() || i.equals("+") ? 1 : i.equals("-") ? -1 : Double.parseDouble(i);
		return new Complex(r.isEmpty() ? 0 : Double.parseDouble(r), im);
	}

	public boolean equals(Object o) {
		return o instanceof Field.Complex && ((Field.Complex) o).getRe() == re && ((Field.Complex) o).getIm() == im;
	}

	public int hashCode() { return Double.hashCode(re) * 31 + Double.hashCode(im); }

	public String toString() {
		if (im == 0) return Double.toString(re);
		if (re == 0) return im + "i";
		return re + (im < 0 ? "" : "+") + im + "i";
	}
}
