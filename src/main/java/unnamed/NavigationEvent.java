/*
 * Holds the touch position, progress, swipe edge and frame time of one gesture event, with
 * equality over all five fields.
 */
package unnamed;

/**
 * Immutable navigation gesture event.
 */
public final class NavigationEvent {

  public final float touchX;

  public final float touchY;

  public final float progress;

  public final int swipeEdge;

  public final long frameTimeMillis;

  /**
   * Progress comes first in the constructor, while equals, hashCode and toString list touchX and
   * touchY first.
   */
  public NavigationEvent(float progress, float touchX, float touchY, int swipeEdge, long frameTimeMillis) {
    this.swipeEdge = swipeEdge;
    this.progress = progress;
    this.touchX = touchX;
    this.touchY = touchY;
    this.frameTimeMillis = frameTimeMillis;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || NavigationEvent.class != o.getClass()) return false;

    NavigationEvent other = (NavigationEvent) o;

    // Floats are compared with !=, so 0.0f equals -0.0f here while NaN never equals itself.
    if (touchX != other.touchX) return false;
    if (touchY != other.touchY) return false;
    if (progress != other.progress) return false;
    if (swipeEdge != other.swipeEdge) return false;
    return frameTimeMillis == other.frameTimeMillis;
  }

  @Override
  public int hashCode() {
    // Starts from touchX's hash times 31, folds the next three fields in through the shared
    // helpers, and adds frameTimeMillis's hash last.
    int hash = Float.hashCode(touchX) * 31;
    hash = CommandStrings.combineFloat(touchY, hash, 31);
    hash = CommandStrings.combineFloat(progress, hash, 31);
    hash = StringAndStyleUtils.hashMultiply(swipeEdge, hash, 31);
    hash += Long.hashCode(frameTimeMillis);
    return hash;
  }

  @Override
  public String toString() {
    return "NavigationEvent(touchX=" + touchX +
        ", touchY=" + touchY +
        ", progress=" + progress +
        ", swipeEdge=" + swipeEdge +
        ", frameTimeMillis=" + frameTimeMillis + ')';
  }
}
