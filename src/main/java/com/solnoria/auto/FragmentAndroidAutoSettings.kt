/*
 * Shows a settings screen with one switch tied to the Android Auto raw-GPS setting, and logs an
 * analytics event when a change to it is accepted. onViewCreated binds the layout, wires the
 * toolbar and the switch, and then starts the screen-view and orientation observers. Both observer
 * calls pass only two arguments, so the clock and platform type come from default values declared
 * on ScreenViewTracker. Every ScreenViewTracker method and stream here delegates to the shared
 * Tracker object, so any tracking state lives there rather than in this fragment.
 */
package com.solnoria.auto

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.solnoria.R
import com.solnoria.databinding.FragmentAndroidAutoSettingsBinding
import com.solnoria.databinding.ToolbarNewBinding
import com.solnoria.ext.getServiceScope
import com.solnoria.map.MapboxMapController
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker
import com.solnoria.utility.setNavigationOnSingleClickListener
import io.reactivex.rxjava3.core.Observable
import java.time.Clock

class FragmentAndroidAutoSettings : Fragment(R.layout.fragment_android_auto_settings), ScreenViewTracker {

    private val serviceScope = getServiceScope()
    /**
     * Resolved from the service scope on first read, which happens when the switch is set up, not
     * when the fragment is constructed.
     */
    private val settings: AndroidAutoSettings by lazy { serviceScope.get() }

    private val tracker = Tracker

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = FragmentAndroidAutoSettingsBinding.bind(view)

        setupToolBar(binding.toolbar)
        setupUseRawGpsSwitch(binding.switchUseRawGps)

        startScreenViewObserver(FragmentAndroidAutoSettings::class.java.simpleName, this)
        startPhoneOrientationObserver(resources.configuration.orientation, this)
    }

    private fun setupUseRawGpsSwitch(swUseRawGps: SwitchCompat) {
        // The initial state is set before the listener is attached, so showing the stored value
        // does not fire the listener or log an event.
        swUseRawGps.isChecked = settings.useRawGpsInAndroidAuto

        // The event is logged only when useRawGpsInAndroidAuto(isChecked) returns true; otherwise
        // the switch keeps its new position and nothing is logged.
        swUseRawGps.setOnCheckedChangeListener { _, isChecked ->
            if (settings.useRawGpsInAndroidAuto(isChecked)) {
                val firebaseAnalytics = FirebaseAnalytics.getInstance(swUseRawGps.context)

                // The parameter value is the text "true" or "false".
                val bundle = ParametersBuilder().apply {
                    param(androidAutoSettingUseRawGpsParam, isChecked.toString())
                }.bundle

                firebaseAnalytics.logEvent(androidAutoSettingChangedEvent, bundle)
            }
        }
    }

    private fun setupToolBar(toolbarBinding: ToolbarNewBinding) {
        toolbarBinding.tvToolbarTitle.text = getString(R.string.android_auto)

        // A single click pops this screen off the navigation back stack.
        toolbarBinding.root.setNavigationOnSingleClickListener {
            findNavController().popBackStack()
        }
    }

    /**
     * Exposes Tracker's streams unchanged, so subscribers see the same emissions as any other user
     * of Tracker.
     */
    val phoneOrientationObservable: Observable<ScreenViewTracker.PhoneOrientation>
        get() = tracker.phoneOrientationObservable
    val screenViews: Observable<ScreenViewTracker.ScreenView>
        get() = tracker.screenViews

    override fun startPhoneOrientationObserver(
        orientation: Int,
        fragment: Fragment,
        clock: Clock
    ) {
        tracker.startPhoneOrientationObserver(orientation, fragment, clock)
    }

    /**
     * A Lifecycle-based variant that is not part of the interface; it forwards straight to
     * Tracker.
     */
    fun startPhoneOrientationObserver(orientation: Int, lifecycle: Lifecycle, clock: Clock) {
        tracker.startPhoneOrientationObserver(orientation, lifecycle, clock)
    }

    override fun startScreenViewObserver(
        screenViewName: String,
        fragment: Fragment,
        clock: Clock,
        platformType: MapboxMapController.PlatformType
    ) {
        tracker.startScreenViewObserver(screenViewName, fragment, clock, platformType)
    }

    override fun startScreenViewObserver(
        screenViewName: String,
        lifecycle: Lifecycle,
        clock: Clock,
        platformType: MapboxMapController.PlatformType
    ) {
        tracker.startScreenViewObserver(screenViewName, lifecycle, clock, platformType)
    }

    /**
     * The event and parameter names must match what the analytics side expects, because they are
     * sent as literal strings.
     */
    companion object {
        private const val androidAutoSettingChangedEvent: String = "android_auto_setting_changed"
        private const val androidAutoSettingUseRawGpsParam: String = "use_raw_gps"
    }
}
