/*
 * Adapts static SolnoriaEvija handlers to Kotlin's Function1, so each instance passes the evija it
 * was built with plus the call argument to the handler its opcode names. The argument is cast to
 * that handler's type, and the handler's result is returned as is.
 */
package unnamed;

import com.solnoria.authentication.PeripheralToBackendAuthenticationMessage;
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation;
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.SolnoriaEvija;
import com.solnoria.communication.DriveType;

import kotlin.jvm.functions.Function1;

/**
 * One Function1 shared by several SolnoriaEvija handlers. The opcode picks the handler and the
 * expected argument type.
 */
public final class EvijaCallback implements Function1 {
    public final int opcode;
    public final SolnoriaEvija evija;

    public EvijaCallback(SolnoriaEvija evija, int i) {
        this.opcode = i;
        this.evija = evija;
    }

    @Override
    public final Object invoke(Object obj) {
        // Opcodes 0 to 2 select error, authentication-message and drive-type handling. Any other
        // value, not just 3, reaches peripheral information. An argument of the wrong type throws
        // ClassCastException.
        switch (this.opcode) {
            case 0:
                return SolnoriaEvija.handleError(this.evija, (Throwable) obj);
            case 1:
                return SolnoriaEvija.handleAuthenticationMessage(this.evija, (PeripheralToBackendAuthenticationMessage) obj);
            case 2:
                return SolnoriaEvija.handleDriveType(this.evija, (DriveType) obj);
            default:
                return SolnoriaEvija.handlePeripheralInformation(this.evija, (SolnoriaPeripheralInformation) obj);
        }
    }
}
