/*
 * Shows a screen where the user can turn automatic log sending on or off, upload the current log
 * file once by hand, and copy identifiers for support. FragmentSendLogs gathers the displayed
 * values in onCreateView from Preferences, the shared membership view model and a fixed version
 * text. It then hosts SendLogsScreen in a ComposeView and wires the screen's callbacks to
 * LoggerManager and navigation. SendLogsScreen remembers the toggle and upload state and passes
 * those MutableState objects down through the scaffold and list composables, which read and write
 * them directly. Copying goes through small helpers that launch on the screen's coroutine scope.
 */
package com.solnoria.ui.information

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.solnoria.LoggerManager
import com.solnoria.R
import com.solnoria.ext.updateThemeAndColor
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.usermanagment.MembershipViewModel
import com.solnoria.utility.Preferences
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import android.content.ClipData
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.toClipEntry
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.solnoria.components.ListGroup
import com.solnoria.components.ListGroupHeader
import com.solnoria.components.MenuItem
import com.solnoria.components.SolnoriaScaffold
import com.solnoria.design_system.designSystemClickable
import com.solnoria.design_system.R as DesignR
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.design_system.theme.getPrimaryLabelColor
import com.solnoria.utility.isAlpha
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Builds its UI in code with no inflated layout. The identifier and version values are captured
 * once per onCreateView and passed to the composable as plain values.
 */
class FragmentSendLogs : Fragment() {
    private val loggerManager by inject<LoggerManager>()
    /**
     * Scoped to the R.id.nav_help_dest navigation graph, so destinations in that graph share one
     * instance. It is created through the AppViewModelFactory resolved from Koin, and that graph
     * must be on the back stack when it is first accessed.
     */
    private val membershipViewModel: MembershipViewModel by navGraphViewModels(R.id.nav_help_dest) { get<AppViewModelFactory>() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        updateThemeAndColor()
        val koin = (requireContext().applicationContext as Application).getKoin()
        val preferences = koin.get<Preferences>()
        // Produces a six-character application ID from the first six characters of the
        // installation UUID. When the UUID is null or empty, it uses "debug_" plus the first six
        // characters of the Android ID, so an Android ID starting with "3f9a1c" gives
        // "debug_3f9a1c". Both branches need at least six characters, because substring(0, 6)
        // throws on shorter text. The safe call makes the result nullable, which is why the call
        // site falls back to an empty string.
        val applicationId = if (preferences.applicationInstallationUUID.isNullOrEmpty()) {
            "debug_${preferences.phoneAndroidId.substring(0, 6)}"
        } else {
            preferences.applicationInstallationUUID?.substring(0, 6)
        }

        // Read once here and passed on as a plain string, so the screen does not observe later
        // changes to the current user.
        val user = membershipViewModel.currentUser.value
        // Keeps the first eight characters of the user ID. The result is null when there is no
        // user or the ID is shorter than eight characters; for example, an ID of "12345" gives
        // null and hides the user ID row.
        val userId = user?.id?.toString()?.takeIf { it.length >= 8 }?.substring(0, 8)
        // Combines the localized label with a fixed version suffix. This whole text is what the
        // version row shows and copies.
        val appVersion = "${getString(R.string.app_version)} 6.5.1 (194940)"
        return ComposeView(requireContext()).apply {
            setContent {
                // Read inside the content block, but SendLogsScreen only uses it to seed
                // remembered state, so later recompositions do not move the switch.
                val initialValue = loggerManager.shouldSendLogsAutomatically()
                // Callbacks are passed by position in the order onAutomaticSendChanged, onBack,
                // onUploadLogs. The toggle callback does not read its argument: it inverts
                // LoggerManager's current flag. The stored flag therefore matches the switch only
                // while each switch change reaches this callback exactly once.
                SendLogsScreen(
                    applicationId ?: "",
                    appVersion,
                    userId,
                    initialValue,
                    { newState ->
                        loggerManager.prepareAutomaticLogging(loggerManager.shouldSendLogsAutomatically().not())
                        // Flip the automatic setting, then send right away if it is now on and a log should be sent
                        if(loggerManager.shouldSendLogsAutomatically() && loggerManager.shouldSendLog()){
                            loggerManager.sendLogFileManually()
                        }
                    },
                    { this@FragmentSendLogs.findNavController().navigateUp() },
                    {
                        // From the UI side this runs at most once per composition, because
                        // uploadLogsMenuItem drops its click handler after the first tap.
                        loggerManager.sendLogFileManually()
                    }
                )
            }
        }
    }
}

/**
 * Owns the screen's remembered state and hands it down. That state lives only as long as this
 * composition, so a new composition starts again from sendAutomatically with the upload item
 * enabled.
 */
@Composable
fun SendLogsScreen(
    applicationId: String,
    appVersion: String,
    userId: String?,
    sendAutomatically: Boolean,
    onAutomaticSendChanged: (Boolean) -> Unit,
    onBack: () -> Unit,
    onUploadLogs: () -> Unit,
) {
    // State to keep track of the toggle
    val sendAutomatic = remember { mutableStateOf(sendAutomatically) }
    // True while the upload item still accepts a tap. It is set to false on the first tap and
    // never set back in this code.
    val uploadLockoutEnabled = remember { mutableStateOf(true) }
    // Once true, the upload item shows the thank-you text in place of its button text.
    val isUploading = remember { mutableStateOf(false) }
    val clipboardManager = LocalClipboard.current
    // Tied to this composition, so clipboard writes still pending are cancelled when the screen
    // leaves composition.
    val scope = rememberCoroutineScope()


    DesignSystemTheme {
        sendLogsScaffoldContent(onBack, applicationId, onAutomaticSendChanged, sendAutomatic, onUploadLogs, uploadLockoutEnabled, isUploading, appVersion, scope, clipboardManager, userId)
    }
}

/**
 * Keeps its own copy of the toggle value, seeded from value on first composition only. Because
 * remember has no key, later changes to value from the caller are not picked up by this row.
 */
@Composable
private fun SendAutomaticallyToggleRow(
    value: Boolean,
    onChange: (Boolean) -> Unit
) {
    val haptic = LocalHapticFeedback.current
    val state = remember { mutableStateOf(value) }
    val spacing = DesignSystemTheme.spacing

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .designSystemClickable {
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                // Flips the state first and then reports it, so onChange receives the value the
                // row now shows.
                state.value = !state.value
                onChange(state.value)
            }
            .padding(horizontal = spacing.spacing160, vertical = spacing.spacing120),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = stringResource(R.string.send_automatically),
            color = DesignSystemTheme.colors.labels.primary,
            style = DesignSystemTheme.typography.labelM
        )

        // Has the same effect as tapping the row, but takes the value supplied by the Switch
        // instead of inverting the current one.
        Switch(
            checked = state.value,
            onCheckedChange = { checked ->
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                state.value = checked
                onChange(checked)
            },
            colors = SwitchDefaults.colors(checkedTrackColor = DesignSystemTheme.colors.brand.foreground.primary)
        )
    }
}

/**
 * Wraps the list in SolnoriaScaffold with the send-logs title and the back action, and passes the
 * scaffold's padding through to the list.
 */
@Composable
private fun sendLogsScaffoldContent(onBack: () -> Unit, applicationId : String, onAutomaticSendChanged: (Boolean) -> Unit, sendAutomatic: MutableState<Boolean>, onUploadLogs: () -> Unit, uploadLockoutEnabled: MutableState<Boolean>, isUploading: MutableState<Boolean>, appVersion : String, scope: CoroutineScope, clipboardManager: Clipboard, userId: String?) {
    SolnoriaScaffold(
        stringResource(id = R.string.send_logs_button),
        DesignSystemTheme.colors.backgroundGrouped.primary,
        DesignSystemTheme.colors.backgroundGrouped.primary,
        true,
        onBack,
        content = { padding ->
            sendLogsListContent(userId, onAutomaticSendChanged, sendAutomatic, onUploadLogs, uploadLockoutEnabled, isUploading, appVersion, scope, clipboardManager, applicationId, padding)
        }
    )
}


@Composable
private fun sendLogsListContent(userId: String?,onAutomaticSendChanged: (Boolean) -> Unit, sendAutomatic: MutableState<Boolean>, onUploadLogs: () -> Unit, uploadLockoutEnabled: MutableState<Boolean>, isUploading: MutableState<Boolean>, appVersion: String, scope: CoroutineScope, clipboardManager: Clipboard, applicationId: String, padding: PaddingValues){
    // Only the top inset from the scaffold is applied here; space at the bottom comes from the
    // trailing spacer.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = padding.calculateTopPadding())
    ) {
        // Scrolls as one plain column, so every group is composed at once rather than lazily.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(
                    start = DesignSystemTheme.spacing.spacing160,
                    top = DesignSystemTheme.spacing.spacing80,
                    end = DesignSystemTheme.spacing.spacing160
                )
        ) {
            // Rebuilt on each recomposition of this column. The lambdas read the shared
            // MutableState objects when ListGroup composes them.
            val supportItems = mutableListOf<@Composable () -> Unit>()
            supportItems.add { TechnicalSupportCard() }
            // The automatic sending toggle is not offered in alpha builds
            if (!isAlpha()) {
                supportItems.add {
                    SendAutomaticallyToggleRowContent(
                        sendAutomatic,
                        onAutomaticSendChanged
                    )
                }
            }
            ListGroup(items = supportItems)

            Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing320))

            // The upload action sits alone in its own group, with the secondary grouped
            // background.
            ListGroup(
                items = listOf { uploadLogsMenuItem(onUploadLogs, uploadLockoutEnabled, isUploading) },
                backgroundColor = DesignSystemTheme.colors.backgroundGrouped.secondary,
                radius = DesignSystemTheme.radius.xl3,
                false
            )

            Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing240))

            ListGroupHeader(stringResource(R.string.information))

            // Rows keep a fixed order: application ID, then user ID when present, then app
            // version.
            val informationItems = mutableListOf<@Composable () -> Unit>()
            informationItems.add { applicationIdMenuItem(applicationId, scope, clipboardManager) }
            // userId is null when the ID had fewer than eight characters, so the row is left out
            // rather than shown empty.
            if (!userId.isNullOrEmpty()) {
                informationItems.add { userIdMenuItem(userId, scope, clipboardManager) }
            }
            informationItems.add { appVersionMenuItem(appVersion, scope, clipboardManager) }

            ListGroup(
                items = informationItems,
                backgroundColor = DesignSystemTheme.colors.backgroundGrouped.secondary,
                radius = DesignSystemTheme.radius.xl3
            )

            Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing360))
        }
    }
}

/**
 * Writes the hoisted sendAutomatic before forwarding the change. This keeps the parent's state in
 * step with each change, even though the row holds its own switch state.
 */
@Composable
private fun SendAutomaticallyToggleRowContent(sendAutomatic: MutableState<Boolean>, onChange: (Boolean) -> Unit) {
    SendAutomaticallyToggleRow(
        value = sendAutomatic.value,
        onChange = { checked ->
            sendAutomatic.value = checked
            onChange(checked)
        }
    )
}

/**
 * While uploadLockoutEnabled is true, the item shows the upload icon and has a click handler.
 * After one tap, the icon is dropped, onClick becomes null, and the label switches to the
 * thank-you text.
 */
@Composable
private fun uploadLogsMenuItem(onUploadLogs: () -> Unit, uploadLockoutEnabled: MutableState<Boolean>, isUploading: MutableState<Boolean>){
    MenuItem(
        stringResource(if (isUploading.value) { R.string.thank_you } else { R.string.button_manual_logfile }),
        rightIcon = if (uploadLockoutEnabled.value) DesignR.drawable.upload_simple_bold else null,
        rightIconColor = DesignSystemTheme.colors.labels.primary,
        onClick = if (uploadLockoutEnabled.value) {{
            // Both flags change before onUploadLogs is called, so the next recomposition already
            // draws the item without its handler.
            uploadLockoutEnabled.value = false
            isUploading.value = true
            onUploadLogs()
        }} else {
            null
        },
        backgroundColor = Color.Transparent,
    )

}

/**
 * The version, application ID and user ID rows all use this layout: a label, the value as trailing
 * text and a copy icon, where a tap copies that value.
 */
@Composable
private fun appVersionMenuItem(appVersion: String, scope: CoroutineScope, clipboardManager: Clipboard) {
    MenuItem(
        stringResource(id =  R.string.app_version_new),
        trailingText = appVersion,
        trailing = { Icon(painterResource(DesignR.drawable.copy_simple_bold), contentDescription = null) },
        onClick = { copyAppVersion(scope, clipboardManager, appVersion) },
        backgroundColor = Color.Transparent
    )
}

@Composable
private fun applicationIdMenuItem(applicationId: String, scope: CoroutineScope, clipboardManager: Clipboard) {
    MenuItem(
        stringResource(id = R.string.application_id),
        trailingText = applicationId,
        trailing = { Icon(painterResource(DesignR.drawable.copy_simple_bold), contentDescription = null) },
        onClick = { copyApplicationId(scope, clipboardManager, applicationId) },
        backgroundColor = Color.Transparent
    )
}

@Composable
private fun userIdMenuItem(userId: String, scope: CoroutineScope, clipboardManager: Clipboard) {
    MenuItem(
        stringResource(id =  R.string.user_id),
        trailingText = userId,
        trailing = { Icon(painterResource(DesignR.drawable.copy_simple_bold), contentDescription = null) },
        onClick = { copyUserId(scope, clipboardManager, userId) },
        backgroundColor = Color.Transparent
    )
}

/**
 * Clipboard.setClipEntry is a suspend function, so the write is launched in the screen's scope.
 * The value serves as both the clip label and its text, and copyUserId and copyAppVersion follow
 * the same pattern.
 */
private fun copyApplicationId(scope: CoroutineScope, clipboardManager: Clipboard, applicationId: String){
    scope.launch {
        val clip = ClipData.newPlainText(applicationId, applicationId)
        clipboardManager.setClipEntry(clip.toClipEntry())
    }
}

private fun copyUserId(scope: CoroutineScope, clipboardManager: Clipboard, userId: String){
    scope.launch {
        val clip = ClipData.newPlainText(userId, userId)
        clipboardManager.setClipEntry(clip.toClipEntry())
    }
}

private fun copyAppVersion(scope: CoroutineScope, clipboardManager: Clipboard, appVersion: String){
    scope.launch {
        val clip = ClipData.newPlainText(appVersion, appVersion)
        clipboardManager.setClipEntry(clip.toClipEntry())
    }

}

/**
 * Draws a fixed header: a 56 dp red circle holding a 48 dp white logo, followed by a title and a
 * subtitle that take the remaining width through weight(1f).
 */
@Composable
internal fun TechnicalSupportCard() {
    val colors = DesignSystemTheme.colors

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(DesignSystemTheme.spacing.spacing160),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(56.dp)
                .clip(CircleShape)
                .background(colors.colors.redWCAG),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(DesignR.drawable.ic_solnoria_logo_white),
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = DesignSystemTheme.colors.core.neutral.white
            )
        }

        Column(
            modifier = Modifier
                .padding(start = DesignSystemTheme.spacing.spacing120)
                .weight(1f),
            verticalArrangement = Arrangement.Center
        ) {
            Text(
                text = stringResource(R.string.technical_support),
                style = DesignSystemTheme.typography.captionL,
                color = DesignSystemTheme.colors.labels.primary
            )

            Text(
                text = stringResource(R.string.solnoria_app),
                style = DesignSystemTheme.typography.paragraphXs,
                color = DesignSystemTheme.colors.labels.secondary
            )
        }
    }
}
