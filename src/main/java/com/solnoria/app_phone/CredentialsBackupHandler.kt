/*
 * Maps an authentication token to a credentials entity, hands it to the injected save use case,
 * and reports success as a Boolean based on how many bytes were written.
 */
package com.solnoria.app_phone

import com.solnoria.logging.Logger
import com.solnoria.login.credentialsbackup.SaveCredentialsUseCase
import com.solnoria.login.service.toEntity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.okta.authfoundation.credential.Token

/**
 * Both dependencies are resolved lazily through Koin on first use, so a Koin context binding
 * Logger and SaveCredentialsUseCase must exist before saveCredentials runs.
 */
object CredentialsBackupHandler: KoinComponent {
    private val logger: Logger by inject()
    private val save: SaveCredentialsUseCase by inject()

    private val TAG = "SolnoriaAppPhone" + (CredentialsBackupHandler::class.simpleName ?: "CredentialsBackupHandler")

    suspend fun saveCredentials(token: Token) : Boolean {
        // A token that yields no entity returns false without calling the save use case.
        val credentials = token.toEntity() ?: run {
            logger.warning(TAG, "could not map token to entity - returning false")
            return false
        }

        val metrics = save(credentials)

        // Only a positive byte count counts as success; a write reporting 0 bytes logs and returns
        // false.
        return if (metrics.bytesWritten > 0) {
            logger.information(TAG, "successfully wrote ${metrics.bytesWritten} to block storage, E2EE enabled = ${metrics.isUsingE2Ee} - returning true")
            true
        } else {
            logger.information(TAG, "bytes written was ${metrics.bytesWritten} - returning false")
            false
        }
    }
}
