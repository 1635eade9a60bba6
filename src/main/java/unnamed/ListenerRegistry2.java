/*
 * A Callbacks type that also accepts a Listener2 registration.
 */
package unnamed;

public interface ListenerRegistry2 extends Callbacks {
    void registerCallback(Listener2 listener2);
}
