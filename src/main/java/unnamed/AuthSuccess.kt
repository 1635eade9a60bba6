/*
 * Carries the authorization code, ID token and optional user of a successful login.
 */
package unnamed

data class AuthSuccess(val authorizationCode: String, val idToken: String, val user: AuthUser?) :
    LoginResponse() {

    override fun toString(): String {
        return "Success(authorizationCode=$authorizationCode, idToken=$idToken, user=$user)"
    }
}
