package com.solnoria

import com.solnoria.report.ReportSender
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ReportSenderFactory : (Scope, ParametersHolder) -> ReportSender {
    override fun invoke(p1: Scope, p2: ParametersHolder): ReportSender {
        return ReportSender(p1.get(), p1.get(), p1.get())
    }
}
