/*
 * An open disk cache entry that exposes its data and metadata paths, its file system and a
 * readable source, and is released by close.
 */
package unnamed;

import java.io.Closeable;

import okio.BufferedSource;
import okio.Path;

public abstract class DiskCacheEntry implements Closeable {
    public abstract Path getDataPath();

    public abstract Path getMetadataPath();

    public abstract DimensionUtils getFileSystem();

    public abstract BufferedSource getSource();
}
