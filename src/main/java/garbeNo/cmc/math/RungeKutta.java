/*
 * Classical fourth-order Runge-Kutta over arrays whose entry 0 is the independent variable and
 * whose other entries are the state; a subclass's function must replace entries 1 onward of its
 * argument with derivatives and leave entry 0 unchanged, because the stage times are read back
 * from it.
 */
package garbeNo.cmc.math;

public abstract class RungeKutta {
	double[] data0, data1, data2, data3;
	abstract void function(double[] data);
public void integrate(double[] data, double length, int count) {
	if (count == 0) {
		throw new RuntimeException("count is 0");
	}
	// The four stage buffers are reused across calls and reallocated only when the array length
	// changes.
	if ((data0 == null) || (data0.length != data.length)) {
		data0 = new double[data.length];
		data1 = new double[data.length];
		data2 = new double[data.length];
		data3 = new double[data.length];
	} 
	for (int i = 0; i < count; i++) {
		integrationStep(data, length / count);
	}
}
void integrationStep(double[] data, double h) {
	int i;
	data0[0] = data0[0];
	for (i = 0; i < data.length; i ++) {
		data0[i] = data[i];
	}
	function(data0);
	
	data1[0] = data0[0] + h  * .5; 
	for (i = 1; i < data.length; i ++) {
		data1[i] = data[i] + .5 * h * data0[i];
	}
	function(data1);
	
	data2[0] = data0[0] + h  * .5;
	for (i = 1; i < data.length; i ++) {
		data2[i] = data[i] + .5 * h * data1[i];
	}
	function(data2);
	
	data3[0] = data0[0] + h;
	for (i = 1; i < data.length; i ++) {
		data3[i] = data[i] + h * data2[i];
	}
	function(data3);
	
	data[0] += h;
	for (i = 1; i < data.length; i ++) {
		// Weighted average of the four stage slopes in the ratio 1:2:2:1, divided by 6.
		data[i] += (data0[i] + 2 * data1[i] + 2 * data2[i] + data3[i]) * h / 6;
	}
}
}
