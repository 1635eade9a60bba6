package com.solnoria.ui.settingsalarm

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.solnoria.R
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.design_system.theme.DesignSystemTheme

/**
 * Centered header: a bell in a tinted circle, a title and a centered subtext.
 */
@Composable
fun renderSoundsAndAlarmsHeader() {
    Column(modifier = Modifier
        .fillMaxWidth(1f)
        .padding(DesignSystemTheme.spacing.spacing240),
        horizontalAlignment = Alignment.CenterHorizontally) {

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Center
            ) {
                // A 59dp circle around a 32dp icon leaves a ring of (59 - 32) / 2 = 13.5dp on each
                // side.
                Box(
                    modifier = Modifier
                        .size(59.dp)
                        .background(DesignSystemTheme.colors.status.informative.background.primary, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(id = DesignSystemR.drawable.bell_simple_ringing),
                        contentDescription = null, // decorative
                        modifier = Modifier.size(32.dp),
                        tint = DesignSystemTheme.colors.status.informative.foreground.primary
                    )
                }
            }


        Text(
            text = stringResource(R.string.sounds_and_alarms),
            modifier = Modifier.padding(top = DesignSystemTheme.spacing.spacing160),
            color = DesignSystemTheme.colors.primaryLabel,
            style = DesignSystemTheme.typography.captionL
        )
        // `TextAlign.Center` keeps wrapped subtext lines centered; the column alignment only
        // centers the text block.
        Text(
            text = stringResource(R.string.sounds_and_alarms_subtext),
            modifier = Modifier.padding(top = DesignSystemTheme.spacing.spacing80),
            color = DesignSystemTheme.colors.secondaryLabel,
            textAlign = TextAlign.Center,
            style = DesignSystemTheme.typography.labelS
        )

    }
}

@Composable
fun renderSpeakerIconRow() {

    // The top padding comes before `background`, so the gap above stays outside the colored strip
    // and shows the parent.
    Box (modifier = Modifier
            .fillMaxWidth()
            .padding(top = DesignSystemTheme.spacing.spacing80)
            .background(DesignSystemTheme.colors.secondaryBackground),
        contentAlignment = Alignment.Center){
        // The padding is applied before `size`, so the strip's height is the 20dp icon plus
        // `spacing80` above and below.
        Icon(
            painter = painterResource(id = DesignSystemR.drawable.speaker_simple_high),
            contentDescription = "Left Icon",
            modifier = Modifier
                .padding(DesignSystemTheme.spacing.spacing80)
                .size(20.dp),
            tint = DesignSystemTheme.colors.primaryLabel
        )
    }
}
