/*
 * Draws a left/right arrow choice that reports the chosen Boolean through onCheckedChanged, where
 * true means the right-hand cell and false the left. A remembered flag picks one of two layouts.
 * Before any choice, both arrow cells are plain tap targets. After a choice, a swipeable track
 * slides a filled highlight under a fixed row of arrows. One SwipeableState drives both layouts:
 * its offset places the cells, and its currentValue picks the icons and the toggle direction. The
 * whole control is rotated by an angle taken from width, and a one-shot effect can choose true on
 * its own when demo is set.
 */
package com.solnoria.speedlimitreporting

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.rememberSwipeableState
import androidx.compose.material.swipeable
import androidx.compose.material3.Icon
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.solnoria.design_system.R
import com.solnoria.design_system.theme.DesignSystemTheme
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DirectionToggle(
    width: Float,
    onCheckedChanged: (Boolean) -> Unit,
    checked: Boolean?,
    demo: MutableState<Boolean>
) {
    val stateOn = true
    val stateOff = false
    // The angle is in degrees and is fixed at first composition, because remember ignores later
    // width values and nothing in this function animates it. For example, width 90 gives 0° and
    // width 180 gives a 90° clockwise turn.
    val rotation = remember { Animatable(width - 90f) }
    // A null checked only seeds the swipe state as false. rememberSwipeableState reads
    // initialValue once, so later checked values do not move the toggle.
    val state = checked ?: false
    // Every target value is forwarded to onCheckedChanged, and returning true means no swipe or
    // animateTo is ever vetoed.
    val swipeableState = rememberSwipeableState(initialValue = state, confirmStateChange = { onCheckedChanged(it); true })
    // Offset 0 px is the false anchor, with the highlight on the left. The true anchor is 66dp
    // converted to pixels, for example 181.5 px at density 2.75.
    val anchors = mapOf(with(LocalDensity.current) { 66.dp.toPx() } to true, 0f to false)
    val coroutineScope = rememberCoroutineScope()

    // The control counts as already chosen only if the caller passed a non-null checked on first
    // composition. Later changes to checked do not reset it.
    val directionPicked = remember { mutableStateOf(checked != null) }

    // The 200dp square leaves room for the rotated 130×66dp row, whose diagonal is about 146dp.
    Box(Modifier.rotate(rotation.value).size(200.dp), contentAlignment = Alignment.Center) {
        // This layout has no swipeable modifier, so only a tap can make the first choice.
        if (!directionPicked.value) {
            Row(
                Modifier.height(66.dp).width(130.dp)
                    .clip(RoundedCornerShape(DesignSystemTheme.radius.xl))
                    .border(DesignSystemTheme.stroke.l, DesignSystemTheme.colors.background.quinary, RoundedCornerShape(DesignSystemTheme.radius.xl))
                    .background(DesignSystemTheme.colors.background.inverted.primary),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This cell moves by +offset and the second cell by −offset. At the true anchor
                // the two cells trade places.
                Box(Modifier.offset { IntOffset(swipeableState.offset.value.roundToInt(), 0) }
                    .clickable { coroutineScope.launch { directionPicked.value = true; swipeableState.animateTo(stateOff); onCheckedChanged(stateOff) } }) {
                    Box(Modifier.height(66.dp).width(64.dp).clip(RoundedCornerShape(DesignSystemTheme.radius.xl)).background(Color.Transparent), contentAlignment = Alignment.Center) {
                        // The icon flips with currentValue so the cell sitting on the left still
                        // shows the left arrow after the cells trade places.
                        Icon(painterResource(if (swipeableState.currentValue) R.drawable.arrow_fat_line_right_fill else R.drawable.arrow_fat_line_left_fill), "Left Icon", Modifier.padding(DesignSystemTheme.spacing.spacing80).size(24.dp), tint = DesignSystemTheme.colors.labels.inverted.primary)
                    }
                }
                VerticalDivider(color = DesignSystemTheme.colors.stroke.opaque, thickness = DesignSystemTheme.stroke.l)
                Box(Modifier.offset { -IntOffset(swipeableState.offset.value.roundToInt(), 0) }
                    .clickable { coroutineScope.launch { directionPicked.value = true; swipeableState.animateTo(stateOn); onCheckedChanged(stateOn) } }) {
                    Box(Modifier.height(66.dp).width(64.dp).clip(RoundedCornerShape(DesignSystemTheme.radius.xl)).background(Color.Transparent), contentAlignment = Alignment.Center) {
                        Icon(painterResource(if (swipeableState.currentValue) R.drawable.arrow_fat_line_left_fill else R.drawable.arrow_fat_line_right_fill), "Left Icon", Modifier.padding(DesignSystemTheme.spacing.spacing80).size(24.dp), tint = DesignSystemTheme.colors.labels.inverted.primary)
                    }
                }
            }
        } else {
            // Sliding highlight behind the arrows
            Row(
                Modifier.height(66.dp).width(130.dp)
                    .clip(RoundedCornerShape(DesignSystemTheme.radius.xl))
                    .background(DesignSystemTheme.colors.background.quinary)
                    .swipeable(state = swipeableState, anchors = anchors, thresholds = { _, _ -> FractionalThreshold(0.3f) }, orientation = Orientation.Horizontal),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A tap on either cell toggles to the opposite of currentValue, no matter which
                // cell was tapped.
                Box(Modifier.offset { IntOffset(swipeableState.offset.value.roundToInt(), 0) }
                    .clickable { coroutineScope.launch { if (swipeableState.currentValue == stateOn) { swipeableState.animateTo(stateOff); onCheckedChanged(stateOff) } else { swipeableState.animateTo(stateOn); onCheckedChanged(stateOn) } } }) {
                    // This is the only filled cell, so it serves as the sliding highlight. The
                    // spacing20 padding insets it from the track edge.
                    Box(Modifier.height(66.dp).width(64.dp).padding(DesignSystemTheme.spacing.spacing20).clip(RoundedCornerShape(DesignSystemTheme.radius.xl)).background(DesignSystemTheme.colors.background.inverted.primary), contentAlignment = Alignment.Center) {}
                }
                // This transparent cell moves against the highlight, so its tap target covers the
                // half the highlight has left.
                Box(Modifier.offset { -IntOffset(swipeableState.offset.value.roundToInt(), 0) }
                    .clickable { coroutineScope.launch { if (swipeableState.currentValue == stateOn) { swipeableState.animateTo(stateOff); onCheckedChanged(stateOff) } else { swipeableState.animateTo(stateOn); onCheckedChanged(stateOn) } } }) {
                    Box(Modifier.height(66.dp).width(64.dp).clip(RoundedCornerShape(DesignSystemTheme.radius.xl)).background(Color.Transparent), contentAlignment = Alignment.Center) {}
                }
            }
            // Arrow icons drawn over the highlight
            Row(
                Modifier.height(66.dp).width(130.dp).clip(RoundedCornerShape(DesignSystemTheme.radius.xl)).background(Color.Transparent),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This row has no offset, so the left and right arrows stay put while the
                // highlight slides beneath them. Because it comes second in the Box, it is drawn
                // on top.
                Box(Modifier.height(66.dp).width(64.dp).clip(RoundedCornerShape(DesignSystemTheme.radius.xl)).background(Color.Transparent), contentAlignment = Alignment.Center) {
                    Icon(painterResource(R.drawable.arrow_fat_line_left_fill), "Left Icon", Modifier.padding(DesignSystemTheme.spacing.spacing80).size(24.dp), tint = DesignSystemTheme.colors.labels.inverted.primary)
                }
                Box(Modifier.height(66.dp).width(64.dp).clip(RoundedCornerShape(DesignSystemTheme.radius.xl)).background(Color.Transparent), contentAlignment = Alignment.Center) {
                    Icon(painterResource(R.drawable.arrow_fat_line_right_fill), "Left Icon", Modifier.padding(DesignSystemTheme.spacing.spacing80).size(24.dp), tint = DesignSystemTheme.colors.labels.inverted.primary)
                }
            }
        }
    }

    // The LaunchedEffect(Unit) block runs once when the control enters composition, and it reads
    // demo.value only at that moment. If demo is set, it waits 500 ms and then makes the same
    // choice as tapping the right cell.
    LaunchedEffect(Unit) { if (!demo.value) return@LaunchedEffect; delay(500); directionPicked.value = true; swipeableState.animateTo(stateOn); onCheckedChanged(stateOn) }
}
