/*
 * Turns the outcome of the prerequisite pipeline into a single observable Reason for the UI.
 * Construction starts a run, which publishes Loading, waits for the user's login state, and then
 * evaluates the pipeline and maps its result. A missing feature triggers a store lookup that
 * decides whether a subscription could unlock it. Failures become Info reasons whose button
 * restarts the whole run. A logout confirmation can also be pushed onto the same output at any
 * time.
 */
package com.solnoria.auto.session.prerequisites

import com.solnoria.R
import com.solnoria.auto.session.prerequisites.login.PrerequisiteDeviceFlow
import com.solnoria.communication.FeatureKey
import com.solnoria.communication.SubscriptionOption
import com.solnoria.logging.Logger
import com.solnoria.subscription.GetSubscriptionOptionsUseCase
import com.solnoria.subscription.UsecaseResult
import com.solnoria.user.viewmodels.UserViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class PrerequisitesViewModel(
  private val pipeline: PrerequisitePipeline,
  deviceFlowHandler: PrerequisiteDeviceFlow?,
  private val logger: Logger,
  private val userViewModel: UserViewModel,
  private val getSubscriptionOptionsUseCase: GetSubscriptionOptionsUseCase,
) : ViewModel() {

  /**
   * This is the only output, and every path of a run writes to it, starting with Loading.
   */
  private val _reason = MutableLiveData<Reason>()

  val reason: LiveData<Reason>
    get() = _reason

  init {
    runPipeline()
  }

  /**
   * One option must provide both CAR_INTEGRATION and NAVIGATION; two options that each provide
   * only one of them give false, and so does an empty list.
   */
  private fun canBuyFeature(subscriptionOptions: List<SubscriptionOption>): Boolean {
    return subscriptionOptions.any {
      FeatureKey.CAR_INTEGRATION in it.providedFeatureKeys &&
        FeatureKey.NAVIGATION in it.providedFeatureKeys
    }
  }

  private suspend fun handleMissingFeature() {
    val subscriptionOptionsResult = getSubscriptionOptionsUseCase(false, null)

    when (subscriptionOptionsResult) {
      is UsecaseResult.Success -> {
        if (canBuyFeature(subscriptionOptionsResult.value)) {
          logger.information(TAG, "Necessary features are purchasable")
          // The feature can be bought in the store, so the block is shown as needing a
          // subscription rather than as missing.
          _reason.value = Reason.SubscriptionRequired
        } else {
          logger.information(TAG, "Necessary features are not purchasable")
          _reason.value = Reason.MissingFeature
        }
      }

      is UsecaseResult.Failure -> {
        logger.information(TAG, "Received failure - ${subscriptionOptionsResult.reason}")
        // A store error becomes a retryable message, and its button reruns the full pipeline
        // rather than only this lookup.
        _reason.setValue(
          Reason.Info(
            title = R.string.error_occured,
            message = R.string.error_communicating_with_store,
            buttonTitle = R.string.refresh,
            onClick = { runPipeline() }
          )
        )
      }

      UsecaseResult.Timeout -> {
        _reason.setValue(
          Reason.Info(
            title = R.string.error_toast_timeout_title,
            message = R.string.error_toast_timeout_description,
            buttonTitle = R.string.refresh,
            onClick = { runPipeline() }
          )
        )
        logger.information(TAG, "Received timeout")
      }
    }
  }

  fun clear() {
    onCleared()
  }

  override fun onCleared() {
    super.onCleared()
  }

  fun runPipeline() {
    // Each call launches a separate coroutine on the main dispatcher, so LiveData.value can be set
    // directly; an earlier run is not cancelled.
    viewModelScope.launch {
      logger.debug(TAG, "Running prerequisite pipeline...")
      _reason.value = Reason.Loading
      val state = userViewModel.awaitLoginStateKnown()
      // A null login state is shown with the timeout texts, and the pipeline is not evaluated.
      if (state == null) {
        _reason.setValue(
          Reason.Info(
            title = R.string.error_toast_timeout_title,
            message = R.string.error_toast_timeout_description,
            buttonTitle = R.string.refresh,
            onClick = { runPipeline() }
          )
        )
        return@launch
      }
      logger.debug(TAG, "loginState known: $state")
      when (val result = pipeline.runPipeline()) {
        PrerequisiteResult.OK -> {
          logger.debug(TAG, "Prerequisites OK -> NoInfo")
          _reason.value = Reason.NoInfo
        }

        PrerequisiteResult.Loading -> {
          logger.debug(TAG, "Prerequisites Loading")
          _reason.value = Reason.Loading
        }

        is PrerequisiteResult.Block -> {
          logger.debug(TAG, "Prerequisites failed -> ${result.reason}")
          // MissingFeature is refined by a store lookup, ServiceNotBound becomes a generic
          // retryable error, and any other reason is published unchanged.
          when (result.reason) {
            Reason.MissingFeature -> {
              handleMissingFeature()
            }

            Reason.ServiceNotBound -> {
              _reason.setValue(
                Reason.Info(
                  title = R.string.error_occured,
                  message = R.string.unknown_error,
                  buttonTitle = R.string.refresh,
                  onClick = { runPipeline() }
                )
              )
            }

            else -> {
              _reason.value = result.reason
            }
          }
        }
      }
    }
  }

  /**
   * This replaces whatever reason is showing, and the next pipeline run overwrites it again.
   */
  fun showLogoutConfirmation() {
    logger.information(TAG, "Show logout confirmation")
    _reason.value = Reason.LogoutConfirmation
  }

  companion object {
    private val TAG = Logger.LoggingSubsystem.AUTO.subSystemName + PrerequisitesViewModel::class.simpleName
  }
}
