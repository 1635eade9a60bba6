/*
 * One class implements many single-method callback interfaces, and the kind fixed at construction
 * chooses which library call some of them forward to. createEntries, extract, onFailure,
 * run(Expected) and then switch on kind, while the other callbacks ignore it. Several static
 * helpers also build a message from a prefix and values and throw it.
 */
package unnamed;

import android.app.ApplicationExitInfo;
import android.content.Context;
import android.view.View;

import androidx.activity.result.ActivityResult;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.firebase.FirebaseCommonRegistrar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.perf.v1.PerfMetric;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.mapbox.bindgen.Expected;
import com.mapbox.common.location.GoogleDeviceLocationProvider;
import com.mapbox.maps.FeatureStateOperationCallback;
import com.mapbox.maps.extension.compose.style.interactions.generated.FeaturesetFeatureScope;
import com.mapbox.maps.extension.compose.style.lights.generated.FlatLightState;
import com.solnoria.ui.search.FragmentSearch;
import com.solnoria.ui.settingspermissions.FragmentSettingsLocationBackground;

import java.io.File;

public final class DispatchAdapter implements FeatureStateOperationCallback, KeyTypeEntryFactory, LibraryVersionComponent.VersionExtractor, OnFailureListener, SuccessContinuation, ObjectAction, Expected.Action, ObjectTransform, InsetsListener, ResultCallback5 {
    /**
     * Each switch sends unlisted values to its default branch. A kind must still suit the
     * interface the instance is used through, because each case casts its argument to a fixed
     * type.
     */
    public final int kind;

    @Override
    public void run(Object obj) {
        // The argument is cast to String, so any other type throws ClassCastException.
        FlatLightState.a((String) obj);
    }

    public DispatchAdapter(int kind) {
        this.kind = kind;
    }

    public static ApplicationExitInfo toApplicationExitInfo(Object obj) {
        return (ApplicationExitInfo) obj;
    }

    public static void throwConcatenated(Object first, Object second) {
        // String concatenation prints null as "null". Example: "a" and 1 give "a1".
        String message = "" + first + second;
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwWithFourValues(Object first, Object second, Object third, Object fourth, String prefix) {
        // The prefix comes first, then the values in parameter order. Example: prefix "x=" with 1,
        // 2, 3, 4 gives "x=1234".
        throw new IllegalArgumentException(new StringBuilder(prefix).append(first).append(second).append(third).append(fourth).toString());
    }

    public static void throwRuntime(Object value, String prefix) {
        throw new RuntimeException(new StringBuilder(prefix).append(value).toString());
    }

    /**
     * Although prefix is the second parameter, it still leads the message.
     */
    public static void throwWithFiveValues(Object first, String prefix, Object second, Object third, Object fourth, Object fifth) {
        String message = new StringBuilder(prefix).append(first).append(second).append(third).append(fourth).append(fifth).toString();
        throw new IllegalArgumentException(message);
    }

    public static void throwRuntimeWithCause(Throwable cause, Object value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString();
        // The original throwable is kept as the cause.
        throw new RuntimeException(message, cause);
    }

    public static void throwIllegalState(Object value, String prefix) {
        String message = new StringBuilder(prefix).append(value).toString().toString();
        throw new IllegalStateException(message);
    }

    public static void throwIllegalArgument(Object value, String prefix) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(value).toString());
    }

    @Override
    public KeyTypeEntry[] createEntries() {
        // Only kind 14 picks the alternate entry. Every other kind, including the ones the other
        // switches use, gets the default entry.
        switch (this.kind) {
            case 14:
                return new KeyTypeEntry[]{new AlternateKeyTypeEntry()};
            default:
                return new KeyTypeEntry[]{new DefaultKeyTypeEntry()};
        }
    }

    @Override
    public Object apply(Object obj) {
        // Serializes the metric to its protobuf bytes.
        return ((PerfMetric) obj).toByteArray();
    }

    @Override
    public Iterable iterate(Object obj) {
        return FileTree.walk((File) obj);
    }

    @Override
    public String extract(Object obj) {
        // Kinds 6, 7 and 8 map to c, b and d, and any other kind maps to a.
        switch (this.kind) {
            case 6:
                return FirebaseCommonRegistrar.c((Context) obj);
            case 7:
                return FirebaseCommonRegistrar.b((Context) obj);
            case 8:
                return FirebaseCommonRegistrar.d((Context) obj);
            default:
                return FirebaseCommonRegistrar.a((Context) obj);
        }
    }

    @Override
    public void onFailure(Exception exc) {
        // Kind 10 goes to the Crashlytics call, kind 26 goes to d, and any other kind goes to f.
        switch (this.kind) {
            case 10:
                FirebaseCrashlytics.a(exc);
                return;
            case 26:
                GoogleDeviceLocationProvider.d(exc);
                return;
            default:
                GoogleDeviceLocationProvider.f(exc);
                return;
        }
    }

    @Override
    public WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // Every kind shares the same insets handling.
        return FragmentSearch.applySystemBarsPadding(view, windowInsetsCompat);
    }

    @Override
    public void run(Expected expected) {
        // Kinds 0, 1 and 2 map to e, b and a, and anything else maps to f.
        switch (this.kind) {
            case 0:
                FeaturesetFeatureScope.DefaultImpls.e(expected);
                return;
            case 1:
                FeaturesetFeatureScope.DefaultImpls.b(expected);
                return;
            case 2:
                FeaturesetFeatureScope.DefaultImpls.a(expected);
                return;
            default:
                FeaturesetFeatureScope.DefaultImpls.f(expected);
                return;
        }
    }

    @Override
    public TaskHandle then(Object obj) {
        // Kind 12 expects a ConfigContainer, while kind 11 and the default expect a FetchResponse.
        // A mismatched argument throws ClassCastException.
        switch (this.kind) {
            case 11:
                return FirebaseRemoteConfig.g((ConfigFetchHandler.FetchResponse) obj);
            case 12:
                return FirebaseRemoteConfig.d((ConfigContainer) obj);
            default:
                return FirebaseRemoteConfig.f((ConfigFetchHandler.FetchResponse) obj);
        }
    }

    @Override
    public void onResult(Object obj) {
        // The argument must be an ActivityResult.
        FragmentSettingsLocationBackground.handleSettingsResult((ActivityResult) obj);
    }
}
