/*
 * Composable functions written directly against the composer. Each opens a restart group and folds
 * its parameters' change state into a flags word. It then runs its body or skips to the group end,
 * and on closing it gives any returned scope a lambda that captures the same arguments.
 * provideContext remembers a dispatcher built from the provider, a Context and the handle, and
 * hands it to AndroidBinder.bind. attributeBackground resolves a theme attribute to a drawable and
 * paints it with an optional tint filter, selectableContent shows a dialog with remembered state
 * and a dismiss action, and borderedSurface forwards to FlowStateKt.render.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class ComposeWrappers {

    /**
     * Shared instance that selectableContent passes as the third argument of DialogSupport.show.
     */
    public static final ModifierCompanion2 ContextEffect = new ModifierCompanion2(true, 14);

    /**
     * Each parameter owns a group of bits in dirty: resourceHandle those in 0xe and provider those
     * in 0x70, where 4 or 32 means changed and 2 or 16 means unchanged.
     */
    public static final void provideContext(final ResourceHandle resourceHandle, final LocalProvider provider, ComposerHandle composer, int changed) {
        ComposerHandleImpl composer1 = (ComposerHandleImpl) composer;
        composer1.startRestartGroup(1904307118);
        // Unlike the other functions here, the caller's changed bits are merged in without
        // checking whether a slot is already filled, so the composer is always asked about both
        // parameters.
        int dirty = (composer1.changed(resourceHandle) ? 4 : 2) | changed | (composer1.changedInstance(provider) ? 32 : 16);

        // The body is skipped only when the force bit 1 is clear and both slots read as unchanged,
        // that is when dirty & 0x13 equals 2 | 16 = 18; for example, dirty 4 | 16 = 20 gives 16,
        // so the body runs.
        if (composer1.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            Context context;
            // the local context is only read on API 28 and later
            if (Build.VERSION.SDK_INT >= 28) {
                composer1.startReplaceableGroup(-1009482584);
                context = (Context) composer1.consume(AndroidCompositionLocals_androidKt.b);
                composer1.endReplaceableGroup(false);
            }
            else {
                composer1.startReplaceableGroup(-1009433480);
                composer1.endReplaceableGroup(false);
                context = null;
            }

            // The dispatcher is rebuilt when the provider, the handle (dirty & 0xe == 4) or the
            // read Context changes; below API 28 the Context is null, so only the other two keys
            // count.
            boolean invalid = composer1.changedInstance(provider) | ((dirty & 0xe) == 4) | composer1.changedInstance(context);
            Object value = composer1.rememberedValue();
            if (invalid || value == ComposerCompanion.EMPTY) {
                value = new LambdaDispatcher(provider, 11, context, resourceHandle);
                composer1.updateRememberedValue(value);
            }

            AndroidBinder.bind(null, null, (Function1) value, composer1, 0, 3);
        }
        else {
            composer1.skipToGroupEnd();
        }

        // When a scope comes back, its lambda captures the original changed value, not dirty.
        Cancellable scope = composer1.endRestartGroup();
        if (scope != null) {
            scope.restartAction = new SwitchLambda2(resourceHandle, provider, changed, 14);
        }
    }

    /**
     * The resource id is remembered per attribute and Context. When it is -1, nothing is drawn and
     * the function returns early; otherwise the painter is drawn in a box with a remembered colour
     * filter keyed on tint.
     */
    public static final void attributeBackground(final long tint, final int attribute, ComposerHandle composer, final int changed) {
        ComposerHandleImpl composer1 = (ComposerHandleImpl) composer;
        composer1.startRestartGroup(-1240244237);
        int dirty;
        // In this function attribute uses the bits in 0xe and tint those in 0x70; a slot the
        // caller already filled in changed is taken as given instead of asking the composer.
        if ((changed & 6) == 0) {
            dirty = changed | (composer1.changed(attribute) ? 4 : 2);
        }
        else {
            dirty = changed;
        }

        if ((changed & 0x30) == 0) {
            dirty |= composer1.changed(tint) ? 32 : 16;
        }

        Cancellable scope;
        UpdateLambda restart;
        if (composer1.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            Context context = (Context) composer1.consume(AndroidCompositionLocals_androidKt.b);
            // The resolved id depends on both the attribute and the current Context's theme, so a
            // change to either re-reads it.
            boolean invalid = ((dirty & 0xe) == 4) | composer1.changed(context);
            Object value = composer1.rememberedValue();
            if (invalid || value == ComposerCompanion.EMPTY) {
                // resolve the theme attribute to a drawable resource id, -1 when unset
                value = context.obtainStyledAttributes(new int[]{attribute}).getResourceId(0, -1);
                composer1.updateRememberedValue(value);
            }

            int resourceId = ((Number) value).intValue();
            // With no resource, the group is closed here and the function returns before loading a
            // painter; the restart lambda on this path gets 1 instead of 0 as its third argument.
            if (resourceId == -1) {
                scope = composer1.endRestartGroup();
                if (scope != null) {
                    restart = new UpdateLambda(attribute, changed, 1, tint);
                    scope.restartAction = restart;
                    return;
                }
                return;
            }

            PainterHandle painter = PainterLoader.loadPainter(resourceId, composer1, 0);
            // (dirty & 0x70) == 32 is the tint-changed state; the filter is also built on the
            // first run, while the slot is still empty.
            boolean tintChanged = (dirty & 0x70) == 32;
            Object filter = composer1.rememberedValue();
            if (tintChanged || filter == ComposerCompanion.EMPTY) {
                // a tint value of 16 means no colour filter
                if (tint == 16L) {
                    filter = null;
                }
                else {
                    filter = new PatternSpec(tint, 5);
                }

                composer1.updateRememberedValue(filter);
            }

            PatternSpec colorFilter = (PatternSpec) filter;
            // The painter is drawn through a paint modifier on the combined default modifiers,
            // with the remembered filter, which may be null.
            BoxFunctions.box(PaintModifiers.paint(ModifierOps.combine(ModifierRoot.DEFAULT, ZoneValues.DEFAULT), painter, null, ScaleValues.DEFAULT, 0.0f, colorFilter, 22), composer1, 0);
        }
        else {
            composer1.skipToGroupEnd();
        }

        scope = composer1.endRestartGroup();
        if (scope == null) {
            return;
        }

        restart = new UpdateLambda(attribute, changed, 0, tint);
        scope.restartAction = restart;
    }

    /**
     * Slots: resourceHandle in 0xe, provider in 0x70, function0 in 0x380. When the caller sets 8
     * or 0x40, that parameter is compared with changedInstance instead of changed.
     */
    public static final void selectableContent(final ResourceHandle resourceHandle, final ProviderSource provider, final Function0 function0, ComposerHandle composer, int i) {
        int j;
        ComposerHandleImpl composer1 = (ComposerHandleImpl) composer;
        composer1.startRestartGroup(-2040393164);
        if ((i & 6) == 0) {
            j = i | (((i & 8) == 0 ? composer1.changed(resourceHandle) : composer1.changedInstance(resourceHandle)) ? 4 : 2);
        }
        else {
            j = i;
        }

        if ((i & 0x30) == 0) {
            j |= (((i & 0x40) == 0 ? composer1.changed(provider) : composer1.changedInstance(provider)) ? 32 : 16);
        }

        if ((i & 0x180) == 0) {
            j |= (composer1.changedInstance(function0) ? 256 : 128);
        }

        // Skipped only when the force bit is clear and all three slots read as unchanged: (j &
        // 0x93) == 2 | 16 | 128 = 146.
        if (composer1.shouldExecute(j & 1, (j & 0x93) != 146)) {
            // The holder is rebuilt when the provider or function0 changes, as it captures both.
            boolean providerChanged = (j & 0x70) == 32 || ((j & 0x40) != 0 && composer1.changed(provider));
            Object state = composer1.rememberedValue();
            // (j & 0x380) == 256 is the function0-changed state.
            if (providerChanged || (j & 0x380) == 256 || state == ComposerCompanion.EMPTY) {
                state = new StateHolder(new ThunkWrapper(new ThunkInvoker(8, provider, function0)));
                composer1.updateRememberedValue(state);
            }

            StateHolder holder = (StateHolder) state;
            // The dismiss action captures only the handle, so it is rebuilt only when the handle
            // changes or on the first run.
            boolean handleChanged = (j & 0xe) == 4 || (j & 8) != 0 && composer1.changedInstance(resourceHandle);
            Object action = composer1.rememberedValue();
            if (handleChanged || action == ComposerCompanion.EMPTY) {
                action = new DeferredAction(resourceHandle, 1);
                composer1.updateRememberedValue(action);
            }

            Function0 onDismiss = (Function0) action;
            // The dialog content is a composable lambda under a fixed key that captures the
            // provider and the handle.
            ComposableBlock content = ComposableLambdas.create(1315155414, new SwitchLambda2(13, provider, resourceHandle), composer1);
            DialogSupport.show(holder, onDismiss, ComposeWrappers.ContextEffect, content, composer1, 3456, 0);
        }
        else {
            composer1.skipToGroupEnd();
        }

        // The restart lambda captures the caller's original i, not the widened j.
        Cancellable scope = composer1.endRestartGroup();
        if (scope != null) {
            scope.restartAction = new ArgsRestartLambda(resourceHandle, provider, function0, i, 10);
        }
    }

    /**
     * Slots: modifier in 0xe and content in 0x70; a slot already set in i is kept as given.
     */
    public static final void borderedSurface(ComposeModifier modifier, ComposableBlock content, ComposerHandle composer, int i) {
        ComposerHandleImpl composer1 = (ComposerHandleImpl) composer;
        composer1.startRestartGroup(1392105195);
        int dirty;
        if ((i & 6) == 0) {
            dirty = (composer1.changed(modifier) ? 4 : 2) | i;
        }
        else {
            dirty = i;
        }

        if ((i & 0x30) == 0) {
            dirty |= (composer1.changedInstance(content) ? 32 : 16);
        }

        // Skipped when the force bit is clear and both slots read as unchanged (dirty & 0x13 ==
        // 18).
        if (composer1.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            // Content is render's third argument, so its bits move from 0x70 to 0x380: for
            // example, 32 << 3 = 256. The modifier's bits stay in the lowest slot.
            FlowStateKt.render(modifier, BorderedSurface.DEFAULT, content, composer1, ((dirty << 3) & 0x380) | ((dirty & 0xe) | 0x30));
        }
        else {
            composer1.skipToGroupEnd();
        }

        Cancellable scope = composer1.endRestartGroup();
        if (scope != null) {
            scope.restartAction = new ContentRestartLambda(modifier, content, i, 2);
        }
    }
}
