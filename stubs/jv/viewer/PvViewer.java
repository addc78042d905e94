// Stand-in for the outside library jv (class jv.viewer.PvViewer): holds the display. Control panels and projects
// are not modelled: showPanel, addProject and selectProject have no effect.
package jv.viewer;

import java.applet.Applet;
import java.awt.Frame;

import jv.project.PjProject;
import jv.project.PvDisplayIf;

public class PvViewer {
	PvDisplay display = new PvDisplay();

	public PvViewer() {
	}

	public PvViewer(Applet applet, Frame frame) {
	}

	public PvDisplayIf getDisplay() {
		return display;
	}

	public void showPanel(int panel) {
	}

	public void addProject(PjProject project) {
	}

	public void selectProject(String name) {
	}
}
