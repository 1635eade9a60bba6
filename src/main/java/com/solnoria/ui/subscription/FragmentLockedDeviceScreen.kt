/*
 * Shows the locked-device screen of the subscription purchase flow. It reads the device activation
 * info held by a view model shared across the nav graph, starts the loads for first offers and
 * subscription options, and then builds a Compose UI from three observed result flows. From the
 * licence counts and option results it decides whether a single spare licence can be activated
 * directly. It also decides which purchase screen to open next, and it drives the
 * move-subscription picker and sheet through one `MoveSubscriptionState` value. The main
 * activity's tab bar is hidden from `onStart` until `onStop`.
 */
package com.solnoria.ui.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.solnoria.R
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.communication.PostponedBillingStartInformation
import com.solnoria.communication.Tier
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.ext.navigateWithAnim
import com.solnoria.logging.Logger
import com.solnoria.subscription.SubscriptionUtils
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.activatedevice.BuyOrActivateDeviceViewModel
import com.solnoria.ui.activatedevice.License
import com.solnoria.ui.activatedevice.MoveSubscriptionPicker
import com.solnoria.ui.activatedevice.MoveSubscriptionSheet
import com.solnoria.ui.activatedevice.MoveSubscriptionState
import com.solnoria.ui.activatedevice.SubscriptionLicenseDetails
import com.solnoria.ui.main.ActivityMain
import com.solnoria.ui.main.subflow.SubFlowViewModel
import com.solnoria.ui.usermanagment.DeviceActivationDetails
import com.solnoria.utility.Preferences
import java.time.Instant
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

class FragmentLockedDeviceScreen : Fragment() {
  private val logger: Logger by inject()
  private val preferences: Preferences by inject()

  /**
   * Scoped to the buy-subscription nav graph, so every destination in that graph shares this
   * instance, including the activation info and tier set here. The factory comes from Koin.
   */
  private val subFlowViewModel: SubFlowViewModel by navGraphViewModels(
    R.id.nav_graph_sub_buy_subscription
  ) {
    get<AppViewModelFactory>()
  }

  /**
   * Scoped to this fragment alone, so the activation details it builds are dropped when this
   * screen is destroyed.
   */
  private val buyOrActivateDeviceViewModel: BuyOrActivateDeviceViewModel by viewModels {
    get<AppViewModelFactory>()
  }

  /**
   * Maps subscription data to the license-grouped structure required by the Move Subscription UI.
   *
   * @param subscriptionData The subscription data from the sub flow view model
   * @param deviceActivationDetails Device activation details containing licence relationships
   * @return List of SubscriptionLicenseDetails with licenses grouped by subscription
   */
  private fun mapToSubscriptionLicenseDetails(
    subscriptionData: SubFlowViewModel.SubscriptionData?,
    deviceActivationDetails: DeviceActivationDetails?,
  ): List<SubscriptionLicenseDetails> {
    // If either input is null the picker receives an empty list. This happens, for example, while
    // subscription items are not yet `Ready`.
    if (subscriptionData == null || deviceActivationDetails == null) {
      return emptyList()
    }

    // Active subscriptions come before inactive ones, and the resulting list keeps that order.
    val allSubscriptions = subscriptionData.active + subscriptionData.inactive
    val connectionsInfo = preferences.solnoriaPeripheralsInformation

    return allSubscriptions
      .map { subscription ->
        val relatedLicences =
          deviceActivationDetails.allUserManageableLicences.filter {
            // Licences are attached to a subscription by subscription id. A licence whose id
            // matches no subscription never appears in the result.
            it.subscriptionId == subscription.subId
          }

        val mappedLicences =
          relatedLicences.map { licence ->
            val connectedDevice =
              subscription.activatedDevices.find { it.serialNumber == licence.deviceSerialNumber }
            val connectionInfo =
              connectionsInfo.find { it.serialNumber == licence.deviceSerialNumber }

            // A stored last-connection date equal to `Instant.EPOCH` is treated as "never
            // connected" and passed on as null.
            val lastConnection =
              connectionInfo?.lastConnectionDate.let {
                if (it == Instant.EPOCH) null else it
              }

            License(
              licence.activationCode,
              connectedDevice?.let { DeviceType.fromIdentifier(it.deviceType.toIntOrNull() ?: 0) },
              lastConnection,
            )
          }

        val renewalInstant =
          try {
            // The billing date must be in ISO offset date-time form. If parsing fails, the failure
            // is logged and the current time is used as the renewal date instead of dropping the
            // subscription.
            OffsetDateTime.parse(subscription.nextBillingDate, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
              .toInstant()
          } catch (e: Exception) {
            logger.warning("FragmentLockedDeviceScreen", "Failed to parse renewal date: ${subscription.nextBillingDate} - ${e.message}")
            Instant.now()
          }

        SubscriptionLicenseDetails(
          subscription.tier,
          subscription.subscriptionPlanName,
          subscription.period,
          renewalInstant,
          mappedLicences,
        )
      }
      .filter { it.licences.isNotEmpty() }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // The activation info is read once, when the view is created. Later changes to it do not reach
    // the lambdas below, which capture this `info`.
    val info =
      subFlowViewModel.deviceActivationInfo.value
        ?: run {
          // Without device activation info there is nothing to show, so exit the subscription flow.
          logger.warning("FragmentLockedDeviceScreen", "No device activation info found - exiting the flow")
          NavHostFragment.findNavController(this).navigate(FragmentLockedDeviceScreenDirections.exitSubFlow())
          // Returns at once so that none of the loads or composition below run for a missing
          // device.
          return ComposeView(requireContext()) // Return empty view while navigating away
        }

    // The device type comes from the model number's first dash-separated part, so "12-AB" gives
    // 12. A missing or non-numeric part gives 0.
    val deviceType =
      DeviceType.fromIdentifier(
        info.modelNumber.split("-").firstOrNull()?.toIntOrNull() ?: 0,
      )

    // Must run before composition, because the licence counts and the picker read
    // `deviceActivationDetails` from this view model.
    buyOrActivateDeviceViewModel.createAndSetDeviceActivationDetails(modelNumber = info.modelNumber)

    // Starts the first-offer and option loads; their results arrive through the flows collected
    // below.
    subFlowViewModel.getSubscriptionFirstOfferUrl(
      serialNumber = info.serialNumber,
      bootLoaderVersion = info.bootLoaderVersion,
      firmwareVersion = info.firmwareVersion,
      modelNumber = info.modelNumber,
    )

    subFlowViewModel.refreshSubOptions(
      voucherCode = info.fxrVoucherCode,
    )

    // Created outside composition, so it survives recompositions. The options effect writes it and
    // the purchase click reads it, and because it is not Compose state, writing it triggers no
    // recomposition.
    val onlyPremiumPlusAvailable = Ref.BooleanRef()
    return ComposeView(requireContext()).apply {
      setContent {
        val subscriptionItemsDataResult = subFlowViewModel.subscriptionItems.collectAsState()
        val subscriptionOptionsResult = subFlowViewModel.subscriptionOptionsState.collectAsState()
        val subscriptionFirstOfferResult = subFlowViewModel.subscriptionFirstOfferUrl.collectAsState()

        val moveSubscriptionState = remember { mutableStateOf(MoveSubscriptionState.NONE) }
        val selectedTier = remember { mutableStateOf<Tier?>(null) }
        // Once set, the subscription options are no longer evaluated
        val hasNavigatedToVoucher = remember { mutableStateOf(false) }
        // Starts as true so that a "no options" state is not shown before any options have
        // arrived.
        val hasSubOptions = remember { mutableStateOf(true) }
        val fxrVoucherInfo = remember { mutableStateOf<PostponedBillingStartInformation?>(null) }
        // True only when the first-offer result is `Success` and carries a non-null forward URL.
        // Loading, failure or a null URL all give false.
        val hasFirstOffers =
          (subscriptionFirstOfferResult.value as? SubFlowViewModel.DataResult.Success)?.value?.forwardUrl !=
            null

        // Set loading while any of our data results are loading
        val isLoading =
          subscriptionItemsDataResult.value is SubFlowViewModel.ViewState.LoadingData ||
            subscriptionOptionsResult.value is SubFlowViewModel.SubscriptionOptionData.Loading ||
            subscriptionFirstOfferResult.value is SubFlowViewModel.DataResult.Loading

        // Set error if any of the data results encountered error
        val hasError =
          subscriptionItemsDataResult.value is SubFlowViewModel.ViewState.Error ||
            subscriptionOptionsResult.value is SubFlowViewModel.SubscriptionOptionData.Error ||
            subscriptionFirstOfferResult.value is SubFlowViewModel.DataResult.Failure

        // Observe subscription options to find the ones that can activate this device
        LaunchedEffect(subscriptionOptionsResult.value) {
          // Once the flag is true, later option results are ignored.
          if (hasNavigatedToVoucher.value) return@LaunchedEffect
          val optionData = subscriptionOptionsResult.value
          if (optionData is SubFlowViewModel.SubscriptionOptionData.Ready) {
            optionData.value?.let { response ->
              // Filter options that can activate this device type
              val relevantOptions =
                response.filter {
                  // Options are kept only if they can activate the device type and variant taken
                  // from this device's model number.
                  it.canActivateDeviceTypes.contains(SubscriptionUtils.extractDeviceTypeAndVariant(info.modelNumber))
                }

              // Whether any subscription option is available for this device
              hasSubOptions.value = relevantOptions.isNotEmpty()

              // `all` on an empty list is true, so when no option fits this device the purchase
              // click takes the premium-plus path.
              onlyPremiumPlusAvailable.element = relevantOptions.all { it.tier == Tier.PREMIUM_PLUS }

              val premiumPlusOptionWithVoucher =
                relevantOptions.find { it.voucherInfo != null }
              fxrVoucherInfo.value = premiumPlusOptionWithVoucher?.voucherInfo
            }
          }
        }

        // Count licences with and without an assigned device
        val activatedDevices = Ref.IntRef()
        // New counters are created on every recomposition. Both stay at zero unless subscription
        // items are `Ready` and activation details exist. A licence with an empty serial number
        // counts as vacant.
        val vacantLicenses = Ref.IntRef()
        if (subscriptionItemsDataResult.value is SubFlowViewModel.ViewState.Ready) {
          buyOrActivateDeviceViewModel.deviceActivationDetails?.allUserManageableLicences?.let {
            licenses ->
            licenses.forEach { licence ->
              if (licence.deviceSerialNumber.isEmpty()) {
                vacantLicenses.element++
              } else {
                activatedDevices.element++
              }
            }
          }
        }
        // For example, 1 vacant and 0 activated gives true, while 1 vacant and 1 activated, or 2
        // vacant, gives false.
        val onlyOneVacantLicense = vacantLicenses.element == 1 && activatedDevices.element == 0
        val subscriptionTier = Ref.ObjectRef<Tier>().apply { element = Tier.UNKNOWN }
        // Stays null unless a vacant licence is found below, and the direct-activate click does
        // nothing while it is null.
        val deviceActivationCode = Ref.ObjectRef<String>()

        if (onlyOneVacantLicense) {
          val subscriptionItemsData = subscriptionItemsDataResult.value

          if (subscriptionItemsData is SubFlowViewModel.ViewState.Ready) {
            // Only proceed if there is exactly one vacant license and no activated devices
            val subscriptionData = subscriptionItemsData.data
            val allLicensedSubscriptions =
              subscriptionData.active + subscriptionData.inactive

            buyOrActivateDeviceViewModel.deviceActivationDetails?.allUserManageableLicences?.let { licenses ->

              val vacantLicense = licenses.find { it.deviceSerialNumber.isEmpty() }

              if (vacantLicense != null) {

                // The tier shown for direct activation is that of the subscription owning the
                // vacant licence, or `UNKNOWN` if no subscription matches.
                val subItem = allLicensedSubscriptions.find { it.subId == vacantLicense.subscriptionId }
                subscriptionTier.element = subItem?.tier ?: Tier.UNKNOWN
                deviceActivationCode.element = vacantLicense.activationCode
              }
            }
          }
        }

        DesignSystemTheme {
          // Lambdas are passed by position: open the move sheet, activate the vacant licence
          // directly, buy a subscription, exit the flow, and retry. Direct activation is offered
          // only once loading has finished without error.
          LockedDeviceScreen(
            deviceType,
            activatedDevices.element,
            vacantLicenses.element,
            hasSubOptions.value,
            fxrVoucherInfo.value,
            isLoading,
            hasError,
            onlyOneVacantLicense && !isLoading && !hasError,
            subscriptionTier.element,
            { moveSubscriptionState.value = MoveSubscriptionState.SHOW_MOVE_SUBSCRIPTION_SHEET },
            {
              // Records the tier for the move sheet and switches to `MOVING` before the activation
              // request starts.
              deviceActivationCode.element?.let {
                selectedTier.value = subscriptionTier.element
                moveSubscriptionState.value = MoveSubscriptionState.MOVING
                buyOrActivateDeviceViewModel.onClickActivateDevice(
                  it,
                  info.modelNumber,
                  info.serialNumber,
                  info.bootLoaderVersion,
                  info.firmwareVersion,
                )
              }
            },
            {
              // Routes the purchase click. Premium-plus-only fixes the tier and then opens
              // subscription options when there is an FXR sale, or voucher input otherwise.
              // Without first offers it opens the tier carousel, and in every other case the
              // buy-or-activate screen.
              if (onlyPremiumPlusAvailable.element) {
                subFlowViewModel.setTier(Tier.PREMIUM_PLUS)
                if (info.hasFxrSale) {
                  NavHostFragment.findNavController(this@FragmentLockedDeviceScreen).navigateWithAnim(
                    FragmentLockedDeviceScreenDirections
                      .navigateToSubscriptionOptionsFromLockedDeviceDest(),
                  )
                } else {
                  NavHostFragment.findNavController(this@FragmentLockedDeviceScreen).navigateWithAnim(
                    FragmentLockedDeviceScreenDirections
                      .navigateToVoucherInputFromLockedDeviceDest(),
                  )
                }
              } else if (!hasFirstOffers) { // There are no first offers, so the user first picks a tier

                findNavController().navigateWithAnim(
                  FragmentLockedDeviceScreenDirections
                    .navigateToSubscriptionTierCarouselFromLockedDeviceDest(),
                )
              } else {
                findNavController().navigateWithAnim(
                  FragmentLockedDeviceScreenDirections.navigateToBuyOrActivateSubscriptionDest(),
                )
              }
            },
            {
              findNavController().navigate(FragmentLockedDeviceScreenDirections.exitSubFlow())
            },
            {
              // Retry reloads all three sources behind the loading and error flags: first offers,
              // subscription options and owned subscriptions.
              subFlowViewModel.getSubscriptionFirstOfferUrl(
                serialNumber = info.serialNumber,
                bootLoaderVersion = info.bootLoaderVersion,
                firmwareVersion = info.firmwareVersion,
                modelNumber = info.modelNumber,
              )
              subFlowViewModel.refreshSubOptions(
                voucherCode = info.fxrVoucherCode,
              )
              subFlowViewModel.refreshOwnedSubscriptions()
            },
          )

          // Show the move subscription picker when the sheet has been requested
          if (moveSubscriptionState.value == MoveSubscriptionState.SHOW_MOVE_SUBSCRIPTION_SHEET) {
            // While subscription items are not `Ready`, this is null and the picker is given an
            // empty list.
            val subscriptionData =
              (subscriptionItemsDataResult.value as? SubFlowViewModel.ViewState.Ready<SubFlowViewModel.SubscriptionData>)
                ?.data
            val subscriptionLicenseDetails =
              mapToSubscriptionLicenseDetails(
                subscriptionData,
                buyOrActivateDeviceViewModel.deviceActivationDetails,
              )
            MoveSubscriptionPicker(
              licenses = subscriptionLicenseDetails,
              onDismiss = { moveSubscriptionState.value = MoveSubscriptionState.NONE },
              onConfirm = { activationCode, tier ->
                selectedTier.value = tier
                moveSubscriptionState.value = MoveSubscriptionState.MOVING
                buyOrActivateDeviceViewModel.onClickActivateDevice(
                  activationCode = activationCode.orEmpty(),
                  modelNumber = info.modelNumber,
                  serialNumber = info.serialNumber,
                  bootloaderVersion = info.bootLoaderVersion,
                  firmwareVersion = info.firmwareVersion,
                )
              },
            )
          }

          val isActivated = buyOrActivateDeviceViewModel.isActivatedFlow.collectAsState()

          // The sheet is always composed and gets the current state, so it can react to `MOVING`
          // and to activation completing. When it finishes, the state is reset and the whole sub
          // flow is left.
          MoveSubscriptionSheet(
            state = moveSubscriptionState.value,
            onStateChange = { moveSubscriptionState.value = it },
            isActivated = isActivated.value,
            info = info,
            tier = selectedTier.value,
            onFinished = {
              moveSubscriptionState.value = MoveSubscriptionState.NONE
              findNavController().navigate(FragmentLockedDeviceScreenDirections.exitSubFlow())
            },
            onDismiss = {
              moveSubscriptionState.value = MoveSubscriptionState.NONE
            },
          )
        }
      }
    }
  }

  override fun onStart() {
    (activity as? ActivityMain)?.hideTabBar()
    super.onStart()
  }

  override fun onStop() {
    (activity as? ActivityMain)?.showTabBar()
    super.onStop()
  }

  companion object
}
