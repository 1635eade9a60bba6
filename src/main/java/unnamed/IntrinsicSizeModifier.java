/*
 * A layout node for scrolling content along one axis. vertical chooses the axis and sizeState
 * receives the measured results. Measuring gives the content unbounded room along the axis and
 * clips the node's own size to the constraints. It then writes the overflow as the maximum scroll,
 * clamps the current scroll to it, and records the viewport and content sizes. The intrinsic size
 * methods and the semantics entry follow the same axis choice.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KProperty;

public final class IntrinsicSizeModifier extends BaseSubscriber implements ZoneLayoutListener, SemanticsProvider {

    public ScrollState2 sizeState;
    public boolean vertical;

    @Override
    public final int minIntrinsicHeight(FloatHolder floatHolder, DensityConverter densityConverter, int i) {
        // Horizontal scrolling gives the content unbounded width, so its intrinsic height is asked
        // for at Integer.MAX_VALUE width.
        if (!this.vertical) {
            i = Integer.MAX_VALUE;
        }
        return densityConverter.minIntrinsicHeight(i);
    }

    @Override
    public final int minIntrinsicWidth(FloatHolder floatHolder, DensityConverter densityConverter, int i) {
        // Vertical scrolling gives the content unbounded height, so the intrinsic width is asked
        // for at Integer.MAX_VALUE height. Otherwise the given height is used.
        return densityConverter.minIntrinsicWidth(this.vertical ? Integer.MAX_VALUE : i);
    }

    @Override
    public final void applySemantics(SettingsRegistry settingsRegistry) {
        SettingsKeys.prepare(settingsRegistry);
        // Both scroll values are exposed through readers numbered 0 and 1, registered under the
        // key for the current axis.
        SettingsObserver settingsObserver = new SettingsObserver(new ScrollValueReader(this, 0), new ScrollValueReader(this, 1));
        if (this.vertical) {
            SettingsKey2 verticalKey = SettingsDefaults.verticalKey;
            KProperty property = SettingsKeys.properties[13];
            settingsRegistry.set(verticalKey, settingsObserver);
            return;
        }
        SettingsKey2 horizontalKey = SettingsDefaults.horizontalKey;
        KProperty property = SettingsKeys.properties[12];
        settingsRegistry.set(horizontalKey, settingsObserver);
    }

    @Override
    public final int maxIntrinsicWidth(FloatHolder floatHolder, DensityConverter densityConverter, int i) {
        return densityConverter.maxIntrinsicWidth(this.vertical ? Integer.MAX_VALUE : i);
    }

    @Override
    public final int maxIntrinsicHeight(FloatHolder floatHolder, DensityConverter densityConverter, int i) {
        if (!this.vertical) {
            i = Integer.MAX_VALUE;
        }
        return densityConverter.maxIntrinsicHeight(i);
    }

    @Override
    public final Closeable2 measure(MapSpecFactory mapSpecFactory, DensityConverter densityConverter, long j) {
        int iCoerceAtMost;
        // The constraints are checked against the scroll axis before any measuring.
        EnumSerializerFactory.checkConstraints(j, this.vertical ? Orientation3.Vertical : Orientation3.Horizontal);
        int i = this.vertical ? Integer.MAX_VALUE : Constraints.getMaxHeight(j);
        // Both minimums drop to 0, and the maximum along the scroll axis becomes
        // Integer.MAX_VALUE, while the cross-axis maximum stays as given.
        DrawScope layoutScope = densityConverter.toDpSize(Constraints.copy(j, 0, this.vertical ? Constraints.getMaxWidth(j) : Integer.MAX_VALUE, 0, i, 5));
        int iCoerceAtMost2 = RangesKt.coerceAtMost(layoutScope.width, Constraints.getMaxWidth(j));
        int iCoerceAtMost3 = RangesKt.coerceAtMost(layoutScope.height, Constraints.getMaxHeight(j));
        // Overflow of the content along the scroll axis
        if (this.vertical) {
            // For example, vertical with a max height of 800 and content 1200 high gives a
            // viewport of 800 and an overflow of 400. Content that fits gives 0.
            iCoerceAtMost = layoutScope.height - iCoerceAtMost3;
        } else {
            iCoerceAtMost = layoutScope.width - iCoerceAtMost2;
        }
        ScrollState2 scrollState2 = this.sizeState;
        FlagSource maxValue = scrollState2.maxValue;
        FlagSource flagSource = scrollState2.value;
        maxValue.setIntValue(iCoerceAtMost);
        Snapshot snapshotS = DimensionUtils.currentSnapshot();
        Function1 readObserver = snapshotS != null ? snapshotS.getReadObserver() : null;
        // The scroll value is read and clamped inside this snapshot, and the finally block
        // restores the previous one even if a step throws.
        Snapshot previous = DimensionUtils.makeCurrent(snapshotS);
        try {
            // A scroll position beyond the new maximum, such as 500 against 400, is pulled back to
            // 400.
            if (flagSource.getIntValue() > iCoerceAtMost) {
                flagSource.setIntValue(iCoerceAtMost);
            }
            Unit unit = Unit.INSTANCE;
        } finally {
            DimensionUtils.restoreCurrent(snapshotS, previous, readObserver);
        }
        ScrollState2 scrollState22 = this.sizeState;
        scrollState22.viewportSize.setIntValue(!this.vertical ? iCoerceAtMost2 : iCoerceAtMost3);
        scrollState22.contentSize.setIntValue(!this.vertical ? layoutScope.width : layoutScope.height);
        final int i4 = iCoerceAtMost;
        // The node takes the clamped size, and the placement lambda gets the overflow and the
        // measured content.
        return MapSpecFactory.createEmpty(mapSpecFactory, iCoerceAtMost2, iCoerceAtMost3, new TaggedLambda(this, i4, layoutScope, 3));
    }
}
