/*
 * Pairs a fixed position with a flag that starts false and may change.
 */
package unnamed;

public final class IndexedFlag {
  public final int position;
  public boolean enabled;

  public IndexedFlag(int position) {
    this.position = position;
  }
}
