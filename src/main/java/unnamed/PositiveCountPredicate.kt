package unnamed

// Suspend predicate that holds for counts above zero.
val positiveCountPredicate: suspend (Int) -> Boolean = { count -> count > 0 }
