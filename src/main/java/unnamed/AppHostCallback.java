/*
 * Adapts AppHost's static handlers into a single Kotlin Function1 whose behaviour is chosen by the
 * kind code given at construction. invoke casts its argument to the type the chosen handler
 * expects, passes it along with the stored host, and returns whatever that handler returns.
 */
package unnamed;

import com.solnoria.AppHost;
import com.solnoria.SignOutEvent;
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral;
import com.solnoria.notifications.TextToSpeechWrapper;
import com.solnoria.ui.usermanagment.TokenRefreshResult;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

public final class AppHostCallback implements Function1 {
    public final int kind;
    public final AppHost host;

    public AppHostCallback(AppHost appHost, int i) {
        this.kind = i;
        this.host = appHost;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument of the wrong type for the selected kind fails with ClassCastException at the
        // cast.
        int i = this.kind;
        AppHost appHost = this.host;
        switch (i) {
            case 0:
                return AppHost.onFlagChanged(appHost, (Boolean) obj);
            case 1:
                return AppHost.onTokenRefreshResult(appHost, (TokenRefreshResult) obj);
            case 2:
                return AppHost.onNetworkStateChanged(appHost, (Pair) obj);
            case 3:
                return AppHost.onError(appHost, (Throwable) obj);
            case 4:
                return AppHost.onSignOut(appHost, (SignOutEvent) obj);
            case 5:
                return AppHost.handlePeripheralStateChange(appHost, (SolnoriaPeripheral) obj);
            // Kind 6 and every other value not matched above, negative ones included, fall through
            // to the text-to-speech status handler.
            default:
                return AppHost.onTextToSpeechStatus(appHost, (TextToSpeechWrapper.TextToSpeechStatus) obj);
        }
    }
}
