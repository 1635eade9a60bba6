/*
 * Adapts SolnoriaLucid-related handlers to Kotlin's Function1. The opcode chosen at construction
 * routes the lucid instance and the cast argument to one handler, whose result is returned.
 */
package unnamed;

import com.solnoria.AppHost;
import com.solnoria.authentication.PeripheralToBackendAuthenticationMessage;
import com.solnoria.bluetooth.solnoria_peripherals.lucid.SolnoriaLucid;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LucidCallback implements Function1 {
    public final int opcode;
    public final SolnoriaLucid lucid;

    public LucidCallback(SolnoriaLucid lucid, int i) {
        this.opcode = i;
        this.lucid = lucid;
    }

    @Override
    public final Object invoke(Object obj) {
        // 0 pushes a road-pricing list through AppHost and 1 handles a Throwable. Any other opcode
        // treats the argument as an authentication message, so a mismatched type throws
        // ClassCastException.
        switch (this.opcode) {
            case 0:
                return AppHost.pushRoadPricingData(this.lucid, (List) obj);
            case 1:
                return SolnoriaLucid.handleError(this.lucid, (Throwable) obj);
            default:
                return SolnoriaLucid.handleAuthenticationMessage(this.lucid, (PeripheralToBackendAuthenticationMessage) obj);
        }
    }
}
