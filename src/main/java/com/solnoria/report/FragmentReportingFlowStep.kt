package com.solnoria.report

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.solnoria.ui.AppViewModelFactory
import org.koin.android.ext.android.get

/**
 * Parent class for any report flow step, it uses the parent fragment's [ReportingFlowViewModel]
 * which is in charge of managing the flow.
 */
abstract class FragmentReportingFlowStep : Fragment {

    // Constructors
    constructor() : super()
    constructor(fragmentLayoutRes: Int) : super(fragmentLayoutRes)

    /**
     * Shares the host's view model instance. This throws IllegalStateException unless the step is
     * a child of a parent fragment.
     */
    val viewModel by viewModels<ReportingFlowViewModel>(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { get<AppViewModelFactory>() }
    )

}
