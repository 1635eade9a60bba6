/*
 * Static pass-throughs that read a MediaBrowser.MediaItem's description and flags directly from
 * the item.
 */
package unnamed;

import android.media.MediaDescription;
import android.media.browse.MediaBrowser;

public abstract class MediaItemUtils {
    public static MediaDescription getDescription(MediaBrowser.MediaItem item) {
        return item.getDescription();
    }

    public static int getFlags(MediaBrowser.MediaItem item) {
        return item.getFlags();
    }
}
