/*
 * One adapter class implements many callback interfaces from media, maps, location, tasks and
 * settings code. Each instance holds a single target object and a kind. Every callback method
 * casts the target to the type it expects and forwards the call, mostly to a static helper on that
 * type. Only invoke and sendMapLoadingError branch on kind; every other method ignores it. A
 * caller must therefore pair an instance's target with the interface the instance is used through,
 * or the cast throws ClassCastException.
 */
package unnamed;

import androidx.activity.result.ActivityResult;
import androidx.car.app.navigation.model.PanModeListener;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.sessions.EventGDTLogger;
import com.google.firebase.sessions.SessionEvent;
import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;
import com.mapbox.common.OfflineSwitchObserver;
import com.mapbox.common.location.GetLocationCallback;
import com.mapbox.common.location.GoogleDeviceLocationProvider;
import com.mapbox.common.location.Location;
import com.mapbox.common.module.MapboxHttpClient;
import com.mapbox.maps.CameraChangedCoalesced;
import com.mapbox.maps.CameraChangedCoalescedCallback;
import com.mapbox.maps.MapController;
import com.mapbox.maps.MapLoadingError;
import com.mapbox.maps.MapLoadingErrorDelegate;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.MapboxMapRecorder;
import com.mapbox.maps.NativeObserver;
import com.mapbox.maps.PlaybackFinished;
import com.mapbox.maps.QueryRenderedFeaturesCallback;
import com.mapbox.maps.RenderFrameFinished;
import com.mapbox.maps.RenderFrameFinishedCallback;
import com.mapbox.maps.extension.compose.style.layers.internal.LayerNode;
import com.mapbox.maps.plugin.MapPluginRegistry;
import com.mapbox.maps.plugin.locationcomponent.LocationComponentPluginImpl;
import com.mapbox.maps.plugin.locationcomponent.PuckLocatedAtPointListener;
import com.mapbox.maps.renderer.MapboxRenderer;
import com.mapbox.search.base.location.LocationEngineAdapter;
import com.solnoria.FeatureToggleRouterImpl;
import com.solnoria.auto.map.ui.MainMapTemplateHelper;
import com.solnoria.ui.settingspermissions.FragmentSettingsLocationForeground;

import io.grpc.InternalServiceProviders;

import kotlin.jvm.functions.Function0;

public final class ListenerAdapter2 implements
            ListenerEvent,
            TrackInfoFactory,
            ObjectTransform,
            CompletionSource,
            Continuation,
            TimeConverter,
            ResultCallback5,
            MessageConsumer,
            OnSuccessListener,
            OnFailureListener,
            InternalServiceProviders.Supplier,
            Expected.Action,
            QueryRenderedFeaturesCallback ,
            GetLocationCallback ,
            PanModeListener ,
            CameraChangedCoalescedCallback ,
            OfflineSwitchObserver ,
            MapLoadingErrorDelegate ,
            PlaybackFinished ,
            RenderFrameFinishedCallback   {

    /**
     * Chooses the branch inside invoke and sendMapLoadingError; all other callbacks ignore it.
     */
    public final int kind;
    /**
     * The object that each callback casts to the type it needs before forwarding.
     */
    public final Object target;

    /**
     * The CallbackHost argument is not stored; only target and kind are kept.
     */
    public ListenerAdapter2(
                CallbackHost unused,
                Object target,
                int kind) {
        this.kind = kind;
        this.target = target;
    }

    public ListenerAdapter2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run(final Expected p0) {
        LocationComponentPluginImpl.d((PuckLocatedAtPointListener)target, p0);
    }

    @Override
    public final void run(Location location) {
        LocationEngineAdapter.a((LocationEngineAdapter)target, location);
    }

    @Override
    public final void run(CameraChangedCoalesced coalesced) {
        MapController.b((MapPluginRegistry)target, coalesced);
    }

    @Override
    public final void run(RenderFrameFinished renderFrameFinished) {
        MapboxRenderer.c((MapboxRenderer)target, renderFrameFinished);
    }

    @Override
    public final void run() {
        MapboxMapRecorder.a((Function0)target);
    }

    /**
     * The key argument is ignored and kind is fixed at 2. In invoke, kind 2 selects the branch
     * that only null-checks the listener.
     */
    public ListenerAdapter2(
            CallbackHost unused,
            Object target,
            long key) {
        this.kind = 2;
        this.target = target;
    }

    /**
     * Scales n by sampleRate / 1,000,000, multiplying before the integer division, then clamps the
     * result to 0..totalSamples-1. For example, n = 2,500,000 with sampleRate 44100 gives 110,250,
     * which clamps to 99,999 when totalSamples is 100,000.
     */
    @Override
    public final long convert(final long n) {
        StreamMetadata metadata = (StreamMetadata) target;
        return MathUtils.clamp(
                n * metadata.sampleRate / 1000000L,
                0L,
                metadata.totalSamples - 1L);
    }

    @Override
    public final Object apply(final Object o) {
        return EventGDTLogger.a((EventGDTLogger) target, (SessionEvent) o);
    }

    @Override
    public final void subscribe(final CompletionEmitter completionEmitter) {
        FeatureToggleRouterImpl.emitToggles((FeatureToggleRouterImpl) target, completionEmitter);
    }

    @Override
    public final void consume(long l, ParsableData data) {
        FlowStateKt.consume(l, data, ((MessageReaderState) target).outputs);
    }

    /**
     * Adds one TrackSelectionInfo per track index of the group through the collection builder,
     * giving each track its own entry from array. Array therefore needs at least group.length
     * entries.
     */
    @Override
    public final com.google.common.collect.p2 create(final int n, final TrackGroupInfo group, final int[] array) {
        final SelectionParameters parameters = (SelectionParameters) target;
        final com.google.common.collect.p2.a builder = com.google.common.collect.p2.m();
        for (int i = 0; i < group.length; i++) {
            builder.j(new TrackSelectionInfo(n, group, i, parameters, array[i]));
        }
        return builder.e();
    }


    /**
     * Resolves through InternalServiceProviders, with the target used as an Iterable.
     */
    @Override
    public final Object get() {
        return InternalServiceProviders.a((Iterable) target);
    }

    /**
     * Dispatches on kind. Kinds 0 and 1 update a PlaybackMetrics listener, kind 2 only null-checks
     * the listener, and kinds 5 to 8 notify a PlayerListener. Every other kind, including 3 and 4,
     * sends the target as timed entries.
     */
    @Override
    public final void invoke(Object p0) {
        switch (kind) {
            case 0:
                ((PlaybackMetrics) (AnalyticsEventListener) p0).latestInfo = (PlaybackEventInfo) target;
                return;
            case 1:
                DecoderStats stats = (DecoderStats) target;
                PlaybackMetrics metrics = (PlaybackMetrics) (AnalyticsEventListener) p0;
                // Totals accumulate across calls. For example, totals of 3 dropped and 1 skipped,
                // plus stats of 2 dropped and 0 skipped, give 5 and 1.
                metrics.totalDroppedFrames += stats.droppedFrames;
                metrics.totalSkippedFrames += stats.skippedFrames;
                return;
            case 2:
                ((AnalyticsEventListener) p0).getClass();
                return;
            case 5:
                ((PlayerListener) p0).onMetadataChanged((MediaInfo) target);
                return;
            case 6:
                ((PlayerListener) p0).onAudioAttributesChanged((AudioAttributesProvider) target);
                return;
            case 7:
                ((PlayerListener) p0).onDeviceInfoChanged((OutputDeviceInfo) target);
                return;
            // Kind 8 reads the media info from the target listener's state at the moment of the
            // call, not from a stored value.
            case 8:
                ((PlayerListener) p0).onMetadataChanged(((StateListener) target).state.mediaInfo);
                return;
            default:
                ((PlayerListener) p0).onTimedEntries((TimedEntries) target);
                return;
        }
    }

    @Override
    public final void onFailure(Exception e) {
        GoogleDeviceLocationProvider.i((GoogleDeviceLocationProvider) target, e);
    }

    @Override
    public final void onPanModeChanged(boolean isPanModeActive) {
        MainMapTemplateHelper.onPanModeChanged((MainMapTemplateHelper)target, isPanModeActive);
    }

    /**
     * Forwards the task result unchanged to the target function.
     */
    @Override
    public final void onSuccess(Object p0) {
        final MultiActionFunction multiActionFunction = (MultiActionFunction) target;
        multiActionFunction.invoke(p0);
    }

    @Override
    public final void run(Object p0) {
        LayerNode.b((LayerNode) target, (None) p0);
    }

    /**
     * Kind 26 forwards the error to the native-observer helper; every other kind forwards it to
     * the MapboxMap helper.
     */
    @Override
    public final void sendMapLoadingError(MapLoadingError error) {
        switch (kind) {
            case 26:
                MapboxMap.s((NativeObserver) target, error);
                return;
            default:
                MapboxMap.v((MapboxMap) target, error);
                return;
        }
    }

    @Override
    public final void statusChanged(boolean networkIsAvailable) {
        MapboxHttpClient.a((MapboxHttpClient) target, networkIsAvailable);
    }

    /**
     * Hands the target task and the completed task to the remote config helper and returns
     * whatever that helper returns.
     */
    @Override
    public final Object then(TaskHandle task) {
        return FirebaseRemoteConfig.e((TaskHandle) target, task);
    }

    /**
     * Casts the activity result and passes it to the settings fragment's handler.
     */
    @Override
    public final void onResult(Object value) {
        ActivityResult activityResult = (ActivityResult) value;
        FragmentSettingsLocationForeground.handleSettingsResult((FragmentSettingsLocationForeground) target, activityResult);
    }
}
