/*
 * Wraps a fragment as a no-argument function that returns that same fragment on every call.
 */
package com.solnoria.ui.settingsdisplay

import androidx.fragment.app.Fragment
import kotlin.jvm.functions.Function0

class FragmentProvider(private val thisViewModel: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return thisViewModel
    }
}
