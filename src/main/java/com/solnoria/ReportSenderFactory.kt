package com.solnoria

import com.solnoria.report.ReportSender
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object ReportSenderFactory : (Scope, ParametersHolder) -> ReportSender {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReportSender {
        // Named so this argument stays bound to sendSpeedLimitReportUseCase even if its position
        // changes.
        return ReportSender(p1.get(), p1.get(), p1.get(), sendSpeedLimitReportUseCase = p1.get())
    }
}
