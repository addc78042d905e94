// Stand-in for the outside library syviRio (interface syviRio.function.DoubleArrayValued): a function with a double array as value.
package syviRio.function;

public interface DoubleArrayValued {
	int getDoubleArrayValueLength();
	/** writes the value into data from offset on */
	void getDoubleArrayValue(double[] data, int offset);
}
