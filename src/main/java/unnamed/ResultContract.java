/*
 * Contract for a result-based launch. createIntent builds the request, and parseResult turns a
 * result code and Intent into an output. getSynchronousResult returns null by default.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

public abstract class ResultContract {
    public SynchronousResult getSynchronousResult(Context context, Object input) {
        return null;
    }

    public abstract Intent createIntent(Context context, Object input);

    public abstract Object parseResult(int i, Intent intent);
}
