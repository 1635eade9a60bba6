/*
 * Builds the Compose alarm settings screen. SettingsAlarmScreen wraps everything in
 * DesignSystemTheme. The scaffold supplies a back button and content padding, and the content lays
 * out a scrollable column: a header group, an advanced sound entry, then a red and a blue alarm
 * section. Each section turns its SettingsAlarmItem list into menu rows through
 * SettingAlarmListGroup and ends with a footer text. Clicks are not handled here: onBack,
 * onAdvanced and each item's onClick are passed through unchanged.
 */
package com.solnoria.ui.settingsalarm

import com.solnoria.R
import com.solnoria.components.ListGroup
import com.solnoria.components.ListGroupHeader
import com.solnoria.components.MenuItem
import com.solnoria.components.SolnoriaScaffold
import com.solnoria.design_system.theme.DesignSystemTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.material3.Icon
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.Alignment

@Composable
fun SettingAlarmListGroup(listItem: List<FragmentSettingsAlarms.SettingsAlarmItem>) {
    // Wraps each item in its own composable lambda and keeps list order, so rows appear as the
    // caller ordered them; with an empty list, ListGroup is still called, with no rows.
    val menuList = listItem.map { item -> @Composable { settingAlarmItemMenu(item) } }
    ListGroup(
        items = menuList,
    )
}

// Locked items show a lock and no state text; the others show whether they are enabled.
@Composable
private fun settingAlarmItemMenu(item: FragmentSettingsAlarms.SettingsAlarmItem) {
    val isLocked = item.locked
    val isEnabled = item.isEnabled
    MenuItem(
        title = item.text,
        subtitle = when {
            // Lock is checked before isEnabled. For example, locked=true with isEnabled=true
            // yields null, while locked=false with isEnabled=false yields the disabled string.
            isLocked -> null
            isEnabled -> stringResource(R.string.enabled)
            else -> stringResource(R.string.disabled)
        },
        leading = { settingAlarmItemIcon(item) },
        rightIcon = if (isLocked) R.drawable.ic_lock else com.solnoria.design_system.R.drawable.caret_right,
        titleColor = DesignSystemTheme.colors.labels.primary,
        onClick = item.onClick,
        backgroundColor = Color.Unspecified,
    )
}

@Composable
private fun settingAlarmItemIcon(item: FragmentSettingsAlarms.SettingsAlarmItem) {
    // Centres item.icon in a circle of spacing320 filled with fills.primary; Color.Unspecified as
    // tint keeps the drawable's own colours.
    Box(
        modifier = Modifier
            .size(DesignSystemTheme.spacing.spacing320)
            .background(DesignSystemTheme.colors.fills.primary, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(item.icon),
            contentDescription = "Left Icon",
            modifier = Modifier.size(20.dp),
            tint = Color.Unspecified
        )
    }
}

@Composable
fun SettingsAlarmScreen(
    onBack: () -> Unit = {},
    onAdvanced: () -> Unit = {},
    redAlarmItems:List<FragmentSettingsAlarms.SettingsAlarmItem>,
    blueAlarmItems:List<FragmentSettingsAlarms.SettingsAlarmItem>,
) {
    // Every component below reads colours, spacing and typography from DesignSystemTheme, so the
    // scaffold is composed inside this wrapper.
    DesignSystemTheme {
        settingsAlarmScaffold(
            onBack = onBack,
            redAlarmItems=redAlarmItems,
            blueAlarmItems=blueAlarmItems,
            onAdvanced=onAdvanced
        )
    }
}

@Composable
private fun settingsAlarmScaffold(
    onBack: () -> Unit,
    onAdvanced: () -> Unit,
    redAlarmItems:List<FragmentSettingsAlarms.SettingsAlarmItem>,
    blueAlarmItems:List<FragmentSettingsAlarms.SettingsAlarmItem>
) {
    // The title is empty, and the top bar and container share background.primary, so the bar has
    // no visible separation from the page.
    SolnoriaScaffold(
        title = "",
        containerColor = DesignSystemTheme.colors.background.primary,
        topBarColor = DesignSystemTheme.colors.background.primary,
        showBackButton = true,
        onBackClick = onBack,
        content = { contentPadding ->
            settingsAlarmContent(
                redAlarmItems = redAlarmItems,
                blueAlarmItems = blueAlarmItems,
                onAdvanced=onAdvanced,
                contentPadding = contentPadding,
            )
        }
    )
}

@Composable
private fun settingsAlarmContent(
    contentPadding: PaddingValues,
    redAlarmItems:List<FragmentSettingsAlarms.SettingsAlarmItem>,
    blueAlarmItems:List<FragmentSettingsAlarms.SettingsAlarmItem>,
    onAdvanced: () -> Unit,
) {
    // Only the top of contentPadding is used, with spacing160 on each side; because padding comes
    // before verticalScroll, it stays fixed while the content scrolls inside it.
    Column (
        modifier = Modifier
            .padding(
                start = DesignSystemTheme.spacing.spacing160,
                top = contentPadding.calculateTopPadding(),
                end = DesignSystemTheme.spacing.spacing160,
            )
            .verticalScroll(rememberScrollState())
            .fillMaxWidth()
    ) {
        ListGroup(
            listOf(@Composable { renderSoundsAndAlarmsHeader() })
        )
        // Separates the header group from the advanced sound entry.
        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing320))
        ListGroup(
            listOf(@Composable { advancedSoundSettingsItem(onClick=onAdvanced) })
        )
        // Red section order: header, item rows, a spacing80 gap, then the footer text.
        ListGroupHeader(title = stringResource(R.string.red_alarm_header))
        SettingAlarmListGroup(redAlarmItems)
        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing80))
        Text(
            text = stringResource(R.string.red_alarm_footer),
            modifier = Modifier.padding(horizontal = DesignSystemTheme.spacing.spacing160),
            color = DesignSystemTheme.colors.labels.secondary,
            style = DesignSystemTheme.typography.paragraphS
        )
        // The blue section repeats the red section's layout with its own strings and items.
        ListGroupHeader(title = stringResource(R.string.blue_alarm_header))
        SettingAlarmListGroup(blueAlarmItems)
        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing80))
        Text(
            text = stringResource(R.string.blue_alarm_footer),
            modifier = Modifier.padding(horizontal = DesignSystemTheme.spacing.spacing160),
            color = DesignSystemTheme.colors.labels.secondary,
            style = DesignSystemTheme.typography.paragraphS
        )
        // This is the column's only bottom space, since the bottom part of contentPadding is never
        // applied.
        Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing480))

    }
}

@Composable
private fun advancedSoundSettingsItem(onClick: () -> Unit) {
    // Unlike the alarm rows, this entry uses the secondary label colour and draws its icon without
    // the circular background.
    MenuItem(
        title = stringResource(R.string.advanced_sound_settings),
        leading = {
            Icon(
                painter = painterResource(R.drawable.ic_sound),
                contentDescription = "Left Icon",
                modifier = Modifier.size(20.dp),
                tint = Color.Unspecified
            )
        },
        rightIcon = com.solnoria.design_system.R.drawable.caret_right,
        titleColor = DesignSystemTheme.colors.labels.secondary,
        onClick = onClick,
        backgroundColor = Color.Unspecified,
    )
}
