package com.solnoria.ui.main

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.solnoria.design_system.R
import com.solnoria.design_system.theme.DesignSystemTheme

// ── Menu item icons ───────────────────────────────────────────────────────────

@Composable
private fun renderRightCaretIcon1() {
    val theme = DesignSystemTheme
    // The size is a fixed 16.dp, not a theme value. "Right Icon" is what accessibility services
    // announce.
    Icon(
        painter = painterResource(R.drawable.caret_right),
        contentDescription = "Right Icon",
        modifier = Modifier.size(16.dp),
        tint = theme.color.primaryLabel
    )
}

/**
 * Draws a circular surfaceOverlay badge with a centred camera icon.
 */
@Composable
private fun renderCameraRow() {
    val theme = DesignSystemTheme
    // Size comes before background, so the circle is drawn at exactly getTotalSize.
    // Alignment.Center keeps the smaller icon in its middle.
    Box(
        modifier = Modifier.size(BorderButtonDefaults.getTotalSize(theme)).background(theme.color.surfaceOverlay, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        // BorderButtonDefaults computes this size from the theme and 20.dp, unlike the caret's
        // fixed 16.dp.
        Icon(
            painter = painterResource(R.drawable.camera_bold),
            contentDescription = "Left Icon",
            modifier = Modifier.size(BorderButtonDefaults.getIconContainerTouchFollower(theme, Modifier, 20.dp)),
            tint = theme.color.primaryLabel
        )
    }
}

/**
 * Uses the same circular layout as renderCameraRow; only the drawable differs.
 */
@Composable
private fun renderMapPinRow() {
    val theme = DesignSystemTheme
    Box(
        modifier = Modifier.size(BorderButtonDefaults.getTotalSize(theme)).background(theme.color.surfaceOverlay, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.map_pin_bold),
            contentDescription = "Left Icon",
            modifier = Modifier.size(BorderButtonDefaults.getIconContainerTouchFollower(theme, Modifier, 20.dp)),
            tint = theme.color.primaryLabel
        )
    }
}

/**
 * Uses the same circular layout as renderCameraRow; only the drawable differs.
 */
@Composable
private fun renderSlidersRow() {
    val theme = DesignSystemTheme
    Box(
        modifier = Modifier.size(BorderButtonDefaults.getTotalSize(theme)).background(theme.color.surfaceOverlay, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.sliders_fill),
            contentDescription = "Left Icon",
            modifier = Modifier.size(BorderButtonDefaults.getIconContainerTouchFollower(theme, Modifier, 20.dp)),
            tint = theme.color.primaryLabel
        )
    }
}

@Composable
private fun renderRightCaretIcon2() {
    val theme = DesignSystemTheme
    Icon(
        painter = painterResource(R.drawable.caret_right),
        contentDescription = "Right Icon",
        modifier = Modifier.size(16.dp),
        tint = theme.color.primaryLabel
    )
}

/**
 * Takes the full space the parent allows, and places the icon in the top-start corner rather than
 * centring it.
 */
@Composable
private fun renderBluetoothBox() {
    val theme = DesignSystemTheme
    // Background is applied before padding, so the rounded surface covers the whole box and only
    // the icon is inset by spacing80. Swapping the two would shrink the surface instead of the
    // content.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(theme.color.surfaceOverlay, RoundedCornerShape(theme.radius.m))
            .padding(theme.spacing.spacing80),
        contentAlignment = Alignment.TopStart
    ) {
        // With no size modifier, Icon takes its default size from the drawable. A null description
        // marks it as decorative, so accessibility services skip it.
        Icon(
            painter = painterResource(R.drawable.bluetooth_bold),
            contentDescription = null,
            tint = theme.color.primaryLabel
        )
    }
}

@Composable
private fun renderRightCaretIcon3() {
    val theme = DesignSystemTheme
    Icon(
        painter = painterResource(R.drawable.caret_right),
        contentDescription = "Right Icon",
        modifier = Modifier.size(16.dp),
        tint = theme.color.primaryLabel
    )
}

/**
 * Uses the same circular layout as renderCameraRow; only the drawable differs.
 */
@Composable
private fun renderGaugeRow() {
    val theme = DesignSystemTheme
    Box(
        modifier = Modifier.size(BorderButtonDefaults.getTotalSize(theme)).background(theme.color.surfaceOverlay, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.gauge_bold),
            contentDescription = "Left Icon",
            modifier = Modifier.size(BorderButtonDefaults.getIconContainerTouchFollower(theme, Modifier, 20.dp)),
            tint = theme.color.primaryLabel
        )
    }
}

/**
 * Uses the same layout as renderBluetoothBox; only the drawable differs.
 */
@Composable
private fun renderCreditCardBox() {
    val theme = DesignSystemTheme
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(theme.color.surfaceOverlay, RoundedCornerShape(theme.radius.m))
            .padding(theme.spacing.spacing80),
        contentAlignment = Alignment.TopStart
    ) {
        Icon(
            painter = painterResource(R.drawable.credit_card_bold),
            contentDescription = null,
            tint = theme.color.primaryLabel
        )
    }
}

@Composable
private fun renderRightCaretIcon4() {
    val theme = DesignSystemTheme
    Icon(
        painter = painterResource(R.drawable.caret_right),
        contentDescription = "Right Icon",
        modifier = Modifier.size(16.dp),
        tint = theme.color.primaryLabel
    )
}

/**
 * Uses the same circular layout as renderCameraRow; only the drawable differs.
 */
@Composable
private fun renderQuestionRow() {
    val theme = DesignSystemTheme
    Box(
        modifier = Modifier.size(BorderButtonDefaults.getTotalSize(theme)).background(theme.color.surfaceOverlay, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.question_bold),
            contentDescription = "Left Icon",
            modifier = Modifier.size(BorderButtonDefaults.getIconContainerTouchFollower(theme, Modifier, 20.dp)),
            tint = theme.color.primaryLabel
        )
    }
}

@Composable
private fun renderRightCaretIcon5() {
    val theme = DesignSystemTheme
    Icon(
        painter = painterResource(R.drawable.caret_right),
        contentDescription = "Right Icon",
        modifier = Modifier.size(16.dp),
        tint = theme.color.primaryLabel
    )
}

/**
 * Uses the same circular layout as renderCameraRow; only the drawable differs.
 */
@Composable
private fun renderWarningRow() {
    val theme = DesignSystemTheme
    Box(
        modifier = Modifier.size(BorderButtonDefaults.getTotalSize(theme)).background(theme.color.surfaceOverlay, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.warning_bold),
            contentDescription = "Left Icon",
            modifier = Modifier.size(BorderButtonDefaults.getIconContainerTouchFollower(theme, Modifier, 20.dp)),
            tint = theme.color.primaryLabel
        )
    }
}

@Composable
private fun renderRightCaretIcon6() {
    val theme = DesignSystemTheme
    Icon(
        painter = painterResource(R.drawable.caret_right),
        contentDescription = "Right Icon",
        modifier = Modifier.size(16.dp),
        tint = theme.color.primaryLabel
    )
}

@Composable
private fun renderRightCaretIcon7() {
    val theme = DesignSystemTheme
    Icon(
        painter = painterResource(R.drawable.caret_right),
        contentDescription = "Right Icon",
        modifier = Modifier.size(16.dp),
        tint = theme.color.primaryLabel
    )
}

/**
 * Uses the same circular layout as renderCameraRow; only the drawable differs.
 */
@Composable
private fun renderSirenRow() {
    val theme = DesignSystemTheme
    Box(
        modifier = Modifier.size(BorderButtonDefaults.getTotalSize(theme)).background(theme.color.surfaceOverlay, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.siren_bold),
            contentDescription = "Left Icon",
            modifier = Modifier.size(BorderButtonDefaults.getIconContainerTouchFollower(theme, Modifier, 20.dp)),
            tint = theme.color.primaryLabel
        )
    }
}

/**
 * Uses the same circular layout as renderCameraRow; only the drawable differs.
 */
@Composable
private fun renderInfoRow() {
    val theme = DesignSystemTheme
    Box(
        modifier = Modifier.size(BorderButtonDefaults.getTotalSize(theme)).background(theme.color.surfaceOverlay, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.info_bold),
            contentDescription = "Left Icon",
            modifier = Modifier.size(BorderButtonDefaults.getIconContainerTouchFollower(theme, Modifier, 20.dp)),
            tint = theme.color.primaryLabel
        )
    }
}

/**
 * This is identical to renderSirenRow, so a change to one does not reach the other.
 */
@Composable
private fun renderSirenRowAlt() {
    val theme = DesignSystemTheme
    Box(
        modifier = Modifier.size(BorderButtonDefaults.getTotalSize(theme)).background(theme.color.surfaceOverlay, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(R.drawable.siren_bold),
            contentDescription = "Left Icon",
            modifier = Modifier.size(BorderButtonDefaults.getIconContainerTouchFollower(theme, Modifier, 20.dp)),
            tint = theme.color.primaryLabel
        )
    }
}

@Composable
private fun renderRightCaretIcon8() {
    val theme = DesignSystemTheme
    Icon(
        painter = painterResource(R.drawable.caret_right),
        contentDescription = "Right Icon",
        modifier = Modifier.size(16.dp),
        tint = theme.color.primaryLabel
    )
}
