package com.solnoria.ui.tripinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.solnoria.R
import com.solnoria.data.triphistory.TripHistoryRoadTypeInformation
import com.solnoria.ui.tripinfo.TripHistoryUtils.getDurationInMinutesSeconds
import com.solnoria.ui.tripinfo.TripHistoryUtils.roundToTwoDecimals

class TripHistoryRoadTypeInformationAdapter(
        private val tripHistoryRoadTypeInformation: List<TripHistoryRoadTypeInformation>
): RecyclerView.Adapter<TripHistoryRoadTypeInformationAdapter.ViewHolder>() {

    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val speedLimit: TextView = view.findViewById(R.id.speed_limit_tv)
        val averageSpeed: TextView = view.findViewById(R.id.average_speed_on_road_type_tv)
        val maximumSpeed: TextView = view.findViewById(R.id.maximum_speed_on_road_type_tv)
        val distance: TextView = view.findViewById(R.id.distance_on_road_type_tv)
        val speedingFrequency: TextView = view.findViewById(R.id.speeding_frequency_on_road_type)
        val duration: TextView = view.findViewById(R.id.duration_on_road_type)
    }

    /*
        * Set the calculated data to the card view for speed limit.
        * The data is represented per TripHistoryRoadTypeInformation and not
        * per TripHistoryRoadType.
        */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tripHistoryRoadInfo = tripHistoryRoadTypeInformation[position]

        holder.speedLimit.text = "Speed limit: ${tripHistoryRoadInfo.speedLimit}"

        // Totals for one speed limit, built from its speedingInfo entries.
        var totalAverageSpeed = 0.0
        var totalDistance = 0.0
        // Starts at 0.0, so if every entry is null or no speed is positive, the shown maximum is
        // 0.0.
        var maximumSpeed = 0.0
        var totalDuration: Long = 0

        // A null entry adds 0 to each sum.
        tripHistoryRoadInfo.speedingInfo.forEach { speedingInfo ->
            totalDuration += speedingInfo?.duration ?: 0
            totalDistance += speedingInfo?.distance ?: 0.0
            if (speedingInfo != null) {
              if (speedingInfo.maximumSpeed > maximumSpeed) {
                  maximumSpeed = speedingInfo.maximumSpeed
              }
            }
            totalAverageSpeed += (speedingInfo?.averageSpeed ?: 0.0) * (speedingInfo?.duration ?: 0)
        }
        // Duration-weighted mean of the entries' averages, i.e. the true average speed. An empty
        // list or zero total duration gives 0.0.
        val averageSpeed = if (totalDuration > 0) totalAverageSpeed / totalDuration else 0.0

        // Divided by 1000 for display. For example, 1200.0 becomes 1.2.
        holder.distance.text = "Total distance: ${roundToTwoDecimals(totalDistance/1000.0)}"
        holder.averageSpeed.text = "Average speed: ${roundToTwoDecimals(averageSpeed)}"
        holder.maximumSpeed.text = "Maximum speed: ${roundToTwoDecimals(maximumSpeed)}"
        // This counts entries, including null ones.
        holder.speedingFrequency.text = "Speeding frequency: ${tripHistoryRoadTypeInformation[position].speedingInfo.size}"
        holder.duration.text = "Total duration: ${getDurationInMinutesSeconds(totalDuration)}"
    }

    /*
     * Return the size of all speed limits within the specific road type.
     */
    override fun getItemCount(): Int {
        return tripHistoryRoadTypeInformation.size
    }

    /*
    * Display all the speed limit within the card_view specific road type.
    */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
                R.layout.road_type_information_recycler_view,
                parent, false
        )
        return ViewHolder(view)
    }
}
