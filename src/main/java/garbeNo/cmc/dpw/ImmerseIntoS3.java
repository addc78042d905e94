package garbeNo.cmc.dpw;

/**
 * Adapts the S3 immersion to ImmersionInterface, as SymR3 does for the Sym formula.
 */
public class ImmerseIntoS3 extends garbeNo.dpw.ImmerseIntoS3 implements ImmersionInterface {
	private static final long serialVersionUID = 1L;
}
