/*
 * Holds a CopyOnWriteArraySet of listeners, whose iterators see a snapshot while it changes, and a
 * volatile current Listener3.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

public final class ListenerHolder2 {
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    public volatile Listener3 current;
}
