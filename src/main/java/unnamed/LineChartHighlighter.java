package unnamed;

import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;

/**
 * minDistanceForAxis is static and reads neither chart nor entries.
 */
public final class LineChartHighlighter implements Highlighter {
    public LineChart chart;

    public ArrayList entries;

    /**
     * Finds the shortest x-distance between the given x-value and the entries on the given axis.
     * Returns Float.MAX_VALUE if no entry belongs to that axis.
     *
     * @param xValuesList   entries to search.
     * @param x             x-value to compare to each entry's x-value.
     * @param axis          axis an entry must belong to in order to be considered.
     * @return              x-distance between x and the closest matching entry.
     */
    public static float minDistanceForAxis(ArrayList xValuesList, float x, AxisSide axis)
    {
        float minDistance = Float.MAX_VALUE;
        for (int i = 0; i < xValuesList.size(); i++)
        {
            // Every element must be a HighlightEntry, or the cast throws.
            HighlightEntry entry = (HighlightEntry) xValuesList.get(i);

            // The axis is compared by reference, and entries on other axes are skipped.
            if ( entry.axis == axis )
            {
                // Example: xValue 3.5 and x 5 give a distance of 1.5.
                float distance = Math.abs(entry.xValue - x);

                // Keep the smallest distance seen so far.
                if(distance < minDistance) {
                    minDistance = distance;
                }
            }
        }
        return minDistance;
    }

}
