package garbeNo.cmc.math;

/** Class to hold double values. */
public class Real {  
	public double value = 0;
	public Real() {
	}
	public Real(double value) {
		this.value = value;
	}
}
