/*
 * Holds the phone alert choice for one POI type so it can be stored with kotlinx.serialization.
 * The POI type, Uri and tone fields each use a dedicated serializer. uri defaults to null, which
 * PhoneTone later turns into Uri.EMPTY.
 */
package com.solnoria.tone

import android.net.Uri
import com.solnoria.geospatial.types.poi.PoiType
import kotlinx.serialization.Serializable

@Serializable
data class PoiPhoneAlertSetting(
	@Serializable(with = PoiTypeSerializer::class) private val poiType: PoiType,
	@Serializable(with = UriSerializer::class) val uri: Uri? = null,
	@Serializable(with = ToneSerializer::class) val tone: PhoneTone.Tone,
	val showNotification: Boolean,
    private val useVoiceAlarm: Boolean? = null,
    val voiceAlarmSetting: String = "NO_VOICE",
)
