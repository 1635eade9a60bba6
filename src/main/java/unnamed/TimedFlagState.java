/*
 * Immutable FlagState carrying a duration and an enabled flag, both set at construction.
 */
package unnamed;

public final class TimedFlagState extends FlagState {
  public final long duration;
  public final boolean enabled;

  public TimedFlagState(long duration, boolean enabled) {
    this.duration = duration;
    this.enabled = enabled;
  }
}
