/*
 * Shows trips grouped by day as a vertical list of sections, each with a date header and its own
 * nested trip list. It reads an ordered map from day key to trips, as built by
 * TripHistoryUtils.sortTripHistoriesByDate, and looks up keys and values by position. Because each
 * position gets its own view type, onCreateViewHolder runs once per section and records that index
 * before the ViewHolder's init builds the nested TripHistoryRecyclerAdapter. Each nested adapter
 * also receives the last trip of the section above.
 */
package com.solnoria.ui.tripinfo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solnoria.R
import com.solnoria.data.triphistory.TripHistory
import com.solnoria.utility.Preferences

class TripInfoDateSectionAdapter(
    private val context: Context,
    private val sortedByDateTripHistories: Map<String, List<TripHistory>>,
    private val preferences: Preferences
) : RecyclerView.Adapter<TripInfoDateSectionAdapter.ViewHolder>() {
    /**
     * Reassigned by every new ViewHolder, so these fields only hold the most recently created
     * section's list and adapter.
     */
    private lateinit var tripHistoryRecyclerView: RecyclerView
    private lateinit var tripHistoryRecyclerAdapter: TripHistoryRecyclerAdapter
    private lateinit var fragment: Fragment

    /**
     * Written in onCreateViewHolder and read in ViewHolder init, so it must be set before the
     * holder is constructed.
     */
    private var indexCounter: Int = 0

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Returning the position makes every section its own view type, so holders are not shared
     * between sections and each keeps the nested list built for it.
     */
    override fun getItemViewType(position: Int): Int = position

    override fun getItemCount(): Int {
        return sortedByDateTripHistories.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Keys are read by position, relying on the map's insertion order to match the order of
        // values read in ViewHolder init.
        val dateDescription = sortedByDateTripHistories.keys.elementAt(position)
        holder.headerTitle.text = dateDescription
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Finds the fragment hosting the RecyclerView; it is passed to the nested adapter built in
        // ViewHolder init.
        fragment = parent.findFragment()
        // The view type equals the position, so it selects this holder's section.
        indexCounter = viewType

        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.trip_info_sub_header,
                parent,
                false
            )
        )
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val headerTitle: TextView

        init {
            headerTitle = itemView.findViewById(R.id.trip_history_header)
            val verticalLayoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            tripHistoryRecyclerView = itemView.findViewById(R.id.item_recycler_view)
            tripHistoryRecyclerView.layoutManager = verticalLayoutManager

            // The section's trips are chosen once, when the holder is created, and binding only
            // updates the header text.
            val sortedList: List<TripHistory> =
                sortedByDateTripHistories.values.elementAt(indexCounter)

            val previousTripHistory: TripHistory? =
                if (indexCounter > 0)
                    // For the first section there is no previous trip, and an empty previous
                    // section also gives null.
                    sortedByDateTripHistories.values.elementAt(indexCounter - 1).lastOrNull()
                else null

            tripHistoryRecyclerAdapter =
                TripHistoryRecyclerAdapter(sortedList, fragment, previousTripHistory)

            tripHistoryRecyclerAdapter.setHasStableIds(true)
            tripHistoryRecyclerView.adapter = tripHistoryRecyclerAdapter
        }
    }
}
