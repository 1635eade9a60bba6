package com.solnoria.ui.launch

import android.content.res.Resources
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.solnoria.R
import com.solnoria.databinding.FragmentSplashScreenBinding
import com.solnoria.ext.ctx
import com.solnoria.logging.ErrorReporter
import com.solnoria.utility.TypefaceManager
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import java.util.concurrent.TimeUnit

/**
 * Constant to define splash screen delay.
 */
internal val SPLASH_SCREEN_DELAY = TimeUnit.SECONDS.toMillis( 2 )

@Suppress(
        "LongLine",
        "MagicNumber",
        "MaxLineLength",
        "MaxLineLength",
        "SwallowedException",
        "Unused"
)
/**
 * Shows the splash image, then routes to the first pending onboarding step, registration, or the
 * main flow.
 */
class FragmentSplashScreen : Fragment(R.layout.fragment_splash_screen) {

    // Nullable because it is cleared in onDestroyView; onLowMemory reaches it through safe calls.
    private var binding: FragmentSplashScreenBinding? = null
    private val coordinator: OnboardingCoordinator by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        FragmentSplashScreenBinding.bind(view).apply {
            binding = this // Assign binding instance
            textViewLaunchSubtitle.let {
                it.setTypeface(TypefaceManager.getTypeface(ctx, TypefaceManager.Font.COMFORTAA_REGULAR), Typeface.NORMAL)
                it.setTextColor(Color.WHITE)
            }
            setupSplashScreenImage(imageViewLaunch)

            // Tied to the view lifecycle, so moving to the background before the delay ends
            // cancels navigation. Returning restarts the full 2000 ms wait.
            LifecycleAwareTimer(SPLASH_SCREEN_DELAY, action = Runnable { // Create timer instance
                navigateToNextDestination()
            }).also {
                viewLifecycleOwner.lifecycle.addObserver(it)
            }
        }
    }

    private fun setupSplashScreenImage(imageView: AppCompatImageView) {
        val drawable = try {
            // A null drawable and a missing resource both fall back to plain black. Only the
            // missing resource is reported.
            AppCompatResources.getDrawable(ctx, R.drawable.road_and_trees) ?: ColorDrawable(ContextCompat.getColor(ctx, R.color.colorBlack))
        } catch (e: Resources.NotFoundException) {
            getKoin().scopeRegistry.rootScope.get<ErrorReporter>().reportError(e)
            ColorDrawable(ContextCompat.getColor(ctx, R.color.colorBlack))
        }
        imageView.setImageDrawable(drawable)
    }

    // Branch order sets priority, because the first true condition wins. Registration is always
    // checked first in both paths.
    private fun navigateToNextDestination() = with(coordinator) {
        if (isOnboardingFirstTimeSetup) {
            // When none of these conditions holds, this branch does not navigate.
            when {
                isRegistrationRequired            -> {
                    go(FragmentSplashScreenDirections.globalNavigateToRegistrationDest())
                }
                showFragmentWelcome               -> {
                    go(FragmentSplashScreenDirections.navigateToWelcomeDest())
                }
                showFragmentAutoStart             -> {
                    go(FragmentSplashScreenDirections.globalNavigateToAutoStartDest())
                }
                showFragmentNotifications         -> {
                    go(FragmentSplashScreenDirections.globalNavigateNotificationsPermissionDest())
                }
                showFragmentPlayServicesAvailability -> {
                    go(FragmentSplashScreenDirections.globalNavigateToPlayServicesAvailabilityDest())
                }
                showFragmentForegroundLocationPermissions -> {
                    go(FragmentSplashScreenDirections.globalNavigateToLocationForegroundPermissionDest())
                }
                showFragmentBackgroundLocationPermissions -> {
                    go(FragmentSplashScreenDirections.globalNavigateToLocationBackroundPermissionDest())
                }
                showFragmentBluetoothScanAndConnect -> {
                    go(FragmentSplashScreenDirections.globalNavigateToBluetoothScanPermissionDest())
                }
                showFragmentIgnoreBatteryOptimizations -> {
                    go(FragmentSplashScreenDirections.navigateToIgnoreBatteryOptimizationDest())
                }
                showFragmentSelectHomeScreen -> {
                    go(FragmentSplashScreenDirections.navigateToSelectHomeScreenDest())
                }
            }
        } else {
            when {
                isRegistrationRequired -> {
                    go(FragmentSplashScreenDirections.globalNavigateToRegistrationDest())
                }
                else -> {
                    // Finishes the activity after navigating to the main flow, so Back does not
                    // return to the splash.
                    go(FragmentSplashScreenDirections.navigateToMainFlowDest()) {
                        requireActivity().finish()
                    }
                }
            }
        }
    }

    /**
     * Convenience method for navigation between destinations.
     *
     * Optional lambda can be used as a Runnable post Navigation (e.g closing the activity).
     */
    private fun go(directions: NavDirections, navController: NavController = findNavController(), postNavigateAction: (() -> Unit)? = null) = navController.navigate(directions).also { postNavigateAction?.invoke() }

    override fun onLowMemory() {
        super.onLowMemory()
        // Swaps the image for a plain colour to release the drawable, then navigates without
        // waiting for the timer.
        binding?.imageViewLaunch?.setImageDrawable(ColorDrawable(ContextCompat.getColor(ctx, R.color.colorBlack)))
        navigateToNextDestination()
    }

    // The default handler uses the main looper, so the action runs on the main thread.
    class LifecycleAwareTimer(
            private val delay: Long,
            private val handler: Handler = Handler( Looper.getMainLooper() ),
            private val action: Runnable,
    ) : DefaultLifecycleObserver {

        init {
            // Throws IllegalArgumentException for zero or negative delays.
            require( delay > 0 ) { "Delay must be a positive non-zero value" }
        }

        override fun onStart(owner: LifecycleOwner) {
            handler.postDelayed(action, delay)
        }

        override fun onStop(owner: LifecycleOwner) {
            // Removes only pending posts of this same Runnable instance. An action that has
            // already run is unaffected.
            handler.removeCallbacks(action)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
