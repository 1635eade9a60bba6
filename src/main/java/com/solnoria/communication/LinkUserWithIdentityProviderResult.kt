/*
 * Maps the gRPC result of linking a user to an identity provider onto three app-level outcomes
 * that callers can branch on.
 */
package com.solnoria.communication

import com.solnoria.communication.grpc_stubs.UserServiceOuterClass

enum class LinkUserWithIdentityProviderResult {
    OK,
    UNKNOWN_ERROR,
    GOOGLE_ACCOUNT_ALREADY_LINKED;

    companion object {
        /**
         * The when has no else branch, so a new proto constant stops compilation until it is
         * mapped here.
         */
        internal fun fromDto(dto: UserServiceOuterClass.LinkUserWithIdentityProviderResult): LinkUserWithIdentityProviderResult {
            return when (dto) {
                UserServiceOuterClass.LinkUserWithIdentityProviderResult.LinkUserWithIdentityProviderResultOk -> OK

                // An undefined value, an invalid id token and any unrecognized wire value all
                // collapse into UNKNOWN_ERROR.
                UserServiceOuterClass.LinkUserWithIdentityProviderResult.LinkUserWithIdentityProviderResultUndefined,
                UserServiceOuterClass.LinkUserWithIdentityProviderResult.LinkUserWithIdentityProviderResultFailedIdTokenInvalid,
                UserServiceOuterClass.LinkUserWithIdentityProviderResult.UNRECOGNIZED -> UNKNOWN_ERROR

                UserServiceOuterClass.LinkUserWithIdentityProviderResult.LinkUserWithIdentityProviderResultFailedAlreadyLinked -> GOOGLE_ACCOUNT_ALREADY_LINKED
            }
        }
    }
}
