/*
 * Lists reportable POIs in a RecyclerView, showing each row's icon and title from the POI's
 * reporting config. The adapter gives each view holder a position callback. On a tap, that
 * callback turns the row's current position back into a POI and passes it to the caller's
 * listener.
 */
package com.solnoria.report

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solnoria.communication.ReportablePoi
import com.solnoria.databinding.PoiChooserItemBinding
import com.solnoria.utility.setOnSingleClickListener
import androidx.core.content.ContextCompat

class PoiChooserAdapter(
    private val supportedPois: List<ReportablePoi>,
    private val clickListener: (ReportablePoi) -> Unit
) : RecyclerView.Adapter<PoiChooserAdapter.PoiChooserViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PoiChooserViewHolder {
        val binding = PoiChooserItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        // The position is resolved at tap time, so moved rows still report the right POI.
        // NO_POSITION and out-of-range indexes are ignored.
        return PoiChooserViewHolder(binding) { position ->
            if (position != RecyclerView.NO_POSITION) {
                supportedPois.getOrNull(position)?.let { clickListener(it) }
            }
        }
    }

    override fun onBindViewHolder(holder: PoiChooserViewHolder, position: Int) {
        if (position == RecyclerView.NO_POSITION) return
        val poi = supportedPois.getOrNull(position) ?: return
        // POIs without a reporting config leave the row unchanged.
        val config = PoiReportingViewModel.invoke(poi) ?: return
        holder.update(config)
    }

    override fun getItemCount() = supportedPois.size

    class PoiChooserViewHolder(
        private val binding: PoiChooserItemBinding,
        private val clickListener: (Int) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        internal fun update(viewModel: PoiReportingViewModel) {
            val context = itemView.context
            binding.ivPoiChooserItemIcon.setImageDrawable(
                ContextCompat.getDrawable(context, viewModel.iconResource)
            )
            binding.tvPoiChooserItemTitle.text = context.getString(viewModel.stringResource)
            // Setting the listener on every bind replaces any listener from the row's previous
            // binding.
            binding.root.setOnSingleClickListener {
                clickListener(bindingAdapterPosition)
            }
        }
    }
}
