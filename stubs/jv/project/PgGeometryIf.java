// Stand-in for the outside library jv (interface jv.project.PgGeometryIf): a geometry a display can show.
package jv.project;

public interface PgGeometryIf {
}
