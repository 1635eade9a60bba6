/*
 * A BaseSlot subclass that adds one mutable long value, which starts at zero.
 */
package unnamed;

public final class CounterSlot extends BaseSlot {
  public long value;

  public CounterSlot(int i) {
    super(i);
  }
}
