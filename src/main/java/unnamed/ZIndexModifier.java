/*
 * Layout modifier holding a zIndex. measure converts the constraints into a width and height, then
 * returns an empty placement result of that size. The placement lambda receives the measured size
 * and this modifier, and toString prints the zIndex value.
 */
package unnamed;

public final class ZIndexModifier extends BaseSubscriber implements ZoneLayoutListener {
    public float zIndex;

    @Override // unnamed.ZoneLayoutListener
    public final Closeable2 measure(MapSpecFactory spec, DensityConverter dp, long constraints) {
        DrawScope measured = dp.toDpSize(constraints);
        return MapSpecFactory.createEmpty(spec, measured.width, measured.height, new PlacementLambda(14, measured, this));
    }

    public final String toString() {
        return FloatStringKt.format(new StringBuilder("ZIndexModifier(zIndex="), this.zIndex, ')');
    }
}
