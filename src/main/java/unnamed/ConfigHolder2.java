/*
 * Interface that exposes MutexLocker.INSTANCE as a shared DEFAULT constant.
 */
package unnamed;

public interface ConfigHolder2 {
    public static final MutexLocker DEFAULT = MutexLocker.INSTANCE;
}
