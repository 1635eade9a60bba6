package unnamed;

import android.content.Context;
import android.os.Handler;

/**
 * Mutable per-context state with public fields. The provider is created from the context at
 * construction.
 */
public final class ContextState {
    public boolean active;
    public final Context context;
    public int count = 0;
    public StateListener listener;
    public Handler handler;
    public SettingsStore provider;
    public long timestamp;

    public ContextState(Context context) {
        this.context = context;
        provider = new AnalyticsTracker(context, (short) 0);
    }
}
