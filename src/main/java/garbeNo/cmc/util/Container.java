package garbeNo.cmc.util;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.Vector;

/**
 * Container. This class keeps track of an active object. There is a special property call index which represents the object of the container which is currently active.
 */
public class Container extends PropertyChangeSupport 
implements PropertyChangeListener, Serializable {

  /** update(). Hook for derived classes; does nothing here. */
  public void update() {}

  /** add. Add an object and set the index to that item. */ 
  public void add(Object obj) {
    // The new item becomes current, so it is registered as the listener.
    items.addElement(obj);
    set(items.size()-1);
  }
  
  public void remove(Object obj) {
    // only the current object is registered as a listener
    if (obj==currentObject)
      removePropertyChangeListener(obj);
    
    items.remove(obj);
    index = items.indexOf(currentObject);
  }

  public void removeAll() {
    removePropertyChangeListener(currentObject);
    
    items.removeAllElements();
    index = -1;
  }

  /** set index.*/
  public void set(int index) {
    // Selecting the current index again does nothing: no listener is added and no event is fired.
    if (this.index==index) return;

    this.index = index;
    removePropertyChangeListener(currentObject);
    currentObject = items.elementAt(index);
    // Failing to register the new current object is fatal.
    if (!addPropertyChangeListener(currentObject)) throw new RuntimeException();

    firePropertyChange();
  }

  public Object get() {
    return currentObject;
  }
  
  public int getIndex() {
    return index;
  }

  /**
   * A change in the current object is forwarded as a change of the container.
   */
  public void propertyChange(PropertyChangeEvent event) {
    firePropertyChange();
  }

  /**
   * -1 means nothing is selected yet, so the first set(0) is not skipped.
   */
  int index = -1;
  Vector items = new Vector();
  Object currentObject;

  public static String[][] properties = {
    {"index"}
  };

  //java serialization
  private static final long serialVersionUID = 1L;
}
