// Stand-in for the outside library syviRio (interface syviRio.function.DoubleParametrized): a function of one real parameter.
package syviRio.function;

public interface DoubleParametrized {
	void setDoubleParameter(double t);
}
