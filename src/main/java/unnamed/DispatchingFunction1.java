/*
 * Implements a single Kotlin Function1 whose behavior is picked by an int kind fixed at
 * construction, and every branch uses the same captured long. invoke casts its parameter to
 * whatever type the chosen branch expects, so passing the wrong type for a kind throws
 * ClassCastException. Most branches forward the long and the cast parameter to a static helper
 * defined elsewhere. The branches written out here build a scaled draw operation, resume a
 * suspended block with the long, store a cursor HandleInfo setting, and run a workspec query that
 * turns every matching row into a WorkSpec.
 */
package unnamed;

import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.solnoria.auto.screen.utils.CarBaseMapScreenManager;
import com.solnoria.braze.BrazeComposablesKt;
import com.solnoria.poi_detector.tiles.TileDao_Impl;
import com.solnoria.speedlimitreporting.SelectLocationScreenKt;

import java.util.ArrayList;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/// One function class for several lambdas capturing a single long; {@code kind} selects the body.
public final class DispatchingFunction1 implements Function1 {
    /**
     * Selects the branch in invoke: values 0 through 10 each pick a case, and any other value
     * falls through to the default branch.
     */
    public final int kind;
    /**
     * The one value shared by all branches; in kind 9 it is bound as the lower bound on
     * last_enqueue_time.
     */
    public final long argument;

    /**
     * The parameters arrive long first and kind second, the reverse of the field order, so
     * swapping the arguments at a call site would still compile with int widening but select the
     * wrong branch.
     */
    public DispatchingFunction1(long j, int i) {
        this.kind = i;
        this.argument = j;
    }

    @Override
    public final Object invoke(Object obj) {
        PatternRef patternRefJ;
        PatternSpec patternSpec;
        DatabaseConnection connection;
        switch (this.kind) {
            case 0:
                DrawContext drawWithCache = (DrawContext) obj;
                // Reinterprets the upper 32 bits of the packed long size as a float and halves it;
                // if those bits encode 200.0 the result is 100.0, and the same half value feeds
                // both the pattern ref and the scale operation.
                float fIntBitsToFloat = Float.intBitsToFloat((int) (drawWithCache.params.getSize() >> 32)) / 2.0f;
                patternRefJ = FlowStateKt.createPatternRef(drawWithCache, fIntBitsToFloat);
                patternSpec = new PatternSpec(this.argument, 5);
                return drawWithCache.onDraw(new ScaleOperation(fIntBitsToFloat, patternRefJ, patternSpec));
            case 1:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.c(this.argument, (SupportSQLiteDatabase) obj);
            case 2:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.g(this.argument, (SupportSQLiteDatabase) obj);
            case 3:
                return BrazeComposablesKt.invokeWithScope(this.argument, (CanvasScope) obj);
            case 4:
                // Runs the block on the boxed argument and resumes its continuation with the
                // outcome; if either the block or the continuation is null nothing runs, and Unit
                // is returned in every case.
                ResumableBlock resumableBlock = (ResumableBlock) obj;
                Function1 function1 = resumableBlock.block;
                if (function1 != null) {
                    Continuation2 continuation2 = resumableBlock.continuation;
                    if (continuation2 != null) {
                        Object result;
                        try {
                            Result.Companion companion = Result.Companion;
                            // A normal return from the block is wrapped as a successful Result.
                            result = Result.constructor_impl(function1.invoke(Long.valueOf(this.argument)));
                        } catch (Throwable th) {
                            Result.Companion companion2 = Result.Companion;
                            // Any Throwable from the block, errors included, becomes a failed
                            // Result instead of propagating, so the continuation is resumed either
                            // way.
                            result = Result.constructor_impl(ResultKt.createFailure(th));
                        }
                        // Resuming happens outside the try, so an exception thrown by resumeWith
                        // itself does reach the caller.
                        continuation2.resumeWith(result);
                    }
                }
                return Unit.INSTANCE;
            case 5:
                return CarBaseMapScreenManager.onLongValue(this.argument, (Long) obj);
            case 6:
                // Writes one HandleInfo under the handleInfo key, built from the Cursor type, the
                // captured long, the Middle anchor and true; any earlier value under that key is
                // replaced as far as set does so.
                SettingsRegistry settings = (SettingsRegistry) obj;
                SettingKey handleKey = HandleInfoKeys.handleInfo;
                HandleType handleType = HandleType.Cursor;
                HandleAnchor anchor = HandleAnchor.Middle;
                settings.set(handleKey, new HandleInfo(handleType, this.argument, anchor, true));
                return Unit.INSTANCE;
            case 7:
                return SelectLocationScreenKt.invokeWithScope(this.argument, (CanvasScope) obj);
            case 8:
                return TileDao_Impl.executeWith(this.argument, (DatabaseConnection) obj);
            case 9:
                connection = (DatabaseConnection) obj;
                // Selects workspec rows enqueued at or after the bound time whose state code is 2,
                // 3 or 5, newest first.
                Statement statementPrepare = connection.prepare("SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC");
                try {
                    // SQLite parameter indexes start at 1, so index 1 is the query's single
                    // placeholder.
                    statementPrepare.bindLong(1, this.argument);
                    // Each column position is resolved by name once before stepping; a column
                    // missing from the result throws here instead of yielding a wrong index later.
                    int columnIndexOrThrow = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "id");
                    int columnIndexOrThrow2 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "state");
                    int columnIndexOrThrow3 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "worker_class_name");
                    int columnIndexOrThrow4 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "input_merger_class_name");
                    int columnIndexOrThrow5 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "input");
                    int columnIndexOrThrow6 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "output");
                    int columnIndexOrThrow7 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "initial_delay");
                    int columnIndexOrThrow8 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "interval_duration");
                    int columnIndexOrThrow9 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "flex_duration");
                    int columnIndexOrThrow10 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "run_attempt_count");
                    int columnIndexOrThrow11 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "backoff_policy");
                    int columnIndexOrThrow12 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "backoff_delay_duration");
                    int columnIndexOrThrow13 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "last_enqueue_time");
                    int columnIndexOrThrow14 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "minimum_retention_duration");
                    int columnIndexOrThrow15 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "schedule_requested_at");
                    int columnIndexOrThrow16 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "run_in_foreground");
                    int columnIndexOrThrow17 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "out_of_quota_policy");
                    int columnIndexOrThrow18 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "period_count");
                    int columnIndexOrThrow19 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "generation");
                    int columnIndexOrThrow20 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "next_schedule_time_override");
                    int columnIndexOrThrow21 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "next_schedule_time_override_generation");
                    int columnIndexOrThrow22 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "stop_reason");
                    int columnIndexOrThrow23 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "trace_tag");
                    int columnIndexOrThrow24 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "backoff_on_system_interruptions");
                    int columnIndexOrThrow25 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "required_network_type");
                    int columnIndexOrThrow26 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "required_network_request");
                    int columnIndexOrThrow27 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "requires_charging");
                    int columnIndexOrThrow28 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "requires_device_idle");
                    int columnIndexOrThrow29 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "requires_battery_not_low");
                    int columnIndexOrThrow30 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "requires_storage_not_low");
                    int columnIndexOrThrow31 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "trigger_content_update_delay");
                    int columnIndexOrThrow32 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "trigger_max_content_delay");
                    int columnIndexOrThrow33 = SQLiteStatementUtil.getColumnIndexOrThrow(statementPrepare, "content_uri_triggers");
                    ArrayList<WorkSpec> arrayList = new ArrayList();
                    // step() advances one row and returns false after the last one, so a query
                    // matching nothing returns an empty list.
                    while (statementPrepare.step()) {
                        String text = statementPrepare.getText(columnIndexOrThrow);
                        // Stored integer codes are narrowed from long to int and then mapped to
                        // enums through StateCodec; the same pattern is used for backoff policy,
                        // out-of-quota policy and network type.
                        WorkState stateF = StateCodec.intToState((int) statementPrepare.getLong(columnIndexOrThrow2));
                        String text2 = statementPrepare.getText(columnIndexOrThrow3);
                        String text3 = statementPrepare.getText(columnIndexOrThrow4);
                        byte[] inputBlob = statementPrepare.getBlob(columnIndexOrThrow5);
                        Bytes emptyBytes = Bytes.EMPTY;
                        Bytes bytesP = BitmapTransformer.fromBytes(inputBlob);
                        Bytes bytesP2 = BitmapTransformer.fromBytes(statementPrepare.getBlob(columnIndexOrThrow6));
                        long j = statementPrepare.getLong(columnIndexOrThrow7);
                        long j2 = statementPrepare.getLong(columnIndexOrThrow8);
                        long j3 = statementPrepare.getLong(columnIndexOrThrow9);
                        int i18 = (int) statementPrepare.getLong(columnIndexOrThrow10);
                        BackoffPolicy backoffPolicyC = StateCodec.intToBackoffPolicy((int) statementPrepare.getLong(columnIndexOrThrow11));
                        long j4 = statementPrepare.getLong(columnIndexOrThrow12);
                        long j5 = statementPrepare.getLong(columnIndexOrThrow13);
                        long j6 = statementPrepare.getLong(columnIndexOrThrow14);
                        long j7 = statementPrepare.getLong(columnIndexOrThrow15);
                        // SQLite has no boolean type, so integer columns are read as long and any
                        // nonzero value means true; both 1 and -1 give true, only 0 gives false.
                        boolean z = ((int) statementPrepare.getLong(columnIndexOrThrow16)) != 0;
                        OutOfQuotaPolicy outOfQuotaPolicyE = StateCodec.intToOutOfQuotaPolicy((int) statementPrepare.getLong(columnIndexOrThrow17));
                        int i27 = (int) statementPrepare.getLong(columnIndexOrThrow18);
                        int i29 = (int) statementPrepare.getLong(columnIndexOrThrow19);
                        long j8 = statementPrepare.getLong(columnIndexOrThrow20);
                        int i32 = (int) statementPrepare.getLong(columnIndexOrThrow21);
                        int i34 = (int) statementPrepare.getLong(columnIndexOrThrow22);
                        // trace_tag may be NULL, so isNull is checked first to keep SQL NULL as
                        // Java null rather than reading it as text.
                        String text4 = statementPrepare.isNull(columnIndexOrThrow23) ? null : statementPrepare.getText(columnIndexOrThrow23);
                        // A NULL backoff_on_system_interruptions stays null through this step and
                        // the next, giving three states: null, false for 0, and true for any other
                        // number.
                        Integer numValueOf = statementPrepare.isNull(columnIndexOrThrow24) ? null : Integer.valueOf((int) statementPrepare.getLong(columnIndexOrThrow24));
                        Boolean boolValueOf = numValueOf == null ? null : Boolean.valueOf(numValueOf.intValue() != 0);
                        NetworkType networkTypeD = StateCodec.intToNetworkType((int) statementPrepare.getLong(columnIndexOrThrow25));
                        RequiredNetworkRequest requiredNetworkRequestK = StateCodec.toNetworkRequest(statementPrepare.getBlob(columnIndexOrThrow26));
                        boolean z2 = ((int) statementPrepare.getLong(columnIndexOrThrow27)) != 0;
                        boolean z3 = ((int) statementPrepare.getLong(columnIndexOrThrow28)) != 0;
                        boolean z4 = ((int) statementPrepare.getLong(columnIndexOrThrow29)) != 0;
                        boolean z5 = ((int) statementPrepare.getLong(columnIndexOrThrow30)) != 0;
                        long j9 = statementPrepare.getLong(columnIndexOrThrow31);
                        long j10 = statementPrepare.getLong(columnIndexOrThrow32);
                        // The network request and the content-URI triggers are decoded from blobs
                        // into a Constraints object, which is the tenth WorkSpec argument, between
                        // flex duration and run attempt count.
                        arrayList.add(new WorkSpec(text, stateF, text2, text3, bytesP, bytesP2, j, j2, j3, new Constraints(requiredNetworkRequestK, networkTypeD, z2, z3, z4, z5, j9, j10, StateCodec.toContentUriTriggers(statementPrepare.getBlob(columnIndexOrThrow33))), i18, backoffPolicyC, j4, j5, j6, j7, z, outOfQuotaPolicyE, i27, i29, j8, i32, i34, text4, boolValueOf));
                    }
                    return arrayList;
                } finally {
                    // Closing in finally runs after the list is built and also when any read
                    // throws, so the statement is closed on every path.
                    statementPrepare.close();
                }
            case 10:
                // Kind 10 and the default branch delegate to static b methods in two different
                // classes, each receiving the long and the parameter cast to that method's type.
                return com.braze.requests.framework.b.b(this.argument, (com.braze.requests.framework.h) obj);
            default:
                return com.braze.requests.framework.g.b(this.argument, (com.braze.requests.framework.b) obj);
        }
    }
}
