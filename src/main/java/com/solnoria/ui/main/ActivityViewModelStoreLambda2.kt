/*
 * Supplies the host activity's view model store, scoping models to the activity rather than the
 * fragment.
 */
package com.solnoria.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityViewModelStoreLambda2(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke() = fragment.requireActivity().viewModelStore
}
