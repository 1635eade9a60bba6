package com.solnoria.app_phone;

import com.solnoria.speedlimitreporting.PendingSpeedLimitReport;

import kotlin.jvm.functions.Function1;

/* Function adapter that forwards a pending report to the version migration step. */
public final class PendingSpeedLimitReportMapper implements Function1 {

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object report) {
        // The cast throws ClassCastException if anything other than a PendingSpeedLimitReport is
        // passed in.
        return App$initializeVersionMigrations$3.withStableId((PendingSpeedLimitReport) report);
    }
}
