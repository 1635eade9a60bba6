/*
 * A tree visitor run at the start of a drag session. It clears the self reference on each drag
 * target and logs an error if one was still set. Nodes that are not drag targets have their whole
 * subtree skipped.
 */
package unnamed

import kotlin.jvm.internal.Ref

class ClearDragTargetVisitor(
    session: DragSession,
    root: DragNode,
    val changed: Ref.BooleanRef
) : (DragNode) -> TraversalResult {
    override fun invoke(dragNode: DragNode): TraversalResult {
        if (!dragNode.isDragTarget)
            return TraversalResult.SkipSubtreeAndContinueTraversal

        if (dragNode.dragSelf != null)
            ErrorLogger.logError("DragAndDropTarget self reference must be null at the start of " +
                   "a drag and drop session"
            )
        dragNode.dragSelf = null
        changed.element = changed.element
        return TraversalResult.ContinueTraversal
    }
}
