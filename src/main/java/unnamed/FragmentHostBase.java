/*
 * Keeps the given activity twice, as activity and as hostActivity, along with a new Handler and a
 * new placeholder registry created at construction.
 */
package unnamed;

import android.os.Handler;

public abstract class FragmentHostBase extends FragmentContainer {
    public final androidx.fragment.app.s activity;
    public final androidx.fragment.app.s hostActivity;
    public final Handler handler;
    public final PlaceholderFragment registry;

    public FragmentHostBase(androidx.fragment.app.s activity) {
        Handler handler = new Handler();
        this.activity = activity;
        this.hostActivity = activity;
        this.handler = handler;
        this.registry = new PlaceholderFragment();
    }
}
