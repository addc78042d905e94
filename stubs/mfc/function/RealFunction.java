// Stand-in for the outside library mfc (class mfc.function.RealFunction): holder of the real-valued function
// interfaces, named by their domain, that the complex compositions in mfc.field take as inner function.
package mfc.function;

public class RealFunction {
	public interface OnIndex {int getNumIndices(); double valueAt(int x);}
	public interface OnIndexCrossIndex {int getNumColumns(); int getNumRows(); double valueAt(int x, int y);}
	public interface OnIndexCrossIntegers {int getNumRows(); double valueAt(int x, int y);}
	public interface OnIndexCrossInterval {double getC(); double getD(); int getNumRows(); double valueAt(int x, double y);}
	public interface OnIndexCrossNonNegativeIntegers {int getNumRows(); double valueAt(int x, int y);}
	public interface OnIndexCrossNonNegativeReals {int getNumRows(); double valueAt(int x, double y);}
	public interface OnIndexCrossReals {int getNumRows(); double valueAt(int x, double y);}
	public interface OnIntegers {double valueAt(int x);}
	public interface OnIntegersCrossIndex {int getNumColumns(); double valueAt(int x, int y);}
	public interface OnIntegersCrossIntegers {double valueAt(int x, int y);}
	public interface OnIntegersCrossInterval {double getC(); double getD(); double valueAt(int x, double y);}
	public interface OnIntegersCrossNonNegativeIntegers {double valueAt(int x, int y);}
	public interface OnIntegersCrossNonNegativeReals {double valueAt(int x, double y);}
	public interface OnIntegersCrossReals {double valueAt(int x, double y);}
	public interface OnInterval {double getA(); double getB(); double valueAt(double x);}
	public interface OnIntervalCrossIndex {double getA(); double getB(); int getNumColumns(); double valueAt(double x, int y);}
	public interface OnIntervalCrossIntegers {double getA(); double getB(); double valueAt(double x, int y);}
	public interface OnIntervalCrossInterval {double getA(); double getB(); double getC(); double getD(); double valueAt(double x, double y);}
	public interface OnIntervalCrossNonNegativeIntegers {double getA(); double getB(); double valueAt(double x, int y);}
	public interface OnIntervalCrossNonNegativeReals {double getA(); double getB(); double valueAt(double x, double y);}
	public interface OnIntervalCrossReals {double getA(); double getB(); double valueAt(double x, double y);}
	public interface OnNonNegativeIntegers {double valueAt(int x);}
	public interface OnNonNegativeIntegersCrossIndex {int getNumColumns(); double valueAt(int x, int y);}
	public interface OnNonNegativeIntegersCrossIntegers {double valueAt(int x, int y);}
	public interface OnNonNegativeIntegersCrossInterval {double getC(); double getD(); double valueAt(int x, double y);}
	public interface OnNonNegativeIntegersCrossNonNegativeIntegers {double valueAt(int x, int y);}
	public interface OnNonNegativeIntegersCrossNonNegativeReals {double valueAt(int x, double y);}
	public interface OnNonNegativeIntegersCrossReals {double valueAt(int x, double y);}
	public interface OnNonNegativeReals {double valueAt(double x);}
	public interface OnNonNegativeRealsCrossIndex {int getNumColumns(); double valueAt(double x, int y);}
	public interface OnNonNegativeRealsCrossIntegers {double valueAt(double x, int y);}
	public interface OnNonNegativeRealsCrossInterval {double getC(); double getD(); double valueAt(double x, double y);}
	public interface OnNonNegativeRealsCrossNonNegativeIntegers {double valueAt(double x, int y);}
	public interface OnNonNegativeRealsCrossNonNegativeReals {double valueAt(double x, double y);}
	public interface OnNonNegativeRealsCrossReals {double valueAt(double x, double y);}
	public interface OnReals {double valueAt(double x);}
	public interface OnRealsCrossIndex {int getNumColumns(); double valueAt(double x, int y);}
	public interface OnRealsCrossIntegers {double valueAt(double x, int y);}
	public interface OnRealsCrossInterval {double getC(); double getD(); double valueAt(double x, double y);}
	public interface OnRealsCrossNonNegativeIntegers {double valueAt(double x, int y);}
	public interface OnRealsCrossNonNegativeReals {double valueAt(double x, double y);}
	public interface OnRealsCrossReals {double valueAt(double x, double y);}
}
