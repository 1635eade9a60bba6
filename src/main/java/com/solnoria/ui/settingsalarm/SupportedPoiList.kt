/*
 * Keeps an observable list of POI types that alarms can be set for, rebuilt each time the
 * current-user stream emits. Each emission picks a country code, either the user's own or the
 * phone country, or an empty code when there is no user result. supportedPois filters a fixed
 * catalog by that country and by feature toggles. updateList then sorts the locked-but-purchasable
 * types first and pushes the list into a BehaviorSubject. Readers get only the unlocked subset,
 * either as a stream or as a snapshot. The locked-but-purchasable entries stay in the subject.
 */
package com.solnoria.ui.settingsalarm

import com.solnoria.FeatureToggleRouter
import com.solnoria.ext.getCountryCode
import com.solnoria.geospatial.types.poi.PoiType
import com.solnoria.user.repository.UserRepository
import com.solnoria.user.repository.UserResult
import com.solnoria.utility.Preferences
import io.reactivex.rxjava3.subjects.BehaviorSubject
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.disposables.CompositeDisposable

class SupportedPoiList(
    private val featureToggleRouter: FeatureToggleRouter,
    userRepo: UserRepository,
    preferences: Preferences
) {
    /**
     * Holds the full sorted list, including the locked-but-purchasable types. It starts empty, so
     * readers get an empty list until the first user emission.
     */
    private val _availableAndPurchasablePois: BehaviorSubject<List<PoiType>> = BehaviorSubject.createDefault(listOf<PoiType>())
    /**
     * distinctUntilChanged compares lists by equality, so a rebuild that yields the same unlocked
     * types in the same order emits nothing. hide stops subscribers from casting back to the
     * subject and pushing values.
     */
    val availablePoiList: Observable<List<PoiType>> = _availableAndPurchasablePois.map(this::onlyAvailablePois).distinctUntilChanged().hide()

    /**
     * Synchronous snapshot of the same filtering as availablePoiList. orEmpty covers the case
     * where the subject holds no value.
     */
    val latestAvailablePois: List<PoiType>
        get() = onlyAvailablePois(_availableAndPurchasablePois.getValue().orEmpty())

    private val compositeDisposable = CompositeDisposable()

    init {
        // The subscription lasts for the life of this object and is only ever added to
        // compositeDisposable. Errors from the user stream are passed to RxJava's missing-error
        // handler instead of being handled here.
        compositeDisposable.add(userRepo.getCurrentUserObservable().subscribe(Consumer<UserResult> {
            if (it is UserResult.Result) {
                // The user's own country takes precedence. Uppercasing lets a code such as "de"
                // match the country cases in supportedPois.
                val countryCode = it.user.getCountryCode() ?: preferences.phoneCountry
                updateList(countryCode.uppercase())
            } else {
                updateList("") // Fallback to the default list without any country specificity
            }
        }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION))
    }

    /**
     * Removes every type that is locked but purchasable, leaving only types that can be used now.
     * Speed limits, road work and congestion that are locked and not purchasable were already
     * removed in supportedPois.
     */
    private fun onlyAvailablePois(list: List<PoiType>): List<PoiType> = list.filterNot {
        isLockedDueToMissingSubscriptionButPurchasable(it, featureToggleRouter)
    }

    /**
     * sortedWith is stable, so the catalog order from supportedPois is kept inside both the locked
     * group and the unlocked group.
     */
    internal fun updateList(countryCode: String) {
        val result = supportedPois(countryCode, featureToggleRouter)
        _availableAndPurchasablePois.onNext(result.sortedWith { o1, o2 ->
            // Locked but purchasable POIs come first
            compareByPurchasableLock(this, o1, o2)
        })
    }

    companion object {
        private fun compareByPurchasableLock(list: SupportedPoiList, poiType: PoiType, poiType2: PoiType): Int {
            val compare2 =
                isLockedDueToMissingSubscriptionButPurchasable(poiType2, list.featureToggleRouter)
            val compare1 =
                isLockedDueToMissingSubscriptionButPurchasable(poiType, list.featureToggleRouter)
            // The arguments are compared in reverse order. Example: poiType is locked (true) and
            // poiType2 is not (false), so false.compareTo(true) gives -1 and poiType sorts first.
            return compare2.compareTo(compare1)
        }

        /**
         * True only for speed-limited roads and congestion, when the feature is off and the user
         * may not buy it. Every other type gives false.
         */
        fun isLockedDueToMissingSubscriptionAndNotPurchasable(
            poiType: PoiType,
            featureToggleRouter: FeatureToggleRouter
        ): Boolean = when (poiType) {
            PoiType.SPEED_LIMITED_ROAD -> !featureToggleRouter.isSpeedLimitsSupportEnabled && !featureToggleRouter.mayUserPurchaseSpeedLimits()
            PoiType.CONGESTION -> !featureToggleRouter.isSlowMovingTrafficEnabled && !featureToggleRouter.mayUserPurchaseSlowMovingTraffic()
            else -> false
        }

        /**
         * True when the feature behind the type is off but the user may buy it. This applies only
         * to speed-limited roads, road work and congestion, which then appear in the list but
         * locked.
         */
        fun isLockedDueToMissingSubscriptionButPurchasable(
            poiType: PoiType,
            featureToggleRouter: FeatureToggleRouter
        ): Boolean = when (poiType) {
            PoiType.SPEED_LIMITED_ROAD -> !featureToggleRouter.isSpeedLimitsSupportEnabled && featureToggleRouter.mayUserPurchaseSpeedLimits()
            PoiType.ROAD_WORK -> !featureToggleRouter.isRoadworkEnabled && featureToggleRouter.mayUserPurchaseRoadworkSupport()
            PoiType.CONGESTION -> !featureToggleRouter.isSlowMovingTrafficEnabled && featureToggleRouter.mayUserPurchaseSlowMovingTraffic()
            else -> false
        }

        /**
         * Builds the catalog in a fixed order, then removes the country exclusions and the locked
         * unpurchasable types. The result keeps catalog order.
         */
        fun supportedPois(countryCode: String, featureToggleRouter: FeatureToggleRouter): List<PoiType> {
            val all = listOf(
                PoiType.AVERAGE_SPEED_CAMERA,
                PoiType.FIXED_SPEED_CAMERA,
                PoiType.MOBILE_SPEED_CAMERA,
                PoiType.TRAFFIC_LIGHT_CAMERA,
                PoiType.HELICOPTER_SPEED_CAMERA,
                PoiType.SPOT_CHECK,
                PoiType.DISTANCE_CONTROL_CAMERA,
                PoiType.ACCIDENT,
                PoiType.CAR_ON_SHOULDER,
                PoiType.DANGER,
                PoiType.ANIMAL_NEARBY,
                PoiType.SCHOOL_ROAD,
                PoiType.CONGESTION,
                PoiType.ROAD_WORK,
                PoiType.ROAD_WORK_BLOCKED,
                PoiType.SPEED_LIMITED_ROAD
            )

            // Hide locked POIs that the user may not purchase
            val exclude = mutableListOf<PoiType>()
            // A type is dropped only when its toggle is off and purchase is also disallowed. An
            // enabled feature keeps the type whether or not it could be bought.
            if (!featureToggleRouter.isSpeedLimitsSupportEnabled && !featureToggleRouter.mayUserPurchaseSpeedLimits()) exclude.add(
                PoiType.SPEED_LIMITED_ROAD
            )
            if (!featureToggleRouter.isRoadworkEnabled && !featureToggleRouter.mayUserPurchaseRoadworkSupport()) {
                exclude.add(PoiType.ROAD_WORK)
            }
            if (!featureToggleRouter.isSlowMovingTrafficEnabled && !featureToggleRouter.mayUserPurchaseSlowMovingTraffic()) exclude.add(
                PoiType.CONGESTION
            )

            // The match is exact and case-sensitive. The empty code from a non-result user
            // emission, and any unlisted country, take the else list. Example: "DK" removes
            // SPOT_CHECK but keeps ANIMAL_NEARBY and SCHOOL_ROAD.
            val excludeByCountryCode = when (countryCode) {
                "DE" -> listOf(
                    PoiType.SPOT_CHECK,
                    PoiType.HELICOPTER_SPEED_CAMERA,
                    PoiType.ANIMAL_NEARBY,
                    PoiType.ROAD_WORK,
                    PoiType.ROAD_WORK_BLOCKED,
                    PoiType.SCHOOL_ROAD
                )
                "DK" -> listOf(
                    PoiType.SPOT_CHECK,
                    PoiType.HELICOPTER_SPEED_CAMERA,
                    PoiType.ROAD_WORK,
                    PoiType.ROAD_WORK_BLOCKED,
                    PoiType.DISTANCE_CONTROL_CAMERA
                )
                "FI" -> listOf(
                    PoiType.SPOT_CHECK,
                    PoiType.HELICOPTER_SPEED_CAMERA,
                    PoiType.ROAD_WORK,
                    PoiType.ROAD_WORK_BLOCKED,
                    PoiType.DISTANCE_CONTROL_CAMERA
                )
                "ES" -> listOf(
                    PoiType.ANIMAL_NEARBY,
                    PoiType.ROAD_WORK_BLOCKED,
                    PoiType.ROAD_WORK,
                    PoiType.ROAD_WORK_BLOCKED,
                    PoiType.DISTANCE_CONTROL_CAMERA,
                    PoiType.HELICOPTER_SPEED_CAMERA
                )

                else -> listOf(
                    PoiType.SPOT_CHECK,
                    PoiType.HELICOPTER_SPEED_CAMERA,
                    PoiType.ANIMAL_NEARBY,
                    PoiType.ROAD_WORK,
                    PoiType.ROAD_WORK_BLOCKED,
                    PoiType.SCHOOL_ROAD,
                    PoiType.DISTANCE_CONTROL_CAMERA
                )
            }
            // minus with a set removes every occurrence, so duplicate entries do no harm. Example:
            // "DE" with every feature enabled leaves ten of the sixteen catalog types.
            return all.minus(excludeByCountryCode.toSet()).minus(exclude.toSet())
        }
    }
}
