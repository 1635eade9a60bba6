/*
 * Interface with a log method, a varargs WorkSpec register method and an isActive query.
 */
package unnamed;

public interface ListenerRegistry {
    void log(String str);

    void register(WorkSpec... workSpecs);

    boolean isActive();
}
