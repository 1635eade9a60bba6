package unnamed;

import java.util.ArrayList;
import java.util.List;

public class PathSegmenter {

    // Returns the index of the last point of the run that starts at start and whose segments share one quadrant
    private static int findBreak(Coordinate2[] v, int start) {
        int i;
        // Repeated points are skipped first, since a zero-length segment has no quadrant; if all
        // remaining points are equal, the run reaches the last point.
        for (i = start; i < v.length - 1 && v[i].equals2D(v[i + 1]); i++) ;
        if (i >= v.length - 1) return v.length - 1;

        int side = GeometryUtils.quadrant(v[i], v[i + 1]);

        for (i++; i < v.length; i++) {
            boolean isSideSame = v[i - 1].equals2D(v[i]) || GeometryUtils.quadrant(v[i - 1], v[i]) == side;
            if (!isSideSame) break;
        }
        return i - 1;
    }

    
    public static List partition(Coordinate2[] v)
    {
      return partitionWith(v, null);
    }

    public static List partitionWith(Coordinate2[] v, Object context) {
        List result = new ArrayList();
        if (v.length == 0) return result;
        for (int begin = 0; ; ) {
            int end = findBreak(v, begin);
            result.add(new RangeNode(v, begin, end, context));
            // if last node, return
            if (end >= v.length - 1) break;
            // The next run starts at this run's last point, so adjacent nodes share one
            // coordinate.
            begin = end;
        }
        return result;
    }
}
