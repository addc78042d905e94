// Stand-in for the outside library mfc (class mfc.function.RealPeriodicFunction): holder of the real-valued function
// interfaces, named by their domain, that the complex compositions in mfc.field take as inner function.
package mfc.function;

public class RealPeriodicFunction {
	public interface OnIndexCrossIntegers {int getNumRows(); int getPeriod(); double valueAt(int x, int y);}
	public interface OnIndexCrossReals {int getNumRows(); double getPeriod(); double valueAt(int x, double y);}
	public interface OnIntegers {int getPeriod(); double valueAt(int x);}
	public interface OnIntegersCrossIntegers {int getPeriod(); double valueAt(int x, int y);}
	public interface OnIntegersCrossReals {double getPeriod(); double valueAt(int x, double y);}
	public interface OnIntervalCrossIntegers {double getA(); double getB(); int getPeriod(); double valueAt(double x, int y);}
	public interface OnIntervalCrossReals {double getA(); double getB(); double getPeriod(); double valueAt(double x, double y);}
	public interface OnNonNegativeIntegersCrossIntegers {int getPeriod(); double valueAt(int x, int y);}
	public interface OnNonNegativeIntegersCrossReals {double getPeriod(); double valueAt(int x, double y);}
	public interface OnNonNegativeRealsCrossIntegers {int getPeriod(); double valueAt(double x, int y);}
	public interface OnNonNegativeRealsCrossReals {double getPeriod(); double valueAt(double x, double y);}
	public interface OnReals {double getPeriod(); double valueAt(double x);}
	public interface OnRealsCrossIntegers {int getPeriod(); double valueAt(double x, int y);}
	public interface OnRealsCrossReals {double getPeriod(); double valueAt(double x, double y);}
}
