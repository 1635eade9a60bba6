/*
 * Turns insets into padding values: each override asks the insets for one side using the density,
 * plus layout direction where needed, then converts it through density.j0.
 */
package unnamed

data class InsetsPaddingValues(val insets: lfb, val density: zr2) : bp7 {

    override fun a(): Float {
        return density.j0(insets.c(density))
    }

    override fun d(): Float {
        return density.j0(insets.a(density))
    }

    override fun c(layoutDirection: xh5): Float {
        return density.j0(insets.b(density, layoutDirection))
    }

    override fun b(layoutDirection: xh5): Float {
        return density.j0(insets.d(density, layoutDirection))
    }
}
