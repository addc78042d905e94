package garbeNo.cmc.dpw;

import java.util.Vector;

import mfc.field.Complex;
import mfc.matrix.ComplexLaurentPolynomial2By2;

import syviRio.calculus.odeSolving.Extrap;
import syviRio.calculus.odeSolving.OdeSolver;

import garbeNo.cmc.widget.Widget;
import garbeNo.domain.IndexedDomain;
import garbeNo.dpw.BirkhoffFactorization;
import garbeNo.dpw.IwasawaFactorization;
import garbeNo.dpw.Potential;
import garbeNo.dpw.ProgressListener;

/**
   Computes a CMC immersion by applying the DPWIntegrator, the Birkhoff
   and Iwasawa factorizations and the Sym step.
   
   @see DPWIntegrator
   @see BirkhoffFactorization
   @see IwasawaFactorization
 */
public class DPWIntegratorFactorizer {

    /**
       Spaceform constant
     */
    public static final int R3 = 1;
    /**
       Spaceform constant
     */
    public static final int H3 = 2;
    /**
       Spaceform constant
     */
    public static final int S3 = 3;

    /**
     * Unless createWidgets runs, getWidgets and getLabels return null.
     */
    boolean ui = false;

    /**
       Create a new <code>DPWIntegratorFactorizer</code> object for
       <code>R3</code> with both lambda values set to 1.
     */
    public DPWIntegratorFactorizer() {
        this(R3, new Complex(1.0), new Complex(1.0));
    }

    /**
       Create a new <code>DPWIntegratorFactorizer</code> object.
       @param spaceform  spaceform of resulting CMC i.e
       <code>R3,S3,H3</code>
       @param lambda0    the first lambda value passed to the Sym step
       @param lambda1    the second lambda value passed to the Sym step
     */
    public DPWIntegratorFactorizer(int spaceform, Complex lambda0, Complex lambda1) {

        // setSpaceform runs first: it throws on an unknown value and chooses the sym and immersion
        // stages that compute uses.
        setSpaceform(spaceform);
        setLambda0(lambda0);
        setLambda1(lambda1);

        // The field initializers have already created dpwIntegrator, so the default degree 10 can
        // be set here.
        dpwIntegrator.setDegree(10);

        if (ui) {
            createWidgets();
        }
    }

    /**
       Set the ode solver used by the DPWIntegrator
       @param integrator the solver
     */
    public void setIntegrator(OdeSolver integrator) {
        this.integrator = integrator;
    }

    /**
       @return the current solver.
     */
    public OdeSolver getIntegrator() {
        return integrator;
    }

    /**
       @param domain the domain to solve on
     */
    public void setDomain(IndexedDomain domain) {
        this.domain = domain;
    }

    /**
       @return the current domain.
     */
    public IndexedDomain getDomain() {
        return domain;
    }

    /**
       @param potential the Potential to solve
     */
    public void setPotential(Potential potential) {
        this.potential = potential;
    }

    /**
       @return the potential of the current problem.
     */
    public Potential getPotential() {
        return potential;
    }

    /**
       Sets the start point of the integration.
       @param startPoint the value.
     */
    public void setStartPoint(Complex startPoint) {
        this.startPoint = startPoint;
    }

    /**
       @return the StartPoint value of the problem.
     */
    public Complex getStartPoint() {
        return startPoint;
    }

    /**
       Sets the initial y value.
       @param startValue the initial y value.
     */
    public void setStartValue(ComplexLaurentPolynomial2By2 startValue) {
        this.startValue = startValue;
    }

    /**
       Passed to the R3 Sym step; call it after setSpaceform.
       @param s the normal shift
     */
    public void setNormalShift(double s) {
        if (sym instanceof SymR3) ((SymR3) sym).setNormalShift(s);
    }

    /**
       Currently ignored.
       @param m the mean curvature.
     */
    public void setMeanCurvature(double m) {
    }

    /**
       If b is true, then apply a <code>BirkhoffFactorization</code>
       with the integrator output and pass this to the
       <code>IwasawaFactorization</code> step.
       @param b the flag.
     */
    public void setBirkhoffEnabled(boolean b) {
        // The flag is kept on the BirkhoffFactorization object, not in this class.
        birkhoff.setEnabled(b);
    }

    /**
       @return the Birkhoff enabled flag.
     */
    public boolean isBirkhoffEnabled() {
        return birkhoff.getEnabled();
    }

    /**
       @return the StartValue of the problem.
     */
    public ComplexLaurentPolynomial2By2 getStartValue() {
        return startValue;
    }

    /**
       Sets the spaceform of the resulting CMC immersion.
       @param p the spaceform flag. Should be one of <code>R3</code>,
       <code>H3</code> or <code>S3</code>.
     */
    public void setSpaceform(int p) {
        // Each call installs new sym and immersion instances, so settings made on the previous
        // ones are dropped. compute passes the lambdas again on every run.
        spaceform = p;
        if (p == R3) {
            sym = new SymR3();
            immersion = new ImmerseIntoR3();
        } else if (p == H3) {
            sym = new SymH3();
            immersion = new ImmerseIntoH3();
        } else if (p == S3) {
            sym = new SymS3();
            immersion = new ImmerseIntoS3();
        } else
            throw new IllegalArgumentException("unknown spaceform " + p);
    }

    /**
       @return the current spaceform
     */
    public int getSpaceform() {
        return spaceform;
    }

    /**
       Sets lambda0, the first lambda value passed to the Sym step.
       @param l the lambda value.
       @see #setLambda1
     */
    public void setLambda0(Complex l) {
        lambda0 = new Complex(l);

    }

    /**
       Sets lambda1, the second lambda value passed to the Sym step.
       @param l the lambda value
       @see #setLambda0
     */
    public void setLambda1(Complex l) {
        lambda1 = new Complex(l);
    }

    /**
       @return a copy of lambda0
       @see #setLambda0
     */
    public Complex getLambda0() {
        return new Complex(lambda0);
    }

    /**
       @return a copy of lambda1
       @see #setLambda1
     */
    public Complex getLambda1() {
        return new Complex(lambda1);
    }

    /**
       @param b the verbose flag.
     */
    public void setVerbose(boolean b) {
        // Only the three factorization stages get the flag; sym and immersion do not.
        dpwIntegrator.setVerbose(b);
        birkhoff.setVerbose(b);
        iwasawa.setVerbose(b);
    }

    /**
       Return the xyz coordinates of the resulting CMC immersion.
       @return the points.
     */
    // coordinates of the cmc immersion
    public double[] getPoints() {
        double[] x = null;
        // Valid only after compute. R3 points are returned as they are; H3 and S3 give four
        // coordinates per point, which are projected to three.
        if (spaceform == R3) {
            x = immersion.getPoints();
        } else if (spaceform == H3) {
            x = H3toR3(immersion.getPoints());

        } else if (spaceform == S3) {

            x = S3toR3(immersion.getPoints());
        } else {
            throw new RuntimeException();
        }
        return x;
    }

    /**
       @return the current Widgets.
     */
    public Vector getWidgets() {
        return widget;
    }

    /**
       @return the current Labels.
     */
    public Vector getLabels() {
        return label;
    }

    /**
       @return the current DPWIntegrator
       @see #getBirkhoff
       @see #getIwasawa
     */
    public DPWIntegrator getDPWIntegrator() {
        return dpwIntegrator;
    }

    /**
       @return the current BirkhoffFactorization
       @see #getIwasawa
       @see #getDPWIntegrator
     */
    public BirkhoffFactorization getBirkhoff() {
        return birkhoff;
    }

    /**
       @return the current IwasawaFactorization
       @see #getBirkhoff
       @see #getDPWIntegrator
     */
    public IwasawaFactorization getIwasawa() {
        return iwasawa;
    }

    /**
       Solves the problem and computes the corresponding immersion.
     */
    public void compute() {
        // All inputs are pushed to the integrator on every run, so the setters take effect only at
        // the next compute.
        dpwIntegrator.setIntegrator(integrator);
        dpwIntegrator.setDomain(domain);
        dpwIntegrator.setPotential(potential);
        dpwIntegrator.setStartPoint(startPoint);
        dpwIntegrator.setStartValue(startValue);
        dpwIntegrator.compute();

        // With Birkhoff disabled, the integrator output goes straight to Iwasawa.
        if (birkhoff.getEnabled()) {
            birkhoff.setX(dpwIntegrator.getX());
            birkhoff.compute();
            iwasawa.setX(birkhoff.getY());
        } else {
            iwasawa.setX(dpwIntegrator.getX());
        }

        iwasawa.compute();

        // Each stage reads the result of the one before, so this order must be kept.
        sym.setLambda(lambda0, lambda1);
        sym.setX(iwasawa.getY());

        sym.compute();
        immersion.setU(sym.getU());

        immersion.compute();
    }

    void createWidgets() {
        widget = new Vector();
        label = new Vector();
        widget.addElement(new Widget(integrator));
        label.addElement("IntegratorBase");
        widget.addElement(new Widget(dpwIntegrator));
        label.addElement("Integrator");
        widget.addElement(new Widget(birkhoff));
        label.addElement("Birkhoff");
        widget.addElement(new Widget(iwasawa));
        label.addElement("Iwasawa");
        widget.addElement(new Widget(sym));
        label.addElement("Sym");
        widget.addElement(new Widget(immersion));
        label.addElement("ImmerseIntoR3");
    }

    /**
       @param l <code>ProgressListener</code> to add to the
       <code>DPWIntegrator, BirkhoffFactorization</code> and
       <code>IwasawaFactorization</code>. listeners.
       @see #removeProgressListener
     */
    public void addProgressListener(ProgressListener l) {
        // sym and immersion get no listeners.
        dpwIntegrator.addProgressListener(l);
        birkhoff.addProgressListener(l);
        iwasawa.addProgressListener(l);
    }

    /**
       @param l <code>ProgressListener</code> to remove from the
       <code>DPWIntegrator, BirkhoffFactorization</code> and
       <code>IwasawaFactorization</code>. listeners.
       @see #addProgressListener
     */
    public void removeProgressListener(ProgressListener l) {
        dpwIntegrator.removeProgressListener(l);
        birkhoff.removeProgressListener(l);
        iwasawa.removeProgressListener(l);
    }

    // //////// Internal stuff /////////

    // stereographic projection of the 4-vector points into R3
    double[] H3toR3(double x[]) {

        // Input is flat, four values per point. A length that is not a multiple of 4 is rejected.
        if (x.length % 4 != 0) {
            throw new RuntimeException();
        }

        // Example: 8 values, i.e. two points, give 6 outputs.
        double[] Y = new double[x.length / 4 * 3];

        for (int i = 0; i < x.length / 4; i++) {
            // Divides the first three coordinates by 1 - x3. Example: (1, 2, 3, 0.5) gives (2, 4,
            // 6). A point with x3 == 1 gives infinite or NaN values.
            double t = 1.0 - x[4 * i + 3];
            Y[3 * i + 0] = x[4 * i + 0] / t;
            Y[3 * i + 1] = x[4 * i + 1] / t;
            Y[3 * i + 2] = x[4 * i + 2] / t;
        }
        System.err.println("Y.length=" + Y.length);

        return Y;

    }

    // stereographic projection of the 4-vector points into R3
    double[] S3toR3(double x[]) {
        if (x.length % 4 != 0) {
            throw new RuntimeException();
        }

        double[] Y = new double[x.length / 4 * 3];

        for (int i = 0; i < x.length / 4; i++) {
            // Projects from the point where the second coordinate is 1 and reorders the result to
            // (x2, x3, x0) / (1 - x1). Example: (0.6, 0, 0.8, 0) gives (0.8, 0, 0.6).
            double t = 1.0 - x[4 * i + 1];

            Y[3 * i + 0] = x[4 * i + 2] / t;
            Y[3 * i + 1] = x[4 * i + 3] / t;
            Y[3 * i + 2] = x[4 * i + 0] / t;

        }

        return Y;

    }

    /**
     * Default solver. compute passes whatever setIntegrator stored.
     */
    OdeSolver integrator = new Extrap();

    IndexedDomain domain;
    Potential potential;
    Complex startPoint;
    ComplexLaurentPolynomial2By2 startValue;
    /**
     * Stages are created once and reused by every compute, so settings made on them persist.
     */
    DPWIntegrator dpwIntegrator = new DPWIntegrator();
    BirkhoffFactorization birkhoff = new BirkhoffFactorization();
    IwasawaFactorization iwasawa = new IwasawaFactorization();
    int spaceform;
    Complex lambda0 = new Complex();
    Complex lambda1 = new Complex();
    SymInterface sym;
    ImmersionInterface immersion;

    Vector widget, label;

}
