/*
 * Holds one Result of type T that can be replaced later; the no-argument constructor leaves it
 * null.
 */
package unnamed;

import com.google.android.gms.common.api.Result;

public class ResultHolder<T extends Result> {
    private Result result;

    public ResultHolder() {
    }

    public ResultHolder(T result) {
        this.result = result;
    }

    public final T getResult() {
        return (T) this.result;
    }

    public final void setResult(T result) {
        this.result = result;
    }

    public ResultHolder(int i) {
    }
}
