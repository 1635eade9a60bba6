/*
 * Adapts one of three SolnoriaEvija factory methods, applied to the stored instance, to the Kotlin
 * Function0 interface.
 */
package unnamed;

import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.SolnoriaEvija;

import kotlin.jvm.functions.Function0;

/**
 * One class serves as three different suppliers. variant decides which SolnoriaEvija factory runs
 * when invoke is called.
 */
public final class EvijaSupplier implements Function0 {
    public final int variant;
    public final SolnoriaEvija evija;

    public EvijaSupplier(SolnoriaEvija solnoriaEvija, int i) {
        this.variant = i;
        this.evija = solnoriaEvija;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        SolnoriaEvija solnoriaEvija = this.evija;
        // Nothing is cached: each invoke calls the factory again. Variants 0 and 1 pick the first
        // two factories; any other value, negatives included, falls to the third.
        switch (i) {
            case 0:
                return SolnoriaEvija.createFirstValue(solnoriaEvija);
            case 1:
                return SolnoriaEvija.createSecondValue(solnoriaEvija);
            default:
                return SolnoriaEvija.createThirdValue(solnoriaEvija);
        }
    }
}
