/*
 * A modifier node that keeps a source and a consumed insets value and passes changes down the
 * tree. On attach it visits ancestors under the provider key with a mode-1 callback. It then
 * recomputes the consumed value through the subclass hook and visits descendants with a mode-0
 * callback. On detach it first sets consumed back to the source value and then visits descendants
 * again.
 */
package unnamed;

public abstract class ConsumedInsetsNode extends ModifierNodeBase implements KeyedNode {
    public LayoutValue sourceInsets;
    public LayoutValue consumedInsets;

    public ConsumedInsetsNode() {
        LayoutValue initial = InsetsDefaults.NONE;
        this.sourceInsets = initial;
        this.consumedInsets = initial;
    }

    @Override
    public void onAttach() {
        TraversalHelpers.forEachAncestor(this, "androidx.compose.foundation.layout.ConsumedInsetsProvider", new InsetsTraversalCallback(this, 1));
        updateConsumedInsets();
    }

    @Override
    public void onDetach() {
        this.consumedInsets = this.sourceInsets;
        TraversalHelpers.forEachDescendant(this, "androidx.compose.foundation.layout.ConsumedInsetsProvider", new InsetsTraversalCallback(this, 0));
    }

    @Override
    public final void onReset() {
        // Only the source is reset here; consumedInsets keeps its last value.
        this.sourceInsets = InsetsDefaults.NONE;
    }

    public abstract LayoutValue computeConsumedInsets(LayoutValue layoutValue);

    public void updateConsumedInsets() {
        this.consumedInsets = computeConsumedInsets(this.sourceInsets);
        TraversalHelpers.forEachDescendant(this, "androidx.compose.foundation.layout.ConsumedInsetsProvider", new InsetsTraversalCallback(this, 0));
    }

    @Override
    public final Object traverseKey() {
        return "androidx.compose.foundation.layout.ConsumedInsetsProvider";
    }
}
