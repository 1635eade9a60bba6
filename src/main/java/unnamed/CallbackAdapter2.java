/*
 * A single adapter class implements many unrelated callback interfaces and forwards each call,
 * together with the stored target object, to a static helper. The constructor fixes a target and a
 * kind number. Methods that serve only one use ignore kind and cast target directly.
 * run(CameraChangedCoalesced), onGattOperationComplete, onSelected and run(Object) branch on kind
 * to choose between two helpers. Because every method casts target, an instance must only be
 * registered for interfaces that match the runtime type of the object it was built with, otherwise
 * the cast throws ClassCastException.
 */
package unnamed;

import android.view.MenuItem;

import androidx.car.app.model.ItemList;
import androidx.car.app.model.Toggle;
import androidx.car.app.navigation.model.NavigationTemplate;
import androidx.car.app.navigation.model.PanModeListener;

import com.google.android.gms.tasks.Continuation;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.mapbox.bindgen.Expected;
import com.mapbox.bindgen.None;
import com.mapbox.maps.CameraChanged;
import com.mapbox.maps.CameraChangedCallback;
import com.mapbox.maps.CameraChangedCoalesced;
import com.mapbox.maps.CameraChangedCoalescedCallback;
import com.mapbox.maps.MapIdle;
import com.mapbox.maps.MapIdleCallback;
import com.mapbox.maps.MapLoaded;
import com.mapbox.maps.MapLoadedCallback;
import com.mapbox.maps.NativeObserver;
import com.mapbox.maps.RenderFrameFinished;
import com.mapbox.maps.RenderFrameFinishedCallback;
import com.mapbox.maps.RenderFrameStarted;
import com.mapbox.maps.RenderFrameStartedCallback;
import com.mapbox.maps.SourceAdded;
import com.mapbox.maps.SourceAddedCallback;
import com.mapbox.maps.SourceDataLoaded;
import com.mapbox.maps.SourceDataLoadedCallback;
import com.mapbox.maps.SourceRemoved;
import com.mapbox.maps.SourceRemovedCallback;
import com.mapbox.maps.StyleDataLoaded;
import com.mapbox.maps.StyleDataLoadedCallback;
import com.mapbox.maps.StyleImageMissing;
import com.mapbox.maps.StyleImageMissingCallback;
import com.mapbox.maps.StyleImageRemoveUnused;
import com.mapbox.maps.StyleImageRemoveUnusedCallback;
import com.mapbox.maps.StyleLoaded;
import com.mapbox.maps.StyleLoadedCallback;
import com.mapbox.maps.extension.compose.ornaments.scalebar.internal.ScaleBarComposePlugin;
import com.mapbox.maps.extension.compose.style.precipitations.RainStateApplier;
import com.mapbox.maps.extension.compose.style.precipitations.SnowStateApplier;
import com.mapbox.maps.plugin.delegates.listeners.OnCameraChangeListener;
import com.mapbox.maps.plugin.delegates.listeners.OnMapIdleListener;
import com.mapbox.maps.plugin.delegates.listeners.OnMapLoadedListener;
import com.mapbox.maps.plugin.delegates.listeners.OnRenderFrameFinishedListener;
import com.mapbox.maps.plugin.delegates.listeners.OnRenderFrameStartedListener;
import com.mapbox.maps.plugin.delegates.listeners.OnSourceAddedListener;
import com.mapbox.maps.plugin.delegates.listeners.OnSourceDataLoadedListener;
import com.mapbox.maps.plugin.delegates.listeners.OnSourceRemovedListener;
import com.mapbox.maps.plugin.delegates.listeners.OnStyleDataLoadedListener;
import com.mapbox.maps.plugin.delegates.listeners.OnStyleImageMissingListener;
import com.mapbox.maps.plugin.delegates.listeners.OnStyleImageUnusedListener;
import com.mapbox.maps.plugin.delegates.listeners.OnStyleLoadedListener;
import com.mapbox.maps.plugin.scalebar.ScaleBarPluginImpl;
import com.solnoria.auto.routepreview.RoutePreviewList;
import com.solnoria.auto.routepreview.RoutePreviewScreen;
import com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperation;
import com.solnoria.bluetooth.solnoria_peripherals.lucid.SolnoriaLucid;
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.SolnoriaTitan;
import com.solnoria.logging.Logger;
import com.solnoria.utility.ParkingStateProviderImpl;

public final class CallbackAdapter2 implements MapIdleCallback, StyleImageMissingCallback, MapLoadedCallback, StyleImageRemoveUnusedCallback, RenderFrameFinishedCallback, SourceRemovedCallback, StyleDataLoadedCallback, CameraChangedCallback, RenderFrameStartedCallback, StyleLoadedCallback, SourceAddedCallback, SourceDataLoadedCallback, Toggle.OnCheckedChangeListener, MenuItemClickListener, TimedEventListener, Expected.Action, Deferred.DeferredHandler, ItemList.OnSelectedListener, ResultCallback5, GattOperation.GattOperationCallback, CameraChangedCoalescedCallback, StreamTransformer, Continuation {
    /**
     * Only the switching methods read this. The values tested are 25, 23, 20 and 18, one per
     * switch, and any other value takes that switch's default branch.
     */
    public final int kind;
    /**
     * This is the object each callback forwards to. Its runtime type must match the cast in
     * whichever method is invoked.
     */
    public final Object target;

    @Override // com.mapbox.maps.CameraChangedCoalescedCallback
    public final void run(CameraChangedCoalesced value) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 25 routes to the compose scale bar plugin. Every other kind goes to the
        // ScaleBarPluginImpl branch, whose cast throws if target is some other type.
        switch (kind) {
            case 25:
                ScaleBarComposePlugin.a((ScaleBarComposePlugin) target, value);
                return;
            default:
                ScaleBarPluginImpl.a((ScaleBarPluginImpl) target, value);
                return;
        }
    }

    /**
     * This and each native map observer callback below ignore kind. They pass the event, with
     * target cast to the matching listener interface, to a NativeObserver helper.
     */
    @Override // com.mapbox.maps.MapIdleCallback
    public final void run(MapIdle value) {
        NativeObserver.l((OnMapIdleListener) this.target, value);
    }

    @Override // com.mapbox.maps.MapLoadedCallback
    public final void run(MapLoaded value) {
        NativeObserver.k((OnMapLoadedListener) this.target, value);
    }

    @Override // com.mapbox.maps.RenderFrameFinishedCallback
    public final void run(RenderFrameFinished value) {
        NativeObserver.j((OnRenderFrameFinishedListener) this.target, value);
    }

    @Override // com.mapbox.maps.RenderFrameStartedCallback
    public final void run(RenderFrameStarted value) {
        NativeObserver.h((OnRenderFrameStartedListener) this.target, value);
    }

    @Override // com.mapbox.maps.SourceAddedCallback
    public final void run(SourceAdded value) {
        NativeObserver.d((OnSourceAddedListener) this.target, value);
    }

    @Override // com.mapbox.maps.SourceDataLoadedCallback
    public final void run(SourceDataLoaded value) {
        NativeObserver.f((OnSourceDataLoadedListener) this.target, value);
    }

    @Override // com.mapbox.maps.SourceRemovedCallback
    public final void run(SourceRemoved value) {
        NativeObserver.m((OnSourceRemovedListener) this.target, value);
    }

    @Override // com.mapbox.maps.StyleDataLoadedCallback
    public final void run(StyleDataLoaded value) {
        NativeObserver.i((OnStyleDataLoadedListener) this.target, value);
    }

    @Override // com.mapbox.maps.StyleImageMissingCallback
    public final void run(StyleImageMissing value) {
        NativeObserver.a((OnStyleImageMissingListener) this.target, value);
    }

    @Override // com.mapbox.maps.StyleImageRemoveUnusedCallback
    public final void run(StyleImageRemoveUnused value) {
        NativeObserver.c((OnStyleImageUnusedListener) this.target, value);
    }

    @Override // com.mapbox.maps.StyleLoadedCallback
    public final void run(StyleLoaded value) {
        NativeObserver.b((OnStyleLoadedListener) this.target, value);
    }

    @Override // com.mapbox.maps.CameraChangedCallback
    public final void run(CameraChanged value) {
        NativeObserver.e((OnCameraChangeListener) this.target, value);
    }

    /**
     * Target comes first and kind second. Both fields are final, so an instance serves one target
     * and one branch for its whole life.
     */
    public CallbackAdapter2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * The helper's boolean is returned as is, so MenuNavigation decides whether the click counts
     * as handled.
     */
    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        return MenuNavigation.onMenuItemSelected((NavigationHost) this.target, menuItem);
    }

    @Override
    public final void onTimedEvent(long j, TimedEvent event) {
        GrayscaleColorMatrix.dispatchTimedEvent(j, event, ((TimedEventRecorder) this.target).sink);
    }

    /**
     * Hands the Crashlytics remote config listener and the resolved provider to
     * RemoteConfigDeferredProxy once the deferred dependency becomes available.
     */
    @Override // com.google.firebase.inject.Deferred.DeferredHandler
    public final void handle(Provider provider) {
        RemoteConfigDeferredProxy.a((CrashlyticsRemoteConfigListener) this.target, provider);
    }

    @Override // androidx.car.app.model.Toggle.OnCheckedChangeListener
    public final void onCheckedChange(boolean z) {
        // The new checked state of the toggle is passed straight through with the pan mode
        // listener.
        NavigationTemplate.Builder.a((PanModeListener) this.target, z);
    }

    @Override // com.solnoria.bluetooth.solnoria_peripherals.gatt.GattOperation.GattOperationCallback
    public final void onGattOperationComplete() {
        int kind = this.kind;
        Object target = this.target;
        // Kind 23 treats target as a SolnoriaLucid device. Any other kind treats it as
        // SolnoriaTitan.
        switch (kind) {
            case 23:
                SolnoriaLucid.handleGattOperationComplete((SolnoriaLucid) target);
                return;
            default:
                SolnoriaTitan.handleGattOperationComplete((SolnoriaTitan) target);
                return;
        }
    }

    @Override // androidx.car.app.model.ItemList.OnSelectedListener
    public final void onSelected(int i) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 20 sends the selected index to RoutePreviewList and other kinds send it to
        // RoutePreviewScreen. The index is passed unchanged.
        switch (kind) {
            case 20:
                RoutePreviewList.onRouteSelected((RoutePreviewList) target, i);
                return;
            default:
                RoutePreviewScreen.onRouteSelected((RoutePreviewScreen) target, i);
                return;
        }
    }

    /**
     * Builds the returned source from the given stream through ParkingStateProviderImpl, with the
     * Logger held as target.
     */
    @Override
    public final EventStreamSource getParkingState(EventStream source) {
        return ParkingStateProviderImpl.createTransformedEmitter((Logger) this.target, source);
    }

    @Override // com.mapbox.bindgen.Expected.Action
    public final void run(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 18 applies rain state and other kinds apply snow state. The incoming value is cast
        // to None, so anything other than None or null throws here.
        switch (kind) {
            case 18:
                RainStateApplier.b((RainStateApplier) target, (None) obj);
                return;
            default:
                SnowStateApplier.b((SnowStateApplier) target, (None) obj);
                return;
        }
    }

    /**
     * Whatever the SessionReportingCoordinator helper returns becomes the continuation's result
     * for the next task.
     */
    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(TaskResult task) {
        return SessionReportingCoordinator.b((SessionReportingCoordinator) this.target, task);
    }

    @Override
    public final void deliverResult(Object obj) {
        PendingResult pendingResult = (PendingResult) this.target;
        Boolean bool = (Boolean) obj;
        ResultHandler handler = pendingResult.callback;
        // The boolean is delivered only if a callback is still attached; when none is attached,
        // the result is dropped silently.
        if (handler != null) {
            handler.invoke(bool);
        }
        // Clearing after the call makes delivery happen at most once. A second result finds null
        // and invokes nothing.
        pendingResult.callback = null;
    }
}
