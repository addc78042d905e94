/*
 * Keeps an ordered list of progress listeners without duplicates and forwards each fired event to
 * all of them in the order they were added.
 */
package garbeNo.dpw;

import java.util.LinkedList;
import java.util.ListIterator;

public class ProgressSupport {

  public void addProgressListener(ProgressListener pl) {
    // contains compares with equals, so adding an equal listener twice has no effect.
    if (!listenerList.contains(pl))
      listenerList.addLast(pl);
  }

  public void removeProgressListener(ProgressListener pl) {
    // Removing a listener that is not in the list changes nothing.
    listenerList.remove(pl);
  }

  public void fireProgressEvent(
      Object source,
      int currentPosition,
      int endPosition) {
    ListIterator lit = listenerList.listIterator(0);

    while (lit.hasNext()) {
      ProgressListener progressListener = (ProgressListener) lit.next();
      progressListener.progressEvent(source, currentPosition, endPosition);
    }
  }

  LinkedList listenerList = new LinkedList();

}
