package unnamed

/**
 * Applies the declaration of each non-null [Configuration2] to this builder, in order.
 */

    fun Builder2.applyAll(vararg configurations: Configuration2?): Builder2 = apply block@{
        for(i in configurations.indices) {
            // A null configuration is skipped, and so is one whose declaration is null.
            configurations.get(i)?.declaration?.invoke(this@block)
        }
    }

/**
 * Invokes each non-null block on this builder, in order.
 */

    fun Builder2.applyBlocks(vararg configurations: (Builder2.() -> Unit)?): Builder2 = apply block@{
        for(i in configurations.indices) {
            // Each non-null block runs with this builder as receiver.
            configurations.get(i)?.invoke(this@block)
        }
    }

@RuntimeMarker
fun create(declaration: Builder2.() -> Unit): Configuration2 = Configuration2(declaration)
