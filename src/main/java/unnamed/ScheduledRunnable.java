/*
 * Binds an Action3 to a time held by TimedRunnable; run delegates to the action, and toString
 * appends the action to the parent's text.
 */
package unnamed;

public final class ScheduledRunnable extends TimedRunnable {
    public final Action3 task;

    public ScheduledRunnable(long time, Action3 task) {
        super(time);
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.run();
    }

    @Override
    public final String toString() {
        return super.toString() + this.task;
    }
}
