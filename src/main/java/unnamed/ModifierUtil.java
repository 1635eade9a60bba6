package unnamed;

public abstract class ModifierUtil {

    public static final Scheduler2 DEFAULT_CACHE = new Scheduler2(new DefaultFactory(8));

    /**
     * Applies the modifier for the given id; without an id the modifier is returned unchanged.
     */
    public static final Composable applyModifier(Composable modifier, Flow flow, ModifierId modifierId) {
        // A null id returns early, so no FlowModifier is created and flow goes unused.
        if (modifierId == null) {
            return modifier;
        }

        return modifier.then(new FlowModifier(flow, modifierId));
    }
}
