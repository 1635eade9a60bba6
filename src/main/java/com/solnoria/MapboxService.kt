/*
 * Retrofit endpoints for two style documents. Each call returns the raw body and sends the token
 * as the access_token query parameter.
 */
package com.solnoria

import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface MapboxService {

    @GET("styles/v1/mapbox/standard")
    fun getStandardStyleJson(@Query("access_token") accessToken: String): Call<ResponseBody>

    @GET("styles/v1/mapbox/standard-satellite")
    fun getStandardSatelliteStyleJson(@Query("access_token") accessToken: String): Call<ResponseBody>
}
