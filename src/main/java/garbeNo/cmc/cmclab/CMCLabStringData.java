package garbeNo.cmc.cmclab;

import garbeNo.cmc.util.StringData;

/** This class contains the stringData labels for CMCLab. */
public class CMCLabStringData extends StringData {
    /** Returns the initial tag, redefined here as "CMCLab". */
    public String getInitialTag() { return initialTag; }
    public static final String initialTag = "CMCLab";

    /** Returns the version string */
    public String getVersionString() { return versionString; }
    /**
     * This version string is returned by getVersionString.
     */
    public static final String versionString = "version=1.0j";

    /** The array of initial key, value pairs passed to StringData. */
    public String[][] getInitialData() { return initialData; }
    /**
     * Defaults for every key that setDataFromString reads. A key renamed here must match there.
     * The initialValue default is the identity, matching the constructor.
     */
    public static final String[][] initialData = {
        { "name", "" },
        { "description", "" },
        { "potential", "" }, 
        { "domain", "" },
        { "initialPoint", "" }, 
		{ "spaceform", "R3" },
        { "lambda1", "1"  }, 
        { "lambda2", "1" }, 
        { "normalShift", "1" },
        { "meanCurvature", "1" }, 
        { "degree", "10" },
        { "blockSize", "10" },
        { "birkhoff", "false" },
		{ "conformalVariable", "z" },
		{ "loopVariable", "t" },
		{ "exponential", "false" },
		{ "maximumArea", "" },
		{ "minimumAngle", "" },
		{ "unitarizerEnabled", "false" },
		{ "unitarizerDiagonal", "false" },
		{ "unitarizerCurve", "" },
		{ "initialValue", "{{1,0},{0,1}}" }
    };
}
