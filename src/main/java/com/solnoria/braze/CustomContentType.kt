/*
 * Maps a content type string to a ribbon colored from the theme's status palette. The enum names
 * the four recognized types.
 */
package com.solnoria.braze

import com.solnoria.design_system.theme.DesignSystemTheme
import androidx.compose.runtime.Composable

enum class CustomContentType{
    DANGER,
    WARNING,
    SUCCESS,
    INFO;

    companion object {
        @Composable
        fun createCustomRibon(type: String): CustomContentRibbon?{
            // Matching uses literal strings rather than the enum constants, so renaming a constant
            // does not change which inputs match.
            return when(type.uppercase()){
                "INFO" -> CustomContentRibbon(
                    color = DesignSystemTheme.colors.status.informative.background.primary
                )
                "SUCCESS" -> CustomContentRibbon(
                    color = DesignSystemTheme.colors.status.success.background.primary
                )
                "WARNING" -> CustomContentRibbon(
                    color = DesignSystemTheme.colors.status.warning.background.primary
                )
                "DANGER" -> CustomContentRibbon(
                    color = DesignSystemTheme.colors.status.danger.background.primary
                )
                else -> null
            }
        }

    }
}
