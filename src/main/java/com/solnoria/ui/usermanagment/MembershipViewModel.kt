/*
 * Backs the membership screen: its own state and events are published as LiveData, while user
 * data, auth status, account actions and toast handling are forwarded to the given UserViewModel.
 * Only the current state is held here. Other calls pass through unchanged.
 */
package com.solnoria.ui.usermanagment

import android.content.Context

import com.solnoria.ext.disposeIfNeeded
import com.solnoria.logging.Logger
import com.solnoria.subscription.SubscriptionOptionRepository
import com.solnoria.ui.main.ToastViewModel
import com.solnoria.user.viewmodels.UserViewModel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.disposables.Disposable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Log tag built from the class's simple name.
 */
private val TAG = "SolnoriaApp${MembershipViewModel::class.simpleName}"

internal class MembershipViewModel(
    private val logger: Logger,
    private val userViewModel: UserViewModel,
    private val subscriptionOptionsRepository: SubscriptionOptionRepository
) : ViewModel(),
    ToastViewModel by userViewModel.toastViewModel {

    /**
     * The state starts as Initialized. Only the read-only LiveData view is exposed, so state changes
     * stay inside this class.
     */
    private val _viewState: MutableLiveData<ViewState> = MutableLiveData(ViewState.Initialized)
    val viewState: LiveData<ViewState> = _viewState

    /**
     * Has no initial value, so observers receive nothing until an event is posted.
     */
    private val _viewEvent: MutableLiveData<ViewEvent> = MutableLiveData()
    val viewEvent: LiveData<ViewEvent> = _viewEvent

    /**
     * Each of these getters reads UserViewModel on every access instead of caching a value.
     */
    val currentUser get() = userViewModel.currentUser

    val currentAuthProcessStatus get() = userViewModel.currentAuthProcessStatus

    val shouldShowAddGoogleToAccount get() = userViewModel.shouldShowAddGoogleToAccount

    fun launchEditPage(activity: AppCompatActivity) = userViewModel.launchEditPage(activity)

    private var refreshUserDataDisposable: Disposable? = null

    fun logout(userAction: Boolean) = userViewModel.logout(userAction = userAction)

    fun addGoogleToAccount(context: Context) = userViewModel.addGoogleToAccount(context)

    fun refreshFeatures() = userViewModel.refreshFeatures()

    /**
     * Logs and releases any held refresh subscription when the ViewModel is cleared.
     */
    override fun onCleared() {
        logger.debug(tag = TAG, message = "onCleared called")
        refreshUserDataDisposable.disposeIfNeeded()
    }

    @Suppress("ClassName")
    internal sealed class ViewState {
        object Initialized : ViewState()

        object Loading : ViewState()

        /**
         * Gives the object's simple name, such as "Loading", or "N/A" when there is none.
         */
        override fun toString(): String {
            return this::class.simpleName ?: "N/A"
        }
    }

    @Suppress("ClassName")
    internal sealed class ViewEvent
}
