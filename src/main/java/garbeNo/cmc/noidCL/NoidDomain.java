/*
 * Abstract bean base for objects that supply a Surface with its vertex and face counts.
 */
package garbeNo.cmc.noidCL;

import garbeNo.cmc.surface.Surface;
import garbeNo.cmc.util.PropertyChangeSupport;

public abstract class NoidDomain extends PropertyChangeSupport {

public abstract Surface getSurface();

public abstract int getVertexCount();

public abstract int getFaceCount();

} // NoidDomain
