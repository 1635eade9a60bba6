/*
 * Exposes one static AutofillNode that wraps a SchedulerFactory over DefaultSchedulerPolicy.
 */
package unnamed;

public abstract class SchedulerProvider {

    public static final AutofillNode scheduler = new AutofillNode(
            new SchedulerFactory(1, DefaultSchedulerPolicy.INSTANCE),
            5
    );
}
