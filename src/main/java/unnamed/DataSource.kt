package unnamed

interface DataSource {
    val data: FlowCollector2
    /**
     * The callback and result are untyped, so both sides must agree on types.
     */
    suspend fun fetch(block: Function2<Any?, Any?, Any?>): Any?
}
