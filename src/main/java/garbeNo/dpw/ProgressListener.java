/*
 * Callback that receives the source object and its current position out of endPosition.
 */
package garbeNo.dpw;

public interface ProgressListener {
  public void progressEvent(Object source, int currentPosition, int endPosition);
}
