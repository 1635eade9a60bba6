/*
 * Handles swipe-to-unpair for the device list: a left swipe on a device row asks the view model to
 * unpair that peripheral and tells the adapter the row is gone. Swiping is allowed only for rows
 * inside the device section, and position 0 is never swiped. Dragging is switched off. While a row
 * moves, a red background is drawn in the space it uncovers and a white delete icon is revealed by
 * clipping, in step with how far that background has covered the icon.
 */
package com.solnoria.ui.devices

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.solnoria.R
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

class SwipeToDeleteCallback(
    context: Context,
    private val adapter: SectionedRecyclerViewAdapter,
    private val devicesViewModel: DevicesViewModel,
    private val deviceSection: DevicesSection
) : ItemTouchHelper.SimpleCallback(
    ItemTouchHelper.ACTION_STATE_IDLE,
    ItemTouchHelper.LEFT,
) {

    /**
     * The `!!` makes construction throw if the delete drawable cannot be loaded.
     */
    private val icon: Drawable = ContextCompat.getDrawable(context, R.drawable.ic_delete)!!
    private val clippedIcon: ClipDrawable
    private val background: ColorDrawable

    override fun getSwipeDirs(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // only allow swiping within the device section
        return if (viewHolder.adapterPosition <= deviceSection.getSize()) {
            super.getSwipeDirs(recyclerView, viewHolder)
        } else {
            ItemTouchHelper.ACTION_STATE_IDLE
        }
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // Returning false means no row is ever moved, which matches the drag flags of 0 given to
        // the constructor.
        return false
    }

    override fun onSwiped(
        viewHolder: RecyclerView.ViewHolder,
        direction: Int
    ) {
        val adapterPosition = viewHolder.adapterPosition
        if (isValidAdapterPositionForSwiping(adapterPosition)) {

            // Subtracts one to turn the adapter position into an index in the section, matching
            // the rule that position 0 is never swiped. If no peripheral is found, nothing is
            // unpaired and no removal is announced.
            val peripheral = deviceSection.getPeripheral(adapterPosition - 1) ?: return

            devicesViewModel.unpairPeripheral(peripheral)

            // The row is removed from the adapter right away, without waiting for the unpair to
            // finish.
            adapter.notifyItemRemoved(adapterPosition)
        }
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {

        if (isValidAdapterPositionForSwiping(viewHolder.adapterPosition)) {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)

            val itemView = viewHolder.itemView
            // This vertical margin is also used as the horizontal inset, so the icon sits as far
            // from the row edge as from its top. A 96 px row with a 48 px icon gives a 24 px
            // margin.
            val iconMargin = (itemView.height - clippedIcon.intrinsicHeight) / 2
            val iconTop = itemView.top + (itemView.height - clippedIcon.intrinsicHeight) / 2
            val iconBottom = iconTop + clippedIcon.intrinsicHeight

            if (dX > 0) { // Swiping to the right
                val iconLeft = itemView.left + iconMargin + clippedIcon.intrinsicWidth
                val iconRight = itemView.left + iconMargin
                clippedIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom)

                background.setBounds(
                    itemView.left,
                    itemView.top,
                    itemView.left + dX.toInt(),
                    itemView.bottom
                )
                background.draw(c)

                val level: Double = if (background.bounds.left > iconRight) {
                    // Background has passed the icon: show it fully
                    1.0
                } else if (background.bounds.left > iconLeft) {
                    // Background is crossing the icon: reveal it partially
                    (background.bounds.left - iconLeft).toDouble() / (iconRight - iconLeft)
                } else {
                    // Background has not reached the icon: hide it
                    0.0
                }

                clippedIcon.level = (level * 10000).toInt()
                clippedIcon.draw(c)
            } else if (dX < 0) { // Swiping to the left
                val iconLeft = itemView.right - iconMargin - +clippedIcon.intrinsicWidth
                val iconRight = itemView.right - iconMargin
                clippedIcon.setBounds(iconLeft, iconTop, iconRight, iconBottom)

                background.setBounds(
                    itemView.right + dX.toInt(),
                    itemView.top,
                    itemView.right,
                    itemView.bottom
                )
                background.draw(c)

                // For a left swipe, the fraction is how much of the icon's width the background's
                // left edge has passed. With iconLeft 952, iconRight 1000 and the background
                // starting at 976, this gives (1000 - 976) / 48 = 0.5.
                val level: Double = if (background.bounds.left < iconLeft) {
                    // Background has passed the icon: show it fully
                    1.0
                } else if (background.bounds.left < iconRight) {
                    // Background is crossing the icon: reveal it partially
                    (iconRight - background.bounds.left).toDouble() / (iconRight - iconLeft)
                } else {
                    // Background has not reached the icon: hide it
                    0.0
                }
                // ClipDrawable levels run from 0 to 10000, so 0.5 becomes 5000. With END gravity
                // and horizontal clipping, that shows the right half of the icon, which is the
                // half the background has already covered.
                clippedIcon.level = (level * 10000).toInt()
                clippedIcon.draw(c)
            } else {
                // No swipe offset: collapse the background
                background.setBounds(0, 0, 0, 0)
            }
        }
    }

    /**
     * Kotlin runs this block after the `icon` initializer above it, so `icon` is ready here. It is
     * tinted before being wrapped, so the clipped copy draws in white.
     */
    init {
        icon.setTint(ContextCompat.getColor(context, R.color.colorWhite))
        clippedIcon = ClipDrawable(icon, Gravity.TOP or Gravity.END, ClipDrawable.HORIZONTAL)
        background = ColorDrawable(ContextCompat.getColor(context, R.color.colorRed_2))
    }

    /**
     * NO_POSITION is the value a holder reports while its row is being removed or has not been
     * laid out. Position 0 is excluded both for swiping and for drawing.
     */
    private fun isValidAdapterPositionForSwiping(adapterPosition: Int) =
        adapterPosition != RecyclerView.NO_POSITION && adapterPosition != 0

}
