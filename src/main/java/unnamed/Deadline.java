/*
 * Holds a nanoTime-based deadline or an infinite flag; remaining time is Long.MAX_VALUE when
 * infinite and is never negative otherwise.
 */
package unnamed;

public final class Deadline {
  public static final Deadline UNSET;
  public boolean infinite;
  public long deadlineNanos;

  static {
    Deadline deadline = new Deadline();
    deadline.deadlineNanos = Long.MIN_VALUE + 1;
    deadline.infinite = false;
    UNSET = deadline;
  }

  public long getRemainingNanos() {
    return infinite ? Long.MAX_VALUE : Math.max(0L, deadlineNanos - System.nanoTime());
  }
}
