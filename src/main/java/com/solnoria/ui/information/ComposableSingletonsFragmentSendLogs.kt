/*
 * Holds composable content for the send-logs screen. One lambda emits TechnicalSupportCard
 * followed by a full-width permanent auto-send description. Three lambdas each draw the same 20.dp
 * copy_simple icon in the secondary label colour.
 */
package com.solnoria.ui.information

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.design_system.R as DesignR
import com.solnoria.design_system.theme.DesignSystemTheme

/**
 * Contenus réutilisés par l'écran d'envoi des logs.
 */
internal object `ComposableSingletons$FragmentSendLogsKt` {
    /**
     * Emits two sibling composables with no container of its own, so whichever parent invokes this
     * lambda decides whether they stack or sit side by side.
     */
    val `lambda$_1063065701`: @Composable () -> Unit = {
        TechnicalSupportCard()
        Text(
            text = stringResource(R.string.auto_send_logs_permanent_description),
            style = DesignSystemTheme.typography.labelS,
            color = DesignSystemTheme.colors.labels.primary,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = DesignSystemTheme.spacing.spacing160,
                    end = DesignSystemTheme.spacing.spacing160,
                    top = DesignSystemTheme.spacing.spacing160,
                    bottom = DesignSystemTheme.spacing.spacing160,
                ),
        )
    }

    /**
     * A bare icon with no padding or click handling, which is left to the caller. The null
     * contentDescription keeps screen readers silent on it.
     */
    val `lambda$_1390808830`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DesignR.drawable.copy_simple),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = DesignSystemTheme.colors.labels.secondary,
        )
    }

    /**
     * Identical to lambda$_1390808830.
     */
    val `lambda$_1801467308`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DesignR.drawable.copy_simple),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = DesignSystemTheme.colors.labels.secondary,
        )
    }

    /**
     * Identical to lambda$_1390808830.
     */
    val `lambda$1992111737`: @Composable () -> Unit = {
        Icon(
            painter = painterResource(DesignR.drawable.copy_simple),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = DesignSystemTheme.colors.labels.secondary,
        )
    }
}
