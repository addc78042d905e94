/*
 * Checks that DomainWidget gives back the field arrays of each of the three domain kinds
 * unchanged, that those fields build a Domain, and that a wrong field count throws ParseException.
 */
package garbeNo.cmc.domain;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import garbeNo.cmc.util.ParseException;

public class DomainWidgetTest {
	@Test
	public void setDataGetData() throws ParseException {
		DomainWidget w = new DomainWidget();
		String[][] data = {{"parallelogram 0; 1; 3; i; 4"}, {"annulus 0; 0.25; 0.5; 3; 0; 2*pi; 5", "true"},
				{"triangulated\ncircle 0; 1; 24 circle 0.3; 0.2; 12", "0.05", "20"}};
		for (String[] d : data) {
			w.setData(d);
			assertArrayEquals(d, w.getData());
			// what the form gives back is a domain CMCLab can build
			Domain domain = new Domain();
			domain.assign(w.getData());
			domain.compute();
		}
		// The triangulated data was set last, so that form is the one selected.
		assertEquals(DomainWidget.TRIANGULATED, w.getSelectedIndex());
	}

	@Test(expected = ParseException.class)
	public void wrongFieldCount() throws ParseException {
		new DomainWidget().setData(new String[] {"parallelogram 0; 1; 3; i"});
	}
}
