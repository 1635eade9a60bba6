/*
 * Downloads two map style JSON documents through MapboxService, caches them in companion fields
 * and saves each to its own file in the app's private files directory. The constructor registers a
 * reader for those files in the companion. Reading falls back to an empty string when a file
 * cannot be opened or read.
 */
package com.solnoria

import android.content.Context
import com.solnoria.logging.Logger
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MapboxRepository(private val context: Context, private val logger: Logger) {

    init {
        // The reader lives in the companion, shared by all instances. Each new instance replaces
        // it with one bound to that instance's context.
        initializeFunction { getStyleJsonFromFile(it, context) }
    }

  /**
   * Reads from the same directory saveStyleJsonToFile writes to, so previously saved styles can be
   * read back. Lines are joined without their separators.
   */
  private fun getStyleJsonFromFile(fileName: String, context: Context): String {
        val jsonStringBuilder = StringBuilder()
        return try {
            val inputStream = context.openFileInput(fileName)
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            // use closes the reader and its underlying stream even if readLine throws.
            bufferedReader.use { reader ->
                var nextLine: String? = reader.readLine()
                while (nextLine != null) {
                    jsonStringBuilder.append(nextLine)
                    nextLine = reader.readLine()
                }
            }
            jsonStringBuilder.toString()
        } catch (e: IOException) {
            ""
        }
  }

    companion object {
        /**
         * Cached style documents, shared by all instances and set only by a successful response
         * with a body.
         */
        private var standardStyleJson = ""
        private var standardSatelliteStyleJson = ""
        private const val TAG = "MapboxRepository"


        private lateinit var getStyleJsonFromFile: (String) -> String

        fun initializeFunction(function: (String) -> String) {
            getStyleJsonFromFile = function
        }
    }

    private fun saveStyleJsonToFile(styleJson: String, fileName: String) {
        try {
            // writeText replaces any existing file content in full.
            File(context.filesDir, fileName).writeText(styleJson)
            logger.information(MapboxRepository.Companion.TAG, "Saved " + fileName)
        } catch (e: IOException) {
            logger.warning(MapboxRepository.Companion.TAG, "Could not write to file - " + fileName)
        }
    }

    /**
     * Both requests are sent independently and either may finish first. Each callback touches only
     * its own cached field and file.
     */
    fun fetchStandardStylesJsonAndSaveToFiles() {
        val mapboxService = RetrofitInstance.retrofit.create(MapboxService::class.java)
        val call = mapboxService.getStandardStyleJson(context.getString(R.string.mapbox_access_token))
        val callStandardSatellite =
            mapboxService.getStandardSatelliteStyleJson(context.getString(R.string.mapbox_access_token))

        call.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    // A null body leaves the cache and the file unchanged.
                    val styleJson = response.body()?.string()
                    if (styleJson != null) {
                        standardStyleJson = styleJson
                        saveStyleJsonToFile(styleJson, "savedStandardStyle.json")
                    }
                } else {
                    // On a non-success status, the earlier cached value and saved file are kept.
                    logger.warning(MapboxRepository.Companion.TAG, "Response was not successful" + " - code: " + response.code())
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                logger.warning(MapboxRepository.Companion.TAG, "Request failed to get style json")
            }
        })

        callStandardSatellite.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                if (response.isSuccessful) {
                    val styleJson = response.body()?.string()
                    if (styleJson != null) {
                        standardSatelliteStyleJson = styleJson
                        saveStyleJsonToFile(styleJson, "savedStandardSatelliteStyle.json")
                    }
                } else {
                    logger.warning(MapboxRepository.Companion.TAG, "Response was not successful" + " - code: " + response.code())
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                logger.warning(MapboxRepository.Companion.TAG, "Request failed to get style json")
            }
        })
    }

}
