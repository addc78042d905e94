package garbeNo.cmc.cmclab;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import javax.swing.JOptionPane;

import mfc.field.Complex;
import mfc.matrix.ComplexLaurentPolynomial2By2;

import garbeNo.cmc.domain.Domain;
import garbeNo.cmc.dpw.DPWIntegratorFactorizer;
import garbeNo.cmc.dpw.Loop2By2;
import garbeNo.cmc.dpw.StartValue;
import garbeNo.cmc.potential.ParsePotential;
import garbeNo.cmc.surface.JavaviewViewer3D;
import garbeNo.cmc.surface.Surface;
import garbeNo.cmc.surface.Viewer3DInterface;
import garbeNo.cmc.surface2d.Viewer2D;
import garbeNo.cmc.unitarize.IntegratorUnitarizer;
import garbeNo.cmc.util.Eval;
import garbeNo.cmc.util.ParseBoolean;
import garbeNo.cmc.util.ParseException;
import garbeNo.cmc.widget.ComplexX;
import garbeNo.dpw.ProgressListener;

/** This is the master class for the surface viewing application. */
public class CMCLab implements ProgressListener {
    String name = new String();         // name of data
    
    ParsePotential potential = new ParsePotential();
    Domain domain = new Domain();
	Complex initialPoint = new Complex();
    ComplexLaurentPolynomial2By2 initialValue 
		= new ComplexLaurentPolynomial2By2();

    double normalShift;
    double meanCurvature;
    int degree;
    int blockSize;
    boolean birkhoffEnabled;
    String conformalVariable = new String();
    String loopVariable = new String();
    CMCLabStringData stringData = new CMCLabStringData();
    ComplexX startPoint;

    StartValue startValue;
    DPWIntegratorFactorizerThread dpw;
    Thread dpwThread;
    IntegratorUnitarizer unitarizer;

    Viewer2D viewer2d;
    Viewer3DInterface viewer3d;
    MainWidget mainWidget;
    CMCLabXMLReader reader = new CMCLabXMLReader();
    CMCLabXMLWriter writer = new CMCLabXMLWriter();

    /** Initialize a CMCLab object with the appropriate subclasses. */
    public CMCLab() {
		// This identity stays in place until setDataFromString assigns a parsed initial value.
		initialValue.assignIdentity();
		startPoint = new ComplexX();
		startValue = new StartValue();
		// dpw receives this object so that its run method can read the lab's parsed data and
		// viewers.
		dpw = new DPWIntegratorFactorizerThread(this);
		viewer2d = new Viewer2D();
		viewer3d = new JavaviewViewer3D();
		mainWidget = new MainWidget(this);
		// The fields start with the defaults of stringData; the domain has none, so its tab stays empty.
		try {
			mainWidget.cmclabWidget.setData(stringData);
			mainWidget.unitarizerWidget.setData(stringData);
		} catch (ParseException e) {
			error(e.getMessage());
		}
    }

    /** Read in the data from the file given by <i>fileName</i> and display it
        on the user interface. */
    public void read(String fileName) {
		try {
			reader.read(fileName, stringData);
			mainWidget.setData(stringData);
		} catch (ParseException e) {
			error(e.getMessage());
		} catch (IOException e) {
			error(e.getMessage());
		}
    }

    /** Make sure the values entered on the user interface are acceptable. If
		they are, compute the CMC surface. */
    public void compute() {
		// A run still under way ends first, since the steps below reassign the fields it reads.
		try {
			if (dpwThread != null) dpwThread.join();
		} catch (InterruptedException e) {
			return;
		}
		// If parsing fails, the error is shown and no domain or thread work starts.
		try {
			mainWidget.getData(stringData);
			setDataFromString();
		} catch (ParseException e) {
			error(e.getMessage());
			return;
		}

		// The domain must be computed first. Its surface feeds viewer2d here and supplies the face
		// connectivity for the 3D surface later.
		domain.compute();
		viewer2d.setSurface(domain.getSurface());
		// Removing before adding keeps repeated compute calls from registering this listener more
		// than once.
		dpw.removeProgressListener(this);
		dpw.addProgressListener(this);
		// Each call starts a new thread on the same dpw instance, after the previous one has ended.
		(dpwThread = new Thread(dpw)).start();
    }

    public void setVerbose(boolean b) { dpw.setVerbose(b); }

  	/** Write the contents of CMCLab to the file given by <i>fileName</i>. */
    public void write(String fileName) {
		// A parse error is reported but does not stop the write. stringData is then written as it
		// stands.
		try {
			mainWidget.getData(stringData);
		} catch (ParseException e) {
			error(e.getMessage());
		}

		try (PrintStream fileStream 
				= new PrintStream(new FileOutputStream(fileName))) {
			writer.write(fileStream, stringData);
		} catch (IOException e) {
			error("Error writing to file \""+fileName+"\".");
		} catch (ParseException e) {
			error(e.getMessage());
		}
    }

    /** Assign values to the class variables from the information given in
		<i>stringData</i>. Throw a <i>ParseException</i>
		upon encountering an unparseable value. */
    void setDataFromString() throws ParseException {
		String s;
		String[] a;

		// Assign these stringData values directly
		name = stringData.get("name");
		potential.assign(stringData.get("potential"));

		// Assign domain
		s = stringData.get("domain");
		if (s.startsWith("annulus")) {
			a = new String[2];
			a[0] = s;
			a[1] = stringData.get("exponential");
		} else if (s.startsWith("triangulated")) {
			// Only three slots are filled; a[3] and a[4] stay null.
			a = new String[5];
			a[0] = s;
			a[1] = stringData.get("maximumArea");
			a[2] = stringData.get("minimumAngle");
		} else 
			a = new String[] { s };
		domain.assign(a);

		// Assign initial point and initial value
		initialPoint.assign(Complex.parseComplex(stringData.get("initialPoint")));
		Loop2By2.assign(initialValue, stringData.get("initialValue"));

        // Assign dpw.spaceform, dpw.normalShift and dpw.meanCurvature
        s = stringData.get("spaceform");
        // Spaceforms map to codes 1, 2 and 3. Any other value rejects the parse after name,
        // potential and domain have already been assigned.
        if (s.equals("R3")) {
            dpw.setSpaceform(DPWIntegratorFactorizer.R3);
        } else if (s.equals("H3")) {
            dpw.setSpaceform(DPWIntegratorFactorizer.H3);
        } else if (s.equals("S3")) {
            dpw.setSpaceform(DPWIntegratorFactorizer.S3);
        } else {
            throw new ParseException("Parse error in spaceform.");
        }
		// The keys lambda1 and lambda2 feed setLambda0 and setLambda1 respectively.
		dpw.setLambda0(Eval.evalComplex(stringData.get("lambda1"),
										"Parse error in Lambda 1."));
		dpw.setLambda1(Eval.evalComplex(stringData.get("lambda2"),
										"Parse error in Lambda 2."));
		// These values go to dpw only. The normalShift and meanCurvature fields of this class are
		// not set here.
		dpw.setNormalShift(Eval.evalReal(stringData.get("normalShift"),
										 "Parse error in Normal Shift."));
		dpw.setMeanCurvature(Eval.evalReal(stringData.get("meanCurvature"),
										   "Parse error in Mean Curvature."));

		degree = Eval.evalInt(stringData.get("degree"), "Parse error in Degree.");
		blockSize = Eval.evalInt(stringData.get("blockSize"), 
								 "Parse error in Block Size");
		birkhoffEnabled 
			= ParseBoolean.parseBoolean(stringData.get("birkhoff"), 
										"Parse error in Birkhoff");
		conformalVariable = stringData.get("conformalVariable");
		loopVariable = stringData.get("loopVariable");

		a = new String[] 
			{ 
				stringData.get("unitarizerEnabled"), 
				stringData.get("unitarizerDiagonal"),
				stringData.get("unitarizerCurve")
			};
		// A fresh unitarizer is built on every parse. Its potential and initial value are supplied
		// later, in run.
		unitarizer = new IntegratorUnitarizer();
		unitarizer.setInitialPoint(initialPoint);
		unitarizer.assignLoop(a);
    }

    /** Print message <i>s</i> in a Message Dialog box. */
    void error(String s) {
		JOptionPane.showMessageDialog(null, s, "Syntax Error",
									  JOptionPane.ERROR_MESSAGE);
    }

    public void progressEvent(Object progressObj, int done, int total) {
		// Determine other parameter for MainWidget.progressEvent
		int which;
		// The source is matched by identity. Any other source throws.
		if (progressObj == dpw.getDPWIntegrator())
			which = 0;
		else if (progressObj == dpw.getBirkhoff())
			which = 1;
		else if (progressObj == dpw.getIwasawa())
			which = 2;
		else
			throw new RuntimeException();
		
		// which is 0, 1 or 2 for integrator, Birkhoff or Iwasawa. run sends -1 when computation
		// finishes.
		mainWidget.progressEvent(which, done, total);
    }

    /** This class extends DPWIntegratorFactorizer so it can run in its own thread. */
    static class DPWIntegratorFactorizerThread extends DPWIntegratorFactorizer
        implements Runnable {
        private final CMCLab lab;

        DPWIntegratorFactorizerThread(CMCLab lab) {
            this.lab = lab;
        }
        
        public void run() {
            // First, unitarize the initial data
            lab.unitarizer.setPotential(lab.potential);
            lab.unitarizer.setInitialValue(lab.initialValue);
            lab.unitarizer.compute();

            computeSurface();

            lab.mainWidget.progressEvent(-1, 0, 0);
        }

        /** Compute the surface and update viewer3d. */
        public void computeSurface() {
            // lab.dpw is this very object, so these calls configure the integrator that compute()
            // then runs.
            lab.dpw.setDomain(lab.domain);
            lab.dpw.setPotential(lab.potential);
            lab.dpw.setStartPoint(lab.initialPoint);
            lab.dpw.setStartValue(lab.unitarizer.getValue());
            lab.dpw.setBirkhoffEnabled(lab.birkhoffEnabled);
            compute();

            // Points are taken with stride 3 against the domain's faces, so they must be in the
            // domain's vertex order.
            Surface s = new Surface(lab.dpw.getPoints(), 3,
									lab.domain.getSurface().getFace(),
									lab.domain.getSurface().getFaceStride(),
									lab.domain.getSurface().getLine());
            lab.viewer3d.setSurface(s);
        }
    }

    /** Set up the application, reading the optional file argument. */
    public static void main(String args[]) {
        // More than one argument prints usage and exits with status 1.
        if (args.length > 1) {
			System.err.println("usage: cmclab [FILE]");
			System.exit(1);
        }

        CMCLab lab = new CMCLab();
        if (args.length == 1)
			lab.read(args[0]);
    }
}
