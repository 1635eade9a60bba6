/*
 * Builds and publishes the ordered list of alarm types for the current user, and answers lock and
 * icon questions about each type. In init it subscribes to the user repository. Each Result or
 * NoResult emission picks a country code, asks SupportedPoiList for the supported types, reorders
 * them and pushes the result to poiList. The lock checks and the sort both go through
 * SupportedPoiList with the same feature toggle router, so they agree with each other. The
 * subscription lasts until onCleared disposes it.
 */
package com.solnoria.ui.settingsalarm

import androidx.lifecycle.viewModelScope
import com.solnoria.FeatureToggleRouter
import com.solnoria.R
import com.solnoria.bluetooth.SolnoriaManager
import com.solnoria.bluetooth.SolnoriaPeripheralCategory
import com.solnoria.bluetooth.solnoria_peripherals.common.SolnoriaPeripheral
import com.solnoria.design_system.R as DesignSystemR
import com.solnoria.ext.getCountryCode
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.ui.usermanagment.RefreshUserFeatureInfoUseCase
import com.solnoria.user.repository.UserRepository
import com.solnoria.user.repository.UserResult
import com.solnoria.utility.Preferences
import java.util.Locale
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class AlarmsViewModel(
    private val solnoriaManager: SolnoriaManager,
    private val featureToggleRouter: FeatureToggleRouter,
    private val refreshUserFeatureInfoUseCase: RefreshUserFeatureInfoUseCase,
    userRepository: UserRepository,

    preferences: Preferences
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()
    private val _poiList = MutableLiveData<List<PoiType>>()


    /**
     * Asked of the manager on each read rather than cached, so it reflects the traffic peripheral
     * current at that moment; the type allows null.
     */
    val currentlyConnectedPeripheral: SolnoriaPeripheral?
        get() = solnoriaManager.getCurrentPeripheralFromCategory(
            SolnoriaPeripheralCategory.SolnoriaTrafficPeripheral
        )

    val poiList: LiveData<List<PoiType>>
        get() = _poiList

    /**
     * A user with a country code supplies it, otherwise the stored phone country is used, and the
     * code is upper-cased with Locale.ROOT so the result does not depend on the device language;
     * NoResult passes an empty code instead.
     */
    init {
        compositeDisposable.add(userRepository.getCurrentUserObservable().subscribe {
            when (it) {
                is UserResult.Result -> {
                    updateList(
                        (it.user.getCountryCode() ?: preferences.phoneCountry).uppercase(Locale.ROOT)
                    )
                }

                is UserResult.NoResult -> {
                    updateList("")
                }
            }

        })
    }

    /**
     * True for types that are locked and cannot be bought; the fragment leaves these out of the
     * screen.
     */
    fun isLockedDueToMissingSubscriptionAndNotPurchasable(poiType: PoiType): Boolean =
        SupportedPoiList.isLockedDueToMissingSubscriptionAndNotPurchasable(
            poiType,
            featureToggleRouter
        )

    /**
     * True for types that are locked but can be bought; used both to sort them first and to send
     * taps to the subscription flow.
     */
    fun isLockedDueToMissingSubscriptionButPurchasable(poiType: PoiType): Boolean =
        SupportedPoiList.isLockedDueToMissingSubscriptionButPurchasable(
            poiType,
            featureToggleRouter
        )

    public override fun onCleared() {
        compositeDisposable.dispose()
    }

    private fun updateList(countryCode: String) {
        val unsorted = SupportedPoiList.supportedPois(
            countryCode,
            featureToggleRouter
        )

        // Types that are locked but purchasable come first
        val sorted = unsorted
            .sortedWith(kotlin.Comparator { o1, o2 ->
                val bMissingIndex = isLockedDueToMissingSubscriptionButPurchasable(o2)
                val aMissingIndex = isLockedDueToMissingSubscriptionButPurchasable(o1)
                // The comparison is reversed so that true sorts before false: comparing (A
                // unlocked, B purchasable-locked) gives true.compareTo(false) = 1, so B goes ahead
                // of A. Ties return 0 and sortedWith is stable, so for [A, B, C] with only B
                // locked the result is [B, A, C].
                bMissingIndex.compareTo(aMissingIndex)
            })

        _poiList.setValue(sorted)
    }

    /**
     * Runs the use case in viewModelScope, so it is cancelled if the ViewModel is cleared first;
     * the caller gets no completion signal.
     */
    fun refreshFeatures() {
        viewModelScope.launch {
            refreshUserFeatureInfoUseCase()
        }
    }

    companion object {
        /**
         * Picks the menu icon for a type. Accident, car on shoulder, spot check and distance
         * control camera have separate dark and light drawables chosen by isDarkMode. The when has
         * no else branch, so a new PoiType constant must be added here before the code compiles.
         */
        fun getMenuIconResourceIdentifier(poiType: PoiType, isDarkMode: Boolean) = when (poiType) {
            PoiType.DANGER -> R.drawable.menu_item_danger
            PoiType.CONGESTION -> R.drawable.menu_item_congestion
            PoiType.ACCIDENT -> if (isDarkMode) {
                R.drawable.menu_item_accident_dark
            } else {
                R.drawable.menu_item_accident_light
            }

            PoiType.CAR_ON_SHOULDER -> if (isDarkMode) {
                R.drawable.menu_item_car_on_shoulder_dark
            } else {
                R.drawable.menu_item_car_on_shoulder_light
            }

            PoiType.SCHOOL_ROAD -> R.drawable.menu_item_school_road
            PoiType.ANIMAL_NEARBY -> R.drawable.menu_item_animal_nearby
            PoiType.FIXED_SPEED_CAMERA -> R.drawable.menu_item_fixed_speed_camera
            PoiType.MOBILE_SPEED_CAMERA -> R.drawable.menu_item_mobile_speed_camera
            PoiType.AVERAGE_SPEED_CAMERA -> R.drawable.menu_item_average_speed_camera
            PoiType.TRAFFIC_LIGHT_CAMERA -> R.drawable.menu_item_traffic_light_camera
            PoiType.SPOT_CHECK -> if (isDarkMode) {
                R.drawable.menu_item_spot_check_dark
            } else {
                R.drawable.menu_item_spot_check_light
            }

            PoiType.DISTANCE_CONTROL_CAMERA -> if (isDarkMode) {
                R.drawable.menu_item_distance_control_camera_dark
            } else {
                R.drawable.menu_item_distance_control_camera_light
            }

            // Reuses the traffic light camera icon.
            PoiType.SPEED_AND_RED_LIGHT_CAMERA -> R.drawable.menu_item_traffic_light_camera
            // The remaining types fall back to the generic question icon from the design system.
            PoiType.HELICOPTER_SPEED_CAMERA,
            PoiType.SPEED_LIMITED_ROAD,
            PoiType.ADVISORY_SPEED_LIMITED_ROAD,
            PoiType.SPEED_LIMIT_CHANGE,
            PoiType.ROAD,
            PoiType.ROAD_WORK,
            PoiType.ROAD_WORK_BLOCKED,
            PoiType.EMERGENCY_VEHICLE,
            PoiType.CAMERA,
            PoiType.UNKNOWN,
            PoiType.UNRECOGNIZED,
            PoiType.LAW_ENFORCEMENT,
            PoiType.DELAY -> DesignSystemR.drawable.question_bold
        }

        /**
         * Red means the six hazard types in the first branch; every other type is green. Like the
         * icon mapping, this has no else branch.
         */
        fun PoiType.isRedPoi() = when (this) {
            PoiType.DANGER,
            PoiType.CONGESTION,
            PoiType.ACCIDENT,
            PoiType.CAR_ON_SHOULDER,
            PoiType.SCHOOL_ROAD,
            PoiType.ANIMAL_NEARBY -> true

            PoiType.FIXED_SPEED_CAMERA,
            PoiType.MOBILE_SPEED_CAMERA,
            PoiType.AVERAGE_SPEED_CAMERA,
            PoiType.TRAFFIC_LIGHT_CAMERA,
            PoiType.SPOT_CHECK,
            PoiType.DISTANCE_CONTROL_CAMERA,
            PoiType.SPEED_AND_RED_LIGHT_CAMERA,
            PoiType.HELICOPTER_SPEED_CAMERA,
            PoiType.SPEED_LIMITED_ROAD,
            PoiType.ADVISORY_SPEED_LIMITED_ROAD,
            PoiType.SPEED_LIMIT_CHANGE,
            PoiType.ROAD,
            PoiType.ROAD_WORK,
            PoiType.ROAD_WORK_BLOCKED,
            PoiType.EMERGENCY_VEHICLE,
            PoiType.CAMERA,
            PoiType.UNKNOWN,
            PoiType.UNRECOGNIZED,
            PoiType.LAW_ENFORCEMENT,
            PoiType.DELAY -> false
        }
    }
}
