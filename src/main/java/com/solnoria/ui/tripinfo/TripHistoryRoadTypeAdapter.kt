package com.solnoria.ui.tripinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.solnoria.R
import com.solnoria.data.triphistory.TripHistoryRoadType
import com.solnoria.ui.tripinfo.TripHistoryUtils.getDurationInMinutesSeconds
import com.solnoria.ui.tripinfo.TripHistoryUtils.roundToTwoDecimals

/*
 * @param tripHistoryList: a list of {@link TripHistoryRoadType} to calculate and
 *        set data, in order to display statistics about a certain {@link RoadType}
 */
class TripHistoryRoadTypeAdapter(
        private val tripHistoryList: List<TripHistoryRoadType>
): RecyclerView.Adapter<TripHistoryRoadTypeAdapter.ViewHolder>() {

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val tvRoadType: TextView = view.findViewById(R.id.tvRoadType)
        val tvDistance: TextView = view.findViewById(R.id.tvRoadTypeDistance)
        val tvDuration: TextView = view.findViewById(R.id.tvRoadTypeDuration)
        val tvAverageSpeed: TextView = view.findViewById(R.id.tvRoadTypeAverageSpeed)
        val infoRecyclerView: RecyclerView = view.findViewById(R.id.nestedRecyclerView)
    }

    /*
     * Set the calculated data to the card view for the road type.
     * The data is represented per TripHistoryRoadType and not
     * per TripHistoryRoadTypeInformation.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tripHistoryRoadType = tripHistoryList[position]

        holder.tvRoadType.text = "Road type: ${tripHistoryRoadType.roadType.name}"

        var roadTypeDistance = 0.0
        var roadTypeDuration: Long = 0
        var roadTypeAverageSpeed: Double = 0.0


        // Distance and duration are plain sums over all speed-limit entries of this road type.
        tripHistoryRoadType.roadTypeInformation.forEach {
            roadTypeDistance += it.distance
            roadTypeDuration += it.duration
            roadTypeAverageSpeed += it.averageSpeed * it.duration
        }

        // This is the duration-weighted mean of per-entry averages, i.e. the true average speed.
        // An empty list or zero total duration gives 0.0.
        roadTypeAverageSpeed = if (roadTypeDuration > 0) roadTypeAverageSpeed / roadTypeDuration else 0.0

        holder.tvAverageSpeed.text = "Average speed: ${roundToTwoDecimals(roadTypeAverageSpeed)}"
        // Divided by 1000 for display. For example, 2500.0 becomes 2.5.
        holder.tvDistance.text = "Distance: ${roundToTwoDecimals(roadTypeDistance / 1000.0)}"
        holder.tvDuration.text = "Duration: ${getDurationInMinutesSeconds(
                roadTypeDuration
        )}"

        // Initialize the child RecyclerView within the nested RecyclerView
        holder.infoRecyclerView.layoutManager = LinearLayoutManager(holder.itemView.context)
        // Set the adapter for the child RecyclerView
        holder.infoRecyclerView.adapter =
                TripHistoryRoadTypeInformationAdapter(tripHistoryRoadType.roadTypeInformation)

    }

    /*
    * Return the total amount of road types being driven.
    */
    override fun getItemCount(): Int {
        return tripHistoryList.size
    }

    /*
    * Display the road_type_recycler_view with the specific layout.
    */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
                R.layout.road_type_recycler_view,
                parent, false
        )
        return ViewHolder(view)
    }
}
