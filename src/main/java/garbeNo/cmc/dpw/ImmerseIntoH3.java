package garbeNo.cmc.dpw;

/**
 * Adapts the H3 immersion to ImmersionInterface, as SymR3 does for the Sym formula.
 */
public class ImmerseIntoH3 extends garbeNo.dpw.ImmerseIntoH3 implements ImmersionInterface {
	private static final long serialVersionUID = 1L;
}
