/*
 * Value object for a move-to path segment at point x, y, with equality, hashing and a readable
 * text form.
 */
package unnamed;

public final class MoveToSegment extends PathSegment {
    public final float x;
    public final float y;

    public MoveToSegment(float x, float y) {
        super(3);
        this.x = x;
        this.y = y;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MoveToSegment)) {
            return false;
        } else if (Float.compare(this.x, ((MoveToSegment) other).x) != 0) {
            return false;
        } else if (Float.compare(this.y, ((MoveToSegment) other).y) != 0) {
            return false;
        } else {
            return true;
        }
    }

    public final int hashCode() {
        // Combines both coordinates the usual 31-multiplier way, so (1, 2) and (2, 1) hash
        // differently.
        int result = Float.hashCode(this.x);
        return result * 31 + Float.hashCode(this.y);
    }

    public final String toString() {
        // Produces, for example, MoveTo(x=1.0, y=2.5).
        StringBuilder builder = new StringBuilder("MoveTo(x=");
        builder.append(this.x);
        builder.append(", y=");
        builder.append(this.y);
        builder.append(')');
        return builder.toString();
    }
}
