/*
 * Adapts one settings-and-permissions row to a two-argument Kotlin function. Each instance
 * captures an enabled flag, a click handler, the fragment and an item number. invoke passes these,
 * together with the Composer and int it receives, to one static row function on
 * FragmentSettingsStatusAndPermissions and returns that function's result. The item number alone
 * picks the row, so one class serves every row, and the captured values stay fixed for the life of
 * the instance.
 */
package com.solnoria.ui.settingspermissions;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class SettingsActionDispatcher implements Function2 {
    /**
     * Selects the branch in invoke: 0 through 7 map to named rows, and any other value, whether
     * negative or 8 and above, falls to the battery optimization row.
     */
    public final int itemId;
    public final FragmentSettingsStatusAndPermissions.ClickHandler clickHandler;
    public final FragmentSettingsStatusAndPermissions fragment;
    public final boolean enabled;

    /**
     * The parameter order differs from the field order: the boolean comes first and the item
     * number last, so new SettingsActionDispatcher(true, handler, fragment, 4) builds the alarm
     * scheduling row.
     */
    public SettingsActionDispatcher(boolean z, FragmentSettingsStatusAndPermissions.ClickHandler clickHandler, FragmentSettingsStatusAndPermissions fragmentSettingsStatusAndPermissions, int i) {
        this.itemId = i;
        this.enabled = z;
        this.clickHandler = clickHandler;
        this.fragment = fragmentSettingsStatusAndPermissions;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer and the second a non-null Integer, or the cast or
        // the unboxing throws before any row function runs. The int is forwarded unchanged.
        switch (this.itemId) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                return FragmentSettingsStatusAndPermissions.locationPermissionItem(this.enabled, this.clickHandler, this.fragment, composer, intValue);
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return FragmentSettingsStatusAndPermissions.powerSaveModeItem(this.enabled, this.clickHandler, this.fragment, composer2, intValue2);
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Integer) obj2).intValue();
                return FragmentSettingsStatusAndPermissions.locationServicesItem(this.enabled, this.clickHandler, this.fragment, composer3, intValue3);
            case 3:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Integer) obj2).intValue();
                return FragmentSettingsStatusAndPermissions.notificationsItem(this.enabled, this.clickHandler, this.fragment, composer4, intValue4);
            case 4:
                Composer composer5 = (Composer) obj;
                int intValue5 = ((Integer) obj2).intValue();
                return FragmentSettingsStatusAndPermissions.alarmSchedulingItem(this.enabled, this.clickHandler, this.fragment, composer5, intValue5);
            case 5:
                Composer composer6 = (Composer) obj;
                int intValue6 = ((Integer) obj2).intValue();
                return FragmentSettingsStatusAndPermissions.mobileDataItem(this.enabled, this.clickHandler, this.fragment, composer6, intValue6);
            case 6:
                Composer composer7 = (Composer) obj;
                int intValue7 = ((Integer) obj2).intValue();
                return FragmentSettingsStatusAndPermissions.serverConnectionItem(this.enabled, this.clickHandler, this.fragment, composer7, intValue7);
            case 7:
                Composer composer8 = (Composer) obj;
                int intValue8 = ((Integer) obj2).intValue();
                return FragmentSettingsStatusAndPermissions.bluetoothPermissionItem(this.enabled, this.clickHandler, this.fragment, composer8, intValue8);
            default:
                Composer composer9 = (Composer) obj;
                int intValue9 = ((Integer) obj2).intValue();
                return FragmentSettingsStatusAndPermissions.batteryOptimizationItem(this.enabled, this.clickHandler, this.fragment, composer9, intValue9);
        }
    }
}
