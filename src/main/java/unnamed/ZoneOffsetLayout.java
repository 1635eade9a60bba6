/*
 * Measures by converting the long argument to a dp size through the scope, then creating an empty
 * result of that width and height with a placement callback.
 */
package unnamed;

public final class ZoneOffsetLayout extends BaseSubscriber implements ZoneLayoutListener, ZoneLayoutSerializable {

	@Override
	public final Closeable2 measure(MapSpecFactory mapRender, DensityConverter measureScope, long j) {
		measureScope.getClass();
		MeasuredItem dpSize = measureScope.toDpSize(j);
		return MapSpecFactory.createEmpty(mapRender, dpSize.width, dpSize.height, new PlacementCallback(21, this, dpSize));
	}
}
