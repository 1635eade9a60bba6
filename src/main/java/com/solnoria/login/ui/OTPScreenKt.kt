/*
 * Two parameterless composables render the title and the body of the leave-sign-up dialog from
 * string resources, both in the design system's primary label colour.
 */
package com.solnoria.login.ui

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
 * Rendered when on the confirmation code step of the login flow.
 */
@Composable
internal fun leaveSignUpTitle() {
    // The column centres the title as a block, but with no textAlign a wrapped title keeps its
    // lines start-aligned.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text =
                stringResource(
                    id = R.string.leave_sign_up_dialog_title,
                ),
            color = DesignSystemTheme.colors.labels.primary,
            style = DesignSystemTheme.typography.headerXsBold,
        )
    }
}

/**
 * Rendered when on the confirmation code step of the login flow.
 */
@Composable
internal fun leaveSignUpDescription() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Unlike the title, this text sets textAlign to Center, so each wrapped line of the longer
        // description is centred as well.
        Text(
            text =
                stringResource(
                    id = R.string.leave_sign_up_dialog_description,
                ),
            color = DesignSystemTheme.colors.labels.primary,
            textAlign = TextAlign.Center,
            style = DesignSystemTheme.typography.paragraphS,
        )
    }
}
