package com.solnoria.speedlimitreporting

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.solnoria.components.SpeedLimitSign
import com.solnoria.components.SpeedSignTypes
import com.solnoria.design_system.R as DesignSystemR

/**
 * The help sheet's default picture: a recommended-speed sign without a number.
 */
@Composable
fun AdvisorySpeedLimitSignWithStamp(modifier: Modifier) {
    SpeedLimitSign(speedText = "", modifier = modifier, type = SpeedSignTypes.RECOMMENDED)
}

/**
 * Drawn over the help sheet's picture: the map pin at its centre, as on the confirm screen.
 */
@Composable
fun BasicMapImage() {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Icon(painter = painterResource(DesignSystemR.drawable.map_pin), contentDescription = null)
    }
}
