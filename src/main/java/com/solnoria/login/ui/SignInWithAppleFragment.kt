/*
 * Starts the Apple sign-in flow from the activity-scoped SignInViewModel as soon as the fragment
 * is created, then routes the outcome to the host activity. The host must implement
 * SignInWithAppleCallback; onAttach throws otherwise. The result is observed on the main thread,
 * and the subscription lives in a CompositeDisposable that is disposed in onDestroyView.
 */
package com.solnoria.login.ui

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.solnoria.login.LoginManager
import com.solnoria.login.SignInViewModel
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.launch.OnboardingCoordinator
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SignInWithAppleFragment : Fragment() {

    /**
     * activityViewModels shares this instance with the host activity and its other fragments, so
     * toast state is common to them.
     */
    private val signInViewModel: SignInViewModel by activityViewModels { get<AppViewModelFactory>() }
    private val coordinator: OnboardingCoordinator by inject()
    private var callback: SignInWithAppleCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Failing here surfaces a wrong host at attach time, not later when a result arrives.
        callback = context as? SignInWithAppleCallback
            ?: error("Host must implement SignInWithAppleCallback")
    }

    private var compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Subscribing in onCreate starts sign-in once per fragment creation, not on each view
        // recreation.
        compositeDisposable.add(
            signInViewModel
                .signInWithApple(childFragmentManager, requireContext(), id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    val error = result.error
                    if (error == null) {
                        signInViewModel.dismissToast()
                        if (coordinator.isOnboardingFirstTimeSetup) {
                            callback?.navigateToOnboarding()
                        } else {
                            callback?.finishActivity()
                        }
                    } else if (error == LoginManager.TokenRequestErrors.USER_NOT_FOUND) {
                        signInViewModel.dismissToast()
                        callback?.navigateToName()
                    }
                }, {})
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing stops a late result from reaching the callback after the view is gone.
        compositeDisposable.dispose()
    }

    interface SignInWithAppleCallback {
        fun navigateToName()
        fun navigateToOnboarding()
        fun finishActivity()
    }

    companion object {
        fun newInstance(): SignInWithAppleFragment = SignInWithAppleFragment()
    }
}
