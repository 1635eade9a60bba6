/*
 * Builds a NodeImpl from a padding source and an optional link. On update it moves the existing
 * node onto the new link.
 */
package unnamed

internal class NodeElement constructor(
  val source: ContentPadding,
  val link: NodeLink?
) : ModifierNodeElement2<NodeImpl>() {
  public override fun createNode(): NodeImpl {
    return NodeImpl(source, link)
  }

  public override fun updateNode(node: NodeImpl) {
    node.source = source
    val p = node.link
    // Release the current link from this node before it may be replaced.
    if (p.node === node) {
      p.node = null
    }
    val b: NodeLink? = link
    // A null link gives the node a fresh NodeLink. A link equal to the current one leaves the
    // current one in place.
    if (b == null) {
      node.link = NodeLink()
    } else if (b != p) {
      node.link = b
    }
    // Only an attached node registers itself on the link. It clears next and pending, then seeds
    // data from computeDefault.
    if (node.attached) {
      val p: NodeLink = node.link
      p.node = node
      p.next = null
      node.pending = null
      p.callback = node::computeDefault
      node.link.data = node.computeDefault()
    }
  }

  public override fun hashCode(): Int {
    var result: Int = source.hashCode()
    result = 31 * result + (link?.hashCode() ?: 0)
    return result
  }

  public override fun equals(other: Any?): Boolean {
    if (other !is NodeElement) {
      return false
    }
    if (other.source != source) {
      return false
    }
    if (other.link != link) {
      return false
    }
    return true
  }
}
