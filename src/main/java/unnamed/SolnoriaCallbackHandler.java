/*
 * Function1 that forwards its argument to one of two static handlers on the stored base object,
 * choosing by kind.
 */
package unnamed;

import com.solnoria.authentication.PeripheralToBackendAuthenticationMessage;
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_original.SolnoriaOriginalBase;

import kotlin.jvm.functions.Function1;

public final class SolnoriaCallbackHandler implements Function1 {
    public final int kind;

    public final SolnoriaOriginalBase base;

    public SolnoriaCallbackHandler(SolnoriaOriginalBase solnoriaOriginalBase, int i) {
        this.kind = i;
        this.base = solnoriaOriginalBase;
    }


    @Override
    public final Object invoke(Object obj) {
        // kind 0 treats the argument as a Throwable and calls onAuthenticationError. Any other
        // kind treats it as a PeripheralToBackendAuthenticationMessage and calls
        // onAuthenticationMessage. Either way the handler's result is returned unchanged, and an
        // argument of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                SolnoriaOriginalBase solnoriaOriginalBase = this.base;
                Throwable th = (Throwable) obj;
                return SolnoriaOriginalBase.onAuthenticationError(solnoriaOriginalBase, th);
            default:
                return SolnoriaOriginalBase.onAuthenticationMessage(this.base, (PeripheralToBackendAuthenticationMessage) obj);
        }
    }
}
