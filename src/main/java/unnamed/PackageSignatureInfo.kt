/*
 * Holds a package name, its certificates as raw byte arrays, and an optional origin.
 */
package unnamed

class PackageSignatureInfo(
    val packageName: String,
    val packageCertificates: List<ByteArray>,
    val origin: String?
)
