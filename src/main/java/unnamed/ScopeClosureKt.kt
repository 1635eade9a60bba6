package unnamed

/**
 * Depth-first walk that collects every scope reachable from [scopes] through their children,
 * each scope once, in the order it is first visited.
 */
fun collectReachableScopes(scopes: List<ScopeNode>): Set<ScopeNode> {
    val visited = LinkedHashSet<ScopeNode>()
    // Reversed so that removeLast pops the first input scope first, so visit order follows input
    // order.
    val queue = ArrayDeque(scopes.asReversed())

    while (queue.isNotEmpty()) {
        val scope = queue.removeLast()
        // A scope can be queued twice before it is visited, so duplicates are dropped here.
        if (!visited.add(scope)) continue

        // Add all children to the queue
        scope.children().forEach { child ->
            if (child !in visited) {
                queue.add(child)
            }
        }
    }

    return visited
}
