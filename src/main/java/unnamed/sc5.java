/*
 * Two-dimensional tree of l82 points that alternates its split axis at each level, starting with x
 * at the root. Inserts either return an existing node within tolerance c, after calling h() on it,
 * or attach a new leaf. Range queries walk the tree iteratively with an explicit stack of (node,
 * axis) entries and prune subtrees using the query envelope. The nested visitor b reuses that walk
 * to find the closest node within tolerance. Height and size are computed by full recursion, so
 * they cost time proportional to the node count.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class sc5
{
    /**
     * Root node; null means the tree is empty.
     */
    private qc5 a = null;
    /**
     * Snap tolerance: points within this distance of a stored point are merged into it rather than
     * inserted.
     */
    private double c;
    private long b;

    public sc5()
    {
        this(0.0);
    }

    public sc5(double tolerance)
    {
        this.c = tolerance;
    }

    /**
     * Recursive height: an empty subtree is 0 and a single leaf is 1.
     */
    private int b(qc5 node) {
        if (node == null) {
            return 0;
        }

        int leftHeight = b(node.d());
        int rightHeight = b(node.e());

        return Math.max(leftHeight, rightHeight) + 1;
    }

    public final int a() {
        return b(a);
    }

    public final qc5 d() {
        return a;
    }

    public final qc5 e(l82 p)
    {
        return f(p, null);
    }

    /**
     * Three routes: an empty tree makes p the root; with a positive tolerance, a range search may
     * return a nearby existing node; otherwise g descends and attaches a leaf.
     */
    public final qc5 f(l82 p, Object data)
    {
        // check if tree is empty
        if (a == null) {
            a = new qc5(p, data);
            return a;
        }

        // The range search is needed because a point within tolerance can lie in the branch
        // opposite the one g descends into. With zero tolerance, the equality check along the
        // descent path is enough.
        if (c > 0.0) {
            qc5 existing = c(p);
            if (existing != null) {
                existing.h();
                return existing;
            }
        }

        return g(p, data);
    }

    /**
     * Searches only the envelope built around p by the visitor, and returns null when no node lies
     * within tolerance.
     */
    private qc5 c(l82 p) {
        b visitor = new b(p, c);
        k(visitor.c(), visitor);
        return visitor.b();
    }

    /**
     * parentNode and leftChild track the last node visited and the side taken, so the leaf is
     * attached where the descent ran out.
     */
    private qc5 g(l82 p, Object data) {
        // find current & parent node
        qc5 currentNode = a;
        qc5 parentNode = a;

        // by default assume parent node is split by x coordinates
        boolean splitByX = true;
        boolean leftChild = true;

        while (currentNode != null) {
            // check if insert coordinate is already present
            if (p.d(currentNode.a()) <= c) {
                currentNode.h();
                return currentNode;
            }

            // go left or right
            double delta = currentNode.o(splitByX);
            // Example: on an x level where currentNode.o(true) returns 5, a point whose a is 3
            // goes left; an a of 5 or more goes right.
            boolean goLeft = splitByX ? p.a < delta : p.b < delta;

            // get the node as the parent
            parentNode = currentNode;
            leftChild = goLeft;

            // get next left or right
            currentNode = goLeft ? currentNode.d() : currentNode.e();
            splitByX = !splitByX;
        }

        // create new node
        b++;
        qc5 node = new qc5(p, data);

        // add node left or right depending on where we traversed to
        if (leftChild) {
            parentNode.m(node);
        }
        else {
            parentNode.n(node);
        }

        return node;
    }

    public final boolean h()
    {
        return a == null;
    }

    /**
     * Exact-match lookup that follows a single path down the tree and returns null when it reaches
     * a leaf without a match.
     */
    public final qc5 i(l82 p)
    {
        qc5 n = a;
        boolean withX = true;
        while (n != null) {
            if (n.a().j(p)) {
                return n;
            }
            else if (n.i(withX, p)) {
                n = n.d();
            }
            else {
                n = n.e();
            }
            withX = !withX;
        }

        return null;
    }

    public final List j(rc3 queryEnv)
    {
        List result = new ArrayList();
        l(queryEnv, result);
        return result;
    }

    public static l82[] o(Collection nodes)
    {
        return p(nodes, false);
    }

    /**
     * With includeRepeated set, each node's point is added node.b() times; o passes false, so each
     * node contributes once.
     */
    public static l82[] p(Collection nodes, boolean includeRepeated)
    {
        s82 coordList = new s82(0);
        for (Iterator i = nodes.iterator(); i.hasNext(); ) {
            qc5 node = (qc5) i.next();
            int count = 1;
            if (includeRepeated) {
                count = node.b();
            }
            for (int j = 0; j < count; j++) {
                coordList.b(node.a(), true);
            }
        }
        return coordList.n();
    }

    /**
     * In-order traversal without recursion, so deep trees cannot overflow the call stack. Each
     * stack entry keeps its axis, so the axis is restored correctly after a pop.
     */
    public final void k(rc3 queryEnv, rc5 visitor)
    {
        ArrayDeque stack = new ArrayDeque();
        qc5 n = a;
        boolean withX = true;
        while (true) {
            if (n != null) {
                stack.push(new c(n, withX));
                // The left subtree is skipped when n.j rules it out for this axis and envelope;
                // the node itself is still pushed and checked.
                if (n.j(withX, queryEnv)) {
                    n = n.d();
                    if (n != null) {
                        withX = !withX;
                    }
                    continue;
                }
                else {
                    n = null;
                }
            }
            // An empty stack means every reachable node has been visited.
            if (stack.isEmpty()) {
                return;
            }
            c entry = (c) stack.pop();
            n = entry.a();
            withX = entry.b();
            // A node is passed to the visitor only when its point lies inside the query envelope;
            // pruning alone does not guarantee that.
            if (queryEnv.h(n.a())) {
                visitor.a(n);
            }
            // The right subtree is entered only when n.k allows it; otherwise n becomes null and
            // the next pop resumes higher up.
            if (n.k(withX, queryEnv)) {
                n = n.e();
                if (n != null) {
                    withX = !withX;
                }
            }
            else {
                n = null;
            }
        }
    }

    public final void l(rc3 queryEnv, List result)
    {
        k(queryEnv, new rc5() {
            @Override
            public final void a(qc5 node) {
                result.add(node);
            }
        });
    }

    private int n(qc5 node)
    {
        if (node == null) return 0;
        int countLeft = n(node.d());
        int countRight = n(node.e());
        return 1 + countLeft + countRight;
    }

    public final int m()
    {
        return n(a);
    }

    /**
     * Stack entry for k that pairs a node with the axis flag in effect at its level.
     */
    public static class c
    {
        private qc5 a;
        private boolean b;

        public c(qc5 node, boolean axis)
        {
            a = node;
            b = axis;
        }

        public final qc5 a()
        {
            return a;
        }

        public final boolean b()
        {
            return b;
        }
    }

    /**
     * Visitor that keeps the node closest to target d within tolerance a; c holds the best
     * distance found so far.
     */
    public static class b implements rc5
    {
        private qc5 b = null;
        private double c = 0.0;
        private l82 d;
        private double a;

        public b(l82 target, double tolerance)
        {
            this.d = target;
            this.a = tolerance;
        }

        @Override
        public final void a(qc5 node)
        {
            double distance = d.d(node.a());
            // Written as a negated comparison so that a NaN distance is also rejected.
            if (!(distance <= a)) {
                return;
            }

            // on equal distance the node with the smaller coordinate wins
            if (b != null && distance >= c) {
                // Example with tolerance 1.0 and a best distance of 0.4: a node at 0.7 is ignored,
                // a node at 0.2 replaces the best, and a node at 0.4 replaces it only if its point
                // compares lower.
                if (distance != c || b == null || node.a().compareTo(b.a()) >= 1) {
                    return;
                }
            }

            b = node;
            c = distance;
        }

        public final qc5 b()
        {
            return b;
        }

        /**
         * Builds the rc3 from the target and passes the tolerance to m for both arguments; c(p) in
         * the outer class hands this to k as the search area.
         */
        public final rc3 c()
        {
            rc3 env = new rc3(d);
            env.m(a, a);
            return env;
        }
    }
}
