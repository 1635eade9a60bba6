package unnamed;

import android.media.MediaDescription;
import android.media.browse.MediaBrowser;

/**
 * Thin getters over MediaBrowser.MediaItem; a null item throws NullPointerException.
 */
public abstract class MediaItemUtils {
    public static MediaDescription getDescription(MediaBrowser.MediaItem item) {
        MediaDescription description;
        description = item.getDescription();
        return description;
    }

    public static int getFlags(MediaBrowser.MediaItem item) {
        int flags;
        flags = item.getFlags();
        return flags;
    }
}
