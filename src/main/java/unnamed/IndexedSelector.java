/*
 * Selector subclass that only forwards its parent and index to Selector.
 */
package unnamed;

public final class IndexedSelector extends Selector {
  public IndexedSelector(Owner parent, int index) {
    super(parent, index);
  }
}
