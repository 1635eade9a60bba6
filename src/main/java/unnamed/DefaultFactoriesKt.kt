/*
 * Builds a ViewModelFactory with one initializer for DefaultFactory; create ignores its extras and
 * returns a new DefaultFactory.
 */
package unnamed

val factories: ViewModelFactory = run {
    val builder = InitializerFactoryBuilder(3)
    val initializer = IndexedInitializerLambda(8)
    builder.addInitializer(DefaultFactory::class, initializer)
    builder.build()
}


fun create(ed: CreationExtras): DefaultFactory = createInternal(ed)

private fun createInternal(ed: CreationExtras) = DefaultFactory()
