package unnamed;

/**
 * An immutable pair of an int index and a long offset.
 */
public final class IndexedPosition
{

    public final int index;
    public final long offset;

    public IndexedPosition(int i, long l)
    {
        index = i;
        offset = l;
    }
}
