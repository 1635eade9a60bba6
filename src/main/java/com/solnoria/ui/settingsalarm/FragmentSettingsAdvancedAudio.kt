/*
 * Sets up the advanced sound settings screen: a toolbar whose navigation pops the back stack, an
 * audio switch, and a two-option output chooser (automatic or phone). The output choice is held
 * only in which of two image views shows the checkmark drawable; a lambda built once from the
 * binding moves the checkmark, and both buttons call it. Screen-view and orientation tracking go
 * through the ScreenViewTracker interface, delegated to the shared Tracker object.
 */
package com.solnoria.ui.settingsalarm

import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.solnoria.R
import com.solnoria.databinding.FragmentSettingsAdvancedAudioBinding
import com.solnoria.databinding.ToolbarNewBinding
import com.solnoria.ext.ctx
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker
import com.solnoria.utility.setNavigationOnSingleClickListener
import com.solnoria.utility.setOnSingleClickListener

/**
 * ScreenViewTracker is implemented by delegation, so every tracker call from this fragment lands
 * on the shared Tracker object.
 */
class FragmentSettingsAdvancedAudio :
    Fragment(R.layout.fragment_settings_advanced_audio),
    ScreenViewTracker by Tracker {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentSettingsAdvancedAudioBinding.bind(view)
        setupToolbar(binding.toolbar)
        setupEnableAudioSwitch(binding.switchSettingsAdvancedAudioToggle)
        // The switcher must be built before setupOutputSwitching runs, because that method invokes
        // it at once to mark Automatic as the initial choice.
        setupOutputSwitching(binding, createCheckmarkSwitcher(binding))

        // The class simple name serves as the screen name; clock and platform type fall back to
        // the interface's default arguments.
        startScreenViewObserver(FragmentSettingsAdvancedAudio::class.java.simpleName, this)
        startPhoneOrientationObserver(resources.configuration.orientation, this)
    }

    private fun setupToolbar(toolbar: ToolbarNewBinding) {
        toolbar.tvToolbarTitle.text = getString(R.string.advanced_sound_settings)
        toolbar.root.setNavigationOnSingleClickListener {
            findNavController().popBackStack()
        }
    }

    // TODO check again after refactoring this screen
    private fun setupEnableAudioSwitch(switchCompat: SwitchCompat) {
        switchCompat.setOnCheckedChangeListener { _, _ -> }
    }

    // TODO check again after refactoring this screen
    private fun setupOutputSwitching(
        binding: FragmentSettingsAdvancedAudioBinding,
        checkmarkSwitcher: (showAutomaticCheckmark: Boolean) -> Unit
    ) {
        // set initial output to Automatic
        checkmarkSwitcher.invoke(true)

        // Automatic passes true and Phone passes false, so exactly one of the two image views
        // shows the checkmark after each tap.
        binding.btnSettingsAdvancedAudioOutputAutomatic.setOnSingleClickListener {
            checkmarkSwitcher.invoke(true)
        }
        binding.btnSettingsAdvancedAudioOutputPhone.setOnSingleClickListener {
            checkmarkSwitcher.invoke(false)
        }
    }

    private fun createCheckmarkSwitcher(binding: FragmentSettingsAdvancedAudioBinding): (showAutomaticCheckmark: Boolean) -> Unit {
        val ivSettingsAdvancedAudioOutputAutomaticCheckmark = binding.ivSettingsAdvancedAudioOutputAutomaticCheckmark
        val ivSettingsAdvancedAudioOutputPhoneCheckmark = binding.ivSettingsAdvancedAudioOutputPhoneCheckmark
        // If the drawable cannot be loaded, a no-op lambda is returned, so the initial call and
        // both buttons then change nothing on screen.
        val checkmarkDrawable = AppCompatResources.getDrawable(ctx, R.drawable.ic_check_mark) ?: return { }

        // The lambda captures both image views and one Drawable instance; it always clears one
        // view while setting the other, so that drawable is shown in only one place at a time.
        return { showAutomaticCheckmark ->
            if (showAutomaticCheckmark) {
                ivSettingsAdvancedAudioOutputAutomaticCheckmark.setImageDrawable(checkmarkDrawable)
                ivSettingsAdvancedAudioOutputPhoneCheckmark.setImageDrawable(null)
            } else {
                ivSettingsAdvancedAudioOutputAutomaticCheckmark.setImageDrawable(null)
                ivSettingsAdvancedAudioOutputPhoneCheckmark.setImageDrawable(checkmarkDrawable)
            }
        }
    }
}
