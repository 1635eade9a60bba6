/*
 * Tracks progress along one route by splitting every leg's steps into section view models and
 * totalling the legs' distance and duration. Each GPS fix passed to updateCurrentSection picks the
 * section whose projection is nearest. Within the deviation threshold it advances that section's
 * progress and emits remaining distance and duration. Every call then emits a RouteProgress
 * through routeProgressSubject. Remaining totals add the current section's remaining values to the
 * full values of later sections, so they depend on the index set by the latest update.
 */
package com.solnoria.routing.viewmodels

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.google.maps.android.SphericalUtil
import com.solnoria.geospatial.types.GpsLocation
import com.solnoria.logging.Logger
import com.solnoria.routing.models.Route
import com.solnoria.routing.models.RouteProgress
import com.solnoria.routing.models.RouteProjection
import io.reactivex.subjects.PublishSubject

class RouteViewModel(
    private val logger: Logger,
    val route: Route,
    private val routeMinDistanceToDestination: Int,
    private val routeDeviationBeforeReRouting: Int,
    val destinationAddress: String?
) {
    private val tag = "SolnoriaApp" + this.javaClass.simpleName
    val routeProgressSubject = PublishSubject.create<RouteProgress>()
    val remainingDistanceSubject = PublishSubject.create<Int>()
    val remainingDurationSubject = PublishSubject.create<Int>()
    var isNavigationStarted = false
    /**
     * Stays at Int.MAX_VALUE until the first updateCurrentSection call, so arrival cannot be
     * reported before any fix.
     */
    var distanceToDestination = Int.MAX_VALUE
    var routeSections: List<RouteSectionViewModel>
    var currentRouteSectionVMIndex = 0
    /**
     * Init reads routeSections[0], so the route needs at least one non-null step across its legs
     * or construction throws.
     */
    var currentRouteSectionVM: RouteSectionViewModel
    var distance = 0
    var duration = 0

    // used only if route should be rendered as whole path without decomposing to legs and sections
    var pointsList: List<LatLng>?

    init {
        this.pointsList = PolyUtil.decode(route.overviewPolyline.points)
        routeSections = makeSectionsFromRoute(route)
        currentRouteSectionVM = routeSections[currentRouteSectionVMIndex]

        // A leg with no duration or distance counts as 0 for that total.
        for (leg in route.legs) {
            duration += (leg.duration?.value ?: 0)
            distance += (leg.distance?.value ?: 0)
        }
    }

    /**
     * Returns the sections after the current one. For example, with 5 sections and index 2 it
     * returns sections 3 and 4; at the last index it returns an empty list.
     */
    private fun getRemainingRouteSections(): List<RouteSectionViewModel> {
        return if (currentRouteSectionVMIndex < routeSections.size - 1) {
            routeSections.subList(currentRouteSectionVMIndex + 1, routeSections.size)
        } else ArrayList()
    }

    /**
     * Current section's remaining distance plus the full distance of every later section, e.g. 120
     * remaining plus later sections of 300 and 500 gives 920.
     */
    fun getRemainingDistance(): Int {
        var distance = 0
        for (model in getRemainingRouteSections()) {
            distance += model.distance
        }
        distance += currentRouteSectionVM.remainingDistance
        return distance
    }

    fun getRemainingDuration(): Int {
        var duration = 0
        for (model in getRemainingRouteSections()) {
            duration += model.duration
        }
        duration += currentRouteSectionVM.remainingDuration
        return duration
    }

    /**
     * Null steps are skipped but still advance the step counter, so the numbers given to sections
     * can have gaps. legIteration counts legs from 0.
     */
    private fun makeSectionsFromRoute(route: Route): List<RouteSectionViewModel> {
        var legIteration = 0
        // step counter runs across all legs of the route
        var numberOfLegIteration = 0
        val sectionViewModels = ArrayList<RouteSectionViewModel>()

        for (leg in route.legs) {
            leg.steps?.forEach { step ->
                if (step != null)
                    sectionViewModels.add(RouteSectionViewModel(step, numberOfLegIteration, legIteration))
                numberOfLegIteration++
            }
            legIteration++
        }

        return sectionViewModels
    }

    fun getEndLocation(): LatLng {
        // Uses the last leg's end location, so an empty legs list throws here.
        val loc = route.legs[route.legs.size - 1].endLocation
        return LatLng(loc.lat, loc.lng)
    }

    /**
     * The scan uses a strict comparison, so on a tie the earlier section wins. If no section beats
     * a default RouteProjection, section 0 is kept with that default projection.
     */
    fun updateCurrentSection(gpsLocation: GpsLocation) {
        var closestSectionIndex = 0
        var closestSectionProjection = RouteProjection()

        for ((i, sectionViewModel) in routeSections.withIndex()){
            val currentSectionProjection = sectionViewModel.getProjection(gpsLocation)
            if (currentSectionProjection.distance < closestSectionProjection.distance) {
                closestSectionProjection = currentSectionProjection
                closestSectionIndex = i
            }
        }

        currentRouteSectionVM = routeSections[closestSectionIndex]
        currentRouteSectionVMIndex = closestSectionIndex

        // Beyond the deviation threshold, progress and the remaining-value subjects are left
        // untouched, but the section index and routeProgressSubject still update.
        if (closestSectionProjection.distance < routeDeviationBeforeReRouting) {
            // Stays at Double.MAX_VALUE when the traveled-line projection returns null.
            var projectionDistance = Double.MAX_VALUE
            val projectionResult = currentRouteSectionVM.projectOnTraveledLine(gpsLocation)
            if (projectionResult != null) {
                projectionDistance = projectionResult.distance
            }

            // If the traveled part of the section is exactly as close as the whole section, the
            // nearest point lies behind the driver. The fix is flagged as driving backward and the
            // section's progress is not advanced.
            if (projectionDistance == closestSectionProjection.distance) {
                closestSectionProjection.isDrivingBackward = true
            } else {
                currentRouteSectionVM.updateProgress(closestSectionProjection.projectionPoint)
            }

            logger.debug(
                tag,
                "Route section found with index: $closestSectionIndex, " +
                        "current projection distance: ${roundForLogging(closestSectionProjection.distance)}, " +
                        "traveled path distance : ${roundForLogging(projectionDistance)}, " +
                        "isDrivingBackward: ${closestSectionProjection.isDrivingBackward}"
            )

            remainingDistanceSubject.onNext(getRemainingDistance())
            remainingDurationSubject.onNext(getRemainingDuration())
        }

        // Straight-line distance in metres, truncated to Int. It is measured from the point
        // projected onto the route, not from the raw GPS fix.
        distanceToDestination = calculateDistanceToDestination(closestSectionProjection.projectionPoint)
        val arrivedToDestination = distanceToDestination <= routeMinDistanceToDestination

        // On the last section, the current section also serves as the next one.
        val nextSection = if (closestSectionIndex < routeSections.size - 1)
            routeSections[closestSectionIndex + 1]
        else
            currentRouteSectionVM

        val routeProgress = RouteProgress(
            currentRouteSectionVM,
            nextSection,
            closestSectionProjection,
            remainingDistance = getRemainingDistance(),
            remainingDuration = getRemainingDuration(),
            isAtDestination = arrivedToDestination
        )
        routeProgressSubject.onNext(routeProgress)
    }

    /**
     * Rounds to two decimals, e.g. 3.14159 becomes 314.159, then 314, then 3.14.
     */
    private fun roundForLogging(value: Double): Double { // only for logging purposes
        return Math.rint(value * 100) / 100
    }

    private fun calculateDistanceToDestination(point: LatLng): Int {
        return SphericalUtil.computeDistanceBetween(route.endLatLng, point).toInt()
    }
}
