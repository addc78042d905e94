package garbeNo.cmc.dpw;

/**
 * Adapts the R3 immersion to ImmersionInterface, as SymR3 does for the Sym formula.
 */
public class ImmerseIntoR3 extends garbeNo.dpw.ImmerseIntoR3 implements ImmersionInterface {
	private static final long serialVersionUID = 1L;
}
