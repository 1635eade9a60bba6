package com.solnoria

import com.solnoria.communication.ServerCommunicationManager
import com.solnoria.cryptography.Encryption
import com.solnoria.logging.Logger
import com.solnoria.utility.Preferences

/**
 * Class for managing the user.
 */
class UserManager(
    private val serverCommunicationManager: ServerCommunicationManager,
    private val encryption: Encryption,
    private val logger: Logger,
    private val preferences: Preferences
) {


}
