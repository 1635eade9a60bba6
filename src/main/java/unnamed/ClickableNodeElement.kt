/*
 * Modifier element holding an action, animator, orientation and enabled flag for a
 * ScrollAnimationOwner node. Equality compares action and orientation by identity and the animator
 * by equals, and hashCode mixes the same four fields.
 */
package unnamed

internal class ClickableNodeElement(
    @JvmField val action: () -> Unit,
    @JvmField val animator: ScrollAnimator2,
    @JvmField val orientation: Orientation3,
    @JvmField val enabled: Boolean
) : ModifierNodeElement2() {

    override fun create(): AbstractCard {
        return ScrollAnimationOwner(action, animator, orientation, enabled)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is ClickableNodeElement == false) return false
        return (action === (other as ClickableNodeElement).action && animator == other.animator && orientation === other.orientation && enabled == other.enabled)
    }

    /**
     * Action and animator are copied on every update. Orientation and enabled invalidate the node
     * only when they actually change, and a change of enabled resets the node's state before
     * invalidating.
     */
    override fun update(node: AbstractCard) {
        val cl = node as ScrollAnimationOwner
        cl.action = action
        cl.animator = animator
        if (cl.orientation !== orientation) {
            cl.orientation = orientation
            NodeInvalidator.invalidate(cl)
        }
        if (cl.enabled != enabled) {
            cl.enabled = enabled
            cl.resetState()
            NodeInvalidator.invalidate(cl)
        }
    }

    override fun hashCode(): Int {
        val i = action.hashCode() * 31
        val i1 = (animator.hashCode() + i) * 31
        val c = HashCodes.mix((orientation.hashCode() + i1) * 31, 31, enabled)
        return false.hashCode() + c
    }
}
