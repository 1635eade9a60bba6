/*
 * Draws the layers of animator's disappearing items beneath this node's content. Detaching resets
 * the animator and unlinks it from this node.
 */
package unnamed

public class DisplayingDisappearingItemsNode(
	public var animator: AnimatorHolder
) : BaseTimeLayout(), ActionConsumer {

	override fun onAttach() {
	}

	override fun onDetach() {
		this.animator.reset()
		// After this, the animator no longer refers back to the detached node.
		this.animator.node = null
	}

	override operator fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is DisplayingDisappearingItemsNode) return false
		// Equality and hashCode depend only on animator, so two nodes over the same animator
		// compare equal.
		return this.animator == other.animator
	}

	override fun hashCode(): Int {
		return this.animator.hashCode()
	}

	override fun toString(): String {
		return "DisplayingDisappearingItemsNode(animator=${this.animator})"
	}

	override fun draw(scope: CompatibilityWidgetDelegate) {
		val items = this.animator.items
		for (item in items) {
			ColorResolversKt.checkItem(item)
			// Items that have no layer are skipped.
			val layer = item.layer ?: continue
			// Each disappearing item's layer is drawn at the item's final offset, under the content.
			scope.translate(item.finalOffset.x - layer.topLeft.x.toFloat(), item.finalOffset.y - layer.topLeft.y.toFloat()) {
				drawLayer(layer)
			}
		}
		scope.drawContent()
	}
}
