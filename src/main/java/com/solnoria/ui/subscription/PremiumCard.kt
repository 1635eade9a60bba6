/*
 * Renders the premium subscription promo card and provides a gradient background that shifts as
 * the device tilts. PremiumCard chooses one of three text variants from the language of the locale
 * returned by createSupportedLocale. The adaptive layout then shows either a padded column for
 * portrait or bare texts for landscape. TiltAwareGradientBox reads the orientation state published
 * by rememberDeviceAttitude. It turns pitch and roll into a pixel offset and yaw into a gradient
 * direction, then paints the gradient beneath its content. rememberDeviceAttitude owns the
 * rotation-vector listener, registering it when it enters composition and removing it when it
 * leaves.
 */
package com.solnoria.ui.subscription

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solnoria.components.SolnoriaAdaptiveLayout
import com.solnoria.components.SolnoriaCard
import com.solnoria.design_system.theme.DesignSystemTheme
import com.solnoria.utility.createSupportedLocale
import java.util.Locale
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin
import kotlin.ranges.coerceIn

/**
 * Card with zero content padding, so each layout branch sets its own horizontal inset; the bottom
 * spacing and 16 dp shadow separate it from whatever follows.
 */
@Composable
fun PremiumCard() {
    SolnoriaCard(
        modifier = Modifier
            .padding(bottom = DesignSystemTheme.spacing.spacing160)
            .shadow(16.dp),
        contentPadding = PaddingValues(0.dp),
        content = {
            val context = LocalContext.current
            val isEnglish = context.createSupportedLocale(forceEnglish = true)
                .language.lowercase(Locale.US) == "en"
            val isArabic = context.createSupportedLocale(forceEnglish = true)
                .language.lowercase(Locale.US) == "ar"
            SolnoriaAdaptiveLayout(
                portraitContent = {

                    if (isEnglish) {
                        // The 24 dp horizontal inset stands in for the card's zero content
                        // padding, and the title's 6 dp bottom padding spaces it from the body
                        // line, which keeps the default text style.
                        Column(modifier = Modifier.padding(horizontal = 24.dp)) {
                            Text(
                                text = "Lumora Premium",
                                style = DesignSystemTheme.typography.labelL,
                                fontWeight = FontWeight.Normal,
                                modifier = Modifier.padding(bottom = 6.dp)
                            )
                            Text(
                                "Unlock every skill, join unlimited chats & earn rewards."
                            )
                        }
                    } else if (isArabic) {
                        // The Arabic variant keeps the same layout and styles as the English one;
                        // only the strings differ.
                        Column(modifier = Modifier.padding(horizontal = 24.dp)) {
                            Text(
                                text = "عضوية لومورا الذهبية",
                                style = DesignSystemTheme.typography.labelL,
                                fontWeight = FontWeight.Normal,
                                modifier = Modifier.padding(bottom = 6.dp)
                            )

                            Text(
                                "افتح تجارب تعلمك من خلال مهاراتنا المخصصة، بدون حدود."
                            )
                        }
                    } else {
                        // Fallback for any other language: it shows the same English strings as
                        // the first branch, so every language gets a title and body.
                        Column(modifier = Modifier.padding(horizontal = 24.dp)) {
                            Text(
                                text = "Lumora Premium",
                                style = DesignSystemTheme.typography.labelL,
                                fontWeight = FontWeight.Normal,
                                modifier = Modifier.padding(bottom = 6.dp)
                            )

                            Text("Unlock every skill, join unlimited chats & earn rewards.")
                        }
                    }
                },

                landscapeContent = {

                    if (isEnglish) {
                        // Landscape emits title and body without a Column wrapper, so how they
                        // stack is left to the landscape container of the adaptive layout; the
                        // body here gets the small secondary style and a 14 sp line height, unlike
                        // portrait.
                        Text(
                            text = "Lumora Premium",
                            style = DesignSystemTheme.typography.labelL,
                            fontWeight = FontWeight.Normal,
                            modifier = Modifier.padding(bottom = 6.dp)
                        )
                        Text(
                            text = "Unlock every skill, join unlimited chats & earn rewards.",
                            style = DesignSystemTheme.typography.paragraphXs,
                            color = DesignSystemTheme.colors.labels.secondary,
                            lineHeight = 14.sp,
                            fontWeight = FontWeight.Normal
                        )
                    } else if (isArabic) {
                        Text(
                            text = "عضوية لومورا الذهبية",
                            style = DesignSystemTheme.typography.labelL,
                            fontWeight = FontWeight.Normal,
                            modifier = Modifier.padding(bottom = 6.dp)
                        )

                        Text(
                            text = "افتح تجارب تعلمك من خلال مهاراتنا المخصصة، بدون حدود.",
                            style = DesignSystemTheme.typography.paragraphXs,
                            color = DesignSystemTheme.colors.labels.secondary,
                            lineHeight = 14.sp,
                            fontWeight = FontWeight.Normal
                        )
                    } else {

                        Text(
                            text = "Lumora Premium",
                            style = DesignSystemTheme.typography.labelL,
                            fontWeight = FontWeight.Normal,
                            modifier = Modifier.padding(bottom = 6.dp)
                        )

                        // This variant breaks the body after "join" with an explicit newline,
                        // while the English branch above lets the text wrap on its own.
                        Text(
                            text = "Unlock every skill, join\nunlimited chats & earn rewards.",
                            style = DesignSystemTheme.typography.paragraphXs,
                            color = DesignSystemTheme.colors.labels.secondary,
                            lineHeight = 14.sp,
                            fontWeight = FontWeight.Normal
                        )
                    }
                }
            )
        }
    )
}

/**
 * Draws a four-colour linear gradient clipped to 16 dp rounded corners with the content on top,
 * and slides the gradient as the device tilts; strength scales how far it slides relative to the
 * box size, and maxAngle is the tilt at which the slide stops growing.
 */
@Composable
fun TiltAwareGradientBox(
    modifier: Modifier = Modifier,
    strength: Float = 0.3f,          // 0 = still, 1 = full tilt
    maxAngle: Float = 30f,          // degrees mapped to edge
    content: @Composable BoxScope.() -> Unit
) {
    val attitude by rememberDeviceAttitude()  // pitch, roll and yaw in radians
    val density = LocalDensity.current
    // At the default 30 degrees this is about 0.524 rad, the tilt that maps to a full shift.
    val angleRad =
        Math.toRadians(maxAngle.toDouble()).toFloat()  // convert degrees → radians

    BoxWithConstraints(modifier = modifier.clip(RoundedCornerShape(16.dp))) {
        // Box dimensions in pixels, taken from the maximum constraints so the gradient spans the
        // whole space the box may fill.
        val w = with(density) { maxWidth.toPx() }
        val h = with(density) { maxHeight.toPx() }
        val cx = w / 2f
        val cy = h / 2f
        // Non-finite sensor readings (NaN or infinity) fall back to 0 so the gradient coordinates
        // stay finite.
        val roll = if (attitude.roll.isFinite()) attitude.roll else 0f
        val pitch = if (attitude.pitch.isFinite()) attitude.pitch else 0f
        // Map pitch/roll to a -1 … +1 range, then to a pixel shift of the gradient
        val nx = (roll / angleRad).coerceIn(-1f, 1f)
        val ny = (pitch / angleRad).coerceIn(-1f, 1f)
        // Example: w = 300 px, strength 0.3 and roll 0.262 rad (15°) give nx = 0.5 and shiftX = 45
        // px; any roll beyond 30° clamps nx to 1, capping the shift at 90 px.
        val shiftX = nx * w * strength
        val shiftY = ny * h * strength
        // Yaw rotates the gradient axis around the centre
        val yaw = if (attitude.yaw.isFinite()) attitude.yaw else 0f
        val dirX = cos(yaw)
        val dirY = sin(yaw)
        // Half the longer side, so the gradient axis spans the longer dimension whatever the yaw;
        // e.g. a 300 × 200 px box with yaw 0 gives start (0, 100) and end (300, 100) before the
        // tilt shift.
        val radius = max(w, h) / 2f
        val dx = dirX * radius
        val dy = dirY * radius
        val start = Offset(cx - dx + shiftX, cy - dy + shiftY)
        val end = Offset(cx + dx + shiftX, cy + dy + shiftY)

        // Keyed on the endpoints, so a new brush is built only when the computed start or end
        // moves, which happens on sensor updates that change the tilt.
        val brush = remember(start, end) {
            Brush.linearGradient(
                colors = listOf(
                    Color(0xFFD0A1C3),
                    Color(0xFFD4E9F8),
                    Color(0xFFF4AACD),
                    Color(0xFF9D89B6)
                ),
                start = start,
                end = end
            )
        }

        // The gradient fills the box's measured size behind the content, which is composed
        // afterwards and therefore draws on top.
        Box(modifier = Modifier.matchParentSize().background(brush))
        content()
    }
}

/* ---------- tiny remember() helper ---------- */
@Composable
fun rememberDeviceAttitude(): State<Attitude> {
    /* ── Context (never null inside a composable) ─────────────────────────── */
    val context: Context = LocalContext.current

    /* ── One-time sensor objects – no DisposableEffect key required ───────── */
    val sensorManager: SensorManager =
        remember { context.getSystemService(Context.SENSOR_SERVICE) as SensorManager }
    // Rotation vector fuses the device's motion sensors into a single orientation;
    // getDefaultSensor returns null on devices without one, hence the nullable type.
    val rotationSensor: Sensor? =
        remember { sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR) }

    /* ── Reactive state emitted to callers (0 = stable) ───────────────────── */
    val attitude = remember { mutableStateOf(Attitude(0f, 0f, 0f)) }

    /* ── Register / un-register listener exactly once ─────────────────────── */
    DisposableEffect(Unit) {

        // The listener is created inside the effect so the instance registered below is exactly
        // the one onDispose unregisters.
        val listener = object : SensorEventListener {
            /* Scratch buffers live for the lifetime of this listener */
            private val rot = FloatArray(9)
            private val ori = FloatArray(3)

            // Converts the rotation vector into a 3×3 rotation matrix, then into angles in
            // radians, and publishes them as a new state value, which recomposes every reader of
            // the returned State.
            override fun onSensorChanged(event: SensorEvent) {
                // Ignores events from any other sensor type.
                if (event.sensor.type == Sensor.TYPE_ROTATION_VECTOR) {
                    SensorManager.getRotationMatrixFromVector(rot, event.values)
                    // getOrientation fills ori with azimuth, pitch and roll; the Attitude below is
                    // built from pitch, roll, then azimuth, so index 0 is passed last.
                    SensorManager.getOrientation(rot, ori)
                    // orientation = azimuth(Z), pitch(X), roll(Y)
                    attitude.value = Attitude(ori[1], ori[2], ori[0])
                }
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) { /* no-op */
            }
        }

        // SENSOR_DELAY_GAME requests a fast update rate suited to smooth animation, so the state
        // can change many times per second.
        sensorManager.registerListener(
            listener,
            rotationSensor,
            SensorManager.SENSOR_DELAY_GAME
        )

        // Unregistering stops sensor callbacks, and the state writes they make, once the
        // composable leaves composition.
        onDispose { sensorManager.unregisterListener(listener) }
    }

    // Callers get a read-only State whose value stays at zero pitch, roll and yaw until the first
    // sensor event arrives.
    return attitude
}
