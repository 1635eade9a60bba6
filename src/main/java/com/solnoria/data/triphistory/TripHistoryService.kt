package com.solnoria.data.triphistory

import android.content.Context
import android.util.Log
import com.solnoria.ui.tripinfo.FileProtection
import com.solnoria.ui.tripinfo.TripHistoryUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.NoSuchAlgorithmException

class TripHistoryService(private val context: Context) {
    /**
     * Keeps null for files whose bytes fail to decode; the public methods filter those out.
     */
    private fun loadAllTripHistories(): List<TripHistory?> {
        val triHistories = mutableListOf<TripHistory?>()

        val tripHistoryFiles = loadFilesFromTripHistories()
        // Skip files that could not be read
        val tripHistoryFilesDecoded = tripHistoryFiles.filterValues { it != null }
        for (file in tripHistoryFilesDecoded) {
            val tripHistory: TripHistory? =
                TripHistoryUtils.fromByteArrayToTripHistory(file.value!!)
            triHistories.add(tripHistory)
        }

        return triHistories
    }

    /**
     * Maps file name to payload with its trailing 32-byte hash removed. Unreadable files map to
     * null, while files failing hash verification are left out of the map.
     */
    private fun loadFilesFromTripHistories(): Map<String, ByteArray?> {
        val directory = File(context.filesDir, "trip_histories") // Define the directory path

        // Check if the directory exists
        if (!directory.exists() || !directory.isDirectory) {
            println("The trip_histories directory does not exist.")
            return emptyMap()
        }

        val resultMap = mutableMapOf<String, ByteArray?>()

        directory.listFiles()?.forEach { file ->
            try {
                val data = file.readBytes() // Read the file as a byte array

                // verify the data first
                if (FileProtection.Hashes.verifyDataWithAppendedHash(data)) {
                    // Calculated hash and saved hash match
                    resultMap[file.name] =
                        data.copyOfRange(0, data.size - 32) // Remove the last 32 bytes (hash)
                } else {
                    Log.d("TripHistoryService", "Hash is not valid")
                }
            } catch (e: IOException) {
                println("Error reading file: ${file.name}, ${e.message}") // Print error message
                resultMap[file.name] = null // Store null for unreadable files
            }
        }

        return resultMap // Return the map with file data
    }

    private fun writeToFile(data: ByteArray, furtherFileName: String): File {
        val tripHistoriesDir = File(context.filesDir, "trip_histories")

        // Create the directory if it doesn't exist
        if (!tripHistoriesDir.exists()) {
            tripHistoriesDir.mkdirs()
        }

        // The name comes from the trip's start time, so two trips with the same formatted time use
        // the same file.
        val file = File(tripHistoriesDir, "$furtherFileName.bin")

        if (file.exists()) file.setWritable(true)
        FileOutputStream(file.path).use {
            it.write(data)
        }

        file.setReadOnly()

        return file
    }

    fun getAllTripHistoriesForDevice(tripHistoryDevice: TripHistoryDevice): List<TripHistory> {
        // TODO: this currently loads everything, would be somewhat slow with a lot of trip files, so create a dict with all the mac addresses + points to files (and maybe reduce further when clearing old trip histories? (cost/benefit analysis))?
        return loadAllTripHistories().filter { it != null && it.device?.macAddress == tripHistoryDevice.macAddress }
            .requireNoNulls()
    }

    fun getAllUsedDevices(): List<TripHistoryDevice> {
        // TODO: this currently loads everything, would be somewhat slow with a lot of trip files, so create a dict with all the mac addresses + points to files (and maybe reduce further when clearing old trip histories? (cost/benefit analysis))?
        return loadAllTripHistories().map { it?.device }.filterNotNull().distinctBy { it.macAddress }
    }

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun saveTripHistory(tripHistory: TripHistory) {
        // Loading always strips exactly the last 32 bytes, so the appended hash must be 32 bytes
        // long.
        val tripHistoryBin = TripHistoryUtils.convertTripHistoryToByteArray(tripHistory)
        // append the hash
        val tripHistoryBinWithHash: ByteArray =
            FileProtection.Hashes.appendHashToData(tripHistoryBin)

        writeToFile(
            tripHistoryBinWithHash,
            TripHistoryUtils.getPrettyDateTime(tripHistory.startTime)
        )
    }
}
