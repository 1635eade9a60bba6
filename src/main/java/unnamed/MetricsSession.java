/*
 * Pairs a tag with a ValueHolder whose value getLogSessionId returns; PRELOAD is a shared instance
 * tagged "preload".
 */
package unnamed;

import android.media.metrics.LogSessionId;
import android.os.Build;

/** Holds an optional {@link LogSessionId}, created only on API 31 and above. */
public final class MetricsSession {

    public static final MetricsSession PRELOAD;

    static {
        new MetricsSession("");
        PRELOAD = new MetricsSession("preload");
    }

    public final ValueHolder sessionHandle;

    public final String tag;

    public MetricsSession(String tag) {
        this.tag = tag;
        this.sessionHandle = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? new ValueHolder(2) : null;
    }

    public final synchronized LogSessionId getLogSessionId() {
        ValueHolder handle = this.sessionHandle;
        // getClass() throws NullPointerException when sessionHandle is null, so this must not be
        // called below API 31.
        handle.getClass();
        return (LogSessionId) handle.value;
    }
}
