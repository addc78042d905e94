// Stand-in for the outside library pelvaNex (class pelvaNex.Attributes): the drawing parameters shared by drawer,
// picker and bounder. The plain drawer keeps none beyond what each shape carries.
package pelvaNex;

public class Attributes {
}
