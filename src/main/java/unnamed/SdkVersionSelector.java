package unnamed;

import android.os.Build;

/**
 * Returns the specific WebViewCompatInterface for this SDK version.
 */
public final class SdkVersionSelector
{
    public static final String TAG = WebViewCompatInterface.class.getSimpleName();
    public static final SdkVersionSelector INSTANCE = new SdkVersionSelector();

    /**
     * Returns the WebViewCompatInterface for this version of the SDK.
     *
     * @return A WebViewCompatInterface for this version of the SDK.
     */
    public static WebViewCompatInterface selectForSdk()
    {
        // Checks run from the newest level down and the first match wins; moving a lower check
        // above a higher one would shadow it. R is API level 30, and anything below 28 gets the
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Sdk30Interface.INSTANCE;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            return ComposerEmptyMarker.INSTANCE;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            return ModeDispatcher.KIND_2;
        }

        return StrategyHolder.DEFAULT;
    }
}
