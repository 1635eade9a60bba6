/*
 * Defers a call to TaskOwner.run as a Kotlin Function0. It captures the action, target, time and
 * layout direction at construction and passes them unchanged when invoked.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RunTask implements Function0 {
    public final TaskOwner owner;
    public final Function0 action;
    public final TaskTarget target;
    public final long time;
    public final LayoutDirection2 layoutDirection;

    public RunTask(TaskOwner taskOwner, Function0 function0, TaskTarget taskTarget, long j, LayoutDirection2 layoutDirection2) {
        this.owner = taskOwner;
        this.action = function0;
        this.target = taskTarget;
        this.time = j;
        this.layoutDirection = layoutDirection2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.owner.run(this.action, this.target, this.time, this.layoutDirection);
        // Unit is returned because Function0 must produce a value and this call has no result of
        // its own.
        return Unit.INSTANCE;
    }
}
