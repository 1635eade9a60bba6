/*
 * Checks a JWT's RSA SHA-256 signature against a key from a JSON Web Key Set.
 */
package unnamed

import okio.ByteString.Companion.decodeBase64
import java.math.BigInteger
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.RSAPublicKeySpec

class JwtSignatureVerifier(private val jwks: JsonWebKeySet, private val jwt: JsonWebToken) {
    fun verify(): Boolean {
        // Only the first key whose kid matches is tried, so a later duplicate kid is ignored. No
        // match returns false.
        val jwk = jwks.keys.firstOrNull { jwk -> jwk.kid == jwt.kid } ?: return false
        // use, kty and alg must match these exact strings, so differently cased values are
        // rejected.
        if (jwk.use != "sig") return false
        if (jwk.kty != "RSA") return false
        if (jwk.alg != "RS256") return false
        // decodeBase64 returns null for input it cannot decode, which yields false.
        val modulusBytes = jwk.modulus?.decodeBase64()?.toByteArray() ?: return false
        val exponentBytes = jwk.exponent?.decodeBase64()?.toByteArray() ?: return false
        // Signs everything before the last dot, so "h.p.s" gives "h.p". With no dot, the whole
        // string is used.
        val signedData = jwt.signingInput.substringBeforeLast('.').toByteArray(Charsets.UTF_8)

        return try {
            val publicKey = KeyFactory.getInstance("RSA").generatePublic(
                RSAPublicKeySpec(
                    BigInteger(1, modulusBytes),
                    BigInteger(1, exponentBytes),
                ),
            )
            val verifier = Signature.getInstance("SHA256withRSA")
            verifier.initVerify(publicKey)
            verifier.update(signedData)
            // The return exits verify with false if the signature is missing or undecodable.
            val signatureBytes = jwt.signature?.decodeBase64()?.toByteArray() ?: return false
            verifier.verify(signatureBytes)
        } catch (_: Exception) {
            false
        }
    }
}
