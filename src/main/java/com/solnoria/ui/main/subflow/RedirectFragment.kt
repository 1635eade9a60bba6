/*
 * Shows nothing and, in onCreate, forwards to one of three screens of the subscription purchase
 * flow based on navigation arguments. Before it navigates, it stores the needed feature and, when
 * complete, the device details in a SubFlowViewModel scoped to the nav graph, so later screens in
 * that graph read the same data. The choose_device entry point is checked first. A complete device
 * identity comes next, and the buy-subscription screen is the fallback.
 */
package com.solnoria.ui.main.subflow

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.solnoria.NavGraphSubBuySubscriptionArgs
import com.solnoria.R
import com.solnoria.communication.FeatureKey
import com.solnoria.ui.AppViewModelFactory
import org.koin.android.ext.android.getKoin

class RedirectFragment : Fragment() {

    val flowArgs: NavGraphSubBuySubscriptionArgs by navArgs()

    /**
     * Scoping the ViewModel to the nav graph makes all destinations in that graph share this
     * instance. The factory comes from Koin.
     */
    private val subFlowViewModel: SubFlowViewModel by navGraphViewModels(R.id.nav_graph_sub_buy_subscription) {
        getKoin().get<AppViewModelFactory>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val bootloaderVersion = flowArgs.bootloaderVersion
        val firmwareVersion = flowArgs.firmwareVersion
        val modelNumber = flowArgs.modelNumber
        val serialNumber = flowArgs.serialNumber
        val activationCode = flowArgs.activationCode

        val navController = findNavController()

        val neededFeatureKey = flowArgs.neededFeatureKey
        // The feature may be passed either by its key or by its enum name
        val feature = neededFeatureKey?.let { key ->
            FeatureKey.entries.firstOrNull { it.key == key || it.name == key }
        }
        // A null key or one that matches no entry leaves the feature unset in the ViewModel.
        if (feature != null) {
            subFlowViewModel.setNeededFeatureKey(feature)
        }
        val fxrVoucherCode = flowArgs.fxrVoucherCode
        val fxrHasSale = flowArgs.fxrHasSale

        // This runs after the feature is stored, so the choose_device path keeps the feature but
        // ignores any device arguments.
        if (flowArgs.entryPoint == "choose_device") {
            val action = RedirectFragmentDirections.navigateToChooseDeviceFromRedirectDest()
            navController.navigate(action)
            return
        }
        // The activation code is not required here. For example, a null activationCode with the
        // other four values present still leads to the locked device screen.
        if (!bootloaderVersion.isNullOrEmpty() &&
            !firmwareVersion.isNullOrEmpty() &&
            !modelNumber.isNullOrEmpty() &&
            !serialNumber.isNullOrEmpty()
        ) {
            subFlowViewModel.setCurrentDevice(
                SubFlowViewModel.DeviceActivationInfo(
                    bootloaderVersion,
                    firmwareVersion,
                    modelNumber,
                    serialNumber,
                    activationCode,
                    fxrVoucherCode = fxrVoucherCode,
                    hasFxrSale = fxrHasSale,
                )
            )
            val action = RedirectFragmentDirections.navigateToLockedDeviceScreenDest()
            navController.navigate(action)
            return
        } else {
            // For example, an empty serial number sends the user here even if the other three
            // values are present.
            val action = RedirectFragmentDirections.navigateToBuySubscriptionDest()
            navController.navigate(action)
        }
    }

    companion object
}
