/*
 * Shows a screen that asks the system to exempt the app from battery optimizations, then moves on
 * to home-screen selection once the exemption holds. onStart checks the live state each time the
 * fragment starts. The button opens the system request through the result launcher. The result
 * callback either navigates or reveals a clarification text, and both paths go through
 * navigateNext.
 */
package com.solnoria.ui.launch

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.solnoria.R
import com.solnoria.databinding.FragmentIgnoreBatteryOptimizationBinding
import com.solnoria.ext.ctx
import com.solnoria.utility.PermissionManager
import com.solnoria.utility.setOnSingleClickListener

class FragmentIgnoreBatteryOptimization : Fragment(R.layout.fragment_ignore_battery_optimization) {

    private var binding: FragmentIgnoreBatteryOptimizationBinding? = null
    private var isNavigating: Boolean = false

    private fun isIgnoringBatteryOptimizations(): Boolean =
        PermissionManager().isIgnoringBatteryOptimizations(ctx)

    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK || isIgnoringBatteryOptimizations()) {
                navigateNext()
            } else {
                setClarificationVisibility(true)
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = FragmentIgnoreBatteryOptimizationBinding.bind(view).apply {
            setupIgnoreBatteryOptimizationButton(btnIgnoreBatteryOptimizationsIgnore)
        }
        // Each new view starts with the clarification hidden, even if an earlier view had shown
        // it.
        setClarificationVisibility(isVisible = false)
        isNavigating = false
    }

    private fun setupIgnoreBatteryOptimizationButton(button: Button) {
        button.setOnSingleClickListener {
            Intent().apply {
                action = Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS
                @SuppressLint("BatteryLife")
                data = Uri.parse("package:${ctx.packageName}")
            }.let {
                activityResultLauncher.launch(it)
            }
        }
    }

    private fun setClarificationVisibility(isVisible: Boolean) {
        // The safe call makes this a no-op once onDestroyView has cleared the binding.
        binding?.tvIgnoreBatteryOptimizationsClarification?.apply {
            visibility = if (isVisible) View.VISIBLE else View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so an exemption granted elsewhere skips the screen entirely.
        if( isIgnoringBatteryOptimizations() ) {
            navigateNext()
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun navigateNext() {
        // Both onStart and the result callback can call this. The flag is reset when the view is
        // created, so each view of this fragment navigates at most once.
        if (isNavigating) return
        isNavigating = true

        findNavController().navigate(
            FragmentIgnoreBatteryOptimizationDirections
                .navigateToSelectHomeScreenDest()
        )
    }
}
