/*
 * Computes a user-agent string once, when the class initialises, and publishes it through a
 * volatile field.
 */
package unnamed;

import android.os.Build;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public abstract class UserAgent {
    public static volatile String userAgent = "";

    static {
        // The set holds only the single library identifier added below.
        Set userAgentSet = Collections.synchronizedSet(new LinkedHashSet());
        userAgentSet.clear();
        userAgentSet.add("okta-auth-foundation-kotlin/2.0.5");
        // The sorted set is passed to CollectionsKt.r, and its result is followed by " Android/"
        // and the device SDK level.
        userAgent = CollectionsKt.r((Iterable) CollectionsKt.sorted((Iterable) userAgentSet), " ", null, null, null, 62)
                + " Android/"
                + Build.VERSION.SDK_INT;
    }
}
