/*
 * Runnable that wraps a Kotlin no-argument function and, on run, either invokes it directly or
 * passes it to a map, peripheral or text-to-speech helper. The helper is chosen by an integer kind
 * fixed at construction. Kinds 0 to 4 and 8 invoke the function on the running thread, each of 5,
 * 6, 7, 9, 10 and 11 hands it to its own helper, and any other value, including a negative one,
 * goes to the text-to-speech completion helper.
 */
package unnamed;

import com.mapbox.maps.threading.AnimationThreadController;
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral;
import com.solnoria.bluetooth.solnoria_peripherals.solnoria_evija.SolnoriaEvija;
import com.solnoria.map.MapboxMapController;
import com.solnoria.notifications.TextToSpeechWrapper$playVoiceAlarm$1;

import kotlin.jvm.functions.Function0;

public final class FunctionRunner implements Runnable {
    public final int kind;
    public final Function0 function;

    /**
     * The kind is stored without a range check; an unknown value falls through to the default
     * branch of run.
     */
    public FunctionRunner(Function0 function0, int i) {
        this.kind = i;
        this.function = function0;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Direct invocations discard the function's return value.
                this.function.invoke();
                return;
            case 1:
                this.function.invoke();
                return;
            case 2:
                this.function.invoke();
                return;
            case 3:
                this.function.invoke();
                return;
            case 4:
                this.function.invoke();
                return;
            case 5:
                AnimationThreadController.b(this.function);
                return;
            case 6:
                AnimationThreadController.a(this.function);
                return;
            case 7:
                MapboxMapController.invokeCallback(this.function);
                return;
            case 8:
                this.function.invoke();
                return;
            case 9:
                SolnoriaEvija.runCallback(this.function);
                return;
            case 10:
                SolnoriaPeripheral.invokeCallback(this.function);
                return;
            case 11:
                TextToSpeechWrapper$playVoiceAlarm$1.runCallback(this.function);
                return;
            default:
                TextToSpeechWrapper$playVoiceAlarm$1.runCompletion(this.function);
                return;
        }
    }
}
