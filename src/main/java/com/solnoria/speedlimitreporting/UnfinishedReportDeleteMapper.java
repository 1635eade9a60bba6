package com.solnoria.speedlimitreporting;

import kotlin.jvm.functions.Function1;

// Applied to each pending report while deleting all unfinished reports.
public final class UnfinishedReportDeleteMapper implements Function1 {
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Elements of any other type throw ClassCastException. The result is isUnfinishedReport
        // for that report.
        return SpeedLimitReportsListViewModel$deleteAllUnfinishedReports$1.isUnfinishedReport((PendingSpeedLimitReport) obj);
    }
}
