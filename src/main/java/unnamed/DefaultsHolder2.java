package unnamed;

public abstract class DefaultsHolder2 {
    /**
     * Read once from the registry when this class is initialized.
     */
    public static final MainCoroutineDispatcher Main;

    static {
        // Makes sure DispatcherHolder is initialized first.
        DefaultsHolder defaults = DispatcherHolder.defaults;
        Main = MainDispatcherRegistry.dispatcher;
    }
}
