package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A ring of coordinates with an associated data item.
 *
 */
public class CoordinateRing implements CoordinateChain {
  /**
   * Inserted points go into this tree. The coordinate array itself is never changed by this class.
   */
  private Tree edgeList = new Tree(this);
  private Coordinate2[] coordinates;
  private Object data;

  /**
   * Constructs a ring from an array of
   * coordinates, with an associated data item.
 *
 * @param coords the ring's coordinates
   * @param data the data associated with this ring.
   */
  public CoordinateRing(Coordinate2[] coords, Object data)
  {
    // The array is stored without copying, so later changes by the caller show here.
    this.coordinates = coords;
    this.data = data;
  }

  /**
   * Constructs a CoordinateRing from an item's coordinates and data.
 *
 * @param geom the item to copy from
   */
  public CoordinateRing(Item geom)
  {
    this.coordinates = geom.getCoordinates();
    this.data = geom.getData();
  }

  /**
   * Collects the edge lists of the given rings into a new list.
 *
 * @param rings a <code>Collection</code> of <code>CoordinateRing</code>s
   * @return the collected list
   */
  public static List collectRings(Collection rings)
  {
    List edgeList = new ArrayList();
    collectInto(rings, edgeList);
    return edgeList;
  }

  /**
   * Collects the edge lists of the given rings into another collection.
 @param rings a <code>Collection</code> of <code>CoordinateRing</code>s
   * @param edgeList a collection to collect into
   */
  public static void collectInto(Collection rings, Collection edgeList)
  {
    // Every element must be a CoordinateRing, or the cast fails during iteration.
    for (CoordinateRing ring : (Collection<CoordinateRing>) rings) {
      ring.edgeList.addTo(edgeList);
    }
  }
  
  private int segmentLength(Coordinate2 p0, Coordinate2 p1)
  {
    // Coincident points give 0 without calling SegmentMath.direction.
    if (p0.sameXY(p1)) return 0;
    return SegmentMath.direction(p0, p1);
  }
  
  /**
	 * @param aData the aData to set
	 */
	@Override
	public final void setData(Object aData) {
		this.data = aData;
	}

	@Override
	public final Coordinate2[] getCoordinates() {
		return this.coordinates;
	}

	@Override
	public final Coordinate2 getCoordinateAt(int aIndex) {
		return this.coordinates[aIndex];
	}

	@Override
	public final void insert(Coordinate2 aPoint, int aInsertAt) {
		this.insertCoordinate(aPoint, aInsertAt);
	}

	/**
	 * startIndex is not used. The point of segment vertexIndex is inserted at index.
	 */
	public final void addSegmentVertex(LayoutContext context, int index, int startIndex, int vertexIndex) {
    this.insertCoordinate(context.getSegment(vertexIndex).getPoint(), index);
  }

	@Override
	public final Object getData() {
		return this.data;
	}

	public final TreeNode insertCoordinate(Coordinate2 point, int insertAt) {
	    // A point equal to the next vertex is inserted at that vertex's index instead
	    int nextIndex = insertAt + 1;
	    // Example: insertAt 2 with a point equal to coordinates[3] is recorded at 3. The bound
	    // check keeps the last vertex from reading past the array.
	    if (nextIndex < coordinates.length && point.sameXY(coordinates[nextIndex]))
	        insertAt = nextIndex;
	    return edgeList.add(point, insertAt);
	  }
	
	/**
   * Inserts the point of every segment in the context at the given index.
 * @param context the layout context
   * @param ringIndex the index to insert at
   * @param offset passed on unused
   */
  public final void addAllSegments(LayoutContext context, int ringIndex, int offset)
  {
    // Every segment's point is inserted at the same index, in context order.
    for (int i = 0; i < context.size(); i++) {
        addSegmentVertex(context, ringIndex, offset, i);
    }
  }

	@Override
	public final boolean isClosed() {
		// Needs at least one coordinate. Compares the ends with equals rather than sameXY.
		return this.coordinates[0].equals(this.coordinates[this.coordinates.length - 1]);
	}

	public final Tree getEdgeList() {
		return this.edgeList;
	}

	public final Coordinate2[] getEdgeCoordinates() {
		return this.edgeList.toCoordinateArray();
	}
	
	public final int segmentLengthAt(int index) {
    // The last vertex has no following segment and returns -1. Larger indexes throw.
    if (index == coordinates.length - 1) return -1;
    return segmentLength(coordinates[index], coordinates[index + 1]);
  }
	
	public final boolean hasSegments() {
	    return edgeList.size() > 0;
	  }

	@Override
	public final int size() {
		return this.coordinates.length;
	}

	/**
	 * Returns a representation of this ring's coordinates.
	 */
	@Override
	public final String toString()
	{
	  return GeometryText.format(new CoordinateSequenceArray(coordinates));
	}
}
