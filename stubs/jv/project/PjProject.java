// Stand-in for the outside library jv (class jv.project.PjProject): a named project of a viewer.
package jv.project;

public class PjProject {
	String name = "project";

	public String getName() {
		return name;
	}
}
