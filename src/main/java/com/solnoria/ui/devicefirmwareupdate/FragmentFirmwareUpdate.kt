/*
 * Shows a firmware update's progress and lets the user leave only when no update is running. The
 * fragment observes the view model's progress stream and maps each FirmwareUpdateProcessState to
 * one updateProgress call. That call sets the progress bar, the percent label, the status text
 * with its color, and whether the close button shows. Back press checks isUpdatingFirmware before
 * leaving, and the close button appears only after a completed state.
 */
package com.solnoria.ui.devicefirmwareupdate

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.solnoria.R
import com.solnoria.bluetooth.FirmwareUpdateProcessState
import com.solnoria.databinding.FragmentFirmwareUpdateBinding
import com.solnoria.ext.ctx
import com.solnoria.ui.AppViewModelFactory
import org.koin.android.ext.android.getKoin
import java.util.Locale

class FragmentFirmwareUpdate : Fragment(R.layout.fragment_firmware_update) {

    /**
     * The view model comes from the AppViewModelFactory resolved through Koin.
     */
    private val firmwareUpdateViewModel: FirmwareUpdateViewModel by viewModels {
        getKoin().get<AppViewModelFactory>()
    }
    private var binding: FragmentFirmwareUpdateBinding? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentFirmwareUpdateBinding.bind(view)
        this.binding = binding
        val fireware_update = getString(R.string.device_firmware_update)
        binding.toolbar.tvToolbarTitle.text = fireware_update
        // With the navigation icon removed, the close button and back press are the only ways out.
        binding.toolbar.toolbarNew.navigationIcon = null

        binding.btnFirmwareUpdate.setOnClickListener {
            findNavController().popBackStack()
        }

        // Null progress values are skipped, so the view keeps its last state.
        firmwareUpdateViewModel.progress.observe(viewLifecycleOwner) { result ->
            result ?: return@observe
            when (val processState = result.state) {
                FirmwareUpdateProcessState.Initializing -> {
                    // Starting an update resets the bar and the label to 0 %.
                    binding.updateProgress(text = result.text, percent = 0)
                }
                FirmwareUpdateProcessState.Uninitialized -> {
                }
                is FirmwareUpdateProcessState.Completed -> {
                    when (processState) {
                        is FirmwareUpdateProcessState.Completed.Error -> {
                            // Errors show their text in red, and any completed state reveals the
                            // close button.
                            binding.updateProgress(completed = true, color = Color.RED, text = result.text)
                        }
                        is FirmwareUpdateProcessState.Completed.Aborted,
                        is FirmwareUpdateProcessState.Completed.Success -> {
                            // The default black color is used here, which clears red left by an
                            // earlier error.
                            binding.updateProgress(completed = true, text = result.text)
                        }
                    }
                }
                is FirmwareUpdateProcessState.Ongoing -> {
                    binding.updateProgress(
                        text = result.text,
                        percent = processState.percent
                    )
                }
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            // While an update runs, back press shows a toast and the user stays on this screen.
            if(firmwareUpdateViewModel.isUpdatingFirmware()) {
                Toast.makeText(ctx, R.string.please_wait, Toast.LENGTH_SHORT).show()
            } else {
                findNavController().popBackStack()
            }
        }
    }

    private fun FragmentFirmwareUpdateBinding.updateProgress(
        completed: Boolean = false,
        @ColorInt color: Int = Color.BLACK,
        text: String,
        percent: Int? = null
    ): TextView {
        btnFirmwareUpdate.visibility = if (completed) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // A null percent leaves the bar and the percent label at their previous values.
        percent?.let { percent ->
            pbFirmwareUpdateProgress.progress = percent
            // Locale.ENGLISH keeps ASCII digits, so 42 becomes "42 %".
            tvFirmwareUpdateProgressPercent.text = String.format(Locale.ENGLISH, "%d %%", percent)
        }

        return tvFirmwareUpdateProgressText.also { textView ->
            textView.setTextColor(color)
            textView.text = text
        }
    }
}
