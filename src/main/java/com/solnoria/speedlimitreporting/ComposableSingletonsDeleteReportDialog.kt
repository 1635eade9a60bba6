/*
 * Holds two fixed composable lambdas for a dialog: a centred title and a centred explanation. Each
 * is a full-width Column whose single Text reads an app string resource and takes its style and
 * color from DesignSystemTheme. As object properties, each lambda is created once and the same
 * instance is reused. Both must be invoked inside a composition under DesignSystemTheme.
 */
package com.solnoria.speedlimitreporting

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.solnoria.R
import com.solnoria.design_system.theme.DesignSystemTheme

/**
 * Static composable content of the delete report dialog.
 */
object ComposableSingletonsDeleteReportDialog {

    internal val renderDeleteReportTitle: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(R.string.delete_report),
                style = DesignSystemTheme.typography.captionL,
                color = DesignSystemTheme.colors.labels.primary
            )
        }
    }

    internal val renderDeleteReportExplanation: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Unlike the title, this Text sets textAlign Center, so each wrapped line of the
            // longer explanation is centred, not only the text block inside the Column.
            Text(
                text = stringResource(R.string.delete_report_explanation),
                style = DesignSystemTheme.typography.paragraphS,
                color = DesignSystemTheme.colors.labels.primary,
                textAlign = TextAlign.Center
            )
        }
    }
}
