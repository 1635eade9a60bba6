/*
 * One Function3 stands in for many Compose lambdas, chosen by kind. The constructors store up to
 * four captured values, and invoke casts them back along with the three call arguments: a scope or
 * modifier, the Composer, and a changed-flags int. Most kinds forward to a screen's content
 * function, while kinds 0, 4 and 10 do their work inline. Captured values are read by position, so
 * each case's casts must match what its creator stored, including through the constructors that
 * take arg3 early.
 */
package unnamed;

import com.solnoria.R;
import android.content.Context;
import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType;
import com.solnoria.communication.SubscriptionOption;
import com.solnoria.communication.Tier;
import com.solnoria.devtools.FragmentDeviceTest;
import com.solnoria.ui.activatedevice.MoveSubscriptionPickerKt;
import com.solnoria.ui.devicefirmwareupdate.FirmwareUpdateSheetKt;
import com.solnoria.ui.launch.AutoStartScreen;
import com.solnoria.ui.subscription.BuyOrUpsellKt;
import com.solnoria.ui.subscription.ConfirmOrderScreenKt;
import com.solnoria.ui.subscription.SubscriptionPriceSheetKt;
import com.solnoria.ui.subscription.SubscriptionTierCarouselKt;
import com.solnoria.ui.subscription.VoucherInputScreenData$VoucherInputScreenState;
import com.solnoria.ui.subscription.VoucherInputScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.text.StringsKt;

public final class ComposeLambda implements Function3 {
    public final Object arg0, arg1, arg2, arg3;
    public final int kind;

    /**
     * Stores each value in the field of the same name, so the caller must choose a kind whose case
     * casts those slots correctly.
     */
    public ComposeLambda(int kind, Object arg0, Object arg1, Object arg2, Object arg3) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    /**
     * Here arg3 is the second parameter, but it still lands in arg3, which each case reads by its
     * own cast.
     */
    public ComposeLambda(int kind, ActionCallback2 arg3, Object arg0, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg2 = arg2;
    }

    /**
     * Fixes kind 4, the case that draws a context menu item.
     */
    public ComposeLambda(Function2 arg0, MenuScope arg1, Function3 arg2, Function0 arg3) {
        kind = 4;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    /**
     * Fixes kind 11, which has no case of its own and so reaches the default branch, the voucher
     * screen body.
     */
    public ComposeLambda(ActionCallback2 arg3, VoucherInputScreenData$VoucherInputScreenState arg0, Function0 arg1, Function1 arg2) {
        kind = 11;
        this.arg3 = arg3;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        // rememberedValue returns this sentinel when nothing is stored yet. Each remember step
        // below compares against it, so the value is built and stored only on first use or when
        // its keys change.
        Object obj = ComposerCompanion.EMPTY;
        switch (kind) {
            // Remembers an item content factory and a subcompose state built from it. If a
            // prefetch state is present, it also wires a change listener through a disposable
            // effect. It then runs a subcompose layout with a remembered measure policy.
            case 0: {
                PrefetchState prefetchState = (PrefetchState) arg0;
                Composable modifier = (Composable) arg1;
                MeasurePolicyProvider policyProvider = (MeasurePolicyProvider) arg2;
                ActionCallback2 callback = (ActionCallback2) arg3;
                SubscriptionSavedStateRegistry subscriptionSavedStateRegistry = (SubscriptionSavedStateRegistry) p1;
                Composer composer = (Composer) p2;
                ((Integer) p3).intValue();
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // No change key is checked, so the factory and its DismissAction wrapper around
                // the captured callback are built once for this slot.
                Object obj2 = composerImpl.rememberedValue();
                if (obj2 == obj) {
                    obj2 = new ItemContentFactory(subscriptionSavedStateRegistry, new DismissAction(callback, 25));
                    composerImpl.updateRememberedValue(obj2);
                }
                ItemContentFactory contentFactory = (ItemContentFactory) obj2;
                Object obj3 = composerImpl.rememberedValue();
                if (obj3 == obj) {
                    obj3 = new SubcomposeState(new ReusePolicy(contentFactory));
                    composerImpl.updateRememberedValue(obj3);
                }
                SubcomposeState subcomposeState = (SubcomposeState) obj3;
                // Each branch opens a replace group with its own key, so the start and end calls
                // stay balanced on both paths.
                if (prefetchState != null) {
                    composerImpl.startReplaceGroup(1743490539);
                    composerImpl.startReplaceGroup(887527095);
                    // A non-null default listener is used as is. Otherwise a listener is looked up
                    // on, or created for, the current View.
                    ChangeListener changeListener = ChangeListenerDefaults.current;
                    if (changeListener == null) {
                        composerImpl.startReplaceGroup(1345603457);
                        View view = (View) composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalView());
                        boolean g = composerImpl.changed(view);
                        Object obj4 = composerImpl.rememberedValue();
                        // Recomputed when the View changes. The tag lookup reuses a listener
                        // already attached to that view, so later callers share one instance
                        // instead of adding another.
                        if (g || obj4 == obj) {
                            Object tag = view.getTag(R.id.hilt_state_handle_leak_cleaner);
                            ChangeListener listener = tag instanceof ChangeListener ? (ChangeListener) tag : null;
                            if (listener == null) {
                                listener = new ViewChangeListener(view);
                                view.setTag(R.id.hilt_state_handle_leak_cleaner, listener);
                            }
                            obj4 = listener;
                            composerImpl.updateRememberedValue(obj4);
                        }
                        changeListener = (ChangeListener) obj4;
                        composerImpl.end(false);
                    } else {
                        composerImpl.startReplaceGroup(1345554384);
                        composerImpl.end(false);
                    }
                    composerImpl.end(false);
                    Object[] keys = {prefetchState, contentFactory, subcomposeState, changeListener};
                    // The non-short-circuit | makes every changed call run, so the composer
                    // records all four keys on each pass.
                    boolean changed = composerImpl.changed(prefetchState) | composerImpl.changedInstance(contentFactory) | composerImpl.changedInstance(subcomposeState) | composerImpl.changedInstance(changeListener);
                    Object obj5 = composerImpl.rememberedValue();
                    if (changed || obj5 == obj) {
                        obj5 = new EffectLambda(11, prefetchState, contentFactory, subcomposeState, changeListener);
                        composerImpl.updateRememberedValue(obj5);
                    }
                    EffectLauncher.disposableEffect(keys, (Function1) obj5, composerImpl);
                } else {
                    composerImpl.startReplaceGroup(1737291469);
                }
                // Closes the outer group opened by whichever branch ran above.
                composerImpl.end(false);
                int i = LayoutDefaults.VALUE;
                if (prefetchState != null) {
                    // The prefetch element is chained after the incoming modifier only when a
                    // prefetch state exists. A null result keeps the original modifier.
                    Composable combined = modifier.then(new PrefetchElement(prefetchState));
                    if (combined != null)
                        modifier = combined;
                }
                // The measure-policy lambda is rebuilt when either the factory or the policy
                // provider changes.
                boolean g2 = composerImpl.changed(contentFactory) | composerImpl.changed(policyProvider);
                Object obj6 = composerImpl.rememberedValue();
                if (g2 || obj6 == obj) {
                    obj6 = new PolicyLambda(5, contentFactory, policyProvider);
                    composerImpl.updateRememberedValue(obj6);
                }
                SubcomposeLayouts.subcomposeLayout(subcomposeState, modifier, (Function2) obj6, composerImpl, 8);
                return Unit.INSTANCE;
            }
            // Cases 1 to 3 and 5 to 9 pass the captured values and the three call arguments to a
            // screen content function, and return its result unchanged.
            case 1:
                return AutoStartScreen.renderActionButtons(
                        (Context) arg0,
                        (AutoStartScreen) arg1,
                        (ActionCallback2) arg3,
                        (Function0) arg2,
                        (ColumnScope) p1,
                        (Composer) p2,
                        (Integer) p3);
            case 2:
                return BuyOrUpsellKt.invokeUnlockCardContent(
                        (DeviceType) arg0,
                        (Tier) arg1,
                        (Function0) arg2,
                        (String) arg3,
                        (ColumnScope) p1,
                        (Composer) p2,
                        (Integer) p3);
            // arg3 is passed before arg2, and both are cast to ActionCallback2. Swapping them at
            // the creation site would pass the casts but exchange the two callbacks.
            case 3:
                return ConfirmOrderScreenKt.ConfirmOrderContent(
                        (SubscriptionOption) arg0,
                        (String) arg1,
                        (ActionCallback2) arg3,
                        (ActionCallback2) arg2,
                        (ColumnScope) p1,
                        (Composer) p2,
                        (Integer) p3);
            // Draws one context menu item. It gets the label from function2, rejects a blank one,
            // and passes the label with the colors and the other two captured functions to the
            // menu item content.
            case 4: {
                Function2 function2 = (Function2) arg0;
                MenuScope menuScope = (MenuScope) arg1;
                Function3 function3 = (Function3) arg2;
                Function0 function0 = (Function0) arg3;
                ContextMenuColors contextMenuColors = (ContextMenuColors) p1;
                Composer composer2 = (Composer) p2;
                int intValue2 = (Integer) p3;
                // If bits 1 and 2 (mask 6) are both clear, the colors' change state is worked out
                // here: 4 if they changed, 2 if not.
                if ((intValue2 & 6) == 0)
                    intValue2 |= ((ComposerImpl) composer2).changed(contextMenuColors) ? 4 : 2;
                boolean z = true;
                // The body may be skipped only when bit 0 is clear and bits 1 and 4 are set. For
                // example, flags 18 (unchanged, bit 16 set) give 18 and allow a skip, while flags
                // 20 (colors changed) give 16, so the body runs.
                if ((intValue2 & 19) == 18) {
                    z = false;
                }
                if (((ComposerImpl) composer2).shouldExecute(intValue2 & 1, z)) {
                    // The label function is called with this composer and zero flags.
                    String str = (String) function2.invoke(composer2, 0);
                    // A blank label fails here, before anything is drawn.
                    if (StringsKt.isBlank(str))
                        PreconditionsKt.throwIllegalState("Label must not be blank");
                    menuScope.getClass();
                    // (flags << 9) & 7168 moves the colors' change bits 1-3 to bits 10-12, the
                    // slot for the fourth argument, and drops bit 0. For example, flags 4 become
                    // 2048.
                    MenuComposables.ITEM_CONTENT.invoke(ModifierCompanion.INSTANCE, str, Boolean.TRUE, contextMenuColors, function3, function0, composer2,
                            Integer.valueOf((intValue2 << 9) & 7168));
                } else {
                    ((ComposerImpl) composer2).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 5:
                return FirmwareUpdateSheetKt.firmwareSheetContent(
                        (CoroutineScope) arg0,
                        (ModalBottomSheetState) arg1,
                        (ActionCallback2) arg3,
                        (ComposeState) arg2,
                        (ColumnScope) p1,
                        (Composer) p2,
                        (Integer) p3);
            case 6:
                return FragmentDeviceTest.devicesContent(
                        (FragmentDeviceTest) arg0,
                        (List) arg1,
                        (Context) arg2,
                        (List) arg3,
                        (ImageScale) p1,
                        (Composer) p2,
                        (Integer) p3);
            case 7:
                return MoveSubscriptionPickerKt.pickerSheetContent(
                        (List) arg0,
                        (Function0) arg1,
                        (Function2) arg2,
                        (ActionCallback2) arg3,
                        (ColumnScope) p1,
                        (Composer) p2,
                        (Integer) p3);
            case 8:
                return SubscriptionPriceSheetKt.priceSheetContent(
                        (SubscriptionOption) arg0,
                        (CoroutineScope) arg1,
                        (ModalBottomSheetState) arg2,
                        (Function0) arg3,
                        (ColumnScope) p1,
                        (Composer) p2,
                        (Integer) p3);
            case 9:
                return SubscriptionTierCarouselKt.renderTierCarouselItem(
                        (ScrollState2) arg0,
                        (List) arg1,
                        (CarouselLayout) arg2,
                        (Function1) arg3,
                        (ImageScale) p1,
                        (Composer) p2,
                        (Integer) p3);
            // Builds a modifier for a text field. If a state local is true, the layout is
            // available, the selection is collapsed and the color value is not 16L, it launches an
            // effect and returns the modifier with a remembered lambda applied. Otherwise it
            // returns the empty modifier companion.
            case 10: {
                ColorSpec colorSpec = (ColorSpec) arg0;
                TextLayoutHolder textLayoutHolder = (TextLayoutHolder) arg1;
                TextFieldValue textFieldValue = (TextFieldValue) arg2;
                CodepointMapping codepointMapping = (CodepointMapping) arg3;
                Composable modifier = (Composable) p1;
                Composer composer3 = (Composer) p2;
                ((Integer) p3).intValue();
                ComposerImpl composerImpl2 = (ComposerImpl) composer3;
                composerImpl2.startReplaceGroup(-84507373);
                // The flag state is rebuilt whenever this local boolean changes, so it starts from
                // the current value.
                boolean booleanValue = (Boolean) composerImpl2.consume(LocalDensity.BOOLEAN_LOCAL);
                boolean h2 = composerImpl2.changedBoolean(booleanValue);
                Object obj18 = composerImpl2.rememberedValue();
                if (h2 || obj18 == obj) {
                    obj18 = new FlagState(booleanValue);
                    composerImpl2.updateRememberedValue(obj18);
                }
                FlagState flagState = (FlagState) obj18;
                boolean z2 = colorSpec.value != 16L;
                Composable result;
                if ((Boolean) ((StateHolder) composerImpl2.consume(LocalDensity.STATE_LOCAL)).state.getValue() && textLayoutHolder.isAvailable()
                        && TextRangeUtil.isCollapsed(textFieldValue.selection) && z2) {
                    composerImpl2.startReplaceGroup(-707487962);
                    AnnotatedString annotatedString = textFieldValue.text;
                    long selection = textFieldValue.selection;
                    TextRangeUtil range = new TextRangeUtil(selection);
                    boolean changed = composerImpl2.changedInstance(flagState);
                    Object obj25 = composerImpl2.rememberedValue();
                    if (changed || obj25 == obj) {
                        obj25 = new FetchTask(flagState, null, 20);
                        composerImpl2.updateRememberedValue(obj25);
                    }
                    // The effect restarts whenever the text or the selection range changes.
                    EffectLauncher.launchedEffect(annotatedString, range, (Function2) obj25, composerImpl2);
                    // The lambda is rebuilt if any of its five captures changed, and the |
                    // operator makes every changed call run.
                    boolean h5 = composerImpl2.changedInstance(flagState) | composerImpl2.changedInstance(codepointMapping) | composerImpl2.changed(textFieldValue) | composerImpl2.changedInstance(textLayoutHolder) | composerImpl2.changed(colorSpec);
                    Object obj26 = composerImpl2.rememberedValue();
                    if (h5 || obj26 == obj) {
                        MultiDispatchLambda dispatchLambda = new MultiDispatchLambda(flagState, codepointMapping, textFieldValue, textLayoutHolder, colorSpec, 6);
                        composerImpl2.updateRememberedValue(dispatchLambda);
                        obj26 = dispatchLambda;
                    }
                    result = FlowStateKt.applyModifier(modifier, (Function1) obj26);
                    composerImpl2.end(false);
                } else {
                    composerImpl2.startReplaceGroup(-705473241);
                    composerImpl2.end(false);
                    result = ModifierCompanion.INSTANCE;
                }
                // Closes the group opened at the start of this case. Each branch has already
                // closed its own inner group.
                composerImpl2.end(false);
                return result;
            }
            // Kind 11, and any kind without a case above, lands here. arg3 is passed first.
            default:
                return VoucherInputScreenKt.invokeVoucherScreenBody(
                        (ActionCallback2) arg3,
                        (VoucherInputScreenData$VoucherInputScreenState) arg0,
                        (Function0) arg1,
                        (Function1) arg2,
                        (ImageScale) p1,
                        (Composer) p2,
                        (Integer) p3);
        }
    }
}
