/*
 * Draws a battery level slider from 0 to 100 bound to a BatteryMockViewModel. The label and thumb
 * follow the model's collected level, each drag step goes to onBatteryLevelChanged, and
 * commitBatteryLevel runs when the drag ends.
 */
package com.solnoria.devtools

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LowPowerModeBatteryControl(
    model: BatteryMockViewModel
) {
    val batteryLevel = model.batteryLevel.collectAsState().value

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        // toInt cuts off the fraction, so a level of 42.9 shows as 42%.
        Text(text = "Battery Level: ${batteryLevel.toInt()}%")
        Slider(
            value = batteryLevel,
            onValueChange = model::onBatteryLevelChanged,
            onValueChangeFinished = model::commitBatteryLevel,
            modifier = Modifier.fillMaxWidth(),
            valueRange = 0f..100f
        )
    }
}
