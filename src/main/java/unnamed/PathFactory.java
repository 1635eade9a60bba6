/*
 * Helpers around android.graphics.Path. createPath wraps a fresh Path in an ImageRef,
 * toPathDirection maps the two PathDirection values to Path.Direction, and throwIllegalState
 * throws IllegalStateException with the given message.
 */
package unnamed;

import android.graphics.Path;

public abstract class PathFactory {

    public static final ImageRef createPath() {
        return new ImageRef(new Path());
    }

    public static final Path.Direction toPathDirection(PathDirection direction) {
        switch (direction) {
            case CounterClockwise:
                return Path.Direction.CCW;
            case Clockwise:
                return Path.Direction.CW;
            // Any other value goes to BranchErrors.unexpected; null is returned only if that call
            // returns.
            default:
                BranchErrors.unexpected();
                return null;
        }
    }

    public static final void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }
}
