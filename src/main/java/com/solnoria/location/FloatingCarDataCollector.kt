/*
 * Starts FloatingCarData and forwards each event it emits to the logger with app data; it
 * subscribes first because the events come from a PublishSubject that does not replay.
 */
package com.solnoria.location

import com.solnoria.logging.Logger
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Forwards floating car data events to the analytics logger.
 */
class FloatingCarDataCollector(
    private val floatingCarData: FloatingCarData,
    private val logger: Logger,
) {
    private var disposable: Disposable? = null

    fun start() {
        disposable = floatingCarData.floatingCarData.subscribe({
            logger.logEventWithAppData(it.topic, it.topicData)
        })
        floatingCarData.start()
    }
}
