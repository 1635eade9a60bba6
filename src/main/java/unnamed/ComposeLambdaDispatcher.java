/*
 * Bundles many small three-argument callbacks in one class: the constructor stores a selector and
 * two captured values, and invoke switches on the selector to choose which body runs against them
 * and the three call arguments. Most branches cast and forward to a screen or component content
 * function with the Composer and an Integer flags value. The others run composition code inline
 * and cache objects in remembered slots, using the EMPTY marker to spot a first run. Still others
 * register text types, release a lock, pick a snap bound from a fling velocity, build route
 * intents or set a typeface span.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import com.solnoria.braze.BrazeComposablesKt;
import com.solnoria.communication.Tier;
import com.solnoria.components.InputFieldKt;
import com.solnoria.components.SolnoriaCardKt;
import com.solnoria.speedlimitreporting.FragmentSpeedLimitReportsListKt;
import com.solnoria.ui.activatedevice.MoveSubscriptionPickerKt;
import com.solnoria.ui.activatedevice.SubscriptionLicenseDetails;
import com.solnoria.ui.launch.AutoStartScreen;
import com.solnoria.ui.settingsdisplay.FragmentSettingsDisplay;
import com.solnoria.ui.subscription.LockedDeviceScreenKt;
import com.solnoria.ui.subscription.SuccessScreenData$ActivatedDevice;
import com.solnoria.ui.subscription.SuccessScreenData$SuccessScreenState;
import com.solnoria.ui.subscription.SuccessScreenKt;
import com.solnoria.ui.subscription.VoucherInputScreenData$VoucherInputScreenState;
import com.solnoria.ui.subscription.VoucherInputScreenKt;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Three-argument lambda whose body is selected by {@code kind}; {@code first}
 * and {@code second} hold the values captured at the call site.
 */
public final class ComposeLambdaDispatcher implements Function3 {

    /**
     * Each branch casts these captured values to the type it expects, so a mismatch fails with
     * ClassCastException only when invoke runs.
     */
    public final Object first;
    public final Object second;

    /**
     * Selector read by invoke: values 0 to 21 pick a named case, and any other value runs the
     * default branch.
     */
    public final int kind;

    public ComposeLambdaDispatcher(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Marker that rememberedValue returns for an empty slot; branches compare against it by
        // identity to decide whether to create and store a new value.
        EmptyMarker empty = ComposerConstants.EMPTY;
        Object obj4 = this.first;
        switch (this.kind) {
            case 0:
                return AutoStartScreen.screenContent((Context) obj4, (AutoStartScreen) this.second, (ImageScale) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 1:
                return BrazeComposablesKt.contentWithText((String) obj4, (MutableStateHolder) this.second, (WindowInsetsHandler) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 2:
                return BrazeComposablesKt.contentWithActions((Function0) obj4, (Function0) this.second, (WindowInsetsHandler) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 3: {
                Function1 function1 = (Function1) obj4;
                ContentOptions contentOptions = (ContentOptions) this.second;
                int i3 = ((Integer) obj3).intValue();
                // Only bits 0 and 4 of the flags are checked: flags 16 make z false, while 0, 1 or
                // 17 in those bits make it true.
                boolean z = (i3 & 17) != 16;
                ComposerImpl composerImpl3 = (ComposerImpl) obj2;
                // shouldExecute gets the low flag bit and z; when it returns false the whole group
                // is skipped.
                if (composerImpl3.shouldExecute(i3 & 1, z)) {
                    Object objS = composerImpl3.rememberedValue();
                    // The ItemScopeImpl is created on the first composition and then reused from
                    // its slot.
                    if (objS == empty) {
                        objS = new ItemScopeImpl();
                        composerImpl3.updateRememberedValue(objS);
                    }
                    ItemScopeImpl itemScope = (ItemScopeImpl) objS;
                    // the remembered scope is refilled on every composition
                    itemScope.items.clear();
                    // function1 fills the emptied scope, and render then draws those items with
                    // contentOptions.
                    function1.invoke(itemScope);
                    itemScope.render(contentOptions, composerImpl3, 0);
                } else {
                    composerImpl3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4:
                return FragmentSettingsDisplay.settingsContent((MutableStateHolder) obj4, (Function1) this.second, (BoxScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 5:
                return FragmentSpeedLimitReportsListKt.reportsListContent((List) obj4, (FlagSource) this.second, (ItemRowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 6: {
                LayoutBackoffProvider layoutBackoffProvider = (LayoutBackoffProvider) this.second;
                String str2 = (String) obj;
                String str3 = (String) obj2;
                ItemConfig itemConfig = (ItemConfig) obj3;
                // When parse returns null nothing is registered, and the branch still returns
                // Unit.
                TextType textTypeParse = TextTypeParser.parse(str3);
                if (textTypeParse != null) {
                    layoutBackoffProvider.register(str2, textTypeParse, false, itemConfig);
                }
                return Unit.INSTANCE;
            }
            case 7:
                return InputFieldKt.inputFieldContent((ClickEvent) obj4, (String) this.second, (Function2) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 8:
                return LockedDeviceScreenKt.lockedDeviceContent((Function0) obj4, (Tier) this.second, (BoxScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 9: {
                Iterable iterable = (Iterable) obj4;
                Predicate2 predicate2 = (Predicate2) this.second;
                ComposeModifier modifier = (ComposeModifier) obj;
                ComposerImpl composer4 = (ComposerImpl) obj2;
                // startGroup and endGroup bracket the slot reads, so the slot positions stay
                // matched from one composition to the next.
                composer4.startGroup(-1535103968);
                Unit unit = Unit.INSTANCE;
                // The non-short-circuit | runs both checks every time, so each argument is
                // recorded in the composer even when the first already reports a change.
                boolean zI2 = composer4.changedInstance(iterable) | composer4.changed(predicate2);
                Object objS3 = composer4.rememberedValue();
                // A new DragEffectAction is built when either input changed or on the first run;
                // otherwise the stored one is reused.
                if (zI2 || objS3 == empty) {
                    objS3 = new DragEffectAction(24, iterable, predicate2);
                    composer4.updateRememberedValue(objS3);
                }
                DraggableEffectsKt.disposableEffect(unit, (Function1) objS3, composer4);
                composer4.endGroup(false);
                // The modifier passed in is returned unchanged; this branch only installs the
                // effect.
                return modifier;
            }
            case 10:
                return MoveSubscriptionPickerKt.pickerContent((SubscriptionLicenseDetails) obj4, (Function1) this.second, (BoxScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 11: {
                CipherLockHolder cipherLockHolder = (CipherLockHolder) obj4;
                // Releases the lock, with the second captured value as the owner.
                cipherLockHolder.unlock(this.second);
                return Unit.INSTANCE;
            }
            case 12: {
                CipherLockHolder cipherLockHolder2 = (CipherLockHolder) obj4;
                LockOwner lockOwner = (LockOwner) this.second;
                AtomicReferenceFieldUpdater lockUpdater = CipherLockHolder.lockUpdater;
                Object owner = lockOwner.owner;
                // The captured owner is written into the holder's field through the updater before
                // unlock is called with that same owner.
                lockUpdater.set(cipherLockHolder2, owner);
                cipherLockHolder2.unlock(owner);
                return Unit.INSTANCE;
            }
            case 13: {
                Colors colors = (Colors) obj4;
                LayoutDirection2 layoutDirection2 = (LayoutDirection2) this.second;
                float fFloatValue = ((Float) obj).floatValue();
                float fFloatValue2 = ((Float) obj2).floatValue();
                float fFloatValue3 = ((Float) obj3).floatValue();
                // zQ records whether the velocity counts as forward; the next step may invert it.
                boolean zQ = Repository.isForward(colors, fFloatValue);
                // horizontal layouts that are not left-to-right invert the direction
                if (colors.layoutInfo().orientation != Orientation2.Vertical && layoutDirection2 != LayoutDirection2.Ltr) {
                    zQ = !zQ;
                }
                // offset is the current scroll offset measured in pages; a pageSize of 0 gives 0
                // instead of dividing by zero.
                int pageSize = colors.layoutInfo().pageSize;
                float offset;
                if (pageSize == 0) {
                    offset = 0.0F;
                } else {
                    offset = Repository.currentOffset(colors) / pageSize;
                }
                // fraction keeps only the part after the whole pages and has the sign of offset:
                // 2.7 gives about 0.7, and -1.3 gives about -0.3, because the cast truncates
                // toward zero.
                float fraction = offset - (int) offset;
                // 0: below the velocity threshold, 1: positive velocity, 2: negative velocity
                int direction = 0;
                Density2 density = colors.density;
                // A velocity whose magnitude reaches toPx(400) counts as a fling; for example, if
                // toPx(400) is 800, a velocity of -900 gives direction 2 and 500 gives 0.
                if (!(Math.abs(fFloatValue) < density.toPx(400.0F))) {
                    if (fFloatValue > 0.0F) {
                        direction = 1;
                    } else {
                        direction = 2;
                    }
                }
                // Without a fling, the choice depends on how far the pages have moved rather than
                // on speed.
                if (direction == 0) {
                    if (Math.abs(fraction) > 0.5F) {
                        // Past half a page, the third argument is chosen when zQ is true;
                        // otherwise the second is kept.
                        if (zQ) {
                            fFloatValue2 = fFloatValue3;
                        }
                    } else {
                        float abs = Math.abs(offset);
                        Density2 density1 = colors.density;
                        SnapPosition snapPosition = SnapDefaults.DEFAULT;
                        // The threshold ratio is min(toPx(56), pageExtent / 2) / pageExtent. At or
                        // above it, the third argument wins when zQ is false. Below it, the
                        // argument with the smaller magnitude wins, and a tie goes to the third.
                        // Example: pageExtent 300 and toPx(56) = 112 give a ratio of 112/300,
                        // about 0.37.
                        if (abs >= Math.abs(Math.min(density1.toPx(56.0F), colors.pageExtent() / 2.0F) / colors.pageExtent()) ? !zQ
                                : !(Math.abs(fFloatValue2) < Math.abs(fFloatValue3))) {
                            fFloatValue2 = fFloatValue3;
                        }
                    }
                } else if (direction != 1) {
                    if (direction != 2) {
                        fFloatValue2 = 0.0F;
                    }
                } else {
                    fFloatValue2 = fFloatValue3;
                }
                return fFloatValue2;
            }
            case 14:
                return RouteIntents.build((Map) obj4, (RouteRequest) this.second, ((Integer) obj).intValue(), (String) obj2, (RouteResolver) obj3);
            case 15:
                return SolnoriaCardKt.cardContent((ImageScale) obj4, (Function3) this.second, (BoxScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 16: {
                Function0 function03 = (Function0) obj4;
                Function1 function1 = (Function1) this.second;
                ComposerImpl composerImpl6 = (ComposerImpl) obj2;
                composerImpl6.startGroup(759876635);
                Object objS4 = composerImpl6.rememberedValue();
                if (objS4 == empty) {
                    objS4 = androidx.compose.runtime.d.e(function03);
                    composerImpl6.updateRememberedValue(objS4);
                }
                ComposeState composeState = (ComposeState) objS4;
                Object objS5 = composerImpl6.rememberedValue();
                if (objS5 == empty) {
                    // The ValueHolder3 starts from the millis currently in composeState, copied
                    // into a new DelayMillis, and is created only on the first run.
                    objS5 = new ValueHolder3(new DelayMillis(((DelayMillis) composeState.getValue()).millis), ComponentDefaults.converter, new DelayMillis(ComponentDefaults.threshold), 8);
                    composerImpl6.updateRememberedValue(objS5);
                }
                ValueHolder3 valueHolder3 = (ValueHolder3) objS5;
                Unit unit3 = Unit.INSTANCE;
                boolean zI3 = composerImpl6.changedInstance(valueHolder3);
                Object objS6 = composerImpl6.rememberedValue();
                if (zI3 || objS6 == empty) {
                    objS6 = new StateSyncTask(composeState, valueHolder3, null, 13);
                    composerImpl6.updateRememberedValue(objS6);
                }
                DraggableEffectsKt.launchedEffect(composerImpl6, unit3, (Function2) objS6);
                Value2 value2 = valueHolder3.value;
                // The click lambda is rebuilt whenever valueHolder3.value changes, so function1
                // receives a lambda bound to the current value.
                boolean zG = composerImpl6.changed(value2);
                Object objS7 = composerImpl6.rememberedValue();
                if (zG || objS7 == empty) {
                    objS7 = new ClickLambda(value2, 1);
                    composerImpl6.updateRememberedValue(objS7);
                }
                // function1 turns that lambda into the modifier that this branch returns.
                ComposeModifier composable2 = (ComposeModifier) function1.invoke((Function0) objS7);
                composerImpl6.endGroup(false);
                return composable2;
            }
            case 17: {
                Spannable spannable = (Spannable) obj4;
                SwitchFunction4 switchFunction4 = (SwitchFunction4) this.second;
                Bounds bounds = (Bounds) obj;
                int iIntValue3 = ((Integer) obj2).intValue();
                int iIntValue4 = ((Integer) obj3).intValue();
                FontSpec fontSpec = bounds.fontSpec;
                FontWeight fontWeight = bounds.fontWeight;
                if (fontWeight == null) {
                    fontWeight = FontWeight.DEFAULT;
                }
                FontWeightKey fontWeightKey = bounds.weightKey;
                // A missing weight key becomes 0 and a missing style key 65535, and both are
                // passed to resolve along with the spec and the weight.
                int i15 = fontWeightKey != null ? fontWeightKey.value : 0;
                FontStyleKey fontStyleKey = bounds.styleKey;
                int i16 = fontStyleKey != null ? fontStyleKey.value : 65535;
                FontLoaderState fontLoaderState = (FontLoaderState) switchFunction4.owner;
                CacheEntry cacheEntryB = ((FontFamilyResolverImpl) fontLoaderState.resolver).resolve(fontSpec, fontWeight, i15, i16);
                Typeface typeface;
                // A result other than FontResultSuccess becomes a new FontResultCache node linked
                // to the previous cache, and the typeface is read from that node's value.
                if (!(cacheEntryB instanceof FontResultSuccess)) {
                    FontResultCache fontResultCache = fontLoaderState.cache;
                    // keep the pending result reachable while it loads
                    FontResultCache newCache = new FontResultCache(cacheEntryB, fontResultCache);
                    fontLoaderState.cache = newCache;
                    typeface = (Typeface) newCache.value;
                } else {
                    typeface = (Typeface) ((FontResultSuccess) cacheEntryB).value;
                }
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either end of
                // the range does not take the typeface.
                spannable.setSpan(new TypefaceSpan(typeface, 1), iIntValue3, iIntValue4, 33);
                return Unit.INSTANCE;
            }
            case 18:
                return SuccessScreenKt.successScreenContent((SuccessScreenData$SuccessScreenState) obj4, (String) this.second, (ImageScale) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 19:
                return SuccessScreenKt.activatedDeviceContent((String) obj4, (SuccessScreenData$ActivatedDevice) this.second, (BoxScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            case 20: {
                Function1 function12 = (Function1) obj4;
                Flow flow = (Flow) this.second;
                ComposerImpl composerImpl7 = (ComposerImpl) obj2;
                composerImpl7.startGroup(-102778667);
                // The four slots are read in the same fixed order on every composition (scope,
                // state holder, flow action, pointer handler), so reordering these steps would
                // shift which value each read returns.
                Object objS8 = composerImpl7.rememberedValue();
                if (objS8 == empty) {
                    objS8 = DraggableEffectsKt.createScope(EmptyCoroutineContext.INSTANCE, composerImpl7);
                    composerImpl7.updateRememberedValue(objS8);
                }
                CoroutineScopeHolder coroutineScopeHolder = (CoroutineScopeHolder) objS8;
                Object objS9 = composerImpl7.rememberedValue();
                if (objS9 == empty) {
                    objS9 = androidx.compose.runtime.d.j(null);
                    composerImpl7.updateRememberedValue(objS9);
                }
                MutableStateHolder mutableStateHolder3 = (MutableStateHolder) objS9;
                MutableStateHolder mutableStateHolderL = androidx.compose.runtime.d.l(function12, composerImpl7);
                boolean zG2 = composerImpl7.changed(flow);
                Object objS10 = composerImpl7.rememberedValue();
                // The action that ties mutableStateHolder3 to flow is rebuilt whenever flow
                // changes.
                if (zG2 || objS10 == empty) {
                    objS10 = new ActionLambda(2, mutableStateHolder3, flow);
                    composerImpl7.updateRememberedValue(objS10);
                }
                DraggableEffectsKt.disposableEffect(flow, (Function1) objS10, composerImpl7);
                // Using | rather than || runs all three change checks on every composition.
                boolean zI4 = composerImpl7.changedInstance(coroutineScopeHolder) | composerImpl7.changed(flow) | composerImpl7.changed(mutableStateHolderL);
                Object objS11 = composerImpl7.rememberedValue();
                if (zI4 || objS11 == empty) {
                    objS11 = new PointerDragHandler(coroutineScopeHolder, mutableStateHolder3, flow, mutableStateHolderL);
                    composerImpl7.updateRememberedValue(objS11);
                }
                PointerInputEventHandler handler = (PointerInputEventHandler) objS11;
                // flow is passed as the pointerInput key along with the handler.
                ComposeModifier pointerModifier = PointerModifiers.pointerInput(ModifierCompanion.instance, flow, handler);
                composerImpl7.endGroup(false);
                return pointerModifier;
            }
            case 21: {
                LayoutBackoffProvider layoutBackoffProvider2 = (LayoutBackoffProvider) this.second;
                String str9 = (String) obj;
                String str10 = (String) obj2;
                ItemConfig itemConfig2 = (ItemConfig) obj3;
                // Same body as selector 6: parse the type string and register it only when the
                // result is non-null.
                TextType textTypeParse2 = TextTypeParser.parse(str10);
                if (textTypeParse2 != null) {
                    layoutBackoffProvider2.register(str9, textTypeParse2, false, itemConfig2);
                }
                return Unit.INSTANCE;
            }
            default:
                // Any selector not matched above, including negative ones, lands here.
                return VoucherInputScreenKt.voucherInputContent((Function1) obj4, (VoucherInputScreenData$VoucherInputScreenState) this.second, (BoxScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
