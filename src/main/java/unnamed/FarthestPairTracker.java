package unnamed;

/**
 * Tracks a pair of coordinates together with their distance, keeping either the
 * farthest or the closest pair seen so far.
 */
public class FarthestPairTracker {
    /**
     * Internal pair returned by the getters, so callers see later updates.
     */
    private final Coordinate2[] endpoints = {
            new Coordinate2(), new Coordinate2()
    };
    /**
     * NaN until the first pair is stored. reset() only sets empty, so the old distance and
     * endpoints stay readable until the next update.
     */
    private double distance = Double.NaN;
    private boolean empty = true;

    public final Coordinate2 getEndpoint(int index) {
        return endpoints[index];
    }

    public final Coordinate2[] getEndpoints() {
        return endpoints;
    }
    public final double getMaxDistance() {
        return distance;
    }

    public final void reset() {
        empty = true;
    }

    public final void set(Coordinate2 p0, Coordinate2 p1) {
        setInternal(p0, p1, p0.distance(p1));
    }

    /**
     * The distance is stored as given and is not checked against p0 and p1.
     */
    public final void setInternal(Coordinate2 p0, Coordinate2 p1, double distance) {
        endpoints[0].setCoordinate(p0);
        endpoints[1].setCoordinate(p1);
        this.distance = distance;
        empty = false;
    }

    /**
     * Stores the pair if the tracker is empty, otherwise replaces the stored pair
     * when the new pair is farther apart.
     */
    public final void updateMax(Coordinate2 p0, Coordinate2 p1) {
        if (empty) {
            set(p0, p1);
            return;
        }

        double d = p0.distance(p1);

        // Strict comparison, so a tie keeps the stored pair, and a NaN distance never replaces it.
        if (d > distance) {
            setInternal(p0, p1, d);
        }
    }

    public final void mergeMax(FarthestPairTracker other) {
        // Uses the other tracker's stored pair and recomputes its distance.
        updateMax(other.endpoints[0], other.endpoints[1]);
    }

    /**
     * Stores the pair if the tracker is empty, otherwise replaces the stored pair
     * when the new pair is closer together.
     */
    public final void updateMin(Coordinate2 p0, Coordinate2 p1) {
        if (empty) {
            set(p0, p1);
            return;
        }

        double d = p0.distance(p1);

        if (d < distance) {
            setInternal(p0, p1, d);
        }
    }

    public final void mergeMin(FarthestPairTracker other) {
        updateMin(other.endpoints[0], other.endpoints[1]);
    }

    @Override
    public final String toString() {
        return GeometryText.formatSegment(endpoints[0], endpoints[1]);
    }
}
