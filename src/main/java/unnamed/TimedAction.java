/*
 * Adds an enabled flag, a timeoutMillis value and start/stop hooks.
 */
package unnamed;

public abstract class TimedAction extends CarouselStrategy {
    public boolean enabled;
    public long timeoutMillis;

    public abstract void onStart();

    public abstract void onStop();
}
