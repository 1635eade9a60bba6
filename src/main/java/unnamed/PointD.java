/*
 * A pooled two-dimensional point of doubles: obtain takes an instance from the shared POOL and
 * overwrites both coordinates, and createInstance supplies fresh points at 0, 0.
 */
package unnamed;

public final class PointD extends Poolable {
    public static final ObjectPool POOL;
    public double pointX;
    public double pointY;

    static {
        // The pool is created with 64 and a zeroed PointD, and its loadFactor is then set to 0.5.
        ObjectPool create = ObjectPool.create(64, new PointD());
        POOL = create;
        create.loadFactor = 0.5f;
    }

    public PointD() {
        this.pointX = 0.0d;
        this.pointY = 0.0d;
    }

    public static PointD obtain(double d, double d2) {
        PointD pointD = (PointD) POOL.acquire();
        // A pooled instance may still hold earlier coordinates, so both are set on every obtain.
        pointD.pointX = d;
        pointD.pointY = d2;
        return pointD;
    }

    @Override
    public final Poolable createInstance() {
        return new PointD();
    }

    @Override
    public final String toString() {
        return "MPPointD, x: " + this.pointX + ", y: " + this.pointY;
    }
}
