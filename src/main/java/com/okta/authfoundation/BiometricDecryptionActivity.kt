/*
 * Hosts a biometric prompt inside an empty full-screen container. onCreate reads the static
 * biometricAction, which must be assigned before the activity starts. For the two prompt-driven
 * action kinds it puts a main-thread executor and callbacks into an activity-scoped
 * PromptViewModel, then requires that the action carries prompt info. Closing the activity turns
 * off the exit animation.
 */
package com.okta.authfoundation

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import unnamed.BiometricAction
import unnamed.CipherLockHolder
import unnamed.CipherPromptCallback
import unnamed.CompatHelper
import unnamed.FailureResumer
import unnamed.ModeDispatcher
import unnamed.MutexFactory
import unnamed.PromptCallbacks
import unnamed.PromptViewModel
import unnamed.gy

class BiometricDecryptionActivity : gy() {

    override fun finish() {
        super.finish()
        // On API 34 and later the per-activity close-transition override is used; passing 0 for
        // both enter and exit means no animation is played.
        if (Build.VERSION.SDK_INT >= 34) {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0)
        } else {
            overridePendingTransition(0, 0)
        }
    }

    // Wires the main-thread executor and the prompt callbacks into the shared view model.
    fun initPromptViewModel() {
        val executor = CompatHelper.getMainExecutor(this)
        val callbacks = PromptCallbacks(this)
        supportFragmentManager
        // The view model is scoped to this activity's viewModelStore, so it survives configuration
        // changes. Each onCreate reassigns executor and callbacks, so they point at the current
        // activity instance.
        val viewModel = ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[PromptViewModel::class]
        viewModel.executor = executor
        viewModel.callbacks = callbacks
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        setContentView(container)

        // Any other BiometricAction kind matches neither branch, so no view model is set up and
        // only the empty container is shown.
        when (val promptInfo = biometricAction) {
            is CipherPromptCallback -> {
                initPromptViewModel()
                // requireNotNull throws IllegalArgumentException with this message when the prompt
                // info is null, which makes onCreate fail.
                requireNotNull(promptInfo.promptInfo) { "PromptInfo cannot be null." }
            }
            is FailureResumer -> {
                initPromptViewModel()
                requireNotNull(promptInfo.promptInfo) { "PromptInfo cannot be null." }
            }
        }
    }

    companion object {
        val retryPolicy: ModeDispatcher = ModeDispatcher(23)
        val eventLogger: CipherLockHolder = MutexFactory.create()
        /**
         * Reading this before it is assigned throws UninitializedPropertyAccessException; as a
         * companion property it is shared by every instance.
         */
        lateinit var biometricAction: BiometricAction
    }
}
