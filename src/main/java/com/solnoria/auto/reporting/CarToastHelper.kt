package com.solnoria.auto.reporting

import androidx.car.app.CarContext
import androidx.car.app.CarToast

import com.solnoria.R

/**
 * Helper object for showing toast messages in Android Auto context.
 */
object CarToastHelper {

    /**
     * Shows a long-duration toast with the thank_you string from carContext.
     */
    fun showThankYouMessage(carContext: CarContext) {
        CarToast.makeText(
            carContext,
            carContext.getString(R.string.thank_you),
            CarToast.LENGTH_LONG
        ).show()
    }
}
