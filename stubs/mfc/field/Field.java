// Stand-in for the outside library mfc (interface mfc.field.Field): only the holder of the
// nested element interface Field.Complex, which the project's mfc.field code returns.
package mfc.field;

public interface Field {

	/** A complex number, read only. */
	interface Complex {
		double getRe();
		double getIm();
	}
}
