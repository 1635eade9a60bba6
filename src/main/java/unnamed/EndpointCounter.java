/*
 * Counts how often each coordinate occurs as the first or last point of a non-empty line, then
 * tests the counts with the given predicate. Both results are computed once in the constructor:
 * getQualifying reports whether any endpoint's count passes, and isQualifiedEndpoint tests a
 * single coordinate. A coordinate that is not an endpoint is never qualified. For example, two
 * lines meeting at one point give that point a count of 2.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class EndpointCounter {
    private ValidationOptions predicate;

    private Map<Coordinate2, Integer> endpointCounts = new HashMap<>();

    private boolean qualifying;

    private static void countEndpoint(Coordinate2 endPoint, Map<Coordinate2, Integer> endPointCountMap) {
        int count = endPointCountMap.containsKey(endPoint)
                                    ? endPointCountMap.get(endPoint)
                                    : 0;
        endPointCountMap.put(endPoint, count + 1);
    }private boolean anyQualifying(Map<Coordinate2, Integer> endPointCountMap){
        for (int count : endPointCountMap.values()) {
            if (this.predicate.test(count)) {
                return true;
            }
        }
        return false;
        }

    /**
     * Empty lines are skipped; a one-point or closed line adds 2 to its single endpoint, because
     * the first and last coordinates are the same.
     */
    private static Map<Coordinate2, Integer> countEndpoints(List<Geometry3> lines) {
        Map<Coordinate2, Integer> endPointCountMap = new HashMap<>();
        for (Geometry3 line : lines) {
            if (line.isEmpty()) {
                continue;
            }
            countEndpoint(line.getCoordinateN(0), endPointCountMap);
            countEndpoint(line.getCoordinateN(line.getNumPoints() - 1), endPointCountMap);
        }
        return endPointCountMap;
    }

    /**
     * The predicate must be assigned before anyQualifying runs, since that method reads it.
     */
    public EndpointCounter(List<Geometry3> lines, ValidationOptions qualifyingTest) {
        this.predicate = qualifyingTest;
        this.endpointCounts = countEndpoints(lines);
        this.qualifying = anyQualifying(this.endpointCounts);
    }

    public final boolean getQualifying() {
        return this.qualifying;
    }

    public final boolean isQualifiedEndpoint(Coordinate2 coordinate) {
        if (this.endpointCounts.containsKey(coordinate)) {
            int count = this.endpointCounts.get(coordinate);
            return this.predicate.test(count);
        }
        return false;
    }
}
