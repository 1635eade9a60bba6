/*
 * Shows a list of trips as cards, one card per trip. Each card shows the trip's addresses, times,
 * duration and the time parked before the next trip. Binding a card also attaches its click
 * handlers. One opens the trip's detail screen with the trip serialized to JSON. One switches the
 * trip between business and private. One reorders or extends the trip's end places. Handlers
 * change the shared TripHistory objects in place and then ask the adapter to rebind that item, so
 * the card reflects the new state.
 */
package com.solnoria.ui.tripinfo

import android.app.AlertDialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView

import com.solnoria.R
import com.solnoria.data.triphistory.TripHistory
import com.solnoria.data.triphistory.TripType
import com.solnoria.utility.setOnSingleClickListener

import kotlinx.serialization.json.Json

/*
 * @param fragment: sent in in order to initialize NavController
 * @param tripHistories: List of the {@link TripHistory} that shall be represented
 * @param lastTripHistoryFromListBefore: trip used for the parking duration of the first item, may be null
 */
class TripHistoryRecyclerAdapter(private val tripHistories: List<TripHistory>,
                                 private val fragment: Fragment,
                                 private val lastTripHistoryFromListBefore: TripHistory?) : RecyclerView.Adapter<TripHistoryRecyclerAdapter.ViewHolder>() {

    /**
     * Set in onCreateViewHolder, which always runs before a holder is bound, so it is ready before
     * any card click can read it.
     */
    lateinit var navCtrl: NavController

    /**
     * Looks up all card views once per holder so that binding only assigns values and listeners.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val startLocation: TextView = itemView.findViewById(R.id.start_location)
        val endLocation: TextView = itemView.findViewById(R.id.end_location)
        val departureTime: TextView = itemView.findViewById(R.id.departure_time)
        val arrivalTime: TextView = itemView.findViewById(R.id.arrival_time)
        val duration: TextView = itemView.findViewById(R.id.duration)
        val parkingDurationAndPlace: TextView = itemView.findViewById(R.id.parking_duration_and_place_tv)
        private val spacerLl: LinearLayout = itemView.findViewById(R.id.spacer_ll)
        private val cardViewLl: LinearLayout = itemView.findViewById(R.id.card_view_ll)
        val typeBusiness: TextView = itemView.findViewById(R.id.type_business)
        val typePrivate: TextView = itemView.findViewById(R.id.type_private)
        /**
         * Captures the layout's own text colors at creation, so a later bind can restore the
         * unselected trip type after the other type was painted black.
         */
        val typeBusinessDefaultColors: ColorStateList = typeBusiness.textColors
        val typePrivateDefaultColors: ColorStateList = typePrivate.textColors
        val parkingComment: TextView = itemView.findViewById(R.id.comment_field)
        private val notSameStartEndLocation: TextView = itemView.findViewById(R.id.not_same_start_and_end_place)
    }

    /*
     * Bind the trip data to the card view.
     *  - A single click on the card navigates to the single trip info destination
     *    with the serialized trip.
     *  - A click on the unselected trip type switches the trip to that type.
     *  - A click on the comment field lets the user select or enter the end place.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Every click handler below captures this index and uses it to find and change the trip in
        // tripHistories.
        val adapterPosition = holder.adapterPosition
        holder.startLocation.text = tripHistories[adapterPosition].startAddress
        holder.endLocation.text = tripHistories[adapterPosition].endAddress

        holder.departureTime.text = TripHistoryUtils.getHourAndMinute(tripHistories[adapterPosition].startTime)
        holder.arrivalTime.text = TripHistoryUtils.getHourAndMinute(tripHistories[adapterPosition].endTime)
        holder.duration.text = TripHistoryUtils.getDurationInHourMinutesSeconds(tripHistories[adapterPosition].startTime,
                tripHistories[adapterPosition].endTime)
        // The parking time runs from this trip's end to the start of the item before it, so the
        // list is expected newest first. For example, if item 1 ends at 10:00 and item 0 starts at
        // 10:30, item 1 shows 30 minutes at its end address.
        if (adapterPosition > 0) {
            holder.parkingDurationAndPlace.text = TripHistoryUtils.getDurationInHourMinutesSeconds(tripHistories[adapterPosition].endTime,
                    tripHistories[adapterPosition - 1].startTime) + " at  ${holder.endLocation.text}"
        } else {
            // The first item has no earlier neighbour in this list, so the trip passed in from the
            // preceding list takes that role; without it the parking line is hidden.
            if (lastTripHistoryFromListBefore != null) {
                holder.parkingDurationAndPlace.text = TripHistoryUtils.getDurationInHourMinutesSeconds(tripHistories[adapterPosition].endTime,
                        lastTripHistoryFromListBefore.startTime) + " at  ${holder.endLocation.text}"
            } else {
                holder.parkingDurationAndPlace.isVisible = false
            }
        }

        // Passes the whole trip to the detail destination as a JSON string under the key
        // "tripHistory".
        holder.itemView.setOnSingleClickListener {
            val packedTripHistory = Bundle()
            packedTripHistory.putString("tripHistory",
                    Json.encodeToString(TripHistory.serializer(), tripHistories[adapterPosition]))
            navCtrl.navigate(R.id.nav_single_trip_info_dest, packedTripHistory, null, null)
        }

        // Paints the current type black and makes it inert. Only the other type gets a listener,
        // which changes the trip's type and rebinds the item so the colors and listeners swap.
        if (tripHistories[adapterPosition].tripType == TripType.BUSINESS) {
            holder.typeBusiness.setTextColor(Color.BLACK)
            holder.typePrivate.setTextColor(holder.typePrivateDefaultColors)
            holder.typeBusiness.setOnClickListener(null)
            holder.typeBusiness.isClickable = false
            holder.typePrivate.setOnSingleClickListener {
                tripHistories[adapterPosition].tripType = TripType.PRIVATE
                holder.bindingAdapter?.notifyItemChanged(adapterPosition)
            }
        } else {
            holder.typePrivate.setTextColor(Color.BLACK)
            holder.typeBusiness.setTextColor(holder.typeBusinessDefaultColors)
            holder.typePrivate.setOnClickListener(null)
            holder.typePrivate.isClickable = false
            holder.typeBusiness.setOnSingleClickListener {
                tripHistories[adapterPosition].tripType = TripType.BUSINESS
                holder.bindingAdapter?.notifyItemChanged(adapterPosition)
            }
        }

        // The first end place counts as the chosen one, because the picker below always moves the
        // selection to index 0.
        if (tripHistories[adapterPosition].endPlaces.isNotEmpty()) {
            holder.parkingComment.setText(tripHistories[adapterPosition].endPlaces.first(), TextView.BufferType.EDITABLE)
        }

        // Appends a temporary last entry before showing the picker. It reads "Click to add place"
        // when there are no places and "None of the above" otherwise. Every exit path removes it
        // again: cancel, choosing a listed place, or confirming a typed name.
        holder.parkingComment.setOnSingleClickListener {
            val endPlaces = tripHistories[adapterPosition].endPlaces
            endPlaces.add(if (endPlaces.isEmpty()) {
                "Click to add place"
            } else {
                "None of the above"
            }
            )
            // Example: places [A, B] become [A, B, "None of the above"]. Picking index 1 removes
            // the extra entry and then moves B to the front, giving [B, A], and B then appears in
            // the comment field.
            val alertDialog = AlertDialog.Builder(holder.itemView.context)
                    .setTitle("Select place")
                    .setOnCancelListener { endPlaces.removeAt(endPlaces.lastIndex) }
                    .setItems(endPlaces.toTypedArray()) { di, which ->
                        if (endPlaces.size - 1 == which) {
                            // Choosing the appended last entry opens a second dialog for a
                            // free-text place name.
                            val alertD = AlertDialog.Builder(holder.itemView.context, R.style.AppTheme)
                            alertD.setTitle("Enter place name")
                            val input = EditText(holder.itemView.context)
                            alertD.setView(input)
                            alertD.setOnCancelListener { endPlaces.removeAt(endPlaces.lastIndex) }
                            // On Ok the appended entry is dropped and the typed name is put first,
                            // so it becomes the displayed place.
                            alertD.setPositiveButton("Ok"
                            ) { _, _ ->
                                tripHistories[adapterPosition].endPlaces.removeAt(tripHistories[adapterPosition].endPlaces.size - 1)
                                tripHistories[adapterPosition].endPlaces.add(0, input.text.toString())
                                holder.bindingAdapter?.notifyItemChanged(adapterPosition)
                            }
                            alertD.show()
                        } else {
                            // The appended entry must be removed before indexing by which, and
                            // which is always below its index, so the index still points at the
                            // chosen place.
                            endPlaces.removeAt(endPlaces.lastIndex)
                            val appendToFirstPlace = tripHistories[adapterPosition].endPlaces[which]
                            tripHistories[adapterPosition].endPlaces.removeAt(which)
                            tripHistories[adapterPosition].endPlaces.add(0, appendToFirstPlace)
                            holder.bindingAdapter?.notifyItemChanged(adapterPosition)
                        }
                    }
                    .create()
            alertDialog.show()
        }
    }

    /*
     * Get the number of trip histories.
     */
    override fun getItemCount(): Int {
        return tripHistories.size
    }

    /*
     * The item id is the position of the item.
     */
    override fun getItemId(position: Int): Long {
        // Ids are positions, so an item's id follows its place in the list and not the trip
        // itself.
        return position.toLong()
    }

    /*
     * Set the view type of the ViewHolder. The viewType is set to the position of the ViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        // Every position has its own view type, and RecyclerView reuses a holder only for items of
        // the same type. So a holder only ever shows the position it was created for.
        return position
    }

    /*
     * Display the card_view in the RecyclerView and assign the NavController.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Looks up the controller again for each new holder; the fragment is the same every time.
        navCtrl = NavHostFragment.findNavController(fragment)
        val context = parent.context
        val view = LayoutInflater.from(context).inflate(R.layout.trip_info_card_view,
                parent, false)
        return ViewHolder(view)
    }
}
