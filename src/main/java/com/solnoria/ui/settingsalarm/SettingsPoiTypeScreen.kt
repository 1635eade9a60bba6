/*
 * Draws the settings page for one alarm type, plus the small rows it is made of.
 * SettingsPoiTypeScreen gets all of its data and actions as parameters. It keeps local copies of
 * the values a user can change so the page reacts at once, and reports changes through the
 * matching callbacks. It opens bottom sheets for phone, alarm and information tones, the
 * opposite-side choice and the recommended speed limit. Everything below the on/off switch is
 * composed only while the alarm is on. Each section is a list of composable lambdas handed to
 * ListGroup, and most private helpers map one setting onto MenuItem.
 */
package com.solnoria.ui.settingsalarm

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.solnoria.R
import com.solnoria.design_system.theme.DesignSystemTheme
import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnoria.components.ListGroup
import com.solnoria.components.ListGroupHeader
import com.solnoria.components.MenuItem
import com.solnoria.components.SolnoriaScaffold
import com.solnoria.components.Slider
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.tone.PhoneTone
import com.solnoria.tone.ToneCategory
import com.solnoria.tone.UserTones.IUserTone

/**
 * Centered title and description for the no-device state, padded like the other headers.
 */
@Composable
fun renderNoDeviceConnected() {
    Column(modifier = Modifier
        .fillMaxWidth(1f)
        .padding(DesignSystemTheme.spacing.spacing240),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = stringResource(R.string.no_device_connected),
            color = DesignSystemTheme.colors.labels.primary,
            style = DesignSystemTheme.typography.captionL
        )

        Text(
            text = stringResource(R.string.solnoria_device_info_desc),
            modifier = Modifier.padding(top = DesignSystemTheme.spacing.spacing80 ),
            color = DesignSystemTheme.colors.labels.secondary,
            style = DesignSystemTheme.typography.labelS
        )
    }
}

/**
 * The caller owns storage of every setting; this composable only reports changes. Of the nullable
 * speed limit parameters, all except label and unit are needed before the slider section appears.
 */
@Composable
fun SettingsPoiTypeScreen(
    title: String,
    subtitle: String?,
    type: PoiType,
    upcomingSpeedLimitEnabled: Boolean,
    onUpcomingSpeedLimitToggled: (Boolean) -> Unit,
    iconRes: Int,
    alarmEnabled: Boolean,
    onAlarmEnabledChanged: (Boolean) -> Unit,
    supportsOppositeSide: Boolean,

    // road side
    roadsideSetting: RoadsideSettingEnum,
    onRoadsideSettingSelected: (RoadsideSettingEnum) -> Unit,

    // speed limit slider
    hasSpeedLimit: Boolean,
    speedLimitTitle: String?,
    speedLimitDescription: String?,
    speedLimitMin: Int?,
    speedLimitLabel: String?,
    speedLimitMax: Int?,
    speedLimitUnit: String?,
    speedLimitStep: Int?,
    speedLimitFormatter: ((Int) -> String)?,
    speedLimitValue: Int?,
    onSpeedLimitValueChanged: ((Int) -> Unit)?,

    // phone
    phoneNotificationEnabled: Boolean,
    onPhoneNotificationToggled: (Boolean) -> Unit,
    voiceAlarmAvailable: Boolean,
    voiceAlarmUnlocked: Boolean,
    onVoiceAlarmClick: () -> Unit,
    onSubscribeClick: () -> Unit,

    // device
    smartAlarmAvailable: Boolean,
    smartAlarmEnabled: Boolean,
    onSmartAlarmToggled: (Boolean) -> Unit,
    deviceConnected: Boolean,
    onTestAlarm: () -> Unit,
    deviceTonesSupported: Boolean,
    alarmFlashEnabled: Boolean,
    onAlarmFlashToggled: (Boolean) -> Unit,

    // recommended speed limit
    onAdvisorySpeedLimitSelected: (AdvisorySpeedLimitSettingEnum) -> Unit,
    advisorySpeedLimit: AdvisorySpeedLimitSettingEnum,
    isRecommendedSpeedLimitAvailable: () -> Boolean,
    onBackClick: () -> Unit,

    // tones
    userTones: List<IUserTone>,
    phoneTone: IUserTone?,
    onPhoneToneSelected: (IUserTone) -> Unit,
    deviceTones: List<IUserTone>,
    deviceTone: IUserTone?,
    deviceInfoTone: IUserTone?,
    onDeviceToneSelected: (IUserTone, ToneCategory) -> Unit,
) {
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    // Local state is seeded from the parameters once, because remember has no key. Only
    // deviceTone, deviceInfoTone and roadsideSetting are re-synced below. alarmEnabled, phoneTone,
    // smartAlarmEnabled and advisorySpeedLimit keep their first value here until the user changes
    // them on this screen.
    var currentAlarmEnabled by remember { mutableStateOf(alarmEnabled) }
    // Each flag shows one bottom sheet and is cleared by that sheet's dismiss callback.
    var showPhoneToneSheet by remember { mutableStateOf(false) }
    var showDeviceToneSheet by remember { mutableStateOf(false) }
    var showInformationToneSheet by remember { mutableStateOf(false) }
    var showOppositeSideSheet by remember { mutableStateOf(false) }
    var showAdvisorySpeedLimitSheet by remember { mutableStateOf(false) }
    var currentPhoneTone by remember { mutableStateOf(phoneTone) }
    var currentDeviceTone by remember { mutableStateOf(deviceTone) }
    var currentDeviceInfoTone by remember { mutableStateOf(deviceInfoTone) }
    var currentSmartAlarmEnabled by remember { mutableStateOf(smartAlarmEnabled) }
    var currentRoadsideSetting by remember { mutableStateOf(roadsideSetting) }
    var currentAdvisorySpeedLimit by remember { mutableStateOf(advisorySpeedLimit) }

    // Keep the local selections in sync with values coming from outside
    LaunchedEffect(deviceTone) {
        currentDeviceTone = deviceTone
    }
    // Like the effect above, this runs on first composition and again whenever its key changes,
    // replacing any local pick with the new outside value.
    LaunchedEffect(deviceInfoTone) {
        currentDeviceInfoTone = deviceInfoTone
    }
    LaunchedEffect(roadsideSetting) {
        currentRoadsideSetting = roadsideSetting
    }

    DesignSystemTheme {
        // The back button is shown and onBackClick is passed through unchanged. The scaffold's top
        // padding is applied to the Box, so both the list and the sheets start below the top bar.
        SolnoriaScaffold(
            title,
            containerColor = DesignSystemTheme.colors.background.primary,
            topBarColor = DesignSystemTheme.colors.background.primary,
            showBackButton = true,
            onBackClick = onBackClick,
        ) { paddingValues ->
            Box(modifier = Modifier.padding(top = paddingValues.calculateTopPadding())) {
                // Only this column scrolls. The sheets composed after it in the same Box are drawn
                // over it and do not scroll with it.
                Column(
                    modifier = Modifier
                        .verticalScroll(scrollState)
                        .padding(horizontal = DesignSystemTheme.spacing.spacing160)
                ) {
                    ListGroup(
                        listOf<@Composable () -> Unit>(
                            { PoiTypeHeader(title, subtitle, iconRes) },
                            {
                                // The label follows the local state, while the switch position
                                // follows the alarmEnabled parameter. The toggle reports the
                                // change first and then updates the local state, which at once
                                // shows or hides the sections below.
                                AlarmOnOffItem(
                                    alarmOn = currentAlarmEnabled,
                                    checked = alarmEnabled,
                                    onToggle = {
                                        onAlarmEnabledChanged(it)
                                        currentAlarmEnabled = it
                                    }
                                )
                            }
                        )
                    )

                    // The remaining settings are only shown while the alarm is on
                    if (currentAlarmEnabled) {
                        // Speed limited road alone gets the upcoming speed limit switch, set off
                        // by a larger spacer rather than a header.
                        if (type == PoiType.SPEED_LIMITED_ROAD) {
                            Spacer(modifier = Modifier.height(DesignSystemTheme.spacing.spacing320))
                            ListGroup(
                                listOf<@Composable () -> Unit>(
                                    {
                                        UpcomingSpeedLimitItem(
                                            context,
                                            enabled = upcomingSpeedLimitEnabled,
                                            onToggle = onUpcomingSpeedLimitToggled
                                        )
                                    }
                                )
                            )
                        }

                        // The row shows the local roadside choice and opens its sheet instead of
                        // changing the value itself.
                        if (supportsOppositeSide) {
                            ListGroupHeader(stringResource(R.string.opposite_side_alarm))
                            ListGroup(
                                listOf<@Composable () -> Unit>(
                                    {
                                        OppositeSideItem(
                                            context,
                                            title = title,
                                            roadsideSetting = currentRoadsideSetting,
                                            onClick = { showOppositeSideSheet = true }
                                        )
                                    }
                                )
                            )
                        }

                        // The slider section needs hasSpeedLimit and all eight of these nullable
                        // values. The null checks smart-cast them so they can be passed as
                        // non-null; label and unit may stay null.
                        if (hasSpeedLimit && speedLimitTitle != null && speedLimitFormatter != null &&
                            speedLimitValue != null && speedLimitMin != null && speedLimitMax != null &&
                            speedLimitStep != null && onSpeedLimitValueChanged != null &&
                            speedLimitDescription != null
                        ) {
                            ListGroupHeader(speedLimitTitle)
                            ListGroup(
                                listOf<@Composable () -> Unit>(
                                    {
                                        // The slider keeps its own value, so while it stays
                                        // composed a new speedLimitValue from outside does not
                                        // move it.
                                        SpeedLimitSlider(
                                            steps = speedLimitStep,
                                            min = speedLimitMin,
                                            max = speedLimitMax,
                                            formatter = speedLimitFormatter,
                                            onChanged = onSpeedLimitValueChanged,
                                            label = speedLimitLabel,
                                            unit = speedLimitUnit,
                                            initialValue = speedLimitValue
                                        )
                                    }
                                )
                            )
                        }

                        // isRecommendedSpeedLimitAvailable is called on each recomposition of this
                        // block, and the row appears only for speed limited road.
                        if (isRecommendedSpeedLimitAvailable() && type == PoiType.SPEED_LIMITED_ROAD) {
                            ListGroupHeader(stringResource(R.string.recommended_speed_limit_section_title))
                            ListGroup(
                                listOf<@Composable () -> Unit>(
                                    {
                                        RecommendedSpeedLimitItem(
                                            selected = currentAdvisorySpeedLimit,
                                            onClick = { showAdvisorySpeedLimitSheet = true }
                                        )
                                    }
                                )
                            )
                        }

                        ListGroupHeader(stringResource(R.string.phone))
                        // The notification and tone rows are added unconditionally; the list is
                        // mutable so that the voice alarm row can be appended.
                        val phoneItems = mutableListOf<@Composable () -> Unit>(
                            {
                                NotificationItem(
                                    context,
                                    enabled = phoneNotificationEnabled,
                                    onToggle = onPhoneNotificationToggled
                                )
                            },
                            {
                                ToneItem(
                                    title = stringResource(R.string.tone),
                                    tone = currentPhoneTone,
                                    onClick = { showPhoneToneSheet = true }
                                )
                            }
                        )
                        // Shown when either flag is set. unlocked alone decides whether a tap
                        // enables the voice alarm or offers the subscription.
                        if (voiceAlarmAvailable || voiceAlarmUnlocked) {
                            phoneItems.add {
                                VoiceAlarmItem(
                                    context,
                                    voiceAlarmUnlocked,
                                    onEnabled = onVoiceAlarmClick,
                                    onSubscribe = onSubscribeClick
                                )
                            }
                        }
                        ListGroup(phoneItems)

                        ListGroupHeader(stringResource(R.string.solnoria_device))
                        // Rebuilt on each recomposition from the connection and tone-support
                        // flags.
                        val deviceItems = ArrayList<@Composable () -> Unit>()
                        // With a device, the list holds the test alarm, the alarm tone row only
                        // when the device supports tones, and the flash switch. Without one, it
                        // holds a single row saying no device is connected.
                        if (deviceConnected) {
                            deviceItems.add { TestAlarmItem(context, onClick = onTestAlarm) }
                            if (deviceTonesSupported) {
                                deviceItems.add {
                                    ToneItem(
                                        title = context.getString(R.string.alarm_tone),
                                        tone = currentDeviceTone,
                                        onClick = { showDeviceToneSheet = true }
                                    )
                                }
                            }
                            deviceItems.add {
                                AlarmFlashItem(
                                    context,
                                    enabled = alarmFlashEnabled,
                                    onToggle = onAlarmFlashToggled
                                )
                            }
                        } else {
                            deviceItems.add {
                                MenuItem(
                                    title = stringResource(R.string.no_device_connected),
                                    backgroundColor = Color.Unspecified,
                                )
                            }
                        }
                        ListGroup(deviceItems)
                        Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing320))

                        val smartAlarmItems = ArrayList<@Composable () -> Unit>()
                        // The smart alarm switch needs both availability and tone support. The
                        // information tone row also needs the local smart alarm state, so
                        // switching it on shows that row at once. When neither condition holds,
                        // ListGroup receives an empty list.
                        if (smartAlarmAvailable && deviceTonesSupported) {
                            smartAlarmItems.add {
                                // The switch position follows the smartAlarmEnabled parameter,
                                // while the tone row below follows the local copy set in onToggle.
                                SmartAlarmItem(
                                    context,
                                    enabled = smartAlarmEnabled,
                                    onToggle = {
                                        onSmartAlarmToggled(it)
                                        currentSmartAlarmEnabled = it
                                    }
                                )
                            }
                        }
                        if (currentSmartAlarmEnabled && deviceTonesSupported && smartAlarmAvailable) {
                            smartAlarmItems.add {
                                ToneItem(
                                    title = context.getString(R.string.information_tone),
                                    tone = currentDeviceInfoTone,
                                    onClick = { showInformationToneSheet = true }
                                )
                            }
                        }
                        ListGroup(smartAlarmItems)
                        Spacer(modifier = Modifier.size(DesignSystemTheme.spacing.spacing320))
                    }
                }

                // A tone sheet is composed only while its flag is set and there is a current tone
                // to preselect; with a null tone nothing is shown, even when the flag is true. The
                // first lambda closes the sheet and the second reports the pick and stores it
                // locally.
                if (showPhoneToneSheet) {
                    // The pick is cast to PhoneTone before it is reported, so userTones must hold
                    // only PhoneTone instances or a selection throws ClassCastException.
                    currentPhoneTone?.let { tone ->
                        ToneSelectorSheet(
                            { showPhoneToneSheet = false },
                            { selected ->
                                onPhoneToneSelected(selected as PhoneTone)
                                currentPhoneTone = selected
                            },
                            userTones,
                            tone
                        )
                    }
                }

                // The alarm and information tone sheets both list deviceTones. They differ only in
                // the ToneCategory they report: AlarmTone here and WarningTone for the information
                // tone.
                if (showDeviceToneSheet) {
                    currentDeviceTone?.let { tone ->
                        ToneSelectorSheet(
                            { showDeviceToneSheet = false },
                            { selected ->
                                onDeviceToneSelected(selected, ToneCategory.AlarmTone)
                                currentDeviceTone = selected
                            },
                            deviceTones,
                            tone
                        )
                    }
                }

                if (showInformationToneSheet) {
                    currentDeviceInfoTone?.let { tone ->
                        ToneSelectorSheet(
                            { showInformationToneSheet = false },
                            { selected ->
                                onDeviceToneSelected(selected, ToneCategory.WarningTone)
                                currentDeviceInfoTone = selected
                            },
                            deviceTones,
                            tone
                        )
                    }
                }

                // Reports the roadside pick before updating the local state. The current local
                // value is preselected and the type title is passed along.
                if (showOppositeSideSheet) {
                    AlarmInOppositeSiteSheet(
                        { showOppositeSideSheet = false },
                        { selected ->
                            onRoadsideSettingSelected(selected)
                            currentRoadsideSetting = selected
                        },
                        currentRoadsideSetting,
                        title
                    )
                }

                // Unlike the other sheets, this one stores the pick locally before reporting it.
                if (showAdvisorySpeedLimitSheet) {
                    AdvisorySpeedLimitSelectorSheet(
                        { showAdvisorySpeedLimitSheet = false },
                        { selected ->
                            currentAdvisorySpeedLimit = selected
                            onAdvisorySpeedLimitSelected(selected)
                        },
                        currentAdvisorySpeedLimit
                    )
                }
            }
        }
    }
}

/**
 * Header for the type: the 59 dp icon is drawn untinted with Color.Unspecified so the drawable
 * keeps its own colors, followed by the title and, only when one is given, the subtitle.
 */
@Composable
private fun PoiTypeHeader(title: String, subtitle: String?, iconRes: Int) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(DesignSystemTheme.spacing.spacing240),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(59.dp),
                tint = Color.Unspecified
            )
        }
        Text(
            text = title,
            modifier = Modifier.padding(top = DesignSystemTheme.spacing.spacing160),
            color = DesignSystemTheme.colors.labels.primary,
            style = DesignSystemTheme.typography.captionL
        )
        if (subtitle != null) {
            Text(
                text = subtitle,
                modifier = Modifier.padding(top = DesignSystemTheme.spacing.spacing80),
                color = DesignSystemTheme.colors.labels.secondary,
                textAlign = TextAlign.Center,
                style = DesignSystemTheme.typography.labelS
            )
        }
    }
}

/**
 * alarmOn chooses the On or Off label and checked sets the switch; the screen feeds them from
 * different sources.
 */
@Composable
private fun AlarmOnOffItem(
    alarmOn: Boolean,
    checked: Boolean,
    onToggle: (Boolean) -> Unit,
) {
    MenuItem(
        title = stringResource(if (alarmOn) R.string.alarm_on else R.string.alarm_off),
        toggleEnabled = true,
        showToggle = true,
        isChecked = checked,
        onCheckedChange = onToggle,
        backgroundColor = Color.Unspecified,
    )
}

/**
 * The switch state comes only from enabled, and changes go straight to onToggle with no local
 * state.
 */
@Composable
private fun UpcomingSpeedLimitItem(
    context: Context,
    enabled: Boolean,
    onToggle: (Boolean) -> Unit,
) {
    MenuItem(
        title = context.getString(R.string.upcoming_speedlimit),
        showToggle = true,
        isChecked = enabled,
        onCheckedChange = { onToggle(it) },
        backgroundColor = Color.Unspecified,
    )
}

/**
 * The title and subtitle come from the roadside setting, with the subtitle worded using the type
 * title; tapping runs onClick, which opens the sheet.
 */
@Composable
private fun OppositeSideItem(
    context: Context,
    title: String,
    roadsideSetting: RoadsideSettingEnum,
    onClick: () -> Unit,
) {
    MenuItem(
        title = roadsideSetting.getLocalizedName(context),
        subtitle = roadsideSetting.getLocalizedDescription(context, title),
        rightIcon = DesignSystemR.drawable.caret_right,
        rightIconColor = DesignSystemTheme.colors.labels.primary,
        onClick = onClick,
        backgroundColor = Color.Unspecified,
    )
}

/**
 * Holds the slider position locally, seeded once from initialValue, and converts between Int and
 * the Float range the slider uses. toInt truncates, so a raw 59.8 becomes 59.
 */
@Composable
private fun SpeedLimitSlider(
    steps: Int,
    min: Int,
    max: Int,
    formatter: (Int) -> String,
    onChanged: (Int) -> Unit,
    label: String?,
    unit: String?,
    initialValue: Int,
) {
    // The value is only reported once the user releases the slider
    var sliderValue by remember { mutableIntStateOf(initialValue) }
    // The right label is the formatted value, followed by a space and the unit when a unit is
    // given. A formatter returning 80 with unit km/h gives 80 km/h; with no unit it gives 80.
    Slider(
        backgroundColor = Color.Unspecified,
        value = sliderValue.toFloat(),
        onValueChange = { sliderValue = it.toInt() },
        onValueChangeFinished = { onChanged(sliderValue) },
        valueRange = min.toFloat()..max.toFloat(),
        steps = steps,
        centerLabel = label,
        rightLabel = unit?.let { "${formatter(sliderValue)} $it" } ?: formatter(sliderValue),
    )
}

/**
 * Shows the current advisory choice through its string resource as trailing text; tapping runs
 * onClick, which opens the selector sheet.
 */
@Composable
private fun RecommendedSpeedLimitItem(
    selected: AdvisorySpeedLimitSettingEnum,
    onClick: () -> Unit,
) {
    MenuItem(
        title = stringResource(R.string.show_recommended_speed_limit_item_title),
        subtitle = stringResource(R.string.avaliable_on_selected_devices),
        trailingText = stringResource(selected.resId),
        rightIcon = DesignSystemR.drawable.caret_right,
        rightIconColor = DesignSystemTheme.colors.labels.primary,
        onClick = onClick,
        backgroundColor = Color.Unspecified,
    )
}

/**
 * Shared row for phone, alarm and information tones; the trailing part shows the tone name and a
 * caret.
 */
@Composable
private fun ToneItem(
    title: String,
    tone: IUserTone?,
    onClick: () -> Unit,
) {
    MenuItem(
        title = title,
        trailing = { ToneValueRow(tone) },
        onClick = onClick,
        backgroundColor = Color.Unspecified,
    )
}

/**
 * Phone notification switch; the state and the changes pass straight through.
 */
@Composable
private fun NotificationItem(
    context: Context,
    enabled: Boolean,
    onToggle: (Boolean) -> Unit,
) {
    MenuItem(
        title = context.getString(R.string.notification),
        subtitle = context.getString(R.string.phone_notification_description),
        showToggle = true,
        isChecked = enabled,
        onCheckedChange = onToggle,
        backgroundColor = Color.Unspecified,
    )
}

/**
 * unlocked picks both the subtitle and the click target: the description and onEnabled when
 * unlocked, the subscribe prompt and onSubscribe otherwise.
 */
@Composable
private fun VoiceAlarmItem(
    context: Context,
    unlocked: Boolean,
    onEnabled: () -> Unit,
    onSubscribe: () -> Unit,
) {
    MenuItem(
        title = context.getString(R.string.voice_alarm),
        subtitle = context.getString(
            if (unlocked) R.string.voice_alarm_short_description else R.string.subscribe_to_unlock
        ),
        rightIcon = DesignSystemR.drawable.caret_right,
        rightIconColor = DesignSystemTheme.colors.labels.primary,
        onClick = if (unlocked) onEnabled else onSubscribe,
    )
}

/**
 * Tapping runs onTestAlarm; the row has no switch, only a bell icon on the right.
 */
@Composable
private fun TestAlarmItem(context: Context, onClick: () -> Unit) {
    MenuItem(
        title = context.getString(R.string.test_alarm),
        subtitle = context.getString(R.string.play_test_alarm),
        rightIcon = DesignSystemR.drawable.bell_simple_bold,
        rightIconColor = DesignSystemTheme.colors.labels.primary,
        onClick = onClick,
        backgroundColor = Color.Unspecified,
    )
}

/**
 * Alarm flash switch, driven only by enabled.
 */
@Composable
private fun AlarmFlashItem(
    context: Context,
    enabled: Boolean,
    onToggle: (Boolean) -> Unit,
) {
    MenuItem(
        title = context.getString(R.string.alarm_flash),
        subtitle = context.getString(R.string.alarm_flash_info),
        showToggle = true,
        isChecked = enabled,
        onCheckedChange = onToggle,
        backgroundColor = Color.Unspecified,
    )
}

/**
 * Smart alarm switch; the screen pairs onToggle with its local copy so that the information tone
 * row can follow.
 */
@Composable
private fun SmartAlarmItem(
    context: Context,
    enabled: Boolean,
    onToggle: (Boolean) -> Unit,
) {
    MenuItem(
        title = context.getString(R.string.smart_alarm),
        subtitle = context.getString(R.string.smart_alarm_short_description),
        showToggle = true,
        isChecked = enabled,
        onCheckedChange = onToggle,
        backgroundColor = Color.Unspecified,
    )
}

/**
 * Shows the tone's string resource when a tone is set, and the 16 dp caret in every case, so an
 * unset tone leaves only the caret.
 */
@Composable
private fun ToneValueRow(tone: IUserTone?) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (tone != null) {
            Text(
                text = stringResource(tone.stringResourceIdentifier),
                modifier = Modifier.padding(end = DesignSystemTheme.spacing.spacing80),
                color = DesignSystemTheme.colors.labels.secondary,
                style = DesignSystemTheme.typography.paragraphM
            )
        }
        Icon(
            painter = painterResource(DesignSystemR.drawable.caret_right),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = DesignSystemTheme.colors.labels.primary
        )
    }
}
