/*
 * Wraps a context and two callbacks as a two-argument composable function. Kind 0 renders
 * poiTypeListContent and any other kind renders poiTypeScreenContent, with obj as the Composer.
 */
package unnamed;

import android.content.Context;

import com.solnoria.ui.settingsalarm.SettingsPoiTypeScreenKt;

import kotlin.jvm.functions.Function2;

public final class PoiTypeSettingsLambda implements Function2 {
    public final int kind;
    public final ActionCallback2 primary;
    public final ActionCallback2 secondary;
    public final Context context;

    public PoiTypeSettingsLambda(Context context, ActionCallback2 action, ActionCallback2 action2, int i) {
        this.kind = i;
        this.context = context;
        this.primary = action;
        this.secondary = action2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is unboxed before the switch, so null throws for every kind.
        int intValue = ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                return SettingsPoiTypeScreenKt.poiTypeListContent(this.context, this.primary, this.secondary, (Composer) obj, intValue);
            default:
                return SettingsPoiTypeScreenKt.poiTypeScreenContent(this.context, this.primary, this.secondary, (Composer) obj, intValue);
        }
    }
}
