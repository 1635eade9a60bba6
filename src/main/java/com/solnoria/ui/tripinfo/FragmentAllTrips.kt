/*
 * Shows one device's trip history a calendar month at a time, with all-time totals, a
 * month-by-month list and an export of business or private trips as a shared CSV file.
 * onViewCreated decodes the device from the arguments and loads every trip for it once into
 * allTripHistoriesForDevice. Each month change filters that list, pushes the month, count,
 * distance and duration into AllTripsViewModel and rebuilds the list adapter. The view model's
 * ViewState comes back through updateViewState into the labels. Export runs as a chain: a
 * trip-type dialog, then a date-range picker, then a share chooser.
 */
package com.solnoria.ui.tripinfo

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.datepicker.MaterialDatePicker
import com.solnoria.R
import com.solnoria.data.triphistory.TripHistory
import com.solnoria.data.triphistory.TripHistoryDevice
import com.solnoria.data.triphistory.TripHistoryService
import com.solnoria.data.triphistory.TripType
import com.solnoria.databinding.FragmentAllTripsBinding
import com.solnoria.databinding.ToolbarNewAllTripInfoBinding
import com.solnoria.ui.AppViewModelFactory
import com.solnoria.ui.main.ActivityMain
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker
import com.solnoria.utility.Preferences
import com.solnoria.utility.setNavigationOnSingleClickListener
import com.solnoria.utility.setOnSingleClickListener

import java.time.Instant
import java.time.Month
import java.time.ZoneId
import java.util.Objects

import kotlinx.serialization.json.Json

import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject

import androidx.core.util.Pair
import java.util.Calendar
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider

/**
 * Screen-view tracking is delegated to the shared Tracker object through Kotlin interface
 * delegation.
 */
class FragmentAllTrips : Fragment(R.layout.fragment_all_trips),
    ScreenViewTracker by Tracker {

    private val preferences by inject<Preferences>()
    /**
     * Resolved lazily on first use, so it needs a NavController; the view model below lives as
     * long as this destination's back stack entry, not just this view.
     */
    private val backStackEntry by lazy { findNavController().getBackStackEntry(R.id.nav_all_trips_dest) }
    /**
     * The factory is fetched from Koin; all fragments scoped to the same back stack entry share
     * this instance.
     */
    private val viewModel: AllTripsViewModel by viewModels(
        ownerProducer = { backStackEntry },
        factoryProducer = { provideViewModelFactory(this) }
    )
    private lateinit var tripHistoryService: TripHistoryService
    private lateinit var tripHistoryDevice: TripHistoryDevice
    /**
     * Rebuilt on every month change from the filtered trips and handed to the list adapter.
     */
    private lateinit var tripHistoriesByDate: Map<String, List<TripHistory>>
    /**
     * Loaded once per view; month filtering and CSV export both read this list without querying
     * the service again.
     */
    private lateinit var allTripHistoriesForDevice: List<TripHistory>
    /**
     * Holds only a month with no year; the year is worked out in
     * updateViewModelWithTripHistoryData.
     */
    private var chosenMonth: Month = Instant.now().atZone(ZoneId.systemDefault()).month
    private var _binding: FragmentAllTripsBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding: FragmentAllTripsBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAllTripsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy while the fragment itself may stay on
        // the back stack.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        val adapter = binding.tripInfoRv.adapter
        adapter?.let {
            // With PREVENT, RecyclerView does not restore saved state for this adapter until the
            // policy is changed.
            adapter.stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        tripHistoryService = TripHistoryService(Objects.requireNonNull(requireContext()))
        val tripHistoryDeviceJson = arguments?.getString("tripHistoryDevice").orEmpty()
        // The device is assigned only when the argument is present, yet setupToolbar and the trip
        // query below read it, so callers must pass it.
        if (tripHistoryDeviceJson.isNotEmpty()) {
            tripHistoryDevice =
                Json.decodeFromString(TripHistoryDevice.serializer(), tripHistoryDeviceJson)
        }

        setupToolbar(binding.tripInfoToolbar)
        (activity as ActivityMain).updateToolbar(binding.tripInfoToolbar.toolbarNewAllTripInfo)
        // Must run before the totals and month filtering, which both read this list.
        allTripHistoriesForDevice = tripHistoryService.getAllTripHistoriesForDevice(tripHistoryDevice)
        setClickListeners()
        setupTotalDeviceInfo()

        updateViewModelWithTripHistoryData(chosenMonth)
        // Renders once straight away, using a default ViewState if the view model has not emitted
        // yet; the observer then re-renders on each change while the view is alive.
        updateViewState(viewModel.viewState.value ?: AllTripsViewModel.ViewState())
        viewModel.viewState.observe(viewLifecycleOwner) { viewState ->
            updateViewState(viewState)
        }
    }

    private fun dateRangePickerDialog(tripType: TripType, allTripHistoriesForDevice: List<TripHistory>) {
        // The initial range runs from the start of the current month (UTC milliseconds) to now.
        val datePicker = MaterialDatePicker.Builder.dateRangePicker()
            .setTitleText("Select date range for export")
            .setTheme(R.style.materialButtonTheme)
            .setSelection(
                Pair(
                    MaterialDatePicker.thisMonthInUtcMilliseconds(),
                    Calendar.getInstance().timeInMillis
                )
            )
            .build()
        datePicker.show(requireActivity().supportFragmentManager, "datePicker")
        datePicker.addOnPositiveButtonClickListener { selection ->
            if (selection.first != null && selection.second != null) {
                val tripHistoriesForDeviceBetweenDates =
                    TripHistoryUtils.getTripHistoriesForDeviceBetweenDates(selection, allTripHistoriesForDevice, tripType)
                val applicationContext = context?.applicationContext
                if (applicationContext != null) {
                    // The authority must match a FileProvider declared in the manifest, or
                    // getUriForFile throws IllegalArgumentException.
                    val uri = FileProvider.getUriForFile(
                        applicationContext,
                        requireContext().packageName + ".ui.tripinfo",
                        TripHistoryUtils.createCsvFileForTrips(tripHistoriesForDeviceBetweenDates)
                    )
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    intent.putExtra(Intent.EXTRA_STREAM, uri)
                    intent.type = "text/csv"
                    // MATCH_DEFAULT_ONLY limits the query to activities that accept the default
                    // category, matching what the chooser can launch.
                    val resolveInfos = context?.packageManager
                        ?.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
                    if (resolveInfos != null) {
                        // Grant every app that can receive the share intent access to the exported file
                        for (info in resolveInfos) {
                            context?.grantUriPermission(
                                info.activityInfo.packageName,
                                uri,
                                Intent.FLAG_GRANT_READ_URI_PERMISSION
                            )
                        }
                        // The chooser opens only when the package query returned a list.
                        startActivity(Intent.createChooser(intent, "SHARE"))
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Resolved through the fragment's Koin scope when the view model is first created.
         */
        private fun provideViewModelFactory(trips: FragmentAllTrips): ViewModelProvider.Factory {
            return trips.get<AppViewModelFactory>()
        }
    }

    private fun setClickListeners() {
        binding.beforeChosenMonthText.setOnSingleClickListener {
            // Month.minus wraps, so JANUARY becomes DECEMBER; the year is chosen later.
            chosenMonth = chosenMonth.minus(1)
            updateViewModelWithTripHistoryData(chosenMonth)
        }
        binding.afterChosenMonthText.setOnSingleClickListener {
            // Month.plus wraps as well; updateViewState hides this button once the next month
            // would pass the current one.
            chosenMonth = chosenMonth.plus(1)
            updateViewModelWithTripHistoryData(chosenMonth)
        }

        binding.uploadCsvIv.setOnSingleClickListener {
            showTripTypeDialog()
        }
    }

    private fun showTripTypeDialog() {
        AlertDialog.Builder(requireContext()).apply {
            setTitle("Business or Private")
            // Both buttons pass the full list; filtering by type and dates happens in
            // TripHistoryUtils. Dismissing the dialog exports nothing.
            setPositiveButton("Business") { _, _ ->
                dateRangePickerDialog(TripType.BUSINESS, allTripHistoriesForDevice)
            }
            setNegativeButton("Private") { _, _ ->
                dateRangePickerDialog(TripType.PRIVATE, allTripHistoriesForDevice)
            }
        }.create().show()
    }

    private fun setupToolbar(toolbar: ToolbarNewAllTripInfoBinding) {
        // An empty MAC address falls back to the model number; otherwise TripHistoryUtils builds
        // the name using the stored preferences.
        binding.tripInfoToolbar.tripTvToolbarTitle.text = if(tripHistoryDevice.macAddress.isEmpty()) tripHistoryDevice.modelNumber else TripHistoryUtils.getDeviceName(tripHistoryDevice, preferences, requireContext())

        toolbar.root.setNavigationOnSingleClickListener {
            // Popping removes this destination's back stack entry, and with it the scoped view
            // model.
            findNavController().popBackStack()
        }
    }

    private fun setupTotalDeviceInfo() {
        // These totals cover every trip for the device, whatever month is chosen, and are set once
        // per view.
        binding.amountOfTotalTripsNumber.text = allTripHistoriesForDevice.size.toString()
        binding.totalTotalDistanceNumber.text =  TripHistoryUtils.calculateTotalDistance(allTripHistoriesForDevice).toString()
        binding.totalTotalDurationNumber.text =  TripHistoryUtils.calculateTotalDuration(allTripHistoriesForDevice)

    }

    private fun updateViewModelWithTripHistoryData(month: Month) {

        val newAllTripHistoriesForDevice = arrayListOf<TripHistory>()
        val now = Instant.now().atZone(ZoneId.systemDefault())
        // For example, if the current month is MARCH, choosing NOVEMBER compares greater, so last
        // year's NOVEMBER is shown, while FEBRUARY stays in the current year.
        val chosenYear = if (month <= now.month) now.year else now.year - 1
        allTripHistoriesForDevice.forEach {
            // startTime is in epoch seconds. The month is taken within the last twelve months,
            // so only trips from that month of the matching year fall into it.
            val tripDate = Instant.ofEpochSecond(it.startTime).atZone(ZoneId.systemDefault())
            val tripMonth = tripDate.month
            // Comparing names gives the same result as comparing the Month values.
            if (tripMonth.name == month.name && tripDate.year == chosenYear) {
                newAllTripHistoriesForDevice.add(it)
            }
        }

        // Grouped by date string, which is the shape the section adapter expects.
        tripHistoriesByDate = TripHistoryUtils.sortTripHistoriesByDate(newAllTripHistoriesForDevice)


        viewModel.setChosenMonth(month)
        // Reads the field rather than the parameter; every caller passes chosenMonth, so both are
        // the same.
        viewModel.setEarlierMonth(chosenMonth.minus(1))
        viewModel.setNextMonth(chosenMonth.plus(1))

        viewModel.setAmountOfTrips(newAllTripHistoriesForDevice.size)
        viewModel.setTotalDistance(TripHistoryUtils.calculateTotalDistance(newAllTripHistoriesForDevice))
        viewModel.setTotalDuration(TripHistoryUtils.calculateTotalDuration(newAllTripHistoriesForDevice))

        // A new adapter and layout manager are installed on every month change; stable ids let
        // RecyclerView keep track of item identity.
        val adapter = TripInfoDateSectionAdapter(requireContext(), tripHistoriesByDate, preferences)
        adapter.setHasStableIds(true)
        binding.tripInfoRv.layoutManager = LinearLayoutManager(activity)
        binding.tripInfoRv.adapter = adapter
    }

    /**
     * Called directly from onViewCreated and by the ViewState observer.
     */
    fun updateViewState(viewState: AllTripsViewModel.ViewState) {
        binding.chosenMonthText.text = viewState.chosenMonth.name
        binding.amountOfTripsNumber.text = viewState.amountOfTrips.toString()
        binding.totalDistanceNumber.text = viewState.totalDistance.toString()
        binding.beforeChosenMonthText.text = viewState.earlierMonth.name
        binding.afterChosenMonthText.text = viewState.nextMonth.name
        binding.totalDurationNumber.text = viewState.totalDuration

        val nextMonth = chosenMonth.plus(1)
        val currentMonth = Instant.now().atZone(ZoneId.systemDefault()).toOffsetDateTime().month
        // For example, with the current month MARCH, choosing FEBRUARY gives MARCH, so the button
        // stays visible; choosing MARCH gives APRIL, so it is hidden.
        val canDisplay = nextMonth <= currentMonth

        binding.afterChosenMonthText.visibility = if (canDisplay) View.VISIBLE else View.GONE
    }

}
