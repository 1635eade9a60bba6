package com.solnoria.report

import io.reactivex.rxjava3.core.Observable
import unnamed.Subject
import io.reactivex.rxjava3.schedulers.Schedulers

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
