/*
 * Holds one shared Retrofit client for the Mapbox API, with Gson turning JSON bodies into objects.
 */
package com.solnoria

import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitInstance {
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl("https://api.mapbox.com/")
        .addConverterFactory(GsonConverterFactory.create(Gson()))
        .build()

}
