/*
 * Stateless Function0 whose invoke returns whatever
 * LowPowerModeService$startListeningForBatteryLevel$1.batteryLevelAction() returns.
 */
package com.solnoria.bluetooth.solnoria_peripherals;

import kotlin.jvm.functions.Function0;

public final class LowPowerBatteryListenerStarter implements Function0 {

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return LowPowerModeService$startListeningForBatteryLevel$1.batteryLevelAction();
    }
}
