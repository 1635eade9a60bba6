package unnamed;

/**
 * Listener notified with a fragment and a flag on two kinds of fragment events.
 */
public interface FragmentLifecycleListener {
    /**
     * Implementations must handle both callbacks, because the interface has no default methods.
     */
    public void onFragmentAttached(androidx.fragment.app.n fragment, boolean flag);

    public void onFragmentDetached(androidx.fragment.app.n fragment, boolean flag);
}
