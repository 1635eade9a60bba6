/*
 * Hosts a Compose dialog. ComposeDialogHost builds a ComposeDialog2 once per call site from the
 * host View, density, test tag and secure flag read from composition locals. It keeps the dialog
 * in step with later arguments through remembered effects, and emits a single layout node whose
 * measure policy and modifier are tied to that dialog. isSecureWindow reports whether bit 8192 is
 * set in the root window's layout flags.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.UUID;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class DialogSupport {
    public static final Scheduler2 secureLocal;
    public static final Scheduler2 testTagLocal;

    static {
        LocalDefaults localDefaults = LocalDefaults.TEST_TAG;
        testTagLocal = new Scheduler2(localDefaults);
        LocalDefaults localDefaults2 = LocalDefaults.SECURE;
        secureLocal = new Scheduler2(localDefaults2);
    }

    /**
     * Parameter i carries three caller-supplied bits per argument, in the order dialogState,
     * function0, dialogProperties, composableLambda. Bit 2 of i2 marks function0 as omitted. The
     * restart scope built at the end receives the same i and i2.
     */
    public static final void ComposeDialogHost(DialogState dialogState, Function0 function0, DialogProperties dialogProperties, ComposableLambda composableLambda, Composer composer, int i, int i2) {
        int i3;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(-1772091631);
        // When the caller left dialogState's bits at 0, the composer compares it and records 4 if
        // it changed, or 2 if not.
        if ((i & 6) == 0) {
            if (composerImpl.changed(dialogState)) {
                i3 = 4;
            } else {
                i3 = 2;
            }
            i3 |= i;
        } else {
            i3 = i;
        }
        // An omitted function0 gets bits 48, so it never counts as changed, and it is replaced
        // with null before use.
        int i4 = i2 & 2;
        if (i4 != 0) {
            i3 |= 48;
        } else if ((i & 48) == 0) {
            i3 |= composerImpl.changedInstance(function0) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            i3 |= composerImpl.changed(dialogProperties) ? 256 : 128;
        }
        if ((i & 3072) == 0) {
            i3 |= composerImpl.changedInstance(composableLambda) ? 2048 : 1024;
        }
        // 1170 is 2|16|128|1024, the unchanged value for all four arguments. With exactly those
        // bits and bit 1 clear the condition is false and the group may be skipped; any changed
        // argument makes it true.
        if (composerImpl.shouldExecute(i3 & 1, (i3 & 1171) != 1170)) {
            if (i4 != 0) {
                function0 = null;
            }
            // These four values are read on every run. View and density feed only the dialog's
            // creation, while the tag and the layout direction also key the effects below.
            View view = (View) composerImpl.consume(AndroidCompositionLocals_androidKt.f);
            Density density = (Density) composerImpl.consume(LocalDensity.DENSITY);
            String str = (String) composerImpl.consume(testTagLocal);
            LayoutDirection2 layoutDirection2 = (LayoutDirection2) composerImpl.consume(LocalDensity.LAYOUT_DIRECTION);
            androidx.compose.runtime.a parentContext = BundleFactory.rememberParentContext(composerImpl);
            ActionCallback2 contentState = androidx.compose.runtime.d.l(composableLambda, composerImpl);
            Object[] objArr = new Object[0];
            // Remembered slots are read in a fixed order, so adding, removing or reordering a
            // rememberedValue call shifts every later slot.
            Object rememberedValue = composerImpl.rememberedValue();
            SlotMarker empty = ComposerDefaults.EMPTY;
            // The UUID provider is stored once, so the same Function0 reaches rememberKeyed, which
            // gets an empty key array.
            if (rememberedValue == empty) {
                rememberedValue = LocalDefaults.UUID_PROVIDER;
                composerImpl.updateRememberedValue(rememberedValue);
            }
            UUID uuid = (UUID) NodeInvalidator.rememberKeyed(objArr, (Function0) rememberedValue, composerImpl);
            boolean booleanValue = ((Boolean) composerImpl.consume(secureLocal)).booleanValue();
            Object rememberedValue2 = composerImpl.rememberedValue();
            // The dialog is created only when its slot is empty. Later changes to the properties,
            // callback or tag reach it only through the effects below, not by rebuilding it.
            if (rememberedValue2 == empty) {
                ComposeDialog2 composeDialog2 = new ComposeDialog2(function0, dialogProperties, str, view, density, dialogState, uuid, booleanValue);
                ComposeDialog composeDialog = new ComposeDialog(composeDialog2, contentState, 1);
                composeDialog2.init(parentContext, new ComposableLambda(-297523940, composeDialog, true));
                composerImpl.updateRememberedValue(composeDialog2);
                rememberedValue2 = composeDialog2;
            }
            ComposeDialog2 dialog = (ComposeDialog2) rememberedValue2;
            boolean changedInstance = composerImpl.changedInstance(dialog);
            int i5 = i3 & 112;
            int i6 = i3 & 896;
            // i5 == 32 and i6 == 256 mean that function0 and dialogProperties reported a change.
            // The update effect is rebuilt when either of them, the dialog instance, the tag or
            // the direction ordinal changes.
            boolean changed = changedInstance | (i5 == 32) | (i6 == 256) | composerImpl.changed(str) | composerImpl.changed(layoutDirection2.ordinal());
            Object rememberedValue3 = composerImpl.rememberedValue();
            if (changed || rememberedValue3 == empty) {
                DialogUpdateEffect dialogUpdateEffect = new DialogUpdateEffect(dialog, function0, dialogProperties, str, layoutDirection2);
                composerImpl.updateRememberedValue(dialogUpdateEffect);
                rememberedValue3 = dialogUpdateEffect;
            }
            DraggableEffectsKt.DisposableEffect(dialog, (Function1) rememberedValue3, composerImpl);
            boolean changed3 = composerImpl.changedInstance(dialog) | (i5 == 32) | (i6 == 256) | composerImpl.changed(str) | composerImpl.changed(layoutDirection2.ordinal());
            Object rememberedValue4 = composerImpl.rememberedValue();
            if (changed3 || rememberedValue4 == empty) {
                DialogDisposeEffect dialogDisposeEffect = new DialogDisposeEffect(dialog, function0, dialogProperties, str, layoutDirection2);
                composerImpl.updateRememberedValue(dialogDisposeEffect);
                rememberedValue4 = dialogDisposeEffect;
            }
            // Runs the remembered DialogDisposeEffect through SideEffect, using the same change
            // checks as the update effect.
            DraggableEffectsKt.SideEffect((Function0) rememberedValue4, composerImpl);
            // (i3 & 14) == 4 is true when dialogState reported a change, which rebuilds the
            // listener tied to dialogState.
            boolean changedInstance4 = composerImpl.changedInstance(dialog) | ((i3 & 14) == 4);
            Object rememberedValue5 = composerImpl.rememberedValue();
            if (changedInstance4 || rememberedValue5 == empty) {
                rememberedValue5 = new DialogListener(4, dialog, dialogState);
                composerImpl.updateRememberedValue(rememberedValue5);
            }
            DraggableEffectsKt.DisposableEffect(dialogState, (Function1) rememberedValue5, composerImpl);
            boolean changedInstance6 = composerImpl.changedInstance(dialog);
            Object rememberedValue6 = composerImpl.rememberedValue();
            if (changedInstance6 || rememberedValue6 == empty) {
                rememberedValue6 = new MultiStepSuspendLambda(dialog, null, 6);
                composerImpl.updateRememberedValue(rememberedValue6);
            }
            DraggableEffectsKt.LaunchedEffect(composerImpl, dialog, (Function2) rememberedValue6);
            boolean changedInstance5 = composerImpl.changedInstance(dialog);
            Object rememberedValue7 = composerImpl.rememberedValue();
            if (changedInstance5 || rememberedValue7 == empty) {
                DialogKeyHandler dialogKeyHandler = new DialogKeyHandler(dialog, 0);
                composerImpl.updateRememberedValue(dialogKeyHandler);
                rememberedValue7 = dialogKeyHandler;
            }
            Function1 function1 = (Function1) rememberedValue7;
            Modifier modifier = ComposeHelpers.composed(ModifierRoot.INSTANCE, function1);
            boolean changed4 = composerImpl.changedInstance(dialog) | composerImpl.changed(layoutDirection2.ordinal());
            Object rememberedValue8 = composerImpl.rememberedValue();
            if (changed4 || rememberedValue8 == empty) {
                // The measure policy is rebuilt whenever the dialog or the layout direction
                // changes.
                rememberedValue8 = new DialogMeasurePolicy(0, dialog, layoutDirection2);
                composerImpl.updateRememberedValue(rememberedValue8);
            }
            MeasurePolicy measurePolicy = (MeasurePolicy) rememberedValue8;
            int i8 = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap currentCompositionLocalMap = composerImpl.currentCompositionLocalMap();
            Modifier materialize = ComposeHelpers.materialize(composerImpl, modifier);
            NodeFactory constructor = NodeUpdaters.CONSTRUCTOR;
            // Emits one layout node, created on first insertion and reused otherwise. It then gets
            // the measure policy, composition locals, key hash and modifier before the node group
            // ends.
            composerImpl.startReusableNode();
            if (composerImpl.inserting) {
                composerImpl.createNode(constructor);
            } else {
                composerImpl.useNode();
            }
            Updater.set(composerImpl, measurePolicy, NodeUpdaters.SET_MEASURE_POLICY);
            Updater.set(composerImpl, currentCompositionLocalMap, NodeUpdaters.SET_COMPOSITION_LOCALS);
            Updater.setCompositeKeyHash(composerImpl, i8, NodeUpdaters.SET_COMPOSITE_KEY_HASH);
            Updater.applyUpdate(composerImpl, NodeUpdaters.APPLY_UPDATE);
            Updater.set(composerImpl, materialize, NodeUpdaters.SET_MODIFIER);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        Cancellable endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block receives function0 after defaulting, so an omitted callback is
            // passed on as null together with the original i and i2.
            endRestartGroup.updateBlock = new DialogUpdateScope(dialogState, function0, dialogProperties, composableLambda, i, i2);
        }
    }

    /**
     * Checks the root view's layout params. Anything other than WindowManager.LayoutParams,
     * including null, gives false; otherwise the result is whether flag bit 8192 is set.
     */
    public static final boolean isSecureWindow(View view) {
        WindowManager.LayoutParams layoutParams;
        ViewGroup.LayoutParams layoutParams2 = view.getRootView().getLayoutParams();
        if (layoutParams2 instanceof WindowManager.LayoutParams) {
            layoutParams = (WindowManager.LayoutParams) layoutParams2;
        } else {
            layoutParams = null;
        }
        if (layoutParams != null && (layoutParams.flags & 8192) != 0) {
            return true;
        }
        return false;
    }
}
