/*
 * Runs one of three database writes on the DatabaseConnection passed to invoke, chosen by kind at
 * construction: kind 0 updates a workspec row's output, kind 1 inserts a WorkSpec through a
 * LocalRecordDao, and any other kind inserts an Entry through an EntryDao. owner and payload must
 * have the types their kind expects, or invoke throws ClassCastException; each branch returns
 * Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DbWriteAction implements Function1 {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public DbWriteAction(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object invoke(Object input) {
        try {
            switch (kind) {
                case 0: {
                    WorkData output = (WorkData) owner;
                    String id = (String) payload;
                    DatabaseConnection connection = (DatabaseConnection) input;
                    // Parameter 1 gets the bytes from Key.toBytes and parameter 2 the row id; an
                    // id that matches no row updates nothing.
                    DatabaseStatement statement = connection.prepare("UPDATE workspec SET output=? WHERE id=?");
                    try {
                        statement.bindBlob(1, Key.toBytes(output));
                        statement.bindText(2, id);
                        statement.step();
                    } finally {
                        // Closing in finally releases the statement even when binding or stepping
                        // throws.
                        statement.close();
                    }
                    return Unit.INSTANCE;
                }

                case 1: {
                    LocalRecordDao dao = (LocalRecordDao) owner;
                    WorkSpec spec = (WorkSpec) payload;
                    DatabaseConnection connection = (DatabaseConnection) input;
                    dao.insertAdapter.insert(connection, spec);
                    return Unit.INSTANCE;
                }

                default: {
                    EntryDao dao = (EntryDao) owner;
                    Entry entry = (Entry) payload;
                    DatabaseConnection connection = (DatabaseConnection) input;
                    dao.insertAdapter.insert(connection, entry);
                    return Unit.INSTANCE;
                }
            }
        } catch (Throwable thrown) {
            // Every failure, checked or not, leaves invoke as the same throwable rather than
            // wrapped; the throw keyword only satisfies Java's flow rules, since sneakyThrow never
            // returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
