/*
 * Kind 0 targets the app host, 1 the media playback host, 2 the navigation host, and any other
 * kind the suggestion host. The host argument is cast to that interface, so a mismatched host
 * fails with ClassCastException.
 */
package unnamed;

import androidx.car.app.AppManager;
import androidx.car.app.HostCall;
import androidx.car.app.IAppHost;
import androidx.car.app.media.IMediaPlaybackHost;
import androidx.car.app.media.MediaPlaybackManager;
import androidx.car.app.navigation.INavigationHost;
import androidx.car.app.navigation.NavigationManager;
import androidx.car.app.serialization.Bundleable;
import androidx.car.app.suggestion.ISuggestionHost;
import androidx.car.app.suggestion.SuggestionManager;

/** A {@link HostCall} that passes its bundle to the host of the manager selected by {@code kind}. */
public final class HostCallDispatcher implements HostCall {
    public final int kind;
    public final Bundleable bundle;

    public HostCallDispatcher(int kind, Bundleable bundle) {
        this.kind = kind;
        this.bundle = bundle;
    }

    @Override
    public final Object dispatch(Object host) {
        Bundleable bundleable = this.bundle;
        switch (this.kind) {
            case 0:
                return AppManager.f(bundleable, (IAppHost) host);
            case 1:
                return MediaPlaybackManager.a(bundleable, (IMediaPlaybackHost) host);
            case 2:
                return NavigationManager.b(bundleable, (INavigationHost) host);
            default:
                return SuggestionManager.a(bundleable, (ISuggestionHost)host);
        }
    }
}
