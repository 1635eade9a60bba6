package unnamed;

/**
 * Keeps a tile range, aligned to the tile width of a level, that covers a
 * given zoom range.
 */
public class ZoomLevelTracker {

    private double tileStart = 0;
    private int currentLevel = 0;
    private Range2 tiles;

    public ZoomLevelTracker(Range2 zoomLevel) {
        initialize(zoomLevel);
    }

    private void addRange(int level, Range2 zoomLevel) {
        double tileWidth = TileMath.widthForLevel(level);
        // Snaps the start down to a multiple of the tile width: start 5.3 with width 2 gives tiles
        // 4 to 6; start -0.5 with width 1 gives -1 to 0.
        tileStart = Math.floor(zoomLevel.start / tileWidth) * tileWidth;
        tiles.set(tileStart, tileStart + tileWidth);
    }

    public static int levelFor(Range2 zoomLevel) {
        double width = zoomLevel.width();
        // The search starts one level above the level that levelForWidth returns for this width.
        return  TileMath.levelForWidth(width) + 1;
    }

    public final void initialize(Range2 zoomLevel) {
        currentLevel = levelFor(zoomLevel);

        tiles = new Range2();
        addRange(currentLevel, zoomLevel);

        // we want the tile range to contain the zoom level range
        while (!tiles.contains(zoomLevel.start, zoomLevel.end)) {
            // as long as it doesn't, move on to the next level
            currentLevel++;
            addRange(currentLevel, zoomLevel);
        }
    }

    public final Range2 getTiles() {
        return tiles;
    }

    public final int getLevel() {
        return currentLevel;
    }

    public final double getTileStart() {
        return tileStart;
    }

}
