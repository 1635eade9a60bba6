/*
 * Requests driving directions between a start and a destination through the server communication
 * manager, and turns the JSON reply into a stream of route results. getRoutes links a subject that
 * receives the raw reply to a second subject that it returns to the caller, and then sends the
 * request. The reply text is parsed by fromJsonString with Gson into RouteJson, whose routes list
 * becomes the Success payload.
 */
package com.solnoria.routing

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.communication.grpc_stubs.MapServiceOuterClass
import com.solnoria.logging.Logger
import com.solnoria.routing.models.Route
import com.solnoria.user.repository.AuthRepository
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.util.Locale

class RouteRepository(private val logger: Logger,
                      private val serverCommunicationManager: ServerCommunicationManager,
                      private val authRepository: AuthRepository) {

    private val tag = "SolnoriaApp" + javaClass.simpleName
    private var routeDisposable: Disposable? = null

    sealed class RouteResult {
        data class Success(val answer: List<Route>) : RouteResult()
        object Error : RouteResult()
    }

    /**
     * The returned observable is a PublishSubject, so only subscribers attached before the reply
     * arrives receive its Success or Error item.
     */
    fun getRoutes(start: String, destination: String): Observable<RouteResult> {
        val routesObservable: PublishSubject<RouteResult> = PublishSubject.create()
        val directionsSubject:PublishSubject<MapServiceOuterClass.ListDirectionsResponseDto> = PublishSubject.create()
        routeDisposable = directionsSubject.subscribe({ directionsResult ->
            logger.information(tag, "Received direction response : ${directionsResult.googleDirectionsHttpJsonResponse}")
            try {
                val list = fromJsonString(directionsResult.googleDirectionsHttpJsonResponse)
                routesObservable.onNext(RouteResult.Success(list))
                routesObservable.onComplete()
            } catch(e: JsonSyntaxException) {
                routesObservable.onNext(RouteResult.Error)
            }
        }, { error ->
            logger.error(tag,"Error when getting routes : $error")
            routesObservable.onNext(RouteResult.Error)
        })
        // Region and language come from the device default locale, so start "Paris", destination
        // "Lyon" under a French locale give
        // "origin=Paris&destination=Lyon&region=FR&language=fr&alternatives=true".
        val queryString = "origin=" + start +
                "&destination=" + destination +
                "&region=" + Locale.getDefault().country +
                "&language=" + Locale.getDefault().language +
                "&alternatives=true"
        // The token is null when there is no current auth, and the manager delivers its reply or
        // error into directionsSubject.
        serverCommunicationManager.listDirections(authRepository.currentAuth?.accessToken, queryString, directionsSubject)
        return routesObservable
    }

    private val gson = Gson()

    @Throws(JsonSyntaxException::class)
    fun fromJsonString(jsonString: String): List<Route> {
        // The anonymous TypeToken subclass lets Gson map the reply's top-level "routes" array onto
        // RouteJson.
        val listType = object : TypeToken<RouteJson>() {}.type
        val routeJson = gson.fromJson<RouteJson>(jsonString, listType)
        return routeJson.routes
    }

    data class RouteJson(
        val routes: List<Route>
    )
}
