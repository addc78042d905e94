// Stand-in for the outside library pelvaNex (class pelvaNex.Attributes2D): the drawing parameters of a 2D viewer.
package pelvaNex;

public class Attributes2D extends Attributes {
}
