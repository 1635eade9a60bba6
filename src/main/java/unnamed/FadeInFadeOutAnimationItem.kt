/*
 * Holds a transition whose equality and hash alone define the item; toString always reports key as
 * null.
 */
package unnamed

class FadeInFadeOutAnimationItem(
    val transition: zl1
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is FadeInFadeOutAnimationItem && transition == other.transition
    }

    override fun hashCode(): Int {
        return transition.hashCode()
    }

    override fun toString(): String {
        return "FadeInFadeOutAnimationItem(key=null, transition=$transition)"
    }
}
