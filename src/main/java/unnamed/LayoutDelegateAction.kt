/*
 * Runs one of three layout steps for a LookaheadPassDelegate, chosen by index. Index 0 lays out
 * the children in the lookahead pass, 1 measures the outer coordinator with the owner's pass
 * value, and any other index places the outer coordinator at the owner's offset and z-index. Step
 * 0 uses place orders to find children that stopped being placed, and it brackets its work between
 * setPass(Start) and setPass(End).
 */
package unnamed

import kotlin.jvm.internal.Lambda

class LayoutDelegateAction(
    @JvmField val owner: LookaheadPassDelegate,
    @JvmField val index: Int,
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                val layoutDelegate = owner.layoutDelegate
                layoutDelegate.layoutPendingForAlignment = 0
                val lookaheadNodes = layoutDelegate.layoutNode.childrenVector()
                repeat(lookaheadNodes.size) { index ->
                    val node = lookaheadNodes.content[index] as LayoutNode
                    // Saves the last place order and resets it to Int.MAX_VALUE, so after
                    // placeChildren any child still at Int.MAX_VALUE was not placed in this pass.
                    node.layoutDelegate.lookaheadPassDelegate.previousPlaceOrder = node.layoutDelegate.lookaheadPassDelegate.placeOrder
                    node.layoutDelegate.lookaheadPassDelegate.placeOrder = Int.MAX_VALUE
                    node.layoutDelegate.lookaheadPassDelegate.isPlaced = false
                    // Resets an InLayoutBlock mark to NotUsed before the children are placed
                    // again; other modes are left as they are.
                    val lookaheadMeasurePending = node.layoutDelegate.lookaheadPassDelegate.measuredByParent == MeasureBlockMode.InLayoutBlock
                    if (lookaheadMeasurePending) {
                        node.layoutDelegate.lookaheadPassDelegate.measuredByParent = MeasureBlockMode.NotUsed
                    }
                }
                owner.setPass(LookaheadPass.Start)
                // The children's inner coordinators carry isPlacingForAlignment only for the
                // duration of placeChildren. It is cleared right after, so the flag does not
                // outlive this placement.
                if (owner.requireMeasureScope().isPlacingForAlignment) {
                    layoutDelegate.layoutNode.childrenList().forEach {
                        (it as LayoutNode).nodes.innerCoordinator.isPlacingForAlignment = true
                    }
                }
                owner.requireMeasureScope().measureResult().placeChildren()
                if (owner.requireMeasureScope().isPlacingForAlignment) {
                    layoutDelegate.layoutNode.childrenList().forEach {
                        (it as LayoutNode).nodes.innerCoordinator.isPlacingForAlignment = false
                    }
                }
                val root = layoutDelegate.layoutNode
                // Children whose place order changed invalidate the z-order and the layer
                val lookaheadNode = root.childrenVector()
                repeat(lookaheadNode.size) {
                    val child = lookaheadNode.content[it] as LayoutNode
                    val alignmentLinesOwner = child.layoutDelegate
                    // For example, a child placed second last time has a previous order of 1. If
                    // it is not placed now, its order stays Int.MAX_VALUE and the two differ, so
                    // the parent's z-order and layer are invalidated and the child is marked not
                    // placed.
                    if (alignmentLinesOwner.lookaheadPassDelegate.previousPlaceOrder != alignmentLinesOwner.lookaheadPassDelegate.placeOrder) {
                        root.invalidateZOrder()
                        root.invalidateLayer()
                        if (alignmentLinesOwner.lookaheadPassDelegate.placeOrder == Int.MAX_VALUE) {
                            // The measure-pass subtree is marked unplaced only when the child is
                            // detached from lookahead or was placed in lookahead.
                            if (alignmentLinesOwner.lookaheadDetached || isPlacedInLookahead(child)) {
                                alignmentLinesOwner.measurePassDelegate.setSubtreePlaced(false)
                            }
                            alignmentLinesOwner.lookaheadPassDelegate.markAsNotPlaced()
                        }
                    }
                }
                owner.setPass(LookaheadPass.End)
            }

            1 -> {
                owner.layoutDelegate.outerCoordinator.measure(owner.pass)
            }

            else -> {
                val layoutDelegate = owner.layoutDelegate
                val nodeCoordinator = layoutDelegate.outerCoordinator.wrappedBy
                // Uses the placement scope of the coordinator wrapping this one, or the owner
                // view's scope when there is none.
                val scope = nodeCoordinator?.placementScope ?: (LayoutNodeUtils.requireOwner(
                    layoutDelegate.layoutNode
                ) as OwnerView).placementScope
                val block = owner.block
                // Both branches begin placement and place at the owner's offset plus
                // offsetCorrection; they differ only in whether owner.block is passed as the layer
                // block.
                if (block == null) {
                    val node = layoutDelegate.outerCoordinator
                    val position = owner.offset
                    val zIndex = owner.zIndex
                    PlacementScope.beginPlacement(scope, node)
                    node.placeAt(PackedOffset.add(position, node.offsetCorrection), zIndex, null)
                } else {
                    val node = layoutDelegate.outerCoordinator
                    val position = owner.offset
                    val zIndex = owner.zIndex
                    PlacementScope.beginPlacement(scope, node)
                    node.placeAt(PackedOffset.add(position, node.offsetCorrection), zIndex, block)
                }
            }
        }
    }
}
