/*
 * Hides the reporting confirmation content on the map binding each time the stream emits.
 */
package com.solnoria.ui.main

import com.solnoria.databinding.FragmentMapBinding
import io.reactivex.rxjava3.functions.Consumer

internal class PoiReportingHideConsumer(
    private val binding: FragmentMapBinding,
) : Consumer<Unit> {
    override fun accept(unit: Unit) = hideReportingConfirmationContent(binding)
}
