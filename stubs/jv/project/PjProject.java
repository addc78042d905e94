// Stand-in for the outside library jv (interface jv.project.PjProject): a named project of a viewer.
package jv.project;

public interface PjProject {
	String getName();
}
