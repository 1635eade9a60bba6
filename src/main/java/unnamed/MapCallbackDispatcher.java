/*
 * Funnels many callback interfaces into one class, and also provides static helpers that build a
 * message and throw an exception. Most callbacks cast their argument and hand it to one Mapbox or
 * Cronet module method. run picks its target from caseId, so one instance serves whichever call
 * site passed that number.
 */
package unnamed;

import android.media.MediaCodecInfo;

import androidx.car.app.CarContext;

import com.google.android.gms.tasks.OnFailureListener;
import com.mapbox.bindgen.Expected;
import com.mapbox.common.EventsServiceResponseCallback;
import com.mapbox.common.FlushOperationResultCallback;
import com.mapbox.common.TelemetryUtilsResponseCallback;
import com.mapbox.common.module.MapboxHttpClient;
import com.mapbox.common.module.cronet.LazyEngine;
import com.mapbox.core.exceptions.ServicesException;
import com.mapbox.maps.FeatureStateOperationCallback;
import com.mapbox.maps.MapInitOptions;
import com.mapbox.maps.MapLoadingError;
import com.mapbox.maps.MapLoadingErrorDelegate;
import com.mapbox.maps.MapProvider;
import com.mapbox.maps.MapboxMap;
import com.mapbox.maps.MapboxStyleException;
import com.mapbox.maps.extension.androidauto.MapboxCarMapInitializer;
import com.mapbox.maps.extension.androidauto.MapboxCarMapSessionInstaller;
import com.mapbox.maps.module.telemetry.MapTelemetryImpl;

import java.util.concurrent.ExecutorService;

/**
 * Each interface method ignores caseId except run, so an instance used through another interface
 * behaves the same whatever its number.
 */
public final class MapCallbackDispatcher implements BooleanProvider, OnFailureListener, ValueConsumer, FlushOperationResultCallback, EventsServiceResponseCallback, TelemetryUtilsResponseCallback, MapboxCarMapInitializer, Expected.Transformer, FeatureStateOperationCallback, MapLoadingErrorDelegate {
    // selects which callback run() forwards to
    public final int caseId;

    public MapCallbackDispatcher(int caseId) {
        this.caseId = caseId;
    }

    /**
     * The message is s, then n, then t. For example, s "index ", n 3 and t "x" give "index 3x".
     */
    public static void throwArgumentError(Object t, int n, String s) {
        throw new IllegalArgumentException(new StringBuilder(s).append(n).append(t).toString());
    }

    /**
     * String concatenation turns a null t or u into the text "null" rather than failing.
     */
    public static void throwConcatenatedArgumentError(Object t, Object u) {
        throw new IllegalArgumentException("" + t + u);
    }

    public static void throwPrefixedArgumentError(Object t, Object u, String s) {
        throw new IllegalArgumentException(new StringBuilder(s).append(t).append(u).toString());
    }

    public static void throwStyleError(String message) {
        throw new MapboxStyleException(message);
    }

    public static void throwIllegalState(String s, Throwable t) {
        throw new IllegalStateException(s, t);
    }

    /**
     * The builder the caller passes in is modified before the exception is thrown.
     */
    public static void throwBuiltArgumentError(StringBuilder builder, Object t, Object str1, Object str2) {
        builder.append(t);
        builder.append(str1);
        builder.append(str2);
        throw new IllegalArgumentException(builder.toString());
    }

    /**
     * Throws ClassCastException if t is not a PerformancePoint.
     */
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint asPerformancePoint(Object t) {
        return (MediaCodecInfo.VideoCapabilities.PerformancePoint)t;
    }

    public static void throwServicesError(String message) {
        throw new ServicesException(message);
    }

    @Override
    public boolean get() {
        // Always false.
        return false;
    }

    @Override
    public void accept(Object service) {
        ((ExecutorService)service).shutdown();
    }

    @Override
    public Object invoke(Object url) {
        return MapboxHttpClient.f((String)url);
    }

    @Override
    public MapInitOptions onCreate(CarContext context) {
        return MapboxCarMapSessionInstaller.a(context);
    }

    @Override
    public void onFailure(Exception it) {
        LazyEngine.b(it);
    }

    @Override
    public void run(Expected result) {
        // Cases 11 to 15, 19 and 21 to 23 have their own targets. Any other caseId falls through
        // to MapboxMap.p.
        switch (this.caseId) {
            default: {
                MapboxMap.p(result);
                break;
            }
            case 11: {
                MapProvider.a(result);
                break;
            }
            case 12: {
                MapProvider.b(result);
                break;
            }
            case 13: {
                MapTelemetryImpl.b(result);
                break;
            }
            case 14: {
                MapTelemetryImpl.a(result);
                break;
            }
            case 15: {
                MapTelemetryImpl.c(result);
                break;
            }
            case 19: {
                MapboxMap.o(result);
                break;
            }
            case 21: {
                MapboxMap.m(result);
                break;
            }
            case 22: {
                MapboxMap.f(result);
                break;
            }
            case 23: {
                MapboxMap.n(result);
                break;
            }
        }
    }

    @Override
    public void sendMapLoadingError(MapLoadingError error) {
        MapboxMap.u(error);
    }
}
