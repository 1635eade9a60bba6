/*
 * Holds one shared Scheduler2, built once at class initialization from a SingleSubject2.
 */
package unnamed;

public abstract class SchedulerDefaults {
    public static final Scheduler2 defaultScheduler;

    static {
        SingleSubject2 singleSubject2 = new SingleSubject2(1);
        defaultScheduler = new Scheduler2(singleSubject2);
    }
}
