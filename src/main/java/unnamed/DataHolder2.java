/*
 * A mutable holder grouping a Cancellable listener, a raw item list and a payload.
 */
package unnamed;

import java.util.ArrayList;

public final class DataHolder2 {
    public Cancellable listener;
    public ArrayList items;
    public Object payload;
}
