/*
 * Maps a visibility phase to either a size (kind 0) or an offset (any other kind) for an
 * enter/exit node. The velocity value is treated as a packed size in both cases. For sizes,
 * PreEnter and PostExit run it through the enter or exit changeSize lambda when one is set, and
 * Visible keeps it unchanged. For offsets, a value is produced only in PostExit when both
 * alignments are set and differ. It is the difference between aligning the exit size by the target
 * alignment and by the current alignment.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class OffsetLambda(val anchors: EnterExitNode, val velocity: Long, val kind: Int) :
    Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(it: Any?): Any? {
        when (kind) {
            0 -> {
                val phase = it as VisibilityPhase
                // Visible returns the input size untouched; any missing changeSize or size lambda
                // below has the same result.
                var size = velocity
                when (phase) {
                    VisibilityPhase.Visible -> {}

                    VisibilityPhase.PreEnter -> {
                        val change = (anchors.enter as EnterSpec).data.changeSize
                        if (change != null) {
                            val lambda = change.size
                            if (lambda != null) {
                                size = (lambda.invoke(PackedSize(size)) as PackedSize).packedValue
                            }
                        }
                    }

                    VisibilityPhase.PostExit -> {
                        val change = (anchors.exit as ExitSpec).data.changeSize
                        if (change != null) {
                            val lambda = change.size
                            if (lambda != null) {
                                size = (lambda.invoke(PackedSize(size)) as PackedSize).packedValue
                            }
                        }
                    }
                }
                return PackedSize(size)
            }

            else -> {
                val phase = it as VisibilityPhase
                val ofs: Long
                // Unless both alignments exist and differ, every phase yields a zero offset.
                if (
                    anchors.currentAlignment != null &&
                    anchors.targetAlignment() != null &&
                    anchors.currentAlignment != anchors.targetAlignment()
                ) {
                    ofs = when (phase) {
                        VisibilityPhase.Visible, VisibilityPhase.PreEnter -> 0L

                        VisibilityPhase.PostExit -> {
                            val change = (anchors.exit as ExitSpec).data.changeSize
                            if (change != null) {
                                // Without a size lambda the exit size equals the starting size, so
                                // both align calls see the same sizes.
                                val endSize = change.size?.let { lambda -> (lambda.invoke(PackedSize(velocity)) as PackedSize).packedValue } ?: velocity
                                val slideOut = anchors.targetAlignment()!!.align(velocity, endSize, Direction.Ltr)
                                val slideIn = anchors.currentAlignment!!.align(velocity, endSize, Direction.Ltr)
                                // The offset is the target-aligned position minus the
                                // current-aligned position, both computed for left-to-right
                                // layout.
                                PackedOffset.subtract(slideOut, slideIn)
                            } else {
                                0L
                            }
                        }
                    }
                } else {
                    ofs = 0L
                }
                return PackedOffset(ofs)
            }
        }
    }
}
