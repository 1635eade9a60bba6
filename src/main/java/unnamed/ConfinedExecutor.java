/*
 * Dispatches each runnable by kind: kind 0 wraps it in a DeferredActionRunnable and hands it to
 * the target as an Executor, and any other kind posts it unwrapped to the target's handler.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ConfinedExecutor implements Executor {
   public final int kind;
   public final java.lang.Object target;

    public ConfinedExecutor(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override public final void execute(java.lang.Runnable runnable) {
        int kind = this.kind;
        Object coroutineContext = this.target;
        switch (kind) {
            case 0:{
                ((Executor) coroutineContext).execute(new DeferredActionRunnable(runnable, 15));
                break;
            }
            default:{
                ((HandlerOwner) coroutineContext).handler.post(runnable);
                break;
            }
        }
    }

}
