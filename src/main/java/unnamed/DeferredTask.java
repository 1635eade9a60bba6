/*
 * One class plays three callback roles, and owner and source are cast differently in each, so the
 * two objects must match the role the instance is used for. As a TaskRunnable2 it runs event-store
 * work picked by kind. As a CompletableOnSubscribe it forwards to StaticPoiProvider with a
 * ScheduleConfiguration. As a ContinuationHandler it submits a Function0 to an Executor after
 * adding a listener to the target's future.
 */
package unnamed;

import com.solnoria.communication.ScheduleConfiguration;
import com.solnoria.poi.StaticPoiProvider;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredTask implements CompletableOnSubscribe, TaskRunnable2, ContinuationHandler {
    public final int kind;
    public final Object owner;
    public final Object source;

    public DeferredTask(int i, Object obj, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.source = obj2;
    }

    @Override
    public final Object execute() {
        // kind only affects execute: 2 deletes events by id and every other value writes status
        // updates, and execute always returns null.
        switch (this.kind) {
            case 2:
                Iterable iterable = (Iterable) this.source;
                EventDatabase eventDatabase = (EventDatabase) ((Preferences) this.owner).eventStore;
                // An empty id list skips the delete, so no statement is compiled or run.
                if (iterable.iterator().hasNext()) {
                    String sql = "DELETE FROM events WHERE _id in ".concat(EventDatabase.formatIdList(iterable));
                    eventDatabase.getWritableDatabase().compileStatement(sql).execute();
                    break;
                }
                break;
            default:
                // Each entry's String key and Integer value are passed to updateStatus under
                // DropReason.INVALID_PAYLOD, and an empty map writes nothing.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) this.source).entrySet()) {
                    ((EventDatabase) ((Preferences) this.owner).clientHealthStore).updateStatus(((Integer) entry.getValue()).intValue(), DropReason.INVALID_PAYLOD, (String) entry.getKey());
                }
                break;
        }
        return null;
    }

    @Override
    public final void subscribe(CompletableEmitter completableEmitter) {
        StaticPoiProvider.onScheduleActiveSubscribe((StaticPoiProvider) this.owner, (ScheduleConfiguration) this.source, completableEmitter);
    }

    @Override
    public final Object dispatchWhenReady(CancelTarget cancelTarget) {
        Executor executor = (Executor) this.owner;
        Function0 function0 = (Function0) this.source;
        // The same AtomicBoolean goes to both the future listener and the submitted task, linking
        // the two.
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        FutureListener futureListener = new FutureListener(atomicBoolean, 1);
        DirectExecutor directExecutor = DirectExecutor.INSTANCE;
        ResultFuture future = cancelTarget.future;
        // With no future on the target, no listener is added but the task is still submitted.
        if (future != null) {
            // The listener is registered with DirectExecutor.INSTANCE rather than with the task
            // executor.
            future.addListener(futureListener, directExecutor);
        }
        executor.execute(new ExecuteTask(atomicBoolean, 3, cancelTarget, function0));
        return Unit.INSTANCE;
    }
}
