/*
 * Runs each lookup, update and delete against the Room database through DBUtil.performBlocking.
 * Each call builds a fresh query or statement object that carries the key and a numeric selector.
 * Reads pass read-only true and in-transaction false, while writes pass false and true. Every
 * method null-checks its arguments with getClass before building the statement.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

public final class LocalRecordDao {
    public final RoomDatabase database;
    public final ConverterHolder cache;

    public LocalRecordDao(RoomDatabase roomDatabase) {
        database = roomDatabase;
        cache = new ConverterHolder(5);
        new DaoSetup(1);
    }

    public final WorkState findRecord(String key) {
        key.getClass();
        // Both finders use StringQuery and differ only in the number passed with the key: 16 here
        // and 15 in findRecordByLabel.
        StringQuery query = new StringQuery(key, 16);
        return (WorkState) DBUtil.performBlocking(database, true, false, query);
    }

    public final RecordDetails findRecordByLabel(String label) {
        label.getClass();
        StringQuery query = new StringQuery(label, 15);
        return (RecordDetails) DBUtil.performBlocking(database, true, false, query);
    }

    public final void updateTimestampFor(final long n, String key) {
        key.getClass();
        // updateTimestampFor and deleteBeforeTime share KeyedTimeStatement and differ only in the
        // first argument, 0 here and 1 there.
        final KeyedTimeStatement statement = new KeyedTimeStatement(0, n, key);
        ((Number) DBUtil.performBlocking(database, false, true, statement)).intValue();
    }

    public final void deleteByCategory(
            final int n,
            final String str) {
        str.getClass();
        // deleteByCategory uses the three-argument IntKeyStatement constructor with the string
        // first, while deleteByKind uses the two-argument one with the int first.
        final IntKeyStatement statement = new IntKeyStatement(str, n, 1);
        DBUtil.performBlocking(database, false, true, statement);
    }

    public final void deleteBeforeTime(final long n, String key) {
        key.getClass();
        final KeyedTimeStatement statement = new KeyedTimeStatement(1, n, key);
        DBUtil.performBlocking(database, false, true, statement);
    }

    public final void updateRecordLabel(final WorkState state, final String s) {
        state.getClass();
        s.getClass();
        // Both the state and the new label go into an ActionLambda with selector 29, which runs
        // inside the write transaction.
        final ActionLambda actionLambda = new ActionLambda(29, state, s);
        ((Number) DBUtil.performBlocking(database, false, true, actionLambda)).intValue();
    }

    public final void deleteByKind(
            final int n,
            final String str) {
        str.getClass();
        final IntKeyStatement statement = new IntKeyStatement(n, str);
        DBUtil.performBlocking(database, false, true, statement);
    }
}
