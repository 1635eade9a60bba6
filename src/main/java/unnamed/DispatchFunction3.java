/*
 * Packs many unrelated one-argument functions into one Function1 and picks the body by the kind
 * code given to the constructor. Most branches only cast the argument and return Unit.INSTANCE or
 * a fixed Boolean. Others pass it to a factory or configuration method and return that result.
 * Every branch casts its argument, so a non-null value of the wrong type fails with
 * ClassCastException.
 */
package unnamed;

import android.content.Context;

import androidx.room.support.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.solnoria.app_phone.App;
import com.solnoria.logging.AnalyticsLoggerImpl;
import com.solnoria.ui.main.ActivityMain;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

import zendesk.ui.android.conversation.avatar.AvatarImageView;

public final class DispatchFunction3 implements Function1 {
    /**
     * Selects the branch in invoke; 0 to 28 have their own case and any other value reaches the
     * default.
     */
    public final int kind;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Cases 0, 1, 9, 19, 23, 24 and the default only check the argument's type, and a
                // null passes because casting null succeeds.
                SettingsRegistry setNull = (SettingsRegistry) obj;
                return Unit.INSTANCE;
            case 1:
                SettingsRegistry setNull2 = (SettingsRegistry) obj;
                return Unit.INSTANCE;
            case 2:
                SaveRequest save = (SaveRequest) obj;
                // getClass throws NullPointerException on null, so cases 2, 22 and 28 either
                // return their non-null argument unchanged or fail.
                save.getClass();
                return save;
            case 3:
                return ActivityMain.configureNavOptions((NavOptionsBuilder) obj);
            case 4:
                return ContextFactory.create((Context) obj);
            case 5:
                return AnalyticsLoggerImpl.create((AnalyticsScope) obj);
            // Unboxing rejects a null Long with NullPointerException, and the value itself is
            // discarded.
            case 6:
                ((Long) obj).longValue();
                return Unit.INSTANCE;
            case 7:
                // Returns false only for a SpanEndMarker; any other marker gives true, and so does
                // null, because instanceof is false for null.
                return Boolean.valueOf(!(((SpanStyleMarker) obj) instanceof SpanEndMarker));
            case 8:
                return App.defineWorkerModule((ModuleDefinition) obj);
            case 9:
                SettingsRegistry setNull3 = (SettingsRegistry) obj;
                return Unit.INSTANCE;
            case 10:
                String str = (String) obj;
                int i = AndroidEnvironment.NONE;
                // Cases 10 and 17 answer false for any string, null included.
                return Boolean.FALSE;
            // Cases 11 to 16 and 18 null-check their argument with getClass and otherwise ignore
            // it.
            case 11:
                ((ArticleLoadState) obj).getClass();
                int i2 = AndroidEnvironment.NONE;
                return Unit.INSTANCE;
            case 12:
                ((ArticleAction) obj).getClass();
                int i3 = AndroidEnvironment.NONE;
                return Unit.INSTANCE;
            case 13:
                ((ItemEntry) obj).getClass();
                int i4 = AndroidEnvironment.NONE;
                return Unit.INSTANCE;
            case 14:
                ((ArticleEvent) obj).getClass();
                int i5 = AndroidEnvironment.NONE;
                return Unit.INSTANCE;
            case 15:
                ((ItemEntry) obj).getClass();
                int i6 = AndroidEnvironment.NONE;
                return Unit.INSTANCE;
            case 16:
                ((ArticleEvent) obj).getClass();
                int i7 = AndroidEnvironment.NONE;
                return Unit.INSTANCE;
            case 17:
                String str2 = (String) obj;
                int i8 = AndroidEnvironment.NONE;
                return Boolean.FALSE;
            case 18:
                ((ArticleAction) obj).getClass();
                int i9 = AndroidEnvironment.NONE;
                return Unit.INSTANCE;
            case 19:
                DrawingScope cacheDrawScope = (DrawingScope) obj;
                return Unit.INSTANCE;
            case 20:
                // Returns the argument as it is; unlike case 2, a null passes through.
                return (ListItem) obj;
            case 21:
                return AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.a((SupportSQLiteDatabase) obj);
            case 22:
                MarkerResult markerPoint = (MarkerResult) obj;
                int i10 = AvatarImageView.g;
                markerPoint.getClass();
                return markerPoint;
            case 23:
                CachedLayout pushBehavior = (CachedLayout) obj;
                return Unit.INSTANCE;
            case 24:
                CachedLayout pushBehavior2 = (CachedLayout) obj;
                return Unit.INSTANCE;
            case 25:
                return ObserverSource.forClass((KClass) obj);
            case 26:
                ((ActionEvent) ((ReactivePublisher) obj)).dispatch();
                return Unit.INSTANCE;
            case 27:
                SheetPosition it = (SheetPosition) obj;
                // Accepts every sheet position, null included.
                return Boolean.TRUE;
            case 28:
                CallbackConfig callbackConfig = (CallbackConfig) obj;
                callbackConfig.getClass();
                return callbackConfig;
            default:
                DrawingScope asAndroidPath = (DrawingScope) obj;
                return Unit.INSTANCE;
        }
    }

    public DispatchFunction3(int i) {
        this.kind = i;
    }
}
