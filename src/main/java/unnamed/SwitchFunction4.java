/*
 * Packs several four-argument callbacks into one Function4: the constructor fixes switchIndex and
 * a delegate, and each invoke casts its four Object arguments to the types the chosen case
 * expects. The case then forwards them with the delegate to another method, resolves a Typeface,
 * or runs a composable body. An argument of the wrong type fails with ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;
import android.graphics.Typeface;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.solnoria.app_phone.KoinConfig;
import com.solnoria.braze.BrazeComposablesKt;
import com.solnoria.ui.parkingwidget.ParkingTimeSpan;
import com.solnoria.ui.settingsdisplay.FragmentSettingsDisplay;

import java.time.Duration;
import java.time.Instant;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class SwitchFunction4 implements Function4 {
    public final int switchIndex;
    public final Object delegate;

    /**
     * The delegate comes first and the index second; the type the delegate must have depends on
     * the index.
     */
    public SwitchFunction4(Object delegate, int i) {
        this.switchIndex = i;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.switchIndex) {
            case 0:
                FontLoaderState fontloaderstate = (FontLoaderState) this.delegate;
                FontSpec fontspec = (FontSpec) obj;
                FontWeight fontweight = (FontWeight) obj2;
                FontWeightKey fontweightkey = (FontWeightKey) obj3;
                FontStyleKey fontstylekey = (FontStyleKey) obj4;
                ColorValue2 fontfamilyresolver = fontloaderstate.resolver;
                int i = fontweightkey.value;
                int i2 = fontstylekey.value;
                // Case 0 resolves a font through the loader state's resolver, passing the weight
                // and style keys as plain ints.
                CacheEntry cacheentry = ((FontFamilyResolverImpl) fontfamilyresolver).resolveEntry(
                    fontspec,
                    fontweight,
                    i,
                    i2);
                // Any non-success entry is stored as the state's cache, in a new FontResultCache
                // built from the entry and the previous cache, and its result is returned;
                // getClass throws NullPointerException if that result is null.
                if (!(cacheentry instanceof FontResultSuccess)) {
                    FontResultCache newCache = new FontResultCache(cacheentry, fontloaderstate.cache);
                    fontloaderstate.cache = newCache;
                    Object obj6 = newCache.result;
                    obj6.getClass();
                    return (Typeface) obj6;
                }
                Object obj7 = ((FontResultSuccess) cacheentry).value;
                obj7.getClass();
                return (Typeface) obj7;
            case 1:
                // The boxed Integer arguments are unboxed, so a null there throws
                // NullPointerException.
                return BrazeComposablesKt.renderCardItem((MutableStateHolder) this.delegate, (WindowInsetsHandler) obj, ((Integer) obj2).intValue(), (Composer) obj3, ((Integer) obj4).intValue());
            case 2:
                return FragmentSettingsDisplay.onSliderTextUpdate((FragmentSettingsDisplay) this.delegate, ((Integer) obj).intValue(), (MutableStateHolder) obj2, ((Boolean) obj3).booleanValue(), (Context) obj4);
            case 3:
                // Only forwards the delegate query and the four database arguments, returning
                // whatever the static call returns.
                return FrameworkSQLiteDatabase.e((SupportSQLiteQuery) this.delegate, (SQLiteDatabase) obj, (SQLiteCursorDriver) obj2, (String) obj3, (SQLiteQuery) obj4);
            case 4:
                WebViewMessageInvoker webviewmessageinvoker = (WebViewMessageInvoker) this.delegate;
                String s = (String) obj;
                SheetSize sheetsize = (SheetSize) obj2;
                String s2 = (String) obj3;
                ItemConfig itemConfig = (ItemConfig) obj4;
                // These getClass calls reject null arguments with NullPointerException before the
                // message invoker runs.
                s.getClass();
                sheetsize.getClass();
                s2.getClass();
                itemConfig.getClass();
                webviewmessageinvoker.invoke(s, sheetsize, s2, itemConfig);
                return Unit.INSTANCE;
            case 5:
                return KoinConfig.createParkingAlarmViewModel((DependencyScope) this.delegate, (ParkingTimeSpan) obj, (Duration) obj2, (Instant) obj3, (Instant) obj4);
            case 6:
                Function3 function3 = (Function3) this.delegate;
                // The second argument is unboxed below only for its cast; its value is discarded,
                // but it must still be a non-null Integer.
                WindowInsetsHandler windowInsetsHandler = (WindowInsetsHandler) obj;
                ((Integer) obj2).intValue();
                Composer composer = (Composer) obj3;
                int intValue2 = ((Integer) obj4).intValue();
                // If bits 1 and 2 of the flags are both clear, bit 2 (4) is set when
                // changedInstance returns true, and bit 1 (2) otherwise.
                if ((intValue2 & 6) == 0) {
                    intValue2 |= ((ComposerImpl) composer).changedInstance(windowInsetsHandler) ? 4 : 2;
                }
                // shouldRun is false only when bits 0, 1 and 7 together read exactly 130: flags of
                // 130 give false, while flags of 0 become 4 or 2 and give true.
                boolean shouldRun = (intValue2 & 0x83) != 130;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(intValue2 & 1, shouldRun)) {
                    // The body receives only bits 1 to 3 of the flags, masked with 14.
                    function3.invoke(windowInsetsHandler, composerImpl, Integer.valueOf(intValue2 & 14));
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                // Matches case 4, so index 4, indices 7 and above, and negative indices all reach
                // the message invoker.
                WebViewMessageInvoker webviewmessageinvoker2 = (WebViewMessageInvoker) this.delegate;
                String s3 = (String) obj;
                SheetSize sheetsize2 = (SheetSize) obj2;
                String s4 = (String) obj3;
                ItemConfig itemConfig2 = (ItemConfig) obj4;
                s3.getClass();
                sheetsize2.getClass();
                s4.getClass();
                itemConfig2.getClass();
                webviewmessageinvoker2.invoke(s3, sheetsize2, s4, itemConfig2);
                return Unit.INSTANCE;
        }
    }

}
