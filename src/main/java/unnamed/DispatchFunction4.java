/*
 * Packs one integer and one target object behind a no-argument callback. invoke() picks one of
 * twelve operations by opCode, casts the target to the type that operation needs and passes it the
 * integer. Most branches return what the delegated call returns, while opCode 3 changes a message
 * log view and returns Unit. A mismatch between opCode and target type shows up only when invoke
 * runs, as a ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.braze.enums.inappmessage.Orientation;
import com.braze.support.BrazeImageUtils;
import com.braze.support.JsonUtils;
import com.braze.ui.support.ViewUtils;
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral;
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral$bluetoothGattCallback$1;
import com.solnoria.login.ui.OTPScreen;
import com.solnoria.speedlimitreporting.FragmentSpeedLimitReportsListKt;

import java.net.URL;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;

import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView;

public final class DispatchFunction4 implements Function0 {

    public final int opCode;
    public final int argument;
    public final Object target;

    public DispatchFunction4(Object target, int argument, int opCode) {
        this.opCode = opCode;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Sets the same fields as the other constructor with the first two parameters swapped, so both
     * orders build an identical callback.
     */
    public DispatchFunction4(int argument, Object target, int opCode) {
        this.opCode = opCode;
        this.argument = argument;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int opCode = this.opCode;
        int argument = this.argument;
        Object o = this.target;
        switch (opCode) {
            case 0:
                return BrazeImageUtils.d(argument, (URL) o);
            case 1:
                return FragmentSpeedLimitReportsListKt.updateSelectedIndex(argument, (FlagSource) o);
            case 2:
                return JsonUtils.c(argument, (JSONArray) o);
            case 3:
                MessageLogView messageLogView = (MessageLogView) o;
                int i = MessageLogView.k;
                // Calls n on the view with the argument and true, then sets its i field to true;
                // this branch returns Unit rather than a delegated result.
                messageLogView.n(argument, true);
                messageLogView.i = true;
                return Unit.INSTANCE;
            case 4:
                return OTPScreen.invokeIfIndexFive(argument, (Function0) o);
            case 5:
                return SolnoriaPeripheral$bluetoothGattCallback$1.onReliableWriteCompletedAction((SolnoriaPeripheral) o, argument);
            case 6:
                return ((CachedLayout) ((CodedReader) o).layout).cache.get(argument);
            case 7:
                // Here the argument is used as an Android view id, and findViewById returns null
                // when the group has no such view.
                return ((ViewGroup) o).findViewById(argument);
            case 8:
                return ViewUtils.b(argument, (Activity) o);
            case 9:
                return ViewUtils.a(argument, (Orientation) o);
            case 10:
                return com.braze.managers.w.a(argument, (com.braze.managers.w) o);
            // Any opCode outside 0 to 10, negative ones included, lands here, and the target must
            // then be an Integer.
            default:
                return com.braze.managers.z0.a((Integer) o, argument);
        }
    }
}
