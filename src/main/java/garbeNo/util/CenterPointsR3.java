package garbeNo.util;

import java.io.Serializable;

import syviRio.function.DoubleArrayValued;

/**
 * updates point array: defines r3 valued Function, arg = array of Points in Euclidean R3,
 * value = array of recentered points, which lie in the ball with center = 0,
 * to fill screen nicely
 *
 */
public class CenterPointsR3 implements DoubleArrayValued, Serializable {

	public int getDoubleArrayValueLength() {
		return points.length;
	}

	public void getDoubleArrayValue(double[] array, int offset) {
		System.arraycopy(points, 0, array, offset, points.length);
	}

	public double[] getPoint() {
		return points;
	}

	public void eval(DoubleArrayValued arg) {
		if (arg.getDoubleArrayValueLength() % 3 != 0)
			throw new IllegalArgumentException("array length is not divisable by 3");
		// Reallocate only when the length changes, so repeated evaluation reuses the buffer.
		if (points.length != arg.getDoubleArrayValueLength())
			points = new double[arg.getDoubleArrayValueLength()];
		arg.getDoubleArrayValue(points, 0);
		// points is both input and output of perform here.
		eval(points);
	}

	public void eval(double[] array) {
		if (array.length % 3 != 0) throw new IllegalArgumentException("array length is not divisable by 3");
		if (points.length != array.length) points = new double[array.length];
		perform(array, points);
	}

	/**
	 * Subtracts the centroid from every xyz triple of _in, writing the shifted values back into
	 * _in, then divides into out; coincident points all go to 0. out must be at least as long as _in.
	 */
	public static void perform(double[] _in, double[] out) {
		double _x = 0, _y = 0, _z = 0;
		int i = 0;
		while (i < _in.length) {
			_x += _in[i++];
			_y += _in[i++];
			_z += _in[i++];
		}
		// The divisor is the point count, e.g. 12 coordinates give 4 points.
		_x /= _in.length / 3;
		_y /= _in.length / 3;
		_z /= _in.length / 3;
		double max_x = 0, max_y = 0, max_z = 0;
		for (int c = 0; c < _in.length; c++) {
			_in[c] -= _x;
			if (max_x < Math.abs(_in[c])) max_x = Math.abs(_in[c]);
			_in[++c] -= _y;
			if (max_y < Math.abs(_in[c])) max_y = Math.abs(_in[c]);
			_in[++c] -= _z;
			if (max_z < Math.abs(_in[c])) max_z = Math.abs(_in[c]);
		}
		double scale = Math.sqrt(max_x * max_x + max_y * max_y + max_z * max_z);
		for (i = 0; i < _in.length; i++) out[i] = scale == 0 ? 0 : _in[i] / scale;
	}

	double[] points = new double[0];
	public void update() {}
	private static final long serialVersionUID = 1L;

}
