/*
 * One object implements ten callback interfaces. Each callback casts target to the type it expects
 * and forwards the call, so calling an instance through an interface its target does not match
 * fails with ClassCastException. kind is read only by execute: 5 selects the log-state reset, and
 * any other value selects the scan that reschedules transport contexts. execute,
 * create(Configuration) and onApplyInsets do real work; the rest are one-line forwards.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import android.view.View;

import androidx.car.app.model.ItemList;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;
import com.mapbox.maps.extension.compose.style.terrain.TerrainStateApplier;
import com.solnoria.auto.settings.SpeedLimitedRoadSettings;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal._UtilJvmKt;

public final class ListenerAdapter implements
        ItemList.OnSelectedListener, SupportSQLiteOpenHelper.Factory,
        Continuation, SeiConsumer, OnCompleteListener, InsetsListener,
        Expected.Action, CriticalSection, ValueConsumer, EventListener.Factory

{
    /**
     * Chooses the branch in execute; no other method reads it.
     */
    public final int kind;
    public final Object target;

    public ListenerAdapter(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object object) {
        ((com.google.common.collect.p2.a)target).j((ListElement) object);
    }

    @Override
    public void consume(long timeUs, ParsableByteArray buffer) {
        // Hands each SEI payload, with its timestamp, to the output list of the SeiReader target.
        CeaUtil.consume(timeUs, buffer, ((SeiReader) this.target).outputs);
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // target must be a Context. Only name and callback are copied from the incoming
        // configuration; the helper is always put in the no-backup directory and allowed to lose
        // data on recovery.
        Context context = (Context) target;
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(
                context);
        builder.name(configuration.name)
                .callback(configuration.callback)
                .noBackupDirectory(true)
                .allowDataLossOnRecovery(true);
        return (new FrameworkSQLiteOpenHelperFactory()).create(builder.build());
    }

    @Override
    public Object execute() {
        switch (this.kind){
            case 5:
                {
                    // For kind 5, target is a TaskPayload whose eventStore must be an
                    // EventDatabase.
                    EventDatabase eventDatabase = (EventDatabase) (
                            (TaskPayload)this.target).eventStore;

                    SQLiteDatabase sqLiteDatabase = eventDatabase.getDatabase();

                    // Both statements share one transaction: if either throws, endTransaction runs
                    // without setTransactionSuccessful, and neither change is kept.
                    sqLiteDatabase.beginTransaction();
                    try {
                        sqLiteDatabase.compileStatement("DELETE FROM log_event_dropped").execute();
                        sqLiteDatabase.compileStatement(
                                "UPDATE global_log_event_state SET last_metrics_upload_ms="
                                        + eventDatabase.clock.getTime()).execute();
                        sqLiteDatabase.setTransactionSuccessful();
                    } finally {
                        sqLiteDatabase.endTransaction();
                    }
                    return null;
                }
        }

        SchedulerInitializer initializer = (SchedulerInitializer) this.target;
        EventDatabase eventDatabase = (EventDatabase)initializer.store;
        SQLiteDatabase db = eventDatabase.getDatabase();
        db.beginTransaction();
        ArrayList arrayList;
        try {
            // The join keeps only contexts that have at least one event, and distinct removes the
            // repeats that one row per event would cause. Column 0 is selected but never read.
            Cursor cursorRead = db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
            try {
                arrayList = new ArrayList();
                while (cursorRead.moveToNext()) {
                    Allocator builder = TransportContext.builder();
                    String string = cursorRead.getString(1);
                    builder.setBackendName(string);
                    int i = cursorRead.getInt(2);
                    builder.priority = PriorityMapping.valueOf(i);
                    String string2 = cursorRead.getString(3);
                    // Extras are stored as Base64 text and decoded with flag 0, Base64.DEFAULT; a
                    // SQL null stays null.
                    builder.extras = string2 == null ? null : Base64.decode(string2, 0);
                    arrayList.add(builder.build());
                }
            } finally {
                // The cursor is closed before the transaction ends, even when building a context
                // throws.
                cursorRead.close();
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }

        // Scheduling starts only after the transaction has ended, so no transaction is open while
        // each context is scheduled; with no matching rows, nothing is scheduled.
        FontResultCache fontResultCache = (FontResultCache)initializer.scheduler;
        for (Object item : arrayList)
        {
            TransportContext transportContext = (TransportContext)item;
            fontResultCache.schedule(transportContext, 1, false);
        }
        return null;
    }

    @Override
    public void onComplete(Task task) {
        com.braze.managers.l0.a((com.braze.managers.l0)this.target, task);
    }

    @Override
    public void onSelected(int i) {
        SpeedLimitedRoadSettings.onItemSelected((SpeedLimitedRoadSettings)this.target, i);
    }

    @Override
    public WindowInsetsCompat onApplyInsets(View v, WindowInsetsCompat insets) {

        final ControllerHost host =
                (ControllerHost) target;
        ArrayList<ItemLayoutController> elements = host.elements;
        WindowInsetsImpl impl = insets.impl;
        // On each side the larger of the two inset types wins, e.g. bottoms of 48 and 0 give 48.
        // Margin uses the insets visible now, and padding uses insets that ignore visibility.
        Insets margin = Insets.max(impl.getInsets(519), impl.getInsets(64));
        Insets padding = Insets.max(impl.getInsetsIgnoringVisibility(519), impl.getInsetsIgnoringVisibility(64));
        // If both values are unchanged, the relayout is skipped. Otherwise the host and each
        // controller get the new pair and apply layout again, walking the list from its end.
        if (!margin.equals(host.margin) ||
                !padding.equals(host.padding)) {
            host.margin = margin;
            host.padding = padding;
            for (int i = elements.size() - 1; i >= 0; i--) {
                ItemLayoutController element = elements.get(i);
                element.margin = margin;
                element.padding = padding;
                element.applyLayout();
            }
        }
        // The insets are returned as they were received, not consumed.
        return insets;
    }

    @Override
    public void run(Object value) {
        TerrainStateApplier.b((TerrainStateApplier)this.target, (None)value);
    }

    @Override
    public Object then(Task task) {
        return Utils.a((CountDownLatch)this.target, task);
    }

    @Override
    public EventListener create(Call call) {
        return _UtilJvmKt.b((EventListener) this.target, call);
    }
}
