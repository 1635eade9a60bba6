/*
 * Serializes a token response to JSON and saves it in Block Store under a fixed key, asking for
 * cloud backup only when end-to-end encryption is available. invoke runs two Play services tasks
 * one after the other, each turned into a suspension by suspendCoroutine, then returns the stored
 * result with the encryption flag.
 */
package com.solnoria.login.credentialsbackup

import android.content.Context
import com.google.android.gms.auth.blockstore.StoreBytesData
import com.google.gson.Gson
import com.solnoria.login.LoginManager
import com.solnoria.login.service.TokenRequestResponseEntity
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import com.google.android.gms.auth.blockstore.Blockstore

class SaveCredentialsUseCase(
    private val context: Context,
    private val gson: Gson = LoginManager.TOKEN_REQUEST_GSON
) {

    suspend operator fun invoke(tokenResponseEntity: TokenRequestResponseEntity): SaveResult {
        val credentialsJson = gson.toJson(tokenResponseEntity)

        val client = Blockstore.getClient(context)

        // This check must finish first because its answer sets the cloud-backup flag; a failure or
        // cancellation throws out of invoke and nothing is stored.
        val isUsingE2EE = suspendCoroutine<Boolean> { continuation ->
            val task = client.isEndToEndEncryptionAvailable()
            task.addOnSuccessListener { into ->
                continuation.resume(into)
            }
            task.addOnFailureListener { into ->
                continuation.resumeWithException(into)
            }
            task.addOnCanceledListener {
                continuation.resumeWithException(RuntimeException("isEndToEndEncryptionAvailable was cancelled"))
            }
        }

        val bytesData = StoreBytesData.Builder()
            .setBytes(credentialsJson.toByteArray())
            .setKey("com.solnoria.credentials_backup_key")
            .setShouldBackupToCloud(isUsingE2EE)
            .build()


        // The Int delivered by storeBytes becomes bytesWritten in the result.
        val storedCredentialsResult = suspendCoroutine<Int> { continuation ->
            val task = client.storeBytes(bytesData)
            task.addOnSuccessListener { into ->
                continuation.resume(into)
            }
            task.addOnFailureListener { into ->
                continuation.resumeWithException(into)
            }
            task.addOnCanceledListener {
                continuation.resumeWithException(RuntimeException("storeBytes was cancelled"))
            }
        }

        return SaveResult(
            bytesWritten = storedCredentialsResult,
            isUsingE2EE
        )
    }

    /**
     * isUsingE2Ee holds the same value passed to setShouldBackupToCloud.
     */
    data class SaveResult(val bytesWritten: Int, val isUsingE2Ee: Boolean)

}
