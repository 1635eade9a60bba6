package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

/**
 * A manager of closeables.
 */
public final class CloseableManager {
    public final LinkedHashMap keyedCloseables = new LinkedHashMap<>();
    public final LinkedHashSet closeables = new LinkedHashSet<>();
    @SuppressWarnings("UnnecessaryInitializer")
    public volatile boolean isClosed = false;

    public final SyncLock lock = new SyncLock(26);

    /**
     * Add a closeable to be managed. If the manager is already closed, the closeable is closed
     * immediately.
     *
     * @param closeable the closeable to be managed.
     */
    public final void addCloseable(AutoCloseable closeable) {
        // getClass works as a null check. A null argument throws before anything is stored.
        closeable.getClass();
        // After closing, a new closeable is closed at once instead of being kept.
        if (isClosed) {
            closeQuietly(closeable);
            return;
        }
        synchronized (lock) {
            closeables.add(closeable);
        }
    }

    /**
     * Null is ignored. An exception from closing is handed to ExceptionHelper.propagate instead of
     * being dropped here.
     */
    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                AutoCloseables.close(closeable);
            } catch (Exception exception) {
                ExceptionHelper.propagate(exception);
            }
        }
    }
}
