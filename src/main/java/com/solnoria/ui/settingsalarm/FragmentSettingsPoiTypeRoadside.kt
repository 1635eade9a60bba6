/*
 * Shows a settings screen where the user picks one roadside alarm setting for a single POI type,
 * which comes in as a navigation argument. onCreate builds a PoiViewModel for that type.
 * onViewCreated then sets up the toolbar and builds the list adapter. It also preselects the
 * stored setting, read from Preferences through Koin, and starts the screen-view and orientation
 * observers. Each row click writes the chosen setting back to Preferences for the same POI type.
 */
package com.solnoria.ui.settingsalarm

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.solnoria.R
import com.solnoria.databinding.FragmentSettingsPoiTypeRoadsideBinding
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.poi_view_model.PoiViewModel
import com.solnoria.ui.main.ScreenViewTracker
import com.solnoria.ui.main.Tracker
import com.solnoria.utility.setNavigationOnSingleClickListener
import com.solnoria.utility.Preferences

import org.koin.android.ext.android.getKoin

class FragmentSettingsPoiTypeRoadside : Fragment(R.layout.fragment_settings_poi_type_roadside), ScreenViewTracker by Tracker {

    private var _binding: FragmentSettingsPoiTypeRoadsideBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * through the non-null assertion.
     */
    private val binding get() = _binding!!

    private val fragmentArgs: FragmentSettingsPoiTypeArgs by navArgs()
    /**
     * Resolved on first use, which is in onCreate, so an argument that PoiType.from cannot map
     * makes the fragment fail as soon as it is created.
     */
    private val poiType: PoiType by lazy {
        PoiType.from(fragmentArgs.poiType) ?: throw IllegalStateException("Fragment argument \"$fragmentArgs.poiType\" does not map to any PoiType")
    }

    var poiViewModel: PoiViewModel? = null

    var adapter: RoadsideSettingsAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentSettingsPoiTypeRoadsideBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view hierarchy while
        // it sits on the back stack.
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built here, before onViewCreated, so that initViews can read its string resource id.
        poiViewModel = PoiViewModel(poiType)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        startScreenViewObserver("FragmentSettingsPoiTypeRoadside", this)
        startPhoneOrientationObserver(resources.configuration.orientation, this)
    }

    private fun initViews() {
        binding.settingsAlarmsPoiTypeRoadsideToolbar.tvToolbarTitle.text = getString(R.string.opposite_side_alarm)
        binding.settingsAlarmsPoiTypeRoadsideToolbar.root.setNavigationOnSingleClickListener {
            findNavController().popBackStack()
        }


        // The localized POI type name is passed in so that each row's description can include it.
        adapter = RoadsideSettingsAdapter(
            requireContext(),
            localizedPoiType = getString(poiViewModel?.stringResourceIdentifier ?: 0),
            listener = object : RoadsideSettingsAdapter.RoadSideSettingsListener {
                // The adapter has already moved the checkmark before this runs, so this only
                // persists the choice, keyed by this screen's POI type.
                override fun onClicked(setting: RoadsideSettingEnum) {
                    val application = requireContext().applicationContext as Application
                    val koin = application.getKoin()
                    val preferences: Preferences = koin.get()
                    preferences.setRoadsideSetting(poiType, setting)
                }
            }
        )
        val application = requireContext().applicationContext as Application
        val koin = application.getKoin()
        val preferences: Preferences = koin.get()
        // Seeds the checkmark from the stored value before the adapter is attached, so the first
        // draw already shows the saved choice.
        adapter?.setSelected(preferences.getRoadsideSetting(poiType))

        binding.settingsLv.adapter = adapter
    }

}
