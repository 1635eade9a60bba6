package com.solnoria.report

import unnamed.Observable
import unnamed.Subject
import unnamed.Schedulers

class ReportReadyEventDispatcher {
    object ReportSent

    private val _reportReadyEventEmitter: Subject<ReportSent> = Subject()

    @Suppress("JoinDeclarationAndAssignment")
    val reportReadyEventEmitter: Observable<ReportSent>

    init {
        // Delivered on the main thread, and shared so that all observers use one upstream
        // subscription.
        reportReadyEventEmitter =
            _reportReadyEventEmitter.observeOn(Schedulers.main()).share()
    }

    fun dispatch() {
        _reportReadyEventEmitter.onNext(ReportSent)
    }
}
