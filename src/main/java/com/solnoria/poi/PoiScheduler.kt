/*
 * Exposes one shared RxJava Scheduler backed by a fixed pool of a single thread, so tasks
 * scheduled on singleThreadScheduler run one at a time in submission order. The thread is named
 * from TAG plus a counter and runs at normal priority. Nothing here shuts the pool down.
 */
package com.solnoria.poi

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

import io.reactivex.rxjava3.core.Scheduler
import com.google.common.util.concurrent.ThreadFactoryBuilder
import io.reactivex.rxjava3.schedulers.Schedulers

object PoiScheduler {
    private val TAG = "SolnoriaPoiDetectorPoiScheduler"
    private val threadPool: ExecutorService = Executors.newFixedThreadPool(
        1,
        threadFactory("$TAG-%d")
    )
    val singleThreadScheduler: Scheduler = Schedulers.from(threadPool)

    private fun threadFactory(pattern: String): ThreadFactory {
        var builder = ThreadFactoryBuilder()
        builder.setNameFormat(pattern)
        builder.setPriority(Thread.NORM_PRIORITY)
        return builder.build()
    }
}
