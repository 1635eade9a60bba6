/*
 * Checks the anchor map, seeds the state's offsets from the anchor of its current value, and
 * returns a draggable modifier with semantics attached. Each call first requires a non-empty map
 * whose anchor positions are all distinct; otherwise it reports an error and returns null. The
 * settle effect, the semantics block and the drag-start block are kept in composer slots and
 * rebuilt only when their keys change. The effect is launched against the map and the state.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Function3 that builds the anchored-drag modifier for the given state, anchors and orientation
public final class AnchoredDraggableBlock implements Function3 {

    public final Map anchors;
    public final MediaPlayerState state;
    public final SettleSpec animationSpec;
    public final Function2 onSettled;
    public final Orientation3 orientation;

    @Override
    public final Object invoke(Object a, Object b, Object c) {
        ModifierChain modifier = (ModifierChain) a;
        ComposerHandle composer = (ComposerHandle) b;
        ((Number) c).intValue();
        Object p;
        ComposerHandleImpl composer2 = (ComposerHandleImpl) composer;
        composer2.startReplaceableGroup(-1616316394);
        Map map = anchors;
        if (!map.isEmpty()) {
            // Compares the count of distinct anchor positions with the map size: two keys that
            // both map to 0f give 1 distinct position against a size of 2, so that map is
            // rejected.
            if (((Collection) CollectionsKt.distinct(map.values())).size() == map.size()) {
                ScreenDensity density = (ScreenDensity) composer2.consume(CompositionLocals.LOCAL_DENSITY);
                MediaPlayerState mediaPlayerState = state;
                // Seeding runs only while the state has no anchors recorded, so a drag offset that
                // is already set is not reset on later compositions.
                if (((Map) mediaPlayerState.anchorsState.getValue()).isEmpty()) {
                    Object c2 = mediaPlayerState.currentValueState.getValue();
                    // The anchor of the current value becomes both the offset and the pending
                    // offset, so the two start equal.
                    Float f = AnchorUtils.findAnchor(c2, map);
                    if (f == null) {
                        ErrorReporter2.report("The initial value must have an associated anchor.");
                        return null;
                    }
                    float q = f;
                    mediaPlayerState.offset.setFloatValue(q);
                    mediaPlayerState.pendingOffset.setFloatValue(q);
                }
                // The non-short-circuit | makes every changed call run on each composition, so the
                // composer checks the same keys in the same order each time; the 125f key is
                // constant.
                boolean invalid = composer2.changed(mediaPlayerState) | composer2.changedInstance(map) | composer2.changed(animationSpec) | composer2.changed(onSettled) | composer2.changed(density) | composer2.changedFloat(125.0f);
                p = composer2.rememberedValue();
                ComposerEmptyMarker empty = ComposerCompanion.EMPTY;
                // The task is rebuilt when any key changed, or when the slot still holds the empty
                // marker on the first composition.
                if (invalid || p == empty) {
                    p = new SelectionUpdateTask(state, map, animationSpec, density, onSettled, null, 11);
                    composer2.updateRememberedValue(p);
                }
                Function2 effect = (Function2) p;
                EffectLauncher.launch(map, mediaPlayerState, effect, composer2);
                // The nested group holds the semantics lambda, keyed on the state, a constant
                // false and the orientation's ordinal.
                composer2.startReplaceableGroup(1498168615);
                Orientation3 orientation2 = orientation;
                invalid = composer2.changed(mediaPlayerState) | composer2.changedBoolean(false) | composer2.changedInt(orientation2.ordinal());
                p = composer2.rememberedValue();
                if (invalid || p == empty) {
                    p = new DispatchLambda2(29, orientation2, mediaPlayerState);
                    composer2.updateRememberedValue(p);
                }
                Function1 semanticsBlock = (Function1) p;
                ModifierChain semanticsModifier = SemanticsKt.semantics(ModifierCompanion.INSTANCE, false, semanticsBlock);
                composer2.endReplaceableGroup(false);
                // The enabled flag is read on every call, so turning dragging on or off takes
                // effect on the next composition.
                boolean booleanValue = ((Boolean) mediaPlayerState.enabledState.getValue()).booleanValue();
                DragController draggableState = mediaPlayerState.velocity;
                boolean stateChanged = composer2.changed(mediaPlayerState);
                p = composer2.rememberedValue();
                // The drag-start block depends only on the state, so it is rebuilt only when the
                // state object changes.
                if (stateChanged || p == empty) {
                    p = new AnimationSuspendLambda(mediaPlayerState, null, 1);
                    composer2.updateRememberedValue(p);
                }
                Function3 draggableBlock = (Function3) p;
                modifier = DraggableModifierKt.draggable(semanticsModifier, draggableState, this.orientation, true, null, booleanValue, draggableBlock, false, 32);
                // Closes the group opened at the start before the finished modifier is returned.
                composer2.endReplaceableGroup(false);
                return modifier;
            }
            ErrorReporter2.report("You cannot have two anchors mapped to the same state.");
            return null;
        }
        ErrorReporter2.report("You must have at least one anchor.");
        return null;
    }

    public AnchoredDraggableBlock(Map map, MediaPlayerState state, SettleSpec animationSpec, Function2 onSettled, Orientation3 orientation) {
        this.anchors = map;
        this.state = state;
        this.animationSpec = animationSpec;
        this.onSettled = onSettled;
        this.orientation = orientation;
    }
}
