package unnamed;

import java.util.ArrayList;
import java.util.TimeZone;

/**
 * Has only a static initializer. ClassNotFoundException is ignored, so it also loads off Android.
 */
public abstract class AndroidEnvironment {
    public static final int NONE;

    static {
        NONE = 0;
        TimeZone.getTimeZone("UTC");
        new ArrayList<>();
        // Probes whether the Android runtime classes are present.
        try {
            Class.forName("android.os.Build");
        } catch (ClassNotFoundException unused) {
        }
    }
}
