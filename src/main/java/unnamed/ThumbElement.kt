/*
 * Carries an interaction source, checked flag and animation spec to an xga node: e creates one
 * with NaN u and v, and h updates an existing one. Equality, hash and toString cover exactly these
 * three properties.
 */
package unnamed

internal class ThumbElement(
    val interactionSource: pv6,
    val checked: Boolean,
    val animationSpec: xw9,
) : mr6() {
    override fun e(): gr6 {
        val node = xga()
        node.o = interactionSource
        node.p = checked
        node.q = animationSpec
        // NaN means unset; h waits for real values before creating t and s.
        node.u = Float.NaN
        node.v = Float.NaN
        return node
    }

    override fun h(node: gr6) {
        val thumbNode = node as xga
        thumbNode.o = interactionSource

        if (thumbNode.p != checked) {
            // jg4.D runs on the node only when checked flips, before the new value is stored.
            jg4.D(thumbNode)
        }
        thumbNode.p = checked

        thumbNode.q = animationSpec

        // Start an animatable once its initial value has been set
        if (thumbNode.t == null && !thumbNode.v.isNaN()) {
            thumbNode.t = ynb.b(thumbNode.v)
        }
        // Like t, s stays null while u is NaN and is created at most once.
        if (thumbNode.s == null && !thumbNode.u.isNaN()) {
            thumbNode.s = ynb.b(thumbNode.u)
        }
    }

    override fun hashCode(): Int {
        var result = interactionSource.hashCode()
        result = 31 * result + checked.hashCode()
        result = 31 * result + animationSpec.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        return other is ThumbElement &&
            interactionSource == other.interactionSource &&
            checked == other.checked &&
            animationSpec == other.animationSpec
    }

    override fun toString(): String {
        return "ThumbElement(interactionSource=${interactionSource}" +
            ", checked=${checked}" +
            ", animationSpec=${animationSpec})"
    }
}
