/*
 * Shows, hides and wires up a header device icon from peripheral view results. Callers pass each
 * new PeripheralViewResult to updateWithState. That method either resets the ImageView or picks a
 * drawable by device type and connection state. setDeviceIndicator makes the view visible and
 * sends its clicks to the navigation callback. All state lives in the ImageView itself, so each
 * call overwrites what the previous one set.
 */
package com.solnoria.ui.main

import android.view.View
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

import com.solnoria.R
import com.solnoria.bluetooth.solnoria_peripherals.common.DeviceType
import com.solnoria.bluetooth.solnoria_peripherals.common.PeripheralState
import com.solnoria.utility.setOnSingleClickListener


class DeviceIndicatorHandler(
    private val deviceIndicatorImageView: ImageView,
    private val onNavigateToDevicesClick: () -> Unit
) {

    companion object {
        /**
         * States that show an icon for every device type; membership is tested with equals.
         */
        private val VALID_CONNECTION_STATES = setOf(
            PeripheralState.Connected(true),
            PeripheralState.UpdateRequired
        )
        /**
         * Device types whose icon still shows when the state is Connected(false), and each of them
         * then gets the lock warning drawable; no DFU variant is in this set.
         */
        private val VALID_LOCKED_DEVICES = setOf(
            DeviceType.SolnoriaEvija,
            DeviceType.SolnoriaLucid,
            DeviceType.SolnoriaOnePlus,
            DeviceType.SolnoriaOne,
            DeviceType.SolnoriaTitan,
            DeviceType.SolnoriaDrive
        )
    }

    /**
     * Clears the image, hides the view and drops the click listener, undoing everything
     * setDeviceIndicator sets.
     */
    private fun resetDeviceIndicator() {
        deviceIndicatorImageView.apply {
            setImageDrawable(null)
            visibility = View.GONE
            setOnClickListener(null)
        }
    }

    private fun setDeviceIndicator(@DrawableRes drawableResource: Int) {
        // A resource id of 0 only clears the image; visibility and the click listener keep
        // whatever an earlier call left.
        val drawable = if (drawableResource == 0) null else {
            deviceIndicatorImageView.apply {
                visibility = View.VISIBLE
                setOnSingleClickListener { onNavigateToDevicesClick() }
            }
            AppCompatResources.getDrawable(deviceIndicatorImageView.context, drawableResource)
        }
        deviceIndicatorImageView.setImageDrawable(drawable)
    }

    fun updateWithState(state: PeripheralViewResult) {
        // Because && binds tighter than ||, an icon shows for Connected(true) or UpdateRequired
        // with any type, or for Connected(false) with a type in VALID_LOCKED_DEVICES; for example,
        // SolnoriaMc at Connected(false) falls through to the reset branch.
        when (state) {
            is PeripheralViewResult.PeripheralView -> {
                // In these states, device drawable will displayed in header bar
                if (state.peripheralState in VALID_CONNECTION_STATES ||
                    state.peripheralState == PeripheralState.Connected(false) &&
                    state.type in VALID_LOCKED_DEVICES
                ) {
                    when (state.type) {
                        DeviceType.SolnoriaOne -> if (state.peripheralState == PeripheralState.Connected(false)) setDeviceIndicator(
                            R.drawable.ic_lock_warning
                        )
                        else setDeviceIndicator(R.drawable.ic_oneconnected)
                        // For SolnoriaOnePlusDfu the lock warning branch is never reached, because
                        // Connected(false) with a DFU type has already failed the outer check.
                        DeviceType.SolnoriaOnePlus, DeviceType.SolnoriaOnePlusDfu -> if (state.peripheralState == PeripheralState.Connected(false)) setDeviceIndicator(
                            R.drawable.ic_lock_warning
                        )
                        else setDeviceIndicator(R.drawable.ic_oneplusconnected)
                        DeviceType.SolnoriaMc -> setDeviceIndicator(R.drawable.ic_mcconnected)
                        DeviceType.SolnoriaDrive,
                        DeviceType.SolnoriaDriveDfu -> if (state.peripheralState == PeripheralState.Connected(false)) setDeviceIndicator(R.drawable.ic_lock_warning)
                        else setDeviceIndicator(R.drawable.ic_driveconnected)
                        DeviceType.SolnoriaTitan, DeviceType.SolnoriaTitanDfu -> if (state.peripheralState == PeripheralState.Connected(false)) setDeviceIndicator(
                            R.drawable.ic_lock_warning
                        )
                        else setDeviceIndicator(R.drawable.ic_titanconnected)
                        DeviceType.SolnoriaEvija, DeviceType.SolnoriaEvijaDfu -> if (state.peripheralState == PeripheralState.Connected(false)) setDeviceIndicator(
                            R.drawable.ic_lock_warning
                        )
                        else setDeviceIndicator(R.drawable.ic_evijaconnected)
                        DeviceType.SolnoriaLucid -> if (state.peripheralState == PeripheralState.Connected(false)) setDeviceIndicator(
                            R.drawable.ic_lock_warning
                        )
                        else setDeviceIndicator(R.drawable.ic_device_solnoria_t_connected)
                        DeviceType.SolnoriaSpider,
                        DeviceType.SolnoriaSpiderDfu -> setDeviceIndicator(R.drawable.ic_car_integration)
                        // Unknown passes 0, so the image is cleared while the view keeps its
                        // earlier visibility and listener.
                        DeviceType.Unknown -> setDeviceIndicator(0)
                    }
                } else {
                    // Any other case, such as Connected(false) for a type outside
                    // VALID_LOCKED_DEVICES, hides the indicator.
                    resetDeviceIndicator()
                }
            }
            is PeripheralViewResult.InvalidPeripheralView -> resetDeviceIndicator()
        }
    }

}
