// Stand-in for the outside library jv (interface jv.project.PvDisplayIf): a display showing geometries.
package jv.project;

public interface PvDisplayIf {
	void addGeometry(PgGeometryIf g);
	void removeGeometry(PgGeometryIf g);
}
