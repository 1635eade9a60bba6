/*
 * Sets a shared AtomicBoolean to true when run. index picks a switch branch, but every branch,
 * default included, performs the same set.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SetFlagRunnable implements Runnable {
    public final int index;
    public final AtomicBoolean flag;

    public SetFlagRunnable(AtomicBoolean flag, int index) {
        this.index = index;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.index) {
            case 0:
                this.flag.set(true);
                break;
            default:
                this.flag.set(true);
                break;
        }
    }
}
