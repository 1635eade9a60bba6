/*
 * Shows a list of the devices that trip history has recorded and opens the all-trips screen for
 * the one tapped. When the view is created, the device list is read once from TripHistoryService
 * and handed to DeviceAdapter. Each row is bound to its device, and tapping it passes that device
 * as a JSON string to the navigation destination. The binding lives only between onCreateView and
 * onDestroyView, and every view access goes through it.
 */
package com.solnoria.ui.tripinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.solnoria.R
import com.solnoria.data.triphistory.TripHistoryDevice
import com.solnoria.data.triphistory.TripHistoryService
import com.solnoria.databinding.FragmentAllTripsSelectionBinding
import com.solnoria.databinding.ToolbarNewSingleTripInfoBinding
import com.solnoria.ext.ctx
import com.solnoria.ui.main.ActivityMain
import com.solnoria.utility.setNavigationOnSingleClickListener
import com.solnoria.utility.setOnSingleClickListener

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class FragmentAllTripsSelection : Fragment(R.layout.fragment_all_trips_selection) {

    private var _binding: FragmentAllTripsSelectionBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    inner class DeviceAdapter(
        tripHistoryDevices: List<TripHistoryDevice>
    ) : ArrayAdapter<TripHistoryDevice>(
        this@FragmentAllTripsSelection.ctx,
        R.layout.all_trips_selection_listview,
        tripHistoryDevices
    ) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Reuses a recycled row when the list offers one, so every field and the click
            // listener must be set again below for the current position.
            val view = convertView ?: LayoutInflater.from(this@FragmentAllTripsSelection.ctx)
                .inflate(R.layout.all_trips_selection_listview, parent, false)

            val deviceInfo = getItem(position)

            // Falls back to the raw model number when the device type is unknown.
            deviceInfo?.deviceType?.let {
                // setText returns Unit, so let never yields null here, and the elvis branch runs
                // only when the item or its deviceType is null.
                view.findViewById<TextView>(R.id.device_model_number)
                    .setText(context.getString(it.resourceStringIdentifier))
            }
                ?: view.findViewById<TextView>(R.id.device_model_number)
                    .setText(deviceInfo?.modelNumber)

            // Each bind replaces the listener so that a recycled row opens the device at its
            // current position, not one it showed earlier.
            view.setOnSingleClickListener {
                navigateToAllTrips(deviceInfo, this@FragmentAllTripsSelection, it)
            }

            return view
        }

    }

    private fun setupToolbar(toolbar: ToolbarNewSingleTripInfoBinding) {
        toolbar.tripTvToolbarTitle.text = "All Trips By Device"
        toolbar.root.setNavigationOnSingleClickListener {
            navigateBack(this, it)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAllTripsSelectionBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        // Cleared so the fragment holds no reference to a destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupToolbar(binding.allTripsSelectionToolbar)
        (activity as ActivityMain).updateToolbar(binding.allTripsSelectionToolbar.toolbarNew)

        val listView = binding.allTripsSelectionListview
        val tripHistoryDevices: List<TripHistoryDevice> = TripHistoryService(requireContext()).getAllUsedDevices()
        listView.adapter = DeviceAdapter(tripHistoryDevices)
    }

    companion object {
        private fun navigateToAllTrips(device: TripHistoryDevice?, selection: FragmentAllTripsSelection, view: View) {
            val bundle = Bundle()
            // The destination reads the device back from this key, and a null item is encoded as
            // JSON null.
            bundle.putString("tripHistoryDevice", Json.encodeToString(device))

            selection.findNavController().navigate(
                R.id.nav_all_trips_dest,
                bundle,
                null,
                null
            )
        }

        private fun navigateBack(selection: FragmentAllTripsSelection, view: View) {
            selection.findNavController().popBackStack()
        }
    }
}
