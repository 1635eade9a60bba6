/*
 * Immutable holder that groups a component's configuration, its lifecycle-owner holder and its
 * state holder so they travel together as one value.
 */
package unnamed;

public final class ComponentBundle
{

    public final ComponentConfig config;
    public final LifecycleOwnerHolder events;
    public final StateHolder state;

    public ComponentBundle(ComponentConfig componentconfig, LifecycleOwnerHolder lifecycleownerholder, StateHolder stateholder)
    {
        config = componentconfig;
        events = lifecycleownerholder;
        state = stateholder;
    }
}
