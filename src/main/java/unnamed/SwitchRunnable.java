/*
 * One Runnable class that stands for thirty deferred actions, kinds 0 to 28 plus the default. kind
 * picks the action in run, and target and argument are cast to the types that action needs. Most
 * branches call a single handler, while a few run short logic inline. The caller must pair each
 * kind with objects of the matching types, because a mismatch raises ClassCastException only when
 * run executes, not at construction.
 */
package unnamed;

import android.bluetooth.BluetoothGatt;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.mapbox.maps.renderer.MapboxRenderThread;
import com.mapbox.maps.renderer.RenderEvent;
import com.mapbox.search.base.engine.OneStepRequestCallbackWrapper;
import com.mapbox.search.internal.bindgen.SearchResponse;
import com.solnoria.auto.errors.BlackScreenReloadScreen;
import com.solnoria.auto.map.MapboxErrorListener;
import com.solnoria.bluetooth.SolnoriaManager;
import com.solnoria.bluetooth.SolnoriaManager$createSolnoriaPeripheralConnectionObserver$1;
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState;
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral;
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral$bluetoothGattCallback$1;
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_spider.SolnoriaSpider;
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_spider.services.ra.ObdIIService;
import com.solnoria.geospatial.types.poi.PoiSourceType;
import com.solnoria.geospatial.types.poi.PoiType;
import com.solnoria.map.MapboxMapController;
import com.solnoria.poi.PoiManager;
import com.solnoria.poi.PoiStore;
import com.solnoria.poi_detector.tiles.MapTile;
import com.solnoria.poi_detector.tiles.MapTileManager;
import com.solnoria.poi_detector.tiles.MapTileManager$getPoisForGeoHashes$updates$1$observer$1;
import com.solnoria.poi_detector.tiles.MapTileManager$getWaysForGeoHashes$updates$1$observer$1;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;

import zendesk.ui.android.conversation.receipt.MessageReceiptView;

public final class SwitchRunnable implements Runnable {
    /**
     * Fixed at construction; it selects the branch that run takes.
     */
    public final int kind;
    /**
     * The type required here depends on kind. For kinds 18 and 27 this holds the plain value and
     * argument holds the manager, the reverse of the other manager calls.
     */
    public final Object target;
    public final Object argument;

    public SwitchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Any kind outside 0 to 28 falls through to the default branch and is treated as the
        // SolnoriaSpider action.
        switch (kind) {
            case 0:
                // Kinds 0 and 1 remove the given observer from the tile manager, for ways and POIs
                // respectively.
                MapTileManager.removeWayObserverNow(
                        (MapTileManager) target,
                        (MapTileManager$getWaysForGeoHashes$updates$1$observer$1) argument);
                return;
            case 1:
                MapTileManager.removePoiObserverNow(
                        (MapTileManager) target,
                        (MapTileManager$getPoisForGeoHashes$updates$1$observer$1) argument);
                return;
            case 2:
                MapTileManager.writeTileContents((MapTileManager) target, (MapTile) argument);
                return;
            case 3:
                MapboxErrorListener.finishReloadScreen(
                        (MapboxErrorListener) target, (BlackScreenReloadScreen) argument);
                return;
            case 4:
                MapboxMapController.deleteFeaturesOfSourceType(
                        (MapboxMapController) target, (PoiSourceType) argument);
                return;
            case 5:
                MapboxRenderThread.f((MapboxRenderThread) target, (RenderEvent) argument);
                return;
            case 6: {
                // compute runs before set, so owner.current keeps its old value if compute throws.
                CachedValueHolder owner = (CachedValueHolder) target;
                UpdateRequest value = (UpdateRequest) argument;
                owner.current.set(owner.compute(value, owner.config, 0));
                return;
            }
            case 7:
                // Kinds 7 to 11 each pass one media-metrics event type to its own static reporter
                // method on the same MediaMetricsReporter.
                MediaMetricsReporter.reportTrackChange((MediaMetricsReporter) target, (TrackChangeEvent) argument);
                return;
            case 8:
                MediaMetricsReporter.reportNetwork((MediaMetricsReporter) target, (NetworkEvent) argument);
                return;
            case 9:
                MediaMetricsReporter.reportPlaybackError((MediaMetricsReporter) target, (PlaybackErrorEvent) argument);
                return;
            case 10:
                MediaMetricsReporter.reportPlaybackMetrics((MediaMetricsReporter) target, (PlaybackMetrics) argument);
                return;
            case 11:
                MediaMetricsReporter.reportPlaybackState((MediaMetricsReporter) target, (PlaybackStateEvent) argument);
                return;
            case 12:
                ((MediaEventConsumer) target).accept((MediaSourceEventListener) argument);
                return;
            case 13: {
                // Kind 13 shows the image view and restarts the content fade. Any running
                // animation on content is cancelled before alpha is reset to 0, so the new 300 ms
                // fade to 1 starts from a known state.
                View view = (ImageView) target;
                MessageReceiptView receipt = (MessageReceiptView) argument;
                view.setVisibility(View.VISIBLE);
                View content = receipt.b;
                content.animate().cancel();
                content.setAlpha(0.0f);
                content.setVisibility(View.INVISIBLE);
                // When the fade ends, an ActionRunnable of kind 26 runs on content.
                content.animate().alpha(1.0f).setDuration(300L).withEndAction(
                        new ActionRunnable(content, 26)).start();
                // In the OUTBOUND_SENDING state the receipt's b method is called, and content
                // stays INVISIBLE unless that call changes it. In every other state content
                // becomes visible at once while its alpha climbs from 0.
                if (receipt.d.a.b == AuthState.OUTBOUND_SENDING) {
                    receipt.b();
                } else {
                    content.setVisibility(View.VISIBLE);
                }
                return;
            }
            // BlockingQueue.add throws IllegalStateException instead of waiting when a bounded
            // queue is full.
            case 14:
                ((BlockingQueue) target).add((CancellableFuture) argument);
                return;
            case 15: {
                NetworkTypeMonitor owner = (NetworkTypeMonitor) target;
                Context context = (Context) argument;
                // Kind 15 registers a SwitchReceiver of kind 4 that holds owner, for
                // connectivity-change broadcasts. Kind 16 expects such a receiver as its target
                // and reads the monitor back from the receiver's target field.
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                context.registerReceiver(new SwitchReceiver(owner, 4), filter);
                return;
            }
            case 16: {
                SwitchReceiver owner = (SwitchReceiver) target;
                Context context = (Context) argument;
                NetworkTypeMonitor listener = (NetworkTypeMonitor) owner.target;
                ConnectivityManager systemService =
                        (ConnectivityManager) context.getSystemService("connectivity");
                // Stays 0 when the service is missing, access is denied or the subtype is not recognized.
                int detectNetworkConnection = 0;
                // A missing connectivity service leaves the code at 0.
                if (systemService != null) {
                    try {
                        int netType;
                        {
                            NetworkInfo activeInfo = systemService.getActiveNetworkInfo();
                            // No active network, or one that is not connected, gives 1.
                            if (activeInfo == null || !activeInfo.isConnected()) {
                                netType = 1;
                            } else {
                                int type = activeInfo.getType();
                                // Types 0, 4 and 5 are split further by subtype. Type 1 gives 2, 6
                                // gives 5, 9 gives 7, and any other type gives 8.
                                switch (type) {
                                    case 0:
                                    case 4:
                                    case 5:
                                        int subtype = activeInfo.getSubtype();
                                        // For example, subtype 1 or 2 gives 3 and 13 gives 5,
                                        // while 18 gives 2. Subtype 20 gives 9 on API 29 or later
                                        // and 0 before that, and unlisted subtypes such as 16 or
                                        // 19 fall to the default 6.
                                        switch (subtype) {
                                            case 1:
                                            case 2:
                                                netType = 3;
                                                break;
                                            case 3:
                                            case 4:
                                            case 5:
                                            case 6:
                                            case 7:
                                            case 8:
                                            case 9:
                                            case 10:
                                            case 11:
                                            case 12:
                                            case 14:
                                            case 15:
                                            case 17:
                                                netType = 4;
                                                break;
                                            case 13:
                                                netType = 5;
                                                break;
                                            case 18:
                                                netType = 2;
                                                break;
                                            case 20:
                                                if (Build.VERSION.SDK_INT >= 29) {
                                                    netType = 9;
                                                } else {
                                                    netType = 0;
                                                }
                                                break;
                                            default:
                                                netType = 6;
                                        }
                                        break;
                                    case 1:
                                        netType = 2;
                                        break;
                                    case 6:
                                        netType = 5;
                                        break;
                                    case 9:
                                        netType = 7;
                                        break;
                                    default:
                                        netType = 8;
                                }
                            }
                        }

                        detectNetworkConnection = netType;
                    } catch (SecurityException e) {
                        detectNetworkConnection = 0;
                    }
                }
                // On API 31 or later, a code of 5 is not reported directly;
                // NetworkTypeOverrides.register receives the context and monitor instead. Every
                // other code goes straight to updateNetworkType.
                if (Build.VERSION.SDK_INT >= 31 && detectNetworkConnection == 5) {
                    NetworkTypeOverrides.register(context, listener);
                } else {
                    listener.updateNetworkType(detectNetworkConnection);
                }
                return;
            }
            case 17:
                OneStepRequestCallbackWrapper.a(
                        (OneStepRequestCallbackWrapper) target, (SearchResponse) argument);
                return;
            case 18:
                PoiManager.removePoiDetectorTask((PoiType) target, (PoiManager) argument);
                return;
            case 19:
                PoiStore.notifyPoisCleared((PoiStore) target, (PoiSourceType) argument);
                return;
            case 20: {
                ListenerRegistry owner = (ListenerRegistry) target;
                StateChange value = (StateChange) argument;
                // Listeners are walked while owner.lock is held, so code that changes the list
                // under the same lock cannot interleave with the notification. Each listener
                // receives false as its second argument.
                synchronized (owner.lock) {
                    for (RegistryListener registryListener : (ArrayList<RegistryListener>) owner.listeners) {
                        registryListener.onChanged(value, false);
                    }
                }
                return;
            }
            case 21:
                ((CommandTarget) target).handle((Command) argument);
                return;
            case 22:
                ((ResultCallback) target).onResult((OperationResult) argument);
                return;
            case 23: {
                RequestHolder owner = (RequestHolder) target;
                RequestCallback cb = (RequestCallback) argument;
                // The stored response is read when the task runs, not when it is created.
                cb.onResponse(owner.response);
                return;
            }
            case 24:
                ((ComposeUpdater) target).onTypefaceLoaded((Typeface) argument);
                return;
            case 25: {
                // owner must also implement ChooserCallback, or the cast below fails.
                ChooserResult owner = (ChooserResult) target;
                ChooserItem value = (ChooserItem) argument;
                ((ChooserCallback) owner).deliver(value);
                return;
            }
            case 26:
                SolnoriaManager$createSolnoriaPeripheralConnectionObserver$1.startDfuForPeripheral(
                        (SolnoriaPeripheral) target, (SolnoriaManager) argument);
                return;
            case 27:
                SolnoriaManager$createSolnoriaPeripheralConnectionObserver$1.notifyInactiveDeviceIfNeeded(
                        (PeripheralState) target, (SolnoriaManager) argument);
                return;
            case 28:
                SolnoriaPeripheral$bluetoothGattCallback$1.discoverServicesAction(
                        (BluetoothGatt) target, (SolnoriaPeripheral) argument);
                return;
            default:
                // sendQueuedObdCommand receives the spider and its OBD-II service in that order.
                SolnoriaSpider.sendQueuedObdCommand((SolnoriaSpider) target, (ObdIIService) argument);
                return;
        }
    }
}
