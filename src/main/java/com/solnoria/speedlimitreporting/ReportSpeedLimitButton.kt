/*
 * Wraps one inflated report button bound to a single report type. At construction it shows only
 * the sign container that matches that type and keeps that container's label for later text
 * updates. It also preloads the selected and unselected drawables and passes the type to the
 * callback on click. update then redraws the label and the highlight from the current selection.
 */
package com.solnoria.speedlimitreporting

import android.view.View.VISIBLE

import androidx.appcompat.content.res.AppCompatResources

import com.solnoria.R
import com.solnoria.databinding.ReportSpeedLimitButtonBinding
import com.solnoria.speedlimitreporting.PendingSpeedLimitReport.PendingSpeedLimitReportType
import com.solnoria.speedlimitreporting.PendingSpeedLimitReport.PendingSpeedLimitReportType.RECOMMENDED_SPEED
import com.solnoria.speedlimitreporting.PendingSpeedLimitReport.PendingSpeedLimitReportType.RECOMMENDED_SPEED_ZONE
import com.solnoria.speedlimitreporting.PendingSpeedLimitReport.PendingSpeedLimitReportType.RESTRICTED_SPEED
import com.solnoria.speedlimitreporting.PendingSpeedLimitReport.PendingSpeedLimitReportType.RESTRICTED_SPEED_ZONE
import com.solnoria.utility.setOnSingleClickListener

class ReportSpeedLimitButton(
    binding: ReportSpeedLimitButtonBinding,
    private val type: PendingSpeedLimitReportType,
    onClickListener: (PendingSpeedLimitReportType) -> Unit
) {

    private val statusIcon = binding.vReportSpeedLimitButtonStatusIcon
    private val root = binding.root
    private val context = root.context

    // Images
    private val statusSelected = AppCompatResources.getDrawable(context, R.drawable.green_circle_check_mark)
    private val statusUnselected = AppCompatResources.getDrawable(context, R.drawable.oval_1dp_stroke_grey)
    private val backgroundSelected = AppCompatResources.getDrawable(context, R.drawable.rectangle_background_bordered_green)
    private val backgroundUnselected = AppCompatResources.getDrawable(context, R.drawable.rectangle_background_bordered_grey)
    /**
     * Each branch makes its own sign container visible as a side effect of initialising this
     * field, so exactly one of the four is switched on. The others keep whatever visibility the
     * layout gives them.
     */
    private val speedLabel = when (type) {
        RESTRICTED_SPEED -> {
            binding.clReportSpeedLimitButtonRestricted.visibility = VISIBLE
            binding.tvReportSpeedLimitButtonLabelRestricted
        }
        RECOMMENDED_SPEED -> {
            binding.clReportSpeedLimitButtonRecommended.visibility = VISIBLE
            binding.tvReportSpeedLimitButtonLabelRecommended
        }
        RESTRICTED_SPEED_ZONE -> {
            binding.inclReportSpeedLimitButtonRestrictedZone.root.visibility = VISIBLE
            binding.inclReportSpeedLimitButtonRestrictedZone.tvSpeedSignRestrictedZoneSignLabel
        }
        RECOMMENDED_SPEED_ZONE -> {
            binding.inclReportSpeedLimitButtonRecommendedZone.root.visibility = VISIBLE
            binding.inclReportSpeedLimitButtonRecommendedZone.tvSpeedSignRecommendedZoneSignLabel
        }
    }

    init {
        root.setOnSingleClickListener { onClickListener(type) }
    }

    /**
     * The label shows selection.speed on every button, selected or not; only the highlight depends
     * on the type. With a selection of RECOMMENDED_SPEED, that button gets the green check and
     * green border, while a RESTRICTED_SPEED button gets the grey circle and grey border.
     */
    fun update(selection: ReportSpeedLimitViewModel.Selection) {
        speedLabel.text = selection.speed.toString()

        if (type == selection.type) {
            statusIcon.background = statusSelected
            root.background = backgroundSelected
        } else {
            statusIcon.background = statusUnselected
            root.background = backgroundUnselected
        }
    }
}
