/*
 * Reads the credentials backup entry from Block Store under the same key that
 * ClearSavedCredentialsUseCase deletes. It decodes the bytes as UTF-8 and parses the JSON with
 * Gson into a TokenRequestResponseEntity. A missing or blank entry yields null. Failure and
 * cancellation of the Block Store task both surface as exceptions from the suspended call.
 */
package com.solnoria.login.credentialsbackup

import android.content.Context
import com.google.android.gms.auth.blockstore.BlockstoreClient
import com.google.android.gms.auth.blockstore.RetrieveBytesRequest
import com.google.gson.Gson
import com.solnoria.login.LoginManager
import com.solnoria.login.service.TokenRequestResponseEntity
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import com.google.android.gms.auth.blockstore.Blockstore

class FetchSavedCredentialsUseCase(
    private val context: Context,
    private val gson: Gson = LoginManager.TOKEN_REQUEST_GSON
) {

    suspend operator fun invoke(): TokenRequestResponseEntity? {
        val blockstoreClient: BlockstoreClient = Blockstore.getClient(context)
        val retrieveRequest = RetrieveBytesRequest.Builder()
            .setKeys(listOf("com.solnoria.credentials_backup_key"))
            .build()

        val retrievedStringEntity = suspendCoroutine<String?> { cont ->
            blockstoreClient.retrieveBytes(retrieveRequest)
                .addOnSuccessListener { result ->
                    val blockstoreDataMap = result.blockstoreDataMap
                    // A missing key resumes with null rather than failing.
                    cont.resume(
                        blockstoreDataMap["com.solnoria.credentials_backup_key"]
                            ?.let { String(it.bytes, Charsets.UTF_8) }
                    )
                }
                .addOnFailureListener { e ->
                    cont.resumeWithException(e)
                }
                .addOnCanceledListener {
                    // Cancellation is turned into an exception so the coroutine still resumes.
                    cont.resumeWithException(RuntimeException("Fetching saved credentials cancelled"))
                }
        }

        return if (!retrievedStringEntity.isNullOrBlank()) {
            // Malformed JSON makes Gson throw here instead of returning null.
            gson.fromJson(retrievedStringEntity, TokenRequestResponseEntity::class.java)
        } else {
            null
        }
    }
}
