/*
 * Three-argument function that binds seven captured objects and a kind code, then on invoke
 * forwards all seven plus the three call arguments to one of three static targets chosen by kind.
 * The captured objects and the call arguments are cast per branch, so each must carry the types
 * that branch expects or the call fails with a ClassCastException.
 */
package unnamed;

import com.mapbox.maps.Style;
import com.solnoria.components.SnackbarActionType;
import com.solnoria.components.SnackbarKt;
import com.solnoria.devtools.DevTools;
import com.solnoria.devtools.DevToolsActionHandler;
import com.solnoria.devtools.DevToolsUiCoordinator;
import com.solnoria.login.WelcomeBackViewModel;
import com.solnoria.login.ui.RecoverLoginOption;
import com.solnoria.login.ui.WelcomeBackScreenKt;
import com.solnoria.map.MapController;
import com.solnoria.routing.viewmodels.RoutingViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class DelegatingFunction implements Function3 {
    public final int kind;
    public final Object first; public final Object second; public final Object third; public final Object fourth; public final Object fifth; public final Object sixth; public final Object seventh;

    /**
     * Kind comes last here; any value other than 0 or 1 selects the welcome-back content branch.
     */
    public DelegatingFunction(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg, Object thirdArg) {
        int kind = this.kind;
        Object seventh = this.seventh;
        Object sixth = this.sixth;
        Object fifth = this.fifth;
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                // Kind 0: the developer-tools handler for a long map press, where the call
                // arguments are cast to two Doubles and a map style.
                return DevTools.handleMapLongClick((DevToolsActionHandler) first, (DevToolsUiCoordinator) second, (CameraRotationValue) third, (androidx.fragment.app.n) fourth, (DevToolsConfig) fifth, (MapController) sixth, (RoutingViewModel) seventh, (Double) firstArg, (Double) secondArg, (Style) thirdArg);
            case 1:
                // Kind 1: snackbar content rendering, taking a row scope, a composer and an
                // Integer from the call.
                return SnackbarKt.renderSnackbarContent((Integer) first, (ColorDefaults) second, (SnackbarActionType) third, (Function0) fourth, (String) fifth, (String) sixth, (String) seventh, (RowContentScope) firstArg, (Composer) secondArg, (Integer) thirdArg);
            default:
                // The default branch expects an operation result as the first captured object and
                // an ImageScale, a composer and an Integer from the call.
                return WelcomeBackScreenKt.welcomeBackContent((WelcomeBackViewModel.OperationResult) first, (Function0) second, (Function0) third, (Function0) fourth, (RecoverLoginOption) fifth, (String) sixth, (String) seventh, (ImageScale) firstArg, (Composer) secondArg, (Integer) thirdArg);
        }
    }
}
