/*
 * Routes a single argument to one of three static SolnoriaSpider handlers, passing along the
 * spider held here and returning whatever the handler returns.
 */
package unnamed;

import com.solnoria.authentication.PeripheralToBackendAuthenticationMessage;
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheralInformation;
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_spider.SolnoriaSpider;

import kotlin.jvm.functions.Function1;

/**
 * One Function1 class serves several SolnoriaSpider callbacks. The variant picks the handler, and obj
 * is cast to that handler's type.
 */
public final class SolnoriaSpiderCallback implements Function1 {

    public final int variant;

    /**
     * The same spider instance is passed to every handler call.
     */
    public final SolnoriaSpider spider;

    public SolnoriaSpiderCallback(SolnoriaSpider solnoriaSpider, int i) {
        this.variant = i;
        this.spider = solnoriaSpider;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SolnoriaSpider solnoriaSpider = this.spider;
        // Variant 0 expects a Throwable and 1 an authentication message; any other value treats
        // obj as peripheral information, so a mismatched argument throws ClassCastException.
        switch (this.variant) {
            case 0:
                return SolnoriaSpider.logAuthenticationError(solnoriaSpider, (Throwable) obj);
            case 1:
                return SolnoriaSpider.handleAuthenticationMessage(solnoriaSpider, (PeripheralToBackendAuthenticationMessage) obj);
            default:
                return SolnoriaSpider.setFirmwareVersionInfo(solnoriaSpider, (SolnoriaPeripheralInformation) obj);
        }
    }
}
