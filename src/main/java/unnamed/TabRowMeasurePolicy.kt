/*
 * Measures a tab row whose end content and tabs arrive as two measurable lists, sizing the row
 * from the widest and tallest placeables. It also keeps a start offset across measures. The first
 * measure only records that offset; later measures create a ValueHolder3 once and launch a task in
 * scope when the target offset changes. Placement is left to TabRowPlacer.
 */
package unnamed

public class TabRowMeasurePolicy(
    public final val scope: CoroutineScope,
    public final val state: TabRowState
) : MeasureStrategy {
    var lastLayoutState: ValueHolder3? = null
    var previousOffset: Int? = null
    public final override fun measure(
        measureScope: MapSpecFactory,
        measurables: List<*>,
        constraints: Long
    ): Closeable2 {
        // Expects at least two lists, with index 0 holding the end content and index 1 the tabs;
        // fewer lists throw IndexOutOfBoundsException.
        val endContentMeasurables = measurables[0] as List<*>

        val indicatorMeasurables = measurables[1] as List<*>
        val endPadding = measureScope.roundToPx(TabRowDimensions.endContentMinWidth)
        val endContentPlaceables = endContentMeasurables.map { (it as DensityConverter).toDpSize(constraints) }
        val endContentWidth = endContentPlaceables
            .maxByOrNull(tabs@ { placeable -> return@tabs placeable.width })?.width ?: 0
        val tabPlaceables = indicatorMeasurables.map { (it as DensityConverter).toDpSize(constraints) }
        val tabRowWidth = tabPlaceables
            .maxByOrNull(tabs@ { placeable -> return@tabs placeable.width })?.width ?: 0
        val tabRowHeight = tabPlaceables
            .maxByOrNull(tabs@ { placeable -> return@tabs placeable.height })?.height ?: 0
        // The width reserves at least endContentMinWidth for end content, then a gap of
        // roundToPx(8), then the widest tab; for example, endPadding 48, end content 30, gap 8 and
        // tabs 200 give 256.
        val layoutWidth = kotlin.math.max(endPadding, endContentWidth) + measureScope.roundToPx(8.0F) + tabRowWidth
        // Without end content, the start is shifted back by half of the reserved end gap.
        val startContentPaddingPx = if (endContentWidth == 0) {
            -(measureScope.roundToPx(8.0F) + measureScope.roundToPx(TabRowDimensions.endContentMinWidth)) / 2
        } else {
            // With end content present the offset is 0; without it, a gap of 8 px and a min width
            // of 48 px give -(8 + 48) / 2 = -28.
            0
        }
        // The first measure only stores the offset. Later measures lazily create one ValueHolder3
        // that starts from that first stored offset, and reuse it.
        val offset = previousOffset
        if (offset == null) {
            previousOffset = startContentPaddingPx
        } else {
            val animatable = lastLayoutState ?:
                ValueHolder3(
                    offset,
                    Converters.intConverter,
                    null,
                    12
                ).also {
                    lastLayoutState = it
                }
            // A task is launched only when the holder's current value differs from the new target,
            // so a measure with an unchanged offset starts nothing.
            if ((animatable.valueState.getValue() as Number).toInt() != startContentPaddingPx) {
                CoroutineLauncher.launch(
                    scope,
                    null,
                    null,
                    TransactionTimeoutLambda(
                        animatable,
                        startContentPaddingPx,
                        this,
                        null
                    ),
                    3
                )
            }
        }
        // TabRowPlacer receives this policy and the computed offset for placement; the layout
        // height is the tallest tab, or 0 when there are no tabs.
        val tabRowHeight1 = TabRowPlacer(
            endContentPlaceables,
            measureScope,
            this,
            startContentPaddingPx,
            tabPlaceables,
            tabRowHeight
        )
        return MapSpecFactory
            .createEmpty(
                measureScope,
                layoutWidth,
                tabRowHeight,
                tabRowHeight1
            )
    }
}
