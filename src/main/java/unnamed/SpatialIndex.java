package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Implements a spatial index for indexing and performing query evaluation on
 * spatial objects in two-dimensional space.
 * An {@link SpatialIndex} is used to implement a spatial join between
 * collections of objects.
 * The objects are split into {@link RangeNode}s, which are stored in the index
 * under their padded bounds. An optional filter envelope restricts which
 * ranges are used.
 */
public class SpatialIndex implements PairIndex {
    private EnvelopeTree index = new EnvelopeTree();

    /**
     * Stores distance tolerance.
     */
    private double tolerance = 0.0;

    private Envelope2 filter;

    /**
     * Creates a new instance of a SpatialIndex comprising the
     * items whose ranges lie within the given filter envelope.
     *
     * @param data the objects to be indexed
     */
    public SpatialIndex(Collection data, Envelope2 filter) {
        this.filter = filter;
        addAll(data);
    }

    /**
     * Creates a new instance of a SpatialIndex comprising the
     * items with geometries
     * @param data the objects to be indexed
     */
    public SpatialIndex(Collection data) {
        this.filter = null;
        addAll(data);
    }

    /**
     * Creates a new instance of a SpatialIndex comprising items with geometries
     *
     * @param data      the objects to be indexed
     * @param tolerance the distance tolerance to use
     */
    public SpatialIndex(Collection data, double tolerance) {
        this.filter = null;
        addAll(data);
        this.tolerance = tolerance;
    }

    /**
     * Inserts the item into the index.
     *
     * @param item the item to insert
     */
    private void insert(Item item) {
        List<RangeNode> ranges = (List<RangeNode>) PathSegmenter.partitionWith(item.getCoordinates(), item);
        for (RangeNode r : ranges) {
            // The filter is tested against unpadded bounds. The index stores bounds padded by
            // tolerance, so later searches can reach ranges that are only within tolerance.
            if (filter != null && !filter.intersects(r.getBoundsPadded(0.0))) continue;
            index.insert(r.getBoundsPadded(tolerance), r);
        }
    }

    /**
     * Adds the ranges of the item to the collection of ranges to search.
     *
     * @param item the item to add
     * @param ranges   the ranges to search
     */
    private void collectInRange(Item item, List ranges) {
        // Empty items are skipped, as in addAll, so partitionWith never receives empty
        // coordinates.
        if (item.size() == 0) return;
        List<RangeNode> rs = (List<RangeNode>) PathSegmenter.partitionWith(item.getCoordinates(), item);
        for (RangeNode r : rs) {
            if (filter != null && !filter.intersects(r.getBoundsPadded(0.0))) continue;
            // Query ranges go only into the caller's list and are never inserted into the index.
            ranges.add(r);
        }
    }

    /**
     * Add the data to the index
     *
     * @param data the list of items to load into the index
     */
    private void addAll(Collection<Item> data) {
        for (Item item : data) {
            if (item.size() == 0) continue;
            insert(item);
        }
        // The tree is built once, after every item has been inserted; insert is only called from
        // this loop.
        index.build();
    }

    /**
     * Passes each indexed range near one of the given ranges to the visitor,
     * stopping once the visitor is done.
     *
     * @param visitor
     * @param ranges
     */
    private void search(List ranges, ItemPairVisitor visitor) {
        PairVisitor p2o = new PairVisitor(visitor);
        done:
        for (Iterator i = ranges.iterator(); i.hasNext(); ) {
            RangeNode r = (RangeNode) i.next();
            // Query bounds are padded by tolerance so candidates within that distance are
            // returned; findPairsWithin then decides the actual pairs.
            Envelope2 bounds = r.getBoundsPadded(tolerance);
            for (Iterator j = ((List) index.query(bounds)).iterator(); j.hasNext(); ) {
                r.findPairsWithin((RangeNode) j.next(), tolerance, p2o);
                // Checked after each candidate. The labelled break leaves both loops at once, so
                // no further pairs are reported.
                if (visitor.isDone()) break done;
            }
        }
    }

    /**
     * Query the index with a collection of items.
     */
    @Override // unnamed.PairIndex
    public final void query(Collection items, ItemPairVisitor visitor) {
        List ranges = new ArrayList();
        for (Iterator i = items.iterator(); i.hasNext(); ) {
            Item item = (Item) i.next();
            // Query items pass through the same empty-item skip and filter as indexed items.
            collectInRange(item, ranges);
        }
        search(ranges, visitor);
    }

    public static class PairVisitor extends RangePairVisitor {
        private ItemPairVisitor visitor;

        /**
         * Creates a new visitor which passes the items of range pairs on.
         *
         * @param visitor the visitor to pass item pairs to
         */
        public PairVisitor(ItemPairVisitor visitor) {
            this.visitor = visitor;
        }

        @Override // unnamed.RangePairVisitor
        public final void visitPair(RangeNode r1, int p1, RangeNode r2, int p2) {
            // Payloads are the items passed to partitionWith, so each range maps back to its
            // source item; p1 and p2 are forwarded unchanged.
            Item q = (Item) r1.getPayload();
            Item r = (Item) r2.getPayload();
            visitor.visit(q, p1, r, p2);
        }
    }

    public final EnvelopeIndex getIndex() {
        // Exposes the live tree, not a copy.
        return this.index;
    }
}
