/*
 * Offers the speed-limit report screen static factories for app-wide navigation actions. Each one
 * delegates straight to the method of the same name on MainFlowNavigationDirections and returns
 * its result unchanged. The class holds no state and cannot be instantiated, so callers use only
 * the static methods.
 */
package com.solnoria.speedlimitreporting;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import com.solnoria.MainFlowNavigationDirections;

public class FragmentReportSpeedLimitDirections {
    /**
     * Private, so the class is used only through its static methods.
     */
    private FragmentReportSpeedLimitDirections() {
    }

    @NonNull
    public static NavDirections globalNavigateToDevicesDest() {
        return MainFlowNavigationDirections.globalNavigateToDevicesDest();
    }

    @NonNull
    public static MainFlowNavigationDirections.GlobalNavigateToBuySubscriptionDest globalNavigateToBuySubscriptionDest() {
        return MainFlowNavigationDirections.globalNavigateToBuySubscriptionDest();
    }

    @NonNull
    public static NavDirections globalNavigateToSignUpToAccessDest() {
        return MainFlowNavigationDirections.globalNavigateToSignUpToAccessDest();
    }

    @NonNull
    public static MainFlowNavigationDirections.GlobalNavigateToBuyOrActivateDeviceDest globalNavigateToBuyOrActivateDeviceDest(@Nullable String macAddress, @Nullable String deviceModelName, @Nullable String hwRevision, @Nullable String manufacturer, @Nullable String countryCode) {
        return MainFlowNavigationDirections.globalNavigateToBuyOrActivateDeviceDest(macAddress, deviceModelName, hwRevision, manufacturer, countryCode);
    }

    @NonNull
    public static NavDirections globalNavigateToMenuDest() {
        return MainFlowNavigationDirections.globalNavigateToMenuDest();
    }

    @NonNull
    public static NavDirections globalNavigateToFirmwareUpdateDest() {
        return MainFlowNavigationDirections.globalNavigateToFirmwareUpdateDest();
    }

    @NonNull
    public static NavDirections globalNavigateToNewsDest() {
        return MainFlowNavigationDirections.globalNavigateToNewsDest();
    }

    @NonNull
    public static MainFlowNavigationDirections.GlobalNavigateToReportSpeedLimitDest globalNavigateToReportSpeedLimitDest(@NonNull String reportId) {
        return MainFlowNavigationDirections.globalNavigateToReportSpeedLimitDest(reportId);
    }
}
