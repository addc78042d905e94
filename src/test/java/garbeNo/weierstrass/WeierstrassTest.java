/*
 * Integrates Weierstrass data over a parallelogram grid of the complex plane and compares surface
 * points with closed forms. surface integrates the adapter's three-component function from 0 over
 * the six grid points, turns the result through the associated family at angle t and returns the
 * flat x,y,z array. The tests expect the standard and spinor adapters to agree, the Helicoid to
 * equal the Catenoid at t = π/2, and fixed values for Plain.
 */
package garbeNo.weierstrass;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

import mfc.field.Complex;

import garbeNo.domain.ComplexArrayValuedIndexedDomainIntegrator;
import garbeNo.domain.ParallelogramQuadMeshDomain;
import garbeNo.function.ComplexArrayValued;
import garbeNo.function.ComplexParametrized;
import garbeNo.weierstrass.example.Catenoid;
import garbeNo.weierstrass.example.Helicoid;
import garbeNo.weierstrass.example.Plain;

public class WeierstrassTest {
	/** Points of the surface over 0, iπ/2, iπ, 1, 1+iπ/2, 1+iπ, integrated from 0, at associated-family angle t. */
	static double[] surface(AbstractWeierstrassDataAdapter data, double t) {
		ParallelogramQuadMeshDomain domain = new ParallelogramQuadMeshDomain(new Complex(), new Complex(1), 2,
				new Complex(0, Math.PI), 3);
		domain.generateSegments(0, 0);
		ComplexArrayValuedIndexedDomainIntegrator integrator = new ComplexArrayValuedIndexedDomainIntegrator(3);
		integrator.setFunction((ComplexParametrized) data, (ComplexArrayValued) data);
		integrator.setDomain(domain);
		integrator.compute();
		AssociatedFamily family = new AssociatedFamily();
		family.setX(integrator.getX());
		family.setDoubleParameter(t);
		// The clone hands back an array separate from the one the family returned.
		return family.getPoints().clone();
	}

	@Test
	public void catenoid() {
		double[] x = surface(new StandardWeierstrassDataAdapter(new Catenoid()), 0);
		// Point k sits at indices 3k..3k+2 in the javadoc's order, so 6..9 is the point over iπ,
		// 9..12 the point over 1 and 12..15 the point over 1+iπ/2.
		assertArrayEquals(new double[] {4, 0, 0}, java.util.Arrays.copyOfRange(x, 6, 9), 1e-6);
		assertArrayEquals(new double[] {2-2*Math.cosh(1), 0, 2}, java.util.Arrays.copyOfRange(x, 9, 12), 1e-6);
		assertArrayEquals(new double[] {2, -2*Math.cosh(1), 2}, java.util.Arrays.copyOfRange(x, 12, 15), 1e-6);
		assertArrayEquals(x, surface(new SpinorWeierstrassDataAdapter(new Catenoid()), 0), 1e-6);
	}

	@Test
	public void helicoidIsAssociatedCatenoid() {
		double[] h = surface(new StandardWeierstrassDataAdapter(new Helicoid()), 0);
		assertArrayEquals(new double[] {2*Math.sinh(1), 0, -Math.PI}, java.util.Arrays.copyOfRange(h, 12, 15), 1e-6);
		assertArrayEquals(h, surface(new StandardWeierstrassDataAdapter(new Catenoid()), Math.PI/2), 1e-6);
		assertArrayEquals(h, surface(new SpinorWeierstrassDataAdapter(new Helicoid()), 0), 1e-6);
	}

	@Test
	public void plain() {
		double[] x = surface(new StandardWeierstrassDataAdapter(new Plain()), 0);
		assertArrayEquals(new double[] {0, -Math.PI/2, 1}, java.util.Arrays.copyOfRange(x, 12, 15), 1e-6);
	}
}
