/*
 * Contract for registering and unregistering TrimMemoryListener callbacks.
 */
package unnamed;

public interface TrimMemoryRegistry {
    public void addOnTrimMemoryListener(final TrimMemoryListener listener);
    
    public void removeOnTrimMemoryListener(final TrimMemoryListener listener);
}
