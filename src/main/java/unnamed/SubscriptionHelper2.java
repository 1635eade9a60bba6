/*
 * Builds a toggle source from an adapter around the given provider and registers itself as its
 * observer; toggle notifications are then ignored.
 */
package unnamed;

public final class SubscriptionHelper2 extends ToggleObserver {

    public final ToggleSource helper;

    @Override
    public final void onToggle(boolean enabled) {
    }

    public SubscriptionHelper2(InternalProvider internalProvider) {
        super();
        final ToggleSource helper =
                new ToggleSource(new CallbackAdapter2(internalProvider, 15));
        helper.addObserver(this);
        this.helper = helper;
    }


}
