/*
 * Samples a curve defined by weight. init derives a, b, the elliptic parameter m2 and the period
 * from weight. metric evaluates two quantities from the Jacobi functions at 2·b·x. f, the
 * RealFunction callback, returns sqrt(max(0, m[0]² − m[1]²)), negated inside each period for
 * negative weight. update re-runs init, integrates f with the ODE solver up to tStart and then in
 * equal steps to tEnd, and stores pairs of (integral, m[0]). Setters fire property changes but
 * only update applies them, so period reflects setWeight only after update.
 */
package garbeNo.cmc.delaunay;

import java.io.Serializable;

import syviRio.calculus.odeSolving.Extrap;

import garbeNo.cmc.math.Elliptic;
import garbeNo.cmc.math.Math2;
import garbeNo.cmc.math.OdeSolverReal;
import garbeNo.cmc.math.Real;
import garbeNo.cmc.math.RealFunction;
import garbeNo.cmc.util.PropertyChangeSupport;

public
class DelaunayConformal
        extends PropertyChangeSupport
        implements RealFunction, Serializable {
    
    public DelaunayConformal() {
        init();
    }

    public DelaunayConformal(double weight) {
        this.weight = weight;
        init();
    }
   
    public double getWeight() { return weight; }
    
    public void setWeight(double weight) {
        if (this.weight == weight) return;
        this.weight = weight;
        firePropertyChange("weight");
    }

    public int getCount() { return count; }

    public void setCount(int count) {
        if (this.count == count) return;
        this.count = count;
        firePropertyChange("count");
    }

    public double getTStart() { return tStart; }

    public void setTStart(double tStart) {
        if (this.tStart == tStart) return;
        this.tStart = tStart;
        firePropertyChange("tStart");
    }

    public double getTEnd() { return tEnd; }

    public void setTEnd(double tEnd) {
        if (this.tEnd == tEnd) return;
        this.tEnd = tEnd;
        firePropertyChange("tEnd");
    }

    public double getPeriod() { return period; }

    public double[] getPoints() {
        double[] copy = new double[points.length];
        System.arraycopy(points,0,copy,0,points.length);
        return copy;
    }

    /**
     * m[0] takes the sign of weight. Results go into the caller's array, while the Jacobi values
     * go through this instance's tmp4 scratch array.
     */
    public void metric(double[] m, double x) {
        Elliptic.Jacobi(2*b*x,m2,tmp4);
        double sn = tmp4[0];
        double cn = tmp4[1];
        double dn = tmp4[2];
        double p = (1 - m2 * sn * sn);
        m[0] = Math2.sign(weight) * 2 * a * dn / p;
        m[1] = (4 * a * (a*a - b*b)) * cn * sn *
        (p - 2*dn*dn)/(b*p*p);
    }
    
    void init() {
        // For example, weight 0.5 gives root ≈ 0.7071, a ≈ 0.0732, b ≈ 0.4268, a²/b² ≈ 0.0294 and
        // m2 ≈ 0.9706. Weights above 1 make root NaN.
        double root = Math.sqrt(1 - weight);
        a = 0.25 * (1 - root);
        b = 0.25 * (1 + root);
        m2 = 1 - (a*a)/(b*b);
        period = Elliptic.K(a*a/(b*b))/b;
    }
    
    public void update() {
        init();
        // x and y are carried across the calls below, so each integrate call continues from where
        // the previous one stopped.
        integrator.setIntegrator(new Extrap());
        points = new double[2*count];
        double[] tmp2 = new double[2];
        
        Real x = new Real(0);
        Real y = new Real(0);
        integrator.integrate(x,y,tStart,this);
        points[0] = y.value;
        metric(tmp2,x.value);
        points[1] = tmp2[0];
        
        // Dividing by count-1 puts samples on both tStart and tEnd, unlike DelaunayArcLength,
        // which stops short of tEnd. For example, count 10 over [0, 1] steps by 1/9. With count 1
        // the loop never runs and only the first pair is stored.
        double delta = (tEnd - tStart)/(count - 1);
        for (int i = 1; i < count; ++i) {
            integrator.integrate(x,y,delta,this);
            points[2*i+0] = y.value;
            metric(tmp2,x.value);
            points[2*i+1] = tmp2[0];
        }
    }
    
    public double f(double x) {
        metric(tmp2,x);
        double val = tmp2[0]*tmp2[0] - tmp2[1]*tmp2[1];
        // Clamping to zero keeps sqrt from returning NaN wherever m[1]² exceeds m[0]².
        if (val < 0) val = 0;
        val = Math.sqrt( val );
        // for negative weight the middle half of each period runs backwards
        if (weight < 0) {
            // w is the fraction of the period reached. For example, with period 2, x = 1 gives w =
            // 0.5 and x = 2.6 gives w = 0.3, so both are negated. For negative x, % yields a
            // negative w, which never falls in the range.
            double w = (x  % period) / period;
            
            if (w >= 0.25 && w <= 0.75) {
                val = -val;
            }
        }
        return val;
    }
    
    double weight = 0.5;
    int count = 10;
    double tStart = 0.0;
    double tEnd = 1.0;
    double period;
    double a;
    double b;
    double m2;
    
    double tmp2[] = new double[2];
    double tmp4[] = new double[4];
    
    double[] points = new double[0];
    
    OdeSolverReal integrator = new OdeSolverReal();
    
    private static final long serialVersionUID = 1;
    
    
}
