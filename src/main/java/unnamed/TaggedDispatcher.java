/*
 * Shared callback object that implements many unrelated listener interfaces and routes each one to
 * a static helper. Every instance stores a selector and two captured objects, receiver and extra.
 * Each interface method casts those two objects to the types that callback needs and forwards them
 * with the callback's own arguments. Methods serving more than one use switch on selector, and any
 * value not named in a case takes the default branch. An instance is valid only for the interface,
 * selector and object types it was built with; a mismatch fails with ClassCastException when the
 * callback fires.
 */
package unnamed;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.car.app.AppManager;
import androidx.car.app.CarAppPermissionActivity;
import androidx.car.app.HostCall;
import androidx.car.app.IAppHost;
import androidx.car.app.IOnRequestPermissionsListener;
import androidx.car.app.SurfaceCallback;
import androidx.car.app.model.Toggle;
import androidx.credentials.playservices.CredentialProviderPlayServicesImpl;

import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.mapbox.common.location.BaseDeviceLocationProvider;
import com.mapbox.common.location.GetLocationCallback;
import com.mapbox.common.location.GoogleDeviceLocationProvider;
import com.mapbox.maps.MapLoaded;
import com.mapbox.maps.MapLoadedCallback;
import com.mapbox.maps.MapSurface;
import com.solnoria.authentication.PeripheralToBackendAuthenticationMessage;
import com.solnoria.auto.map.BlackScreenDetector;
import com.solnoria.auto.settings.AlarmSettingsScreen;
import com.solnoria.bluetooth.SolnoriaManager;
import com.solnoria.bluetooth.SolnoriaManager$createSolnoriaPeripheralConnectionObserver$1;
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral;
import com.solnoria.bluetooth.solnoria_peripherals.common.services.connection.characteristics.ClientAuthCharacteristic;
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperation;
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperationQueue;
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.SolnoriaEvija;
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.services.rad.characteristics.ConfigurationCharacteristic;
import com.solnoria.geospatial.types.poi.PoiType;
import com.solnoria.login.LoginManager;
import com.solnoria.login.service.TokenRequestResponseEntity;
import com.solnoria.map.MapboxMapController;
import com.solnoria.ui.main.ActivityMain;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;

public final class TaggedDispatcher implements InsetsListener, Toggle.OnCheckedChangeListener, HostCall, MapLoadedCallback, ValueConsumer, ResultCallback5, Continuation, OnFailureListener, ListenerEvent, ListenerIterationEvent, OnCompleteListener, ContinuationHandler, ObserverInterface, ChannelStarter, KeyIndexer, FutureCallable, BooleanSupplier, CompletionSubscriber, DatabaseFunction, GattOperation.GattOperationCallback, ProducerInterface {
    /**
     * Chooses the branch in the methods that switch; methods with a single use ignore it.
     */
    public final int selector;
    /**
     * First captured object, usually the owner the helper acts on; its type depends on which
     * interface is invoked.
     */
    public final Object receiver;
    /**
     * Second captured object, usually the extra argument the helper needs; like receiver, it is
     * cast at call time.
     */
    public final Object extra;

    public TaggedDispatcher(int selector, Object receiver, Object extra) {
        this.selector = selector;
        this.receiver = receiver;
        this.extra = extra;
    }

    /**
     * Scores a decoder for a format: 1 when usable, 0 otherwise, so the caller can count or rank
     * decoders.
     */
    @Override
    public int indexOf(Object o) {
        Context ctx = (Context) receiver;
        androidx.media3.common.b format = (androidx.media3.common.b) extra;
        DecoderInfo decoderInfo = (DecoderInfo) o;
        String mime = decoderInfo.mimeType;
        // A decoder whose mimeType matches neither compared value scores 0 without running the
        // support checks.
        if (!mime.equals(format.n) && !mime.equals(CodecLookup.alternativeMimeType(format))) {
            return 0;
        }
        boolean supported = decoderInfo.isFormatSupported(ctx, format, false);
        // Both checks must pass: format support (the third argument is passed as false) and
        // compatibility.
        return (supported && decoderInfo.isFormatCompatible(format)) ? 1 : 0;
    }

    /**
     * Returns whether the sampling loop is done, advancing the shared TimeWindow by one step per
     * call until it is.
     */
    @Override
    public boolean getAsBoolean() {
        SampleLoader loader = (SampleLoader) receiver;
        TimeWindow scratch = (TimeWindow) extra;
        // Once finished is true it stays true, and later calls return immediately without updating
        // or moving the window.
        if (!loader.finished) {
            loader.update();
            long now = TimeWindow.advance(loader.origin, scratch.position);
            scratch.position = now;
            // The test uses the new position plus the window offset; for example, at position 40
            // with offset 5, canContinue sees 45, and false from it ends sampling.
            loader.finished = !loader.canContinue(loader.limit, now + scratch.offset);
        }
        return loader.finished;
    }

    /**
     * Sends a format-changed event to the listener, tagged with the window index and period id
     * captured in the dispatcher.
     */
    @Override
    public void accept(Object obj) {
        EventDispatcher sender = (EventDispatcher) receiver;
        LoadedMediaInfo mediaInfo = (LoadedMediaInfo) extra;
        ((MediaEventListener) obj).onFormatChanged(sender.windowIndex, sender.periodId, mediaInfo);
    }

    /**
     * Database function with two uses: selector 23 runs a cleanup statement and purges
     * over-retried events, and any other selector loads a batch of events with their metadata.
     */
    @Override
    public Object apply(Object obj) {
        int selection = selector;
        Object captured = extra;
        EventDatabase db = (EventDatabase) receiver;
        switch (selection) {
            // Purge path: extra holds SQL that is executed first, and obj is the open database.
            case 23:
                String sql = (String) captured;
                SQLiteDatabase dbRef = (SQLiteDatabase) obj;
                db.getClass();
                dbRef.compileStatement(sql).execute();
                // Dropped rows are counted per transport before deleting, because once the DELETE
                // runs the counts can no longer be read.
                Cursor stats = dbRef.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", null);
                try {
                    while (stats.moveToNext()) {
                        int rows = stats.getInt(0);
                        String backend = stats.getString(1);
                        // Each group is reported once; for example, 3 rows for one transport with
                        // 16 or more attempts give recordDropped(3, MAX_RETRIES_REACHED, that
                        // transport).
                        db.recordDropped(rows, EventDropReason.MAX_RETRIES_REACHED, backend);
                    }
                } finally {
                    stats.close();
                }
                // Uses the same 16-attempt threshold as the count query, so exactly the rows
                // reported as dropped are removed.
                dbRef.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                return null;
            // Load path: extra is the EventContext whose priority is tried first, and the result
            // is the list of loaded events.
            default:
                EventContext context = (EventContext) captured;
                SQLiteDatabase dbRef2 = (SQLiteDatabase) obj;
                StoreConfig conf = db.config;
                int limit = conf.loadBatchSize;
                // The first load may fill the whole batch; the loop below only tops it up from the
                // other priorities.
                ArrayList events = db.loadEvents(dbRef2, context, limit);
                PriorityLevel[] priorities = PriorityLevel.values();
                int count = priorities.length;
                // Other priorities are tried in enum order, skipping the context's own. For
                // example, with a batch size of 100 and 70 events loaded first, the next priority
                // is asked for at most 30.
                for (int i = 0; i < count; i++) {
                    PriorityLevel pc = priorities[i];
                    if (pc == context.priority) continue;
                    int remaining = conf.loadBatchSize - events.size();
                    // Stops as soon as the batch is full, so later priorities are not queried.
                    if (remaining <= 0) break;
                    events.addAll(db.loadEvents(dbRef2, context.withPriority(pc), remaining));
                }
                HashMap hashMap = new HashMap();
                // Builds an IN list of the loaded ids, comma-separated with no trailing comma,
                // such as event_id IN (4,7,9).
                StringBuilder ids = new StringBuilder("event_id IN (");
                for (int i2 = 0; i2 < events.size(); i2++) {
                    ids.append(((StoredEvent) events.get(i2)).id);
                    if (i2 < events.size() - 1) ids.append(',');
                }
                ids.append(')');
                // One query fetches metadata for every loaded event, rather than one query per
                // event.
                Cursor cursor = dbRef2.query("event_metadata", new String[]{"event_id", "name", "value"}, ids.toString(), null, null, null, null);
                try {
                    while (cursor.moveToNext()) {
                        long eid = cursor.getLong(0);
                        // Rows are grouped into a set per event id, so each event gathers all of
                        // its name/value pairs before any rebuild.
                        Set set = (Set) hashMap.get(eid);
                        if (set == null) {
                            set = new HashSet();
                            hashMap.put(eid, set);
                        }
                        set.add(new MetadataEntry(cursor.getString(1), cursor.getString(2)));
                    }
                } finally {
                    cursor.close();
                }
                // A list iterator lets each event be replaced in place, which keeps the batch
                // order from the loads above.
                ListIterator it = events.listIterator();
                while (it.hasNext()) {
                    StoredEvent oldEvent = (StoredEvent) it.next();
                    long id = oldEvent.id;
                    // Events without metadata are left as loaded; the others are rebuilt with
                    // every pair added and keep their id and context.
                    if (!hashMap.containsKey(id)) continue;
                    EventBuilder newBuilder = oldEvent.event.toBuilder();
                    for (MetadataEntry md : (Set<MetadataEntry>) hashMap.get(id)) {
                        newBuilder.addMetadata(md.name, md.value);
                    }
                    EventContext eventContext = oldEvent.context;
                    EventRecord payload = newBuilder.build();
                    it.set(new StoredEvent(id, eventContext, payload));
                }
                return events;
        }
    }

    /**
     * Runs a completable block as a coroutine and ties its lifetime to the emitter.
     */
    @Override
    public void subscribe(CompletionEmitter emitter) {
        CoroutineContext context = (CoroutineContext) receiver;
        CompletableBlock block = (CompletableBlock) extra;
        // The captured context is combined with the shared dispatcher, so the block runs on that
        // dispatcher with the caller's context elements.
        CoroutineContext co = DispatcherHolder.dispatcher.plus(context);
        DefaultScope owner = DefaultScope.instance;
        StartMode mode = StartMode.ATOMIC;
        CoroutineTask worker = new CoroutineTask(block, emitter, null, 10);
        ChannelJob job = CoroutineLauncher.launch(owner, co, mode, worker);
        // Registering the job as the emitter's cancellable means disposing the subscription
        // cancels the launched coroutine.
        emitter.setCancellable(new CancelHandle(job));
    }

    /**
     * Forwards the login request to the connection observer's static launcher, together with the
     * manager it was created for.
     */
    @Override
    public void onChanged(LoginRequest request) {
        SolnoriaManager$createSolnoriaPeripheralConnectionObserver$1 observer = (SolnoriaManager$createSolnoriaPeripheralConnectionObserver$1) receiver;
        SolnoriaManager mgr = (SolnoriaManager) extra;
        SolnoriaManager$createSolnoriaPeripheralConnectionObserver$1.launchSubscriptionOptionFetch(observer, mgr, request);
    }

    /**
     * Submits the captured Callable to the FutureExecutor and returns the resulting future
     * directly.
     */
    @Override
    public CancellableFuture call() {
        return ((FutureExecutor) receiver).submit((Callable) extra);
    }

    /**
     * Runs after the listeners for one event batch have been iterated, and passes the batch flags
     * on to the metrics listener.
     */
    @Override
    public void onIterationFinished(Object obj, SparseBoolArrayWrapper flags) {
        SessionController controller = (SessionController) receiver;
        EventPayload payload = (EventPayload) extra;
        PlaybackListener listener = (PlaybackListener) obj;
        // Pairs the iteration flags with the controller's event flags, so the listener receives
        // both in one holder.
        ResourceHolder holder = new ResourceHolder(flags, controller.eventFlags);
        ((MetricsListener) listener).onEvents(payload, holder);
    }

    /**
     * Forwards the host object to a static AppManager helper together with the captured manager
     * and surface callback.
     */
    @Override
    public Object dispatch(Object obj) {
        return AppManager.c((AppManager) receiver, (SurfaceCallback) extra, (IAppHost) obj);
    }

    /**
     * Turns a failed BLE connection request into an error on the request, choosing the exception
     * type from the status.
     */
    @Override
    public void onRequestFailed(BluetoothDevice device, int status) {
        BleConnection session = (BleConnection) receiver;
        ConnectionRequest request = (ConnectionRequest) extra;
        // Status -5 gives PairingException, and the other listed statuses give
        // ConnectionFailedException; -9 and 5 are also logged first, with messages naming the
        // likely cause.
        switch (status) {
            case -100:
                request.onError(new ConnectionFailedException());
                return;
            case -9:
                session.log(6, "Android device failed to reply to PHY request, disable PHY LE 2M on the peripheral.");
                request.onError(new ConnectionFailedException());
                return;
            case -7:
                request.onError(new ConnectionFailedException());
                return;
            case -5:
                request.onError(new PairingException());
                return;
            case -4:
                /* fall through */
            case -2:
                /* fall through */
            case -1:
                request.onError(new ConnectionFailedException());
                return;
            case 5:
                session.log(6, "Unable to resume encryption, pairing removed from peer");
                request.onError(new ConnectionFailedException());
                return;
        }
        // Any status not listed, for example 8, reaches here and gets a BleException whose message
        // is that status's description.
        request.onError(new BleException(GattStatus.describe(status)));
    }

    /**
     * Starts the deferred call on the executor and links cancellation of the target future to it.
     */
    @Override
    public Object resolve(CancelTarget target) {
        Executor executor = (Executor) receiver;
        DeferredCall call = (DeferredCall) extra;
        // A single flag is shared by the listener and the runnable, which is how cancellation of
        // the future reaches the call.
        AtomicBoolean cancelled = new AtomicBoolean(false);
        FutureListener listener = new FutureListener(cancelled, 0);
        InlineExecutor inline = InlineExecutor.INSTANCE;
        CancellableFuture future = target.future;
        if (future != null) {
            // With no future on the target, no listener is added, and the flag can then only
            // change through the runnable.
            future.addListener(listener, inline);
        }
        // The call runs asynchronously, so resolve returns before it has started or finished.
        executor.execute(new TaggedRunnable(cancelled, 19, target, call));
        // The return value is a fixed string, not the call's result.
        return "setForegroundAsync";
    }

    /**
     * Forwards the channel to LoginManager so authorization results for the captured token
     * response are emitted into it.
     */
    @Override
    public void start(EmissionChannel channel) {
        LoginManager.subscribeAuthorization((LoginManager) receiver, (TokenRequestResponseEntity) extra, channel);
    }

    /**
     * Records a format change as pending for the metrics listener, keyed by the session of the
     * current period.
     */
    @Override
    public void invoke(Object obj) {
        PlaybackEventTime client = (PlaybackEventTime) receiver;
        LoadedMediaInfo mediaInfo = (LoadedMediaInfo) extra;
        MetricsListener listener = (MetricsListener) ((PlaybackListener) obj);
        listener.getClass();
        PeriodId windowPeriodId = client.periodId;
        // Without a period id no session can be found, so the format is dropped.
        if (windowPeriodId == null) return;
        androidx.media3.common.b newFormat = mediaInfo.format;
        newFormat.getClass();
        SessionTracker sessions = listener.sessionTracker;
        PlaybackTimeline timeline = client.timeline;
        windowPeriodId.getClass();
        // The session id comes from the client's timeline and period, so formats from different
        // periods are kept apart.
        String sessionId = sessions.getSessionId(timeline, windowPeriodId);
        TaggedValue formatCall = new TaggedValue(23, newFormat, sessionId);
        // Only track types 0 to 3 store the value; any other type leaves all three pending fields
        // untouched.
        switch (mediaInfo.trackType) {
            case 0:
                listener.pendingVideoFormat = formatCall;
                return;
            case 1:
                listener.pendingAudioFormat = formatCall;
                return;
            case 2:
                break;
            case 3:
                listener.pendingTextFormat = formatCall;
                return;
            default:
                return;
        }
        listener.pendingVideoFormat = formatCall;
    }

    /**
     * Turns the toggle state into an add or remove of the captured POI type on the alarm settings
     * screen.
     */
    @Override
    public void onCheckedChange(boolean checked) {
        AlarmSettingsScreen.togglePoiType((AlarmSettingsScreen) receiver, (PoiType) extra, checked);
    }

    /**
     * Task completion callback with two uses: selector 13 goes to the intent service helper, and
     * any other value to the location provider helper.
     */
    @Override
    public void onComplete(AsyncResult task) {
        int choice = selector;
        Object owner = receiver;
        Object argument = extra;
        switch (choice) {
            case 13:
                EnhancedIntentService.c((EnhancedIntentService) owner, (Intent) argument, task);
                return;
            default:
                GoogleDeviceLocationProvider.h((BaseDeviceLocationProvider.LocationCancelable) owner, (GetLocationCallback) argument, task);
                return;
        }
    }

    /**
     * Maps a sign-in failure to a credential error and reports it on the fragment's executor
     * unless the request was cancelled.
     */
    @Override
    public void onFailure(Exception error) {
        ChooserHost fragment = (ChooserHost) receiver;
        CancellationSignal cancellationSignal = (CancellationSignal) extra;
        error.getClass();
        // The default tag is kept for every failure except a ResultException whose status code is
        // in the interrupted set.
        String tag = "GET_NO_CREDENTIALS";
        if (error instanceof ResultException && CredentialErrorCodes.interruptedCodes.contains(((ResultException) error).statusCode())) {
            tag = "GET_INTERRUPTED";
        }
        String message = Messages.appendMessage(error, new StringBuilder("During begin sign in, failure response from one tap: "));
        // The switch on hash codes is confirmed by equals in each branch, so a hash collision
        // cannot select the wrong error.
        int idx = tag.hashCode();
        CredentialError mapped = null;
        if (idx != -1567968963) {
            if (idx != -154594663) {
                if (idx == 1996705159 && tag.equals("GET_NO_CREDENTIALS")) {
                    mapped = new MissingCredentialError(message);
                }
            } else if (tag.equals("GET_INTERRUPTED")) {
                mapped = new ChooserError(1, message);
            }
        } else if (tag.equals("GET_CANCELED_TAG")) {
            mapped = new CancelledCredentialError(message);
        }
        // Any tag with no matching branch falls back to ChooserError type 3 with the same message.
        if (mapped == null) {
            mapped = new ChooserError(3, message);
        }
        CredentialProviderPlayServicesImpl.Companion.getClass();
        // A cancelled request gets no callback at all, so the caller hears nothing after
        // cancelling.
        if (CancellationUtil.isCancelled(cancellationSignal)) return;
        fragment.getExecutor().execute(new ErrorDispatchTask(fragment, mapped, 0));
        Unit unit = Unit.INSTANCE;
    }

    /**
     * GATT completion callback: selectors 25 to 27 go to the Evija peripheral steps, and any other
     * value queues the app authentication action.
     */
    @Override
    public void onGattOperationComplete() throws InterruptedException {
        int kind = selector;
        Object target = receiver;
        Object argument = extra;
        switch (kind) {
            case 25:
                SolnoriaEvija.runCallback((SolnoriaEvija) target, (Function0) argument);
                return;
            case 26:
                SolnoriaEvija.onButtonConfigurationWritten((SolnoriaEvija) target, (ConfigurationCharacteristic.ButtonConfiguration) argument);
                return;
            case 27:
                SolnoriaEvija.onAuthenticationMessageWritten((SolnoriaEvija) target, (PeripheralToBackendAuthenticationMessage) argument);
                return;
            default:
                SolnoriaPeripheral.queueAppAuthenticationAction((GattOperationQueue) target, (ClientAuthCharacteristic) argument);
                return;
        }
    }

    /**
     * Insets callback: selector 0 applies toolbar insets in the main activity, and any other value
     * hands the view and insets to the in-app message wrapper helper.
     */
    @Override
    public InsetsSnapshot onApplyInsets(View v, InsetsSnapshot insets) {
        int idx = selector;
        Object holder = receiver;
        Object argument = extra;
        switch (idx) {
            case 0:
                return ActivityMain.applyToolbarInsets(
                        (Toolbar) holder,
                        (ActivityMain) argument,
                        v,
                        insets
                );
            default:
                DefaultInAppMessageViewWrapper messageHolder = (DefaultInAppMessageViewWrapper) holder;
                View messageContainer = (View) argument;
                return DefaultInAppMessageViewWrapper.m(
                        messageHolder,
                        messageContainer,
                        v,
                        insets
                );
        }
    }

    /**
     * Map-loaded callback: selector 3 goes to the black-screen detector with its surface, and any
     * other value to the map controller with its callback.
     */
    @Override
    public void run(MapLoaded event) {
        int choice = selector;
        Object primary = receiver;
        Object other = extra;
        switch (choice) {
            case 3:
                BlackScreenDetector.onMapLoaded(
                        (BlackScreenDetector) primary,
                        (MapSurface) other,
                        event
                );
                return;
            default:
                MapboxMapController.onMapLoaded(
                        (MapboxMapController) primary,
                        (Function0) other,
                        event
                );
        }
    }

    /**
     * Task continuation: selectors 6 and 7 call ConfigFetchHandler helpers, with a Date or a
     * HashMap as the extra argument, and any other value calls the realtime client helper, with a
     * task as the extra argument.
     */
    @Override
    public Object then(AsyncResult task) {
        int sel = selector;
        Object owner = receiver;
        Object param = extra;
        switch (sel) {
            case 6:
                return ConfigFetchHandler.c(
                        (ConfigFetchHandler) owner,
                        (Date) param,
                        task
                );
            case 7:
                return ConfigFetchHandler.d(
                        (ConfigFetchHandler) owner,
                        (HashMap) param,
                        task
                );
        }
        return ConfigRealtimeHttpClient.a(
                (ConfigRealtimeHttpClient) owner,
                (AsyncResult) param,
                task
        );
    }

    /**
     * Casts the result to a Map and hands it to the activity's static helper along with the
     * permission listener.
     */
    @Override
    public void onResult(Object o) {
        CarAppPermissionActivity activity = (CarAppPermissionActivity) receiver;
        IOnRequestPermissionsListener listener = (IOnRequestPermissionsListener) extra;
        Map permissions = (Map) o;
        CarAppPermissionActivity.i(activity, listener, permissions);
    }
}
