/*
 * Packs one of six zero-argument calls into a single Function0, with the kind field picking the
 * call that invoke makes. Each call takes an owner object, an extra argument and an int count. The
 * two typed constructors fix kind at 0 or 1, while the four-argument constructor accepts any kind.
 */
package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral;
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral$bluetoothGattCallback$1;
import com.solnoria.ui.launch.PlayServicesAvailabilityScreenKt;
import com.solnoria.ui.subscription.SubscriptionTierCarouselKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

import okhttp3.internal.http2.Http2Connection;

public final class SwitchedFunction0 implements Function0 {
    /**
     * Used as the array size in kind 0 and passed as the int argument in every other kind.
     */
    public final int count;
    public final int kind;
    public final Object owner;
    public final Object arg;

    public SwitchedFunction0(Http2Connection owner, int count, List arg) {
        this.kind = 1;
        this.owner = owner;
        this.count = count;
        this.arg = arg;
    }

    public SwitchedFunction0(int count, String owner, EnumSerialDescriptor arg) {
        this.kind = 0;
        this.count = count;
        this.owner = owner;
        this.arg = arg;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                String str = (String) this.owner;
                PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = (EnumSerialDescriptor) this.arg;
                // Builds one descriptor per element: for owner "Color", count 2 and element names
                // red and blue, the names are Color.red and Color.blue, each of kind CLASS with no
                // children; a count above the number of element names throws
                // ArrayIndexOutOfBoundsException.
                SerialDescriptor[] serialDescriptorArr = new SerialDescriptor[this.count];
                for (int i = 0; i < this.count; i++) {
                    serialDescriptorArr[i] = SerializationKt.createSerialDescriptor(str + '.' + pluginGeneratedSerialDescriptor.elementNames[i], SerialKinds.CLASS, new SerialDescriptor[0]);
                }
                return serialDescriptorArr;
            case 1:
                return Http2Connection.a((Http2Connection) this.owner, this.count, (List) this.arg);
            case 2:
                return PlayServicesAvailabilityScreenKt.showPlayServicesErrorDialog((Activity) this.owner, (Context) this.arg, this.count);
            case 3:
                return Regex.a((Regex) this.owner, (CharSequence) this.arg, this.count);
            case 4:
                return SolnoriaPeripheral$bluetoothGattCallback$1.onServicesDiscoveredAction((SolnoriaPeripheral) this.owner, (BluetoothGatt) this.arg, this.count);
            // Kind 5 and any value not matched above land here.
            default:
                return SubscriptionTierCarouselKt.animatePagerToIndex((CoroutineScopeHolder) this.owner, (Colors) this.arg, this.count);
        }
    }

    /**
     * Argument order differs from the field order: obj is owner, obj2 is arg, i is count and i2 is
     * kind.
     */
    public SwitchedFunction0(Object obj, Object obj2, int i, int i2) {
        this.kind = i2;
        this.owner = obj;
        this.arg = obj2;
        this.count = i;
    }
}
