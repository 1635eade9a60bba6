/*
 * Links scrolling content to a collapsible header by moving the header's heightOffset during
 * nested scroll and fling. Pre-scroll acts only on upward scroll, shrinking the header before the
 * content moves. Post-scroll adds the consumed distance to contentOffset. It then moves the header
 * by the consumed or leftover delta and reports how far it really moved. Post-fling resets
 * contentOffset on downward velocity, then lets HeaderSettling settle the header. All three return
 * 0 or pass through when owner.canScroll returns false.
 */
package unnamed

class NestedScrollAdapter(
    val owner: CollapseBehavior,
) : ContentPadding {
    override fun onPreScroll(
        source: Int,
        available: Long,
    ): Long {
        val header = owner.state
        if (!owner.canScroll.invoke()) return 0L
        // The Y component sits in the low 32 bits of the packed offset as raw float bits.
        val availableY = Float.fromBits(available.toInt())
        // Downward scroll is left to the child first and handled in onPostScroll.
        if (availableY > 0f) return 0L
        val x = header.heightOffset.floatValue
        val y = (x + availableY)
        header.updateHeightOffset(y)
        // Consumption is reported only if updateHeightOffset actually changed the offset. A header
        // already at its limit lets the whole delta pass to the content.
        if (x != header.heightOffset.floatValue) {
            return DelayMillis.copy(
                0x00000000.toInt().toFloat(),
                2,
                available,
            )
        }
        return 0L
    }

    override fun onPostScroll(
        source: Int,
        consumed: Long,
        available: Long,
    ): Long {
        val header = owner.state
        if (!owner.canScroll.invoke()) return 0L
        header.contentOffset.floatValue = (header.contentOffset.floatValue + Float.fromBits(
            consumed.toInt(),
        ))
        val availableY = Float.fromBits(available.toInt())
        // This branch also covers the case where the content itself moved up while nothing is left
        // over.
        if (availableY < 0f || Float.fromBits(consumed.toInt()) < 0f) {
            val x = header.heightOffset.floatValue
            val y = (x + Float.fromBits(consumed.toInt()))
            header.updateHeightOffset(y)
            // The consumed amount is measured after the update. For example, with x = -20 and
            // consumed Y = -10, if the offset becomes -30 this returns -10, placed in the low bits
            // with X = 0.
            val consumedY = (header.heightOffset.floatValue - x)
            val packedX = 0x00000000.toLong() shl 32
            val packedY = consumedY.toRawBits().toLong()
            return 0xFFFFFFFFL and packedY or packedX
        }
        // Leftover downward scroll after the content stopped expands the header by that amount,
        // reported in the same packed form.
        if (availableY > 0f) {
            val x = header.heightOffset.floatValue
            val y = (x + availableY)
            header.updateHeightOffset(y)
            val consumedY = (header.heightOffset.floatValue - x)
            val packedX = 0x00000000.toLong() shl 32
            val packedY = consumedY.toRawBits().toLong()
            return packedX or (0xFFFFFFFFL and packedY)
        }
        return 0L
    }

    override suspend fun onPostFling(
        consumed: Long,
        available: Long,
    ): PackedVelocity {
        val header = owner.state
        if (PackedVelocity.getY(available) > 0.0f) {
            // A downward fling zeroes the running content offset before the header is settled.
            header.contentOffset.floatValue = 0x00000000.toInt().toFloat()
        }
        val consumedY = super.onPostFling(
            consumed,
            available,
        ).value
        val target = HeaderSettling.settle(
            header,
            PackedVelocity.getY(available),
            owner.flingSpec,
            owner.snapSpec,
        )
        // The reported result adds the velocity consumed by the default handling to what the
        // header settling consumed.
        return PackedVelocity(PackedVelocity.add(consumedY, target.value))
    }
}
