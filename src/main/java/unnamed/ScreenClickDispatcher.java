/*
 * Serves as one car-app click listener for seven screen actions. kind selects a static handler,
 * and target is cast to the type that handler takes.
 */
package unnamed;

import androidx.car.app.model.OnClickListener;

import com.solnoria.auto.errors.ErrorScreen;
import com.solnoria.auto.map.ui.MainMapTemplateHelper;
import com.solnoria.auto.routepreview.RoutePreviewScreen;
import com.solnoria.auto.screen.BaseScreen;
import com.solnoria.auto.session.prerequisites.Reason;
import com.solnoria.auto.session.prerequisites.screens.BasePrerequisitesScreen;
import com.solnoria.auto.settings.AlarmSettingsScreen;

import kotlin.jvm.functions.Function0;

public final class ScreenClickDispatcher implements OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * The target's type is not checked here; a target that does not match kind fails with
     * ClassCastException on the first click.
     */
    public ScreenClickDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick() {
        switch (this.kind) {
            case 0:
                AlarmSettingsScreen.openAdvisorySpeedLimitSettings((AlarmSettingsScreen) this.target);
                return;
            case 1:
                BasePrerequisitesScreen.runInfoClick((Reason.Info) this.target);
                return;
            case 2:
                // Kind 2 takes a bare Function0 rather than a screen.
                BasePrerequisitesScreen.invokeCallback((Function0) this.target);
                return;
            case 3:
                BaseScreen.onSendLogClicked((BaseScreen) this.target);
                return;
            case 4:
                ErrorScreen.popScreen((ErrorScreen) this.target);
                return;
            case 5:
                MainMapTemplateHelper.toggleNavigationMute((MainMapTemplateHelper) this.target);
                return;
            // Any kind outside 0 to 5 lands here, so target must then be a RoutePreviewScreen.
            default:
                RoutePreviewScreen.reloadRoutes((RoutePreviewScreen) this.target);
                return;
        }
    }
}
