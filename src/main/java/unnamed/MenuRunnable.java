/*
 * Runnable posted for a Listener3. Kind 0 calls invalidateMenu on it, and any other kind passes it
 * to Listener3.handlePending.
 */
package unnamed;

public final class MenuRunnable implements Runnable {
    public final int kind;
    public final Listener3 owner;

    public MenuRunnable(Listener3 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Listener3 owner = this.owner;
        switch (kind) {
            case 0:
                owner.invalidateMenu();
                break;
            default:
                Listener3.handlePending(owner);
                break;
        }
    }
}
