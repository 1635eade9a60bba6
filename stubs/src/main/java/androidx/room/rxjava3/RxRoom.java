// Stand-in for room-rxjava3's RxRoom (not served): the two subscribe bodies its callers hand on to. Each
// emits a signal at once and again whenever Room invalidates one of the tables, until the subscriber goes.
package androidx.room.rxjava3;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import io.reactivex.rxjava3.core.Emitter;
import io.reactivex.rxjava3.core.FlowableEmitter;
import io.reactivex.rxjava3.core.ObservableEmitter;
import java.util.Set;

public final class RxRoom {
    /** The item each invalidation emits. */
    public static final Object NOTHING = new Object();

    private RxRoom() {
    }

    public static void a(RoomDatabase database, String[] tableNames, Emitter<Object> emitter) {
        observe(database, tableNames, emitter);
    }

    public static void b(RoomDatabase database, String[] tableNames, Emitter<Object> emitter) {
        observe(database, tableNames, emitter);
    }

    private static void observe(RoomDatabase database, String[] tableNames, Emitter<Object> emitter) {
        InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
            @Override
            public void onInvalidated(@NonNull Set<String> tables) {
                if (!isCancelled(emitter)) emitter.onNext(NOTHING);
            }
        };
        if (isCancelled(emitter)) return;
        database.getInvalidationTracker().addObserver(observer);
        Runnable remove = () -> database.getInvalidationTracker().removeObserver(observer);
        if (emitter instanceof FlowableEmitter) ((FlowableEmitter<Object>) emitter).setCancellable(remove::run);
        else if (emitter instanceof ObservableEmitter) ((ObservableEmitter<Object>) emitter).setCancellable(remove::run);
        emitter.onNext(NOTHING);
    }

    private static boolean isCancelled(Emitter<Object> emitter) {
        if (emitter instanceof FlowableEmitter) return ((FlowableEmitter<Object>) emitter).isCancelled();
        if (emitter instanceof ObservableEmitter) return ((ObservableEmitter<Object>) emitter).isDisposed();
        return false;
    }
}
