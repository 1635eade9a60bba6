/*
 * Modifier element that creates an AutofillHostNode for its view; update changes nothing, and an
 * element equals only itself.
 */
package unnamed

class ActionNodeElement(@JvmField val view: AutofillHostView) : ModifierNodeElement2() {

    override fun create(): AbstractCard {
        return AutofillHostNode(view)
    }

    override fun hashCode(): Int {

        return view.hashCode()
    }

    override fun update(node: AbstractCard) {
        node as AutofillHostNode
    }

    override fun equals(other: Any?): Boolean {

        return other === this
    }
}
