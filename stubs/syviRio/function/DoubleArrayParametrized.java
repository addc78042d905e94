// Stand-in for the outside library syviRio (interface syviRio.function.DoubleArrayParametrized): a function taking a double array parameter.
package syviRio.function;

public interface DoubleArrayParametrized {
	/** reads the parameter from data from offset on */
	void setDoubleArrayParameter(double[] data, int offset);
}
