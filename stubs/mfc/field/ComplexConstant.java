// Stand-in for the outside library mfc (class mfc.field.ComplexConstant): an immutable complex number.
package mfc.field;

public final class ComplexConstant implements Field.Complex {

	public static final ComplexConstant ZERO = new ComplexConstant(0, 0);
	public static final ComplexConstant I = new ComplexConstant(0, 1);

	private final double re, im;

	public ComplexConstant(double re, double im) {
		this.re = re;
		this.im = im;
	}

	public ComplexConstant(Field.Complex z) {
		this(z.getRe(), z.getIm());
	}

	public double getRe() { return re; }
	public double getIm() { return im; }
}
