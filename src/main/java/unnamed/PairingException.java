/*
 * BleException subtype, built with or without a cause; TaggedDispatcher.onRequestFailed reports
 * status -5 with it.
 */
package unnamed;

public final class PairingException extends BleException {
    public PairingException() {
    }

    public PairingException(Throwable th) {
        super(th);
    }
}
