package unnamed;

import java.util.ArrayList;

/**
 * Simple holder of an {@link ArrayList} of items.
 */
public final class ListHolder {
    /**
     * Only the reference is final. The list's contents stay mutable and untyped.
     */
    public final ArrayList items = new ArrayList();
}
