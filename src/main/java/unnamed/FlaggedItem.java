/*
 * Abstract base for items that carry a selected flag, an active flag and an arbitrary payload.
 * Static helpers scan or bulk-set those flags across an iterator of items. Subclasses supply
 * update.
 */
package unnamed;

import java.util.Iterator;

public abstract class FlaggedItem 
{
  protected boolean selected = false;
  protected boolean active = false;
  private Object payload;

  /**
   * Returns the first item whose active flag equals flagValue, or null when none does. The
   * iterator is left just past the match. Any element that is not a FlaggedItem throws
   * ClassCastException.
   */
  public static FlaggedItem findByActive(Iterator hlist, boolean flagValue) {
    for(; hlist.hasNext(); ) {
      FlaggedItem h = (FlaggedItem)hlist.next();
      if (h.active == flagValue) return h;
    }
    return null;
  }

  public static void setSelectedAll(Iterator hlist, boolean flagValue) {
    for(; hlist.hasNext(); ) {
      FlaggedItem h = (FlaggedItem)hlist.next();
      h.selected = flagValue;
    }
  }

  public static void setActiveAll(Iterator hlist, boolean flagValue) {
    for(; hlist.hasNext(); ) {
      FlaggedItem h = (FlaggedItem)hlist.next();
      h.active = flagValue;
    }
  }

  /**
   * getPayload and getPayloadObject read the same field, and both setters write it, so either pair
   * can be used interchangeably.
   */
  public final Object getPayload() {
    return this.payload;
  }

  public final Object getPayloadObject() {
    return this.payload;
  }

  public final boolean isSelected() {
    return this.selected;
  }

  public abstract boolean update();

  public final boolean isActive() {
    return this.active;
  }

  public final void setPayload(Object payload) {
    this.payload = payload;
  }

  public final void setPayloadObject(Object payload) {
    this.payload = payload;
  }

  public final void setSelected(boolean selected) {
    this.selected = selected;
  }

  public final void setActive(boolean flagValue) {
    this.active = flagValue;
  }
}
