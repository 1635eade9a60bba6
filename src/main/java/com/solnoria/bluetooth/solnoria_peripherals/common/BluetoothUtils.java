/*
 * Asks a BluetoothGatt connection to refresh its device cache by calling a method named refresh
 * that is looked up at runtime; the outcome is only logged, and nothing is returned or thrown to
 * the caller.
 */
package com.solnoria.bluetooth.solnoria_peripherals.common;

import android.bluetooth.BluetoothGatt;

import com.solnoria.logging.Logger;

import java.lang.reflect.Method;

public class BluetoothUtils {

    public static final String TAG = "VendorApp" + "BluetoothUtils";

    private BluetoothUtils() { }

    public static void refreshDeviceCache(BluetoothGatt gatt, Logger logger) {
        try {
            // getMethod throws NoSuchMethodException instead of returning null when no such public
            // method exists, so that case ends up in the catch block.
            final Method refresh = gatt.getClass().getMethod("refresh");
            if (refresh != null) {
                final Boolean success = (Boolean) refresh.invoke(gatt);
                // The boxed result is checked for null before unboxing, so all three outcomes are
                // told apart without a NullPointerException.
                if (success == null) {
                    logger.information(TAG, "Ambiguous result - cache may or may not have been cleared", true, null);
                } else if (success) {
                    logger.information(TAG, "Cache was successfully cleared", true, null);
                } else {
                    logger.information(TAG, "Cache clearing was called but failed", true, null);
                }
            } else {
                logger.information(TAG, "Could not locate hidden \"refresh\" method", true, null);
            }
        } catch (final Exception e) {
            logger.information(TAG, "An exception occurred while clearing the cache", true, null);
        }
    }
}
