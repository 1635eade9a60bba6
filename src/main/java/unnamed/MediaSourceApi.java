/*
 * Extends SourceBase with a createPeriod method that takes a start position.
 */
package unnamed;

public interface MediaSourceApi extends SourceBase {
    Closeable2 createPeriod(MapSpecFactory mapSpecFactory, DensityConverter densityConverter, long startPositionUs);
}
