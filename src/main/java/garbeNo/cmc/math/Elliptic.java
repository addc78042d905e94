/*
 * Computes elliptic integrals K, F and E, the Jacobi functions sn, cn and dn, Jacobi theta
 * functions with their z-derivatives, and Weierstrass invariants, half-period values and functions
 * as static routines. The real routines reduce the amplitude to a base interval and then run an
 * arithmetic-geometric-mean (Landen) iteration. F and E call the complete integrals K and E for
 * the whole periods they remove. Every complex routine rests on one truncated series, theta, and
 * its derivatives: theta1..theta4 shift and rescale its argument, and the Weierstrass routines
 * combine those values at the period ratio w3/w1. Rejected real inputs yield NaN or zeroed outputs
 * instead of exceptions.
 */
package garbeNo.cmc.math;

import static java.lang.Math.PI;
import static java.lang.Math.exp;
import static java.lang.Math.floor;
import static java.lang.Math.log;
import static java.lang.Math.sqrt;

import mfc.field.Complex;

/**
 *  Elliptic integrals, Jacobi elliptic functions, theta functions and
 *  Weierstrass elliptic functions.
 */
public class Elliptic {
    /**
     * Failure codes passed to error(), whose body is empty, so a caller sees only the value that
     * is returned alongside.
     */
    static final int ERR_DOMAIN = 1, 
	ERR_SING = 2, 
	ERR_OVERFLOW = 3, 
	ERR_UNDERFLOW = 4,
	ERR_TLOSS = 5, 
	ERR_PLOSS = 6;

    /**
     * Spacing of doubles at 1.0; it is the convergence threshold of each AGM loop and the point
     * where K switches from its polynomial fit to its logarithmic asymptote.
     */
    private static final double DBL_EPSILON = 2.220446049250313e-16;

    /**
     * Complete integral of the first kind, computed as P(m) - log(m)·Q(m) with degree-10 fits. The
     * argument is the complementary parameter, which is why F and E pass 1 - m. Values outside [0,
     * 1] and the singular value 0 give NaN.
     */
    public static double K(double m)
	    {
	    if (m < 0.0 || m > 1.0) {
		error("Elliptic.K(double)", ERR_DOMAIN);
		return Double.NaN;
		}
	    if (m > DBL_EPSILON)
		return evaluatePolynomial(m, ellipticK_P, 10)
		- log(m) * evaluatePolynomial(m, ellipticK_Q, 10);
	    if (m == 0.0) {
		error("Elliptic.K(double)", ERR_SING);
		return Double.NaN;
		}
	    // For 0 < m ≤ DBL_EPSILON the leading asymptotic term log 4 - 0.5·log m is used instead;
	    // for example m = 1e-16 gives about 1.386 + 18.42 = 19.81.
	    return C1 - 0.5 * log(m);
	    }

    /**
     * Incomplete integral of the first kind for amplitude phi and parameter m. Parameters 0 and 1
     * have closed forms. Otherwise phi is reduced by an even number of quarter-turns, each one
     * adding K(1 - m), and the reduced angle goes through descending Landen/AGM steps.
     */
    public static double F(double phi, double m)
	    {
	    if (m == 0.0)
		return phi;

	    double mc = 1. - m;
	    if (mc == 0.0) {
		if (Math.abs(phi) >= PI / 2) {
		    error("Elliptic.F(double, double)", ERR_SING);
		    return Double.NaN;
		    }
		// At m = 1 the integral is log(tan(π/4 + phi/2)), which diverges at |phi| = π/2, so those
		// amplitudes return NaN.
		return Math.log(Math.tan(0.5 * (PI / 2 + phi)));
		}
	    boolean negAns = false;
	    // Rounding n up to an even number leaves phi in [-π/2, π/2). Example: phi = 2.0 gives
	    // floor(1.27) = 1, so n = 2 and phi becomes 2 - π ≈ -1.14, and the answer is 2K - F(1.14).
	    int n = (int) floor(phi / (PI / 2));

	    // simplify using period of four (2K)
	    if ((n & 1) != 0)
		n++;

	    double Kphi;
	    // K is computed only when whole periods were removed; the large-tangent branch below
	    // fetches it itself when n is 0.
	    if (n != 0) {
		Kphi = K(mc);
		phi -= n * (PI / 2);
		}
	    else
		Kphi = 0;

	    if (phi < 0) {
		phi = -phi;
		negAns = true;
		}

	    double a = 1.0, b = Math.sqrt(mc);
	    double t = Math.tan(phi);

	    // fail if cotangent too big
	    if (Math.abs(t) > 10.) {
		// A large tangent is replaced by the complementary angle psi with tan psi = 1/(sqrt(1 -
		// m)·tan phi), using F(phi) = K - F(psi). Since |tan psi| < 10, the recursive call cannot
		// re-enter this branch, so recursion is one level deep.
		double cotpsi = 1.0 / (b * t);

		// transform to cotpsi > 0.1
		if (Math.abs(cotpsi) < 10.) {
		    double psi = Math.atan(cotpsi);
		    if (n == 0)
			Kphi = K(mc);
		    double res = Kphi - F(psi, m);

		    // correctly handle negative phi
		    if (negAns)
			return n * Kphi - res;
		    return n * Kphi + res;
		    }
		}
	    double dif = Math.sqrt(m);
	    int dyadic = 1, sgn = 0;

	    // Each pass is one AGM step: a and b take their arithmetic and geometric means, dif holds
	    // the next c term, t advances by the Landen doubling formula, and dyadic doubles. The loop
	    // ends once c/a is at most DBL_EPSILON.
	    while (Math.abs(dif / a) > DBL_EPSILON) {
		double temp = b / a;
		phi = phi + Math.atan(t * temp) + sgn * PI;
		// phi is kept only to count half-turns; atan returns values only in (-π/2, π/2), so sgn
		// carries that count into the next step and into the final result.
		sgn = (int) ((phi + PI / 2) / PI);
		t = t * (1.0 + temp) / (1.0 - temp * t * t);
		dif = 0.5 * (a - b);
		temp = sqrt(a * b);
		a = 0.5 * (a + b);
		b = temp;
		dyadic += dyadic;
		}
	    // The transformed angle divided by 2^k·a_k is the integral over the reduced range; the
	    // sign and the removed periods are restored afterwards.
	    double jam = (Math.atan(t) + sgn * PI) / (dyadic * a);
	    if (negAns)
		jam = -jam;
	    return jam + n * Kphi;
	    }

    /**
     * Complete integral of the second kind, computed as P(m) - log(m)·m·Q(m). Like K it takes the
     * complementary parameter, so E(0) is 1 and E(phi, m) calls E(1 - m).
     */
    public static double E(double m)
	    {
	    // m = 0 is handled first because log(0)·0 would make the formula NaN; the range check then
	    // only has to reject negatives and values above 1.
	    if (m == 0.)
		return 1.;
	    if (m <= 0. || m > 1.) {
		error("Elliptic.E(double)", ERR_DOMAIN);
		return Double.NaN;
		}
	    return evaluatePolynomial(m, ellipticE_P, 10)
		- log(m) * (m * evaluatePolynomial(m, ellipticE_Q, 9));
	    }

    /**
     * Incomplete integral of the second kind. It mirrors F, using the complete E for removed
     * periods and keeping a running sum of c_k·sin(phi_k) alongside the AGM.
     */
    public static double E(double phi, double m)
	    {
	    if (m == 0.)
		return phi;

	    double ephi = phi;
	    int n = (int) floor(ephi / (PI / 2));

	    // simplify using period of four
	    if ((n & 1) != 0) n++;

	    phi = ephi - n * (PI / 2);
	    boolean negAns = false;
	    if (phi < 0) {
		negAns = true;
		phi = -phi;
		}

	    double mc = 1.0 - m;
	    double E = E(mc);
	    double a = 1.0, b = sqrt(mc);

	    // At m = 1 the integral is sin(phi); E(0), taken above, already supplied 1 for each
	    // period.
	    if (mc == 0.0) {
		double res = Math.sin(phi);
		if (negAns) return n * E - res;
		return n * E + res;
		}

	    double t = Math.tan(phi), sum = 0.0;

	    // flee if cotangent too big...
	    if (Math.abs(t) > 10.) {
		double cotpsi = 1.0 / (b * t);
		if (Math.abs(cotpsi) < 10.) {
		    double psi = Math.atan(cotpsi);
		    // Large-tangent case, using E(phi) = E - E(psi) + m·sin(phi)·sin(psi) with the same
		    // complementary angle as in F; the recursive call again cannot take this branch.
		    double res = E + m * Math.sin(phi) * Math.sin(psi) - E(psi, m);
		    if (negAns)
			return n * E - res;
		    return n * E + res;
		    }
		}

	    double dif = sqrt(m);
	    int dyadic = 1, sgn = 0;

	    while (Math.abs(dif / a) > DBL_EPSILON) {
		double temp = b / a;
		phi = phi + Math.atan(t * temp) + sgn * PI;
		sgn = (int) ((phi + PI / 2) / PI);
		t = t * (1. + temp) / (1. - temp * t * t);
		dif = 0.5 * (a - b);
		temp = sqrt(a * b);
		a = 0.5 * (a + b);
		b = temp;
		dyadic += dyadic;
		// The sum adds each new c term times the sine of the updated angle; it supplies the part
		// of the second-kind integral that the scaled first-kind result lacks.
		sum += dif * Math.sin(phi);
		}

	    // The AGM result for the first-kind integral is scaled by E/K and the accumulated sum is
	    // added.
	    double jam = E / K(1. - m) * ((Math.atan(t) + sgn * PI) / (dyadic * a)) + sum;
	    if (negAns) return n * E - jam;
	    return n * E + jam;
	    }

    /**
     * Jacobi functions for real u and 0 ≤ m ≤ 1. res must hold at least four doubles and receives
     * sn, cn, dn and the amplitude phi in that order. Near m = 0 and m = 1 first-order expansions
     * are used; between them an AGM sequence is built forward and the amplitude is recovered by a
     * backward recurrence.
     */
    public static void Jacobi(double u, double m, double[] res)
	    {
	    double a[] = new double[8 + 1];
	    double b, c[] = new double[8 + 1];
	    double a_temp, c_temp, phi, sphi, cphi, sr;
	    double cn, dn, psi;
	    int n = 0;

	    if (m < 0.0 || m > 1.0) {
		error("Elliptic.Jacobi()", ERR_DOMAIN);
		res[0] = res[1] = res[2] = res[3] = 0;
		return;
		}

	    // First-order expansion about m = 0, where sn and cn reduce to sin and cos and phi reduces
	    // to u.
	    if (m < 1e-9) {
		sphi = Math.sin(u);
		cphi = Math.cos(u);
		double temp = .25 * m * (u - sphi * cphi);
		res[0] = sphi - temp * cphi;
		res[1] = cphi + temp * sphi;
		res[3] = u - temp;
		res[2] = 1. - .5 * m * sphi * sphi;
		}
	    else if (m >= 0.9999999999) {
		// For m within 1e-10 of 1 the functions are expanded about their m = 1 limits tanh, sech
		// and sech, with 2·atan(e^u) - π/2 as amplitude; b is a quarter of 1 - m.
		b = .25 * (1. - m);
		cphi = Math2.cosh(u);
		sphi = Math2.tanh(u);
		cn = 1. / cphi;
		sr = cphi * Math2.sinh(u);
		res[0] = sphi + b * (sr - u) / (cphi * cphi);
		res[3] = 2.0 * Math.atan(exp(u)) - PI / 2 + b * (sr - u) / cphi;
		dn = b * (sphi * cn);
		res[1] = cn - dn * (sr - u);
		res[2] = cn + dn * (sr + u);
		}
	    else {
		// arithmetic-geometric mean sequence
		a[0] = 1.0;
		// a, b and c start at 1, sqrt(1 - m) and sqrt(m); the arrays keep every a_k and c_k
		// because the backward pass reads them in reverse order.
		b = sqrt(1. - m);
		c[0] = sqrt(m);
		double twon = 1.;
		while (Math.abs(c[n] / a[n]) > DBL_EPSILON) {
		    // The arrays hold nine entries, so the forward pass stops after eight steps. Past that
		    // the amplitude is finished from the terms already built, and dn comes from
		    // cos(phi)/cos(phi - psi) instead of the square root used below.
		    if (n > 7) {
			error("Elliptic.Jacobi()", ERR_OVERFLOW);
			phi = twon * a[n] * u;
			do {
			    cphi = c[n] * Math.sin(phi) / a[n];
			    psi = phi;
			    phi = 0.5 * (Math.asin(cphi) + phi);
			    }
			while (--n != 0);
			res[0] = Math.sin(phi);
			res[1] = cphi = Math.cos(phi);
			res[2] = cphi / Math.cos(phi - psi);
			res[3] = phi;
			return;
			}
		    a_temp = a[n];
		    ++n;
		    c[n] = .5 * (a_temp - b);
		    c_temp = sqrt(a_temp * b);
		    a[n] = .5 * (a_temp + b);
		    b = c_temp;
		    twon += twon;
		    }
		// Starting angle 2^N·a_N·u; after the forward pass twon equals 2^N.
		phi = twon * a[n] * u;

		// backward recurrence for the amplitude
		do {
		    // phi_{k-1} = (asin(c_k·sin(phi_k)/a_k) + phi_k)/2, applied for k = N down to 1; the
		    // final phi_0 is the amplitude.
		    cphi = c[n] * Math.sin(phi) / a[n];
		    psi = phi;
		    phi = 0.5 * (Math.asin(cphi) + phi);
		    }
		while (--n != 0);
		res[0] = Math.sin(phi);
		res[1] = cphi = Math.cos(phi);
		// dn = sqrt(1 - m·sn²), written in terms of cn².
		res[2] = sqrt(1. - m + m * cphi * cphi);
		res[3] = phi;
		}
	    }

    // errors are silently ignored
    private static void error(String func, int edesc)
	    {
	    }

    /**
     * Horner evaluation of a degree-n polynomial whose n + 1 coefficients are stored highest power
     * first. n must be at least 1 because the do-while decrements before it tests. Example: coeff
     * {2, 3, 4}, n = 2, x = 10 gives 2, then 23, then 234.
     */
    private static double evaluatePolynomial(double x, double coeff[], int n)
	    {
	    int ix = 0;
	    double result = coeff[ix++];

	    do {
		result = result * x + coeff[ix++];
		}
	    while (--n != 0);
	    return result;
	    }

    /**
     * Eleven coefficients, highest power first, for the degree-10 fit P in K; ellipticK_Q is the
     * matching Q.
     */
    private final static double ellipticK_P[] =
	    {
	    1.37982864606273237150E-4,
	    2.28025724005875567385E-3,
	    7.97404013220415179367E-3,
	    9.85821379021226008714E-3,
	    6.87489687449949877925E-3,
	    6.18901033637687613229E-3,
	    8.79078273952743772254E-3,
	    1.49380448916805252718E-2,
	    3.08851465246711995998E-2,
	    9.65735902811690126535E-2,
	    1.38629436111989062502E0
	    };

    private final static double ellipticK_Q[] =
	    {
	    2.94078955048598507511E-5,
	    9.14184723865917226571E-4,
	    5.94058303753167793257E-3,
	    1.54850516649762399335E-2,
	    2.39089602715924892727E-2,
	    3.01204715227604046988E-2,
	    3.73774314173823228969E-2,
	    4.88280347570998239232E-2,
	    7.03124996963957469739E-2,
	    1.24999999999870820058E-1,
	    4.99999999999999999821E-1
	    };

    /**
     * log 4, the constant of K's small-argument asymptote.
     */
    private final static double C1 = Math.log(4.0);

    private final static double ellipticE_P[] =
	    {
	    1.53552577301013293365E-4,
	    2.50888492163602060990E-3,
	    8.68786816565889628429E-3,
	    1.07350949056076193403E-2,
	    7.77395492516787092951E-3,
	    7.58395289413514708519E-3,
	    1.15688436810574127319E-2,
	    2.18317996015557253103E-2,
	    5.68051945617860553470E-2,
	    4.43147180560990850618E-1,
	    1.00000000000000000299E0
	    };

    /**
     * Ten coefficients, one fewer than the other tables, matching the degree-9 call in E(m).
     */
    private final static double ellipticE_Q[] =
	    {
	    3.27954898576485872656E-5,
	    1.00962792679356715133E-3,
	    6.50609489976927491433E-3,
	    1.68862163993311317300E-2,
	    2.61769742454493659583E-2,
	    3.34833904888224918614E-2,
	    4.27180926518931511717E-2,
	    5.85936634471101055642E-2,
	    9.37499997197644278445E-2,
	    2.49999999999888314361E-1,
	    };

    final static double DBL_MIN = 2.22507e-308;
    /**
     * Upper bound on the number of ±n pairs summed by the theta series; each do-while runs n =
     * 1..20 at most.
     */
    final static int MAX_COUNT = 20;

    /**
     * Stopping threshold for the theta series: four times DBL_EPSILON relative to |x|, with a
     * floor of 100 times DBL_MIN so a zero sum still gets a positive threshold. For |sum| = 1 the
     * threshold is about 8.9e-16.
     */
    static double tolerance(double x)
	    {
	    return Math.max(Math.abs(x) * 8.881784197001252e-16, 2.2250699999999998e-306);
	    }
    /**
     * Shared constants 0 and i; no method here calls an assign method on them, and where a changed
     * value is needed a new Complex copy is built.
     */
    final static Complex zero = new Complex(0.0);
    final static Complex I = new Complex(0.0, 1.0);

    /**
     * Base series: the sum over all integers n of exp(iπ(n²q + 2nz)). The n = 0 term starts the
     * sum at 1, and each pass adds the +n and -n terms together. Terms shrink only when Im q > 0.
     * Summation stops when a pair drops below the tolerance of the running sum, or after MAX_COUNT
     * pairs.
     */
    public static Complex theta(Complex z, Complex q)
	    {
	    //  sum_{n=-inf..inf} exp( \pi i n^2 q  + 2 n i z )
	    int n = 1;
	    Complex plus = new Complex(), minus = new Complex();
	    Complex term2z = new Complex(z);
	    term2z.assignTimes(2.0);
	    Complex term = new Complex();
	    Complex sum = new Complex(1.0);
	    do {
		double rn = n;
		// plus is built as iπn(nq + 2z) before exponentiation; minus repeats this with -n, giving
		// iπ(n²q - 2nz).
		plus.assign(q);
		plus.assignTimes(rn);
		plus.assignPlus(term2z);
		plus.assignTimes(PI * rn);
		plus.assignTimes(I);
		plus.assignExp();

		minus.assign(q);
		minus.assignTimes(-rn);
		minus.assignPlus(term2z);
		minus.assignTimes(-PI * rn);
		minus.assignTimes(I);
		minus.assignExp();

		term.assignPlus(plus, minus);
		sum.assignPlus(term);
		if (term.abs() < tolerance(sum.abs()))
		    break;
		}
	    while (n++ < MAX_COUNT);

	    return sum;
	    }

    /**
     * Term-by-term z-derivative of theta: each exponential is multiplied by ±2πin. The n = 0 term
     * vanishes, so the sum starts at 0.
     */
    public static Complex theta_p(Complex z, Complex q)
	    {
	    // d/dz theta(z, q)
	    //  = 2 \pi i sum_{n=-inf..inf} n exp( \pi i n^2 q + 2 n i z)
	    int n = 1;
	    Complex plus = new Complex(), minus = new Complex();
	    Complex term2z = new Complex(z);
	    term2z.assignTimes(2.0);
	    Complex term = new Complex();
	    Complex sum = new Complex(0.0);
	    do {
		double rn = n;
		plus.assign(q);
		plus.assignTimes(rn);
		plus.assignPlus(term2z);
		plus.assignTimes(PI * rn);
		plus.assignTimes(I);
		plus.assignExp();
		plus.assignTimes(2.0 * rn * PI);
		plus.assignTimes(I);

		minus.assign(q);
		minus.assignTimes(-rn);
		minus.assignPlus(term2z);
		minus.assignTimes(-PI * rn);
		minus.assignTimes(I);
		minus.assignExp();
		minus.assignTimes(-2.0 * rn * PI);
		minus.assignTimes(I);

		term.assignPlus(plus, minus);
		sum.assignPlus(term);

		if (term.abs() < tolerance(sum.abs()))
		    break;
		}
	    while (n++ < MAX_COUNT);

	    return sum;
	    }

    /**
     * Second z-derivative: both terms gain the factor (±2πin)² = -(2πn)², and the sum again starts
     * at 0.
     */
    public static Complex theta_pp(Complex z, Complex q)
	    {
	    int n = 1;
	    Complex plus = new Complex(), minus = new Complex();
	    Complex term2z = new Complex(z);
	    term2z.assignTimes(2.0);
	    Complex term = new Complex();
	    Complex sum = new Complex(0.0);
	    do {
		double rn = n;
		plus.assign(q);
		plus.assignTimes(rn);
		plus.assignPlus(term2z);
		plus.assignTimes(PI * rn);
		plus.assignTimes(I);
		plus.assignExp();
		plus.assignTimes(-Math2.sqr(2.0 * rn * PI));

		minus.assign(q);
		minus.assignTimes(-rn);
		minus.assignPlus(term2z);
		minus.assignTimes(-PI * rn);
		minus.assignTimes(I);
		minus.assignExp();
		minus.assignTimes(-Math2.sqr(2.0 * rn * PI));

		term.assignPlus(plus, minus);
		sum.assignPlus(term);
		if (term.abs() < tolerance(sum.abs()))
		    break;
		}
	    while (n++ < MAX_COUNT);

	    return sum;
	    }

    /**
     * Third z-derivative: (2πin)³ = -i(2πn)³ for the +n term and +i(2πn)³ for the -n term.
     */
    public static Complex theta_ppp(Complex z, Complex q)
	    {
	    int n = 1;
	    Complex plus = new Complex(), minus = new Complex();
	    Complex term2z = new Complex(z);
	    term2z.assignTimes(2.0);
	    Complex term = new Complex();
	    Complex sum = new Complex(0.0);
	    do {
		double rn = n;
		plus.assign(q);
		plus.assignTimes(rn);
		plus.assignPlus(term2z);
		plus.assignTimes(PI * rn);
		plus.assignTimes(I);
		plus.assignExp();
		plus.assignTimes(-Math2.cube(2.0 * rn * PI));
		plus.assignTimes(I);


		minus.assign(q);
		minus.assignTimes(-rn);
		minus.assignPlus(term2z);
		minus.assignTimes(-PI * rn);
		minus.assignTimes(I);
		minus.assignExp();
		minus.assignTimes(Math2.cube(2.0 * rn * PI));
		minus.assignTimes(I);

		term.assignPlus(plus, minus);
		sum.assignPlus(term);
		if (term.abs() < tolerance(sum.abs()))
		    break;
		}
	    while (n++ < MAX_COUNT);

	    return sum;
	    }

    /**
     * Jacobi theta1 from the base series: the argument becomes (q + 1)/2 + z/π, and the result is
     * multiplied by -i·exp(i(z + πq/4)). The three derivative routines repeat this shift and phase
     * and must keep them identical.
     */
    public static Complex theta1(Complex z, Complex q)
	    {
	    // initialize the shifted argument
	    Complex arg = new Complex(q);
	    arg.re++;
	    arg.assignTimes(0.5);
	    Complex dz = new Complex(z);
	    dz.assignDivide(PI);
	    arg.assignPlus(dz);
	    // now compute the theta function
	    Complex theta = theta(arg, q);
	    // and return the Jacobi theta function
	    Complex phase = new Complex(q);
	    phase.assignTimes(PI / 4.0);
	    phase.assignPlus(z);
	    phase.assignTimes(I);
	    phase.assignExp();
	    theta.assignTimes(phase);
	    theta.assignTimes(I);
	    theta.assignNeg();
	    return theta;
	    }

    /**
     * Product rule on -i·e·theta(arg) with e = exp(i(z + πq/4)): e' = i·e and d(arg)/dz = 1/π,
     * giving e·(theta - i·theta'/π).
     */
    public static Complex theta1_p(Complex z, Complex q)
	    {
	    // initialize the shifted argument
	    Complex arg = new Complex(q);
	    arg.re++;
	    arg.assignTimes(0.5);
	    Complex dz = new Complex(z);
	    dz.assignDivide(PI);
	    arg.assignPlus(dz);
	    // now compute the theta function and its derivative
	    Complex theta = theta(arg, q);
	    Complex theta_prime = theta_p(arg, q);
	    theta_prime.assignTimes(I);
	    theta_prime.assignDivide(-PI);
	    theta_prime.assignPlus(theta);
	    // and return the derivative Jacobi theta function
	    Complex phase = new Complex(q);
	    phase.assignTimes(PI / 4.0);
	    phase.assignPlus(z);
	    phase.assignTimes(I);
	    phase.assignExp();
	    theta_prime.assignTimes(phase);
	    return theta_prime;
	    }

    /**
     * Second derivative by the same product rule: e·(i·theta + 2·theta'/π - i·theta''/π²).
     */
    public static Complex theta1_pp(Complex z, Complex q)
	    {
	    // initialize the shifted argument
	    Complex arg = new Complex(q);
	    arg.re++;
	    arg.assignTimes(0.5);
	    Complex dz = new Complex(z);
	    dz.assignDivide(PI);
	    arg.assignPlus(dz);
	    // now compute the theta function and its derivatives
	    Complex theta = theta(arg, q);
	    theta.assignTimes(I);
	    Complex theta_prime = theta_p(arg, q);
	    theta_prime.assignTimes(2.0 / PI);
	    Complex theta_dprime = theta_pp(arg, q);
	    theta_dprime.assignTimes(-1.0 / Math2.sqr(PI));
	    theta_dprime.assignTimes(I);
	    theta_prime.assignPlus(theta);
	    theta_prime.assignPlus(theta_dprime);
	    // and return the derivative Jacobi theta function
	    Complex phase = new Complex(q);
	    phase.assignTimes(PI / 4.0);
	    phase.assignPlus(z);
	    phase.assignTimes(I);
	    phase.assignExp();
	    theta_prime.assignTimes(phase);
	    return theta_prime;
	    }

    /**
     * Third derivative: e·(-theta + 3i·theta'/π + 3·theta''/π² - i·theta'''/π³); each higher base
     * derivative carries one more chain-rule factor 1/π.
     */
    public static Complex theta1_ppp(Complex z, Complex q)
	    {
	    // initialize the shifted argument
	    Complex arg = new Complex(q);
	    arg.re++;
	    arg.assignTimes(0.5);
	    Complex dz = new Complex(z);
	    dz.assignDivide(PI);
	    arg.assignPlus(dz);
	    // now compute the theta function and its derivatives
	    Complex theta = theta(arg, q);
	    theta.assignTimes(-1.0);
	    Complex theta_prime = theta_p(arg, q);
	    theta_prime.assignTimes(3.0 / PI);
	    theta_prime.assignTimes(I);
	    Complex theta_dprime = theta_pp(arg, q);
	    theta_dprime.assignTimes(3.0 / Math2.sqr(PI));
	    Complex theta_trip_prime = theta_ppp(arg, q);
	    theta_trip_prime.assignDivide(-1 * Math2.cube(PI));
	    theta_trip_prime.assignTimes(I);
	    theta.assignPlus(theta_prime);
	    theta.assignPlus(theta_dprime);
	    theta.assignPlus(theta_trip_prime);
	    // and return the derivative Jacobi theta function
	    Complex phase = new Complex(q);
	    phase.assignTimes(PI / 4.0);
	    phase.assignPlus(z);
	    phase.assignTimes(I);
	    phase.assignExp();
	    theta.assignTimes(phase);
	    return theta;
	    }

    /**
     * Jacobi theta2: argument q/2 + z/π and the same phase exp(i(z + πq/4)) as theta1, but without
     * theta1's -i factor.
     */
    public static Complex theta2(Complex z, Complex q)
	    {
	    // initialize the shifted argument
	    Complex arg = new Complex(q);
	    arg.assignTimes(0.5);
	    Complex dz = new Complex(z);
	    dz.assignDivide(PI);
	    arg.assignPlus(dz);
	    // now compute the theta function
	    Complex theta = theta(arg, q);
	    // and return the Jacobi theta function
	    Complex phase = new Complex(q);
	    phase.assignTimes(PI / 4.0);
	    phase.assignPlus(z);
	    phase.assignTimes(I);
	    phase.assignExp();
	    theta.assignTimes(phase);
	    return theta;
	    }

    /**
     * The product rule gives e·(i·theta + theta'/π).
     */
    public static Complex theta2_p(Complex z, Complex q)
	    {
	    // initialize the shifted argument
	    Complex arg = new Complex(q);
	    arg.assignTimes(0.5);
	    Complex dz = new Complex(z);
	    dz.assignDivide(PI);
	    arg.assignPlus(dz);
	    // now compute the theta function and its derivative
	    Complex theta = theta(arg, q);
	    theta.assignTimes(I);
	    Complex theta_prime = theta_p(arg, q);
	    theta_prime.assignDivide(PI);
	    theta.assignPlus(theta_prime);
	    // and return the derivative Jacobi theta function
	    Complex phase = new Complex(q);
	    phase.assignTimes(PI / 4.0);
	    phase.assignPlus(z);
	    phase.assignTimes(I);
	    phase.assignExp();
	    theta.assignTimes(phase);
	    return theta;
	    }

    /**
     * theta3 is the base series at z/π, so theta3(z + π) = theta3(z).
     */
    public static Complex theta3(Complex z, Complex q)
	    {
	    Complex dz = new Complex(z);
	    dz.assignDivide(PI);
	    return theta(dz, q);
	    }

    public static Complex theta3_p(Complex z, Complex q)
	    {
	    Complex dz = new Complex(z);
	    dz.assignDivide(PI);
	    Complex theta_prime = theta_p(dz, q);
	    // Chain-rule factor 1/π from the z/π argument.
	    theta_prime.assignDivide(PI);
	    return theta_prime;
	    }

    public static Complex theta4(Complex z, Complex q)
	    {
	    Complex dz = new Complex(z);
	    dz.assignDivide(PI);
	    // Adding 1/2 multiplies the ±n terms by exp(±iπn) = (-1)^n, which turns theta3 into
	    // theta4.
	    dz.re += 0.5;
	    return theta(dz, q);
	    }

    public static Complex theta4_p(Complex z, Complex q)
	    {
	    Complex dz = new Complex(z);
	    dz.assignDivide(PI);
	    dz.re += 0.5;
	    Complex theta_prime = theta_p(dz, q);
	    theta_prime.assignDivide(PI);
	    return theta_prime;
	    }

    /**
     * Invariant g2 = (2/3)·(π/(2w1))⁴·(theta2⁸ + theta3⁸ + theta4⁸), with the thetas taken at z =
     * 0 and second argument w3/w1.
     */
    public static Complex weierstrass_g2(Complex w1, Complex w3)
	    {
	    Complex q = new Complex();
	    q.assignDivide(w3, w1);
	    Complex t2 = theta2(zero, q);
	    Complex t3 = theta3(zero, q);
	    Complex t4 = theta4(zero, q);

	    // Three squarings raise each theta value to the eighth power.
	    t2.assignSqr(t2);
	    t2.assignSqr(t2);
	    t2.assignSqr(t2);
	    t3.assignSqr(t3);
	    t3.assignSqr(t3);
	    t3.assignSqr(t3);
	    t4.assignSqr(t4);
	    t4.assignSqr(t4);
	    t4.assignSqr(t4);
	    // now everything else
	    Complex result = new Complex(PI / 2.0);
	    result.assignDivide(w1);
	    result.assignSqr();
	    result.assignSqr();
	    result.assignTimes(2.0 / 3.0);
	    Complex expr = new Complex(t2);
	    expr.assignPlus(t3);
	    expr.assignPlus(t4);
	    result.assignTimes(expr);
	    return result;
	    }

    /**
     * g3 = (4/27)·(π/(2w1))⁶·(t2⁴ + t3⁴)(t3⁴ + t4⁴)(t4⁴ - t2⁴). The fourth powers come from two
     * squarings, and the sixth power from a square followed by a cube.
     */
    public static Complex weierstrass_g3(Complex w1, Complex w3)
	    {
	    Complex q = new Complex();
	    q.assignDivide(w3, w1);
	    Complex t2 = theta2(zero, q);
	    Complex t3 = theta3(zero, q);
	    Complex t4 = theta4(zero, q);

	    t2.assignSqr();
	    t2.assignSqr();
	    t3.assignSqr();
	    t3.assignSqr();
	    t4.assignSqr();
	    t4.assignSqr();
	    // now everything else
	    Complex result = new Complex(PI / 2.0);
	    result.assignDivide(w1);
	    result.assignSqr();
	    result.assignCube();
	    result.assignTimes(4.0 / 27.0);
	    Complex prod = new Complex();
	    prod.assignPlus(t2, t3);
	    result.assignTimes(prod);
	    prod.assignPlus(t3, t4);
	    result.assignTimes(prod);
	    prod.assignMinus(t4, t2);
	    result.assignTimes(prod);
	    return result;
	    }

    /**
     * e1 = c·(theta3⁴ + theta4⁴)/w1² at z = 0, with the constant c written as a literal; e2 and e3
     * build their factor ±π²/(12w1²) explicitly.
     */
    public static Complex weierstrass_e1(Complex w1, Complex w3)
	    {
	    Complex q = new Complex();
	    q.assignDivide(w3, w1);
	    Complex w2 = theta3(zero, q);
	    w2.assignSqr();
	    w2.assignSqr();
	    Complex w3_ = theta4(zero, q);
	    w3_.assignSqr();
	    w3_.assignSqr();
	    // now everything else
	    Complex result = new Complex();
	    result.assignPlus(w2, w3_);
	    result.assignTimes(0.8224670334241132);
	    result.assignDivide(w1);
	    result.assignDivide(w1);
	    return result;
	    }

    /**
     * e2 = -π²/(12w1²)·(theta2⁴ + theta3⁴); assignInvert forms the reciprocal of 12w1² before the
     * π² factor is applied.
     */
    public static Complex weierstrass_e2(Complex w1, Complex w3)
	    {
	    Complex q = new Complex();
	    q.assignDivide(w3, w1);
	    Complex w2 = theta2(zero, q);
	    w2.assignSqr();
	    w2.assignSqr();
	    Complex w3_ = theta3(zero, q);
	    w3_.assignSqr();
	    w3_.assignSqr();
	    // now everything else
	    Complex result = new Complex(w1);
	    result.assignSqr();
	    result.assignTimes(12.0);
	    result.assignInvert();
	    result.assignTimes(-Math2.sqr(PI));
	    Complex sum = new Complex();
	    sum.assignPlus(w2, w3_);
	    result.assignTimes(sum);
	    return result;
	    }

    /**
     * e3 = π²/(12w1²)·(theta2⁴ - theta4⁴), built the same way as e2 but with the other sign and
     * with theta4.
     */
    public static Complex weierstrass_e3(Complex w1, Complex w3)
	    {
	    Complex q = new Complex();
	    q.assignDivide(w3, w1);
	    Complex w2 = theta2(zero, q);
	    w2.assignSqr();
	    w2.assignSqr();
	    Complex w3_ = theta4(zero, q);
	    w3_.assignSqr();
	    w3_.assignSqr();
	    // now everything else
	    Complex result = new Complex(w1);
	    result.assignSqr();
	    result.assignTimes(12.0);
	    result.assignInvert();
	    result.assignTimes(Math2.sqr(PI));
	    Complex diff = new Complex();
	    diff.assignMinus(w2, w3_);
	    result.assignTimes(diff);
	    return result;
	    }

    /**
     * The third and first theta1 derivatives at 0 are scaled by π³ and π before their ratio is
     * formed.
     */
    public static Complex weierstrass_eta1(Complex w1, Complex w3)
	    {
	    Complex q = new Complex();
	    q.assignDivide(w3, w1);
	    Complex t1_p3 = theta1_ppp(zero, q);
	    t1_p3.assignTimes(Math2.cube(PI));
	    Complex t1_p = theta1_p(zero, q);
	    t1_p.assignTimes(PI);
	    // now return -theta1'''(0) / (12 w1 theta1'(0))
	    Complex result = new Complex(w1);
	    result.assignTimes(t1_p);
	    result.assignTimes(12.0);
	    // The two-argument divide stores t1_p3 divided by the denominator into result, replacing
	    // the denominator just built.
	    result.assignDivide(t1_p3, result);
	    result.assignNeg();

	    return result;
	    }

    /**
     * Returns the value x that satisfies eta1·w3 - x·w1 = iπ/2, computed from eta1.
     */
    public static Complex weierstrass_eta2(Complex w1, Complex w3)
	    {
	    Complex eta1 = weierstrass_eta1(w1, w3);
	    Complex result = new Complex(eta1);
	    result.assignTimes(w3);
	    Complex corr = new Complex(I);
	    corr.assignTimes(-0.5 * PI);
	    result.assignPlus(corr);
	    result.assignDivide(w1);

	    return result;
	    }

    /**
     * P(z) = e1 + (π·theta1'(0)·theta2(v) / (2w1·theta2(0)·theta1(v)))², where v = πz/(2w1) is
     * held in q and the theta second argument is w3/w1.
     */
    public static Complex weierstrass_P(Complex z, Complex w1, Complex w3)
	    {
	    Complex q = new Complex(z);
	    q.assignTimes(PI / 2.0);
	    q.assignDivide(w1);
	    Complex q3 = new Complex();
	    q3.assignDivide(w3, w1);
	    // now compute the Weierstrass P function
	    Complex e1 = weierstrass_e1(w1, w3);
	    Complex t1_p3 = theta1_p(zero, q3);
	    t1_p3.assignTimes(PI);
	    Complex t2 = theta2(q, q3);
	    Complex t2_3 = theta2(zero, q3);
	    Complex t1 = theta1(q, q3);

	    Complex numerator = new Complex();
	    numerator.assignTimes(t1_p3, t2);
	    Complex denominator = new Complex(w1);
	    denominator.assignTimes(2.0);
	    denominator.assignTimes(t2_3);
	    denominator.assignTimes(t1);
	    numerator.assignDivide(denominator);
	    numerator.assignSqr();
	    numerator.assignPlus(e1);
	    return numerator;
	    }

    /**
     * Derivative: -(π·theta1'(0))³·theta2(v)·theta3(v)·theta4(v) /
     * (4w1³·theta2(0)·theta3(0)·theta4(0)·theta1(v)³), using the same v and ratio as
     * weierstrass_P.
     */
    public static Complex weierstrass_P_p(Complex z, Complex w1, Complex w3)
	    {
	    Complex q = new Complex(z);
	    q.assignTimes(PI / 2.0);
	    q.assignDivide(w1);
	    Complex q3 = new Complex();
	    q3.assignDivide(w3, w1);
	    // now compute the derivative of the Weierstrass P function
	    Complex t2 = theta2(q, q3);
	    Complex t3 = theta3(q, q3);
	    Complex t4 = theta4(q, q3);
	    Complex t1_p3 = theta1_p(zero, q3);
	    t1_p3.assignTimes(PI);
	    t1_p3.assignCube();

	    Complex t2_3 = theta2(zero, q3);
	    Complex t3_3 = theta3(zero, q3);
	    Complex t4_3 = theta4(zero, q3);
	    Complex t1 = theta1(q, q3);
	    t1.assignCube();

	    Complex numerator = new Complex(t2);
	    numerator.assignTimes(t3);
	    numerator.assignTimes(t4);
	    numerator.assignTimes(t1_p3);
	    Complex denominator = new Complex(w1);
	    denominator.assignCube();
	    denominator.assignTimes(-4.0);
	    denominator.assignTimes(t2_3);
	    denominator.assignTimes(t3_3);
	    denominator.assignTimes(t4_3);
	    denominator.assignTimes(t1);
	    numerator.assignDivide(denominator);

	    return numerator;
	    }

    /**
     * zeta(z) = eta1·z/w1 + π·theta1'(v)/(2w1·theta1(v)) with v = πz/(2w1); the two-argument
     * divide puts that quotient into corr.
     */
    public static Complex weierstrass_zeta(Complex z, Complex w1, Complex w3)
	    {
	    Complex q = new Complex(z);
	    q.assignTimes(PI / 2.0);
	    q.assignDivide(w1);
	    Complex q3 = new Complex();
	    q3.assignDivide(w3, w1);
	    // now compute the Weierstrass zeta function
	    Complex eta1 = weierstrass_eta1(w1, w3);
	    Complex t1_p = theta1_p(q, q3);
	    t1_p.assignTimes(PI);
	    Complex t1 = theta1(q, q3);
	    Complex result = new Complex(z);
	    result.assignTimes(eta1);
	    result.assignDivide(w1);
	    Complex corr = new Complex(w1);
	    corr.assignTimes(2.0);
	    corr.assignTimes(t1);
	    corr.assignDivide(t1_p, corr);
	    result.assignPlus(corr);

	    return result;
	    }

    /**
     * sigma(z) = exp(eta1·z²/(2w1))·2w1·theta1(v)/(π·theta1'(0)), with v = πz/(2w1).
     */
    public static Complex weierstrass_sigma(Complex z, Complex w1, Complex w3)
	    {
	    Complex q = new Complex(z);
	    q.assignTimes(PI / 2.0);
	    q.assignDivide(w1);
	    Complex q3 = new Complex();
	    q3.assignDivide(w3, w1);
	    // now compute the Weierstrass sigma function
	    Complex eta1 = weierstrass_eta1(w1, w3);
	    Complex t1 = theta1(q, q3);
	    Complex t1_p = theta1_p(zero, q3);
	    t1_p.assignTimes(PI);
	    Complex result = new Complex(z);
	    result.assignSqr();
	    result.assignTimes(eta1);
	    result.assignTimes(0.5);
	    result.assignDivide(w1);
	    result.assignExp();
	    result.assignTimes(2.0);
	    result.assignTimes(w1);
	    result.assignTimes(t1);
	    result.assignDivide(t1_p);

	    return result;
	    }

    // Jacobi elliptic functions sn, cn and dn for complex argument zphi
    // and real parameter m
    void Jacobi(Complex zphi, double m, Complex[] result)
	    {
	    // Splits zphi into x and y and evaluates the real functions at (x, m) and at (y, 1 - m),
	    // the latter serving Jacobi's imaginary transformation. result needs at least three slots
	    // and receives new Complex objects for sn, cn and dn.
	    double x = zphi.re, y = zphi.im;
	    double res[] = new double[4];

	    Jacobi(x, m, res);
	    double sn1, cn1, dn1, phi1;
	    phi1 = res[3];
	    sn1 = res[0];
	    cn1 = res[1];
	    dn1 = res[2];
	    Jacobi(y, 1. - m, res);
	    double snpb, cnpb, dnpb, phip1;
	    phip1 = res[3];
	    snpb = res[0];
	    cnpb = res[1];
	    dnpb = res[2];
	    double snpbph, csphdn, cphdn, denom;
	    // The addition-formula numerators and denominator are divided through by cn'² of the y
	    // values, so the shared denominator is 1 + m·(sn·sn'/cn')². Example: y = 0 gives sn' = 0
	    // and cn' = dn' = 1, so denom is 1 and the results reduce to the real sn, cn and dn of x.
	    snpbph = snpb / cnpb;
	    csphdn = 1.0 / cnpb;
	    cphdn = dnpb / cnpb;
	    denom = 1. + m * Math2.sqr(sn1 * snpbph);
	    result[0] = new Complex(sn1 * csphdn * cphdn, snpbph * cn1 * dn1);
	    result[0].assignDivide(denom);
	    result[1] = new Complex(cn1 * csphdn, -sn1 * snpbph * dn1 * cphdn);
	    result[1].assignDivide(denom);
	    result[2] = new Complex(dn1 * cphdn, -m * sn1 * snpbph * cn1 * csphdn);
	    result[2].assignDivide(denom);
	    }


    }
