package unnamed;

// Fixed-capacity coordinate buffer filled in insertion order
public class CoordinateBuffer implements CoordinateConsumer {
    Coordinate2[] coordinates = null;

    int size = 0;

    /**
     * Creates an instance of this class with the given capacity.
     *
     * @param capacity the capacity to initialize with
     */
    public CoordinateBuffer(int capacity) {
        coordinates = new Coordinate2[capacity];
    }

    /**
     * Returns the backing Coordinate array.
     *
     * @return a Coordinate array
     */
    public final Coordinate2[] toArray() {
        // Returns the backing array itself, in which slots not yet added remain null.
        return coordinates;
    }

    @Override
    public final void add(final Coordinate2 coordinate2) {
        // There is no bounds check, so adding past capacity throws ArrayIndexOutOfBoundsException.
        coordinates[size++] = coordinate2;
    }
}
