/*
 * Deletes the credentials backup entry from Block Store, suspending until the returned Task calls
 * a listener. A successful delete returns its Boolean, and a failure is rethrown from the
 * suspended call. The key matches the one FetchSavedCredentialsUseCase reads.
 */
package com.solnoria.login.credentialsbackup

import android.content.Context
import com.google.android.gms.auth.blockstore.BlockstoreClient
import com.google.android.gms.auth.blockstore.DeleteBytesRequest
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import com.google.android.gms.auth.blockstore.Blockstore

class ClearSavedCredentialsUseCase(private val context: Context) {

    suspend operator fun invoke(): Boolean {
        val blockstoreClient: BlockstoreClient = Blockstore.getClient(context)
        val deleteRequest = DeleteBytesRequest.Builder()
            .setKeys(listOf("com.solnoria.credentials_backup_key"))
            .build()
        return suspendCoroutine { cont ->
            blockstoreClient.deleteBytes(deleteRequest)
                .addOnSuccessListener {
                    cont.resume(it)
                }
                .addOnFailureListener {
                    cont.resumeWithException(it)
                }
        }
    }
}
