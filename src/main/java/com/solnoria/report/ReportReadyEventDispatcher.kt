/*
 * Broadcasts a ReportSent signal to every current subscriber on the Android main thread. dispatch
 * pushes into a PublishSubject, and reportReadyEventEmitter shares one upstream subscription, so
 * signals sent before subscribing are not replayed.
 */
package com.solnoria.report

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

class ReportReadyEventDispatcher {
    object ReportSent

    private val _reportReadyEventEmitter: Subject<ReportSent> = PublishSubject.create()

    @Suppress("JoinDeclarationAndAssignment")
    val reportReadyEventEmitter: Observable<ReportSent>

    init {
        reportReadyEventEmitter =
            _reportReadyEventEmitter.observeOn(AndroidSchedulers.mainThread()).share()
    }

    fun dispatch() {
        _reportReadyEventEmitter.onNext(ReportSent)
    }
}
