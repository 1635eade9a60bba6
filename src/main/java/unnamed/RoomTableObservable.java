/*
 * Connects a Room database and a set of table names to both emitter-based subscribe hooks, handing
 * the database, the table names and the emitter to RxRoom for each kind of subscriber.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.rxjava3.RxRoom;

public final class RoomTableObservable implements EventSubscribeHandler, EmitterSubscribeHandler {
    public final RoomDatabase database;
    public final String[] tableNames;

    public RoomTableObservable(RoomDatabase database, String[] tableNames) {
        this.database = database;
        this.tableNames = tableNames;
    }

    @Override
    public void subscribeObserver(ItemEmitter emitter) {
        RxRoom.a(this.database, this.tableNames, emitter);
    }

    @Override
    public void subscribeSingleObserver(EventEmitter emitter) {
        RxRoom.b(this.database, this.tableNames, emitter);
    }
}
