/*
 * Deferred callback that, when invoked, passes its stored handler and message to one of two static
 * report methods on the firmware-update progress listener class, chosen by a mode fixed at
 * construction.
 */
package unnamed;

import com.solnoria.bluetooth.firmwareupdate.DfuModeFirmwareUpdateHandler;
import com.solnoria.bluetooth.firmwareupdate.DfuModeFirmwareUpdateHandler$dfuProgressListener$1;

import kotlin.jvm.functions.Function0;

public final class DfuProgressCallback implements Function0 {

    public final int mode;
    public final DfuModeFirmwareUpdateHandler handler;
    public final String message;

    public DfuProgressCallback(DfuModeFirmwareUpdateHandler handler, String message, int mode) {
        this.mode = mode;
        this.handler = handler;
        this.message = message;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Mode 0 reports an abort, and every other value, not only 1, reports completion; the
        // report method's result is returned unchanged.
        switch (this.mode) {
            case 0:
                return DfuModeFirmwareUpdateHandler$dfuProgressListener$1.reportAborted(this.handler, this.message);
            default:
                return DfuModeFirmwareUpdateHandler$dfuProgressListener$1.reportCompleted(this.handler, this.message);
        }
    }
}
