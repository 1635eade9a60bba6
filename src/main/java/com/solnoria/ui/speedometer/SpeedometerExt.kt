/*
 * Applies one SpeedometerInfo snapshot to a Speedometer in a single call. It shows the unit labels
 * when no limit is known, or the speed limit sign otherwise, then toggles the speeding badge.
 */
package com.solnoria.ui.speedometer

fun Speedometer.applySpeedometerInfo(
    info: SpeedometerInfo
) {
    // Positional destructuring, so the order of the SpeedometerInfo components must match these
    // names.
    val (speed, speedometerSpeedUnitDistance, speedometerSpeedUnitTime, speedometerSpeedLimit, isOverLimitSpeed) = info

    setSpeedText(speed)

    if (speedometerSpeedLimit == null) {

        hideSpeedLimit()
        hideSpeedLimitText()

        setUnitDistance(speedometerSpeedUnitDistance)
        setUnitTime(speedometerSpeedUnitTime)
        showSpeedUnit()
    } else {

        hideSpeedUnit()
        showSpeedLimit()

        // A speed limit of "999" or "621" means unlimited
        if (speedometerSpeedLimit != "999" && speedometerSpeedLimit != "621") {
            showSpeedLimitText()
            showLimitedSpeedSign()
        } else {
            hideSpeedLimitText()
            showUnlimitedSpeedSign()
        }

        // Set in both branches, so the text view holds the value even while hidden.
        setSpeedLimitText(speedometerSpeedLimit)
    }

    if (isOverLimitSpeed) {
        showSpeedingAlertBadge()
    } else {
        hideSpeedingAlertBadge()
    }
}
