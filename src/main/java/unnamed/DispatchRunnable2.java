/*
 * Defers one of four static calls, chosen by kind, using the stored target, argument and flag.
 * Kind 0 passes a snapshot callback and a renderer to MapboxRenderer.b. Kinds 1 and 2 call
 * playToneOnDevice on two peripheral classes, and every other kind calls it on a third, each with
 * its matching tone type. The flag is passed on unchanged.
 */
package unnamed;

import com.mapbox.maps.MapView;
import com.mapbox.maps.renderer.MapboxRenderer;
import com.solnoria.bluetooth.solnoria_peripherals.lucid.SolnoriaLucid;
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.SolnoriaEvija;
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_titan.SolnoriaTitan;
import com.solnoria.tone.UserTones;

public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final boolean flag;

    /**
     * The target comes before kind in this parameter list.
     */
    public DispatchRunnable2(Object target, int kind, Object argument, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.flag = flag;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean flag = this.flag;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                MapboxRenderer.b((MapView.OnSnapshotReady) target, (MapboxRenderer) argument, flag);
                return;
            case 1:
                SolnoriaEvija.playToneOnDevice((SolnoriaEvija) target, (UserTones.SolnoriaEvijaTone) argument, flag);
                return;
            case 2:
                SolnoriaLucid.playToneOnDevice((SolnoriaLucid) target, (UserTones.SolnoriaLucidTone) argument, flag);
                return;
            default:
                // Every kind other than 0, 1 and 2 lands here, so target and argument must then be
                // a SolnoriaTitan and its tone, or the casts throw ClassCastException.
                SolnoriaTitan.playToneOnDevice((SolnoriaTitan) target, (UserTones.SolnoriaTitanTone) argument, flag);
                return;
        }
    }
}
