/*
 * Holds a reusable Path and an optional bitmap array for the PathRenderer that owns them.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Path;

public final class BitmapPathHolder {
    public Bitmap[] bitmaps;
    public final PathRenderer owner;
    public final Path path;

    public BitmapPathHolder(PathRenderer owner) {
        this.owner = owner;
        this.path = new Path();
    }
}
