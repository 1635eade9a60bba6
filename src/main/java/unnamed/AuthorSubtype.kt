/*
 * Enum with the single constant AI; the companion passes the qualified type name, the constants
 * and the name "AI" to ib8.m.
 */
package unnamed

@gd9
enum class AuthorSubtype {
    @fd9("AI") AI;

    companion object {
        private val cachedSerializer: Lazy<nc5> = lazy(
            LazyThreadSafetyMode.PUBLICATION, SerializerFactory(3)
        )

        private fun createSerializer(): nc5 {
            return ib8.m(
                "zendesk.conversationkit.android.model.AuthorSubtype", values(),
                arrayOf("AI"), arrayOf<Array<Annotation>?>(null))
        }

        /**
         * Each call builds a new serializer through createSerializer.
         */
        fun serializer(): nc5 {
            return createSerializer()
        }
    }
}
