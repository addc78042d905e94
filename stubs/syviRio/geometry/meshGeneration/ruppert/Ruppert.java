// Stand-in for the outside library syviRio (class syviRio.geometry.meshGeneration.ruppert.Ruppert): quality
// triangulation of the region bounded by polygon loops (inside by even-odd nesting). Hands on to TinfourCore's
// constrained Delaunay triangulation and Ruppert refiner; the area limit (divided by the squared vertex weight)
// is met by inserting centroids. Input points keep indices 0..n-1 and exact coordinates; triangles run
// counter-clockwise; neighbour 3t+k lies across the side opposite corner k, -1 on the boundary.
package syviRio.geometry.meshGeneration.ruppert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;

import org.tinfour.common.IConstraint;
import org.tinfour.common.PolygonConstraint;
import org.tinfour.common.SimpleTriangle;
import org.tinfour.common.Vertex;
import org.tinfour.refinement.RuppertRefiner;
import org.tinfour.standard.IncrementalTin;

public class Ruppert {
	private final double[][] loops;
	private final IncrementalTin tin;
	private final List<Vertex> vertices = new ArrayList<Vertex>();
	private final IdentityHashMap<Vertex, Integer> index = new IdentityHashMap<Vertex, Integer>();
	private double minAngle = 0, maxArea = Double.MAX_VALUE;
	private double[] weightPoints, weights;
	private int[] weightFaces;
	private final IdentityHashMap<Vertex, Double> weightOf = new IdentityHashMap<Vertex, Double>();
	private int[] indices, neighbors;

	public Ruppert(double[][] loops) {
		this.loops = loops;
		double spacing = Double.MAX_VALUE;
		for (double[] l : loops)
			for (int i = 0; i < l.length; i += 2)
				spacing = Math.min(spacing, Math.hypot(l[(i+2)%l.length]-l[i], l[(i+3)%l.length]-l[i+1]));
		tin = new IncrementalTin(spacing);
		List<IConstraint> constraints = new ArrayList<IConstraint>();
		for (double[] l : loops) {
			List<Vertex> loop = new ArrayList<Vertex>();
			for (int i = 0; i < l.length; i += 2) {
				Vertex v = new Vertex(l[i], l[i+1], 0, vertices.size());
				index.put(v, vertices.size());
				vertices.add(v);
				loop.add(v);
			}
			// Tinfour takes counter-clockwise loops as regions and clockwise ones as holes.
			double area = 0;
			for (int i = 0; i < l.length; i += 2)
				area += l[i]*l[(i+3)%l.length] - l[(i+2)%l.length]*l[i+1];
			if ((area > 0) == inside(l[0] + (l[2]-l[0])*0.5, l[1] + (l[3]-l[1])*0.5, l))
				java.util.Collections.reverse(loop);
			constraints.add(new PolygonConstraint(loop));
		}
		// A frame well outside keeps the loops off the convex hull, where split edges leave flat triangles.
		double x0 = Double.MAX_VALUE, y0 = x0, x1 = -x0, y1 = -x0;
		for (Vertex v : vertices) {
			x0 = Math.min(x0, v.getX()); x1 = Math.max(x1, v.getX());
			y0 = Math.min(y0, v.getY()); y1 = Math.max(y1, v.getY());
		}
		double m = x1-x0 + y1-y0;
		List<Vertex> all = new ArrayList<Vertex>(vertices);
		for (int k = 0; k < 4; k++) all.add(new Vertex(k%3 == 0 ? x0-m : x1+m, k < 2 ? y0-m : y1+m, 0));
		tin.add(all, null);
		tin.addConstraints(constraints, false);
	}

	/** Even-odd test against the loops; a loop given as skip is left out. */
	private boolean inside(double x, double y, double[] skip) {
		boolean in = false;
		for (double[] l : loops) {
			if (l == skip) continue;
			for (int i = 0, j = l.length-2; i < l.length; j = i, i += 2)
				if ((l[i+1] > y) != (l[j+1] > y) && x < l[j] + (y-l[j+1])*(l[i]-l[j])/(l[i+1]-l[j+1]))
					in = !in;
		}
		return in;
	}

	public void addPoint(double x, double y) {
		if (!inside(x, y, null)) return;
		Vertex v = new Vertex(x, y, 0);
		index.put(v, vertices.size());
		vertices.add(v);
		tin.add(v);
		indices = null;
	}

	public void setAngleConstraint(double degrees) { minAngle = degrees; }

	public void setAreaConstraint(double area) { maxArea = area; }

	/** One weight per current point; the area limit of a triangle becomes maxArea/w², w its vertices' mean weight. */
	public void setWeight(double[] w) {
		weightPoints = new double[2*getNumPoints()];
		getPoints(weightPoints, 0);
		weightFaces = getIndices();
		weights = w.clone();
		weightOf.clear();
	}

	private double weight(Vertex v) {
		Double w = weightOf.get(v);
		if (w != null) return w;
		double x = v.getX(), y = v.getY(), d = Double.MAX_VALUE, r = 1;
		Integer i = index.get(v);
		if (i != null && i < weights.length) r = weights[i];
		else for (int t = 0; t < weightFaces.length; t += 3) {
			// barycentric interpolation in the triangle of the weighted mesh holding v, else the nearest corner
			int a = 2*weightFaces[t], b = 2*weightFaces[t+1], c = 2*weightFaces[t+2];
			double[] p = weightPoints;
			double det = (p[b]-p[a])*(p[c+1]-p[a+1]) - (p[c]-p[a])*(p[b+1]-p[a+1]);
			double l1 = ((x-p[a])*(p[c+1]-p[a+1]) - (p[c]-p[a])*(y-p[a+1]))/det;
			double l2 = ((p[b]-p[a])*(y-p[a+1]) - (x-p[a])*(p[b+1]-p[a+1]))/det;
			if (l1 >= -1e-12 && l2 >= -1e-12 && l1+l2 <= 1+1e-12) {
				r = (1-l1-l2)*weights[a/2] + l1*weights[b/2] + l2*weights[c/2];
				break;
			}
			for (int k = 0; k < 3; k++) {
				int q = 2*weightFaces[t+k];
				double e = (p[q]-x)*(p[q]-x) + (p[q+1]-y)*(p[q+1]-y);
				if (e < d) { d = e; r = weights[q/2]; }
			}
		}
		weightOf.put(v, r);
		return r;
	}

	public void refine() {
		while (true) {
			if (minAngle > 0) new RuppertRefiner(tin, minAngle, 0).refine();
			List<Vertex> add = new ArrayList<Vertex>();
			for (SimpleTriangle t : tin.triangles()) {
				Vertex a = t.getVertexA(), b = t.getVertexB(), c = t.getVertexC();
				double x = (a.getX()+b.getX()+c.getX())/3, y = (a.getY()+b.getY()+c.getY())/3;
				double w = weights == null ? 1 : (weight(a)+weight(b)+weight(c))/3;
				if (t.getArea()*w*w > maxArea && inside(x, y, null)) add.add(new Vertex(x, y, 0));
			}
			if (add.isEmpty()) break;
			for (Vertex v : add) tin.add(v);
		}
		indices = null;
	}

	/** Collects the triangles inside the loops; points on no such triangle get no index. */
	private void update() {
		if (indices != null) return;
		List<int[]> faces = new ArrayList<int[]>();
		for (SimpleTriangle t : tin.triangles()) {
			Vertex[] v = {t.getVertexA(), t.getVertexB(), t.getVertexC()};
			if (!inside((v[0].getX()+v[1].getX()+v[2].getX())/3, (v[0].getY()+v[1].getY()+v[2].getY())/3, null))
				continue;
			if ((v[1].getX()-v[0].getX())*(v[2].getY()-v[0].getY()) < (v[2].getX()-v[0].getX())*(v[1].getY()-v[0].getY())) {
				Vertex s = v[1]; v[1] = v[2]; v[2] = s;
			}
			int[] f = new int[3];
			for (int k = 0; k < 3; k++) {
				Integer i = index.get(v[k]);
				if (i == null) {
					i = vertices.size();
					index.put(v[k], i);
					vertices.add(v[k]);
				}
				f[k] = i;
			}
			faces.add(f);
		}
		indices = new int[3*faces.size()];
		neighbors = new int[indices.length];
		HashMap<Long, Integer> sides = new HashMap<Long, Integer>();
		for (int t = 0; t < faces.size(); t++)
			for (int k = 0; k < 3; k++) {
				int[] f = faces.get(t);
				indices[3*t+k] = f[k];
				int p = f[(k+1)%3], q = f[(k+2)%3];
				Integer other = sides.remove((long) Math.min(p, q) << 32 | Math.max(p, q));
				neighbors[3*t+k] = other == null ? -1 : other/3;
				if (other == null) sides.put((long) Math.min(p, q) << 32 | Math.max(p, q), 3*t+k);
				else neighbors[other] = t;
			}
	}

	public int getNumPoints() { update(); return vertices.size(); }

	public int getNumFaces() { update(); return indices.length/3; }

	public void getPoints(double[] dst, int offset) {
		update();
		for (Vertex v : vertices) { dst[offset++] = v.getX(); dst[offset++] = v.getY(); }
	}

	public void getPoint(int i, double[] xy) {
		update();
		xy[0] = vertices.get(i).getX();
		xy[1] = vertices.get(i).getY();
	}

	public int[] getIndices() { update(); return indices; }

	public int[] getNeighbors() { update(); return neighbors; }
}
